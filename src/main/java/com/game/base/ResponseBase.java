/*
 * Holds one parsed API reply with no checks; a reply that lacks a key leaves that field null, and
 * its getter then returns null.
 */
package com.game.base;

/**
 * The API's JSON envelope {code, msg, data}. fastjson stores a numeric code as its text and an
 * object or array data as its JSON text, so callers re-parse data themselves.
 */
public class ResponseBase {
    private String code;
    private String msg;
    private String data;

    /**
     * The public no-argument constructor lets JSON binding create the object and fill it through
     * the setters.
     */
    public ResponseBase() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
