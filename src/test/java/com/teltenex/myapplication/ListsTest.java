/*
 * Checks the three list screens opened from the home menu (project cases, PV knowledge and news),
 * the 资讯 tab and their detail screens. fromHome, rows and pull drive a list: they open it, wait
 * for an exact row count, and drag the PullToRefreshView at the top to reload or at the bottom to
 * load the next page. Other tests make the server fail through failing or ServerDownTest and check
 * that loading overlays and pull indicators end and that a later pull fills the list. Further
 * tests destroy screens or fragment views before answers arrive, and show and hide full-screen web
 * video.
 */
package com.teltenex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.activity.HomeFragment.CommonSense;
import com.teltenex.myapplication.activity.HomeFragment.InformationActivity;
import com.teltenex.myapplication.activity.HomeFragment.RealProject;
import com.teltenex.myapplication.activity.HomeFragment.RealProjectDetails;
import com.teltenex.myapplication.activity.InformationFragment.Information_Detials;
import com.teltenex.myapplication.activity.WebViewIn;
import com.teltenex.myapplication.fragment.ImageViewFragment;
import com.teltenex.myapplication.fragment.Information_Fragment;
import com.teltenex.myapplication.http.URL;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6-8: project cases, PV knowledge and news lists with their detail screens. */
public class ListsTest extends AppTest {
    /** Opens the home menu item at the given position from MainActivity. */
    static <T extends Activity> T fromHome(int position, Class<T> type) {
        // The position indexes the home menu grid; the click is made with a null view.
        MainActivity main = startMain();
        AdapterView<?> grid = main.findViewById(R.id.gridView);
        grid.performItemClick(null, position, position);
        return next(main, type);
    }

