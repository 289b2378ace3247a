package com.teltenex.myapplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.http.URL;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/** Shared set-up of the tests: the back-end stand-in on 127.0.0.1 and the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        System.setProperty("teltenex.server", StandInServer.start());
        System.setProperty("teltenex.weather", StandInServer.weather());
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for the given time, so that replies still on their way are handled. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static int phones;

    /** A phone number (login name) no other test uses. */
    public static String phone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + phones++) % 100000000);
    }

    /** Posts a form straight to the back-end stand-in and returns its JSON answer. */
    public static JSONObject post(String url, String... kv) throws Exception {
        FormBody.Builder b = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) b.add(kv[i], kv[i + 1]);
        try (okhttp3.Response r = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).post(b.build()).build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /** The HTTP status of a GET of the address. */
    public static int status(String url) throws Exception {
        try (okhttp3.Response r = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            return r.code();
        }
    }

    /** Registers a user on the stand-in and returns its id. */
    public static String newUser(String phone) throws Exception {
        post(URL.REGIST, "loginname", phone, "password", "abc123");
        return post(URL.LOGIN_INFO, "loginname", phone, "password", "abc123").get("object").toString();
    }

    /** Marks the user as logged in, the way Login_Infor_activity stores it. */
    public static void loggedIn(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("log", 0).edit()
                .putBoolean("logined", true).putString("userid", userId).commit();
    }

    /** Every shown text under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
