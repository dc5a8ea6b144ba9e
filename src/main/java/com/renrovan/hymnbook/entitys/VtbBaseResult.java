package com.renrovan.hymnbook.entitys;

/** The server's envelope: code 10000 means data holds the answer. */
public class VtbBaseResult {
    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Object getData() {
        return data;
    }
}
