/*
 * Drives the monitor tab and the device screen it opens, comparing the figures, histograms,
 * weather and share text against what the configured server returns for the same query. Static
 * helpers open the tab, launch the device screen, fetch server JSON, pick dates and count bars,
 * and the tests chain them in that order. Later tests use reflection to move a fragment's creation
 * date, drive the activity lifecycle to check late replies and the battery animation thread, and
 * draw a HistogramView onto a recording Canvas.
 */
package com.teltenex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.activity.MonitorFragment.Demo_Activity;
import com.teltenex.myapplication.activity.MonitorFragment.monitor_date;
import com.teltenex.myapplication.activity.MonitorFragment.monitor_mouth;
import com.teltenex.myapplication.fragment.Monitor_Fragment;
import com.teltenex.myapplication.mobile.mobile_monitor_date;
import com.teltenex.myapplication.other.HistogramView;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13-15: monitor tab, real-time view, statistics view. */
public class MonitorTest extends AppTest {
    /**
     * A null user skips logging in, so the tab opens logged out. Child 2 is the third tab; the
     * short idle lets the tab switch run before callers look up its views.
     */
    static MainActivity monitorTab(String user) {
        if (user != null) loggedIn(user);
        MainActivity main = startMain();
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
        return main;
    }

    /**
     * Clicks the given row on the monitor tab and waits until an activity start has been recorded
     * before taking it as the device screen.
     */
    static Demo_Activity open(String user, int row) {
        MainActivity main = monitorTab(user);
        main.findViewById(row).performClick();
        waitFor("Demo_Activity", () -> shadowOf(main).peekNextStartedActivity() != null);
        return next(main, Demo_Activity.class);
    }

