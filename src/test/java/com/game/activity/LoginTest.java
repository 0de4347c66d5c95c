/*
 * Exercises the login popup that the main screen shows when no user is stored: phone and code
 * entry, the resend countdown, the agreement tick and the server round trip that stores the token
 * and user in UserManager. Other tests start already signed in through signIn, then expire every
 * token on the test server to check that both the main screen and the user centre sign out. Codes,
 * names and tokens are read back from the server rather than hard-coded, so the server is the
 * single source for the expected values.
 */
package com.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.game.device.DeviceUuidFactory;
import com.game.manage.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Phone login, the privacy page from the login popup, session expiry. */
public class LoginTest extends AppTestSupport {

    @Test
    public void loginFromThePopupShowsTheUserAndSurvivesARestart() {
        MainActivity main = launch(MainActivity.class, new Intent());
        assertEquals("尚未登录！", text(main.findViewById(R.id.username)));
        // With no stored user, the main screen opens the login popup straight away.
        PopupWindow login = latestPopup();
        assertTrue(login.isShowing());

        type(popupView(R.id.edtPhone), PHONE);
        View getCode = popupView(R.id.txvGetCode);
        click(getCode);
        // Once the code is sent, the label becomes a 60s countdown and the button stays disabled.
        // One simulated second gives 59s, and sixty more bring back the original label and
        // re-enable the button.
        waitUntil("code sent", () -> server.lastCode(PHONE) != null && "60s".equals(text(getCode)));
        assertFalse(getCode.isEnabled());
        idleFor(1000);
        assertEquals("59s", text(getCode));
        idleFor(60000);
        assertEquals("获取验证码", text(getCode));
        assertTrue(getCode.isEnabled());

        // The agreement must be ticked before submitting; otherwise the form only toasts, as the
        // next test shows.
        click(popupView(R.id.imvCheckAgreement));
        type(popupView(R.id.edtSmscode), server.lastCode(PHONE));
        click(popupView(R.id.btnLogin));
        waitUntil("logged in", () -> UserManager.INSTANCE.isLogin() && !login.isShowing());
        waitUntil("toast", () -> "登录成功！".equals(toast()));
        String name = server.user(PHONE).getString("name");
        assertEquals(server.user(PHONE).getString("token"), UserManager.INSTANCE.getToken());
        assertEquals(name, UserManager.INSTANCE.getUserInfo().getName());
        // The login request must carry the device UUID from DeviceUuidFactory, which the server
        // records on the user.
        assertEquals(new DeviceUuidFactory(main).getUuid().toString(), server.user(PHONE).getString("deviceId"));
        // The username label is checked only after focus returns, because that is when the main
        // screen shows the new name.
        refocus(main);
        assertEquals(name, text(main.findViewById(R.id.username)));

        // After destroying and relaunching, the stored login must survive. The name shows at once,
        // latestPopup is still the old login popup, and the user is fetched again, so the balance
        // of 88 set in between reaches getSigninAccount.
        controllerOf(main).pause().stop().destroy();
        server.setBalance(PHONE, 88);
        MainActivity restarted = launch(MainActivity.class, new Intent());
        assertEquals(name, text(restarted.findViewById(R.id.username)));
        assertSame(login, latestPopup());
        waitUntil("user refreshed", () -> UserManager.INSTANCE.getUserInfo().getSigninAccount() == 88);
        assertTrue(UserManager.INSTANCE.isLogin());
    }

