package com.teltenex.myapplication.mobile;

/**
 * Envelope of every server reply: success flag, message and the untyped payload. Callers turn
 * object back into JSON and parse it again into the type they expect.
 */
public class ReturnsMobile {
    private boolean success;
    private String message;
    private Object object;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