    static ListView rows(View root, int id, int count) {
        ListView list = root.findViewById(id);
        // Waits for an exact count, so appended or replaced pages are told apart by the total
        // alone.
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getCount() == count);
        return list;
    }

    /** Scrolls the list to its top (down) or bottom (up), then drags the PullToRefreshView 80dp. */
    static void pull(View root, ListView list, boolean down) {
        // Selecting the first or last row puts the list at the edge where the drag counts as a
        // pull; idling lets that selection lay out first.
        list.setSelection(down ? 0 : list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View ptrv = root.findViewById(R.id.fineline_ptrv);
        float x = ptrv.getWidth() / 2f, y = ptrv.getHeight() / 2f;
        // 80dp in pixels: at density 2.0 the drag is 160 px, downwards to reload and upwards to
        // load more.
        float dy = (down ? 80 : -80) * ptrv.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy, y + dy};
        for (int i = 0; i < 3; i++) {
            // Down, move and up events, 50 ms apart, start at the view's centre; the up is sent at
            // the moved position, so the drag is released there.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], x, ys[i], 0);
            ptrv.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // Project list, load more, tap the appended row -> details with fields and picture pager
    @Test
    public void projectCasesListAndDetails() {
        RealProject list = fromHome(2, RealProject.class);
        View root = list.getWindow().getDecorView();
        ListView lv = rows(root, R.id.news_common_sense, 10);
        // Pulling up at the bottom loads the next page, which here adds one row, from 10 to 11.
        pull(root, lv, false);
        rows(root, R.id.news_common_sense, 11);
        pull(root, lv, false);
        // The page after that comes back empty and shows the end-of-list toast.
        waitFor("end of list", () -> "在加载也没有了".equals(ShadowToast.getTextOfLatestToast()));
        // Row 10 is the appended row, and its id extra is 11.
        lv.performItemClick(null, 10, 10);
        RealProjectDetails d = next(list, RealProjectDetails.class);
        assertEquals("11", d.getIntent().getStringExtra("id"));
        // se_xiala turns visible once the details arrive, and the loading overlay is gone by then.
        waitFor("details", () -> d.findViewById(R.id.sc_xiala).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.rl_loading).getVisibility());
        assertEquals(List.of("可用屋顶文字描述", "屋顶面积约一千平方米"), texts((View) d.findViewById(R.id.tv_text).getParent()));
        assertEquals("南京市鼓楼区", text(d, R.id.tv_address));
        assertEquals("100 KW", text(d, R.id.tv_capacity));
        assertEquals(List.of("使用寿命", "25"), texts((View) d.findViewById(R.id.tv_usetime).getParent()));
        assertEquals("110000 度", text(d, R.id.tv_ype));
        assertEquals("99000 元", text(d, R.id.tv_yearEarnings));
        assertEquals("公共建筑", text(d, R.id.tv_usertypestring));
        assertEquals("水泥屋顶", text(d, R.id.tv_housepestring));
        assertEquals("余电上网", text(d, R.id.tv_surftypestring));
        assertEquals("医院屋顶光伏", text(d, R.id.itemsContent));
        // pageNum counts from 1 over the pager's pages.
        assertEquals("1/2", text(d, R.id.pageNum));
        ViewPager pager = d.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", text(d, R.id.pageNum));
        // Index 1 in the fragment manager is taken as the second page's ImageViewFragment, whose
        // id argument is the picture path.
        Fragment page = d.getSupportFragmentManager().getFragments().get(1);
        assertTrue(page instanceof ImageViewFragment);
        assertTrue(page.getArguments().getString("id").endsWith("/upload/pic/case11b.png"));
    }

    // Knowledge list (newType 3), tap -> WebViewIn on FINDKNOWLEDGEDETAILS?id=
    @Test
    public void knowledgeListOpensArticlePage() {
        CommonSense list = fromHome(3, CommonSense.class);
        ListView lv = rows(list.getWindow().getDecorView(), R.id.news_common_sense, 10);
        assertEquals("光伏小常识", text(list, R.id.title));
        assertTrue(texts(lv).contains("什么是光伏发电"));
        lv.performItemClick(null, 1, 1);
        WebViewIn page = next(list, WebViewIn.class);
        // Row 1 is the article with id 22, so the page loads FINDKNOWLEDGEDETAILS with ?id=22.
        String url = URL.FINDKNOWLEDGEDETAILS + "?id=22";
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    // 资讯 tab list (newType 1), tap -> Information_Detials, share via SHARE and the share sheet
    @Test
    public void newsTabOpensArticleAndShares() {
        MainActivity main = startMain();
        ((android.view.ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(3).performClick();
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Information_Fragment) tab = f;
        }
        ListView lv = rows(tab.getView(), R.id.list_item, 10);
        assertTrue(texts(lv).contains("分布式光伏并网流程再简化"));
        lv.performItemClick(null, 2, 2);
        Information_Detials d = next(main, Information_Detials.class);
        // Row 2 is passed on with its title, and the detail page loads NEWS_DETALS with ?id=3.
        assertEquals("多地出台屋顶光伏补贴", d.getIntent().getStringExtra("title"));
        String url = URL.NEWS_DETALS + "?id=3";
        assertEquals(url, shadowOf((WebView) d.findViewById(R.id.webview)).getLastLoadedUrl());
        d.findViewById(R.id.iv_share).performClick();
        waitFor("share sheet", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(0);
        String log = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        // The expected titleUrl ends with a comma, so ?id=3 cannot match the start of a longer id
        // such as 30.
        assertTrue(log, log.contains("title=多地出台屋顶光伏补贴") && log.contains("titleUrl=" + url + ","));
    }

    // rules: an empty page on load-more toasts "在加载也没有了"; pull-down reloads page 1 (news list)
    @Test
    public void emptyLoadMoreToastsAndPullDownReloadsPageOne() {
        InformationActivity list = fromHome(4, InformationActivity.class);
        View root = list.getWindow().getDecorView();
        ListView lv = rows(root, R.id.list_item, 10);
        pull(root, lv, false);
        rows(root, R.id.list_item, 11);
        pull(root, lv, false);
        // The second load-more brings an empty page, so the toast shows and the row count stays
        // 11.
        waitFor("toast", () -> "在加载也没有了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, lv.getCount());
        // A pull-down at the top reloads page 1, so the list drops back to 10 rows and row 0 is
        // article 1.
        pull(root, lv, true);
        rows(root, R.id.list_item, 10);
        lv.performItemClick(null, 0, 0);
        Information_Detials d = next(list, Information_Detials.class);
        assertEquals(URL.NEWS_DETALS + "?id=1", d.getIntent().getStringExtra("url"));
    }

    // Rules: a failed first load (success:false, then server down on pull-down) hides the overlay and
    // ends the header; a later pull-down fills the list; after detach + attach of the tab a pull-down still works
    @Test
    public void newsTabRecoversFromFailedLoads() throws Exception {
        MainActivity main;
        // The server answers success:false to loadNews until failing("") in finally turns that
        // off, even if the wait fails.
        failing("loadNews");
        try {
            main = startMain();
            ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(3).performClick();
            waitFor("overlay hidden", () -> newsTab(main).getView().findViewById(R.id.rl_loading).getVisibility() != View.VISIBLE);
        } finally {
            failing("");
        }
        View root = newsTab(main).getView();
        // The header is the PullToRefreshView's first child and is shown while a pull-down refresh
        // runs.
        View header = ((ViewGroup) root.findViewById(R.id.fineline_ptrv)).getChildAt(0);
        ServerDownTest.down(true);
        try {
            // With the server down, the header stays up until the failure arrives, which shows the
            // connection toast and hides the header.
            pull(root, (ListView) root.findViewById(R.id.list_item), true);
            assertEquals(View.VISIBLE, header.getVisibility());
            ServerDownTest.toast("服务器连接失败");
        } finally {
            ServerDownTest.down(false);
        }
        assertEquals(View.GONE, header.getVisibility());
        // With the server back, a pull-down fills 10 rows.
        pull(root, (ListView) root.findViewById(R.id.list_item), true);
        rows(root, R.id.list_item, 10);
        Information_Fragment tab = newsTab(main);
        // Detach and attach rebuild the tab's view; a pull-down afterwards must still run its
        // refresh to the end.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        pull(root, (ListView) root.findViewById(R.id.list_item), true);
        assertEquals(View.VISIBLE, header.getVisibility());
        waitFor("refresh done", () -> header.getVisibility() == View.GONE);
    }

    static Information_Fragment newsTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Information_Fragment) return (Information_Fragment) f;
        }
        return null;
    }

    // a news list reply that arrives after the tab's screen is destroyed is dropped (no crash on unbound views)
    @Test
    public void newsTabReplyAfterDestroyIsDropped() throws Exception {
        // A bare FragmentActivity hosts the news fragment from getInstance and is destroyed at
        // once, so the list request is still open; idleFor lets its answer arrive after destroy.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, Information_Fragment.getInstance()).commitNow();
        c.pause().stop().destroy();
        idleFor(1500);
    }

    // A page's full-screen request shows the custom view over the window, hiding it removes
    // the view, and a second request is shown again (news details and WebViewIn)
    @Test
    public void webPagesShowAndHideFullScreenVideo() {
        Intent i = new Intent().putExtra("url", URL.NEWS_DETALS + "?id=1");
        fullScreen(Robolectric.buildActivity(Information_Detials.class, i).setup().get());
        fullScreen(Robolectric.buildActivity(WebViewIn.class, i).setup().get());
    }

    static void fullScreen(Activity a) {
        WebView web = a.findViewById(R.id.webview);
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        // Two rounds show that hiding resets the state, so a second request is shown again.
        for (int n = 0; n < 2; n++) {
            View video = new View(a);
            boolean[] refused = {false};
            // The callback sets refused only if the client calls onCustomViewHidden at once, which
            // would mean it declined the view.
            chrome.onShowCustomView(video, () -> refused[0] = true);
            assertFalse(refused[0]);
            // While shown, the video is a child of the decor view and the WebView is GONE; once
            // hidden, the video is detached and the WebView is visible again.
            assertEquals(a.getWindow().getDecorView(), video.getParent());
            assertEquals(View.GONE, web.getVisibility());
            chrome.onHideCustomView();
            assertNull(video.getParent());
            assertEquals(View.VISIBLE, web.getVisibility());
        }
    }

    // A failed first load (server down or success:false) ends the
    // loading view, a pull while it still fails ends its indicator, and a pull after fills the list
    @Test
    public void failedFirstLoadThenPullFillsList() throws Exception {
        // Each list screen is tried once pulling down and once pulling up; RealProject and
        // CommonSense fail once by a down server and once by success:false, while
        // InformationActivity is tried only with the server down.
        retry(RealProject.class, R.id.news_common_sense, true, null);
        retry(RealProject.class, R.id.news_common_sense, false, "loadItemsInfo");
        retry(CommonSense.class, R.id.news_common_sense, false, null);
        retry(CommonSense.class, R.id.news_common_sense, true, "findAllKnowledge");
        retry(InformationActivity.class, R.id.list_item, true, null);
        retry(InformationActivity.class, R.id.list_item, false, null);
    }

    /** Makes the stand-in answer success:false to the operation ("" for none). */
    static void failing(String op) throws Exception {
        // status requests a control URL made from the teltenex.server property by replacing
        // /SunLife with /standin/fail?op= and appending op, e.g. <base>/SunLife becomes
        // <base>/standin/fail?op=loadNews.
        status(System.getProperty("teltenex.server").replace("/SunLife", "/standin/fail?op=") + op);
    }

    static void retry(Class<? extends Activity> type, int id, boolean down, String failOp) throws Exception {
        // A null failOp means the whole server is down, and only then is the connection toast
        // checked; otherwise only that operation answers success:false.
        if (failOp == null) ServerDownTest.down(true); else failing(failOp);
        try {
            Activity a = Robolectric.buildActivity(type).setup().get();
            View root = a.getWindow().getDecorView(), loading = a.findViewById(R.id.rl_loading);
            if (failOp == null) ServerDownTest.toast("服务器连接失败");
            waitFor("loading view gone", () -> loading.getVisibility() == View.GONE);
            ListView lv = root.findViewById(id);
            ViewGroup ptrv = root.findViewById(R.id.fineline_ptrv);
            // The indicator is the header (first child) for a pull-down and the footer (last
            // child) for a pull-up.
            View indicator = ptrv.getChildAt(down ? 0 : ptrv.getChildCount() - 1);
            pull(root, lv, down);
            assertEquals(View.VISIBLE, indicator.getVisibility());
            if (failOp == null) ServerDownTest.toast("服务器连接失败");
            waitFor("indicator ended", () -> indicator.getVisibility() == View.GONE);
            if (failOp == null) ServerDownTest.down(false); else failing("");
            pull(root, lv, down);
            rows(root, id, 10);
            // Once the list is filled, the indicator must already be GONE.
            assertEquals(View.GONE, indicator.getVisibility());
        } finally {
            // Both switches are reset even when an assertion fails, so the next run sees a working
            // server.
            ServerDownTest.down(false);
            failing("");
        }
    }

    // Leaving a screen before its first answer (or failure) comes does not crash
    @Test
    public void leavingBeforeTheAnswerComes() throws Exception {
        // The details screen needs an id extra; 11 is the project used in the details test above.
        Intent details = new Intent(RuntimeEnvironment.getApplication(), RealProjectDetails.class).putExtra("id", "11");
        for (boolean down : new boolean[] {false, true}) {
            ServerDownTest.down(down);
            try {
                // Each screen goes from create to destroy in one chain, so its first request is
                // still open when it is destroyed; the outer loop does this with the server up and
                // with it down.
                for (ActivityController<?> c : List.of(Robolectric.buildActivity(RealProject.class),
                        Robolectric.buildActivity(CommonSense.class), Robolectric.buildActivity(InformationActivity.class),
                        Robolectric.buildActivity(RealProjectDetails.class, details))) {
                    // no idle between the request and destroy (setup's visible() would idle the looper)
                    c.create().start().resume().pause().stop().destroy();
                }
                // Lets the answers or failures arrive after all four screens are gone.
                idleFor(1500);
            } finally {
                ServerDownTest.down(false);
            }
        }
    }
}
