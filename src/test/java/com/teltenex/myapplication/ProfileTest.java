/*
 * Drives the My tab and the screens it opens under Robolectric, and checks their texts, the
 * activities they start, their toasts and what the back end stores. The tests share a set-up path:
 * newUser(phone()) gives a user id, loggedIn marks it as the current user, myTab shows the tab,
 * and each tap is followed by next to get the started activity. profile() wraps that path up to
 * the profile form for the save tests. Server answers arrive asynchronously, so expected texts are
 * polled with waitFor instead of being read once. The failed-request test switches the back end
 * down through ServerDownTest and switches it back in a finally block, so later tests find a
 * working server.
 */
package com.teltenex.myapplication;

import static com.teltenex.myapplication.AccountTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.activity.SelectPicPopupWindow;
import com.teltenex.myapplication.activity.MyFragment.*;
import com.teltenex.myapplication.fragment.My_Fragment;
import com.teltenex.myapplication.http.URL;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16, 22, 23 and 24: the My tab, profile, my installs and feedback. */
public class ProfileTest extends AppTest {
    /**
     * The cast means id must name a TextView in the My tab; the text comes back as a String so
     * that equals comparisons work.
     */
    static String shown(int id) {
        return ((TextView) my(id)).getText().toString();
    }

    // Logged out: 登录/注册, and each row but 更多设置 opens login.
    @Test
    public void myTabLoggedOut() {
        MainActivity main = myTab();
        assertEquals("登录/注册", shown(R.id.btn_login_text));
        assertEquals("请登录", shown(R.id.tv_loading_text));
        // next runs right after each tap, so each started activity is checked before the next row
        // is tapped.
        for (int id : new int[]{R.id.btn_login_text, R.id.ll_anzhuang, R.id.ll_feedback}) {
            tap(my(id));
            next(main, Login_Infor_activity.class);
        }
        tap(my(R.id.ll_setting));
        next(main, Setmore_activity.class);
    }

    // Logged in, the tab shows the user (LOOKING) and its rows open their screens.
    @Test
    public void myTabLoggedIn() throws Exception {
        String id = newUser(phone());
        loggedIn(id);
        MainActivity main = myTab();
        // A fresh user has no nickname, so once the LOOKING answer arrives the tab shows this
        // placeholder instead of a name.
        waitFor("LOOKING", () -> shown(R.id.tv_loading_text).equals("您还没有一个名字呢!"));
        assertEquals("完善资料", shown(R.id.btn_login_text));
        tap(my(R.id.btn_login_text));
        next(main, My_Information_activity.class);
        tap(my(R.id.ll_anzhuang));
        // The installs screen must receive the logged-in user's id as its userId extra.
        assertEquals(id, next(main, My_install_activity.class).getIntent().getStringExtra("userId"));
        tap(my(R.id.ll_feedback));
        next(main, Feedback_activity.class);
        tap(my(R.id.ll_setting));
        next(main, Setmore_activity.class);
    }

    static My_Information_activity profile(String id) {
        loggedIn(id);
        MainActivity main = myTab();
        // The wait is only for the logged-out text to go away, not for a given name, so this
        // helper serves users with or without a nickname.
        waitFor("LOOKING", () -> !shown(R.id.tv_loading_text).equals("请登录"));
        tap(my(R.id.btn_login_text));
        return next(main, My_Information_activity.class);
    }

