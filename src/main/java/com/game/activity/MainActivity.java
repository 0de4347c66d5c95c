/*
 * Runs the game screen: it fetches the game's settings, loads the game page into an AgentWeb view,
 * and handles login, real-name checks and a rewarded-video ad around it. Network calls go through
 * OkHttp on background threads, and their callbacks post MainEvent codes "1" to "5" over EventBus.
 * onEvent handles those codes on the main thread, where views may be touched. The usual order is
 * requestGameInfo, then event "5", which builds the web view, starts the first ad load, sends the
 * growth report and may show the offline notice. Whenever the window regains focus, onInitUserInfo
 * shows the login popup or refreshes the user. The page's JavaScript bridge starts a popup chain
 * that ends in showRewardVideoAd, and reward verification reports the ad view to the statistics
 * endpoint.
 */
package com.game.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.WhalerGameHelper;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.game.activity.databinding.ActivityMainBinding;
import com.game.base.ResponseBase;
import com.game.base.ResponseConstant;
import com.game.bean.CodeBean;
import com.game.bean.Game;
import com.game.bean.LoginBean;
import com.game.bean.UserInfo;
import com.game.bean.UserRealNameBean;
import com.game.bean.UserStatisticsAesBean;
import com.game.bean.UserStatisticsBean;
import com.game.bean.UserStatisticsResultBean;
import com.game.common.GameConstant;
import com.game.device.DeviceUuidFactory;
import com.game.event.MainEvent;
import com.game.event.MineEvent;
import com.game.manage.AdRewardManager;
import com.game.manage.UserManager;
import com.game.utils.AesUtils;
import com.game.utils.TimeCount;
import com.game.utils.UIUtils;
import com.game.widget.CommonPopup;
import com.game.widget.EditTextWithDel;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.JsInterfaceHolder;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.tapadoo.alerter.Alerter;

import dev.utils.app.DeviceUtils;
import dev.utils.app.PhoneUtils;
import dev.utils.app.toast.ToastUtils;
import dev.utils.common.StringUtils;
import dev.utils.common.encrypt.MD5Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the game page in AgentWeb and drives the login, real-name, result and ad popups.
 * popupWindow is shared by the login, offline notice, result, level-pass and real-name popups.
 * Each show method returns while it is showing, so only one of these is ever open.
 * privacyPopupWindow holds only the privacy page, so it can open over the login popup.
 */
public class MainActivity extends AppCompatActivity implements  CommonPopup.ViewInterface {
    private static final String TAG = "MainActivity";
    private ActivityMainBinding binding;
    private AgentWeb mAgentWeb;
    private AdRewardManager mAdRewardManager;
    private GMRewardedAdListener mGMRewardedAdListener;
    /**
     * True only between a load or cache callback and the next show or reload. showRewardVideoAd
     * and showGameResultPop both check it before doing anything.
     */
    private Boolean isAdRewardVideoRender = false;
    /**
     * Replaced by a new CommonPopup on each show. dispatchTouchEvent blocks touches to the
     * activity's views while it is showing.
     */
    private CommonPopup popupWindow;
    private CommonPopup privacyPopupWindow;
    /**
     * Set from the login popup in getChildView, together with txvGetCode. Event "1" reads both, so
     * they refer to the most recently built login popup.
     */
    EditTextWithDel edtSmsCode;
    /**
     * Null until requestGameInfo succeeds. showAlertPop, requestUserStatistics and event "5" read
     * it directly, so they rely on the game info having arrived.
     */
    private Game gameInfo;
    /**
     * Mirrors UserManager's user while logged in; onInitUserInfo sets it back to null when logged
     * out.
     */
    UserInfo userInfo;
    TextView txvGetCode;
    private ProgressDialog progressDialog;
    /**
     * Reset to zero only when the fifth tap opens AppInfo. There is no time limit between taps, so
     * five taps spread over any span count.
     */
    int avatarTapCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Unregistered in onDestroy. onEvent below is the subscriber method. Registered before the
        // game-info request, whose answer ("5") may arrive before register() returns.
        EventBus.getDefault().register(this);
        // Asynchronous: gameInfo stays null until the answer arrives, and the result is handed on
        // as event "5".
        requestGameInfo();