    static JsonObject server(String op, String query) throws Exception {
        // The base address comes from the teltenex.server system property, so it must be set for
        // any test that compares against the server.
        String url = System.getProperty("teltenex.server") + "/equipmentMobileController/" + op + ".do?" + query;
        try (Reader r = new InputStreamReader(URI.create(url).toURL().openStream(), StandardCharsets.UTF_8)) {
            // Only the reply's "object" member is returned; every figure the tests compare lives
            // under it.
            return new Gson().fromJson(r, JsonObject.class).getAsJsonObject("object");
        }
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(android.app.Activity a, int id, String want) {
        waitFor(want, () -> want.equals(text(a, id)));
    }

    /**
     * The month passed in is zero-based as DatePickerDialog expects, so (2025, 2, 5) means 5 March
     * 2025. Pressing the positive button runs the screen's own date listener directly.
     */
    static void pick(android.app.Activity a, int id, int y, int m, int d) {
        a.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(y, m, d);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    static String row(JsonObject o, int i, String key) {
        JsonArray rows = o.getAsJsonArray("histogramList");
        // A negative index counts from the end: with 24 rows, i = -1 reads row 23. The value is
        // turned into text through double, so 5 becomes "5.0", matching how the screen shows it.
        return "" + rows.get(i < 0 ? rows.size() + i : i).getAsJsonObject().get(key).getAsDouble();
    }

    static int bars(android.app.Activity a, int id) {
        HistogramView h = a.findViewById(id);
        // The view's list holds blank entries on both sides, so a blank size of 2 is subtracted
        // twice; 28 entries with 2 blanks give 24 real bars. A view with no list yet counts as 0.
        return h.getHistogramMobilses() == null ? 0 : h.getHistogramMobilses().size() - 2 * h.getBlankSize();
    }

    // Logged out -> 请您先登录 dialog; logged in without a device -> toast, nothing opens
    @Test
    public void myDeviceNeedsLoginAndADevice() {
        MainActivity main = monitorTab(null);
        main.findViewById(R.id.tv_my_Equipment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请您先登录", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The id lands between 900000000 and 999999998 and differs from run to run, so it is taken
        // as a fresh account with no device.
        MainActivity fresh = monitorTab("" + (900000000L + System.nanoTime() % 99999999L));
        fresh.findViewById(R.id.tv_my_Equipment).performClick();
        waitFor("no-device toast", () -> "您还没有设备".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(fresh).getNextStartedActivity());
    }

    // jobs 13+14: own device -> real-time figures, status, histogram, weather, battery, share
    @Test
    public void ownDeviceRealTimeView() throws Exception {
        Demo_Activity demo = open("1", R.id.tv_my_Equipment);
        // Waiting for the capacity text first makes sure the monitoring reply has been applied
        // before the other figures are compared.
        waitText(demo, R.id.tv_preloadedCapacity, "5KW");
        JsonObject o = server("equipmentMonitoring", "userId=1");
        assertEquals(o.get("todayPower").getAsString(), text(demo, R.id.tv_todayPower));
        assertEquals(o.get("actualIncome").getAsString(), text(demo, R.id.tv_actualIncome));
        assertEquals(o.get("roi").getAsString() + "%", text(demo, R.id.tv_roi));
        TextView status = demo.findViewById(R.id.textView_normal);
        assertEquals(o.get("equipmentType").getAsString(), status.getText().toString());
        assertEquals(Color.GREEN, status.getCurrentTextColor());
        assertEquals(o.getAsJsonArray("histogramList").size(), bars(demo, R.id.hv_real_time));
        assertEquals(row(o, 0, "powerGeneration"), text(demo, R.id.tvlist_powerGeneration));
        waitText(demo, R.id.tv_Cityname, "北京");
        assertEquals("良", text(demo, R.id.tv_weather));
        assertTrue(text(demo, R.id.tv_weather_temperat).contains("℃"));
        // The battery images are read as the siblings of battery_one under one parent.
        ViewGroup battery = (ViewGroup) demo.findViewById(R.id.battery_one).getParent();
        waitFor("battery frame", () -> {
            int shown = 0;
            for (int i = 0; i < battery.getChildCount(); i++) shown += battery.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
            // Some but not all images visible means the animation is showing a frame in progress,
            // not a blank or a full battery.
            return shown > 0 && shown < battery.getChildCount();
        });

        View share = demo.findViewById(R.id.iv_share_demo);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        // Item 0 of the share dialog is chosen; the text checks rely on the first entry logged
        // under the ShareSDK tag.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        String log = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(log, log.contains("titleUrl=" + o.get("shareEquipmentUrl").getAsString()));
        assertTrue(log, log.contains("text=我家电站今日收益"));
    }

    // jobs 13+14: demo site (no login) -> yanshi figures, its location's weather, no share button
    @Test
    public void demoSiteRealTimeView() throws Exception {
        Demo_Activity demo = open(null, R.id.tv_demo_Equipment);
        // The share button is checked before any data arrives, so it is hidden from the start for
        // the demo site rather than after loading.
        assertEquals(View.GONE, demo.findViewById(R.id.iv_share_demo).getVisibility());
        waitText(demo, R.id.tv_preloadedCapacity, "10KW");
        JsonObject o = server("equipmentMonitoring", "siteName=yanshi&date=2015-05-05");
        assertEquals(o.get("todayPower").getAsString(), text(demo, R.id.tv_todayPower));
        assertEquals("正常发电", text(demo, R.id.textView_normal));
        // The demo day is expected to fill all 24 hourly bars.
        assertEquals(24, bars(demo, R.id.hv_real_time));
        waitText(demo, R.id.tv_Cityname, "苏州");
        assertEquals("优", text(demo, R.id.tv_weather));
        // tv_select_right switches to the statistics view, whose tab row holds the day, month,
        // year and total tabs.
        demo.findViewById(R.id.tv_select_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) demo.findViewById(R.id.tab)).getChildAt(3).performClick();
        // Tab 3 is the total tab, which shows a single bar.
        waitFor("one 累计 bar", () -> bars(demo, R.id.hv) == 1);
    }

    // Statistics tabs 日 月 年 总 with the server's figures and histograms
    @Test
    public void statisticsTabs() throws Exception {
        Demo_Activity demo = open("1", R.id.tv_my_Equipment);
        demo.findViewById(R.id.tv_select_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = demo.findViewById(R.id.tab);
        assertEquals(List.of("日", "月", "年", "总"), texts(tabs));
        LocalDate now = LocalDate.now();
        // The day label starts at today in ISO form, e.g. 2025-03-05, matching LocalDate.toString.
        assertEquals(now.toString(), text(demo, R.id.tv_time_date));
        JsonObject day = server("countEquipment", "userId=1&date=" + now);
        waitFor("day figures", () -> bars(demo, R.id.hv_date) > 0);
        assertEquals(day.getAsJsonArray("histogramList").size(), bars(demo, R.id.hv_date));
        // The day totals shown are those of the last histogram row.
        assertEquals(row(day, -1, "power"), text(demo, R.id.power));
        assertEquals(row(day, -1, "income"), text(demo, R.id.income));

        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(demo.findViewById(R.id.tv_month_time).isShown());
        assertTrue(!demo.findViewById(R.id.tv_time_date).isShown());
        JsonObject month = server("countEquipment", "userId=1&date=" + now.getYear() + "-" + now.getMonthValue());
        // The month chart has one bar per elapsed day, so on the 10th it shows 10 bars.
        waitFor("month figures", () -> bars(demo, R.id.hv_month) == now.getDayOfMonth());
        // On the 10th the compared row is index 8, the 9th; max keeps the index at 0 on the first
        // of the month.
        assertEquals(row(month, Math.max(0, now.getDayOfMonth() - 2), "power"), text(demo, R.id.tv_month_power));

        tabs.getChildAt(2).performClick();
        JsonObject year = server("countEquipment", "userId=1&date=" + now.getYear());
        // The year chart has one bar per elapsed month, e.g. 3 bars in March.
        waitFor("year figures", () -> bars(demo, R.id.hv_year) == now.getMonthValue());
        assertEquals("" + now.getYear(), text(demo, R.id.tv_year_time));
        assertEquals(row(year, -1, "income"), text(demo, R.id.tv_year_income));

        tabs.getChildAt(3).performClick();
        // types=1 asks for the running total, a single row whose power and income are read at
        // index 0.
        JsonObject total = server("countEquipment", "userId=1&date=" + now.getYear() + "&types=1");
        waitFor("total figures", () -> bars(demo, R.id.hv) == 1);
        assertEquals(row(total, 0, "power"), text(demo, R.id.tv_total_power));
        assertEquals(row(total, 0, "income"), text(demo, R.id.tv_total_income));
        // carbon in tonnes: kWh times data.json's kgCO2PerKwh, over 1000
        assertEquals(Double.parseDouble(text(demo, R.id.tv_total_power)) * 0.997 / 1000,
                Double.parseDouble(text(demo, R.id.tv_total_carbon)), 0.001);
    }

    // Date pickers ask for the picked day/month/year; a future date -> toast, label back to today
    @Test
    public void statisticsDatePickers() throws Exception {
        Demo_Activity demo = open("1", R.id.tv_my_Equipment);
        demo.findViewById(R.id.tv_select_right).performClick();
        LocalDate now = LocalDate.now();
        waitFor("day figures", () -> bars(demo, R.id.hv_date) > 0);
        ViewGroup tabs = demo.findViewById(R.id.tab);
        pick(demo, R.id.tv_time_date, 2025, 2, 5);
        // The picked zero-based month 2 is shown as month 3 with no leading zeros.
        assertEquals("2025-3-5", text(demo, R.id.tv_time_date));
        String noon = row(server("countEquipment", "userId=1&date=2025-03-05"), 12, "power");
        HistogramView h = demo.findViewById(R.id.hv_date);
        waitFor("picked day", () -> bars(demo, R.id.hv_date) == 24
                && noon.equals("" + h.getHistogramMobilses().get(12 + h.getBlankSize()).getPower()));
        pick(demo, R.id.tv_time_date, now.getYear() + 1, 0, 1);
        waitFor("future day toast", () -> "暂无查询数据".equals(ShadowToast.getTextOfLatestToast()));
        // After the no-data toast for a future day the label returns to today.
        assertEquals(now.toString(), text(demo, R.id.tv_time_date));

        tabs.getChildAt(1).performClick();
        waitFor("month figures", () -> bars(demo, R.id.hv_month) > 0);
        // Earlier toasts are cleared so the wait below can only succeed on a toast from this pick.
        ShadowToast.reset();
        pick(demo, R.id.tv_month_time, now.getYear() + 1, 0, 1);
        // The month label briefly shows the picked future month with a zero-padded month, then
        // falls back to the current month without padding.
        assertEquals((now.getYear() + 1) + "-01", text(demo, R.id.tv_month_time));
        waitFor("future month toast", () -> "暂无查询数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(now.getYear() + "-" + now.getMonthValue(), text(demo, R.id.tv_month_time));

        tabs.getChildAt(2).performClick();
        waitFor("year figures", () -> bars(demo, R.id.hv_year) > 0);
        pick(demo, R.id.tv_year_time, 2025, 0, 1);
        assertEquals("2025", text(demo, R.id.tv_year_time));
        waitText(demo, R.id.tv_year_power, row(server("countEquipment", "userId=1&date=2025"), -1, "power"));
        // A past year shows all 12 months.
        assertEquals(12, bars(demo, R.id.hv_year));
        ShadowToast.reset();
        pick(demo, R.id.tv_year_time, now.getYear() + 1, 0, 1);
        waitFor("future year toast", () -> "暂无查询数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("" + now.getYear(), text(demo, R.id.tv_year_time));
    }

    static <T> T frag(Demo_Activity d, Class<T> type) {
        // Returns the first fragment of the requested type, or null if the device screen holds
        // none.
        for (Fragment f : d.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /** Sets a date field of a fragment, as if it had been created on another day. */
    static void set(Object o, String field, int v) throws Exception {
        // getDeclaredField looks only at the object's own class, so the field must be declared
        // there, and setInt requires it to be an int.
        Field f = o.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.setInt(o, v);
    }

    /** Toasts shown since ShadowToast.reset(), after a second more of replies. */
    static int toastsAfterASecond() throws Exception {
        // Waits a second of replies so that any repeated requests would have time to produce
        // further toasts before counting.
        idleFor(1000);
        return ShadowToast.shownToastCount();
    }

    // A cached day view is bound again; a day (and a default day/month) without data ends in
    // one toast each, no crash and no request loop; the month's figures come from its list whatever
    // the creation day (device 2 is installed 2024-01-01; the stand-in has no rows before that)
    @Test
    public void statisticsWithoutDataAndAnyDay() throws Exception {
        Demo_Activity demo = open("1", R.id.tv_my_Equipment);
        demo.findViewById(R.id.tv_select_right).performClick();
        waitFor("day figures", () -> bars(demo, R.id.hv_date) > 0);
        FragmentManager fm = demo.getSupportFragmentManager();
        monitor_date day = frag(demo, monitor_date.class);
        // Detaching and attaching with commitNow tears down and rebuilds the cached fragment's
        // view at once, so the pick below exercises the rebound view.
        fm.beginTransaction().detach(day).commitNow();
        fm.beginTransaction().attach(day).commitNow();
        pick(demo, R.id.tv_time_date, 2025, 2, 5);
        waitText(demo, R.id.power, row(server("countEquipment", "userId=1&date=2025-03-05"), -1, "power"));

        set(day, "year", 2020);
        ShadowToast.reset();
        pick(demo, R.id.tv_time_date, 2023, 0, 1);
        // Exactly two toasts after the 2023 pick, with the last being the no-data message, shows
        // that the missing data ends the requests instead of looping.
        assertEquals(2, toastsAfterASecond());
        assertEquals("暂无查询数据", ShadowToast.getTextOfLatestToast());

        ((ViewGroup) demo.findViewById(R.id.tab)).getChildAt(1).performClick();
        waitFor("month figures", () -> bars(demo, R.id.hv_month) > 0);
        monitor_mouth month = frag(demo, monitor_mouth.class);
        JsonObject feb = server("countEquipment", "userId=1&date=2025-02");
        // The month figures are checked with the fragment's creation day set to both 1 and 31, so
        // a day beyond February's length must not change them.
        for (int d : new int[] {1, 31}) {
            set(month, "day", d);
            pick(demo, R.id.tv_month_time, 2025, 1, 1);
            // February 2025 has 28 days, so all 28 bars must appear whatever the stored day.
            waitFor("February " + d, () -> bars(demo, R.id.hv_month) == 28);
            assertEquals(row(feb, 26, "power"), text(demo, R.id.tv_month_power));
            // Going to April (zero-based 3, 30 days) between rounds makes the next February pick a
            // real change.
            pick(demo, R.id.tv_month_time, 2025, 3, 1);
            waitFor("April", () -> bars(demo, R.id.hv_month) == 30);
        }
        set(month, "year", 2020);
        ShadowToast.reset();
        pick(demo, R.id.tv_month_time, 2023, 0, 1);
        assertEquals(2, toastsAfterASecond());
    }

    // jobs 13-15: demo site on a day it has no data -> figures without bars, no crash; its month
    // tab shows the month it loads, the demo's 2015-05
    @Test
    public void demoSiteDayWithoutDataAndItsMonth() throws Exception {
        MainActivity main = monitorTab(null);
        main.findViewById(R.id.tv_demo_Equipment).performClick();
        // The static date is set after the click but before next() builds the activity, so the new
        // screen reads this day when it loads.
        Monitor_Fragment.date = "2014-12-31";
        Demo_Activity demo = next(main, Demo_Activity.class);
        waitText(demo, R.id.tv_preloadedCapacity, "10KW");
        waitText(demo, R.id.tv_Cityname, "苏州");
        // Zero bars for this day shows the screen handles a reply with no histogram rows.
        assertEquals(0, bars(demo, R.id.hv_real_time));

        demo.findViewById(R.id.tv_select_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) demo.findViewById(R.id.tab)).getChildAt(1).performClick();
        JsonObject may = server("countEquipment", "siteName=yanshi&date=2015-05");
        waitFor("demo month", () -> bars(demo, R.id.hv_month) == 31);
        // The month tab follows the month the demo loads, 2015-05, not the day set above.
        assertEquals("2015-5", text(demo, R.id.tv_month_time));
        // Index 29 is the 30th of May in the 31-row month list.
        assertEquals(row(may, 29, "power"), text(demo, R.id.tv_month_power));
    }

    static ActivityController<Demo_Activity> ownDevice() {
        MainActivity main = monitorTab("1");
        main.findViewById(R.id.tv_my_Equipment).performClick();
        waitFor("Demo_Activity", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The recorded intent is turned into an activity driven by a controller so tests can
        // pause, resume and destroy it.
        return Robolectric.buildActivity(Demo_Activity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    // The day's figures arriving after the screen was left
    @Test
    public void statisticsReplyAfterLeaving() throws Exception {
        ActivityController<Demo_Activity> c = ownDevice();
        c.get().findViewById(R.id.tv_select_right).performClick();
        c.get().getSupportFragmentManager().executePendingTransactions();
        // The screen is destroyed before its pending replies are processed; the test passes if the
        // replies arriving during the idle below cause no exception.
        c.pause().stop().destroy();
        idleFor(1500);
    }

    /**
     * Counts threads whose current stack has any frame from a class whose name contains
     * Real_TimeActivity; the break counts each thread once.
     */
    static int workers() {
        int n = 0;
        for (StackTraceElement[] st : Thread.getAllStackTraces().values())
            for (StackTraceElement e : st) if (e.getClassName().contains("Real_TimeActivity")) { n++; break; }
        return n;
    }

    /**
     * Builds a string of each battery image's visibility code, e.g. "0440" with VISIBLE as 0 and
     * INVISIBLE as 4, so two frames can be compared.
     */
    static String frame(Demo_Activity demo) {
        ViewGroup battery = (ViewGroup) demo.findViewById(R.id.battery_one).getParent();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < battery.getChildCount(); i++) b.append(battery.getChildAt(i).getVisibility());
        return b.toString();
    }

    // The battery animation's worker ends when the view goes or the screen pauses, and
    // runs again on resume
    @Test
    public void batteryWorkerStopsAndStartsAgain() {
        ActivityController<Demo_Activity> c = ownDevice();
        Demo_Activity demo = c.get();
        // The count taken after setup is the baseline, which includes the battery worker if it is
        // running.
        int n = workers();
        demo.findViewById(R.id.tv_select_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        demo.findViewById(R.id.tv_select_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Going to statistics and back must leave the same number of workers, not a second one.
        waitFor("one worker after the view came back", () -> workers() == n);
        c.pause();
        waitFor("worker ended at pause", () -> workers() == n - 1);
        c.resume();
        String was = frame(demo);
        // The frame string is taken just after resume and must change, showing the animation is
        // running again.
        waitFor("animation after resume", () -> !was.equals(frame(demo)));
    }

    // Bars stay inside the chart: the tallest reaches the top, none when all are zero
    @Test
    public void histogramBarsStayInside() {
        HistogramView h = new HistogramView(RuntimeEnvironment.getApplication());
        List<Rect> rects = new ArrayList<>();
        // The Canvas records a copy of each rectangle it is asked to draw, so later changes to the
        // passed Rect cannot alter what was recorded.
        Canvas canvas = new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) { rects.add(new Rect(r)); }
        };
        // One round with a tallest value of 5 and one where every value is zero.
        for (double top : new double[] {5, 0}) {
            List<mobile_monitor_date.histogramList> rows = new ArrayList<>();
            // The third argument rises as 0, top/2 and top, so with top 5 the bars are 0, 2.5 and
            // 5.
            for (int i = 0; i < 3; i++) rows.add(new mobile_monitor_date.histogramList(0, 0, top * i / 2, 0, 0, i + "时"));
            // Clearing the maximum before each round lets the view scale to the new rows instead
            // of an earlier round's largest value.
            h.setMaxPowerGeneration(0);
            h.setHistogramMobilses(rows);
            h.layout(0, 0, 600, 400);
            rects.clear();
            h.draw(canvas);
            assertEquals(3, rects.size());
            // With top 5 the last bar must start at y = 0, the chart's top edge; with all zeros it
            // must have no height.
            assertEquals(top > 0 ? 0 : rects.get(2).bottom, rects.get(2).top);
            // The zero-valued first bar always has no height.
            assertEquals(rects.get(0).bottom, rects.get(0).top);
        }
    }
}

