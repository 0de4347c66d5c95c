/*
 * Covers the user centre opened from the main screen: profile fields, refresh, log out, real-name
 * verification, coin transfer and the progress HUD, plus a Parcel round trip of UserInfo. Tests
 * seed users and balances on the test server, sign in, and sometimes edit the stored UserInfo
 * through storeUser. That editing shows which values a screen takes from storage and which from a
 * fresh server fetch. The main field keeps the main screen opened by a test or by openUserCentre,
 * because some outcomes, such as log out, are checked on it after the user centre has closed.
 */
package com.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Parcel;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.bumptech.glide.request.Request;
import com.game.bean.UserInfo;
import com.game.manage.UserManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/** The user centre (profile, log out, real name, coin transfer) and the progress HUD. */
public class MineTest extends AppTestSupport {
    /**
     * A second phone used as the transfer recipient. The server knows this user only after
     * server.login(OTHER), so the refusal test leaves it unknown on purpose.
     */
    private static final String OTHER = "13900000002";
    /**
     * An 18-character card number. Cutting it to 17 characters makes it invalid in
     * assertRealNameChecks.
     */
    private static final String CARD = "110101199001011234";

    private MainActivity main;

    @Test
    public void userCentreShowsTheProfileRefreshesAndCloses() {
        server.login(PHONE);
        server.setBalance(PHONE, 88.5);
        signIn(PHONE);
        // The stored name is made stale on purpose; the wait below proves that opening the main
        // screen replaces it with the server's name.
        storeUser(user -> user.setName("旧名"));
        main = openMain();
        waitUntil("main's profile refresh", () -> "用户0001".equals(text(main.findViewById(R.id.username))));
        // These two values are written only to storage, and the user centre must show them as
        // stored (30.0 and 5.0) before any refresh.
        storeUser(user -> {
            user.setExchangeGoodsPrice(30);
            user.setFreezeAccount(5);
        });
        click(main.findViewById(R.id.btnUserCenter));
        MineActivity mine = next(main, MineActivity.class);

        assertEquals("用户0001", text(mine.findViewById(R.id.username)));
        assertEquals("账号:" + PHONE, text(mine.findViewById(R.id.phone)));
        // Amounts are shown as doubles are printed, so 88.5 stays 88.5 while 120 becomes 120.0.
        assertEquals("88.5", text(mine.findViewById(R.id.account)));
        assertEquals("30.0", text(mine.findViewById(R.id.hasChange)));
        assertEquals("5.0", text(mine.findViewById(R.id.freezeAccount)));
        // Glide keeps its request in the view's tag. Waiting for it to complete and checking its
        // model proves that the avatar came from the server's imageUrl.
        Request avatar = (Request) mine.findViewById(R.id.imvUserAvatar).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        waitUntil("avatar loaded", avatar::isComplete);
        assertTrue(avatar.toString().contains("model=" + server.user(PHONE).getString("imageUrl")));

        server.setBalance(PHONE, 120);
        click(mine.findViewById(R.id.btnRefresh));
        waitUntil("refreshed balance", () -> "120.0".equals(text(mine.findViewById(R.id.account))));
        // After the refresh the exchange price shows 0.0, so the refresh replaces the stored user
        // with the server's data instead of keeping the locally set 30.
        assertEquals("0.0", text(mine.findViewById(R.id.hasChange)));

        click(mine.findViewById(R.id.btnBack));
        assertTrue(mine.isFinishing());
    }

    @Test
    public void logOutAsksFirstThenSignsOutAndMainShowsTheLogin() {
        signIn(PHONE);
        MineActivity mine = openUserCentre();

        click(mine.findViewById(R.id.btnLoginExit));
        // Declining keeps the session and the screen. Only the confirming answer clears the token
        // to an empty string, finishes the user centre and makes the main screen show the login
        // popup again.
        click(dialogButton("下次吧"));
        assertTrue(UserManager.INSTANCE.isLogin());
        assertFalse(mine.isFinishing());

        click(mine.findViewById(R.id.btnLoginExit));
        click(dialogButton("一定要退"));
        assertFalse(UserManager.INSTANCE.isLogin());
        assertEquals("", UserManager.INSTANCE.getToken());
        assertTrue(mine.isFinishing());
        assertEquals("尚未登录！", text(main.findViewById(R.id.username)));
        assertTrue(latestPopup().isShowing());
        assertNotNull(popupView(R.id.btnLogin));
    }