        // Passes the current gameInfo as a Serializable extra, which is still null if the
        // game-info request has not finished.
        binding.btnUserCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(MainActivity.this, MineActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("gameInfo", gameInfo);
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        // Opens WheelActivity with the same gameInfo extra as the user-center button.
        binding.btnTestAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(MainActivity.this, WheelActivity.class);
                Bundle data = new Bundle();
                data.putSerializable("gameInfo", gameInfo);
                intent.putExtras(data);
                startActivity(intent);
            }
        });

        binding.userRealName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showRealNamePop ignores this tap when the user is logged out, already verified,
                // or another shared popup is open.
                showRealNamePop(binding.topLayout);
            }
        });

        // 连续点击头像 5 次进入应用信息页
        binding.imvUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarTapCount++;

                if(avatarTapCount < 5) {
                    return;
                }

                avatarTapCount = 0;
                Intent intent = new Intent(MainActivity.this, AppInfo.class);
                startActivity(intent);
            }
        });

        // The listener is built before the loader, but it is only attached to an ad inside
        // showRewardVideoAd. No ad is requested until initAdRewardVideo runs with a code id from
        // gameInfo.
        initGMRewardedAdListener();
        initGMRewardedAdLoader();

        // Sends a register event and a purchase event with fixed arguments, plus an "active" V3
        // event, on every onCreate.
        GameReportHelper.onEventRegister ("wechat",true);
        GameReportHelper.onEventPurchase ("gift","flower","008",1,"wechat",
                "¥",true, 1);
        AppLog.onEventV3("active");
        // gameInfo is normally still null at this point, so this call returns early. Event "5"
        // calls it again once the game info is loaded.
        requestGrowthDispatcher();
    }

    /**
     * Called from event "5" with the game URL. runOnUiThread runs the block at once when already
     * on the main thread. The web view is attached to binding.container at full size, and
     * go(gameUrl) starts loading before the settings below are applied.
     */
    public void  initAgentWeb(String gameUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgentWeb = AgentWeb.with(MainActivity.this)
                        .setAgentWebParent(binding.container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator()
                        .setWebChromeClient(mWebChromeClient)
                        .setWebViewClient(mWebViewClient)
                        .setMainFrameErrorView(R.layout.agentweb_error_page,-1)
                        .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他页面时，弹窗质询用户前往其他应用
                        .interceptUnkownUrl() //拦截找不到相关页面的Url
                        .createAgentWeb()
                        .ready()
                        .go(gameUrl);

                // JavaScript, DOM storage and database storage are enabled on the AgentWeb's own
                // WebView settings.
                WebSettings webSettings = mAgentWeb.getAgentWebSettings().getWebSettings();
                webSettings.setDomStorageEnabled(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setDatabaseEnabled(true);

                // Exposes an AndroidInterfaceWeb to the page under the name slifeJsAgent; the
                // lambda receives the messages the page sends through it.
                JsInterfaceHolder jsInterfaceHolder = mAgentWeb.getJsInterfaceHolder();
                jsInterfaceHolder.addJavaObject("slifeJsAgent", new AndroidInterfaceWeb(mAgentWeb,MainActivity.this, message ->
                {
                    // Empty messages are dropped. Only "1" opens the result popup; any other
                    // message does nothing here.
                    if (StringUtils.isEmpty(message)) return;
                    if(message.equals("1"))
                    {
                        showGameResultPop(binding.topLayout);
                    }
                }));
            }
        });
    }

    /**
     * Shows a blocking progress dialog, then GETs GameInfoUrl with the gameKey query parameter.
     * The dialog is dismissed on failure, and on every response before the body is parsed.
     */
    public void requestGameInfo() {
        progressDialog = ProgressDialog.show(this, "", "加载中...", true);
        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(GameConstant.GameInfoUrl).newBuilder();
        urlBuilder.addQueryParameter("gameKey", GameConstant.GameKey);
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();

        client.newCall(request).enqueue(new Callback() {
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

                // The body is read once. An empty body ends the callback without a toast or an
                // event.
                String responseContent = response.body().string();
                if (StringUtils.isNotEmpty(responseContent)) {
                    ResponseBase resultBase = JSON.parseObject(responseContent, ResponseBase.class);
                    // On the success code, the data string is parsed into Game and stored before
                    // event "5" is posted, so onEvent finds gameInfo set.
                    if (resultBase != null && resultBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        gameInfo = JSON.parseObject(resultBase.getData(), Game.class);
                        Log.i("GameInfo", JSON.toJSONString(gameInfo));

                        EventBus.getDefault().post(new MainEvent("5"));
                    } else {
                        ToastUtils.showShort(resultBase.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Builds one listener that is kept for the activity's life; showRewardVideoAd attaches it to
     * the ad just before each show. The close, complete, error and skip handlers each call
     * initAdRewardVideo, so a fresh ad starts loading after every view.
     */
    public void initGMRewardedAdListener() {
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow");
                // getShowEcpm describes the ad being shown. The show, click and end reports are
                // sent only when it is not null.
                GMAdEcpmInfo info = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if(info != null) { //上报广告展示成功事件
                    WhalerGameHelper.adShow("激励视频", info.getAdNetworkRitId(),"红包领取广告展示",new HashMap<String, Object>());
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                if (adError == null) {
                    return;
                }
                Log.d(TAG, "onRewardedAdShowFail, errCode: " + adError.code + ", errMsg: " + adError.message);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "onRewardClick");
                GMAdEcpmInfo info = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if(info != null) { //上报广告按钮点击事件
                    WhalerGameHelper.adButtonClick("激励视频", info.getAdNetworkRitId(),"红包领取广告点击",new HashMap<String, Object>());
                }
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "onRewardedAdClosed");
                // The reload clears isAdRewardVideoRender first, so the result popup cannot open
                // again until the next load callback sets it.
                initAdRewardVideo();

                GMAdEcpmInfo info = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if(info != null)
                { //上报广告结束事件
                    WhalerGameHelper.adShowEnd("激励视频", info.getAdNetworkRitId(),"红包领取广告结束", "success", new HashMap<String, Object>());
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
                // Reloads without sending an end report; the close handler is the one that reports
                // "success".
                initAdRewardVideo();
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError");
                initAdRewardVideo();
                GMAdEcpmInfo info = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if(info != null)
                {
                    WhalerGameHelper.adShowEnd("激励视频", info.getAdNetworkRitId(),"大转盘激励广告错误","fail", new HashMap<String, Object>());
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // 此方法可以获取奖励相关信息，是否有效等。不为null的时候，可以根据情况自己决定是否发奖。
                Map map = rewardItem.getCustomData();
                // When custom data is present, its adnName selects a branch. Only "gdt" has one;
                // other names fall through and nothing is done.
                if (map != null) {
                    String adnName = (String) map.get("adnName");
                    switch (adnName) {
                        // 在需要时，可以获取部分可能用到的信息
                        case "gdt": {
                            // 如qq的事务id，用于一次性激励的去重
                            Logger.d(TAG, "rewardItem gdt: " + map.get("transId"));
                            break;
                        }
                    }
                }

                Log.d(TAG, "onRewardVerify");
                // Only a verified reward that has eCPM info leads to requestUserStatistics. That
                // call reports the view as AdTypeShow under the game's incentive-video code id,
                // and it returns at once when the user is logged out.
                if(mAdRewardManager != null && mAdRewardManager.getGMRewardAd()!= null )
                {
                    GMAdEcpmInfo info = mAdRewardManager.getGMRewardAd().getShowEcpm();
                    Log.i("GMAdEcpmInfo",JSON.toJSONString(info));
                    if(info != null)  //上报广告逻辑
                    {
                        requestUserStatistics(gameInfo.getAdIncentiveVideoCodeId(), ResponseConstant.AdTypeShow, info);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                // A skip also starts a reload, then reports the end with result "skip".
                initAdRewardVideo();

                GMAdEcpmInfo info = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if(info != null)
                { //上报广告结束事件
                    WhalerGameHelper.adShowEnd("激励视频", info.getAdNetworkRitId(),"红包领取广告跳过结束", "skip", new HashMap<String, Object>());
                }
            }
        };
    }

    /**
     * Creates the manager once, with load callbacks that set isAdRewardVideoRender: false on
     * failure, true on load or cache. Each actual load is started later by initAdRewardVideo.
     */
    public void initGMRewardedAdLoader() {
        mAdRewardManager = new AdRewardManager(MainActivity.this, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                isAdRewardVideoRender = false;
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                mAdRewardManager.printLoadFailAdnInfo();
            }

            @Override
            public void onRewardVideoAdLoad() {
                isAdRewardVideoRender = true;
                Log.e(TAG, "load RewardVideo ad success !");
                mAdRewardManager.printLoadAdInfo();
                mAdRewardManager.printLoadFailAdnInfo();
            }

            @Override
            public void onRewardVideoCached() {
                //缓存成功，在这个时机，展示广告体验最好（仅对于段视频有效，videocached时，该方法会立即回调）
                isAdRewardVideoRender = true;
            }
        });
    }

    /**
     * Three gates must pass: the loaded flag, a non-null manager and ad, and isReady(). When the
     * ad is not ready the flag stays true, so a later tap can try again. After a show the flag is
     * cleared until the next load callback.
     */
    private void showRewardVideoAd() {
        if (!isAdRewardVideoRender) {
            return;
        }
        if(mAdRewardManager ==  null || mAdRewardManager.getGMRewardAd() == null)
        {
            return;
        }

        if (mAdRewardManager.getGMRewardAd().isReady()) {
            // The listener is attached on every show, just before showRewardAd, so each displayed
            // ad reports to it.
            mAdRewardManager.getGMRewardAd().setRewardAdListener(mGMRewardedAdListener);
            mAdRewardManager.getGMRewardAd().showRewardAd(MainActivity.this);
            mAdRewardManager.printShowAdInfo();
            isAdRewardVideoRender = false;
        }
    }

    /**
     * 加载激励视频广告
     */
    public void initAdRewardVideo() {
        //加载广告后并不能立即展示，需要在onRewardVideoCached回调后，在展示
        isAdRewardVideoRender = false;
        // Without gameInfo, or with an empty code id, no load starts and the flag stays false. In
        // that state showGameResultPop keeps retrying the load instead of opening.
        if (gameInfo != null && !StringUtils.isEmpty(gameInfo.getAdIncentiveVideoCodeId()))
        {
            mAdRewardManager.loadAdWithCallback(gameInfo.getAdIncentiveVideoCodeId(), 1);
        }
    }

    /**
     * GETs the user profile with the stored token in the authorization header. Success stores the
     * user in UserManager and posts "3" to redraw the header. The token-expired code signs the
     * user out and posts "4", which brings back the login popup. Any other code shows the server
     * message.
     */
    public void requestUserInfo() {
        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(GameConstant.UserInfo).newBuilder();
        Request request = new Request.Builder().url(urlBuilder.build()).addHeader("authorization", UserManager.INSTANCE.getToken()).get().build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseContent = response.body().string();
                if (StringUtils.isNotEmpty(responseContent)) {
                    ResponseBase resultBase = JSON.parseObject(responseContent, ResponseBase.class);
                    if (resultBase != null && resultBase.getCode() != null && resultBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        UserInfo userInfo = JSON.parseObject(resultBase.getData(), UserInfo.class);
                        UserManager.INSTANCE.setUserInfo(userInfo);
                        EventBus.getDefault().post(new MainEvent("3"));
                    } else if (resultBase != null && resultBase.getCode().equals(ResponseConstant.TokenOutTimeCode)) {
                        UserManager.INSTANCE.signOut();
                        EventBus.getDefault().post(new MainEvent("4"));
                    }else
                    {
                        ToastUtils.showShort(resultBase.getMsg());
                    }
                }
            }
        });
    }

    /**
     * Builds the statistics bean from gameInfo's id, the given code id and ad type, and the eCPM
     * fields of the shown ad.
     */
    public void requestUserStatistics(String adCodeId, Integer adType, GMAdEcpmInfo info) {
        if (!UserManager.INSTANCE.isLogin()) {
            return;
        }
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
        String deviceId = deviceUuidFactory.getUuid().toString();
        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(GameConstant.UserStatistics).newBuilder();

        UserStatisticsBean userStatisticsBean = new UserStatisticsBean();
        userStatisticsBean.setGameId(gameInfo.getId());
        userStatisticsBean.setAdCodeId(adCodeId);
        userStatisticsBean.setAdType(adType);

        userStatisticsBean.setAdNetworkPlatformName(info.getAdNetworkPlatformName());
        userStatisticsBean.setAdNetworkRitId(info.getAdNetworkRitId());
        userStatisticsBean.setReqBiddingType(info.getReqBiddingType());
        userStatisticsBean.setRequestId(info.getRequestId());
        // preEcpm arrives as a string: "12.5" becomes 12.5, and an empty string becomes 0.0. A
        // non-numeric string makes Double.valueOf throw NumberFormatException.
        if (StringUtils.isNotEmpty(info.getPreEcpm())) {
            userStatisticsBean.setPreEcpm(Double.valueOf(info.getPreEcpm()));
        } else {
            userStatisticsBean.setPreEcpm(0.0);
        }

        // The bean is serialised to JSON and encrypted by AesUtils with a fixed key string. The
        // result is sent as the single params field of the POST body, with the token in the
        // authorization header.
        String originString = JSON.toJSONString(userStatisticsBean);
        UserStatisticsAesBean userStatisticsAesBean = new UserStatisticsAesBean();
        userStatisticsAesBean.setParams(AesUtils.aesEncrypt(originString, "YOUR_AES_KEY_16B"));
        String requestBody = JSON.toJSONString(userStatisticsAesBean);


        MediaType json = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder().url(urlBuilder.build()).addHeader("authorization", UserManager.INSTANCE.getToken()).post(RequestBody.create(json, requestBody)).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("UserStatistics", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseContent = response.body().string();
                if (StringUtils.isNotEmpty(responseContent)) {
                    ResponseBase resultBase = JSON.parseObject(responseContent, ResponseBase.class);
                    if (resultBase != null && resultBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        UserStatisticsResultBean statisticsResultBean = JSON.parseObject(resultBase.getData(), UserStatisticsResultBean.class);
                        // A positive tapPrice shows a 3-second coin notification whose text ends
                        // with that amount, for example 50. A tapPrice of zero or below shows
                        // nothing.
                        if (statisticsResultBean != null && statisticsResultBean.getTapPrice() > 0) {
                            Alerter.create(MainActivity.this)
                                    .setTitle("金币到账")
                                    .setText("恭喜您，获得金币"+statisticsResultBean.getTapPrice())
                                    .setBackgroundColorRes(R.color.colorAccent) // or setBackgroundColorInt(Color.CYAN)
                                    .setIcon(R.drawable.icon_notify_coin)
                                    .setIconColorFilter(0) // Optional - Removes white tint
                                    .setIconSize(R.dimen.alerter_alert_min_height)
                                    .enableSwipeToDismiss()//移动手势
                                    .setDuration(3000) //Alerts will be displayed for 3 seconds
                                    .disableOutsideTouch()
                                    .show();
                        }

                        // When the returned flag equals GameAddictionEnable, the stored user's
                        // username is sent to AppLog twice: as a game_addiction V3 event and as a
                        // plain event.
                        if(statisticsResultBean != null && statisticsResultBean.getGameAddictionEnable().intValue() == ResponseConstant.GameAddictionEnable) //是否防沉迷回传标识
                        {
                            Log.i("是否达标",""+statisticsResultBean.getGameAddictionEnable());

                            UserInfo userInfo = UserManager.INSTANCE.getUserInfo();
                            JSONObject properties = new JSONObject();
                            try {
                                properties.put("game_addiction_user_info", userInfo.getUsername());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //First pass a V3 event
                            AppLog.onEventV3("game_addiction", properties);
                            AppLog.onEvent("game_addiction", userInfo.getUsername());
                            Log.i("是否达标","已回传给头条");
                        }
                    }

                    // The raw response is logged whatever code it carries.
                    Log.i("UserStatistics", responseContent);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // AppLog and the web view are paused together. mAgentWeb is null until event "5" builds
        // it, which is why it is checked.
        AppLog.onPause(this);
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Mirrors onPause: AppLog resumes on every call, and the web view resumes only once it
        // exists.
        AppLog.onResume(this);
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("Info", "onResult:" + requestCode + " onResult:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Tears down in this order: web view, ad manager, both popups, then the EventBus
        // registration made in onCreate.
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        if (mAdRewardManager != null) {
            mAdRewardManager.destroy();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (privacyPopupWindow != null) {
            privacyPopupWindow.dismiss();
        }

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Calls onInitUserInfo each time the window gains focus, such as on first display or on
        // return from MineActivity, so the login state is checked again each time.
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            onInitUserInfo();
        }
    }

    /**
     * When logged out, clears the cached user, shows a placeholder name and opens the login popup.
     * When logged in, draws the stored user at once, then refreshes it from the server, which
     * answers through event "3" or "4".
     */
    public void onInitUserInfo() {
        if (!UserManager.INSTANCE.isLogin()) {
            userInfo = null;
            binding.username.setText("尚未登录！");
            showPop(binding.topLayout);
        } else {
            showUI();
            requestUserInfo();
        }
    }

    /**
     * Reads the user from UserManager and loads the avatar cropped to a circle, falling back to
     * the default image on error. It then shows the name and sets the id as AppLog's unique id;
     * for example, id 42 becomes "42".
     */
    private void showUI() {
        userInfo = UserManager.INSTANCE.getUserInfo();
        Glide.with(this)
                .load(userInfo.getImageUrl())
                .error(R.mipmap.ic_avatar_default)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.imvUserAvatar);
        binding.username.setText(userInfo.getName());
        AppLog.setUserUniqueID(userInfo.getId() + "");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 弹窗显示时不分发触摸事件
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    //展示登录框
    private void showPop(View layout) {
        // Does nothing while any shared popup is showing, so a login prompt is dropped while the
        // offline notice or a result popup is open.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The size is a share of the container: a 1080x1920 container gives an 864x1632
                // login popup. It is built with outside touch off, and event "2" dismisses it
                // after a successful login.
                popupWindow = new CommonPopup.Builder(MainActivity.this)
                        .setView(R.layout.popup_login).setWidthAndHeight((int) (binding.container.getWidth() * 0.8f), (int) (binding.container.getHeight() * 0.85f))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(MainActivity.this)
                        .setBackGroundLevel(0.3f)
                        .setOutsideTouchable(false)
                        .create();
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
        });
    }

    //展示webview
    private void showWebViewPop(View layout) {
        // Checks only its own field, so it can open while the login popup is showing.
        if (privacyPopupWindow != null && privacyPopupWindow.isShowing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Sized 80% by 65% of the container, for example 864x1248 for 1080x1920, with
                // outside touch on.
                privacyPopupWindow = new CommonPopup.Builder(MainActivity.this)
                        .setView(R.layout.popup_webview).setWidthAndHeight((int) (binding.container.getWidth() * 0.8f), (int) (binding.container.getHeight() * 0.65f))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(MainActivity.this)
                        .setBackGroundLevel(0.3f)
                        .setOutsideTouchable(true)
                        .create();
                privacyPopupWindow.setFocusable(true);
                privacyPopupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
        });
    }


    //游戏下架了
    private void showAlertPop(View layout) {
        // Status 0 returns without a notice; any other status builds the popup. getChildView fills
        // in the game name and pause message only for status 1.
        if (gameInfo.getStatus() == 0) {
            return;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow = new CommonPopup.Builder(MainActivity.this)
                        .setView(R.layout.popup_game_error)
                        .setWidthAndHeight((int) (binding.container.getWidth() * 0.8f), (int) (binding.container.getHeight() * 0.45f))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(MainActivity.this)
                        .setBackGroundLevel(0.3f)
                        .setOutsideTouchable(true)
                        .create();
                popupWindow.setFocusable(true);
                // The interceptor returns true for every touch sent to this popup, consuming each
                // one.
                popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Reached from the page's "1" message. If no ad is loaded, it starts a load and shows nothing,
     * so the result popup opens only when a reward ad can follow it. The page must then send "1"
     * again once the ad has loaded.
     */
    private void showGameResultPop(View layout) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        if (!isAdRewardVideoRender) {
            //如果广告没有加载好的话  再次加载激励视频广告
            initAdRewardVideo();
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow = new CommonPopup.Builder(MainActivity.this)
                        .setView(R.layout.popup_game_result)
                        .setWidthAndHeight((int) (binding.container.getWidth() * 1f), (int) (binding.container.getHeight() * 1f))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(MainActivity.this)
                        .setBackGroundLevel(0.3f)
                        .setOutsideTouchable(false)
                        .create();
                // Full-container size and not focusable, unlike the login and real-name popups.
                popupWindow.setFocusable(false);
                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Second step of the reward chain, opened from the result popup's red-packet button. Its get
     * button dismisses it and calls showRewardVideoAd.
     */
    private void showGameLevelPassResultPop(View layout) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow = new CommonPopup.Builder(MainActivity.this)
                        .setView(R.layout.popup_game_level_pass_result)
                        .setWidthAndHeight((int) (binding.container.getWidth() * 1f), (int) (binding.container.getHeight() * 1f))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(MainActivity.this)
                        .setBackGroundLevel(0.3f)
                        .setOutsideTouchable(false)
                        .create();
                popupWindow.setFocusable(false);
                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * Only logs page starts, resource loads and finished pages. URL overriding is left to the
     * superclass.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i("onPageStarted", "BaseWebActivity onPageStarted");
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.i("onLoadResource", url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.i("onPageFinished", url);
        }
    };

    /**
     * Every override defers to the superclass.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }
    };

    /**
     * Wires up one popup layout, chosen by layoutId, with v as its root view. Each case finds its
     * views in v and sets click handlers that capture them.
     */
    @Override
    public void getChildView(View v, int layoutId) {
        switch (layoutId) {
            case R.layout.popup_login:
                EditTextWithDel edtPhone = v.findViewById(R.id.edtPhone);
                // Kept in fields because event "1" later starts the countdown on txvGetCode and
                // makes edtSmsCode focusable.
                edtSmsCode = v.findViewById(R.id.edtSmscode);
                txvGetCode = v.findViewById(R.id.txvGetCode);
                TextView txvReadAgreement = v.findViewById(R.id.txvReadAgreement);
                TextView txvReadPrivacy = v.findViewById(R.id.txvReadPrivacy);
                TextView btnLogin = v.findViewById(R.id.btnLogin);
                LinearLayout privacyBtn = v.findViewById(R.id.privacyBtn);
                final ImageView imvCheckAgreement = v.findViewById(R.id.imvCheckAgreement);
                final ImageView imvCheckAgreementSelect = v.findViewById(R.id.imvCheckAgreementSelect);

                txvGetCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String phone = edtPhone.getText().toString();
                        // Accepts any input of exactly 11 characters; the characters themselves
                        // are not checked here.
                        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                            ToastUtils.showShort("请输入正确手机号");
                            return;
                        }
                        requestLoginCode(phone);
                    }
                });

                imvCheckAgreement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The agreement checkbox is two images toggled by visibility: when the
                        // selected image is visible, the box counts as checked.
                        imvCheckAgreement.setVisibility(View.GONE);
                        imvCheckAgreementSelect.setVisibility(View.VISIBLE);
                    }
                });

                imvCheckAgreementSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        imvCheckAgreement.setVisibility(View.VISIBLE);
                        imvCheckAgreementSelect.setVisibility(View.GONE);
                    }
                });

                btnLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String phone = edtPhone.getText().toString();

                        String smsCode = edtSmsCode.getText().toString();

                        // Checks run in the order phone, code, agreement. The first failure shows
                        // its toast and stops; for example, a 5-digit code stops at the second
                        // check.
                        if (StringUtils.isEmpty(phone) || phone.length() != 11) {
                            ToastUtils.showShort("请输入正确手机号");
                            return;
                        }

                        if (StringUtils.isEmpty(smsCode) || smsCode.length() != 6) {
                            ToastUtils.showShort("请输入正确验证码");
                            return;
                        }

                        if (imvCheckAgreementSelect.getVisibility() == View.GONE) {
                            ToastUtils.showShort("请先勾选用户协议和隐私政策！");
                            return;
                        }

                        requestLogin(phone, smsCode);
                    }
                });

                privacyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the privacy page over the login popup, using the separate privacy
                        // popup field.
                        showWebViewPop(binding.topLayout);
                    }
                });
                break;
            case R.layout.popup_webview:
                if (privacyPopupWindow != null) {
                    privacyPopupWindow.dismiss();
                }

                // Loads the bundled privacy page from the app's assets, with file access,
                // JavaScript and storage enabled.
                WebView webView = v.findViewById(R.id.webView);
                WebSettings webSettings = webView.getSettings();
                webSettings.setAllowFileAccess(true);//设置允许访问文件数据
                webSettings.setJavaScriptEnabled(true);         //支持js
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webView.loadUrl("file:///android_asset/privacy.html");
                break;
            case R.layout.popup_game_level_pass_result:
                ImageView btnRedpacketGet = v.findViewById(R.id.btnRedpacketGet);
                btnRedpacketGet.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The level-pass popup is dismissed before the ad is shown. If
                        // showRewardVideoAd finds no ready ad, nothing else appears.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        showRewardVideoAd();
                    }
                });

                ImageView btnClose = v.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
            case R.layout.popup_game_result:
                ImageView btnRedpacket = v.findViewById(R.id.btnRedpacket);
                btnRedpacket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first clears isShowing, which showGameLevelPassResultPop
                        // checks before it builds the next popup.
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        showGameLevelPassResultPop(binding.topLayout);
                    }
                });
                ImageView btnResultClose = v.findViewById(R.id.btnClose);
                btnResultClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                break;
            case R.layout.popup_game_error:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                TextView txvGameTitle = v.findViewById(R.id.txvGameTitle);
                TextView txvGameTips = v.findViewById(R.id.txvGameTips);

                // The fields are filled only for status 1; any other non-zero status shows the
                // layout's default text.
                if (gameInfo != null && gameInfo.getStatus() == 1) {
                    txvGameTitle.setText(gameInfo.getName());
                    txvGameTips.setText("抱歉，该游戏已暂停服务！");
                }
                break;
            case R.layout.popup_realname:

                final EditTextWithDel edtRealName = v.findViewById(R.id.edtRealName);
                final EditTextWithDel edtCardNo = v.findViewById(R.id.edtCardNo);
                TextView btnRealName = v.findViewById(R.id.btnRealName);

                btnRealName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cardNo = edtCardNo.getText().toString();
                        String realName = edtRealName.getText().toString();


                        // The name must be non-empty and the card number exactly 18 characters.
                        // For example, a 15-character number stops at the second check.
                        if (StringUtils.isEmpty(realName)) {
                            ToastUtils.showShort("请输入正确的真实姓名");
                            return;
                        }

                        if (StringUtils.isEmpty(cardNo) || cardNo.length() != 18) {
                            ToastUtils.showShort("请输入正确的身份证号码");
                            return;
                        }
                        requestUserRealName(cardNo, realName);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * POSTs the phone number as JSON to LoginGetCode, without a token. Success posts "1", which
     * starts the resend countdown; a non-success code shows nothing. The progress dialog is
     * dismissed after the body is handled, and also on failure.
     */
    public void requestLoginCode(String username) {

        progressDialog = ProgressDialog.show(this, "", "获取中", true);
        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(GameConstant.LoginGetCode).newBuilder();
        CodeBean codeBean = new CodeBean();
        codeBean.setUsername(username);
        String requestBody = JSON.toJSONString(codeBean);

        MediaType json = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder().url(urlBuilder.build()).post(RequestBody.create(json, requestBody)).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseContent = response.body().string();
                if (StringUtils.isNotEmpty(responseContent)) {
                    ResponseBase resultBase = JSON.parseObject(responseContent, ResponseBase.class);
                    if (resultBase != null && resultBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        EventBus.getDefault().post(new MainEvent("1"));
                    }
                }

                if(progressDialog!= null)
                {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * POSTs the phone, the code and a device UUID from DeviceUuidFactory. On success, the token
     * and user are stored in UserManager before event "2" is posted, so the ad load and later
     * requests see the new login.
     */
    public void requestLogin(String username, final String code) {
        progressDialog = ProgressDialog.show(this, "", "登录中...", true);

        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
        String deviceId = deviceUuidFactory.getUuid().toString();

        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(GameConstant.Login).newBuilder();
        LoginBean loginBean = new LoginBean();
        loginBean.setUsername(username);
        loginBean.setCode(code);
        loginBean.setDeviceId(deviceId);
        String requestBody = JSON.toJSONString(loginBean);

        MediaType json = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder().url(urlBuilder.build()).post(RequestBody.create(json, requestBody)).build();

        client.newCall(request).enqueue(new Callback() {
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

                String responseContent = response.body().string();
                if (StringUtils.isNotEmpty(responseContent)) {
                    ResponseBase resultBase = JSON.parseObject(responseContent, ResponseBase.class);
                    if (resultBase != null && resultBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        UserInfo userInfo = JSON.parseObject(resultBase.getData(), UserInfo.class);
                        UserManager.INSTANCE.setToken(userInfo.getToken());
                        UserManager.INSTANCE.setUserInfo(userInfo);
                        // New users also get an active_register V3 event carrying the whole user
                        // object as JSON. If building the JSON fails, the event is still sent
                        // without the user field.
                        if(userInfo.isNewUser()) //新用户注册注册回传
                        {
                            JSONObject user = new JSONObject();
                            try {
                                user.put("user", new JSONObject(JSON.toJSONString(userInfo)));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            //First pass a V3 event
                            AppLog.onEventV3("active_register", user);
                        }

                        //上报登录事件
                        GameReportHelper.onEventLogin("login",true);
                        EventBus.getDefault().post(new MainEvent("2"));
                        ToastUtils.showShort("登录成功！");
                    }
                }
            }
        });
    }

    /**
     * Sends device details once gameInfo is known: the AppLog client udid, brand, model, SDK
     * version, and the package and ad-platform values from GameConstant.
     */
    public void requestGrowthDispatcher() {
        if (gameInfo == null)
        {
            return;
        }

        String uniqueId =  AppLog.getClientUdid();
        String imei = UIUtils.getImei(this);
        String androidId = PhoneUtils.getAndroidId();
        String deviceBrand = DeviceUtils.getBrand();
        String deviceModel = DeviceUtils.getModel();
        String deviceSdkVersion = "" + DeviceUtils.getSDKVersion();
        String oaid = GMMediationAdSdk.getZbh(this);

        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
        String deviceId = deviceUuidFactory.getUuid().toString();

        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(GameConstant.GrowthDispatcher).newBuilder();

        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("gameId", gameInfo.getId());
        jsonObject.put("package", GameConstant.GameAdAppName);
        jsonObject.put("adPlatform", GameConstant.GameAdPlatform);
        jsonObject.put("uniqueId", uniqueId);
        jsonObject.put("deviceBrand", deviceBrand);
        jsonObject.put("model", deviceModel);
        jsonObject.put("deviceSdkVersion", deviceSdkVersion);

        // Each identifier is added together with its MD5 only when it is non-empty, so a missing
        // identifier leaves both of its keys out of the body.
        if (StringUtils.isNotEmpty(imei))
        {
            jsonObject.put("imei", imei);
            jsonObject.put("imeiMd5", MD5Utils.md5(imei));
        }
        if(StringUtils.isNotEmpty(androidId))
        {
            jsonObject.put("androidId", androidId);
            jsonObject.put("androidIdMd5", MD5Utils.md5(androidId));
        }
        if(StringUtils.isNotEmpty(oaid))
        {
            jsonObject.put("oaid", oaid);
            jsonObject.put("oaidMd5", MD5Utils.md5(oaid));
        }

        String requestBody = JSON.toJSONString(jsonObject);
        Log.i("requestGrowthDispatcher", requestBody);

        MediaType json = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder().url(urlBuilder.build()).post(RequestBody.create(json, requestBody)).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("requestGrowthDispatcher", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The response is only logged; nothing is stored.
                String responseContent = response.body().string();
                Log.i("requestGrowthDispatcher", responseContent);
            }
        });
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread. Every MainEvent in this class is
     * posted from an OkHttp callback thread, so this is where views are updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainEvent event) {

        switch (event.getAction()) {
            case "1": //获取到验证码，倒计时
                // Relies on the login popup having been built, since txvGetCode and edtSmsCode
                // come from it. The timer is given 60000 ms in 1000 ms ticks.
                TimeCount timeCount = new TimeCount(txvGetCode, 60000, 1000);//构造CountDownTimer对象
                timeCount.start();
                edtSmsCode.setFocusable(true);
                break;
            case "2": //登录成功
                // Starts the first ad load for the new login, then closes the login popup.
                initAdRewardVideo();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
            case "3": //更新用户信息
                showUI();
                break;
            case "4": //更新用户登录状态
                onInitUserInfo();
                break;
            case "5":
                // Order: build the web view with the game URL, start an ad load, send the growth
                // report, then show the offline notice if the game status calls for one.
                initAgentWeb(gameInfo.getGameUrl());
                initAdRewardVideo();
                requestGrowthDispatcher();
                showAlertPop(binding.topLayout);
                break;
            default:
                break;
        }
    }

    /**
     * Returns when logged out, when the stored user has realnameEnable 1, or when the shared popup
     * is showing. Otherwise it opens an 80% by 65% popup with a darker 0.5 background level.
     */
    private void showRealNamePop(View layout) {
        if (!UserManager.INSTANCE.isLogin()) {
            return;
        }

        UserInfo userInfo = UserManager.INSTANCE.getUserInfo();
        int realNameEnable = userInfo.getRealnameEnable();
        if (realNameEnable == 1) {
            ToastUtils.showShort("已经实名认证过了！");
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow = new CommonPopup.Builder(MainActivity.this)
                        .setView(R.layout.popup_realname).setWidthAndHeight((int) (binding.container.getWidth() * 0.8f), (int) (binding.container.getHeight() * 0.65f))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(MainActivity.this)
                        .setBackGroundLevel(0.5f)
                        .setOutsideTouchable(true)
                        .create();

                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(layout, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**
     * PUTs the real name and card number with the token. On success, the stored user is marked
     * verified (realnameEnable 1), so showRealNamePop refuses from then on, and MineEvent "7" is
     * posted.
     */
    public void requestUserRealName(String cardNo, String realName) {

        if (!UserManager.INSTANCE.isLogin()) {
            return;
        }

        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
        String deviceId = deviceUuidFactory.getUuid().toString();

        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder urlBuilder =
                HttpUrl.parse(GameConstant.UserRealName).newBuilder();
        UserRealNameBean userRealNameBean = new UserRealNameBean();
        userRealNameBean.setRealName(realName);
        userRealNameBean.setCardNo(cardNo);

        String requestBody = JSON.toJSONString(userRealNameBean);

        MediaType json = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder().url(urlBuilder.build()).addHeader("authorization", UserManager.INSTANCE.getToken()).put(RequestBody.create(json, requestBody)).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("UserStatistics", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseContent = response.body().string();
                if (StringUtils.isNotEmpty(responseContent)) {
                    ResponseBase resultBase = JSON.parseObject(responseContent, ResponseBase.class);
                    if (resultBase != null && resultBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        UserInfo userInfo = UserManager.INSTANCE.getUserInfo();
                        userInfo.setRealnameEnable(1);
                        UserManager.INSTANCE.setUserInfo(userInfo);
                        EventBus.getDefault().post(new MineEvent("7"));
                        ToastUtils.showShort("已实名认证！");
                    }

                    Log.i("UserStatistics", responseContent);
                }
            }
        });
    }
}