    // Camera avatar through SelectPicPopupWindow, upload, save with picId; the My tab then shows both.
    @Test
    public void profileAvatarAndSave() throws Exception {
        My_Information_activity info = profile(newUser(phone()));
        tap(info, R.id.iv_head_write_info);
        // peek leaves the intent queued so that next can still take it; the intent is kept so that
        // the popup's answer can be delivered as the reply to this request.
        Intent pick = shadowOf(info).peekNextStartedActivity();
        SelectPicPopupWindow popup = next(info, SelectPicPopupWindow.class);
        tap(popup, R.id.btn_take_photo);
        Intent camera = shadowOf(popup).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A 40x40 bitmap under "data" stands for the camera's thumbnail reply to
        // ACTION_IMAGE_CAPTURE.
        shadowOf(popup).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(popup.isFinishing());
        // Robolectric does not pass the popup's result on by itself, so its code and intent are
        // handed to the profile screen here.
        shadowOf(info).receiveResult(pick, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        ImageView head = (ImageView) info.findViewById(R.id.iv_head_write_info);
        // The head image is filled only after the upload answer, so the test waits for it before
        // typing and saving.
        waitFor("upload", () -> head.getDrawable() != null);
        type(info, R.id.ed_write_name, "小明");
        type(info, R.id.ed_write_Emial, "ming@site.com");
        tap(info, R.id.tv_yes);
        toast("保存成功");
        assertTrue(info.isFinishing());
        myTab();
        waitFor("nickname", () -> shown(R.id.tv_loading_text).equals("小明"));
        ImageView avatar = (ImageView) my(R.id.iv_loading_photo);
        // The drawable's class name must contain "Rounded", which shows the avatar was loaded
        // rather than left as it was; the loading is asynchronous, hence the wait.
        waitFor("avatar", () -> avatar.getDrawable().getClass().getName().contains("Rounded"));
    }

    // Rules: nickname of 7 chars, bad email, then a text-only save (no picture).
    @Test
    public void profileChecks() throws Exception {
        String id = newUser(phone());
        My_Information_activity info = profile(id);
        // Seven characters, one more than the six that are allowed.
        type(info, R.id.ed_write_name, "1234567");
        tap(info, R.id.tv_yes);
        // The toast is read at once, without waiting, so this check must show it during the tap
        // itself.
        assertEquals("昵称不能超过六位", ShadowToast.getTextOfLatestToast());
        type(info, R.id.ed_write_name, "123456");
        // This address has no dot after the @, so the email check rejects it.
        type(info, R.id.ed_write_Emial, "ming@site");
        tap(info, R.id.tv_yes);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        type(info, R.id.ed_write_Emial, "ming@site.com");
        tap(info, R.id.tv_yes);
        toast("保存成功");
        JSONObject user = post(URL.LOOKING, "id", id).getJSONArray("object").getJSONObject(0);
        assertEquals("123456 ming@site.com ", user.getString("nickname") + " " + user.getString("email") + " " + user.getString("picPath"));
    }

    // An email under another top-level domain, with a hyphen and a subdomain, is saved.
    @Test
    public void profileSavesOtherEmailDomains() throws Exception {
        String id = newUser(phone());
        My_Information_activity info = profile(id);
        type(info, R.id.ed_write_name, "小红");
        type(info, R.id.ed_write_Emial, "hong@mail.my-site.cn");
        tap(info, R.id.tv_yes);
        toast("保存成功");
        assertEquals("hong@mail.my-site.cn", post(URL.LOOKING, "id", id).getJSONArray("object").getJSONObject(0).getString("email"));
    }

    // The My tab's view destroyed before its profile answer arrives, then shown again, shows the user.
    @Test
    public void myTabViewDestroyedAndRecreated() throws Exception {
        loggedIn(newUser(phone()));
        MainActivity main = startMain();
        My_Fragment my = My_Fragment.instance;
        // Detaching destroys the fragment's view but keeps the instance; idleFor(1500) lets the
        // profile answer arrive while there is no view, and attach then builds the view again.
        main.getSupportFragmentManager().beginTransaction().detach(my).commitNow();
        idleFor(1500);
        main.getSupportFragmentManager().beginTransaction().attach(my).commitNow();
        waitFor("LOOKING", () -> shown(R.id.tv_loading_text).equals("您还没有一个名字呢!"));
        assertEquals("完善资料", shown(R.id.btn_login_text));
    }

    // With the profile request failed, 完善资料 opens an empty form that still saves.
    @Test
    public void profileOpensWhenProfileRequestFailed() throws Exception {
        String id = newUser(phone());
        loggedIn(id);
        // object2 is static, so without this reset it could still hold profile data from an
        // earlier test.
        My_Fragment.object2 = null;
        ServerDownTest.down(true);
        MainActivity main;
        try {
            main = myTab();
            // This waits for the failure toast before the server is switched back on, so the
            // request has already failed when down(false) runs.
            ServerDownTest.toast("服务器连接失败");
        } finally {
            ServerDownTest.down(false);
        }
        tap(my(R.id.btn_login_text));
        My_Information_activity info = next(main, My_Information_activity.class);
        // With no profile data, the name field starts empty.
        assertEquals("", ((TextView) info.findViewById(R.id.ed_write_name)).getText().toString());
        type(info, R.id.ed_write_name, "小刚");
        type(info, R.id.ed_write_Emial, "gang@site.com");
        tap(info, R.id.tv_yes);
        toast("保存成功");
    }

    // None yet -> server message; with two devices the list shows them, a tap makes the other one shown.
    @Test
    public void myInstalls() throws Exception {
        String phone = phone(), id = newUser(phone);
        loggedIn(id);
        MainActivity main = myTab();
        tap(my(R.id.ll_anzhuang));
        next(main, My_install_activity.class);
        toast("您还没有设备");
        // Two install records for this user's phone, with capacities 5 and 8.
        for (String[] r : new String[][]{{"110000", "110100", "110105", "5"}, {"320000", "320500", "320508", "8"}})
            post(URL.SAVEINSTALLRECORD, "provinceId", r[0], "cityId", r[1], "areaId", r[2], "capacity", r[3], "userPhone", phone);
        tap(my(R.id.ll_anzhuang));
        My_install_activity inst = next(main, My_install_activity.class);
        ListView list = (ListView) inst.findViewById(R.id.list_install);
        waitFor("list", () -> list.getAdapter() != null);
        // Only the first record is marked as the device currently shown.
        assertEquals("[true, false]", states(list));
        // The capacity "8" is displayed with two decimals and a unit: 8.00kW.
        assertEquals("8.00kW", ((TextView) row(list, 1).findViewById(R.id.item_sub)).getText().toString());
        // The adapter is kept so that the reload can be detected as a new adapter instance.
        Object first = list.getAdapter();
        list.performItemClick(row(list, 1), 1, 1);
        toast("已设为当前显示设备");
        waitFor("reload", () -> list.getAdapter() != first);
        assertEquals("[false, true]", states(list));
    }

    /**
     * The row is built from the adapter with a null convertView, so it does not depend on the
     * ListView having laid out its children.
     */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * Gives one entry per adapter item, true where that row's item_state is visible;
     * Arrays.toString turns it into the form "[true, false]".
     */
    static String states(ListView list) {
        Boolean[] s = new Boolean[list.getAdapter().getCount()];
        for (int i = 0; i < s.length; i++) s[i] = row(list, i).findViewById(R.id.item_state).getVisibility() == View.VISIBLE;
        return java.util.Arrays.toString(s);
    }

    // My tab -> feedback; blank text is refused by the server, text is accepted.
    @Test
    public void feedback() {
        loggedIn("1");
        MainActivity main = myTab();
        tap(my(R.id.ll_feedback));
        Feedback_activity fb = next(main, Feedback_activity.class);
        // Only spaces: the text is blank but not empty.
        type(fb, R.id.et_write_feedback, "  ");
        tap(fb, R.id.tv_Submit);
        toast("请填写反馈内容");
        type(fb, R.id.et_write_feedback, "希望增加夜间模式");
        tap(fb, R.id.tv_Submit);
        toast("提交成功");
        assertTrue(fb.isFinishing());
    }
}
