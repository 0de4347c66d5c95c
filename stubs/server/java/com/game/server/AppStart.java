package com.game.server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import com.game.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start command (README: mvn test -Dtest=AppStart). Stand-in for a device: Robolectric hosts
 * the app, launched from its launcher intent against the API stand-in, and each screen it reaches
 * is printed. As on a device, a shown window gains focus (Robolectric's setup() leaves that out).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        GameApiServer server = GameApiServer.start(0);
        System.setProperty("game.api.root", server.apiRoot());
        System.out.println("API stand-in: " + server.apiRoot());

        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().windowFocusChanged(true).get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        PopupWindow privacy = run(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        System.out.println("Popup: privacy notice; tapping 同意");
        privacy.getContentView().findViewById(R.id.privacy_agree).performClick();

        Intent next = run(() -> {
            // idleFor moves Robolectric's fake clock 200 ms ahead at once instead of waiting as a
            // device would.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Robolectric only records this intent and starts nothing, so the next activity is
            // built by hand below.
            return shadowOf(splash).getNextStartedActivity();
        });
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().windowFocusChanged(true).get();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        PopupWindow login = run(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup != privacy && popup.isShowing() ? popup : null;
        });
        System.out.println("Popup: login (" + (login.getContentView().findViewById(R.id.btnLogin) != null) + ")");
        android.webkit.WebView page = run(() -> {
            android.view.ViewGroup container = main.findViewById(R.id.container);
            return container.getChildCount() > 0 && container.getChildAt(0) instanceof android.webkit.WebView
                    ? (android.webkit.WebView) container.getChildAt(0) : null;
        });
        // Robolectric's WebView only records the URL; no page is fetched or run, unlike on a
        // device.
        System.out.println("Game page: " + shadowOf(page).getLastLoadedUrl());
        server.stop();
    }

    /** Idles the main looper until the step gives a value (network and timers run on other threads). */
    private static <T> T run(java.util.concurrent.Callable<T> step) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = step.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the app stopped before the next screen");
    }
}
