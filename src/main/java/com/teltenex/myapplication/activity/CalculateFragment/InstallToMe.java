/*
 * Lets the user fill in an installation request (region, roof type, internet type, capacity, name,
 * phone and roof photos) and posts it to the server. onCreate binds the views and restores earlier
 * choices from the "content" preferences through Messages. Only after that does it attach the text
 * watchers in BooleanView, so the restore does not trip them. Clicks then flow through onClick,
 * which keeps the tile styling in step with the roofType, internetType and preloadedCapacity
 * fields. Grid taps open a picture picker with the tapped position as the request code;
 * onActivityResult compresses and saves the picture, and upLoadPictrue sends it and records the
 * returned id in the image and imageId lists, which the gvAdp adapter shares and which keep a
 * placeholder bitmap as the last grid item. upDate validates the form in a fixed order and posts
 * it only when every check passes.
 */
package com.teltenex.myapplication.activity.CalculateFragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.Utils.VerificationUtil;
import com.teltenex.myapplication.View.LineEditText;
import com.teltenex.myapplication.View.MainActivity;
import com.teltenex.myapplication.activity.SelectPicPopupWindow;
import com.teltenex.myapplication.activity.UpPtotoActivity;
import com.teltenex.myapplication.bean.BitmapImage;
import com.teltenex.myapplication.bean.SDCardUtil;
import com.teltenex.myapplication.db.MyDBHelper;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ImageModel;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 我要安装
 * 使用butterknife框架，需在启动顺利 关键字@Bind（R.id.xxx）注册后页面才显示
 */

public class InstallToMe extends FragmentActivity implements View.OnClickListener {

