/*
 * Checks that the main screen shows five labelled tabs, each bringing up its own fragment while
 * hiding the rest. It also checks that the tab choice and the set of five fragments survive a turn
 * to landscape.
 */
package com.teltenex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.fragment.Calculate_Fragment;
import com.teltenex.myapplication.fragment.Home_Fragment;
import com.teltenex.myapplication.fragment.Information_Fragment;
import com.teltenex.myapplication.fragment.Monitor_Fragment;
import com.teltenex.myapplication.fragment.My_Fragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The main screen and its five tabs. */
public class MainActivityTest extends AppTest {
    @Test
    public void tabsShowTheirFragmentAndHideTheOthers() {
        MainActivity main = startMain();
        // The activity is expected to publish itself through the static MainActivity.activity
        // field once started.
        assertSame(main, MainActivity.activity);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_tab);
        assertEquals(Arrays.asList("首页", "测算", "监控", "资讯", "我的"), texts(tabs));
        List<Class<?>> kinds = Arrays.asList(Home_Fragment.class, Calculate_Fragment.class,
                Monitor_Fragment.class, Information_Fragment.class, My_Fragment.class);
        // This list is taken once and reused in the loop, so the test also requires that clicking
        // tabs never adds or replaces fragments.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        assertEquals(5, fragments.size());
        for (int i = 0; i < 5; i++) {
            tabs.getChildAt(i).performClick();
            // The condition is always true, so this wait only gives the click whatever processing
            // waitFor performs before it returns.
            waitFor("tab " + i, () -> true);
            for (Fragment f : fragments) {
                boolean current = kinds.get(i).isInstance(f);
                assertEquals(f + " on tab " + i, current, !f.isHidden());
                // Only the fragment matching the tab must have a view on screen; hidden fragments
                // are not checked here.
                assertTrue(!current || f.getView().isShown());
            }
        }
    }

    @Test
    public void aTurnKeepsOnePageOfTheChosenTab() {
        // A controller is kept instead of startMain so that recreate() can rebuild the same
        // activity after the configuration change.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.main_tab)).getChildAt(3).performClick();
        // The qualifier change must come before recreate() so that the new instance is built in
        // landscape.
        RuntimeEnvironment.setQualifiers("+land");
        MainActivity main = controller.recreate().get();
        waitFor("the turn", () -> true);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        // Exactly five fragments after the turn means restored fragments were reused rather than
        // added again beside new ones.
        assertEquals(5, fragments.size());
        for (Fragment f : fragments) {
            assertEquals(f.toString(), f instanceof Information_Fragment, !f.isHidden());
        }
        assertTrue(((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(3).isSelected());
    }
}
