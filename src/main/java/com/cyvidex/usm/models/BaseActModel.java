package com.cyvidex.usm.models;

/**
 * Common part of every server reply: {"code":200,"msg":"...","data":...}. Any code other than 200
 * is an error, explained by msg.
 */
public class BaseActModel {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isOk() {
        return code == 200;
    }
}
