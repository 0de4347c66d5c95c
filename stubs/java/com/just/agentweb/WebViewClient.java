package com.just.agentweb;

/** Stand-in for AgentWeb's WebViewClient (library not served by any registry). */
public class WebViewClient extends android.webkit.WebViewClient {
}
