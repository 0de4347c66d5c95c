/*
 * Opens every screen the way the app does: the splash from the launcher intent, and each other
 * screen by clicking in its caller. For each one it checks that the screen is not finishing and
 * that a key view is bound and attached to its window. The order follows the navigation: main to
 * the user centre, the wheel and app info, then the user centre to the address list, the address
 * editor and the first goods item.
 */
package com.game.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Every screen opens from the intent its caller gives it. */
public class ScreensTest extends AppTestSupport {

    @Test
    public void everyScreenOpensFromItsCaller() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launcher);
        assertOpen(launch(SplashActivity.class, launcher), R.id.splash_adContainer);

        signIn(PHONE);
        MainActivity main = openMain();
        assertOpen(main, R.id.topLayout);

        click(main.findViewById(R.id.btnUserCenter));
        MineActivity mine = next(main, MineActivity.class);
        assertOpen(mine, R.id.rvList1);
        click(main.findViewById(R.id.btnTestAd));
        assertOpen(next(main, WheelActivity.class), R.id.wheelSurfView1);
        // Five avatar taps are needed, because fewer open nothing.
        for (int i = 0; i < 5; i++) {
            click(main.findViewById(R.id.imvUserAvatar));
        }
        assertOpen(next(main, AppInfo.class), R.id.app_tvInfo);

        click(mine.findViewById(R.id.btnAddress));
        AddressActivity address = next(mine, AddressActivity.class);
        assertOpen(address, R.id.rlList);
        click(address.findViewById(R.id.btnAdd));
        assertOpen(next(address, AddressEditActivity.class), R.id.etName);

        // The goods list fills after the screen opens, so the test waits for a first child before
        // clicking it.
        waitUntil("goods list", () -> ((RecyclerView) mine.findViewById(R.id.rvList1)).getChildCount() > 0);
        click(((RecyclerView) mine.findViewById(R.id.rvList1)).getChildAt(0));
        GoodsActivity goods = next(mine, GoodsActivity.class);
        assertOpen(goods, R.id.btnSave);
    }

    private static void assertOpen(Activity activity, int viewId) {
        // Finding the view only proves it is in the layout; the attached check also proves the
        // screen's window actually shows it.
        assertFalse(activity.getClass().getSimpleName() + " finished", activity.isFinishing());
        assertNotNull(activity.getClass().getSimpleName() + " bound", activity.findViewById(viewId));
        assertTrue(activity.findViewById(viewId).isAttachedToWindow());
    }
}
