/*
 * Base class for the screen tests. Before each test it starts a GameApiServer and points the app
 * at it through a system property; after each test it closes every activity it launched. launch,
 * next and awaitNext record each ActivityController so that controllerOf and teardown can find it
 * later. The main looper runs only when idled, so each interaction is followed by idle(), and
 * results that arrive from network threads are awaited by polling in waitUntil. Seeding helpers
 * either call the server object directly or send HTTP requests with the token that signIn stores
 * in UserManager.
 */
package com.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.game.bean.UserInfo;
import com.game.manage.UserManager;
import com.game.server.GameApiServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app's screens under Robolectric against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * The user most tests sign in as. addAddress always reads back this user's addresses, whoever
     * is signed in.
     */
    protected static final String PHONE = "13800000001";
    protected GameApiServer server;
    /**
     * Every controller launched during the test, in launch order, so that controllerOf can look
     * one up and closeScreens can take them all down.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() {
        server = GameApiServer.start(0);
        server.reset();
        // GameConstant reads the API root once, when it is first loaded.
        System.setProperty("game.api.root", server.apiRoot());
    }

    @After
    public void closeScreens() {
        // Each screen goes through pause, stop and destroy. A screen the test already destroyed
        // throws here; that error is ignored so the remaining screens still close.
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed
            }
        }
        // Runs whatever the destruction posted to the main looper before the next test starts.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run, as timers and animations need. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (network answers come from other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        // At most 1000 rounds of idle plus a 20 ms sleep, about 20 seconds in all. Idling each
        // round delivers callbacks that other threads posted to the main looper while the thread
        // slept.
        for (int i = 0; i < 1000; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        // As on a device, the shown window then gains focus (Robolectric's setup() leaves that out).
        controller.setup().windowFocusChanged(true);
        // Runs the work the screen posted during creation before the caller inspects it.
        idle();
        return controller.get();
    }

    protected <T extends Activity> ActivityController<T> controllerOf(T activity) {
        for (ActivityController<?> controller : controllers) {
            // Matches by identity, so only an activity started through launch is found; anything
            // else is an error in the test.
            if (controller.get() == activity) {
                @SuppressWarnings("unchecked")
                ActivityController<T> found = (ActivityController<T>) controller;
                return found;
            }
        }
        throw new AssertionError("not launched here: " + activity);
    }

    /** The window gets its focus back, as it does on a device when a focusable popup closes. */
    protected void refocus(Activity activity) {
        controllerOf(activity).windowFocusChanged(false).windowFocusChanged(true);
        idle();
    }

    /** Opens the screen that the given one started, from the intent it gave. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // opened only once. The class check catches a caller that expects the wrong screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Waits for the screen the given one starts (some start from a timer thread). */
    protected <T extends Activity> T awaitNext(Activity from, Class<T> type) {
        Intent[] intent = new Intent[1];
        // The assignment inside the condition keeps the polled intent, because the call that
        // returns it also removes it.
        waitUntil(type.getSimpleName() + " started", () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return launch(type, intent[0]);
    }

    /** Logs a user in on the stand-in and stores the session as the login screen does. */
    protected JSONObject signIn(String phone) {
        JSONObject user = server.login(phone);
        UserInfo userInfo = JSON.parseObject(user.toJSONString(), UserInfo.class);
        // The token set here is what post() later sends as the authorization header.
        UserManager.INSTANCE.setToken(userInfo.getToken());
        UserManager.INSTANCE.setUserInfo(userInfo);
        return user;
    }

    /** The main screen of a logged-in user, with game info and the rewarded ad loaded. */
    protected MainActivity openMain() {
        MainActivity main = launch(MainActivity.class, new Intent());
        // The main screen counts as ready once a WebView has been added to its container; the
        // extra idle runs whatever was posted after that.
        waitUntil("game page", () -> webView(main) != null);
        idle();
        return main;
    }

    /**
     * Returns the first WebView child of the container, or null while none has been added.
     */
    protected static android.webkit.WebView webView(MainActivity main) {
        ViewGroup container = main.findViewById(R.id.container);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof android.webkit.WebView) {
                return (android.webkit.WebView) container.getChildAt(i);
            }
        }
        return null;
    }

    /** Sends a POST to the stand-in's API with the session token, as the app does. */
    protected void post(String path, String json) {
        Request request = new Request.Builder()
                .url(server.apiRoot() + path)
                .addHeader("authorization", UserManager.INSTANCE.getToken())
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json))
                .build();
        // A new OkHttpClient is built for each call, and the call is synchronous, so the data is
        // on the server when post returns.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any reply code other than "0" fails the test, so a seeding step cannot fail
            // silently.
            assertEquals("0", JSON.parseObject(response.body().string()).getString("code"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Adds an address of the signed-in user on the stand-in; returns its id. */
    protected String addAddress(String name, String tel, String address, boolean isDefault) {
        JSONObject body = new JSONObject();
        body.put("receiveName", name);
        body.put("receiveTel", tel);
        body.put("receiveAddress", address);
        body.put("defaultStatus", isDefault ? 1 : 0);
        post("address", body.toJSONString());
        List<JSONObject> stored = server.addresses(PHONE);
        // The new address is taken to be the last one stored for PHONE, so the returned id is
        // right only while PHONE is the signed-in user.
        return stored.get(stored.size() - 1).getString("id");
    }

    protected static PopupWindow latestPopup() {
        // The popup most recently shown by any screen of the application, or null if none has been
        // shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected static View popupView(int id) {
        PopupWindow popup = latestPopup();
        assertNotNull("no popup", popup);
        return popup.getContentView().findViewById(id);
    }

    /**
     * setText replaces the whole text at once and notifies any TextWatcher on the field.
     */
    protected static void type(View editText, String text) {
        ((TextView) editText).setText(text);
    }

    protected static void click(View view) {
        // performClick runs the click listener synchronously; idle then runs anything the listener
        // posted to the main looper.
        view.performClick();
        idle();
    }

    protected static String toast() {
        idle();
        // Returns the latest toast shown during the test, which can be one from an earlier step if
        // nothing has been shown since.
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Whether some TextView under the view shows exactly this text. */
    protected static boolean showsText(View view, String text) {
        // A TextView that matches but is not shown (it or an ancestor hidden, or not attached)
        // returns false.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        // Searches the children depth-first, and the first match that is shown ends the search.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
