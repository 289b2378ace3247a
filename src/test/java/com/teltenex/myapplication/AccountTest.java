package com.teltenex.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.activity.MyFragment.*;
import com.teltenex.myapplication.fragment.My_Fragment;
import com.teltenex.myapplication.http.Request;
import com.teltenex.myapplication.http.URL;

import cz.msebera.android.httpclient.Header;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 17-21 and 25: register, login, forgotten and changed password, settings, Request. */
public class AccountTest extends AppTest {
    static String login(String phone, String pw) throws Exception {
        return post(URL.LOGIN_INFO, "loginname", phone, "password", pw).getString("message");
    }

    static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
    }

    static MainActivity myTab() {
        MainActivity main = startMain();
        ((ViewGroup) main.findViewById(R.id.main_tab)).getChildAt(4).performClick();
        tick();
        return main;
    }

    static View my(int id) {
        return My_Fragment.instance.getView().findViewById(id);
    }

    static void tap(View v) {
        v.performClick();
        tick();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void toast(String s) {
        waitFor(s, () -> ShadowToast.showedToast(s));
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    static void smsSubmit(Activity a, int phoneId, int sendId, int pwId, int codeId, int nextId, String phone, String pw) {
        type(a, phoneId, phone);
        tap(a, sendId);
        toast("验证码已经发送");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String last = logs.get(logs.size() - 1).msg;
        assertTrue(last, last.startsWith("code for " + phone + ": "));
        type(a, pwId, pw);
        type(a, codeId, last.substring(last.lastIndexOf(' ') + 1));
        tap(a, nextId);
    }

    // My tab -> login -> register with the SMS code; the same name a second time is refused.
    @Test
    public void registerWithSmsCode() throws Exception {
        MainActivity main = myTab();
        tap(my(R.id.btn_login_text));
        Login_Infor_activity login = next(main, Login_Infor_activity.class);
        String phone = phone();
        for (String msg : new String[]{"注册成功", "该手机号已注册"}) {
            tap(login, R.id.tv_Registration);
            Regist_activity reg = next(login, Regist_activity.class);
            smsSubmit(reg, R.id.ed_phone_number, R.id.btn_register, R.id.ed_password_register, R.id.ed_verification,
                    R.id.rl_next_register, phone, "abc123");
            waitFor("submitted", reg::isFinishing);
            toast(msg);
        }
        assertEquals("登录成功", login(phone, "abc123"));
    }

    // Rule: a register screen closed before its code was entered makes no account when a later one's code checks out.
    @Test
    public void closedRegisterScreenMakesNoAccount() throws Exception {
        ActivityController<Regist_activity> closed = Robolectric.buildActivity(Regist_activity.class).setup();
        String first = phone(), second = phone();
        type(closed.get(), R.id.ed_phone_number, first);
        type(closed.get(), R.id.ed_password_register, "abc123");
        tap(closed.get(), R.id.btn_register);
        toast("验证码已经发送");
        tap(closed.get(), R.id.iv_back);
        closed.pause().stop().destroy();
        Regist_activity reg = Robolectric.buildActivity(Regist_activity.class).setup().get();
        smsSubmit(reg, R.id.ed_phone_number, R.id.btn_register, R.id.ed_password_register, R.id.ed_verification,
                R.id.rl_next_register, second, "abc123");
        toast("注册成功");
        assertEquals("登录成功", login(second, "abc123"));
        assertNotEquals("登录成功", login(first, "abc123"));
    }

    // Rules: a wrong code; code, password pattern, length and phone checks (each step breaks the later rules too).
    @Test
    public void registerChecks() {
        Regist_activity reg = Robolectric.buildActivity(Regist_activity.class).setup().get();
        type(reg, R.id.ed_phone_number, "12345");
        tap(reg, R.id.btn_register);
        assertEquals("请填写正确手机格式", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());
        checks(reg, new int[]{R.id.ed_phone_number, R.id.ed_password_register, R.id.ed_verification, R.id.rl_next_register}, "13800138000");
        assertFalse(reg.isFinishing());
        assertEquals("", ((TextView) reg.findViewById(R.id.ed_phone_number)).getText().toString());
    }

    static void checks(Activity a, int[] ids, String phone) {
        String[][] steps = {{phone, "abc123", "0000", null}, {phone, "abc123", "", "验证码不能为空"},
                {phone, "abcdef", "", "密码中必须包含数字和字母"}, {phone, "abc12", "", "密码长度不足"}, {"12345", "", "", "请填写正确手机格式"}};
        for (String[] s : steps) {
            for (int i = 0; i < 3; i++) type(a, ids[i], s[i]);
            tap(a, ids[3]);
            if (s[3] == null) toast("验证码错误");
            else assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
    }

    // My tab -> login with the seeded user stores userid and logined.
    @Test
    public void loginStoresUser() {
        MainActivity main = myTab();
        tap(my(R.id.btn_login_text));
        Login_Infor_activity login = next(main, Login_Infor_activity.class);
        type(login, R.id.et_phone_number, "13800138000");
        type(login, R.id.et_password, "abc123");
        tap(login, R.id.rl_login);
        waitFor("login", login::isFinishing);
        assertEquals("您已成功登陆", ShadowToast.getTextOfLatestToast());
        assertEquals("1", prefs("log").getString("userid", null));
        assertTrue(prefs("log").getBoolean("logined", false));
    }

    // Errors: empty fields; a wrong password shows the server's message and stores nothing.
    @Test
    public void loginErrors() {
        Login_Infor_activity login = Robolectric.buildActivity(Login_Infor_activity.class).setup().get();
        type(login, R.id.et_phone_number, "13800138000");
        tap(login, R.id.rl_login);
        assertEquals("手机号密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong1");
        tap(login, R.id.rl_login);
        toast("密码错误");
        assertFalse(login.isFinishing());
        assertTrue(prefs("log").getAll().isEmpty());
    }

    // Login -> forgotten password with the SMS code; the new password then logs in.
    @Test
    public void forgottenPassword() throws Exception {
        String phone = phone();
        newUser(phone);
        MainActivity main = myTab();
        tap(my(R.id.btn_login_text));
        Login_Infor_activity login = next(main, Login_Infor_activity.class);
        tap(login, R.id.tv_forgot_password);
        Forget_activity f = next(login, Forget_activity.class);
        smsSubmit(f, R.id.ed_phone_number_forget, R.id.btn_forget, R.id.tv_password_forget, R.id.ed_verification_forget,
                R.id.rl_next_forget, phone, "xyz789");
        toast("修改成功");
        assertTrue(f.isFinishing());
        assertEquals("登录成功", login(phone, "xyz789"));
    }

    // Rules: a wrong code, the checks as for registering, then the server refuses an unknown phone.
    @Test
    public void forgottenPasswordChecks() {
        Forget_activity f = Robolectric.buildActivity(Forget_activity.class).setup().get();
        int[] ids = {R.id.ed_phone_number_forget, R.id.tv_password_forget, R.id.ed_verification_forget, R.id.rl_next_forget};
        String phone = phone();
        checks(f, ids, phone);
        assertFalse(f.isFinishing());
        smsSubmit(f, ids[0], R.id.btn_forget, ids[1], ids[2], ids[3], phone, "abc123");
        toast("用户不存在");
    }

    // Jobs 17-20 with the server down: register, reset, login and change password report the failure and
    // stay open; register and reset then succeed on a retry.
    @Test
    public void accountScreensReportServerDown() throws Exception {
        String phone = phone(), other = phone();
        String id = newUser(phone);
        ServerDownTest.down(true);
        try {
            ActivityController<Forget_activity> fc = Robolectric.buildActivity(Forget_activity.class).setup();
            Forget_activity f = fc.get();
            smsSubmit(f, R.id.ed_phone_number_forget, R.id.btn_forget, R.id.tv_password_forget, R.id.ed_verification_forget,
                    R.id.rl_next_forget, phone, "xyz789");
            ServerDownTest.toast("服务器连接失败");
            ActivityController<Regist_activity> rc = Robolectric.buildActivity(Regist_activity.class).setup();
            Regist_activity reg = rc.get();
            smsSubmit(reg, R.id.ed_phone_number, R.id.btn_register, R.id.ed_password_register, R.id.ed_verification,
                    R.id.rl_next_register, other, "abc123");
            ServerDownTest.toast("服务器连接失败");
            Login_Infor_activity login = Robolectric.buildActivity(Login_Infor_activity.class).setup().get();
            type(login, R.id.et_phone_number, phone);
            type(login, R.id.et_password, "abc123");
            tap(login, R.id.rl_login);
            ServerDownTest.toast("服务器连接失败");
            loggedIn(id);
            SetPwdAgain_activity pwd = Robolectric.buildActivity(SetPwdAgain_activity.class).setup().get();
            type(pwd, R.id.old_pwd, "abc123");
            type(pwd, R.id.new_pwd, "new456");
            type(pwd, R.id.new_pwd_aging, "new456");
            tap(pwd, R.id.set_btn_up);
            ServerDownTest.toast("服务器连接失败");
            assertFalse(f.isFinishing() || reg.isFinishing() || login.isFinishing() || pwd.isFinishing());
            assertTrue(prefs("log").getBoolean("logined", false));
            ServerDownTest.down(false);
            tap(f, R.id.rl_next_forget);
            waitFor("reset", f::isFinishing);
            tap(reg, R.id.rl_next_register);
            waitFor("registered", reg::isFinishing);
            fc.pause().stop().destroy();
            rc.pause().stop().destroy();
            assertEquals("登录成功", login(phone, "xyz789"));
            assertEquals("登录成功", login(other, "abc123"));
        } finally {
            ServerDownTest.down(false);
        }
    }

    // My tab -> settings -> change password; logs out, the new password works.
    @Test
    public void changePassword() throws Exception {
        String phone = phone();
        loggedIn(newUser(phone));
        MainActivity main = myTab();
        tap(my(R.id.ll_setting));
        Setmore_activity set = next(main, Setmore_activity.class);
        tap(set, R.id.ll_password);
        SetPwdAgain_activity pwd = next(set, SetPwdAgain_activity.class);
        type(pwd, R.id.old_pwd, "abc123");
        type(pwd, R.id.new_pwd, "new456");
        type(pwd, R.id.new_pwd_aging, "new456");
        tap(pwd, R.id.set_btn_up);
        toast("修改成功");
        assertTrue(pwd.isFinishing());
        assertFalse(prefs("log").getBoolean("logined", false));
        assertEquals("登录成功", login(phone, "new456"));
    }

    // Rules: checks in order, then a wrong old password keeps the user logged in.
    @Test
    public void changePasswordChecks() {
        loggedIn("1");
        SetPwdAgain_activity pwd = Robolectric.buildActivity(SetPwdAgain_activity.class).setup().get();
        String[][] steps = {{"", "", "", "请输入旧密码"}, {"wrong9", "", "", "请输入新密码"}, {"wrong9", "ab1", "", "密码长度不足六位"},
                {"wrong9", "abcdef", "", "密码中必须包含数字和字母"}, {"wrong9", "abc456", "", "请再次输入新密码"},
                {"wrong9", "abc456", "abc457", "两次新密码输入不一致"}};
        for (String[] s : steps) {
            type(pwd, R.id.old_pwd, s[0]);
            type(pwd, R.id.new_pwd, s[1]);
            type(pwd, R.id.new_pwd_aging, s[2]);
            tap(pwd, R.id.set_btn_up);
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        type(pwd, R.id.new_pwd_aging, "abc456");
        tap(pwd, R.id.set_btn_up);
        toast("原密码错误");
        assertFalse(pwd.isFinishing());
        assertTrue(prefs("log").getBoolean("logined", false));
    }

    // Settings logged in: password row, update check (current), logout back to the My tab.
    @Test
    public void settingsLoggedIn() {
        loggedIn("1");
        prefs("content").edit().putString("k", "v").commit();
        MainActivity main = myTab();
        tap(my(R.id.ll_setting));
        Intent request = shadowOf(main).peekNextStartedActivity();
        Setmore_activity set = next(main, Setmore_activity.class);
        tap(set, R.id.ll_password);
        next(set, SetPwdAgain_activity.class);
        tap(set, R.id.ll_update);
        toast("已是最新版本");
        tap(set, R.id.ll_checkout);
        assertEquals("您已成功退出", ShadowToast.getTextOfLatestToast());
        assertTrue(set.isFinishing());
        assertEquals(11, shadowOf(set).getResultCode());
        assertEquals(1, shadowOf(set).getResultIntent().getIntExtra("first", 0));
        assertTrue(prefs("log").getAll().isEmpty() && prefs("content").getAll().isEmpty());
        shadowOf(main).receiveResult(request, 11, shadowOf(set).getResultIntent());
        tick();
        assertEquals("登录/注册", ((TextView) my(R.id.btn_login_text)).getText().toString());
        assertEquals("请登录", ((TextView) my(R.id.tv_loading_text)).getText().toString());
    }

    // Branches: logged out the password row opens login and logout does nothing; an older version opens the download.
    @Test
    public void settingsLoggedOutAndOlderVersion() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "0.9";
        Setmore_activity set = Robolectric.buildActivity(Setmore_activity.class).setup().get();
        tick();
        tap(set, R.id.ll_password);
        next(set, Login_Infor_activity.class);
        tap(set, R.id.ll_checkout);
        assertFalse(set.isFinishing());
        tap(set, R.id.ll_update);
        waitFor("download", () -> shadowOf(set).peekNextStartedActivity() != null);
        Intent view = shadowOf(set).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URL.IP + "/upload/app/app-1.0.apk", view.getDataString());
        assertEquals(200, status(view.getDataString()));
    }

    // Request.postParams and postNoParams reach the server and hand back its JSON.
    @Test
    public void requestHelperReachesServer() {
        String[] got = new String[2];
        RequestParams params = new RequestParams();
        params.put("loginname", "13800138000");
        params.put("password", "abc123");
        Request.postParams(URL.LOGIN_INFO, params, handler(got, 0));
        Request.postNoParams(URL.UP_DATE, handler(got, 1));
        waitFor("both answers", () -> got[0] != null && got[1] != null);
        assertTrue(got[0], got[0].contains("\"success\":true") && got[0].contains("\"object\":1"));
        assertTrue(got[1], got[1].contains("\"success\":false") && got[1].contains("app-1.0.apk"));
    }

    static AsyncHttpResponseHandler handler(String[] got, int i) {
        return new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, byte[] body) {
                got[i] = new String(body, java.nio.charset.StandardCharsets.UTF_8);
            }

            @Override
            public void onFailure(int status, Header[] headers, byte[] body, Throwable e) {
                got[i] = "failed " + status + " " + e;
            }
        };
    }
}
