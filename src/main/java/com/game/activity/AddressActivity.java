/*
 * Lists the signed-in user's saved addresses and lets the user add, edit or pick one. onCreate
 * reads the launch extras, builds the list in initView and then calls requestAddressList. That
 * request's OkHttp callback stores the parsed list in data and posts AddressEvent "1", and
 * onEvent, running on the main thread, hands data to the adapter. AddressEvent "2", posted by
 * AddressEditActivity after a save, reloads the list, while "3" sends the picked address to the
 * server through requestRecordReceive. A TokenEvent "1" from either request is handled in
 * BaseActivity.
 */
package com.game.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.game.activity.databinding.ActivityAddressBinding;
import com.game.adapter.AddressAdapter;
import com.game.base.ResponseBase;
import com.game.base.ResponseConstant;
import com.game.bean.AddressBean;
import com.game.bean.ReAddressBean;
import com.game.bean.UserInfo;
import com.game.common.GameConstant;
import com.game.event.AddressEvent;
import com.game.event.GoodsEvent;
import com.game.event.MineEvent;
import com.game.event.TokenEvent;
import com.game.manage.UserManager;

import dev.utils.app.toast.ToastUtils;
import dev.utils.common.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressActivity extends BaseActivity {
	ActivityAddressBinding binding;
	ProgressDialog progressDialog;
	UserInfo userInfo;
	AddressAdapter addressAdapter;
	/**
	 * Replaced wholesale by each successful list request and null until the first one returns; it
	 * is the same list the adapter shows, so adapter positions index straight into it.
	 */
	List<AddressBean> data;
	/**
	 * from decides what a row tap does ("1" or "2"; anything else does nothing), rId is the record
	 * id sent with a picked address in requestRecordReceive, and userAddressId is only handed to
	 * the adapter.
	 */
	String from,userAddressId,rId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding= ActivityAddressBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		userInfo= UserManager.INSTANCE.getUserInfo();
		from=getIntent().getStringExtra("from");
		userAddressId=getIntent().getStringExtra("userAddressId");
		rId=getIntent().getStringExtra("rId");
		// initView must run before the request so addressAdapter exists by the time the response
		// event reaches onEvent.
		initView();
		requestAddressList();
	}

	private void initView() {
		binding.btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent=new Intent(AddressActivity.this, AddressEditActivity.class);
				startActivity(intent);
			}
		});
		binding.btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Built before any list has been fetched; rows appear once onEvent passes in the fetched
		// list, and the empty view covers a list with no rows.
		addressAdapter=new AddressAdapter(R.layout.item_address,data);
		View emptyView=getLayoutInflater().inflate(R.layout.view_empty_content,null);
		addressAdapter.setEmptyView(emptyView);
		addressAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				// With from "1" the tapped address is wrapped in a one-element list, posted as
				// GoodsEvent "1", and the screen closes at once. With from "2" an AddressEvent "3"
				// is posted, which this activity's own onEvent turns into a server update, so the
				// screen closes only after that succeeds. A null or other from leaves row taps
				// without effect.
				if (StringUtils.isNotEmpty(from)&&from.equals("1")){
					List<AddressBean> list=new ArrayList<>();
					list.add(data.get(position));
					EventBus.getDefault().post(new GoodsEvent("1",list));
					finish();
				}else if (StringUtils.isNotEmpty(from)&&from.equals("2")){
					EventBus.getDefault().post(new AddressEvent("3",data.get(position)));
				}
			}
		});
		// Registering btnEdit routes taps on that button to the child listener below instead of
		// the row listener, so editing an address never also selects it.
		addressAdapter.addChildClickViewIds(R.id.btnEdit);
		addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent=new Intent(AddressActivity.this, AddressEditActivity.class);
				// The id is joined to an empty string, so a missing id is passed as "null".
				intent.putExtra("addressId",data.get(position).getId()+"");
				startActivity(intent);
			}
		});
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
		binding.rlList.setLayoutManager(linearLayoutManager);
		binding.rlList.setAdapter(addressAdapter);
		addressAdapter.setUserAddressId(userAddressId);
	}

	/**
	 * Fetches the address list with the saved token in the authorization header. OkHttp calls back
	 * on a background thread, so the result is stored in data and announced through EventBus, and
	 * the MAIN-mode onEvent updates the adapter on the UI thread.
	 */
	public void requestAddressList() {
		progressDialog = ProgressDialog.show(this,"","加载中...",true);
		OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
		HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.AddressList).newBuilder();
		Request request = new Request.Builder()
				.url(httpBuilder.build())
				.addHeader("authorization", UserManager.INSTANCE.getToken())
				.get()
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (progressDialog !=null){
					progressDialog.dismiss();
				}
				ToastUtils.showShort(e.getMessage());
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (progressDialog !=null){
					progressDialog.dismiss();
				}
				// The body can be read only once; an empty body ends the callback with no message
				// and no change to the list.
				String res = response.body().string();
				if (StringUtils.isNotEmpty(res)) {
					ResponseBase responseBase = JSON.parseObject(res, ResponseBase.class);
					// On success data is replaced. The expired-token code posts TokenEvent "1", so
					// BaseActivity signs out and finishes every open screen built on it. Any other
					// code shows the server's message.
					if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
						// The anonymous TypeReference subclass keeps the List<AddressBean> element
						// type at runtime, so fastjson builds AddressBean objects rather than
						// generic JSON objects.
						data= JSON.parseObject(responseBase.getData(), new TypeReference<List<AddressBean>>() {});
						EventBus.getDefault().post(new AddressEvent("1"));
					} else if(responseBase != null && responseBase.getCode().equals(ResponseConstant.TokenOutTimeCode)){
						EventBus.getDefault().post(new TokenEvent("1"));
					}else{
						ToastUtils.showShort(responseBase.getMsg());
					}
				}
			}
		});
	}

	/**
	 * EventBus hands an AddressEvent to every registered subscriber, so events posted by
	 * AddressEditActivity also reach this activity while it stays open beneath that screen: "1"
	 * re-applies the current list here and "2" reloads it.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AddressEvent event) {
		String action = event.getAction();
		switch (action) {
			case "1":
				// setNewInstance swaps in the list that requestAddressList has just stored in
				// data.
				addressAdapter.setNewInstance(data);
				addressAdapter.notifyDataSetChanged();
				break;
			case "2":
				requestAddressList();
				break;
			case "3":
				// The tapped row's address id becomes the userAddressId of the update body.
				requestRecordReceive(event.getAddressItem().getId());
				break;
		}
	}

	/**
	 * Sends a PUT whose JSON body sets the bean's id to rId from the launch intent and its
	 * userAddressId to the chosen address id. On success it posts MineEvent "4" and closes; after
	 * a failed or rejected request the list stays open so another address can be tried.
	 */
	public void requestRecordReceive(String id) {
		progressDialog = ProgressDialog.show(this,"","修改地址中...",true);
		OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
		HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.RecordReceive).newBuilder();
		ReAddressBean reAddressBean=new ReAddressBean();
		reAddressBean.setId(rId);
		reAddressBean.setUserAddressId(id);
		String json= JSON.toJSONString(reAddressBean);
		final MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
		Request request = new Request.Builder()
				.url(httpBuilder.build())
				.addHeader("authorization", UserManager.INSTANCE.getToken())
				.put(RequestBody.create(mediaType,json))
				.build();
		Call call = okHttpClient.newCall(request);
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				if (progressDialog !=null){
					progressDialog.dismiss();
				}
				ToastUtils.showShort(e.getMessage());
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (progressDialog !=null){
					progressDialog.dismiss();
				}
				String res = response.body().string();
				if (StringUtils.isNotEmpty(res)) {
					ResponseBase responseBase = JSON.parseObject(res, ResponseBase.class);
					if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
						EventBus.getDefault().post(new MineEvent("4"));
						finish();
					} else if(responseBase != null && responseBase.getCode().equals(ResponseConstant.TokenOutTimeCode)){
						EventBus.getDefault().post(new TokenEvent("1"));
					}else{
						ToastUtils.showShort(responseBase.getMsg());
					}
				}
			}
		});
	}
}