    /**
     * The fields below are filled by ButterKnife.bind in onCreate and nulled by ButterKnife.unbind
     * in onDestroy. They must not be private, and reading them before bind or after unbind gives
     * null.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.sub_ins)
    Button sub_ins;
    /**
     * ears is the region row; tapping it opens RegionSelection.
     */
    @Bind(R.id.relativeLayout)
    RelativeLayout ears;
    @Bind(R.id.measure_adr)
    TextView measure_adr;
    @Bind(R.id.CementRoof)
    TextView CementRoof;
    @Bind(R.id.ColorSteelTile)
    TextView ColorSteelTile;
    @Bind(R.id.FullInternet)
    TextView FullInternet;
    @Bind(R.id.SurplusInternet)
    TextView SurplusInternet;
    @Bind(R.id.three)
    TextView three;
    @Bind(R.id.five)
    TextView five;
    @Bind(R.id.eight)
    TextView eight;
    @Bind(R.id.ten)
    TextView ten;
    /**
     * Free-entry capacity box; typing here overrides the preset capacity tiles.
     */
    @Bind(R.id.editText3)
    EditText KW;
    @Bind(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;
    @Bind(R.id.relativeLayout8)
    RelativeLayout relativeLayout8;
    @Bind(R.id.relativeLayout9)
    RelativeLayout relativeLayout9;
    @Bind(R.id.horizontalScrollView1)
    HorizontalScrollView HorizontalScrollView;
    /**
     * Opens UpPtotoActivity when tapped.
     */
    @Bind(R.id.wenhao)
    TextView wenHao;
    @Bind(R.id.editText1)
    EditText Name;
    @Bind(R.id.editText2)
    EditText phone;
    /**
     * Free-entry roof type box; typing here sets roofType to 3 and clears the two roof tiles.
     */
    @Bind(R.id.et_houseType)
    LineEditText etHouseType;
    @Bind(R.id.rl_houseType)
    RelativeLayout rlHouseType;

    /**
     * Region names, either chosen by the user or restored from preferences. Joined with spaces
     * they form measure_adr's text, which upDate tests for emptiness.
     */
    String proviceNa;
    String cityNa;
    String districtNa;
    /**
     * Region ids, looked up from the names through MyDBHelper only when upDate submits.
     */
    String proviceNu;
    String cityNu;
    String districtNu;

    /**
     * 0 means nothing chosen and blocks submission; 3 means the user typed a roof type into
     * etHouseType.
     */
    int roofType;//屋顶类型 1水泥 2彩钢
    int internetType;//上网方式 1全额 2余额
    /**
     * Besides the tile presets, any float typed into KW is accepted, e.g. "6.5" gives 6.5f. 0
     * means none chosen and blocks submission.
     */
    float preloadedCapacity;//预装容量 3 5 8 10

    Boolean off = false;
    // UI对象
    @Bind(R.id.gv_upload)
    GridView gv_upload;

    /**
     * Built over the same list object as image, so changes to image appear after
     * notifyDataSetChanged.
     */
    gvAdp gvadp;

    /**
     * Bitmaps shown in the photo grid. The last entry is the placeholder added in onCreate, and
     * uploaded photos are inserted in front of it.
     */
    private List<Bitmap> image;
    /**
     * Server ids of uploaded photos, parallel to image without its placeholder. So imageId.size()
     * equals image.size() - 1, and index i in both lists names the same photo.
     */
    private List<Long> imageId;
    /**
     * Written by setPicToView and by the camera branch of onActivityResult; it holds either a
     * directory or a file path, depending on which ran last.
     */
    private String picPath;
    /**
     * Set by setPicToView to the picture directory.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        // Must run right after setContentView: the binder finds the views in the content view just
        // set, and the lines below use the bound fields.
        ButterKnife.bind(this);

        title.setText("我要安装");
        sub_ins.setText("提交");
        wenHao.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        // The row under relativeLayout5 starts hidden; only choosing SurplusInternet in onClick
        // shows it again.
        relativeLayout5.setVisibility(View.GONE);
        relativeLayout8.setVisibility(View.VISIBLE);
        relativeLayout9.setVisibility(View.VISIBLE);
        HorizontalScrollView.setVisibility(View.VISIBLE);

        // Earlier choices in the "content" preferences are restored only when a non-empty province
        // is stored; otherwise each selection starts at 0 or empty. The district name is read from
        // the key "county".
        SharedPreferences preferences = getSharedPreferences("content", MODE_PRIVATE);
        if (TextUtils.isEmpty(preferences.getString("province", ""))) {
            roofType = 0;
            internetType = 0;
            preloadedCapacity = 0;
            proviceNa = "";
            cityNa = "";
            districtNa = "";
        } else {
            roofType = preferences.getInt("roofType", 0);
            internetType = preferences.getInt("internetType", 0);
            preloadedCapacity = preferences.getFloat("preloadedCapacity", 0);
            proviceNa = preferences.getString("province", "");
            cityNa = preferences.getString("city", "");
            districtNa = preferences.getString("county", "");
            // Messages also writes the region into measure_adr, which is the text upDate's first
            // check reads.
            Messages();
        }

        wenHao.setOnClickListener(this);
        sub_ins.setOnClickListener(this);
        ears.setOnClickListener(this);
        back.setOnClickListener(this);
        CementRoof.setOnClickListener(this);
        ColorSteelTile.setOnClickListener(this);
        FullInternet.setOnClickListener(this);
        SurplusInternet.setOnClickListener(this);
        three.setOnClickListener(this);
        five.setOnClickListener(this);
        eight.setOnClickListener(this);
        ten.setOnClickListener(this);

        // This first bitmap is the add-picture placeholder. It stays last because photos are
        // inserted at index 0, and imageId starts empty so it stays one entry shorter than image.
        image = new ArrayList<Bitmap>();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.picturek);
        image.add(bitmap);
        imageId = new ArrayList<Long>();

        // The watchers are attached only after Messages has run. Messages calls KW.setText(""),
        // and with the KW watcher already in place that empty text would set preloadedCapacity
        // back to 0, losing a restored 5.
        BooleanView();
        // upPhone builds the adapter over image, so the placeholder must be added before this
        // call.
        upPhone();
    }

    /**
     * 判断编辑框中是否去掉点击item的状态
     **/
    private void BooleanView() {
        // Any text in KW clears the highlight on the four capacity tiles and takes the parsed
        // value as the capacity; emptied text means no capacity. Tile clicks empty KW before they
        // set their own value, so this watcher's reset to 0 happens first and the tile value
        // survives.
        KW.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    three.setBackgroundResource(R.mipmap.kwunselect);
                    five.setBackgroundResource(R.mipmap.kwunselect);
                    eight.setBackgroundResource(R.mipmap.kwunselect);
                    ten.setBackgroundResource(R.mipmap.kwunselect);
                    three.setTextColor(Color.parseColor("#c7c7c7"));
                    five.setTextColor(Color.parseColor("#c7c7c7"));
                    eight.setTextColor(Color.parseColor("#c7c7c7"));
                    ten.setTextColor(Color.parseColor("#c7c7c7"));
                    try {
                        // Example: "7.5" gives 7.5f.
                        preloadedCapacity = Float.parseFloat(KW.getText().toString());
                    } catch (NumberFormatException e) {
                        // A lone "." or "-" is no number yet, so no capacity is chosen yet.
                        preloadedCapacity = 0;
                    }
                } else if (s.length() == 0) {
                    preloadedCapacity = 0;
                }
            }
        });
        // Typed text clears both roof tiles and sets roofType to 3. Emptied text sets it to 0,
        // which upDate reports as no roof type chosen.
        etHouseType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    CementRoof.setBackgroundResource(R.mipmap.cgunselect);
                    ColorSteelTile.setBackgroundResource(R.mipmap.cgunselect);
                    CementRoof.setTextColor(Color.parseColor("#c7c7c7"));
                    ColorSteelTile.setTextColor(Color.parseColor("#c7c7c7"));
                    roofType = 3;
                } else if (s.length() == 0) {
                    roofType = 0;
                }
            }
        });
    }

    /**
     * Repaints the tiles from the restored fields without changing those fields; only KW's text is
     * rewritten, and relativeLayout5 is left hidden.
     */
    private void Messages() {
        measure_adr.setText(proviceNa + " " + cityNa + " " + districtNa);

        // A roofType of 0 or 3 highlights neither roof tile.
        if (roofType == 1) {
            CementRoof.setBackgroundResource(R.mipmap.cgselect);
            ColorSteelTile.setBackgroundResource(R.mipmap.cgunselect);
            CementRoof.setTextColor(Color.parseColor("#fc9d0b"));
            ColorSteelTile.setTextColor(Color.parseColor("#c7c7c7"));
        } else if (roofType == 2) {
            CementRoof.setBackgroundResource(R.mipmap.cgunselect);
            ColorSteelTile.setBackgroundResource(R.mipmap.cgselect);
            CementRoof.setTextColor(Color.parseColor("#c7c7c7"));
            ColorSteelTile.setTextColor(Color.parseColor("#fc9d0b"));
        }
        // Any value other than 1, including 0, paints the SurplusInternet tile as selected, while
        // internetType itself is left unchanged.
        if (internetType == 1) {
            FullInternet.setBackgroundResource(R.mipmap.cgselect);
            SurplusInternet.setBackgroundResource(R.mipmap.zfunselect);
            FullInternet.setTextColor(Color.parseColor("#fc9d0b"));
            SurplusInternet.setTextColor(Color.parseColor("#c7c7c7"));
        } else {
            FullInternet.setBackgroundResource(R.mipmap.cgunselect);
            SurplusInternet.setBackgroundResource(R.mipmap.zfselect);
            FullInternet.setTextColor(Color.parseColor("#c7c7c7"));
            SurplusInternet.setTextColor(Color.parseColor("#fc9d0b"));
        }
        // Exact float equality works here because 3, 5, 8 and 10 are stored and parsed exactly. A
        // typed "8" restored from preferences therefore lights the eight tile instead of refilling
        // KW.
        if (preloadedCapacity == (float) 3) {
            three.setBackgroundResource(R.mipmap.kwselect);
            five.setBackgroundResource(R.mipmap.kwunselect);
            eight.setBackgroundResource(R.mipmap.kwunselect);
            ten.setBackgroundResource(R.mipmap.kwunselect);
            three.setTextColor(Color.parseColor("#fc9d0b"));
            five.setTextColor(Color.parseColor("#c7c7c7"));
            eight.setTextColor(Color.parseColor("#c7c7c7"));
            ten.setTextColor(Color.parseColor("#c7c7c7"));
            KW.setText("");
        } else if (preloadedCapacity == (float) 5) {
            three.setBackgroundResource(R.mipmap.kwunselect);
            five.setBackgroundResource(R.mipmap.kwselect);
            eight.setBackgroundResource(R.mipmap.kwunselect);
            ten.setBackgroundResource(R.mipmap.kwunselect);
            three.setTextColor(Color.parseColor("#c7c7c7"));
            five.setTextColor(Color.parseColor("#fc9d0b"));
            eight.setTextColor(Color.parseColor("#c7c7c7"));
            ten.setTextColor(Color.parseColor("#c7c7c7"));
            KW.setText("");
        } else if (preloadedCapacity == (float) 8) {
            three.setBackgroundResource(R.mipmap.kwunselect);
            five.setBackgroundResource(R.mipmap.kwunselect);
            eight.setBackgroundResource(R.mipmap.kwselect);
            ten.setBackgroundResource(R.mipmap.kwunselect);
            three.setTextColor(Color.parseColor("#c7c7c7"));
            five.setTextColor(Color.parseColor("#c7c7c7"));
            eight.setTextColor(Color.parseColor("#fc9d0b"));
            ten.setTextColor(Color.parseColor("#c7c7c7"));
            KW.setText("");
        } else if (preloadedCapacity == (float) 10) {
            three.setBackgroundResource(R.mipmap.kwunselect);
            five.setBackgroundResource(R.mipmap.kwunselect);
            eight.setBackgroundResource(R.mipmap.kwunselect);
            ten.setBackgroundResource(R.mipmap.kwselect);
            three.setTextColor(Color.parseColor("#c7c7c7"));
            five.setTextColor(Color.parseColor("#c7c7c7"));
            eight.setTextColor(Color.parseColor("#c7c7c7"));
            ten.setTextColor(Color.parseColor("#fc9d0b"));
            KW.setText("");
        } else {
            // Any other value goes back into KW as text, e.g. 6.5 shows "6.5" and 0 shows "0.0".
            KW.setText("" + preloadedCapacity);
        }
    }

    /**
     * 上传图片
     **/
    private void upPhone() {
        // The tapped position becomes the request code, which onActivityResult passes on to
        // upLoadPictrue. It decides whether the new photo is added (placeholder tapped) or
        // replaces the photo at that position.
        gv_upload.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InstallToMe.this, SelectPicPopupWindow.class);
                startActivityForResult(intent, position);
            }
        });
        gvadp = new gvAdp(image);
        gv_upload.setAdapter(gvadp);
        // Sizes the grid for the current item count, which is one at first.
        setGridView(image.size(), gv_upload);
    }


    /**
     * 计算GridView的宽度
     **/
    private void setGridView(int number, GridView mG) {
        // Reads the screen density so that the dp sizes below can be turned into pixels.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;// 屏幕密度
        int Size = 0;

        // Width is 90 dp per item, except that six items are sized as five; columns are 80 dp wide
        // and fixed at 5. Example at density 2.0: 3 items give 540 px, 6 items give 900 px, and
        // each column is 160 px.
        if (number == 6) {
            Size = (int) ((number - 1) * 90 * density);
        } else {
            Size = (int) (number * 90 * density);
        }
        int itemxmlWidth = (int) (80 * density);// item宽度

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Size,
                LinearLayout.LayoutParams.FILL_PARENT);
        mG.setLayoutParams(params);// 设置GridView布局参数,横向布局的关键
        mG.setColumnWidth(itemxmlWidth);// 设置列表项宽
        // These spacings are raw pixels and are not scaled by density.
        mG.setHorizontalSpacing(10); // 设置列表项水平间距
        mG.setVerticalSpacing(10);//设置列表项垂直间距
        mG.setStretchMode(GridView.NO_STRETCH);// 设置列表宽度拉伸模式
        mG.setNumColumns(5);// 设置列表列数量
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound fields are null; the upload and submit callbacks check for that
        // before touching views.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Handles taps on the views registered in onCreate. Each tile case restyles its group and
        // sets the matching field.
        switch (v.getId()) {
            case R.id.relativeLayout:
                //跳转区域选择
                Intent intents = new Intent(InstallToMe.this, RegionSelection.class);
                startActivityForResult(intents, 2);
                break;
            case R.id.CementRoof:
                //点击水泥屋顶
                CementRoof.setBackgroundResource(R.mipmap.cgselect);
                ColorSteelTile.setBackgroundResource(R.mipmap.cgunselect);
                CementRoof.setTextColor(Color.parseColor("#fc9d0b"));
                ColorSteelTile.setTextColor(Color.parseColor("#c7c7c7"));
                // etHouseType must be emptied before roofType is set. Its watcher sets roofType to
                // 0 on empty text, so swapping these two lines would leave roofType at 0.
                etHouseType.setText("");
                roofType = 1;
                break;
            case R.id.ColorSteelTile:
                //点击彩钢屋顶
                CementRoof.setBackgroundResource(R.mipmap.cgunselect);
                ColorSteelTile.setBackgroundResource(R.mipmap.cgselect);
                CementRoof.setTextColor(Color.parseColor("#c7c7c7"));
                ColorSteelTile.setTextColor(Color.parseColor("#fc9d0b"));
                etHouseType.setText("");
                roofType = 2;
                break;
            case R.id.FullInternet:
                //点击全额上网
                relativeLayout5.setVisibility(View.INVISIBLE);
                FullInternet.setBackgroundResource(R.mipmap.cgselect);
                SurplusInternet.setBackgroundResource(R.mipmap.zfunselect);
                FullInternet.setTextColor(Color.parseColor("#fc9d0b"));
                SurplusInternet.setTextColor(Color.parseColor("#c7c7c7"));
                internetType = 1;
                break;
            case R.id.SurplusInternet:
                //点击余额上网
                relativeLayout5.setVisibility(View.VISIBLE);
                FullInternet.setBackgroundResource(R.mipmap.cgunselect);
                SurplusInternet.setBackgroundResource(R.mipmap.zfselect);
                FullInternet.setTextColor(Color.parseColor("#c7c7c7"));
                SurplusInternet.setTextColor(Color.parseColor("#fc9d0b"));
                internetType = 2;
                break;
            case R.id.three:
                //点击装机容量
                three.setBackgroundResource(R.mipmap.kwselect);
                five.setBackgroundResource(R.mipmap.kwunselect);
                eight.setBackgroundResource(R.mipmap.kwunselect);
                ten.setBackgroundResource(R.mipmap.kwunselect);
                three.setTextColor(Color.parseColor("#fc9d0b"));
                five.setTextColor(Color.parseColor("#c7c7c7"));
                eight.setTextColor(Color.parseColor("#c7c7c7"));
                ten.setTextColor(Color.parseColor("#c7c7c7"));
                // The same order rule as for the roof tiles applies: emptying KW fires its
                // watcher, which zeroes preloadedCapacity, so the value must be assigned
                // afterwards.
                KW.setText("");
                preloadedCapacity = 3;
                break;
            case R.id.five:
                //点击装机容量
                three.setBackgroundResource(R.mipmap.kwunselect);
                five.setBackgroundResource(R.mipmap.kwselect);
                eight.setBackgroundResource(R.mipmap.kwunselect);
                ten.setBackgroundResource(R.mipmap.kwunselect);
                three.setTextColor(Color.parseColor("#c7c7c7"));
                five.setTextColor(Color.parseColor("#fc9d0b"));
                eight.setTextColor(Color.parseColor("#c7c7c7"));
                ten.setTextColor(Color.parseColor("#c7c7c7"));
                KW.setText("");
                preloadedCapacity = 5;
                break;
            case R.id.eight:
                //点击装机容量
                three.setBackgroundResource(R.mipmap.kwunselect);
                five.setBackgroundResource(R.mipmap.kwunselect);
                eight.setBackgroundResource(R.mipmap.kwselect);
                ten.setBackgroundResource(R.mipmap.kwunselect);
                three.setTextColor(Color.parseColor("#c7c7c7"));
                five.setTextColor(Color.parseColor("#c7c7c7"));
                eight.setTextColor(Color.parseColor("#fc9d0b"));
                ten.setTextColor(Color.parseColor("#c7c7c7"));
                KW.setText("");
                preloadedCapacity = 8;
                break;
            case R.id.ten:
                //点击装机容量
                three.setBackgroundResource(R.mipmap.kwunselect);
                five.setBackgroundResource(R.mipmap.kwunselect);
                eight.setBackgroundResource(R.mipmap.kwunselect);
                ten.setBackgroundResource(R.mipmap.kwselect);
                three.setTextColor(Color.parseColor("#c7c7c7"));
                five.setTextColor(Color.parseColor("#c7c7c7"));
                eight.setTextColor(Color.parseColor("#c7c7c7"));
                ten.setTextColor(Color.parseColor("#fc9d0b"));
                KW.setText("");
                preloadedCapacity = 10;
                break;
            case R.id.wenhao:
                //点击跳转详情
                Intent intent = new Intent(InstallToMe.this, UpPtotoActivity.class);
                startActivity(intent);
                break;
            case R.id.sub_ins:
                //点击提交
                upDate();
                break;
            case R.id.iv_back:
                //点击返回
                finish();
                break;
        }
    }

    /**
     * 点击提交
     **/
    private void upDate() {

        StringBuffer uploadpictureurl = new StringBuffer();

        // The checks run top to bottom and stop at the first failure with a toast; the request is
        // sent only from the final branch.
        if (TextUtils.isEmpty(measure_adr.getText().toString())) {
            //判断地址
            ToastUtil.show(InstallToMe.this, "请选择您所在的区域");
        } else if (roofType == 0) {
            //判断屋顶类型
            ToastUtil.show(InstallToMe.this, "请选择屋顶类型");
        } else if (internetType == 0) {
            //判断上网方式
            ToastUtil.show(InstallToMe.this, "请选择上网方式");
        } else if (preloadedCapacity == 0) {
            //判断预装容量
            ToastUtil.show(InstallToMe.this, "请选择预装容量");
        } else if (TextUtils.isEmpty(Name.getText().toString())) {
            //判断姓名
            ToastUtil.show(InstallToMe.this, "请填写您的姓名");
        } else if (TextUtils.isEmpty(phone.getText().toString())) {
            //判断电话号码
            ToastUtil.show(InstallToMe.this, "请正确填写您的电话号码");
            // An empty phone field and one that VerificationUtil rejects get the same message and
            // a cleared field.
            phone.setText("");
        } else if (!VerificationUtil.isPhoneNumber(phone.getText().toString())) {
            //判断电话号码
            ToastUtil.show(InstallToMe.this, "请正确填写您的电话号码");
            phone.setText("");
        } else if (imageId.size() == 0) {
            //判断屋顶照片
            ToastUtil.show(InstallToMe.this, "请上传最多5张照片");
        } else {
            // Names are turned into ids only now, through MyDBHelper.findIdByName, so a region
            // changed after a restore is picked up.
            proviceNu = MyDBHelper.findIdByName(InstallToMe.this, proviceNa);
            cityNu = MyDBHelper.findIdByName(InstallToMe.this, cityNa);
            districtNu = MyDBHelper.findIdByName(InstallToMe.this, districtNa);
            for (int i = 0; i < imageId.size(); i++) {
                uploadpictureurl.append(imageId.get(i).toString() + ",");
            }
            // Drops the trailing comma; imageId was checked to be non-empty, so there is a
            // character to delete. Example: ids 12 and 34 build "12,34," and leave "12,34".
            uploadpictureurl.deleteCharAt(uploadpictureurl.length() - 1);
            String ids = uploadpictureurl.toString();

            // Numbers are sent as strings built by concatenation, so capacity 5 goes out as "5.0"
            // and roofType 3 as "3".
            OkHttpUtils
                    .post()
                    .url(URL.SAVEINSTALLRECORD)
                    .addParams("provinceId", proviceNu)
                    .addParams("cityId", cityNu)
                    .addParams("areaId", districtNu)
                    .addParams("rooftopType", roofType + "")
                    .addParams("surfType", internetType + "")
                    .addParams("capacity", preloadedCapacity + "")
                    .addParams("userName", Name.getText().toString())
                    .addParams("userPhone", phone.getText().toString())
                    .addParams("picIds", ids)
                    .build()
                    .execute(new StringCallback() {
                        //执行post方法返回接口请求方法（重写认为抽象方法）
                        @Override
                        public void onError(Request request, Exception e) {
                            ToastUtil.show(InstallToMe.this, "服务器连接失败");
                        }

                        @Override
                        public void onResponse(String response) {
                            // Views are unbound once the screen is destroyed; no dialog then.
                            if (sub_ins == null) return;
                            // The JSON reply is read as ReturnsMobile, and isSuccess picks which
                            // dialog to show.
                            ReturnsMobile mobile = new Gson().fromJson(response, ReturnsMobile.class);
                            if (mobile.isSuccess()) {
                                // The success dialog cannot be dismissed with back. Its button
                                // closes this screen and the MainActivity instance held in
                                // MainActivity.activity, then starts a new MainActivity.
                                AlertDialog.Builder builder = new AlertDialog.Builder(InstallToMe.this);
                                builder.setTitle("温馨提示:");
                                builder.setMessage("        我们已收到您的提交申请，我们将会在24小时内与您联系");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        finish();
                                        MainActivity.activity.finish();
                                        Intent intent = new Intent(InstallToMe.this,MainActivity.class);
                                        startActivity(intent);
                                    }
                                });
                                builder.setCancelable(false);
                                builder.show();
                            } else {
                                // On failure the server's message is shown and the form stays
                                // filled for another try.
                                AlertDialog.Builder builder = new AlertDialog.Builder(InstallToMe.this);
                                builder.setTitle("温馨提示:");
                                builder.setMessage(mobile.getMessage());
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                                builder.setCancelable(false);
                                builder.show();
                            }
                        }

                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch is on resultCode, not requestCode. Photo requests use the grid position as the
        // request code, which can also be 2, so a region reply is recognised by its result code of
        // 2 and a picture by 1.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    // Both branches scale the bitmap with BitmapImage.comp, save it with
                    // setPicToView and upload it with requestCode as the grid slot.
                    Uri mImageCaptureUri = data.getData();
                    // 如果是直接从相册获取
                    if (mImageCaptureUri != null) {
                        try {
                            Bitmap image = MediaStore.Images.Media.getBitmap(
                                    this.getContentResolver(), mImageCaptureUri);
                            if (image != null) {
                                image = BitmapImage.comp(image);//按比例压缩
                                String path = setPicToView(image);
                                upLoadPictrue(path, image, requestCode);
                            }
                        } catch (Exception e) {
                            // Failures while loading or compressing are only logged, and the grid
                            // stays as it was.
                            e.printStackTrace();
                        }
                    } else {
                        // 从相机返回的数据
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Bitmap image = (Bitmap) bundle.getParcelable("data");
                            if (image != null) {
                                image = BitmapImage.comp(image);//按比例压缩
                                // The camera branch also keeps the saved file path in the picPath
                                // field.
                                picPath = setPicToView(image);
                                upLoadPictrue(picPath, image, requestCode);
                            }
                        }
                    }
                }
                break;
            case 2:
                //返回地区选择所选区域
                proviceNa = data.getStringExtra("Provice");
                cityNa = data.getStringExtra("City");
                districtNa = data.getStringExtra("District");
                measure_adr.setText(proviceNa + " " + cityNa + " " + districtNa);
                break;
            default:
                break;
        }
        // The parent is called after local handling for every result code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Uploads the saved file; on success it puts the bitmap and the returned id into slot
     * requestCode of image and imageId.
     */
    private void upLoadPictrue(String picPath, final Bitmap image, final int requestCode) {
        // The parameter picPath shadows the field of the same name.
        File file = new File(picPath);
        OkHttpUtils
                .post()
                .addFile("files", "head.jpg", file)
                .url(URL.FILEUPLOAD)
                .addParams("path", "GPicture")
                .addParams("type", "bmf,bng,jpg,png,gif,jpeg,bmp,tiff")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A network failure shows the exception message and leaves the grid
                        // unchanged.
                        Toast.makeText(InstallToMe.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Views are unbound once the screen is destroyed.
                        if (gv_upload == null) return;
                        ReturnsMobile msg = new Gson().fromJson(response, ReturnsMobile.class);
                        if (msg.isSuccess()) {
                            // msg.getObject() is written back to JSON and read as ImageModel to
                            // get the photo's id.
                            ImageModel img = new Gson().fromJson(new Gson().toJson(msg.getObject()), ImageModel.class);
                            // Tapping the placeholder, which sits at image.size() - 1, inserts at
                            // the front; tapping a photo replaces it. Example: [P] with position 0
                            // tapped becomes [a, P] and ids [idA]; tapping 1 then gives [b, a, P]
                            // and [idB, idA]; tapping 1 again replaces a and idA.
                            if (requestCode == InstallToMe.this.image.size() - 1) {
                                imageId.add(0, img.getId());
                                InstallToMe.this.image.add(0, image);
                            } else {
                                imageId.set(requestCode, img.getId());
                                InstallToMe.this.image.set(requestCode, image);
                            }
                        }

                        // Runs after both a successful and a failed reply, resizing the grid to
                        // the new item count.
                        gvadp.notifyDataSetChanged();
                        setGridView(InstallToMe.this.image.size(), gv_upload);
                    }
                });
    }

    /**
     * 将照片保存到SD卡并返回文件路径
     */
    private String setPicToView(Bitmap image) {
        FileOutputStream stream = null;
        // Overwrites the picPath field with the storage directory, and creates that directory if
        // it is absent.
        picPath = SDCardUtil.getSDCardPath() + File.separatorChar;
        file = new File(picPath);
        file.mkdirs();// 创建照片的存储目录
        // Every save uses the same file name, so each new picture replaces the previous file; the
        // upload reads it straight afterwards.
        String strFileName = picPath + "head.jpg";

        try {
            stream = new FileOutputStream(strFileName);

            // Quality 100 keeps the already-scaled bitmap at full JPEG quality.
            image.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The stream is flushed and closed in finally whenever it was opened; the path is
            // returned even if opening failed.
            if (stream != null) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return strFileName;
    }

    /**
     * Shows the bitmaps of the list it was given, one ImageView per item; positions match the
     * request codes used in upPhone.
     */
    public class gvAdp extends BaseAdapter {

        List<Bitmap> image;

        public gvAdp(List<Bitmap> image) {
            super();
            this.image = image;
        }

        @Override
        public int getCount() {
            return image.size();
        }

        @Override
        public Object getItem(int position) {
            // Item objects and ids go unused, because the click listener works from the position
            // alone.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            viewHonld honld;
            // Inflates a row only when none is recycled and keeps its ImageView in a holder tag,
            // so recycled rows skip findViewById.
            if (convertView == null) {
                honld = new viewHonld();
                convertView = LayoutInflater.from(InstallToMe.this).inflate(
                        R.layout.scrollview_item, null);
                honld.img = (ImageView) convertView.findViewById(R.id.iv_ScrollView);
                convertView.setTag(honld);
            } else {
                honld = (viewHonld) convertView.getTag();
            }
            honld.img.setImageBitmap(image.get(position));

            return convertView;
        }

        public class viewHonld {
            ImageView img;
        }

    }
}
