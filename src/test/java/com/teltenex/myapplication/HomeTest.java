/*
 * Checks the home tab of MainActivity: the banner pager and partner grid filled by the home-page
 * request, the menu grid and the shortcuts that start other screens, the hotline dialog, the login
 * label and the two web screens. It also checks a fragment whose view is rebuilt before its
 * answers arrive. Helpers find the pager, tap the banner on screen and read the started activity's
 * url extra, and loaded waits until both home lists are filled. The check overload near the end
 * compares a web screen's loaded url and its loading overlay before and after onPageFinished.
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
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.activity.CalculateFragment.CalculateActivity;
import com.teltenex.myapplication.activity.CalculateFragment.InstallToMe;
import com.teltenex.myapplication.activity.HomeFragment.AboutMe;
import com.teltenex.myapplication.activity.HomeFragment.CommonSense;
import com.teltenex.myapplication.activity.HomeFragment.InformationActivity;
import com.teltenex.myapplication.activity.HomeFragment.RealProject;
import com.teltenex.myapplication.activity.MyFragment.Login_Infor_activity;
import com.teltenex.myapplication.activity.WebViewIn;
import com.teltenex.myapplication.fragment.Home_Fragment;
import com.teltenex.myapplication.http.URL;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 2-5 and 9: the home tab. */
public class HomeTest extends AppTest {
    /**
     * The pager has no id of its own; it is the first child of the cycle view's content container.
     */
    static ViewPager pager(MainActivity main) {
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.fragment_cycle_viewpager_content)).getChildAt(0);
    }

    /** Taps the carousel page now shown. */
    static void tapBanner(ViewPager p) {
        // The page on screen is the child whose left edge equals the pager's scroll offset; the
        // other children lie off screen.
        for (int i = 0; i < p.getChildCount(); i++) {
            if (p.getChildAt(i).getLeft() == p.getScrollX()) { p.getChildAt(i).performClick(); return; }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * Takes the next started activity, checks its class and returns its url extra, or null when it
     * has none.
     */
    static String url(Activity from, Class<?> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i.getStringExtra("url");
    }

    static MainActivity loaded() {
        MainActivity main = startMain();
        // Both conditions are needed because the partner grid and the banner adapter are filled
        // separately.
        waitFor("home page", () -> ((GridView) main.findViewById(R.id.gridView2)).getCount() > 0 && pager(main).getAdapter() != null);
        return main;
    }

    // Banners and partners from LOADHOMEPAGE, banner taps open their page; tab switch refreshes.
    @Test
    public void homePageDataAndBannerTap() {
        MainActivity main = loaded();
        assertEquals(4, ((GridView) main.findViewById(R.id.gridView2)).getCount());
        ViewPager p = pager(main);
        // Five pager pages with item 1 current; tapping the shown page opens banner 1's web page.
        assertEquals(5, p.getAdapter().getCount());
        assertEquals(1, p.getCurrentItem());
        tapBanner(p);
        assertEquals(URL.CAROUSELFIGUREWEB + "1", url(main, WebViewIn.class));
        // Jumps to page 3 without animation, so the scroll offset read by tapBanner points at page
        // 3.
        p.setCurrentItem(3, false);
        waitFor("page 3", () -> true);
        tapBanner(p);
        assertEquals(URL.CAROUSELFIGUREWEB + "3", url(main, WebViewIn.class));
        // The adapter instance is kept so that a refresh can be seen as a new adapter.
        PagerAdapter before = p.getAdapter();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab);
        // Leaving for the fourth tab and coming back makes the home tab load again, seen as a new
        // adapter with the same five pages and four partners.
        tabs.getChildAt(3).performClick();
        waitFor("tab 3", () -> true);
        tabs.getChildAt(0).performClick();
        waitFor("home refreshed", () -> p.getAdapter() != before);
        assertEquals(5, p.getAdapter().getCount());
        assertEquals(4, ((GridView) main.findViewById(R.id.gridView2)).getCount());
    }

    // Menu grid items and the two shortcuts open their screens.
    @Test
    public void menuGridAndShortcuts() {
        MainActivity main = startMain();
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        assertEquals(Arrays.asList("业务模式", "安装保障", "项目实景案例", "光伏小常识", "新闻动态", "关于我们"), texts(grid));
        // For each grid position, the screen it starts and its url extra; null marks screens
        // started without one.
        Class<?>[] to = {WebViewIn.class, WebViewIn.class, RealProject.class, CommonSense.class, InformationActivity.class, AboutMe.class};
        String[] urls = {URL.LOADHOMESHOW + "1", URL.LOADHOMESHOW + "2", null, null, null, URL.LOADHOMESHOW + "3"};
        for (int i = 0; i < 6; i++) {
            // Clicks with the real child view, and with position and id both equal to i.
            grid.performItemClick(grid.getChildAt(i), i, i);
            assertEquals(urls[i], url(main, to[i]));
        }
        // The shortcuts start screens without a url extra, so url() is used here only for its
        // class check.
        main.findViewById(R.id.cesuan).performClick();
        url(main, CalculateActivity.class);
        main.findViewById(R.id.anzhuang).performClick();
        url(main, InstallToMe.class);
    }

    // Hotline asks first; cancel dials nothing, confirm opens the dialer.
    @Test
    public void hotlineConfirmThenDial() {
        MainActivity main = startMain();
        main.findViewById(R.id.phoneMe).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The number is part of the dialog message, and the dialog cannot be cancelled by back,
        // only closed through its buttons.
        assertTrue(shadowOf(d).getMessage().toString().contains("400-000-0000"));
        assertFalse(shadowOf(d).isCancelable());
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor("cancel", () -> !d.isShowing());
        // Cancel must not start any activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.findViewById(R.id.phoneMe).performClick();
        AlertDialog d2 = ShadowAlertDialog.getLatestAlertDialog();
        d2.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("dial", () -> !d2.isShowing());
        Intent dial = shadowOf(main).getNextStartedActivity();
        // Confirm starts ACTION_DIAL with a tel: URI, which opens the dialer without placing the
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    // Logged in, the label shows the nickname from LOOKING ("0" = none set) and taps do nothing.
    @Test
    public void loginLabelShowsNickname() throws Exception {
        // The id returned by newUser is used both to log in here and to set the nickname later.
        String id = newUser(phone());
        loggedIn(id);
        MainActivity main = startMain();
        TextView label = (TextView) main.findViewById(R.id.dengluzhuce);
        // With no nickname set, the label shows the placeholder 您的昵称？.
        waitFor("no nickname yet", () -> "您的昵称？".equals(label.getText().toString()));
        main.findViewById(R.id.denglu).performClick();
        // While logged in, tapping the label starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The nickname is set after the first screen has loaded, so only a new MainActivity shows
        // it.
        post(URL.PERfECT_INFORMATION, "id", id, "nickname", "阳光");
        MainActivity again = startMain();
        TextView label2 = (TextView) again.findViewById(R.id.dengluzhuce);
        waitFor("nickname", () -> "阳光".equals(label2.getText().toString()));
    }

    // Logged out, the label invites to log in and opens the login screen.
    @Test
    public void loggedOutLabelOpensLogin() {
        MainActivity main = startMain();
        // Without a login the label reads 登录/注册 and opens Login_Infor_activity.
        assertEquals("登录/注册", ((TextView) main.findViewById(R.id.dengluzhuce)).getText().toString());
        main.findViewById(R.id.denglu).performClick();
        url(main, Login_Infor_activity.class);
    }

    // WebViewIn (from a banner) and AboutMe (from the menu) load "url" and drop the overlay when the page ends.
    @Test
    public void webPagesLoadUrlAndHideOverlay() {
        MainActivity main = loaded();
        tapBanner(pager(main));
        // This is the check(Activity, String) overload below, not CalculateTest.check.
        check(next(main, WebViewIn.class), URL.CAROUSELFIGUREWEB + "1");
        GridView grid = (GridView) main.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(5), 5, 5);
        AboutMe about = next(main, AboutMe.class);
        View logo = about.findViewById(R.id.yingyong);
        // AboutMe keeps its logo hidden while loading and shows it once the page finishes, when
        // the overlay goes.
        assertEquals(View.GONE, logo.getVisibility());
        check(about, URL.LOADHOMESHOW + "3");
        assertEquals(View.VISIBLE, logo.getVisibility());
    }

    /**
     * The overlay must be visible while the page loads; calling onPageFinished directly on the
     * WebViewClient ends the load, after which the overlay must be GONE.
     */
    static void check(Activity a, String url) {
        WebView web = (WebView) a.findViewById(R.id.webview);
        View overlay = a.findViewById(R.id.rl_loading);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    // The home view is destroyed (detach) before its answers come, then made again (attach).
    @Test
    public void homeViewRemadeAfterDetach() throws Exception {
        // Logging in makes the home tab also ask for the nickname, so that answer is pending at
        // the detach too.
        loggedIn(newUser(phone()));
        // no idle before the detach, so the answers come after it (setup's visible() would idle)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment home = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof Home_Fragment) home = f;
        }
        // The view is destroyed right after resume, before the looper has delivered any answer.
        fm.beginTransaction().detach(home).commitNow();
        // Gives the answers time to arrive while the fragment has no view.
        idleFor(1500);
        // Reattaching builds a new view, which must still end up with the nickname placeholder,
        // four partners and five banner pages.
        fm.beginTransaction().attach(home).commitNow();
        TextView label = (TextView) main.findViewById(R.id.dengluzhuce);
        waitFor("nickname", () -> "您的昵称？".equals(label.getText().toString()));
        waitFor("partners", () -> ((GridView) main.findViewById(R.id.gridView2)).getCount() == 4);
        waitFor("banners", () -> pager(main).getAdapter() != null && pager(main).getAdapter().getCount() == 5);
    }
}
