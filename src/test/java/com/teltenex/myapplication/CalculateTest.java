/*
 * Drives the solar-yield calculator through Robolectric. The 测算 tab and the standalone
 * CalculateActivity are filled step by step, and each missing field is checked by the toast its
 * submit button produces. The result screens are then checked for their figures, share text and
 * onward links. The static helpers text, type, check and region are also used by InstallTest,
 * which fills the same kind of form. calculateTab opens the tab inside MainActivity and returns
 * the fragment's view. heldReplies keeps the app's HTTP client busy with one held request, so a
 * test can close screens before their answers arrive and then let the queued answers land.
 */
package com.teltenex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.activity.CalculateFragment.CalculateActivity;
import com.teltenex.myapplication.activity.CalculateFragment.CalculationResult;
import com.teltenex.myapplication.activity.CalculateFragment.Calculationesult_all;
import com.teltenex.myapplication.activity.CalculateFragment.InstallToMe;
import com.teltenex.myapplication.activity.CalculateFragment.RegionSelection;
import com.teltenex.myapplication.activity.WebViewIn;
import com.teltenex.myapplication.fragment.Calculate_Fragment;
import com.teltenex.myapplication.http.URL;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class CalculateTest extends AppTest {
    /**
     * Reads the text of the TextView with that id anywhere under v; an id whose view is not a
     * TextView fails with ClassCastException.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Sets the whole text in one step rather than by key events, so a watcher on the field sees a
     * value such as "." as a single change.
     */
    static void type(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    /**
     * Asserts that one click on go shows exactly one new toast, with the given text; taking the
     * count before the click keeps toasts left by earlier steps from matching.
     */
    static void check(View go, String toast) {
        int n = ShadowToast.shownToastCount();
        go.performClick();
        assertEquals(n + 1, ShadowToast.shownToastCount());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the region row, checks that RegionSelection was started, then answers that request as
     * RegionSelection would, with result code 2 and the three names under the keys Provice, City
     * and District. The form must then show them joined by spaces, e.g. "江苏省 南京市 玄武区".
     */
    static void region(Activity host, View form, String p, String c, String d) {
        form.findViewById(R.id.relativeLayout).performClick();
        Intent req = shadowOf(host).getNextStartedActivity();
        assertEquals(RegionSelection.class.getName(), req.getComponent().getClassName());
        shadowOf(host).receiveResult(req, 2, new Intent().putExtra("Provice", p).putExtra("City", c).putExtra("District", d));
        assertEquals(p + " " + c + " " + d, text(form, R.id.measure_adr));
    }

    /**
     * Clicks the second child of the bottom tab bar and returns the view of the Calculate_Fragment
     * the fragment manager then holds; it fails if there is none.
     */
    static View calculateTab(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(1).performClick();
        waitFor("tab", () -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Calculate_Fragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Calculate_Fragment");
    }

    // The 测算 tab's checks in order, surplus mode -> CalculationResult figures, share, 敬请期待, 马上安装
    @Test
    public void surplusFromTab() throws Exception {
        MainActivity main = startMain();
        View f = calculateTab(main), go = f.findViewById(R.id.sub_ins);
        // Each check gets the toast for the first field still missing, so the order of checks here
        // is region, roof, access mode, capacity, price.
        check(go, "请选择您所在的区域");
        region(main, f, "江苏省", "南京市", "玄武区");
        check(go, "请选择屋顶类型");
        f.findViewById(R.id.CementRoof).performClick();
        check(go, "请选择上网方式");
        f.findViewById(R.id.SurplusInternet).performClick();
        check(go, "请选择装机容量");
        // Capacity 5 from the preset button; together with price 0.5 it is the input to the
        // figures asserted below.
        f.findViewById(R.id.five).performClick();
        check(go, "请填写家庭用电价格");
        type(f, R.id.editText, "0.5");
        go.performClick();
        // Submitting in surplus mode opens CalculationResult; its figures arrive later, and
        // se_xiala turning visible marks that they have been shown.
        CalculationResult r = next(main, CalculationResult.class);
        waitFor("figures", () -> r.findViewById(R.id.se_xiala).getVisibility() == View.VISIBLE);
        View v = r.getWindow().getDecorView();
        assertEquals("1150.00", text(v, R.id.hours_all));
        // Annual generation is capacity times hours: 5 × 1150.00 = 5750.00.
        assertEquals("5750.00", text(v, R.id.annualGeneratingCapacity));
        assertEquals("0.2", text(v, R.id.provincePrice));
        assertEquals("0.1", text(v, R.id.cityPrice));
        assertEquals("0.5", text(v, R.id.electricityPrice));
        // The sell price row is read through the parent of tv_number_sell, so its label and value
        // are compared together.
        assertEquals(List.of("卖电价格(元/度)", "0.391"), texts((View) v.findViewById(R.id.tv_number_sell).getParent()));
        r.findViewById(R.id.iv_share).performClick();
        // The share button opens a sheet; item 0 shares to QQ, and the share is seen only through
        // its ShareSDK log line.
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(0);
        String log = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        // The shared link carries the chosen region as numeric codes, with meansOfAccess 2 for
        // surplus mode.
        assertTrue(log, log.startsWith("share to QQ: title=智慧阳光——投资发电")
                && log.contains("province=320000&city=320100&county=320102&propertyType=1&meansOfAccess=2"));
        String picture = URL.IP + "/upload/yingyong.png";
        assertTrue(log, log.contains("imageUrl=" + picture));
        // The share picture must really be served, not only named in the share text.
        assertEquals(200, status(picture));
        r.findViewById(R.id.sunple).performClick();
        Intent web = shadowOf(r).getNextStartedActivity();
        assertEquals(WebViewIn.class.getName(), web.getComponent().getClassName());
        // The sunple link opens WebViewIn on the home-show page with suffix 4.
        assertEquals(URL.LOADHOMESHOW + "4", web.getStringExtra("url"));
        r.findViewById(R.id.install).performClick();
        next(r, InstallToMe.class);
        // Going on to InstallToMe also finishes the result screen.
        assertTrue(r.isFinishing());
    }

    // Home shortcut cesuan, typed roof and capacity, full mode (no price asked) -> Calculationesult_all, 马上安装
    @Test
    public void fullFromHomeShortcut() {
        MainActivity main = startMain();
        main.findViewById(R.id.cesuan).performClick();
        // The home shortcut starts CalculateActivity, which holds the same form as the tab.
        CalculateActivity a = next(main, CalculateActivity.class);
        View f = a.getWindow().getDecorView();
        region(a, f, "北京", "北京市", "朝阳区");
        // A typed roof name replaces the preset buttons; the extras below show it sent as roofType
        // 3, with the name in other.
        type(f, R.id.et_houseType, "瓦片");
        f.findViewById(R.id.FullInternet).performClick();
        // Full mode hides relativeLayout5, so no price is filled in before submitting.
        assertEquals(View.INVISIBLE, f.findViewById(R.id.relativeLayout5).getVisibility());
        type(f, R.id.editText3, "6.5");
        f.findViewById(R.id.sub_ins).performClick();
        Calculationesult_all r = next(a, Calculationesult_all.class);
        // The four extras are joined so one assertion compares roofType, internetType (1 for full
        // mode), the typed capacity and the typed roof name.
        assertEquals("3/1/6.5/瓦片", r.getIntent().getStringExtra("roofType") + "/" + r.getIntent().getStringExtra("internetType")
                + "/" + r.getIntent().getStringExtra("preloadedCapacity") + "/" + r.getIntent().getStringExtra("other"));
        waitFor("figures", () -> r.findViewById(R.id.se_xiala_Full).getVisibility() == View.VISIBLE);
        View v = r.getWindow().getDecorView();
        assertEquals("1188.00", text(v, R.id.hours_Full));
        // 7722.00 = 6.5 × 1188.00, capacity times hours as in surplus mode.
        assertEquals("7722.00", text(v, R.id.annualGeneratingCapacity_Full));
        assertEquals("0.3598", text(v, R.id.countryprice_Full));
        assertEquals("0.05", text(v, R.id.countyPrice_Full));
        // 55250.00 = 6.5 × 8500.00 for the typed capacity of 6.5.
        assertEquals("55250.00", text(v, R.id.totalInvestment_Full));
        r.findViewById(R.id.install_Full).performClick();
        next(r, InstallToMe.class);
        assertTrue(r.isFinishing());
    }

    /** Runs the steps while the app's requests wait behind a held one, then lets the answers arrive. */
    static void heldReplies(Runnable steps) throws Exception {
        // OkHttpUtils keeps its client in a private static field named CLIENT; reading it by
        // reflection gives this test that same client and its dispatcher.
        Field f = OkHttpUtils.class.getDeclaredField("CLIENT");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(null);
        Dispatcher d = client.dispatcher();
        // Port 0 lets the system pick a free port; nothing answers on it until this method writes
        // the reply.
        try (ServerSocket hold = new ServerSocket(0)) {
            // With one request allowed at a time, the held call below takes the only slot, and
            // every call enqueued after it waits in the dispatcher's queue.
            d.setMaxRequests(1);
            // The callbacks ignore the outcome because the call exists only to occupy the slot;
            // the response is closed so its connection is released.
            client.newCall(new okhttp3.Request.Builder().url("http://127.0.0.1:" + hold.getLocalPort()).build()).enqueue(new Callback() {
                public void onFailure(Call call, IOException e) {
                }

                public void onResponse(Call call, Response r) {
                    r.close();
                }
            });
            // accept blocks until the held call connects, so the slot is taken before the steps
            // run.
            try (Socket s = hold.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                // Reading header lines up to the blank line that ends them ensures the whole
                // request has arrived before the steps start.
                while (!in.readLine().isEmpty()) {
                }
                // The steps run while the held call still waits for its answer, so any request
                // they enqueue stays queued.
                steps.run();
                // A 204 with Connection: close ends the held call and frees the slot; the limit
                // goes back to 64 in finally, and the queued calls go out.
                s.getOutputStream().write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n".getBytes());
            }
        } finally {
            // 64 is OkHttp's default limit. It is restored even when accept, the read or the steps
            // throw, so later tests are not left at one request.
            d.setMaxRequests(64);
        }
        // Waits until no call is running or queued, then drains the main looper so callbacks
        // posted there run now, after the steps have already closed their screens.
        waitFor("replies", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A lone "." or "-" as capacity is no capacity yet; the tab works after its view is
    // destroyed and recreated; both result screens closed before the reply
    @Test
    public void halfTypedCapacityRecreatedTabAndEarlyClose() throws Exception {
        // Built without an intent, the activity starts with an empty form.
        CalculateActivity a = Robolectric.buildActivity(CalculateActivity.class).setup().get();
        View f = a.getWindow().getDecorView();
        region(a, f, "江苏省", "南京市", "玄武区");
        f.findViewById(R.id.CementRoof).performClick();
        f.findViewById(R.id.FullInternet).performClick();
        // Each type replaces the field's text, so "-" and then "." are both half-typed numbers. No
        // preset capacity is tapped, so submit must still ask for capacity.
        type(f, R.id.editText3, "-");
        type(f, R.id.editText3, ".");
        check(f.findViewById(R.id.sub_ins), "请选择装机容量");

        MainActivity main = startMain();
        calculateTab(main);
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment tab = null;
        for (Fragment x : fm.getFragments()) {
            if (x instanceof Calculate_Fragment) tab = x;
        }
        // Detaching destroys the fragment's view and attaching builds a new one; commitNow runs
        // each transaction at once, so tab.getView() below returns the new view.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        View t = tab.getView();
        type(t, R.id.editText3, ".");
        // No region was chosen on this tab, so the toast asks for the region first even though "."
        // was typed.
        check(t.findViewById(R.id.sub_ins), "请选择您所在的区域");

        // The intent carries by hand what the calculate form would send, so the result screen can
        // start without the form.
        Intent in = new Intent(main, CalculationResult.class).putExtra("ears", "江苏省 南京市 玄武区").putExtra("roofType", "1")
                .putExtra("internetType", "2").putExtra("preloadedCapacity", "5.0").putExtra("price", "0.5").putExtra("other", "");
        // The screen is created and destroyed inside heldReplies, so its figures request is
        // answered only after destroy.
        heldReplies(() -> Robolectric.buildActivity(CalculationResult.class, in).setup().pause().stop().destroy());
        // The copy keeps all extras; setClass and internetType 1 turn it into a full-mode request
        // for Calculationesult_all.
        Intent all = new Intent(in).setClass(main, Calculationesult_all.class).putExtra("internetType", "1");
        heldReplies(() -> Robolectric.buildActivity(Calculationesult_all.class, all).setup().pause().stop().destroy());
    }
}
