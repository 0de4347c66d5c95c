package com.just.agentweb;

/** Stand-in for AgentWeb's WebChromeClient (library not served by any registry). */
public class WebChromeClient extends android.webkit.WebChromeClient {
}
