package com.solvelor.smartpeace.gathersx.eventbus;

/**
 * An EventBus message: a code saying what happened and a text.
 */
public class MessageEvent {
    private final int code;
    private final String msg;

    public MessageEvent(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
