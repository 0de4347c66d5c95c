package com.just.agentweb;

/** Stand-in for AgentWeb's JsInterfaceHolder (library not served by any registry). */
public interface JsInterfaceHolder {

    void addJavaObject(String name, Object obj);
}
