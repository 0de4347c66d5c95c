/*
 * Form for creating a delivery address or editing an existing one, decided by the "addressId"
 * intent extra: empty or missing means add, anything else means edit. In edit mode onCreate calls
 * requestAddressInfo, whose background callback posts AddressEvent "1" with the loaded AddressBean
 * so that onEvent fills the fields on the main thread. The save button validates the fields and
 * calls requestAddressAdd (POST) or requestAddressEdit (PUT), both aimed at the same AddressInfo
 * URL. Their success posts AddressEvent "2", which closes this screen and makes an open
 * AddressActivity reload its list.
 */
package com.game.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.game.activity.databinding.ActivityAddressEditBinding;
import com.game.base.ResponseBase;
import com.game.base.ResponseConstant;
import com.game.bean.AddressBean;
import com.game.bean.UserInfo;
import com.game.common.GameConstant;
import com.game.event.AddressEvent;
import com.game.event.TokenEvent;
import com.game.manage.UserManager;

import dev.utils.app.toast.ToastUtils;
import dev.utils.common.StringUtils;

import java.io.IOException;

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

public class AddressEditActivity extends BaseActivity {
	ActivityAddressEditBinding binding;
	ProgressDialog progressDialog;
	UserInfo userInfo;
	/**
	 * Address id from the "addressId" extra. It is null when the screen is started from
	 * AddressActivity's add button, which puts no extras, and it is reused as the body id in
	 * requestAddressEdit.
	 */
	String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding= ActivityAddressEditBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		userInfo= UserManager.INSTANCE.getUserInfo();
		id=getIntent().getStringExtra("addressId");
		initView();
		requestAddressInfo();
	}

	private void initView() {
		// The title uses the same emptiness test on id as the save button and requestAddressInfo,
		// and id is never reassigned, so all three agree on the mode.
		if (StringUtils.isNotEmpty(id)){
			binding.etTitle.setText("编辑收货地址");
		}else{
			binding.etTitle.setText("新增收货地址");
		}
		binding.btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		binding.btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String name=binding.etName.getText().toString();
				String phone=binding.etPhone.getText().toString();
				String address=binding.etAddress.getText().toString();
				// The switch is read as a boolean here and turned into 1 or 0 by the request
				// methods.
				boolean defaultStatus=binding.swDefaultSetting.isChecked();
				// Checks run in order and stop at the first failure with a toast, sending no
				// request: name, then phone present, then phone length, then address.
				if (StringUtils.isEmpty(name)){
					ToastUtils.showShort("请填写收货人姓名");
					return;
				}
				if (StringUtils.isEmpty(phone)){
					ToastUtils.showShort("请填写收货人手机号");
					return;
				}
				// Only the character count is tested: "1380013800" (10 characters) is rejected,
				// and no digit check is made on an 11-character value.
				if (phone.length()!=11){
					ToastUtils.showShort("请填写收货人正确手机号");
					return;
				}
				if (StringUtils.isEmpty(address)){
					ToastUtils.showShort("请填写省市区+街道、楼门牌号等");
					return;
				}
				if (StringUtils.isNotEmpty(id)){
					requestAddressEdit(name,phone,address,defaultStatus);
				}else{
					requestAddressAdd(name,phone,address,defaultStatus);
				}
			}
		});
	}

	/**
	 * Returns before any dialog or request in add mode, so a new form starts blank.
	 */
	public void requestAddressInfo() {
		if (StringUtils.isEmpty(id)){
			return;
		}
		progressDialog = ProgressDialog.show(this,"","加载详情中...",true);
		OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
		HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.AddressInfo).newBuilder();
		// The id travels as a query parameter, for example ?id=42 on the AddressInfo URL.
		httpBuilder.addQueryParameter("id",id);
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
				String res = response.body().string();
				if (StringUtils.isNotEmpty(res)) {
					ResponseBase responseBase = JSON.parseObject(res, ResponseBase.class);
					if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
						// The data payload is parsed as a single AddressBean and carried in the
						// event, because the form views may only be changed on the main thread.
						AddressBean addressItem= JSON.parseObject(responseBase.getData(), AddressBean.class);
						EventBus.getDefault().post(new AddressEvent("1",addressItem));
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
	 * Creates an address with a POST whose body carries no id; defaultStatus is sent as 1 when the
	 * switch is on and as 0 when it is off.
	 */
	public void requestAddressAdd(String name,String phone,String address,boolean defaultStatus) {
		progressDialog = ProgressDialog.show(this,"","新增中...",true);
		OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
		HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.AddressInfo).newBuilder();
		AddressBean addressBean=new AddressBean();
		addressBean.setReceiveName(name);
		addressBean.setReceiveTel(phone);
		addressBean.setReceiveAddress(address);
		addressBean.setDefaultStatus(defaultStatus?1:0);
		String json= JSON.toJSONString(addressBean);
		final MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
		Request request = new Request.Builder()
				.url(httpBuilder.build())
				.addHeader("authorization", UserManager.INSTANCE.getToken())
				.post(RequestBody.create(mediaType,json))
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
						// The event is posted instead of calling finish here: onEvent closes this
						// screen on the main thread, and the same event reaches AddressActivity,
						// which fetches its list again.
						EventBus.getDefault().post(new AddressEvent("2"));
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
	 * Builds the same body as requestAddressAdd plus the id from the intent and sends it with PUT
	 * to the same URL; success likewise posts AddressEvent "2".
	 */
	public void requestAddressEdit(String name,String phone,String address,boolean defaultStatus) {
		progressDialog = ProgressDialog.show(this,"","保存中...",true);
		OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
		HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.AddressInfo).newBuilder();
		AddressBean addressBean=new AddressBean();
		addressBean.setId(id);
		addressBean.setReceiveName(name);
		addressBean.setReceiveTel(phone);
		addressBean.setReceiveAddress(address);
		addressBean.setDefaultStatus(defaultStatus?1:0);
		String json= JSON.toJSONString(addressBean);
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
						EventBus.getDefault().post(new AddressEvent("2"));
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
	 * Main-thread handler for this screen's own request results. Case "1" fills the form from the
	 * loaded address, and the switch is on only when defaultStatus equals 1, matching the 1 or 0
	 * written on save. Case "2" closes the screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AddressEvent event) {
		String action = event.getAction();
		switch (action){
			case "1":
				AddressBean addressItem=event.getAddressItem();
				binding.etName.setText(addressItem.getReceiveName());
				binding.etPhone.setText(addressItem.getReceiveTel());
				binding.etAddress.setText(addressItem.getReceiveAddress());
				binding.swDefaultSetting.setChecked(addressItem.getDefaultStatus()==1);
				break;
			case "2":
				finish();
				break;
		}
	}
}
