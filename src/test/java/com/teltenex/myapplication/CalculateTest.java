package com.teltenex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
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

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class CalculateTest extends AppTest {
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(View v, int id, String s) {
        ((TextView) v.findViewById(id)).setText(s);
    }

    static void check(View go, String toast) {
        int n = ShadowToast.shownToastCount();
        go.performClick();
        assertEquals(n + 1, ShadowToast.shownToastCount());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    static void region(Activity host, View form, String p, String c, String d) {
        form.findViewById(R.id.relativeLayout).performClick();
        Intent req = shadowOf(host).getNextStartedActivity();
        assertEquals(RegionSelection.class.getName(), req.getComponent().getClassName());
        shadowOf(host).receiveResult(req, 2, new Intent().putExtra("Provice", p).putExtra("City", c).putExtra("District", d));
        assertEquals(p + " " + c + " " + d, text(form, R.id.measure_adr));
    }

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

    // Job 10: the 测算 tab's checks in order, surplus mode -> CalculationResult figures, share, 敬请期待, 马上安装
    @Test
    public void surplusFromTab() throws Exception {
        MainActivity main = startMain();
        View f = calculateTab(main), go = f.findViewById(R.id.sub_ins);
        check(go, "请选择您所在的区域");
        region(main, f, "江苏省", "南京市", "玄武区");
        check(go, "请选择屋顶类型");
        f.findViewById(R.id.CementRoof).performClick();
        check(go, "请选择上网方式");
        f.findViewById(R.id.SurplusInternet).performClick();
        check(go, "请选择装机容量");
        f.findViewById(R.id.five).performClick();
        check(go, "请填写家庭用电价格");
        type(f, R.id.editText, "0.5");
        go.performClick();
        CalculationResult r = next(main, CalculationResult.class);
        waitFor("figures", () -> r.findViewById(R.id.se_xiala).getVisibility() == View.VISIBLE);
        View v = r.getWindow().getDecorView();
        assertEquals("1150.00", text(v, R.id.hours_all));
        assertEquals("5750.00", text(v, R.id.annualGeneratingCapacity));
        assertEquals("0.2", text(v, R.id.provincePrice));
        assertEquals("0.1", text(v, R.id.cityPrice));
        assertEquals("0.5", text(v, R.id.electricityPrice));
        assertEquals(List.of("卖电价格(元/度)", "0.391"), texts((View) v.findViewById(R.id.tv_number_sell).getParent()));
        r.findViewById(R.id.iv_share).performClick();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(0);
        String log = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(log, log.startsWith("share to QQ: title=智慧阳光——投资发电")
                && log.contains("province=320000&city=320100&county=320102&propertyType=1&meansOfAccess=2"));
        String picture = URL.IP + "/upload/yingyong.png";
        assertTrue(log, log.contains("imageUrl=" + picture));
        assertEquals(200, status(picture));
        r.findViewById(R.id.sunple).performClick();
        Intent web = shadowOf(r).getNextStartedActivity();
        assertEquals(WebViewIn.class.getName(), web.getComponent().getClassName());
        assertEquals(URL.LOADHOMESHOW + "4", web.getStringExtra("url"));
        r.findViewById(R.id.install).performClick();
        next(r, InstallToMe.class);
        assertTrue(r.isFinishing());
    }

    // Job 10: home shortcut cesuan, typed roof and capacity, full mode (no price asked) -> Calculationesult_all, 马上安装
    @Test
    public void fullFromHomeShortcut() {
        MainActivity main = startMain();
        main.findViewById(R.id.cesuan).performClick();
        CalculateActivity a = next(main, CalculateActivity.class);
        View f = a.getWindow().getDecorView();
        region(a, f, "北京", "北京市", "朝阳区");
        type(f, R.id.et_houseType, "瓦片");
        f.findViewById(R.id.FullInternet).performClick();
        assertEquals(View.INVISIBLE, f.findViewById(R.id.relativeLayout5).getVisibility());
        type(f, R.id.editText3, "6.5");
        f.findViewById(R.id.sub_ins).performClick();
        Calculationesult_all r = next(a, Calculationesult_all.class);
        assertEquals("3/1/6.5/瓦片", r.getIntent().getStringExtra("roofType") + "/" + r.getIntent().getStringExtra("internetType")
                + "/" + r.getIntent().getStringExtra("preloadedCapacity") + "/" + r.getIntent().getStringExtra("other"));
        waitFor("figures", () -> r.findViewById(R.id.se_xiala_Full).getVisibility() == View.VISIBLE);
        View v = r.getWindow().getDecorView();
        assertEquals("1188.00", text(v, R.id.hours_Full));
        assertEquals("7722.00", text(v, R.id.annualGeneratingCapacity_Full));
        assertEquals("0.3598", text(v, R.id.countryprice_Full));
        assertEquals("0.05", text(v, R.id.countyPrice_Full));
        assertEquals("55250.00", text(v, R.id.totalInvestment_Full));
        r.findViewById(R.id.install_Full).performClick();
        next(r, InstallToMe.class);
        assertTrue(r.isFinishing());
    }
}
