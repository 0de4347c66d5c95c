/*
 * Robolectric tests of the lucky wheel screen, reached from the main screen's btnTestAd button and
 * checked against the fake server from AppTestSupport. In the WheelSurfView stub, child 0 is the
 * ring image, child 1 the drawn sectors and child 2 the go image, and the helpers depend on that
 * order. builtWheel waits until the posted config has landed. drawWheel then replays the sector
 * drawing onto a recording canvas to learn the prize order. draw taps go, waits for the server's
 * answer and the turn, and reads the prize back from the sectors view's final rotation, so each
 * test can compare the result popup and the server's balance and reports with the sector the wheel
 * really stopped on.
 */
package com.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The lucky wheel's prizes, chances, draw, result and claim. */
public class WheelTest extends AppTestSupport {
    /**
     * Time the looper is idled after a tap so a started turn has finished and its result popup is
     * up. The refusal and logged-out tests idle the same time to show that no turn started at all.
     */
    private static final long TURN_MILLIS = 10_000;

    @Test
    public void goButtonDrawsAndTheWheelStopsOnTheDrawnPrize() {
        signIn(PHONE);
        WheelActivity wheel = openWheel();
        ViewGroup wheelView = builtWheel(wheel);
        // The ring image is set in the same posted setConfig step as the go image, so it must be
        // present once builtWheel returns.
        assertNotNull(((ImageView) wheelView.getChildAt(0)).getDrawable());
        List<String> sectors = new ArrayList<>();
        int icons = drawWheel(wheelView, sectors);
        // Wheel.onDraw draws the texts in config order, index 0 first, so this list is also the
        // sector order that draw uses to map a rotation back to a prize.
        assertEquals(List.of("10金币", "20金币", "50金币", "100金币", "谢谢参与", "5金币"), sectors);
        // One drawBitmap call per sector, so six icons for six sectors.
        assertEquals(6, icons);
        waitUntil("chances", () -> showsText(wheel.findViewById(R.id.lotteryNumTv), "您今天还有3次抽奖机会"));
        waitUntil("banner", () -> ((ViewGroup) wheel.findViewById(R.id.express)).getChildCount() > 0);

        String prize = draw(wheel, sectors);
        assertTrue(showsText(wheel.findViewById(R.id.lotteryNumTv), "您今天还有2次抽奖机会"));
        // The prize read from where the wheel stopped must equal the prize the popup announces,
        // which ties the animation's target sector to the server's result.
        assertEquals(prize, text(popupView(R.id.lotteryName)));

        click(popupView(R.id.btnClose));
        assertFalse(latestPopup().isShowing());
        click(wheel.findViewById(R.id.btnBack));
        assertTrue(wheel.isFinishing());
    }

    @Test
    public void claimShowsTheRewardedAdAndCreditsTheCoins() {
        signIn(PHONE);
        WheelActivity wheel = openWheel();
        ViewGroup wheelView = builtWheel(wheel);
        List<String> sectors = new ArrayList<>();
        drawWheel(wheelView, sectors);
        waitUntil("chances", () -> showsText(wheel.findViewById(R.id.lotteryNumTv), "您今天还有3次抽奖机会"));

        draw(wheel, sectors);
        click(popupView(R.id.btnClose));
        assertFalse(latestPopup().isShowing());
        // Closing the popup with btnClose is a refusal. After a second of idling, neither a
        // statistics report nor a balance change may have reached the server.
        idleFor(1000);
        assertTrue(server.statisticsReports().isEmpty());
        assertEquals(0.0, server.balance(PHONE), 0);

        // The second draw is claimed with btnSubmit. That shows the rewarded ad, and only then
        // does the server credit the coins and get one encrypted report for the reward ad code.
        draw(wheel, sectors);
        click(popupView(R.id.btnSubmit));
        assertFalse(latestPopup().isShowing());
        waitUntil("coin alert", () -> showsText(wheel.getWindow().getDecorView(), "恭喜您，获得金币10.0"));
        assertEquals(10.0, server.balance(PHONE), 0);
        assertEquals(1, server.statisticsReports().size());
        JSONObject report = server.statisticsReports().get(0);
        assertTrue(report.getBooleanValue("encrypted"));
        assertEquals("reward-001", report.getString("adCodeId"));
    }

