/*
 * Starts the splash screen from the real launcher intent and follows it through privacy consent,
 * the anti-addiction notice and the splash ad to the hand-off to the main screen. It then checks
 * the offline notice for a paused game and the device report the main screen sends to the test
 * server. Consent and the login popup persist from one launch to the next, so the first test
 * launches a second time within the same test to check both. The md5 helper recomputes the hashed
 * identifiers independently, so the report is checked against values the app did not compute.
 */
package com.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.game.server.GameApiServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Privacy consent, anti-addiction notice, splash ad, main screen; offline notice; device report. */
public class LaunchTest extends AppTestSupport {

    @Test
    public void firstLaunchAgreedReachesTheMainScreenAndTheNextLaunchAsksNoMore() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, launcherIntent());
        // The privacy popup is the first popup shown. It hosts a WebView on the bundled asset
        // page, and the anti-addiction notice stays visible behind it.
        PopupWindow privacy = latestPopup();
        assertTrue(privacy.isShowing());
        WebView page = (WebView) popupView(R.id.webView);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        View notice = splash.findViewById(R.id.splash_addicted);
        assertTrue(notice.isShown());

        // Agreeing closes the popup at once, but the notice hides and the ad appears only later,
        // so those two are waited for rather than asserted directly.
        click(popupView(R.id.privacy_agree));
        assertFalse(privacy.isShowing());
        waitUntil("notice hidden", () -> notice.getVisibility() == View.GONE);
        ViewGroup adSlot = splash.findViewById(R.id.splash_adContainer);
        waitUntil("splash ad", () -> showsText(adSlot, "广告"));

        // Three seconds of simulated time let the splash finish its ad stay. awaitNext then
        // expects the main screen to be started while the splash is finishing.
        idleFor(3000);
        MainActivity main = awaitNext(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(main.isFinishing());

        // The main screen's popup is kept here. If the second launch showed the privacy popup
        // again, latestPopup would return a different window and the assertSame below would fail.
        PopupWindow loginPopup = latestPopup();
        SplashActivity again = launch(SplashActivity.class, launcherIntent());
        refocus(again);
        assertSame(loginPopup, latestPopup());
        View noticeAgain = again.findViewById(R.id.splash_addicted);
        waitUntil("notice hidden on the next launch", () -> noticeAgain.getVisibility() == View.GONE);
        ViewGroup adSlotAgain = again.findViewById(R.id.splash_adContainer);
        waitUntil("splash ad on the next launch", () -> showsText(adSlotAgain, "广告"));
        idleFor(3000);
        awaitNext(again, MainActivity.class);
        // A real-time pause gives a late duplicate start time to appear. Once awaitNext has taken
        // the first started activity, the null check proves the second splash started only one
        // main screen.
        Thread.sleep(500);
        assertNull("a second main screen", shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void declinedPrivacyOnlyToastsAndKeepsThePopup() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, launcherIntent());
        PopupWindow privacy = latestPopup();

        click(popupView(R.id.privacy_deny));

        assertEquals("不同意将无法使用我们的服务", toast());
        assertTrue(privacy.isShowing());
        assertTrue(splash.findViewById(R.id.splash_addicted).isShown());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Focus coming back, or leaving the app and coming back, does not pass the popup either.
        refocus(splash);
        // Going through the full pause, stop, restart and resume cycle, and then waiting past the
        // three-second splash delay, checks that neither a lifecycle path nor a timer gets past
        // the unanswered popup.
        controllerOf(splash).pause().stop().restart().resume();
        Thread.sleep(3500);
        idle();
        assertTrue(privacy.isShowing());
        assertTrue(splash.findViewById(R.id.splash_addicted).isShown());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void pausedGameShowsTheOfflineNoticeAndARunningOneNone() {
        // The first opening uses the server's default status and must show no popup, which proves
        // the notice is not shown unconditionally. setGameStatus(1) then makes the second opening
        // show it.
        signIn(PHONE);
        MainActivity running = openMain();
        assertNull(latestPopup());
        close(running);

        server.setGameStatus(1);
        openMain();
        waitUntil("offline notice", () -> latestPopup() != null && latestPopup().isShowing());
        assertEquals("快乐地牢", text(popupView(R.id.txvGameTitle)));
        assertEquals("抱歉，该游戏已暂停服务！", text(popupView(R.id.txvGameTips)));
    }

    @Test
    public void mainScreenReportsTheDeviceOnceGameInfoArrives() {
        // No sign-in comes first, so the report is triggered by the game info alone. The count of
        // exactly one after idling proves it is not sent twice.
        launch(MainActivity.class, new Intent());
        waitUntil("device report", () -> !server.growthReports().isEmpty());
        idle();

        assertEquals(1, server.growthReports().size());
        JSONObject report = server.growthReports().get(0);
        assertEquals(GameApiServer.GAME_ID, report.getLongValue("gameId"));
        assertEquals(Build.BRAND, report.getString("deviceBrand"));
        assertEquals(Build.MODEL, report.getString("model"));
        String androidId = Settings.Secure.getString(
                RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The expected androidId is null whenever the platform returns null or an empty string, so
        // an empty id must not reach the report as a value.
        assertEquals(androidId == null || androidId.isEmpty() ? null : androidId, report.getString("androidId"));
        // For each identifier, an absent value means its Md5 key must be absent too. A present
        // value must be non-empty and paired with its lowercase hex MD5.
        for (String id : new String[]{"imei", "androidId", "oaid"}) {
            String value = report.getString(id);
            if (value == null) {
                assertFalse(id + "Md5 without " + id, report.containsKey(id + "Md5"));
            } else {
                assertFalse(value.isEmpty());
                assertEquals(md5(value), report.getString(id + "Md5"));
            }
        }
    }

    /**
     * Taking the package manager's launch intent also checks that the manifest declares
     * SplashActivity as the launcher.
     */
    private static Intent launcherIntent() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(intent);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void close(Activity activity) {
        // Destroys the activity and then idles, so its teardown runs before the next main screen
        // opens.
        controllerOf(activity).pause().stop().destroy();
        idle();
    }

    private static String md5(String text) {
        try {
            // BigInteger(1, …) reads the digest as unsigned, and %032x pads the result back to 32
            // hex digits. For example, a digest whose first byte is 0x0a would otherwise lose its
            // leading zero.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
