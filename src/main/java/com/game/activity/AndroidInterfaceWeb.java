/*
 * Bridge object for JavaScript in a web page: invoke_native receives a method name and a data
 * string, logs both, and for "showAd" only hands the data to the WebJsInterfaceCallback given to
 * the constructor.
 */
package com.game.activity;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

import dev.utils.common.StringUtils;

public class AndroidInterfaceWeb {
    private AgentWeb agent;
    private Activity activity;
    private String TAG="AndroidInterfaceWeb";
    private WebJsInterfaceCallback interfaceCallback;
    public AndroidInterfaceWeb(AgentWeb agent, Activity activity,WebJsInterfaceCallback interfaceCallback) {
        this.agent = agent;
        this.activity=activity;
        this.interfaceCallback=interfaceCallback;
    }

    //webView开放给js哪几个方法调用
    @JavascriptInterface
    public void invoke_native(String type,String data){
        Log.i(TAG,"method="+type+";params="+data);
        // A null or empty type, an unknown type or a missing callback is dropped without error.
        // Android runs bridge methods on a WebView background thread, so showAd is called on that
        // thread too.
        if (StringUtils.isNotEmpty(type)){
            switch (type){
                case "showAd":
                    if (interfaceCallback!=null){
                        interfaceCallback.showAd(data);
                    }
                    break;
            }
        }
    }

    //js调用原生方法的回调接口
    public interface WebJsInterfaceCallback {
        void showAd(String data);
    }
}