    @Test
    public void noChancesLeftIsRefusedAndTheWheelStaysStill() {
        signIn(PHONE);
        server.setLotteryChances(PHONE, 0);
        WheelActivity wheel = openWheel();
        ViewGroup wheelView = builtWheel(wheel);
        waitUntil("chances", () -> showsText(wheel.findViewById(R.id.lotteryNumTv), "您今天还有0次抽奖机会"));
        // Child 2 is the go image, whose click is the only thing that calls rotateBefore.
        click(wheelView.getChildAt(2));
        waitUntil("refusal", () -> "今日抽奖次数已用完".equals(toast()));
        idleFor(TURN_MILLIS);
        // An unchanged rotation of 0 on the sectors view means startRotate never ran.
        assertEquals(0f, wheelView.getChildAt(1).getRotation(), 0);
        assertNull(latestPopup());
    }

    @Test
    public void loggedOutGoButtonSendsNothing() {
        WheelActivity wheel = openWheel();
        ViewGroup wheelView = builtWheel(wheel);
        // While logged out, a popup (the one current on opening) is already the latest. The
        // assertSame checks below prove that the tap opened no new popup or dialog.
        PopupWindow loginPopup = latestPopup();
        Dialog before = ShadowDialog.getLatestDialog();
        click(wheelView.getChildAt(2));
        idleFor(TURN_MILLIS);
        assertSame(before, ShadowDialog.getLatestDialog());
        assertEquals(0f, wheelView.getChildAt(1).getRotation(), 0);
        assertSame(loginPopup, latestPopup());
        assertFalse(wheel.isFinishing());
    }

    private WheelActivity openWheel() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.btnTestAd));
        return next(main, WheelActivity.class);
    }

    private static ViewGroup builtWheel(WheelActivity wheel) {
        ViewGroup wheelView = wheel.findViewById(R.id.wheelSurfView1);
        // The go image's drawable is set only inside setConfig's posted runnable, so a non-null
        // drawable means config is in place. Without it, Wheel.onDraw would return early and draw
        // nothing.
        waitUntil("wheel built", () -> ((ImageView) wheelView.getChildAt(2)).getDrawable() != null);
        return wheelView;
    }

    /** Taps go, lets the wheel turn, and returns the prize of the sector it stopped under the pointer. */
    private String draw(WheelActivity wheel, List<String> sectors) {
        ViewGroup wheelView = wheel.findViewById(R.id.wheelSurfView1);
        // The chances text is captured before the tap; its change is the sign that the server
        // answered the draw.
        String chances = text(wheel.findViewById(R.id.lotteryNumTv));
        PopupWindow before = latestPopup();
        click(wheelView.getChildAt(2));
        waitUntil("draw answered", () -> !chances.equals(text(wheel.findViewById(R.id.lotteryNumTv))));
        idleFor(TURN_MILLIS);
        // The popup must be a new one, not one left over from an earlier draw, and it must be
        // showing.
        assertTrue(latestPopup() != before && latestPopup().isShowing());
        // The stub stops at -(360 * minTimes + (position - 1) * sweep). Negating and taking % 360
        // leaves (position - 1) * sweep. With 6 sectors the sweep is 60, so position 4 leaves 180,
        // round(180 / 60) = 3, and the prize is sectors[3], "100金币".
        float turned = -wheelView.getChildAt(1).getRotation() % 360;
        // Math.round absorbs float error in the rotation, and % size folds a rounded-up full turn
        // (index 6) back to sector 0.
        int sector = Math.round(turned / (360f / sectors.size())) % sectors.size();
        return sectors.get(sector);
    }

    /** Draws the wheel's sectors on a recording canvas: collects the texts, returns the icon count. */
    private static int drawWheel(ViewGroup wheelView, List<String> texts) {
        View sectorView = wheelView.getChildAt(1);
        // A one-element array so the anonymous Canvas subclass can count into a final local.
        int[] icons = {0};
        // The bitmap only backs the canvas. drawArc is not overridden and paints into it, while
        // texts and icons are intercepted.
        Canvas canvas = new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                icons[0]++;
            }
        };
        // draw() runs the sectors view's onDraw against the recording canvas. That onDraw uses the
        // view's own size, not the bitmap's.
        sectorView.draw(canvas);
        return icons[0];
    }
}
