/*
 * Gson target for a reply that carries only a code and a message.
 */
package com.lanronix.bean;

public class ADV {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
