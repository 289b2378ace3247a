/*
 * Tests the region picker and the region database lookups. The picker test starts
 * CalculateActivity, builds RegionSelection from the intent it started, and steps down through the
 * province, city and district lists. It then passes the picker's result back to CalculateActivity
 * by hand, because Robolectric does not deliver results between activities on its own. The lookup
 * test calls MyDBHelper's static queries on the app's region data through the application context.
 */
package com.teltenex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenex.myapplication.activity.CalculateFragment.CalculateActivity;
import com.teltenex.myapplication.activity.CalculateFragment.RegionSelection;
import com.teltenex.myapplication.db.AreaMobile;
import com.teltenex.myapplication.db.MyDBHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class RegionTest extends AppTest {
    /**
     * Gives the title followed by the adapter's items in order, in List.toString form, for example
     * "选择城市 [南京市, 苏州市]".
     */
    static String shown(RegionSelection rs) {
        ListView lv = (ListView) rs.findViewById(R.id.region_list);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            rows.add(lv.getAdapter().getItem(i));
        }
        return ((TextView) rs.findViewById(R.id.region_title)).getText() + " " + rows;
    }

    static void tap(RegionSelection rs, int row) {
        ListView lv = (ListView) rs.findViewById(R.id.region_list);
        // The row view comes from the adapter with a null convertView; both the position and the
        // id passed are the row index.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
    }

    // CalculateActivity's region row -> province, city, district (back steps up) -> result 2 fills the address line
    @Test
    public void regionChoiceFillsAddress() {
        CalculateActivity a = Robolectric.buildActivity(CalculateActivity.class).setup().get();
        a.findViewById(R.id.relativeLayout).performClick();
        Intent req = shadowOf(a).getNextStartedActivity();
        RegionSelection rs = Robolectric.buildActivity(RegionSelection.class, req).setup().get();
        String provinces = "选择省份 [北京, 上海, 江苏省, 浙江省, 广东省]";
        assertEquals(provinces, shown(rs));
        // Index 2 of the province list is 江苏省.
        tap(rs, 2);
        assertEquals("选择城市 [南京市, 苏州市]", shown(rs));
        // Back at the city level steps up to the provinces and does not finish the activity.
        rs.onBackPressed();
        assertEquals(provinces, shown(rs));
        assertFalse(rs.isFinishing());
        tap(rs, 2);
        tap(rs, 1);
        assertEquals("选择区县 [虎丘区, 姑苏区]", shown(rs));
        // Picking a district finishes the picker: index 1 of the districts, 姑苏区.
        tap(rs, 1);
        assertTrue(rs.isFinishing());
        // The result code is 2, not RESULT_OK.
        assertEquals(2, shadowOf(rs).getResultCode());
        shadowOf(a).receiveResult(req, 2, shadowOf(rs).getResultIntent());
        assertEquals("江苏省 苏州市 姑苏区", CalculateTest.text(a.getWindow().getDecorView(), R.id.measure_adr));
        // A new picker built from the same request finishes on back at the province level and
        // reports RESULT_CANCELED.
        RegionSelection top = Robolectric.buildActivity(RegionSelection.class, req).setup().get();
        top.onBackPressed();
        assertTrue(top.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(top).getResultCode());
    }

    // MyDBHelper's lookups on the shipped region data
    @Test
    public void regionLookups() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("苏州市", MyDBHelper.findNameById(c, 320500));
        // findIdByName returns the id as a String, while findNameById takes a number.
        assertEquals("440300", MyDBHelper.findIdByName(c, "深圳市"));
        assertNull(MyDBHelper.findNameById(c, 1));
        assertNull(MyDBHelper.findIdByName(c, "火星"));
        List<AreaMobile> cities = MyDBHelper.findIdAndNameByPid(c, 440000);
        assertEquals(2, cities.size());
        assertEquals("深圳市 440300 440000", cities.get(1).getName() + " " + cities.get(1).getId() + " " + cities.get(1).getpId());
        assertEquals(List.of(330000L, 330200L, 330203L), MyDBHelper.findIdBysqlName(c, "浙江省", "宁波市", "海曙区"));
        // The city must belong to the named province: 苏州市 under 浙江省 gives null.
        assertNull(MyDBHelper.findIdBysqlName(c, "浙江省", "苏州市", "姑苏区"));
        assertNull(MyDBHelper.findIdBysqlName(c, "火星", "北京市", "东城区"));
        // try-with-resources closes the cursor; the count is the number of level-3 rows, 16.
        try (Cursor cur = MyDBHelper.findCursorBySQL(c, "select count(*) from sys_region where levelType=3")) {
            assertTrue(cur.moveToFirst());
            assertEquals(16, cur.getInt(0));
        }
    }
}
