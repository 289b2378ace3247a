// Stand-in for OkHttpUtils, the HTTP wrapper (com.zhy.http.okhttp) the app calls: post() sends a
// form (multipart when a file is added), get() sends the params as a query string; the work is
// done by okhttp3 and the answer is handed to the StringCallback on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * post() and get() both return this one Builder type here, whereas the library's post() and get()
 * return separate PostFormBuilder and GetBuilder classes; every request also goes through the
 * single default OkHttpClient held in CLIENT, with no way to swap it.
 */
public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Builder post() {
        return new Builder(true);
    }

    public static Builder get() {
        return new Builder(false);
    }

    public static class Builder {
        private final boolean post;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();
        private final List<MultipartBody.Part> files = new ArrayList<>();

        Builder(boolean post) {
            this.post = post;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** A null value is sent as an empty string. */
        public Builder addParams(String key, String value) {
            params.put(key, value == null ? "" : value);
            return this;
        }

        public Builder addFile(String name, String fileName, File file) {
            String type = URLConnection.guessContentTypeFromName(fileName);
            files.add(MultipartBody.Part.createFormData(name, fileName, RequestBody.create(
                    MediaType.parse(type == null ? "application/octet-stream" : type), file)));
            return this;
        }

        public RequestCall build() {
            Request.Builder rb = new Request.Builder();
            if (!post) {
                HttpUrl.Builder ub = HttpUrl.get(url).newBuilder();
                for (Map.Entry<String, String> p : params.entrySet()) ub.addQueryParameter(p.getKey(), p.getValue());
                return new RequestCall(rb.url(ub.build()).build());
            }
            RequestBody body;
            if (files.isEmpty()) {
                FormBody.Builder fb = new FormBody.Builder();
                for (Map.Entry<String, String> p : params.entrySet()) fb.add(p.getKey(), p.getValue());
                body = fb.build();
            } else {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> p : params.entrySet()) mb.addFormDataPart(p.getKey(), p.getValue());
                for (MultipartBody.Part f : files) mb.addPart(f);
                body = mb.build();
            }
            return new RequestCall(rb.url(url).post(body).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Sends the request in the background; the callback runs on the main thread. */
        public void execute(final StringCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(request, e));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        final String body = response.body().string();
                        if (response.isSuccessful()) {
                            main.post(() -> callback.onResponse(body));
                        } else {
                            onFailure(call, new IOException("HTTP " + response.code() + " from " + request.url()));
                        }
                    } catch (IOException e) {
                        onFailure(call, e);
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
