/*
 * Base activity for the app's screens: it ties each instance to EventBus for its lifetime, reports
 * pause and resume to AppLog, signs the user out on an expired-token event and offers a spinner
 * HUD.
 */
package com.game.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.applog.AppLog;
import com.game.event.TokenEvent;
import com.game.manage.UserManager;
import com.game.widget.KProgress.KProgressHUD;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity {
    KProgressHUD hud;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so subclass @Subscribe handlers receive
        // events even while the screen is in the background. The TokenEvent handler below gives
        // every subclass the subscriber method that EventBus registration requires.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppLog.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenEvent event) {
        String action = event.getAction();
        switch (action){
            case "1":
                // Every live subclass receives this event, so all of them close, and signOut runs
                // once for each open screen.
                UserManager.INSTANCE.signOut();
                finish();
                break;
        }
    }

    public void showKProgressHUDDialog(String label){
        hud= KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(label).show();
    }

    /**
     * Does nothing when no HUD has been shown or the HUD is already closed.
     */
    public void dismissKProgressHUDDialog(){
        if (hud!=null&&hud.isShowing()){
            hud.dismiss();
        }
    }
}
