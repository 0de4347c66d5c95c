/*
 * Drives the game page's JavaScript bridge by calling invoke_native on a separate thread. It then
 * follows the red-packet popups through to the server's statistics report, the coin credit and the
 * anti-addiction events recorded by AppLog. GMMediationAdSdk's test load error makes ad loads fail
 * when a test needs that, and it is reset after every test. The last test opens the app info
 * screen, which lists the package, name, version and recorded ad error.
 */
package com.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.bytedance.applog.AppLog;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.game.server.GameApiServer;
import com.game.utils.ErrorUtils;

import org.junit.After;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

/** The red-packet reward from the game page, and the app info page. */
public class RewardTest extends AppTestSupport {

    @After
    public void restoreAdLoads() {
        // The load error is static, so leaving it set would make ad loads fail in later tests.
        GMMediationAdSdk.setTestLoadError(null);
    }

    @Test
    public void redPacketFromTheGamePageCreditsTheCoins() {
        signIn(PHONE);
        // The tap price is what the reward credits. The balance goes from 0 to 12.5, and the alert
        // shows the same amount.
        server.setTapPrice(12.5);
        MainActivity main = openMain();
        // Earlier events are cleared, so the count of two below covers only this reward.
        AppLog.sentEvents().clear();

        // showAd with data 1 opens the result popup. Its red-packet button leads to a second
        // popup, whose get button claims the reward.
        pageCalls(main, "showAd", "1");
        click(popupView(R.id.btnRedpacket));
        click(popupView(R.id.btnRedpacketGet));
        assertFalse(latestPopup().isShowing());

        waitUntil("statistics report", () -> !server.statisticsReports().isEmpty());
        JSONObject report = server.statisticsReports().get(0);
        // The report must arrive encrypted and name the reward ad code as both the code id and the
        // network id.
        assertTrue(report.getBooleanValue("encrypted"));
        assertEquals(GameApiServer.GAME_ID, report.getLongValue("gameId"));
        assertEquals("reward-001", report.getString("adCodeId"));
        assertEquals(1, report.getIntValue("adType"));
        assertEquals("reward-001", report.getString("adNetworkRitId"));
        assertEquals(12.5, server.balance(PHONE), 0.001);
        waitUntil("coin alert", () -> showsText(main.getWindow().getDecorView(), "恭喜您，获得金币12.5"));
        waitUntil("anti-addiction events", () -> addictionEvents().size() == 2);
        // There are exactly two anti-addiction events: one carrying the phone in a JSON property
        // and one carrying the plain phone.
        assertEquals(List.of("game_addiction {\"game_addiction_user_info\":\"" + PHONE + "\"}",
                "game_addiction " + PHONE), addictionEvents());
    }

    @Test
    public void popupClosersOnlyCloseAndOtherPageCallsDoNothing() {
        signIn(PHONE);
        MainActivity main = openMain();

        // Only showAd with data 1 does anything. Other data, empty or null values, and other call
        // types open no popup.
        pageCalls(main, "showAd", "2");
        pageCalls(main, "showAd", "");
        pageCalls(main, "showAd", null);
        pageCalls(main, "share", "1");
        pageCalls(main, "", "1");
        pageCalls(main, null, "1");
        assertNull(latestPopup());

        pageCalls(main, "showAd", "1");
        PopupWindow result = latestPopup();
        click(popupView(R.id.btnClose));
        assertFalse(result.isShowing());
        assertSame(result, latestPopup());

        pageCalls(main, "showAd", "1");
        click(popupView(R.id.btnRedpacket));
        PopupWindow levelPass = latestPopup();
        // Closing either popup only hides it. No further popup opens, no report is sent and
        // nothing is credited.
        click(popupView(R.id.btnClose));
        assertFalse(levelPass.isShowing());
        assertSame(levelPass, latestPopup());
        idle();
        assertTrue(server.statisticsReports().isEmpty());
        assertEquals(0, server.balance(PHONE), 0.001);
    }

    @Test
    public void callBeforeTheAdHasLoadedShowsNothingAndStartsALoad() {
        signIn(PHONE);
        // The failed first load leaves no ad ready. The first call therefore shows nothing but
        // starts a new load, which succeeds now that the error is cleared, so the second call
        // shows the popup.
        GMMediationAdSdk.setTestLoadError(new AdError(40001, "无广告填充"));
        MainActivity main = openMain();
        GMMediationAdSdk.setTestLoadError(null);

        pageCalls(main, "showAd", "1");
        assertNull(latestPopup());

        pageCalls(main, "showAd", "1");
        assertTrue(latestPopup().isShowing());
        assertTrue(popupView(R.id.btnRedpacket).isShown());
    }

    @Test
    public void fiveAvatarTapsOpenTheAppInfo() {
        // One process here runs many tests; a fresh app has no recorded ad error.
        ErrorUtils.INSTANCE.setAdError(null);
        signIn(PHONE);
        MainActivity main = openMain();
        // The wheel screen's failing ad load records its error in ErrorUtils, and the app info
        // page later lists it as code and message.
        GMMediationAdSdk.setTestLoadError(new AdError(40001, "无广告填充"));
        click(main.findViewById(R.id.btnTestAd));
        WheelActivity wheel = next(main, WheelActivity.class);
        waitUntil("wheel's ad load failed", () -> ErrorUtils.INSTANCE.getAdError() != null);
        click(wheel.findViewById(R.id.btnBack));

        // Four taps start nothing; only the fifth opens AppInfo.
        for (int i = 0; i < 4; i++) {
            click(main.findViewById(R.id.imvUserAvatar));
        }
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main.findViewById(R.id.imvUserAvatar));

        AppInfo info = next(main, AppInfo.class);
        // The info lines are the package, name, version and recorded ad error, joined by newlines.
        assertEquals("com.game.activity;\nname: 欢乐地牢;\nversion: 2.6;\n40001: 无广告填充",
                text(info.findViewById(R.id.app_tvInfo)));
    }

    /** The page's bridge call, made on another thread as the WebView's JavaBridge thread does. */
    private static void pageCalls(MainActivity main, String type, String data) {
        AndroidInterfaceWeb bridge = (AndroidInterfaceWeb) shadowOf(webView(main)).getJavascriptInterface("slifeJsAgent");
        Thread bridgeThread = new Thread(() -> bridge.invoke_native(type, data), "JavaBridge");
        bridgeThread.start();
        try {
            // join waits for the bridge call to end, and idle then runs whatever it posted to the
            // main looper, so callers can assert right after this method returns.
            bridgeThread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    private static List<String> addictionEvents() {
        // Renders each game_addiction event as text, so the whole list can be compared in one
        // assertion.
        return AppLog.sentEvents().stream().filter(e -> e.name.equals("game_addiction"))
                .map(AppLog.Event::toString).collect(Collectors.toList());
    }
}