    @Test
    public void loginFormChecksPhoneCodeAndAgreement() {
        launch(MainActivity.class, new Intent());
        View getCode = popupView(R.id.txvGetCode);
        View login = popupView(R.id.btnLogin);

        // Seven digits are not a valid phone number, so both buttons refuse with the same toast.
        type(popupView(R.id.edtPhone), "1380000");
        type(popupView(R.id.edtSmscode), "123456");
        // A sent request would show a new dialog, so comparing the latest dialog before and after
        // proves that invalid input never reaches the server.
        Dialog before = ShadowDialog.getLatestDialog();
        assertEquals("请输入正确手机号", toastOnClick(getCode));
        assertEquals("请输入正确手机号", toastOnClick(login));
        assertSame("nothing was sent", before, ShadowDialog.getLatestDialog());

        type(popupView(R.id.edtPhone), PHONE);
        // Checks run in order: phone, then a six-digit code, then the agreement. A five-digit code
        // is refused before the unticked agreement is reported.
        type(popupView(R.id.edtSmscode), "12345");
        assertEquals("请输入正确验证码", toastOnClick(login));
        type(popupView(R.id.edtSmscode), "123456");
        assertEquals("请先勾选用户协议和隐私政策！", toastOnClick(login));
        assertSame("nothing was sent", before, ShadowDialog.getLatestDialog());

        click(getCode);
        waitUntil("code sent", () -> server.lastCode(PHONE) != null);
        click(popupView(R.id.imvCheckAgreement));
        // Types a code that is guaranteed to differ from the one sent, so the server rejects the
        // login. The popup stays up and no user is stored.
        type(popupView(R.id.edtSmscode), server.lastCode(PHONE).equals("000000") ? "111111" : "000000");
        click(login);
        Dialog loggingIn = ShadowDialog.getLatestDialog();
        waitUntil("login answered", () -> !loggingIn.isShowing());
        assertFalse(UserManager.INSTANCE.isLogin());
        assertTrue(latestPopup().isShowing());
    }

    @Test
    public void privacyLinkOpensThePrivacyPageOverTheLoginPopup() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent());
        PopupWindow login = latestPopup();

        click(popupView(R.id.privacyBtn));
        // The privacy page opens as a second popup stacked on the login popup, which stays
        // showing.
        PopupWindow privacy = latestPopup();
        assertNotSame(login, privacy);
        assertTrue(privacy.isShowing());
        assertTrue(login.isShowing());
        WebView page = privacy.getContentView().findViewById(R.id.webView);
        assertNotNull(page);
        assertEquals("file:///android_asset/privacy.html", shadowOf(page).getLastLoadedUrl());
        // Opening the asset proves that privacy.html is actually packaged, which the recorded URL
        // alone does not show.
        main.getAssets().open("privacy.html").close();
    }

    @Test
    public void mainScreenSignsOutWhenTheTokenExpires() {
        signIn(PHONE);
        String name = server.user(PHONE).getString("name");
        MainActivity main = openMain();
        assertEquals(name, text(main.findViewById(R.id.username)));

        // expireAll invalidates every token on the server. On refocus, the rejected token must
        // sign the user out, bring back the login popup and reset the name label.
        server.expireAll();
        refocus(main);
        waitUntil("signed out", () -> !UserManager.INSTANCE.isLogin());
        waitUntil("login popup", () -> latestPopup() != null && latestPopup().isShowing());
        assertNotNull(popupView(R.id.edtPhone));
        assertEquals("尚未登录！", text(main.findViewById(R.id.username)));
    }

    @Test
    public void userCentreRefreshSignsOutAndClosesWhenTheTokenExpires() {
        signIn(PHONE);
        MainActivity main = openMain();
        click(main.findViewById(R.id.btnUserCenter));
        MineActivity mine = next(main, MineActivity.class);

        server.expireAll();
        // A refresh rejected for an expired token must both clear the login and finish the user
        // centre.
        click(mine.findViewById(R.id.btnRefresh));
        waitUntil("user centre closed", mine::isFinishing);
        assertFalse(UserManager.INSTANCE.isLogin());
    }

    private static String toastOnClick(View view) {
        // Resetting the recorded toasts first means the returned text comes from this click alone,
        // not from an earlier identical message.
        ShadowToast.reset();
        click(view);
        return toast();
    }
}
