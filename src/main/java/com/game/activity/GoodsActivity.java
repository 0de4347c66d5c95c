/*
 * Shows one exchange item with the user's default delivery address and sends an exchange of coins
 * for that item. onCreate reads the goods id from the intent and starts two asynchronous requests,
 * one for the address and one for the item detail. Each OkHttp callback runs off the main thread,
 * parses the common response wrapper with fastjson and posts a GoodsEvent with an action string
 * ("1" address, "2" item, "3" exchange done), which onEvent renders on the main thread. The fields
 * exchangeGoodsId and userAddressId are the shared state that the exchange request sends.
 */
package com.game.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.game.GameApplication;
import com.game.activity.databinding.ActivityGoodsBinding;
import com.game.base.ResponseBase;
import com.game.base.ResponseConstant;
import com.game.bean.AddressBean;
import com.game.bean.ExChangeBean;
import com.game.bean.GoodsItem;
import com.game.bean.UserInfo;
import com.game.common.GameConstant;
import com.game.event.GoodsEvent;
import com.game.event.MineEvent;
import com.game.event.TokenEvent;
import com.game.manage.UserManager;
import com.game.widget.CommonPopup;

import dev.utils.app.toast.ToastUtils;
import dev.utils.common.StringUtils;

import java.io.IOException;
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

public class GoodsActivity extends BaseActivity implements CommonPopup.ViewInterface {

    /**
     * View binding inflated in onCreate; every view access in this class goes through it, so it
     * must be set before initView runs or any event arrives.
     */
    ActivityGoodsBinding binding;

    UserInfo userInfo;

    /**
     * Id of the item to exchange, taken from the "goodsId" extra; when it is null or empty, both
     * the detail request and the exchange button stop with a toast.
     */
    String exchangeGoodsId;
    /**
     * Id of the chosen address, set only by an address event carrying exactly one entry; until
     * then it is null, which blocks the exchange and is what the address screen receives.
     */
    String userAddressId;

    /**
     * Shared by the detail and exchange requests; each request replaces it with a new dialog, and
     * a callback dismisses whichever dialog the field holds when it runs.
     */
    ProgressDialog progressDialog;

    /**
     * Success popup, kept so showPop can refuse to open a second one and so the popup's button can
     * dismiss it.
     */
    CommonPopup popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGoodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        userInfo = UserManager.INSTANCE.getUserInfo();

        initView();

        // Must be read before requestGoodsInfo, which returns early with a toast when this id is
        // empty.
        exchangeGoodsId = getIntent().getStringExtra("goodsId");

        // Both requests are enqueued at once and may finish in either order; each result lands in
        // its own branch of onEvent, so neither depends on the other.
        requestAddressList();

