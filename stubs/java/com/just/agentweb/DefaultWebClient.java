package com.just.agentweb;

/** Stand-in for AgentWeb's DefaultWebClient (library not served by any registry): only its enum. */
public final class DefaultWebClient {

    /**
     * Only ASK here; the library's enum has more ways.
     */
    public enum OpenOtherPageWays { ASK }
}
