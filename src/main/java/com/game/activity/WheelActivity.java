/*
 * Runs a prize-wheel screen: on creation it fetches the wheel's prize list and the user's
 * remaining draw count from the server, builds the wheel from the prizes, and starts loading
 * banner, interstitial and rewarded-video ads. Pressing the wheel sends a draw request whose
 * answer holds the winning key; the wheel spins to it, and when it stops a result popup offers a
 * rewarded video. Once the ad network verifies that reward, the shown ad's eCPM data is encrypted
 * and reported, and the reply may grant coins shown in an alert. OkHttp and timer callbacks run
 * off the main thread and hop back through runOnUiThread, and onDestroy cancels retry timers and
 * sets isExit so a late popup is never shown.
 */
package com.game.activity;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.WhalerGameHelper;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.cretin.www.wheelsruflibrary.listener.RotateListener;
import com.cretin.www.wheelsruflibrary.view.WheelSurfView;
import com.game.activity.databinding.ActivityWheelBinding;
import com.game.base.ResponseBase;
import com.game.base.ResponseConstant;
import com.game.bean.Game;
import com.game.bean.RewardBean;
import com.game.bean.UserInfo;
import com.game.bean.UserLotteryBean;
import com.game.bean.UserStatisticsAesBean;
import com.game.bean.UserStatisticsBean;
import com.game.bean.UserStatisticsResultBean;
import com.game.common.GameConstant;
import com.game.device.DeviceUuidFactory;
import com.game.event.MainEvent;
import com.game.manage.AdBannerManager;
import com.game.manage.AdInterstitialManager;
import com.game.manage.AdRewardManager;
import com.game.manage.MMKVHelper;
import com.game.manage.UserManager;
import com.game.utils.AesUtils;
import com.game.utils.ErrorUtils;
import com.game.widget.CommonPopup;
import com.tapadoo.alerter.Alerter;

import dev.utils.app.toast.ToastUtils;
import dev.utils.common.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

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
 * Implements CommonPopup.ViewInterface so that the result popup, built in showPop with this
 * activity as its listener, hands its inflated layout back through getChildView for wiring.
 */
public class WheelActivity extends BaseActivity implements CommonPopup.ViewInterface {
    private static final String TAG = "WheelActivity";
    /**
     * Read from the "gameInfo" intent extra; supplies the game id and the banner, interstitial and
     * rewarded code ids. Only onInitAdRewardVideo checks it for null, so every other request and
     * loader needs the launching intent to carry it.
     */
    Game gameInfo;
    private AdBannerManager mAdBannerManager;
    private AdInterstitialManager mAdInterstitialManager;
    private AdRewardManager mAdRewardManager;

    private ActivityWheelBinding binding;
    private GMBannerAdListener mAdBannerListener;
    private GMInterstitialAdListener interstitialListener;
    private GMRewardedAdListener mGMRewardedAdListener;
    /**
     * True from a successful banner load until the banner is shown, fails to show, or a reload
     * begins; showBannerAd attaches a view only while it is set.
     */
    private boolean mIsLoaded = false;
    /**
     * Set by onInitBannerAd and never cleared in this class, so every later banner or interstitial
     * load that succeeds is displayed at once.
     */
    private boolean mIsLoadedAndShow = false;
    /**
     * True once a rewarded video has loaded or cached, cleared when it is shown or a new load
     * begins; showRewardVideoAd uses it to choose between showing and reloading.
     */
    Boolean isAdRewardVideoRender = false;
    /**
     * Remaining draws, set first from the count endpoint and then from each draw response;
     * initWheelLotteryNumUI reads it when its posted runnable runs.
     */
    Integer lotteryNum = 0;
    /**
     * True from the moment a spin starts until rotateEnd; while set, requestUserLotteryStatistics
     * returns at once, so pressing the wheel mid-spin sends no second draw request.
     */
    Boolean isRotate = false;
    /**
     * Set in onDestroy; showPop's posted runnable checks it so a popup is never built on a
     * destroyed activity.
     */
    Boolean isExit = false;
    /**
     * Keeps at most one rewarded-video load in flight; set when a load starts and cleared by the
     * load success or failure callback.
     */
    private Boolean isLoading = false;
    /**
     * Each holds the latest three-second retry timer for its ad type, so onDestroy can cancel it.
     */
    private Timer bannerTimer;
    private Timer rewardTimer;

