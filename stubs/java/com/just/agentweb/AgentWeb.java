/*
 * Adds the object with no check; the library first checks that it has methods marked
 * @JavascriptInterface.
 */
package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Stand-in for the AgentWeb library (not served by any registry): the builder puts a plain
 * WebView into the given parent with the given clients and loads the URL.
 */
public class AgentWeb {

    public enum SecurityType { DEFAULT_CHECK }

    public interface AgentWebSettings {
        WebSettings getWebSettings();
    }

    private final WebView webView;

    private AgentWeb(WebView webView) {
        this.webView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    public AgentWebSettings getAgentWebSettings() {
        return webView::getSettings;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        // Adds the object with no check; the library first checks that it has methods marked
        // @JavascriptInterface.
        return (name, obj) -> webView.addJavascriptInterface(obj, name);
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    public class WebLifeCycle {

        public void onPause() {
            webView.onPause();
        }

        public void onResume() {
            webView.onResume();
        }

        public void onDestroy() {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
        }
    }

    public static class Builder {

        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private android.webkit.WebViewClient webViewClient;
        private android.webkit.WebChromeClient webChromeClient;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /**
         * Adds no indicator here; the library's default indicator is a progress bar over the page.
         */
        public Builder useDefaultIndicator() {
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient client) {
            webChromeClient = client;
            return this;
        }

        public Builder setWebViewClient(WebViewClient client) {
            webViewClient = client;
            return this;
        }

        /** The stand-in shows no error page. */
        public Builder setMainFrameErrorView(int layoutId, int clickId) {
            return this;
        }

        public Builder setSecurityType(SecurityType type) {
            return this;
        }

        /**
         * Ignored here; with ASK the library asks the user before opening a link in another app.
         */
        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            return this;
        }

        public Builder interceptUnkownUrl() {
            return this;
        }

        public AgentWeb createAgentWeb() {
            WebView webView = new WebView(activity);
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            parent.addView(webView, layoutParams);
            return new AgentWeb(webView);
        }
    }
}
