/*
 * Runs the launch sequence: load the game settings, get privacy consent on first run, show a
 * notice for three seconds, try a splash ad, then open MainActivity. onCreate starts the settings
 * request, whose result fills gameInfo. The first window focus opens the privacy popup, or goes
 * straight to the notice when consent was already given, and agreeing stores the flag, initializes
 * the ad manager and starts the notice timer. Ad errors, timeouts, skips and the ad's end call
 * countdown, which opens MainActivity three seconds later.
 */
package com.game.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.game.activity.databinding.ActivitySplashBinding;
import com.game.base.ResponseBase;
import com.game.base.ResponseConstant;
import com.game.bean.Game;
import com.game.common.GameConstant;
import com.game.config.GMAdManagerHolder;
import com.game.event.MainEvent;
import com.game.manage.MMKVHelper;
import com.game.widget.CommonPopup;

import dev.utils.app.toast.ToastUtils;
import dev.utils.common.StringUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class SplashActivity extends AppCompatActivity implements CommonPopup.ViewInterface {
    private static final String TAG = "SplashActivity";
    private ActivitySplashBinding binding;
    /**
     * Privacy popup, kept so a repeated call does not stack another popup and so onDestroy can
     * dismiss it.
     */
    private CommonPopup popupWindow;
    ProgressDialog progressDialog;
    /**
     * Filled by the settings request; it stays null when that request fails or returns an error
     * code, and initAdSplash then skips the ad.
     */
    Game gameInfo;
    /**
     * Set true in onStop; onResume reads it to restart the notice after the user has left and come
     * back.
     */
    Boolean mForceGoMain = false;
    Boolean mFocusHandled = false;
    /**
     * Holds only the latest Timer; showAddicted and countdown each replace it, so onDestroy
     * cancels only the most recent one.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        requestGameInfo();
    }

    /**
     * This runs every time the window gains focus, but only the first gain leads on. The popup is
     * shown only once the window has focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !mFocusHandled) {
            mFocusHandled = true;
            showPrivacy(binding.splashParent);
        }
    }

    /**
     * Shows the notice view for three seconds, then hides it and starts the ad load. The TimerTask
     * runs on the timer's background thread, so the view work is passed to runOnUiThread.
     */
    private void showAddicted() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.splashAddicted.setVisibility(View.GONE);
                        initAdSplash();
                    }
                });
            }
        };
        timer.schedule(task, 3000);
    }

    /**
     * Opens MainActivity and finishes this activity three seconds after it is called.
     */
    private void countdown() {
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                SplashActivity.this.finish();
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
            }
        };
        timer.schedule(task, 3000);
    }

    /**
     * Loads the bundled privacy page into the popup's WebView and wires its two buttons.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_webview) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

            WebView webView = view.findViewById(R.id.webView);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);

            // The page is read from the app's assets folder.
            webView.loadUrl("file:///android_asset/privacy.html");

            TextView privacyDeny = view.findViewById(R.id.privacy_deny);
            TextView privacyAgree = view.findViewById(R.id.privacy_agree);
            privacyAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Consent is recorded first, so later launches and onResume skip the popup.
                    MMKVHelper.Companion.setAppFirstRun(false);
                    // The ad manager is initialized here, after consent and before the notice
                    // timer leads on to the ad load.
                    GMAdManagerHolder.init(SplashActivity.this);
                    popupWindow.dismiss();
                    showAddicted();
                }
            });
            privacyDeny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining only shows a toast and leaves the popup open, so the flow cannot
                    // go on without consent.
                    ToastUtils.showShort("不同意将无法使用我们的服务");
                }
            });
        }
    }

    private void initRangersAppLog() {
        InitConfig config = new InitConfig(GameConstant.RangersAppLogAppId, GameConstant.RangersAppLogChannel);
        config.setUriConfig(0);

        config.setLogger((msg, th) -> Log.d(TAG, msg, th));
        config.setEnablePlay(true);

        config.setAbEnable(false);
        config.setAutoStart(true);
        AppLog.setEncryptAndCompress(true);
        AppLog.init(this, config);
    }

    /**
     * Returning users skip the popup and go straight to the notice. Otherwise the popup is built
     * at 80 percent of the container width and 40 percent of its height, so 1080 by 1920 gives 864
     * by 768, and it is shown centred and raised by 100 pixels.
     */
    private void showPrivacy(View view) {
        if (!MMKVHelper.Companion.getAppFirstRun()) {
            showAddicted();
            return;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                popupWindow = new CommonPopup.Builder(SplashActivity.this)
                        .setView(R.layout.popup_webview)
                        .setWidthAndHeight((int) (binding.container.getWidth() * 0.8f), (int) (binding.container.getHeight() * 0.4f))
                        .setAnimationStyle(R.style.PopWinAnimStyle)
                        .setViewOnclickListener(SplashActivity.this)
                        .setBackGroundLevel(0.6f)
                        .setOutsideTouchable(false)
                        .create();
                popupWindow.setFocusable(false);
                popupWindow.showAtLocation(view, Gravity.CENTER, 0, -100);
            }
        });
    }

    /**
     * Dismisses the popup and cancels the latest timer, so its pending task does not run after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Fetches the game settings by gameKey, sending no authorization header. Success stores the
     * parsed data in gameInfo and posts MainEvent "5"; an error code only shows the server
     * message. The ad step reads gameInfo whenever its timer fires, so a reply that has not
     * arrived by then leaves it null and the ad is skipped.
     */
    public void requestGameInfo() {
        progressDialog = ProgressDialog.show(this, "", "加载中...", true);

        OkHttpClient client = new OkHttpClient.Builder().build();
        HttpUrl.Builder httpBuilder = HttpUrl.parse(GameConstant.GameInfoUrl).newBuilder();
        httpBuilder.addQueryParameter("gameKey", GameConstant.GameKey);
        Request request = new Request.Builder()
                .url(httpBuilder.build())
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
                        gameInfo = JSON.parseObject(responseBase.getData(), Game.class);
                        Log.i("GameInfo", JSON.toJSONString(gameInfo));
                        EventBus.getDefault().post(new MainEvent("5"));
                    } else {
                        ToastUtils.showShort(responseBase.getMsg());
                    }
                }
            }
        });
    }


    /**
     * Needs gameInfo with a non-empty open-screen code id; without one it goes straight to
     * countdown. The ad slot takes the ad container's current width and height, and the 3000
     * passed last to loadSplashAd is the load timeout in milliseconds.
     */
    private void initAdSplash() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);

        if (gameInfo != null && !StringUtils.isEmpty(gameInfo.getAdOpenScreenVideoCodeId())) {
            String openScreenVideoCodeId = gameInfo.getAdOpenScreenVideoCodeId();
            Log.d("phh", openScreenVideoCodeId);
            adNative.loadSplashAd(new AdSlot.Builder()
                    .setCodeId(openScreenVideoCodeId)
                    .setImageAcceptedSize(binding.splashAdContainer.getWidth(), binding.splashAdContainer.getHeight())
                    .setExpressViewAcceptedSize(binding.splashAdContainer.getWidth(), binding.splashAdContainer.getHeight())
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build(), new TTAdNative.SplashAdListener() {

                @Override
                public void onError(int code, String message) {
                    Log.d("phh", "onError:" + code + ":" + message);
                    countdown();
                }

                @Override
                public void onTimeout() {
                    Log.d("phh", "onTimeout");
                    countdown();
                }

                @Override
                public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                    Log.d("phh", "success");
                    if (ttSplashAd == null) {
                        return;
                    }
                    //获取SplashView
                    View view = ttSplashAd.getSplashView();
                    FrameLayout adContainer = binding.splashAdContainer;
                    // The ad view is added only while the activity is not finishing; when there is
                    // no view or the activity is finishing, the flow moves on to MainActivity.
                    if (view != null && !SplashActivity.this.isFinishing()) {
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    } else {
                        countdown();
                    }
                    // A skip and the end of the ad's time both lead to MainActivity; a click or a
                    // show only writes a log line.
                    ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                            Log.d("phh", "onAdClicked");
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                            Log.d("phh", "onAdShow");
                        }

                        @Override
                        public void onAdSkip() {
                            Log.d("phh", "onAdSkip");
                            countdown();
                        }

                        @Override
                        public void onAdTimeOver() {
                            Log.d("phh", "onAdTimeOver");
                            countdown();
                        }
                    });
                }
            }, 3000);
        } else {
            Log.d("phh", "gameInfo == null || StringUtils.isEmpty(gameInfo.getAdOpenScreenVideoCodeId())");
            countdown();
        }
    }

    @Override
    protected void onResume() {
        // Once the activity has been stopped, every later resume after the privacy consent restarts
        // the notice timer, which leads to the ad load and then to MainActivity.
        if (mForceGoMain && !MMKVHelper.Companion.getAppFirstRun()) {
            showAddicted();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }
}
