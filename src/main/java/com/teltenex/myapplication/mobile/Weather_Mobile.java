package com.teltenex.myapplication.mobile;

/**
 * Reply of the weather service: msg is "success" when result holds the list of Mobile_weather.
 */
public class Weather_Mobile {
    private String msg;
    private Object result;

    public String getMsg() {
        return msg;
    }

    public Object getResult() {
        return result;
    }
}
