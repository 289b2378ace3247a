/*
 * Wraps one shared AsyncHttpClient in static helpers that send a POST, with or without form
 * parameters, and hand the response to the given handler asynchronously.
 */
package com.teltenex.myapplication.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class Request {
    /**
     * Every caller shares this one client, so any setting changed on it applies to all requests.
     */
    public static AsyncHttpClient asyncHttpClient=new AsyncHttpClient();
    public static void postParams(String URL, RequestParams params, AsyncHttpResponseHandler asyncHttpResponseHandler){
        asyncHttpClient.post(URL,params,asyncHttpResponseHandler);
    }
    public static void postNoParams(String URL,AsyncHttpResponseHandler asyncHttpResponseHandler){
        asyncHttpClient.post(URL, asyncHttpResponseHandler);
    }
}