        requestGoodsInfo();
    }

    private void initView() {
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both address rows open the same address screen with from set to "1" and the current
        // address id, which is null when no address has loaded yet.
        binding.rlAddressEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsActivity.this, AddressActivity.class);
                intent.putExtra("from", "1");
                intent.putExtra("userAddressId", userAddressId);
                startActivity(intent);
            }
        });

        binding.rlAddressSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsActivity.this, AddressActivity.class);
                intent.putExtra("from", "1");
                intent.putExtra("userAddressId", userAddressId);
                startActivity(intent);
            }
        });

        // Checks run in order, missing goods id first and then missing address; only when both are
        // set is the user asked to confirm, and only the positive button sends the exchange.
        binding.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(exchangeGoodsId)) {
                    ToastUtils.showShort("商品不存在");
                    return;
                }
                if (StringUtils.isEmpty(userAddressId)) {
                    ToastUtils.showShort("请选择收货地址");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
                builder.setMessage("确认要进行兑换吗?兑换成功后金币将无法退回");
                builder.setPositiveButton("确定兑换", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        requestExChange();
                    }
                });
                builder.setNegativeButton("那算了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
    }

    /**
     * Asks for at most one address with isDefault true, status 0, page 0 and size 1. Success hands
     * the parsed list to onEvent as action "1", a token-expired code posts a TokenEvent instead,
     * and any other code shows the server message. An empty body does nothing.
     */
    public void requestAddressList() {
        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.AddressList).newBuilder();
        httpBuilder.addQueryParameter("isDefault", "true");
        httpBuilder.addQueryParameter("status", "0");
        httpBuilder.addQueryParameter("page", "0");
        httpBuilder.addQueryParameter("size", "1");
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败回调，当前在子线程
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //成功回调，当前在子线程
                String json = response.body().string();
                if (StringUtils.isNotEmpty(json)) {
                    ResponseBase responseBase = JSON.parseObject(json, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        // The data field is itself parsed as a JSON array of addresses; an empty
                        // array gives an empty list, which onEvent treats the same as no address.
                        List<AddressBean> addressItem = JSON.parseObject(responseBase.getData(), new TypeReference<List<AddressBean>>() {
                        });
                        EventBus.getDefault().post(new GoodsEvent("1", addressItem));
                    } else if (responseBase != null && responseBase.getCode().equals(ResponseConstant.TokenOutTimeCode)) {
                        EventBus.getDefault().post(new TokenEvent("1"));
                    } else {
                        ToastUtils.showShort(responseBase.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Returns before the progress dialog is shown when there is no id, so no dialog is left open;
     * otherwise the parsed item reaches onEvent as action "2".
     */
    public void requestGoodsInfo() {
        if(StringUtils.isEmpty(exchangeGoodsId)){
            ToastUtils.showShort("暂无商品id");
            return;
        }

        progressDialog = ProgressDialog.show(this, "", "加载详情中...", true);

        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.Goods).newBuilder();
        httpBuilder.addQueryParameter("id", exchangeGoodsId);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败回调，当前在子线程
                if (progressDialog != null) progressDialog.dismiss();
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //成功回调，当前在子线程
                if (progressDialog != null) progressDialog.dismiss();
                String json = response.body().string();
                if (StringUtils.isNotEmpty(json)) {
                    ResponseBase responseBase = JSON.parseObject(json, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        GoodsItem goodsItem = JSON.parseObject(responseBase.getData(), GoodsItem.class);
                        EventBus.getDefault().post(new GoodsEvent("2", goodsItem));
                    } else if (responseBase != null && responseBase.getCode().equals(ResponseConstant.TokenOutTimeCode)) {
                        EventBus.getDefault().post(new TokenEvent("1"));
                    } else {
                        ToastUtils.showShort(responseBase.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Sends the goods id and address id as a JSON body by POST; the button handler has already
     * checked that both are non-empty. Success carries no data and only posts action "3", which
     * opens the success popup.
     */
    public void requestExChange() {
        progressDialog = ProgressDialog.show(this, "", "兑换中...", true);

        OkHttpClient client = new OkHttpClient.Builder().build();
        // No query parameters are added; the builder only turns the constant into an HttpUrl.
        HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.Exchange).newBuilder();
        ExChangeBean exChangeBean = new ExChangeBean();
        exChangeBean.setExchangeGoodsId(exchangeGoodsId);
        exChangeBean.setUserAddressId(userAddressId);
        // fastjson turns the bean into the JSON string that becomes the request body.
        String paramsStr = JSON.toJSONString(exChangeBean);
        MediaType mediaType = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .post(RequestBody.create(mediaType, paramsStr))
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                //失败回调，当前在子线程
                if (progressDialog != null) progressDialog.dismiss();
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //成功回调，当前在子线程
                if (progressDialog != null) progressDialog.dismiss();
                String json = response.body().string();
                if (StringUtils.isNotEmpty(json)) {
                    ResponseBase responseBase = JSON.parseObject(json, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        EventBus.getDefault().post(new GoodsEvent("3"));
                    } else if (responseBase != null && responseBase.getCode().equals(ResponseConstant.TokenOutTimeCode)) {
                        EventBus.getDefault().post(new TokenEvent("1"));
                    } else {
                        ToastUtils.showShort(responseBase.getMsg());
                    }
                }
            }
        });
    }

    /**
     * ThreadMode.MAIN delivers these events on the main thread, so views can be updated here even
     * though the posts come from OkHttp worker threads. An action other than "1", "2" or "3"
     * matches no case and does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GoodsEvent event) {
        String action = event.getAction();
        switch (action) {
            case "1":
                // Only a list of exactly one address fills the card; a null, empty or longer list
                // shows the empty-address row and leaves userAddressId as it was.
                if (event.getAddressList()!=null && event.getAddressList().size()==1) {
                    // The id is joined to an empty string, so a missing id is stored as "null".
                    userAddressId = "" + event.getAddressList().get(0).getId();

                    binding.rlAddressSelect.setVisibility(View.VISIBLE);
                    binding.rlAddressEmpty.setVisibility(View.GONE);

                    AddressBean addressItem = event.getAddressList().get(0);
                    binding.name.setText(addressItem.getReceiveName());
                    binding.phone.setText(addressItem.getReceiveTel());
                    binding.address.setText(addressItem.getReceiveAddress());
                    // The default tag shows only when defaultStatus equals 1.
                    binding.isDefault.setVisibility(addressItem.getDefaultStatus()==1?View.VISIBLE:View.GONE);

                }else{
                    binding.rlAddressSelect.setVisibility(View.GONE);
                    binding.rlAddressEmpty.setVisibility(View.VISIBLE);
                }
                break;
            case "2":
                GoodsItem goodsItem = event.getGoodsItem();
                binding.goodsName.setText(goodsItem.getName());
                // Html.fromHtml with a flags argument exists from API 24 (N); older versions use
                // the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.goodsContent.setText(Html.fromHtml(goodsItem.getContent(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    binding.goodsContent.setText(Html.fromHtml(goodsItem.getContent()));
                }
                // Both the exchange value and the price label show the same value with a ¥ prefix;
                // a value of 500 reads ¥500 in each.
                binding.exchangeValue.setText("¥" + goodsItem.getExchangeValue());
                binding.price.setText("¥" + goodsItem.getExchangeValue());
                // Loads the first image URL with corners rounded by 15 pixels, using the
                // application context so the request is not tied to this activity's lifecycle.
                Glide.with(GameApplication.getAppContext())
                        .load(goodsItem.getImageUrl1())
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(15)))
                        .into(binding.image);
                break;
            case "3":
                showPop(binding.container);
                break;
        }
    }

    /**
     * Returns while a popup is already showing, so repeated success events open no second one. The
     * size comes from the container at build time: 80 percent of its width and 45 percent of its
     * height, so 1080 by 1920 gives 864 by 864.
     */
    private void showPop(View view) {
        if (popupWindow != null && popupWindow.isShowing())
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow = new CommonPopup.Builder(GoodsActivity.this)
                        .setView(R.layout.popup_success)
                        .setWidthAndHeight((int) (binding.container.getWidth() * 0.8f), (int) (binding.container.getHeight() * 0.45f))
                        .setAnimationStyle(R.style.AnimDown)
                        .setViewOnclickListener(GoodsActivity.this)
                        .setBackGroundLevel(0.5f)
                        .setOutsideTouchable(false)
                        .create();
                // Made focusable after creation; outside touches were already turned off in the
                // builder.
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * The popup hands its inflated view back here because this activity was passed to
     * setViewOnclickListener; only the success layout is wired.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_success) {
            TextView btnSubmit = view.findViewById(R.id.btnSubmit);
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the popup and posts MineEvent "6" for other screens before this
                    // screen closes.
                    popupWindow.dismiss();
                    EventBus.getDefault().post(new MineEvent("6"));
                    finish();
                }
            });
        }
    }
}
