/*
 * Launches the main screen with an empty intent, waits until its WebView exists, and then checks
 * three things. The page loaded must be the game page on the local test server's port, the
 * slifeJsAgent bridge must be an AndroidInterfaceWeb, and JavaScript must be enabled.
 */
package com.game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

/** The main screen opens the game's page from the game info. */
public class GamePageTest extends AppTestSupport {

    @Test
    public void mainScreenLoadsTheGamePageWithItsBridge() {
        MainActivity main = launch(MainActivity.class, new Intent());
        waitUntil("game page", () -> webView(main) != null);
        WebView page = webView(main);
        assertEquals("http://127.0.0.1:" + server.port() + "/game/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getJavascriptInterface("slifeJsAgent") instanceof AndroidInterfaceWeb);
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
