// Stand-in for the StringCallback of the OkHttpUtils HTTP wrapper (com.zhy.http.okhttp): the app's
// answer handler; both methods are called on the Android main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Request;

public abstract class StringCallback {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
