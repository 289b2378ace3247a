// Stand-in for SMSSDK (cn.smssdk), the SMS verification-code service. A plain stand-in: each
// requested code is random and "sent" only as a log line (tag "SMSSDK", "code for <phone>: <code>");
// a submitted code is right when it is the last one sent to that phone. Results reach the
// registered handlers on a background thread.
package cn.smssdk;

import android.content.Context;
import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SMSSDK {
    public static final int RESULT_COMPLETE = -1;
    private static final int RESULT_ERROR = 0;
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();
    /** One background thread, so handlers hear of events in the order they happened. */
    private static final Executor reporter = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "SMSSDK");
        t.setDaemon(true);
        return t;
    });

    /** The stand-in talks to no service, so the app key and secret are not needed. */
    public static void initSDK(Context context, String appKey, String appSecret) {
    }

    public static void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        lastCodes.put(phone, code);
        Log.i("SMSSDK", "code for " + phone + ": " + code);
        report(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
    }

    public static void submitVerificationCode(String country, String phone, String code) {
        if (code != null && code.equals(lastCodes.get(phone))) {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
        } else {
            report(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR,
                    new IllegalArgumentException("wrong verification code for " + phone));
        }
    }

    private static void report(final int event, final int result, final Object data) {
        reporter.execute(() -> {
            for (EventHandler h : handlers) h.afterEvent(event, result, data);
        });
    }
}
