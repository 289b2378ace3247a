/*
 * Runs home, news and calculation screens while the back end reports itself down, and checks the
 * failure toasts and loading states. Its static down and toast helpers are also used by other
 * tests. Every switch-off is paired with down(false) in a finally block.
 */
package com.teltenex.myapplication;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.activity.CalculateFragment.CalculationResult;
import com.teltenex.myapplication.activity.HomeFragment.InformationActivity;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A back end that is down reaches the screens' onError paths (toasts, loading states). */
public class ServerDownTest extends AppTest {
    static void down(boolean on) throws Exception {
        String base = System.getProperty("teltenex.server").replace("/SunLife", "/standin/down?on=");
        HttpURLConnection c = (HttpURLConnection) new URL(base + (on ? 1 : 0)).openConnection();
        // getResponseCode sends the request and waits for the answer, so the switch has taken
        // effect before the method returns.
        c.getResponseCode();
        c.disconnect();
    }

    static void toast(String text) {
        waitFor(text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Resetting stops a later wait from matching this same toast again.
        ShadowToast.reset();
    }

    @Test
    public void homeNewsAndCalculationReportTheFailure() throws Exception {
        loggedIn("1");
        down(true);
        try {
            MainActivity main = startMain();
            toast("服务器连接失败");
            GridView menu = (GridView) main.findViewById(R.id.gridView);
            // Position 4 is the fifth cell of the menu grid, which the test expects to open
            // InformationActivity.
            menu.performItemClick(menu.getChildAt(4), 4, 4);
            InformationActivity news = next(main, InformationActivity.class);
            toast("服务器连接失败");
            ListView list = (ListView) news.findViewById(R.id.list_item);
            // A missing adapter counts as zero rows.
            assertEquals(0, list.getAdapter() == null ? 0 : list.getAdapter().getCount());
            Intent intent = new Intent(main, CalculationResult.class).putExtra("ears", "江苏省 苏州市 姑苏区")
                    .putExtra("roofType", "1").putExtra("internetType", "2").putExtra("preloadedCapacity", "5")
                    .putExtra("price", "0.5").putExtra("other", "");
            CalculationResult result = Robolectric.buildActivity(CalculationResult.class, intent).setup().get();
            toast("服务器连接失败，测算失败！");
            // After the failure, the loading overlay must be hidden, not left showing.
            assertEquals(View.GONE, result.findViewById(R.id.rl_loading).getVisibility());
        } finally {
            down(false);
        }
    }
}
