/*
 * Shows the signed-in user's profile and balances above two paged lists, goods on offer for
 * exchange and the user's own exchange records, with two tabs to switch between them. Each server
 * call is an OkHttp async request that carries the stored token. The result is posted as a
 * MineEvent with an action code, and onEvent applies it on the main thread, where the adapters and
 * page counters are updated. A transfer popup and a real-name popup share one CommonPopup field,
 * which calls getChildView to wire their inputs. Tapping transfer also starts an interstitial ad
 * load that shows the ad once it arrives.
 */
package com.game.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.game.GameApplication;
import com.game.activity.databinding.ActivityMinesBinding;
import com.game.adapter.GoodsAdapter;
import com.game.adapter.HasChangeAdapter;
import com.game.base.ResponseBase;
import com.game.base.ResponseConstant;
import com.game.bean.Game;
import com.game.bean.GoodsItem;
import com.game.bean.HasChange;
import com.game.bean.UserInfo;
import com.game.bean.UserRealNameBean;
import com.game.bean.UserStatisticsBean;
import com.game.bean.UserStatisticsResultBean;
import com.game.bean.WalletTransfer;
import com.game.common.GameConstant;
import com.game.device.DeviceUuidFactory;
import com.game.event.MainEvent;
import com.game.event.MineEvent;
import com.game.event.TokenEvent;
import com.game.manage.AdInterstitialManager;
import com.game.manage.UserManager;
import com.game.widget.CommonLoadMoreView;
import com.game.widget.CommonPopup;
import com.game.widget.EditTextWithDel;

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

/**
 * Implements CommonPopup.ViewInterface so that each popup built here, with this activity as its
 * click listener, hands its inflated view and layout id back to getChildView.
 */
public class MineActivity extends BaseActivity implements CommonPopup.ViewInterface {

    String[] CHANNELS = new String[]{"兑换中心", "我的兑换"};

    private static final String TAG = MineActivity.class.getSimpleName();
    ActivityMinesBinding binding;
    CommonPopup popupWindow;
    /**
     * Cached copy of the user taken from UserManager by initUI. The header, the transfer balance
     * check and the transfer popup all read it, so it only changes when initUI runs again.
     */
    UserInfo userInfo;
    /**
     * Holds whichever blocking progress dialog was opened last, by either requestUserInfo or
     * requestWalletTransfer. Both request callbacks dismiss it through this field.
     */
    ProgressDialog progressDialog;
    /**
     * Game passed in by the caller under the extra "gameInfo". onInitAdInterstitial takes the ad
     * code id from it, and requestUserStatistics takes the game id.
     */
    Game gameInfo;

    /**
     * Null until a page 0 goods response arrives, then replaced by that page's list and handed to
     * the adapter. The item click handler looks up the goods id in it by position.
     */
    List<GoodsItem> goodsItemList;
    GoodsAdapter goodsAdapter;
    /**
     * Zero-based index of the goods page last requested. Load-more raises it before the request,
     * and a failed response lowers it again, so a retry asks for the same page.
     */
    int pageGoods = 0;
    /**
     * Page size shared by both lists. It is sent as "size" and is also the threshold below which a
     * returned page counts as the last one.
     */
    int pageSize = 20;

    List<HasChange> hasChangeList;
    HasChangeAdapter hasChangeAdapter;
    /**
     * Zero-based index of the records page last requested. It is kept the same way as pageGoods,
     * and tab 2 and event "4" reset it to 0.
     */
    int pageRecord = 0;

