/*
 * Exercises InstallToMe, the installation request form. Its fields are validated in order through
 * their toasts, and photos are added through SelectPicPopupWindow by camera or from the album. The
 * record a submit stores is read back from StandInServer by phone number. photo plays both
 * screens' activity results by hand, and submit confirms the success dialog and returns the stored
 * record as a string map. Other tests reach the form from a finished full-mode calculation, close
 * it while an upload is held back, and check SDCardUtil's card test and JPEG save; the region,
 * typing and toast helpers come from CalculateTest.
 */
package com.teltenex.myapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.activity.CalculateFragment.Calculationesult_all;
import com.teltenex.myapplication.activity.CalculateFragment.InstallToMe;
import com.teltenex.myapplication.activity.SelectPicPopupWindow;
import com.teltenex.myapplication.activity.UpPtotoActivity;
import com.teltenex.myapplication.bean.SDCardUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.StandInServer;

public class InstallTest extends AppTest {
    /**
     * Builds a fresh cell view from the adapter, with no view to reuse, and reads its bitmap, so
     * the result reflects the adapter's current data.
     */
    static Bitmap shownPhoto(GridView g, int cell) {
        ImageView iv = (ImageView) g.getAdapter().getView(cell, null, g).findViewById(R.id.iv_ScrollView);
        return ((BitmapDrawable) iv.getDrawable()).getBitmap();
    }