    @Test
    public void realNameFromTheMainScreen() {
        signIn(PHONE);
        main = openMain();

        click(main.findViewById(R.id.userRealName));
        submitRealName("张三", CARD);
        // The verified toast follows a server round trip, so the test waits for it. The server
        // must then record the name, the card and the enabled flag, and the local UserInfo must
        // record the flag.
        waitUntil("verified toast", () -> "已实名认证！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.user(PHONE).getIntValue("realnameEnable"));
        assertEquals("张三", server.user(PHONE).getString("realName"));
        assertEquals(CARD, server.user(PHONE).getString("cardNo"));
        assertEquals(1, UserManager.INSTANCE.getUserInfo().getRealnameEnable());

        // A second attempt after verification must only toast and open no new popup.
        PopupWindow before = latestPopup();
        click(main.findViewById(R.id.userRealName));
        assertEquals("已经实名认证过了！", toast());
        assertSame(before, latestPopup());
    }

    @Test
    public void realNameFromTheUserCentreClosesItsPopup() {
        signIn(PHONE);
        MineActivity mine = openUserCentre();

        click(mine.findViewById(R.id.btnRealName));
        PopupWindow popup = latestPopup();
        submitRealName("张三", CARD);
        waitUntil("verified toast", () -> "已实名认证！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.user(PHONE).getIntValue("realnameEnable"));
        // When started from the user centre, a successful verification also dismisses the
        // real-name popup.
        assertFalse(popup.isShowing());

        click(mine.findViewById(R.id.btnRealName));
        assertEquals("已经实名认证过了！", toast());
        assertSame(popup, latestPopup());
    }

    @Test
    public void realNameChecksNameAndCardOnBothScreens() {
        signIn(PHONE);
        main = openMain();
        click(main.findViewById(R.id.userRealName));
        assertRealNameChecks();
        // The main screen's form is dismissed first, so the second round of checks runs on the
        // user centre's own popup.
        latestPopup().dismiss();
        click(main.findViewById(R.id.btnUserCenter));
        MineActivity mine = next(main, MineActivity.class);
        click(mine.findViewById(R.id.btnRealName));
        assertRealNameChecks();
    }

    @Test
    public void zeroBalanceRefusesTheTransfer() {
        signIn(PHONE);
        MineActivity mine = openUserCentre();
        PopupWindow before = latestPopup();

        // With the default zero balance, the transfer button only toasts and opens no popup.
        click(mine.findViewById(R.id.btnTransfer));
        assertEquals("抱歉,余额为零!", toast());
        assertSame(before, latestPopup());
    }

    @Test
    public void transferMovesTheCoinsAndRefreshesTheProfile() {
        server.login(OTHER);
        server.login(PHONE);
        server.setBalance(PHONE, 100);
        signIn(PHONE);
        MineActivity mine = openUserCentre();

        click(mine.findViewById(R.id.btnTransfer));
        // Opening a transfer first shows an interstitial ad, which is observed through the
        // MineActivity log tag.
        assertTrue("interstitial shown", ShadowLog.getLogsForTag("MineActivity").stream()
                .anyMatch(log -> log.msg.equals("onInterstitialShow")));
        assertEquals("当前余额:100.0", text(popupView(R.id.exchangeValue)));
        // Tapping the balance line fills the amount box with the whole balance.
        click(popupView(R.id.exchangeValue));
        assertEquals("100.0", text(popupView(R.id.edtMoney)));

        type(popupView(R.id.edtPhone), OTHER);
        type(popupView(R.id.edtMoney), "30");
        PopupWindow popup = latestPopup();
        click(popupView(R.id.btnSubmit));
        waitUntil("transfer toast", () -> "转移成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Both sides are checked exactly: 100 − 30 leaves 70 with the sender and 30 reaches the
        // recipient. The popup then closes and the screen refreshes to 70.0.
        assertEquals(70.0, server.balance(PHONE), 0);
        assertEquals(30.0, server.balance(OTHER), 0);
        assertFalse(popup.isShowing());
        waitUntil("refreshed balance", () -> "70.0".equals(text(mine.findViewById(R.id.account))));
    }

    @Test
    public void transferChecksTheInputAndShowsTheServersRefusal() {
        server.login(PHONE);
        server.setBalance(PHONE, 100);
        signIn(PHONE);
        MineActivity mine = openUserCentre();
        click(mine.findViewById(R.id.btnTransfer));
        PopupWindow popup = latestPopup();

        // Local checks, in order: the phone format, not the signed-in phone, a non-empty amount,
        // and an amount above zero. A lone dot also counts as not above zero.
        assertTransferRefused("1390000", "30", "请输入正确手机号");
        assertTransferRefused(PHONE, "30", "无法转移给自己");
        assertTransferRefused(OTHER, "", "请输入金币");
        assertTransferRefused(OTHER, "0", "金币要大于零");
        assertTransferRefused(OTHER, ".", "金币要大于零");

        // Valid input for a phone the server does not know gets past the local checks. The
        // server's refusal is shown as a toast, while the popup stays open and the balance is
        // untouched.
        type(popupView(R.id.edtPhone), OTHER);
        type(popupView(R.id.edtMoney), "30");
        click(popupView(R.id.btnSubmit));
        waitUntil("refusal toast", () -> "接收用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(popup.isShowing());
        assertEquals(100.0, server.balance(PHONE), 0);
    }

    @Test
    public void userInfoKeepsCardRealNameAndFrozenCoinsThroughAParcel() {
        UserInfo user = new UserInfo();
        user.setCardNo(CARD);
        user.setRealnameEnable(1);
        user.setFreezeAccount(5);
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes the CREATOR read what was just written; without it,
        // reading would start at the end of the data.
        parcel.setDataPosition(0);
        UserInfo back = UserInfo.CREATOR.createFromParcel(parcel);
        assertEquals(CARD, back.getCardNo());
        assertEquals(1, back.getRealnameEnable());
        assertEquals(5.0, back.getFreezeAccount(), 0);
    }

    @Test
    public void progressHudShowsAndHides() {
        signIn(PHONE);
        MineActivity mine = openUserCentre();
        // Clears any HUD left by opening the screens, so the dialog found below is the one shown
        // here.
        mine.dismissKProgressHUDDialog();

        mine.showKProgressHUDDialog("加载中");
        idle();
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // The HUD uses the platform's message and progress ids with an indeterminate bar. After
        // dismissal, the same dialog object must no longer be showing.
        assertEquals("加载中", text(hud.findViewById(android.R.id.message)));
        assertTrue(((ProgressBar) hud.findViewById(android.R.id.progress)).isIndeterminate());

        mine.dismissKProgressHUDDialog();
        idle();
        assertFalse(hud.isShowing());
    }

    private MineActivity openUserCentre() {
        // Also stores the main screen in main, which the log-out test reads after the user centre
        // finishes.
        main = openMain();
        click(main.findViewById(R.id.btnUserCenter));
        return next(main, MineActivity.class);
    }

    private static void storeUser(Consumer<UserInfo> change) {
        // Reads the stored user, changes it and writes it back, so that screens reading storage
        // see the change.
        UserInfo user = UserManager.INSTANCE.getUserInfo();
        change.accept(user);
        UserManager.INSTANCE.setUserInfo(user);
    }

    private static Button dialogButton(String label) {
        // Looks up the label on both the positive and the negative button, so the tests do not
        // depend on which side each answer sits. It fails if the dialog is hidden or no button
        // matches.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            if (button != null && label.equals(button.getText().toString())) {
                return button;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static void submitRealName(String name, String card) {
        // Fills in the real-name form of the latest popup and submits it.
        type(popupView(R.id.edtRealName), name);
        type(popupView(R.id.edtCardNo), card);
        click(popupView(R.id.btnRealName));
    }

    private void assertRealNameChecks() {
        // An empty name fails first, then a 17-character card fails with a valid name. In both
        // cases the popup stays open.
        submitRealName("", CARD);
        assertEquals("请输入正确的真实姓名", toast());
        submitRealName("张三", CARD.substring(0, 17));
        assertEquals("请输入正确的身份证号码", toast());
        assertTrue(latestPopup().isShowing());
    }

    private static void assertTransferRefused(String phone, String money, String message) {
        // Fills in the open transfer popup and submits it, expecting the given toast immediately,
        // which means the check ran before any request was sent.
        type(popupView(R.id.edtPhone), phone);
        type(popupView(R.id.edtMoney), money);
        click(popupView(R.id.btnSubmit));
        assertEquals(message, toast());
    }
}