    private AdInterstitialManager mAdInterstitialManager;
    private GMInterstitialAdListener interstitialListener;
    /**
     * True from a successful ad load until that ad is shown or fails to show. showAdInterstitial
     * refuses to show an ad while it is false.
     */
    private boolean mLoadSuccess;
    /**
     * Tells the load callback to show the ad as soon as it arrives. Only onInitAdInterstitial
     * assigns it, always to true.
     */
    private boolean mIsLoadedAndShow;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding inflates the layout, so every view is reached through this binding rather
        // than findViewById.
        binding = ActivityMinesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // If the extra is missing, gameInfo is null, and the later calls that read the ad code id
        // or game id depend on it.
        gameInfo = (Game) getIntent().getSerializableExtra("gameInfo");
        // initView must run before requestGoodsList because the goods adapter it creates is the
        // one onEvent updates when the response arrives.
        initView();
        requestGoodsList();
        // The show listener is created before the loader. A loaded ad attaches this listener when
        // it is shown.
        initInterstitialListener();
        initInterstitialAdLoader();
    }

    private void initUI() {
        // Reads the latest user held by UserManager. After a refresh, requestUserInfo stores the
        // new user before posting event "1", so this read picks it up.
        userInfo = UserManager.INSTANCE.getUserInfo();
        Glide.with(this)
                .load(userInfo.getImageUrl())
                .error(R.mipmap.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.imvUserAvatar);
        binding.username.setText(userInfo.getName());
        binding.phone.setText("账号:" + userInfo.getUsername());
        // The empty-string concatenation turns each value into text before it is passed to
        // setText. The same is done for the two lines below.
        binding.account.setText("" + userInfo.getSigninAccount());
        binding.hasChange.setText("" + userInfo.getExchangeGoodsPrice());
        binding.freezeAccount.setText("" + userInfo.getFreezeAccount());
    }

    private void initView() {
        initUI();
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //刷新
        binding.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestUserInfo();
            }
        });

        //退出登录
        binding.btnLoginExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onInitUserLoginExit();
            }
        });

        //地址管理
        binding.btnAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MineActivity.this, AddressActivity.class));
            }
        });

        //实名认证
        binding.btnRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is centred on the screen, so the transfer button only serves as the
                // anchor view whose window the popup attaches to.
                showRealNamePop(binding.btnTransfer);
            }
        });

        //余额转移
        binding.btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad load starts on every tap, even when the balance is zero and no popup
                // opens.
                onInitAdInterstitial();
                // The balance check uses the cached userInfo, so a change made elsewhere counts
                // only after a refresh updates the cache through initUI.
                if (userInfo.getSigninAccount() > 0) {
                    showPop(binding.btnTransfer);
                } else {
                    ToastUtils.showShort("抱歉,余额为零!");
                }
            }
        });

        //地址管理
        binding.btnAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MineActivity.this, AddressActivity.class));
            }
        });


        //兑换中心
        binding.btnTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Styles tab 1 as selected (blue text, underline shown) and tab 2 as unselected,
                // then shows only the goods list.
                binding.txvPointIncome.setTextSize(15);
                binding.txvPointOutcome.setTextSize(15);
                binding.txvIncomeLine.setVisibility(View.VISIBLE);
                binding.txvPointIncome.setTextColor(ContextCompat.getColor(GameApplication.getAppContext(), R.color.text_blue_4));
                binding.txvOutcomeLine.setVisibility(View.GONE);
                binding.txvPointOutcome.setTextColor(ContextCompat.getColor(GameApplication.getAppContext(), R.color.text_gray_2));

                binding.rvList1.setVisibility(View.VISIBLE);
                binding.rvList2.setVisibility(View.GONE);

                // Setting the page to 0 makes onEvent replace the goods list instead of appending
                // to it, so switching back to this tab reloads from the first page.
                pageGoods = 0;
                requestGoodsList();
            }
        });
        //我的兑换
        binding.btnTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of tab 1: tab 2 styled as selected, and only the records list shown.
                binding.txvPointIncome.setTextSize(15);
                binding.txvPointOutcome.setTextSize(15);
                binding.txvIncomeLine.setVisibility(View.GONE);
                binding.txvPointIncome.setTextColor(ContextCompat.getColor(GameApplication.getAppContext(), R.color.text_gray_2));
                binding.txvOutcomeLine.setVisibility(View.VISIBLE);
                binding.txvPointOutcome.setTextColor(ContextCompat.getColor(GameApplication.getAppContext(), R.color.text_blue_4));

                binding.rvList1.setVisibility(View.GONE);
                binding.rvList2.setVisibility(View.VISIBLE);

                // A reset to page 0 makes the response replace the records list. The same reload
                // runs from event "4".
                pageRecord = 0;
                requestHasChangeList();
            }
        });


        //兑换中心
        goodsAdapter = new GoodsAdapter(R.layout.item_goods, goodsItemList);
        // Shown by the adapter whenever its data list is empty, for example before the first page
        // arrives or when page 0 comes back with no items.
        View goodsEmptyView = getLayoutInflater().inflate(R.layout.view_empty_content, null);
        goodsAdapter.setEmptyView(goodsEmptyView);
        goodsAdapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        goodsAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With auto load-more on, reaching the end of the list calls onLoadMore without a tap. The
        // call repeats until loadMoreEnd is set by a short page.
        goodsAdapter.getLoadMoreModule().setAutoLoadMore(true);
        goodsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request because requestGoodsList reads pageGoods
                // when it builds the URL.
                pageGoods = pageGoods + 1;
                requestGoodsList();
            }
        });
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The id is sent as a String extra named "goodsId". It is looked up by adapter
                // position in goodsItemList.
                startActivity(new Intent(MineActivity.this, GoodsActivity.class).putExtra("goodsId", "" + goodsItemList.get(position).getId()));
            }
        });
        // Goods show in two vertical staggered columns. Records use a single linear column below.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.rvList1.setLayoutManager(staggeredGridLayoutManager);
        binding.rvList1.setAdapter(goodsAdapter);


        //我的兑换
        hasChangeAdapter = new HasChangeAdapter(R.layout.item_has_change, hasChangeList);
        View recordsEmptyView = getLayoutInflater().inflate(R.layout.view_empty_content, null);
        hasChangeAdapter.setEmptyView(recordsEmptyView);
        hasChangeAdapter.getLoadMoreModule().setLoadMoreView(new CommonLoadMoreView());
        hasChangeAdapter.getLoadMoreModule().setEnableLoadMore(true);
        hasChangeAdapter.getLoadMoreModule().setAutoLoadMore(true);
        hasChangeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is advanced before the request, as for goods, because
                // requestHasChangeList reads pageRecord for its "page" parameter.
                pageRecord = pageRecord + 1;
                requestHasChangeList();
            }
        });
        // Only the view with id btnAddress inside each record row raises the child click below.
        // Taps elsewhere in the row do nothing.
        hasChangeAdapter.addChildClickViewIds(R.id.btnAddress);
        hasChangeAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens address management with "from" set to "2", together with the record's id
                // and its current address id, so the address screen can act on that one record.
                startActivity(new Intent(MineActivity.this, AddressActivity.class).putExtra("from", "2").putExtra("rId", hasChangeList.get(position).getId()).putExtra("userAddressId", hasChangeList.get(position).getUserAddressId()));
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        staggeredGridLayoutManager.setOrientation(StaggeredGridLayoutManager.VERTICAL);
        binding.rvList2.setLayoutManager(linearLayoutManager);
        binding.rvList2.setAdapter(hasChangeAdapter);
    }

    /**
     * Asks for confirmation before signing out. Only the positive button changes any state.
     */
    public void onInitUserLoginExit() {
        //dialog参数设置
        AlertDialog.Builder builder = new AlertDialog.Builder(this);  //先得到构造器
        builder.setMessage("确认要退出该账户吗？"); //设置内容
        builder.setPositiveButton("一定要退", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Sign-out runs before MainEvent "4" is posted and before this screen closes.
                UserManager.INSTANCE.signOut();
                EventBus.getDefault().post(new MainEvent("4"));
                finish();
            }
        });
        builder.setNegativeButton("下次吧", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create(); //创建对话框
        alertDialog.show(); //显示对话框
    }

    /**
     * Opens the real-name form unless the user is signed out, already verified (realnameEnable 1),
     * or another popup is showing.
     */
    private void showRealNamePop(View view) {
        if (!UserManager.INSTANCE.isLogin()) return;
        if (UserManager.INSTANCE.getUserInfo().getRealnameEnable() == 1) {
            ToastUtils.showShort("已经实名认证过了！");
            return;
        }
        // popupWindow is shared with the transfer popup, so only one of the two can be open at a
        // time.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sized at 80% of the container's width and 65% of its height. With a 1000×2000
                // container that gives 800×1300.
                popupWindow = new CommonPopup.Builder(MineActivity.this)
                        .setView(R.layout.popup_realname)
                        .setWidthAndHeight((int) (binding.container.getWidth() * 0.8f), (int) (binding.container.getHeight() * 0.65f))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(MineActivity.this)
                        .setBackGroundLevel(0.5f)
                        .setOutsideTouchable(true)
                        .create();
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Sends the name and ID number as JSON in a PUT request. The popup closes only on success.
     */
    public void requestUserRealName(String idCard, String realName) {
        if (!UserManager.INSTANCE.isLogin()) return;
        new DeviceUuidFactory(this).getUuid().toString();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        // HttpUrl.parse returns null for an unparseable URL, so GameConstant.UserRealName must
        // hold a valid absolute URL. The same holds for the other endpoints in this class.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(GameConstant.UserRealName).newBuilder();

        UserRealNameBean userRealNameBean = new UserRealNameBean();
        userRealNameBean.setRealName(realName);
        userRealNameBean.setCardNo(idCard);
        String json = JSON.toJSONString(userRealNameBean);
        MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .put(RequestBody.create(JSON_TYPE, json))
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("UserStatistics", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback on a background thread. Everything that touches views
                // is therefore routed through EventBus to onEvent, which runs on the main thread.
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        UserInfo userInfo = UserManager.INSTANCE.getUserInfo();
                        // The verified flag is set and stored locally without a reload, so
                        // showRealNamePop blocks a second attempt straight away.
                        userInfo.setRealnameEnable(1);
                        UserManager.INSTANCE.setUserInfo(userInfo);
                        // Event "7" dismisses the real-name popup on the main thread.
                        EventBus.getDefault().post(new MineEvent("7"));
                        ToastUtils.showShort("已实名认证！");
                    }
                    Log.i("UserStatistics", responseStr);
                }
            }
        });
    }

    /**
     * Reloads the user from the server behind a blocking progress dialog. The stored user changes
     * only on a success code.
     */
    public void requestUserInfo() {
        progressDialog = ProgressDialog.show(this, "", "加载中...", true);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(GameConstant.UserInfo).newBuilder();
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The dialog is dismissed before the body is read, so it also closes when the
                // response leads to no event.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        // The success data is parsed as a UserInfo and stored before event "1" is
                        // posted, so initUI reads the new values.
                        UserInfo userInfo = JSON.parseObject(responseBase.getData(), UserInfo.class);
                        UserManager.INSTANCE.setUserInfo(userInfo);
                        EventBus.getDefault().post(new MineEvent("1", responseBase));
                    } else if (responseBase != null && responseBase.getCode().equals(ResponseConstant.TokenOutTimeCode)) {
                        // An expired token is reported as TokenEvent "1" for whatever subscribes
                        // to that event, and no MineEvent is posted.
                        EventBus.getDefault().post(new TokenEvent("1"));
                    } else {
                        ToastUtils.showShort(responseBase.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Requests goods page pageGoods. The result reaches onEvent as action "2".
     */
    public void requestGoodsList() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(GameConstant.GoodsList).newBuilder();
        // Pages count from 0, and pageSize is the same 20 used to detect the last page.
        urlBuilder.addQueryParameter("page", "" + pageGoods);
        urlBuilder.addQueryParameter("size", "" + pageSize);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort(e.getMessage());
                // Posting "2" without a response sends onEvent down its failure branch, which
                // rolls back the page and marks load-more as failed.
                EventBus.getDefault().post(new MineEvent("2"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        EventBus.getDefault().post(new MineEvent("2", responseBase));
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
     * Requests records page pageRecord. The result reaches onEvent as action "3", following the
     * same rules as requestGoodsList.
     */
    public void requestHasChangeList() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(GameConstant.RecordList).newBuilder();
        urlBuilder.addQueryParameter("page", "" + pageRecord);
        urlBuilder.addQueryParameter("size", "" + pageSize);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .get()
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort(e.getMessage());
                // An action "3" event without a response triggers the failure branch for the
                // records list.
                EventBus.getDefault().post(new MineEvent("3"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        EventBus.getDefault().post(new MineEvent("3", responseBase));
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
     * POSTs the amount, exactly as typed, and the recipient's username as JSON, with a blocking
     * dialog shown for the duration.
     */
    public void requestWalletTransfer(String transferMoney, String acceptUsername) {
        progressDialog = ProgressDialog.show(this, "", "正在转移中", true);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(GameConstant.WalletTransfer).newBuilder();


        WalletTransfer walletTransfer = new WalletTransfer();
        walletTransfer.setTransferMoney(transferMoney);
        walletTransfer.setAcceptUsername(acceptUsername);
        String json = JSON.toJSONString(walletTransfer);
        MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .post(RequestBody.create(JSON_TYPE, json))
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        // Event "5" reloads the user, so the balance shown drops, and closes the
                        // transfer popup.
                        EventBus.getDefault().post(new MineEvent("5"));
                        ToastUtils.showShort("转移成功！");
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
     * Every MineEvent lands here on the main thread, whether posted from this activity's network
     * callbacks or from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineEvent event) {
        switch (event.getAction()) {
            case "1":
                initUI();
                break;
            case "2":
                // A success code parses the data as a list of goods. Any other case, including a
                // network failure posted with no response, counts as failure.
                if (event.getResponseBase() != null && event.getResponseBase().getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                    List<GoodsItem> pageItems = JSON.parseObject(event.getResponseBase().getData(), new TypeReference<List<GoodsItem>>() {
                    });
                    if (pageGoods == 0) {
                        // On page 0 the data is parsed a second time into a new list held in
                        // goodsItemList. The adapter adopts that list, so the item click handler
                        // reads the same list.
                        goodsItemList = JSON.parseObject(event.getResponseBase().getData(), new TypeReference<List<GoodsItem>>() {
                        });
                        goodsAdapter.setNewInstance(goodsItemList);
                    } else {
                        // Later pages are appended to the adapter. For example, page 1 adds items
                        // 21 to 40 after the first 20.
                        goodsAdapter.addData(pageItems);
                    }
                    // A short page means the server has no more items. With pageSize 20, a page of 7
                    // items ends paging, while a full page of 20 keeps auto load-more armed.
                    if (pageItems.size() < pageSize) {
                        goodsAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        goodsAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // Undoes the increment made in onLoadMore, so the retry that loadMoreFail
                    // offers asks for the same page again.
                    pageGoods--;
                    goodsAdapter.getLoadMoreModule().loadMoreFail();
                }
                // Called after both branches, so the list redraws whichever path was taken.
                goodsAdapter.notifyDataSetChanged();
                break;
            case "3":
                // Same flow as action "2", applied to exchange records, pageRecord and
                // hasChangeAdapter.
                if (event.getResponseBase() != null && event.getResponseBase().getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                    List<HasChange> pageRecords = JSON.parseObject(event.getResponseBase().getData(), new TypeReference<List<HasChange>>() {
                    });
                    if (pageRecord == 0) {
                        // A page 0 response replaces hasChangeList, the list the child click
                        // handler indexes into by position.
                        hasChangeList = JSON.parseObject(event.getResponseBase().getData(), new TypeReference<List<HasChange>>() {
                        });
                        hasChangeAdapter.setNewInstance(hasChangeList);
                    } else {
                        hasChangeAdapter.addData(pageRecords);
                    }
                    // Fewer than 20 records ends paging. For example, 12 records on page 0 means
                    // no further request is made.
                    if (pageRecords.size() < pageSize) {
                        hasChangeAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        hasChangeAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // Rolls the page back so the next load-more repeats the failed page.
                    pageRecord--;
                    hasChangeAdapter.getLoadMoreModule().loadMoreFail();
                }
                hasChangeAdapter.notifyDataSetChanged();
                break;
            // Reloads the record list from its first page, which replaces what is shown.
            case "4":
                pageRecord = 0;
                requestHasChangeList();
                break;
            case "5":
                // After a transfer, the user is reloaded, and the popup is closed even though it
                // may already be gone.
                requestUserInfo();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case "6":
                // Reloads the user and also redraws at once from the cached user. The reload later
                // redraws again through event "1".
                requestUserInfo();
                initUI();
                break;
            case "7":
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }

    }


    /**
     * Opens the transfer form unless a popup is already showing. The form is built on the UI
     * thread.
     */
    private void showPop(View view) {
        if (popupWindow != null && popupWindow.isShowing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sized at 80% by 60% of the container. Unlike the real-name popup, touches
                // outside it are not enabled.
                popupWindow = new CommonPopup.Builder(MineActivity.this)
                        .setView(R.layout.popup_transfer)
                        .setWidthAndHeight((int) (binding.container.getWidth() * 0.8f), (int) (binding.container.getHeight() * 0.6f))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(MineActivity.this)
                        .setBackGroundLevel(0.5f)
                        .setOutsideTouchable(false)
                        .create();
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // The layout id tells the two shared-listener popups apart, so each gets its own input
        // wiring.
        if (layoutResId == R.layout.popup_transfer) {
            EditTextWithDel edtPhone = view.findViewById(R.id.edtPhone);
            EditTextWithDel edtMoney = view.findViewById(R.id.edtMoney);
            TextView exchangeValue = view.findViewById(R.id.exchangeValue);
            TextView btnSubmit = view.findViewById(R.id.btnSubmit);

            // Shows the cached balance at the moment the popup opens. Tapping it copies the full
            // balance into the amount field.
            exchangeValue.setText("当前余额:" + userInfo.getSigninAccount());
            exchangeValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    edtMoney.setText(userInfo.getSigninAccount() + "");
                }
            });
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = edtPhone.getText().toString();
                    String money = edtMoney.getText().toString();
                    // The phone number is checked only for presence and a length of exactly 11
                    // characters. Its characters are not checked.
                    if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                        ToastUtils.showShort("请输入正确手机号");
                        return;
                    }
                    // Compared with the signed-in account name, so a transfer to the user's own
                    // account is refused before any request.
                    if (phone.equals(userInfo.getUsername())) {
                        ToastUtils.showShort("无法转移给自己");
                        return;
                    }
                    if (StringUtils.isEmpty(money)) {
                        ToastUtils.showShort("请输入金币");
                        return;
                    }
                    // Only amounts above zero are sent, and text that is no number, such as ".",
                    // counts as zero. The amount is not compared with the balance here.
                    double amount;
                    try {
                        amount = Double.parseDouble(money);
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                    if (amount <= 0) {
                        ToastUtils.showShort("金币要大于零");
                        return;
                    }

                    // The original string is sent, not the parsed value, so "5.50" goes to the
                    // server as "5.50".
                    requestWalletTransfer(money, phone);
                }
            });
        } else if (layoutResId == R.layout.popup_realname) {
            EditTextWithDel edtRealName = view.findViewById(R.id.edtRealName);
            EditTextWithDel edtCardNo = view.findViewById(R.id.edtCardNo);
            TextView btnRealName = view.findViewById(R.id.btnRealName);
            btnRealName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String idCard = edtCardNo.getText().toString();
                    String realName = edtRealName.getText().toString();
                    if (StringUtils.isEmpty(realName)) {
                        ToastUtils.showShort("请输入正确的真实姓名");
                        return;
                    }
                    // The ID number must be exactly 18 characters long. Its content is not checked
                    // here.
                    if (StringUtils.isEmpty(idCard) || idCard.length() != 18) {
                        ToastUtils.showShort("请输入正确的身份证号码");
                        return;
                    }
                    // Submission is not blocked while a request is pending, so each tap that
                    // passes the checks sends another request.
                    requestUserRealName(idCard, realName);
                }
            });
        }
    }


    /**
     * 初始化插全屏的监听
     */
    public void initInterstitialListener() {
        interstitialListener = new GMInterstitialAdListener() {
            @Override
            public void onInterstitialShow() {
                //插屏广告展示
                mLoadSuccess = false;
                Log.d(TAG, "onInterstitialShow");
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                //插屏广告展示失败
                mLoadSuccess = false;
                Log.d(TAG, "onInterstitialShowFail");
            }

            @Override
            public void onInterstitialAdClick() {
                //插屏广告展示点击
                Log.d(TAG, "onInterstitialAdClick");
            }

            @Override
            public void onInterstitialClosed() {
                //插屏广告展示关闭
                Log.d(TAG, "onInterstitialClosed");
            }

            @Override
            public void onAdOpened() {
                //插屏广告打开
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                //插屏点击离开应用
                Log.d(TAG, "onAdLeftApplication");
            }
        };
    }

    /**
     * 初始化广告加载管理器
     */
    public void initInterstitialAdLoader() {
        // The manager is given this callback once. Every later loadAdWithCallback reports back
        // here.
        mAdInterstitialManager = new AdInterstitialManager(this, new GMInterstitialAdLoadCallback() {
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                //广告加载失败
                mLoadSuccess = false;
                Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                mAdInterstitialManager.printLoadFailAdnInfo();
            }

            @Override
            public void onInterstitialLoad() {
                //广告加载成功
                Log.e(TAG, "load interaction ad success ! ");
                // The flag must be set before showAdInterstitial runs, because that method returns
                // early while it is false.
                mLoadSuccess = true;
                // The ad shows on load only when mIsLoadedAndShow is set. onInitAdInterstitial
                // sets it before every load.
                if (mIsLoadedAndShow) {
                    showAdInterstitial();
                }
                if (mAdInterstitialManager != null) {
                    mAdInterstitialManager.printLoadAdInfo();
                }
            }
        });
    }

    /**
     * 展示广告
     */
    private void showAdInterstitial() {
        if (!mLoadSuccess) {
            Log.e(TAG, "请先加载广告");
            return;
        }
        if (mAdInterstitialManager == null) {
            Log.e(TAG, "请先加载广告");
            return;
        }

        if (mAdInterstitialManager.getInterstitialAd() != null && mAdInterstitialManager.getInterstitialAd().isReady()) {
            //设置插屏广告行为监听器
            mAdInterstitialManager.getInterstitialAd().setAdInterstitialListener(interstitialListener);

            //在activity中展示全屏插屏广告
            mAdInterstitialManager.getInterstitialAd().showAd(this);

            //展示广告时打印adn的信息
            mAdInterstitialManager.printShowAdInfo();
        } else {
            Log.e(TAG, "当前广告不满足show的条件");
        }
    }

    /**
     * Starts a fresh ad load for the current game's ad code id. The load callback then shows it.
     */
    private void onInitAdInterstitial() {
        // The load flag is cleared first, so a result from an earlier load is not taken as ready
        // for this one, and the ad is shown as soon as this load succeeds.
        mLoadSuccess = false;
        mIsLoadedAndShow = true;
        if (mAdInterstitialManager != null) {
            mAdInterstitialManager.loadAdWithCallback(gameInfo.getAdPlaqueCodeId());
        }
    }


    /**
     * Reports an ad event for the current game, with the given ad code id and type, as a POST. It
     * shows a toast when the response grants a tapPrice above zero.
     */
    public void requestUserStatistics(String adCodeId, Integer adType) {
        if (!UserManager.INSTANCE.isLogin()) return;
        new DeviceUuidFactory(this).getUuid().toString();

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(GameConstant.UserStatistics).newBuilder();
        UserStatisticsBean userStatisticsBean = new UserStatisticsBean();
        // gameInfo must be set, since its id goes into the report body.
        userStatisticsBean.setGameId(gameInfo.getId());
        userStatisticsBean.setAdCodeId(adCodeId);
        userStatisticsBean.setAdType(adType);
        String json = JSON.toJSONString(userStatisticsBean);
        MediaType JSON_TYPE = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .post(RequestBody.create(JSON_TYPE, json))
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("UserStatistics", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        UserStatisticsResultBean userStatisticsResultBean = JSON.parseObject(responseBase.getData(), UserStatisticsResultBean.class);
                        // Only a positive tapPrice is shown. A result of 0 or a missing result is
                        // only logged.
                        if (userStatisticsResultBean != null && userStatisticsResultBean.getTapPrice() > 0) {
                            ToastUtils.showShort("获得金币" + userStatisticsResultBean.getTapPrice());
                        }
                    }
                    Log.i("UserStatistics", responseStr);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ad manager together with the activity. The null check covers a destroy that
        // happens before initInterstitialAdLoader has run.
        if (mAdInterstitialManager != null) {
            mAdInterstitialManager.destroy();
        }
    }
}