    /**
     * A non-null camera bitmap takes the camera path, with that bitmap as the result's data extra;
     * null takes the album path.
     */
    static void photo(InstallToMe in, int cell, Bitmap camera) {
        GridView g = (GridView) in.findViewById(R.id.gv_upload);
        // The tapped cell starts SelectPicPopupWindow; that request intent is used both to build
        // the popup and to route its result back to the form.
        g.performItemClick(g.getAdapter().getView(cell, null, g), cell, cell);
        Intent req = shadowOf(in).getNextStartedActivity();
        SelectPicPopupWindow pop = Robolectric.buildActivity(SelectPicPopupWindow.class, req).setup().get();
        pop.findViewById(camera != null ? R.id.btn_take_photo : R.id.btn_pick_photo).performClick();
        Intent ask = shadowOf(pop).getNextStartedActivity(), answer = new Intent();
        if (camera != null) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, ask.getAction());
            answer.putExtra("data", camera);
        } else {
            assertEquals(Intent.ACTION_PICK, ask.getAction());
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ask.getData());
            assertEquals("image/*", ask.getType());
            // For the album path a content URI is registered with a 1000×750 JPEG, so reading that
            // URI returns a real image.
            Uri uri = Uri.parse("content://media/external/images/media/7");
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            Bitmap.createBitmap(1000, 750, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            shadowOf(in.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(jpeg.toByteArray()));
            answer.setData(uri);
        }
        shadowOf(pop).receiveResult(ask, Activity.RESULT_OK, answer);
        assertTrue(pop.isFinishing());
        // The popup finishes with result code 1, and its result intent is delivered to the form as
        // the answer to the original request.
        assertEquals(1, shadowOf(pop).getResultCode());
        shadowOf(in).receiveResult(req, 1, shadowOf(pop).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    static Map<String, String> submit(InstallToMe in, String phone) throws Exception {
        // Submitting shows a dialog once the request is accepted; confirming it finishes the form
        // and starts MainActivity again.
        in.findViewById(R.id.sub_ins).performClick();
        waitFor("answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("        我们已收到您的提交申请，我们将会在24小时内与您联系", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("restart", () -> true);
        assertTrue(in.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());
        // Reads all install records from the address StandInServer.start() returns and picks the
        // one whose userPhone matches, since each test uses a fresh phone number.
        String json = new String(new java.net.URL(StandInServer.start() + "/x/installRecords.do").openStream().readAllBytes(),
                StandardCharsets.UTF_8);
        for (Map<String, String> m : (List<Map<String, String>>) new Gson().fromJson(json, Map.class).get("object")) {
            if (phone.equals(m.get("userPhone"))) {
                return m;
            }
        }
        throw new AssertionError("no install record for " + phone);
    }

    // Home shortcut anzhuang, 问号, checks in order, one album photo, submit; a tap on 全额上网 sends surfType 1
    @Test
    public void albumPhotoInstallFromHomeShortcut() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.anzhuang).performClick();
        InstallToMe in = next(main, InstallToMe.class);
        View f = in.getWindow().getDecorView(), go = f.findViewById(R.id.sub_ins);
        // The question mark opens UpPtotoActivity before any field is checked.
        f.findViewById(R.id.wenhao).performClick();
        next(in, UpPtotoActivity.class);
        CalculateTest.check(go, "请选择您所在的区域");
        CalculateTest.region(in, f, "广东省", "深圳市", "南山区");
        CalculateTest.check(go, "请选择屋顶类型");
        f.findViewById(R.id.ColorSteelTile).performClick();
        CalculateTest.check(go, "请选择上网方式");
        f.findViewById(R.id.FullInternet).performClick();
        CalculateTest.check(go, "请选择预装容量");
        f.findViewById(R.id.ten).performClick();
        CalculateTest.check(go, "请填写您的姓名");
        CalculateTest.type(f, R.id.editText1, "张三");
        CalculateTest.check(go, "请正确填写您的电话号码");
        CalculateTest.type(f, R.id.editText2, "12345678901");
        // 12345678901 is rejected like the empty field, and the rejected number is cleared.
        CalculateTest.check(go, "请正确填写您的电话号码");
        assertEquals("", CalculateTest.text(f, R.id.editText2));
        String phone = phone();
        CalculateTest.type(f, R.id.editText2, phone);
        // With every field valid, the last requirement is at least one photo.
        CalculateTest.check(go, "请上传最多5张照片");
        photo(in, 0, null);
        GridView g = (GridView) in.findViewById(R.id.gv_upload);
        // The grid has two cells once the one photo is uploaded.
        waitFor("upload", () -> g.getAdapter().getCount() == 2);
        Map<String, String> got = submit(in, phone);
        // The old MainActivity is finishing as well as the form, while submit saw a new
        // MainActivity started.
        assertTrue(main.isFinishing());
        // Expected record: the region codes for the chosen names, rooftopType 2 for colour steel
        // tile, surfType 1 for full mode, capacity 10.0 from the ten button, and the typed name.
        assertEquals("440000 440300 440305 2 1 10.0 张三", got.get("provinceId") + " " + got.get("cityId") + " " + got.get("areaId")
                + " " + got.get("rooftopType") + " " + got.get("surfType") + " " + got.get("capacity") + " " + got.get("userName"));
        // picIds holding only digits means exactly one picture id was stored.
        assertTrue(got.get("picIds"), got.get("picIds").matches("\\d+"));
    }

    // A restored full-mode calculation sends surfType 1 too; camera photos, a tap on a photo replaces it
    @Test
    public void restoredFullCalculationWithCameraPhotos() throws Exception {
        MainActivity main = startMain();
        View f = CalculateTest.calculateTab(main);
        CalculateTest.region(main, f, "广东省", "广州市", "天河区");
        f.findViewById(R.id.CementRoof).performClick();
        f.findViewById(R.id.FullInternet).performClick();
        f.findViewById(R.id.three).performClick();
        // Capacity comes from the three preset; full mode asks no price.
        f.findViewById(R.id.sub_ins).performClick();
        Calculationesult_all r = next(main, Calculationesult_all.class);
        waitFor("figures", () -> r.findViewById(R.id.se_xiala_Full).getVisibility() == View.VISIBLE);
        r.findViewById(R.id.install_Full).performClick();
        InstallToMe in = next(r, InstallToMe.class);
        View v = in.getWindow().getDecorView();
        // The region carries over from the calculation, while the typed capacity field stays empty
        // because a preset was used.
        assertEquals("广东省 广州市 天河区", CalculateTest.text(v, R.id.measure_adr));
        assertEquals("", CalculateTest.text(v, R.id.editText3));
        CalculateTest.type(v, R.id.editText1, "李四");
        String phone = phone();
        CalculateTest.type(v, R.id.editText2, phone);
        GridView g = (GridView) in.findViewById(R.id.gv_upload);
        photo(in, 0, Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888));
        waitFor("upload", () -> g.getAdapter().getCount() == 2);
        // A 1200×900 camera photo is shown 800 wide, two thirds of its width.
        assertEquals(800, shownPhoto(g, 0).getWidth());
        // Tapping cell 0 again replaces its photo: the width turns to 400 and the cell count stays
        // 2.
        photo(in, 0, Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        waitFor("replace", () -> shownPhoto(g, 0).getWidth() == 400);
        assertEquals(2, g.getAdapter().getCount());
        Map<String, String> got = submit(in, phone);
        // rooftopType 1 for cement roof, surfType 1 and capacity 3.0 are carried over from the
        // calculation.
        assertEquals("440000 440100 440106 1 1 3.0", got.get("provinceId") + " " + got.get("cityId") + " " + got.get("areaId")
                + " " + got.get("rooftopType") + " " + got.get("surfType") + " " + got.get("capacity"));
        assertTrue(got.get("picIds"), got.get("picIds").matches("\\d+"));
    }

    // A lone "." as capacity; the photo upload answering after the screen was closed
    @Test
    public void halfTypedCapacityAndUploadAfterClose() throws Exception {
        // The controller is kept so the screen can be destroyed later, inside heldReplies.
        org.robolectric.android.controller.ActivityController<InstallToMe> c = Robolectric.buildActivity(InstallToMe.class).setup();
        View f = c.get().getWindow().getDecorView();
        // A lone "." is not a capacity, so submit asks for the preinstalled capacity.
        CalculateTest.type(f, R.id.editText3, ".");
        CalculateTest.region(c.get(), f, "广东省", "深圳市", "南山区");
        f.findViewById(R.id.ColorSteelTile).performClick();
        f.findViewById(R.id.FullInternet).performClick();
        CalculateTest.check(f.findViewById(R.id.sub_ins), "请选择预装容量");
        // The upload starts and the screen is destroyed while the request is held, so its answer
        // arrives after destroy.
        CalculateTest.heldReplies(() -> {
            photo(c.get(), 0, Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
            c.pause().stop().destroy();
        });
    }

    // SDCardUtil sees the card only when mounted read-write and saves a JPEG under its root
    @Test
    public void sdCardSavesJpeg() throws Exception {
        // A card mounted read-only counts as no card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(SDCardUtil.hasSDCard());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(SDCardUtil.hasSDCard());
        String root = SDCardUtil.getSDCardPath();
        assertEquals(Environment.getExternalStorageDirectory().getPath(), root);
        // saveBitmap returns the path of the saved file, which must lie directly under the card
        // root.
        File file = new File(SDCardUtil.saveBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        assertEquals(new File(root), file.getParentFile());
        byte[] b = Files.readAllBytes(file.toPath());
        // A JPEG file starts with the bytes FF D8, so the first two bytes show the format.
        assertEquals("ffd8", String.format("%02x%02x", b[0], b[1]));
    }
}