    /**
     * The current result popup. While it is showing, showPop builds no second one and
     * dispatchTouchEvent swallows the activity's touches.
     */
    private CommonPopup popupWindow;
    Boolean isAdBannerRender;
    /**
     * Prize list parsed from the system settings; its order fixes the wheel's slots and
     * getChildView searches it for the winning key. It stays null if the settings hold no prizes,
     * and then no wheel is built.
     */
    List<RewardBean> rewardBeanList;
    /**
     * Response of the latest draw; its lotteryKey drives the spin and the popup, and its
     * lotteryName is the prize text shown.
     */
    UserLotteryBean userLotteryBean;
    /**
     * Shared by the settings and draw requests; each request overwrites the reference, and every
     * completion dismisses whichever dialog it points to at that moment.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both data requests are asynchronous, so the prize list and the draw count may arrive in
        // either order; they touch separate fields and views.
        super.onCreate(savedInstanceState);
        binding = ActivityWheelBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        gameInfo = (Game) getIntent().getSerializableExtra("gameInfo");
        requestSystemSetting();
        requestUserLotteryStatisticsNum();

        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The banner listener must exist before the banner loader, because AdBannerManager
        // receives mAdBannerListener's value at construction; swapping these two calls would hand
        // it null.
        initBannerListener();
        initBannerAdLoader();
        onInitBannerAd();

        // The interstitial and rewarded listeners are attached only when an ad is shown, so their
        // order against the loaders is free. The rewarded loader must still precede
        // onInitAdRewardVideo, which skips the load while mAdRewardManager is null.
        initInterstitialListener();
        initInterstitialAdLoader();
        initGMRewardedAdListener();
        initGMRewardedAdLoader();
        onInitAdRewardVideo();
    }

    /**
     * Called from OkHttp threads, so the text update is posted to the UI thread, and lotteryNum is
     * read when the runnable runs, not when it is posted.
     */
    public void initWheelLotteryNumUI() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.lotteryNumTv.setText("您今天还有"+lotteryNum+"次抽奖机会");
            }
        });
    }

    /**
     * Must run on the UI thread after rewardBeanList is set; requestSystemSetting calls it only in
     * that state.
     */
    public void initWheelUI() {
        Integer[] colors = new Integer[]{Color.parseColor("#ffffff"),
                Color.parseColor("#ffebef"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffebef"),
                Color.parseColor("#ffffff"),
                Color.parseColor("#ffebef")};

        // Descriptions and icons are filled in list order, so the i-th prize supplies both the
        // i-th label and the i-th icon. Each icon is found by its rewardIcon name among this
        // package's mipmap resources.
        String[] descriptions = new String[rewardBeanList.size()];
        List<Bitmap> icons = new ArrayList<>();
        for (int i = 0; i < rewardBeanList.size(); i++) {
            RewardBean rewardBean = rewardBeanList.get(i);
            int rewardIconId = getResources().getIdentifier(rewardBean.getRewardIcon(), "mipmap", getPackageName());
            icons.add(BitmapFactory.decodeResource(getResources(), rewardIconId));
            descriptions[i] = rewardBean.getRewardName();
        }

        List<Bitmap> rotatedIcons = WheelSurfView.rotateBitmaps(icons);

        // setmTypeNum takes the prize count, so the number of slots always follows the server
        // list, while the six colors are a fixed set that alternates between two shades.
        WheelSurfView.Builder builder = new WheelSurfView.Builder()
                .setmColors(colors)

                .setmDeses(descriptions)//文字设置
                .setmTextColor(Color.parseColor("#85392E"))//文字颜色
                .setmIcons(rotatedIcons)//中奖区域设置图标

                .setmHuanImgRes(R.mipmap.icon_wheel_bg_2)//设置底部花环的图片
                .setmGoImgRes(R.mipmap.icon_wheel_btn_2)//设置中央指针

                .setmMinTimes(3)
                .setmVarTime(115)
                .setmType(1)
                .setmTypeNum(rewardBeanList.size())
                .build();

        binding.wheelSurfView1.setConfig(builder);
        // The press and the spin are split: rotateBefore only issues the draw request, and the
        // wheel turns when the server answers through startRotate. rotateEnd then shows the result
        // and clears isRotate so the next press is accepted.
        binding.wheelSurfView1.setRotateListener(new RotateListener() {
            @Override
            public void rotating(ValueAnimator valueAnimator) {
            }

            @Override
            public void rotateEnd(int position, String des) {
                Log.i("rotateEnd", JSON.toJSONString(userLotteryBean));
                Log.i("rotateEnd", position+":"+des);
                // The popup is anchored on the container, and showPop itself declines to build a
                // second popup while one is showing.
                showPop(binding.container);
                isRotate = false;
            }

            @Override
            public void rotateBefore(ImageView goImg) {
                requestUserLotteryStatistics();
            }
        });
    }

    /****************
     * 激励广告
     ****************/
    public void initGMRewardedAdListener() {
        // Attached to the rewarded ad in showRewardVideoAd just before it is shown. Each callback
        // reports to WhalerGameHelper with the shown ad's network rit id, and only when
        // getShowEcpm returns data. Close, completion, error and skip each start the next load so
        // a video is ready for the next draw.
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow");
                GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if (bestEcpm != null ) {
                    WhalerGameHelper.adShow("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘激励广告展示", new HashMap<String, String>());
                }
            }

            @Override
            public void onRewardedAdShowFail(AdError error) {
                // A null error has nothing to log, so the callback ends here.
                if (error == null) {
                    return;
                }
                Log.d(TAG, "onRewardedAdShowFail, errCode: " + error.code + ", errMsg: " + error.message);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "onRewardClick");
                GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adButtonClick("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘激励广告点击", new HashMap<String, String>());
                }
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "onRewardedAdClosed");

                // Only when the stored count is a multiple of 20 (zero included) is the device
                // token fetched, and on a new thread, as the inline comment asks; the result is
                // logged and not otherwise used here.
                if (MMKVHelper.Companion.getAliCheckCount() % 20 == 0) {
                    new Thread() {
                        @Override
                        public void run() {
                            // 在线程内获取token
                            SecurityToken securityToken = SecurityDevice.getInstance().getDeviceToken();
                            if (null != securityToken) {
                                if (10000 == securityToken.code) {
                                    Log.d("AliyunDevice", "token received");
                                } else {
                                    Log.e("AliyunDevice", "getDeviceToken error, code: " + securityToken.code);
                                }
                            } else {
                                Log.e("AliyunDevice", "getDeviceToken is null.");
                            }
                        }
                    }.start();
                }

                // Starting the next load as the ad closes lets a video be cached before the user
                // finishes another spin.
                onInitAdRewardVideo();

                GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adShowEnd("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘激励广告结束", "success", new HashMap<String, String>());
                }
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "onVideoComplete");
                onInitAdRewardVideo();
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError");
                onInitAdRewardVideo();

                GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adShowEnd("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘激励广告错误", "fail", new HashMap<String, String>());
                }
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // The custom data is inspected only to log the transaction id when the network
                // name is "gdt"; other networks and a missing map fall through silently.
                Map customData = rewardItem.getCustomData();
                if (customData != null) {
                    String adnName = (String) customData.get("adnName");
                    if (adnName != null ) {
                        switch (adnName) {
                            case "gdt" :
                                Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                                break;
                        }
                    }
                }
                Log.d(TAG, "onRewardVerify");
                // Reward verification, not display or close, is what triggers the statistics
                // report, passing the rewarded code id, the show ad type and the shown ad's eCPM;
                // the nested null checks skip the report when no ad or no eCPM is available.
                if (mAdRewardManager != null && mAdRewardManager.getGMRewardAd() != null) {
                    GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                    if (bestEcpm != null) {
                        requestUserStatistics(gameInfo.getAdIncentiveVideoCodeId(), ResponseConstant.AdTypeShow, bestEcpm);
                    }
                }
            }

            @Override
            public void onSkippedVideo() {
                onInitAdRewardVideo();
                GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adShowEnd("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘激励广告跳过结束", "skip", new HashMap<String, String>());
                }
            }
        };
    }

    public void initGMRewardedAdLoader() {
        // The success callback clears isLoading, marks a video as ready and clears the shared
        // error in ErrorUtils. The failure callback keeps only the first error until a success
        // clears it, then retries after three seconds.
        mAdRewardManager = new AdRewardManager(this,new GMRewardedAdLoadCallback(){
            @Override
            public void onRewardVideoAdLoad() {
                isLoading = false;
                isAdRewardVideoRender = true;
                // Clearing the recorded error here means a later failure is again recorded as the
                // first one.
                ErrorUtils.INSTANCE.setAdError(null);
                Log.e(TAG, "load RewardVideo ad success !");
                mAdRewardManager.printLoadAdInfo();
                mAdRewardManager.printLoadFailAdnInfo();
            }

            @Override
            public void onRewardVideoCached() {
                isAdRewardVideoRender = true;
            }

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                isAdRewardVideoRender = false;
                isLoading = false;
                if (ErrorUtils.INSTANCE.getAdError() == null) {
                    // An error is stored only when none is present, so with two failures in a row
                    // the first message is the one kept.
                    ErrorUtils.INSTANCE.setAdError(adError.code + ": " + adError.message);
                }
                Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                mAdRewardManager.printLoadFailAdnInfo();

                //三秒之后重新加载
                rewardTimer = new Timer();
                rewardTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        onInitAdRewardVideo();
                    }
                }, 3000);
            }
        });
    }

    /**
     * With the flag set and the ad ready, it attaches the listener, shows the ad and clears the
     * flag. With the flag set but no ready ad, nothing happens; with the flag clear, a load starts
     * instead, so the user must press again once it finishes.
     */
    private void showRewardVideoAd() {
        if (isAdRewardVideoRender && mAdRewardManager != null) {
            if (mAdRewardManager.getGMRewardAd() != null && mAdRewardManager.getGMRewardAd().isReady()) {
                mAdRewardManager.getGMRewardAd().setRewardAdListener(mGMRewardedAdListener);
                mAdRewardManager.getGMRewardAd().showRewardAd(this);
                mAdRewardManager.printShowAdInfo();
                isAdRewardVideoRender = false;
            }
        } else {
            onInitAdRewardVideo();
        }
    }

    /**
     * 加载激励视频
     */
    public void onInitAdRewardVideo() {
        isAdRewardVideoRender = false;
        if (gameInfo != null && !StringUtils.isEmpty(gameInfo.getAdIncentiveVideoCodeId())) {
            if (mAdRewardManager != null && !isLoading) {
                isLoading = true;
                mAdRewardManager.loadAdWithCallback(gameInfo.getAdIncentiveVideoCodeId(), 1);
            }
        }
    }

    /**
     * Returns silently while a spin runs or when no user is logged in, and then the wheel does not
     * turn. Otherwise it shows a blocking dialog and posts the game id as JSON with the saved
     * token. On success it spins to the winning key and updates the count; an expired token signs
     * the user out, closes the screen and posts MainEvent "4"; any other code shows the server
     * message.
     */
    public void requestUserLotteryStatistics() {
        if (isRotate) {
            return;
        }

        if (!UserManager.INSTANCE.isLogin()) {
            return;
        }

        progressDialog = ProgressDialog.show(this, "", "请稍后...", true);
        new DeviceUuidFactory(this).getUuid().toString();
        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.UserLotteryStatistics).newBuilder();

        UserStatisticsBean userStatisticsBean = new UserStatisticsBean();
        userStatisticsBean.setGameId(gameInfo.getId());

        String params = JSON.toJSONString(userStatisticsBean);

        MediaType JSONType = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .post(RequestBody.create(JSONType, params))
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // OkHttp's body string can be read only once, so every branch below works from
                // this copy; an empty body ends the callback without any message.
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);

                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        userLotteryBean = JSON.parseObject(responseBase.getData(), UserLotteryBean.class);
                        // The spin starts before the count text changes; both are posted to the UI
                        // thread and run in that order.
                        startRotate(userLotteryBean);
                        lotteryNum = userLotteryBean.getLotteryNum();
                        initWheelLotteryNumUI();
                    } else  if (responseBase != null && responseBase.getCode().equals(ResponseConstant.TokenOutTimeCode)) {
                        UserManager.INSTANCE.signOut();
                        finish();
                        EventBus.getDefault().post(new MainEvent("4"));
                    } else {
                        ToastUtils.showShort(responseBase.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * lotteryKey is a string the server sends and is parsed with Integer.valueOf as the spin
     * target, so it must be numeric: "3" becomes target 3. getChildView later matches the same
     * string against each prize's rewardKey. isRotate is set on the UI thread just before the
     * spin.
     */
    public void startRotate(UserLotteryBean userLotteryBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRotate = true;
                binding.wheelSurfView1.startRotate(Integer.valueOf(userLotteryBean.getLotteryKey()));
            }
        });
    }

    /**
     * Fetches the system settings with no auth header and shows a blocking dialog. The data is a
     * JSON object whose "lotteryReward" field is itself a string holding a JSON array of prizes,
     * so it is parsed twice: into a Map, then into a list of RewardBean. A two-element array gives
     * a two-slot wheel. A missing or empty field shows a toast and builds no wheel.
     */
    public void requestSystemSetting() {
        progressDialog = ProgressDialog.show(this, "", "加载中...", true);
        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.SystemSettingUrl).newBuilder();
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);

                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        Map map = (Map) JSON.parse(responseBase.getData());
                        // The cast needs the field to be a JSON string; if the server sent a
                        // nested array instead, JSON.parse would produce an array object and this
                        // cast would throw.
                        String lotteryReward = (String)map.get("lotteryReward");
                        if (!StringUtils.isEmpty(lotteryReward)) {
                            rewardBeanList = JSON.parseObject(lotteryReward, new TypeReference<List<RewardBean>>(){});
                            Log.i("RewardBean", JSON.toJSONString(rewardBeanList));
                            // initWheelUI touches views, so it is posted to the UI thread once the
                            // list is assigned.
                            runOnUiThread(() -> initWheelUI());

                        } else {
                            ToastUtils.showShort("抱歉，抽奖暂时未开放！");
                        }
                    } else {
                        ToastUtils.showShort(responseBase.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * Reads the remaining draws for this game with the saved token; the data must be a plain
     * integer string such as "5", which Integer.valueOf turns into 5 before the label is updated.
     * No dialog is opened here, so on failure the dismiss call acts on whatever dialog the
     * settings request left in progressDialog.
     */
    public void requestUserLotteryStatisticsNum() {
        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.UserLotteryStatisticsNum).newBuilder();
        httpBuilder.addQueryParameter("gameId",""+gameInfo.getId());
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .get()
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);

                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        lotteryNum = Integer.valueOf(responseBase.getData());
                        initWheelLotteryNumUI();
                    } else {
                        ToastUtils.showShort(responseBase.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    /**
     * The showing check runs on the calling thread, and the build runs later on the UI thread. The
     * popup fills the container (a 1.0 factor on width and height), ignores outside touches and
     * takes focus, and CommonPopup hands its layout to getChildView for wiring.
     */
    private void showPop(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isExit) return;
                popupWindow = new CommonPopup
                        .Builder(WheelActivity.this)
                        .setView(R.layout.popup_lottery_result_2)
                        .setWidthAndHeight((int) (1.0f * binding.container.getWidth()),(int) (1.0f * binding.container.getHeight()))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(WheelActivity.this)
                        .setBackGroundLevel(0.3f)
                        .setOutsideTouchable(false)
                        .create();
                popupWindow.setFocusable(true);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
    }

    /**********
     * 横幅广告
     **********/
    public void initBannerAdLoader() {
        // On load the banner is shown at once, since mIsLoadedAndShow is already true by then. On
        // failure the container is cleared and a reload runs after three seconds on the UI thread,
        // because onInitBannerAd removes views through clearStatus.
        mAdBannerManager = new AdBannerManager(this, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "banner load success ");
                mIsLoaded = true;
                if (mIsLoadedAndShow) {
                    showBannerAd();
                }
                mAdBannerManager.printLoadAdInfo();
            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                mIsLoaded = false;
                Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                binding.express.removeAllViews();
                mAdBannerManager.printLoadFailAdnInfo();
                // As with the rewarded retry, each failure makes a new Timer, and only the latest
                // is kept for onDestroy to cancel.
                bannerTimer = new Timer();
                bannerTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> onInitBannerAd());
                    }
                }, 3000);
            }
        }, mAdBannerListener);
    }

    /**
     * Drops the loaded flag and any banner view, so showBannerAd cannot attach a stale ad while a
     * new one loads.
     */
    private void clearStatus() {
        mIsLoaded = false;
        binding.express.removeAllViews();
    }

    public void initBannerListener() {
        //设置广告的交互回调
        mAdBannerListener = new GMBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                // Clearing the loaded flag on show means this ad is not treated as freshly loaded
                // again; only a new successful load sets it.
                mIsLoaded = false;
                GMAdEcpmInfo bestEcpm = null;
                if (mAdBannerManager != null && mAdBannerManager.getBannerAd() != null) {
                    bestEcpm = mAdBannerManager.getBannerAd().getShowEcpm();
                }
                if (bestEcpm != null) {
                    WhalerGameHelper.adShow("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘横幅广告展示", new HashMap<String, String>());
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.d(TAG, "onAdShowFail");
                mIsLoaded = false;
                GMAdEcpmInfo bestEcpm = mAdBannerManager.getBannerAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adShowEnd("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘横幅广告错误", "fail", new HashMap<String, String>());
                }
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
                GMAdEcpmInfo bestEcpm = mAdBannerManager.getBannerAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adButtonClick("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘横幅广告点击", new HashMap<String, String>());
                }
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "onAdClosed");
                GMAdEcpmInfo bestEcpm = mAdBannerManager.getBannerAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adShowEnd("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘横幅广告关闭", "success", new HashMap<String, String>());
                }
            }
        };
    }

    /**
     * Sets the show-on-load flag, clears the current banner, then requests a new one with the
     * game's banner code id; the loader callbacks do the rest.
     */
    private void onInitBannerAd() {
        mIsLoadedAndShow = true;
        clearStatus();
        if (mAdBannerManager != null) {
            mAdBannerManager.loadAdWithCallback(gameInfo.getAdBannerCodeId());
        }
    }

    /**
     * Attaches a banner only after a successful load that has not yet been shown; the container is
     * emptied first so at most one banner view is ever inside it. A missing view or an ad not yet
     * loaded is only logged.
     */
    private void showBannerAd() {
        if (mIsLoaded && mAdBannerManager != null) {
            binding.express.removeAllViews();
            if (mAdBannerManager.getBannerAd() != null) {
                View bannerView = mAdBannerManager.getBannerAd().getBannerView();
                if (bannerView != null) {
                    mAdBannerManager.printShowAdInfo();
                    binding.express.addView(bannerView);
                } else {
                    Log.d(TAG, "请重新加载广告");
                }
            }
        } else {
            Log.d(TAG, "请先加载广告");
        }
    }

    /*************
     * 插屏广告
     *************/
    public void initInterstitialListener() {
        // Attached only inside showAdInterstitial. Show and show-failure clear
        // mInterstitialLoadSuccess, so a displayed or failed ad is not shown a second time.
        interstitialListener = new GMInterstitialAdListener() {
            @Override
            public void onInterstitialAdClick() {
                Log.d(TAG, "onInterstitialAdClick");
                GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adButtonClick("插屏广告", bestEcpm.getAdNetworkRitId(), "大转盘插屏广告点击", new HashMap<String, String>());
                }
            }

            @Override
            public void onInterstitialShow() {
                mInterstitialLoadSuccess = false;
                Log.d(TAG, "onInterstitialShow");
                GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adShow("插屏广告", bestEcpm.getAdNetworkRitId(), "大转盘插屏广告展示", new HashMap<String, String>());
                }
            }

            @Override
            public void onInterstitialClosed() {
                Log.d(TAG, "onInterstitialClosed");
                GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adShowEnd("插屏广告", bestEcpm.getAdNetworkRitId(), "大转盘插屏广告关闭", "skip", new HashMap<String, String>());
                }
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {
                mInterstitialLoadSuccess = false;
                Log.d(TAG, "onInterstitialShowFail");
                GMAdEcpmInfo bestEcpm = mAdRewardManager.getGMRewardAd().getShowEcpm();
                if (bestEcpm != null) {
                    WhalerGameHelper.adShowEnd("大转盘", bestEcpm.getAdNetworkRitId(), "大转盘插屏广告错误", "fail", new HashMap<String, String>());
                }
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "onAdLeftApplication");
            }
        };
    }

    public void initInterstitialAdLoader() {
        // A successful load marks the interstitial as ready and shows it at once when
        // mIsLoadedAndShow is set. A failed load only clears the flag and logs; unlike the banner
        // and rewarded paths, it schedules no retry.
        GMInterstitialAdLoadCallback interstitialLoadCallback = new GMInterstitialAdLoadCallback() {

            /**
             * 广告数据加载成功回调
             */
            @Override
            public void onInterstitialLoad() {
                Log.e(TAG, "load interaction ad success ! ");
                mInterstitialLoadSuccess = true;
                if (mIsLoadedAndShow) {
                    showAdInterstitial();
                }
                if (mAdInterstitialManager != null) {
                    mAdInterstitialManager.printLoadAdInfo();

                }
            }

            /**
             * 广告加载失败回调
             */
            @Override
            public void onInterstitialLoadFail(AdError adError) {
                mInterstitialLoadSuccess = false;
                Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message);
                mAdInterstitialManager.printLoadFailAdnInfo();
            }
        };
        mAdInterstitialManager = new AdInterstitialManager(this, interstitialLoadCallback);
    }

    /**
     * Shows only when a load has succeeded, the manager exists and the ad reports ready; the
     * listener is attached just before showing so its callbacks reach this screen.
     */
    private void showAdInterstitial() {
        if (mInterstitialLoadSuccess && mAdInterstitialManager != null) {
            if (mAdInterstitialManager.getInterstitialAd() == null || !mAdInterstitialManager.getInterstitialAd().isReady()) {
                Log.e(TAG, "当前广告不满足show的条件");
                return;
            }
            mAdInterstitialManager.getInterstitialAd().setAdInterstitialListener(interstitialListener);
            mAdInterstitialManager.getInterstitialAd().showAd(WheelActivity.this);
            mAdInterstitialManager.printShowAdInfo();
        } else {
            Log.e(TAG, "请先加载广告");
        }
    }

    /**
     * Resets both interstitial flags and requests an interstitial for the game's plaque code id; a
     * successful load then reaches onInterstitialLoad.
     */
    private void onInitAdInterstitial() {
        mInterstitialLoadSuccess = false;
        mInterstitialIsLoadedAndShow = false;

        if (mAdInterstitialManager != null) {
            mAdInterstitialManager.loadAdWithCallback(gameInfo.getAdPlaqueCodeId());
        }
    }

    /**
     * Set by a successful interstitial load, and cleared when a load starts, fails, or the ad is
     * shown or fails to show.
     */
    private boolean mInterstitialLoadSuccess;
    private boolean mInterstitialIsLoadedAndShow;

    /**
     * Returns silently when no user is logged in. It copies the game id, code id, ad type and the
     * eCPM's network, bidding and request fields into a bean, serializes it, encrypts the JSON
     * with AesUtils under a fixed key, and posts that text wrapped in the params field of a second
     * JSON object, with the saved token.
     */
    public void requestUserStatistics(String adCodeId, Integer adType, GMAdEcpmInfo bestEcpm) {
        if (!UserManager.INSTANCE.isLogin()) {
            return;
        }
        new DeviceUuidFactory(this).getUuid().toString();
        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.UserStatistics).newBuilder();

        UserStatisticsBean userStatisticsBean = new UserStatisticsBean();
        userStatisticsBean.setGameId(gameInfo.getId());
        userStatisticsBean.setAdCodeId(adCodeId);
        userStatisticsBean.setAdType(adType);
        userStatisticsBean.setAdNetworkPlatformName(bestEcpm.getAdNetworkPlatformName());
        userStatisticsBean.setAdNetworkRitId(bestEcpm.getAdNetworkRitId());
        userStatisticsBean.setReqBiddingType(bestEcpm.getReqBiddingType());
        userStatisticsBean.setRequestId(bestEcpm.getRequestId());
        // preEcpm arrives as a string: "12.5" is sent as 12.5, while an empty or null value is
        // sent as 0.0 and so never reaches Double.valueOf.
        if (StringUtils.isNotEmpty(bestEcpm.getPreEcpm())) {
            userStatisticsBean.setPreEcpm(Double.valueOf(bestEcpm.getPreEcpm()));
        } else {
            userStatisticsBean.setPreEcpm(0.0);
        }

        String params = JSON.toJSONString(userStatisticsBean);

        UserStatisticsAesBean userStatisticsAesBean = new UserStatisticsAesBean();
        userStatisticsAesBean.setParams(AesUtils.aesEncrypt(params, "YOUR_AES_KEY_16B"));
        String paramsAes = JSON.toJSONString(userStatisticsAesBean);

        MediaType JSONType = MediaType.parse("application/json;charset=UTF-8");
        Request request = new Request.Builder()
                .url(httpBuilder.build())
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .post(RequestBody.create(JSONType, paramsAes))
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseStr = response.body().string();
                if (StringUtils.isNotEmpty(responseStr)) {
                    ResponseBase responseBase = JSON.parseObject(responseStr, ResponseBase.class);
                    if (responseBase != null && responseBase.getCode().equals(ResponseConstant.ResponseSuccessCode)) {
                        UserStatisticsResultBean userStatisticsResultBean = JSON.parseObject(responseBase.getData(), UserStatisticsResultBean.class);
                        // A positive tapPrice is shown as a three-second coin alert with that
                        // amount; zero or less shows nothing.
                        if (userStatisticsResultBean != null && userStatisticsResultBean.getTapPrice() > 0) {
                            Alerter.create(WheelActivity.this)
                                    .setTitle("金币到账")
                                    .setText("恭喜您，获得金币" + userStatisticsResultBean.getTapPrice())
                                    .setBackgroundColorRes(R.color.colorAccent)
                                    .setIcon(R.drawable.icon_notify_coin)
                                    .setIconColorFilter(0) // Optional - Removes white tint
                                    .setIconSize(R.dimen.alerter_alert_min_height)
                                    .enableSwipeToDismiss()
                                    .setDuration(3000)
                                    .disableOutsideTouch()
                                    .show();
                        }
                        // When the server flags game addiction with the matching constant, the
                        // logged-in username is sent under the "game_addiction" event through both
                        // AppLog calls. A JSONException from put is printed, and the event is then
                        // sent with empty properties.
                        if (userStatisticsResultBean != null && userStatisticsResultBean.getGameAddictionEnable().intValue() == ResponseConstant.GameAddictionEnable) {
                            Log.i("是否达标", userStatisticsResultBean.getGameAddictionEnable()+"");
                            UserInfo userInfo = UserManager.INSTANCE.getUserInfo();
                            JSONObject properties = new JSONObject();
                            try {
                                properties.put("game_addiction_user_info", userInfo.getUsername());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AppLog.onEventV3("game_addiction", properties);
                            AppLog.onEvent("game_addiction", userInfo.getUsername());
                            Log.i("是否达标", "已回传给头条");
                        }
                    }
                    // The raw response is logged for every non-empty body, whatever its code.
                    Log.i("UserStatistics", responseStr);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("UserStatistics", e.getMessage());
            }
        });
    }

    /**
     * Returning false while the popup is showing drops every touch before the activity's views see
     * it, so the wheel and the back button ignore taps until the popup is dismissed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Wires the result layout: it looks up the prize whose rewardKey equals the draw's lotteryKey
     * by string equality and shows the draw's own lotteryName as the title. Submit dismisses the
     * popup and plays a rewarded video, whose verified reward leads to requestUserStatistics;
     * close only dismisses, so no video and no report follow.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_lottery_result_2) {
            TextView lotteryName = view.findViewById(R.id.lotteryName);
            ImageView btnSubmit = view.findViewById(R.id.btnSubmit);
            RewardBean rewardBean = null;
            for (RewardBean tempRewardBean : rewardBeanList) {
                if (tempRewardBean.getRewardKey().equals(userLotteryBean.getLotteryKey())) {
                    rewardBean = tempRewardBean;
                    break;
                }
            }
            getResources().getIdentifier(rewardBean.getRewardIcon(), "mipmap", getPackageName());
            lotteryName.setText(userLotteryBean.getLotteryName());
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    showRewardVideoAd();
                }
            });

            ImageView btnClose = view.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Delivered on the main thread. Actions "1" and "2" are accepted and do nothing, and any other
     * action falls through the switch unhandled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainEvent mainEvent) {
        switch (mainEvent.getAction()) {
            case "1":
                break;
            case "2":
                break;
        }
    }

    /**
     * Releases the three ad managers, dismisses the popup and cancels the stored retry timers so
     * no reload starts on this activity. isExit is set last; a showPop runnable still queued then
     * sees it and returns without building a popup.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdBannerManager != null) {
            mAdBannerManager.destroy();
        }
        if (mAdInterstitialManager != null) {
            mAdInterstitialManager.destroy();
        }
        if (mAdRewardManager != null) {
            mAdRewardManager.destroy();
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        if (rewardTimer != null) {
            rewardTimer.cancel();
        }
        isExit = true;
    }
}
