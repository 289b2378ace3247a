/*
 * Screen that collects the inputs for a yield estimate: region, roof type, grid connection mode,
 * installed capacity and, for surplus feed-in, the electricity price. Clicks, results from the
 * region picker and the two text watchers all write into three shared state fields (roofType,
 * internetType, preloadedCapacity) and restyle the buttons. On submit, IntoCalculation checks the
 * inputs in a fixed order and starts one of two result activities, passing every value as a string
 * extra. The preset buttons and the free-text inputs clear each other, so at most one source sets
 * each value.
 */
package com.teltenex.myapplication.activity.CalculateFragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;

/**
 * 收益测算
 */

public class CalculateActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * These fields are filled by the generated ViewBinder in ButterKnife.bind and nulled again in
     * onDestroy; they must not be package-private-hidden or renamed without updating the binder.
     */
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.sub_ins)
    Button sub_ins;
    @Bind(R.id.relativeLayout)
    RelativeLayout ears;//所在地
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
    TextView three;//3kw
    @Bind(R.id.five)
    TextView five;//5kw
    @Bind(R.id.eight)
    TextView eight;//8kw
    @Bind(R.id.ten)
    TextView ten;//10kw
    @Bind(R.id.editText3)
    EditText KW;
    @Bind(R.id.editText)
    EditText price;//电价
    @Bind(R.id.et_houseType)
    EditText etHouseType;//住房类型
    @Bind(R.id.rl_houseType)
    RelativeLayout rlHouseType;//住房类型
    @Bind(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;//电价信息

    /**
     * Set to 1 or 2 by the roof buttons, to 3 while etHouseType has text, and reset to 0 when that
     * text is cleared.
     */
    int roofType = 0;//屋顶类型 0：未选择 1：水泥 2：彩钢 3：其他（手动输入）
    /**
     * Also decides which result activity IntoCalculation starts and whether the price row is
     * shown.
     */
    int internetType = 0;// 上网方式  0：未选择 1：全额上网 2：余额上网
    /**
     * Comes either from a preset button (3, 5, 8, 10) or from parsing KW; 0 means no capacity is
     * chosen and blocks submission.
     */
    double preloadedCapacity = 0;// 装机容量

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        // Must follow setContentView so the required views exist; every field use below depends on
        // it.
        ButterKnife.bind(this);
        title.setText("测算");
        sub_ins.setText("收益测算");
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        sub_ins.setOnClickListener(this);
        ears.setOnClickListener(this);//所在地
        // 水泥屋顶
        CementRoof.setOnClickListener(this);
        // 彩钢屋顶
        ColorSteelTile.setOnClickListener(this);
        // 全额上网
        FullInternet.setOnClickListener(this);
        // 余额上网
        SurplusInternet.setOnClickListener(this);
        three.setOnClickListener(this);
        five.setOnClickListener(this);
        eight.setOnClickListener(this);
        ten.setOnClickListener(this);
        // 当装机容量的文本发生变化的时候，清除所有的字体样式
        KW.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing a custom capacity greys all four preset buttons, so the highlighted
                // preset and preloadedCapacity never disagree; for example, typing "7.5" sets
                // preloadedCapacity to 7.5.
                if (s.length() > 0){
                    three.setBackgroundResource(R.mipmap.kwunselect);
                    five.setBackgroundResource(R.mipmap.kwunselect);
                    eight.setBackgroundResource(R.mipmap.kwunselect);
                    ten.setBackgroundResource(R.mipmap.kwunselect);
                    three.setTextColor(Color.parseColor("#c7c7c7"));
                    five.setTextColor(Color.parseColor("#c7c7c7"));
                    eight.setTextColor(Color.parseColor("#c7c7c7"));
                    ten.setTextColor(Color.parseColor("#c7c7c7"));
                    try {
                        preloadedCapacity = Double.parseDouble(KW.getText().toString());
                    } catch (NumberFormatException e) {
                        // A lone "." or "-" is no number yet, so no capacity is chosen yet.
                        preloadedCapacity = 0;
                    }
                }else if (s.length() == 0) {
                    // Clearing the field also fires here when a preset button calls
                    // KW.setText(""), which is why those handlers assign their preset value only
                    // after clearing the text.
                    preloadedCapacity = 0;
                }
            }
        });
        etHouseType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text in the custom roof field deselects both roof buttons and sets roofType
                // to 3; clearing it, including via the roof buttons' setText(""), sets roofType to
                // 0.
                if (s.length() > 0){
                    CementRoof.setBackgroundResource(R.mipmap.cgunselect);
                    ColorSteelTile.setBackgroundResource(R.mipmap.cgunselect);
                    CementRoof.setTextColor(Color.parseColor("#c7c7c7"));
                    ColorSteelTile.setTextColor(Color.parseColor("#c7c7c7"));
                    roofType = 3;
                }else if (s.length() == 0){
                    roofType = 0;
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; all clickable views registered in onCreate share this one listener.
        switch (v.getId()){
            case R.id.iv_back:// 退出当前Activity
                finish();
                break;
            case R.id.sub_ins:// 根据选择项，跳转到对应的收益测试页面
                IntoCalculation();
                break;
            case R.id.relativeLayout:// 所在地的选择
                // Request code 2 is passed, but onActivityResult only checks the result code.
                Intent intents = new Intent(this, RegionSelection.class);
                startActivityForResult(intents, 2);
                break;
            case R.id.CementRoof:// 水泥屋顶
                CementRoof.setBackgroundResource(R.mipmap.cgselect);
                ColorSteelTile.setBackgroundResource(R.mipmap.cgunselect);
                CementRoof.setTextColor(Color.parseColor("#fc9d0b"));
                ColorSteelTile.setTextColor(Color.parseColor("#c7c7c7"));
                // Clearing the custom roof text resets roofType to 0 through the watcher, so this
                // must come before the assignment on the next line or the choice would be lost.
                etHouseType.setText("");
                roofType = 1;// 屋顶类型修改为1
                break;
            case R.id.ColorSteelTile:// 彩钢屋顶
                CementRoof.setBackgroundResource(R.mipmap.cgunselect);
                ColorSteelTile.setBackgroundResource(R.mipmap.cgselect);
                CementRoof.setTextColor(Color.parseColor("#c7c7c7"));
                ColorSteelTile.setTextColor(Color.parseColor("#fc9d0b"));
                etHouseType.setText("");
                roofType = 2;// 屋顶类型修改为2
                break;
            case R.id.FullInternet:// 全额上网(点击后，电价显示隐藏)
                // INVISIBLE hides the price row for full feed-in while keeping its space in the
                // layout.
                relativeLayout5.setVisibility(View.INVISIBLE);
                FullInternet.setBackgroundResource(R.mipmap.cgselect);
                SurplusInternet.setBackgroundResource(R.mipmap.zfunselect);
                FullInternet.setTextColor(Color.parseColor("#fc9d0b"));
                SurplusInternet.setTextColor(Color.parseColor("#c7c7c7"));
                internetType = 1;// 上网方式修改为1
                break;
            case R.id.SurplusInternet:// 余额上网(点击后，电价显示出来)
                relativeLayout5.setVisibility(View.VISIBLE);
                FullInternet.setBackgroundResource(R.mipmap.cgunselect);
                SurplusInternet.setBackgroundResource(R.mipmap.zfselect);
                FullInternet.setTextColor(Color.parseColor("#c7c7c7"));
                SurplusInternet.setTextColor(Color.parseColor("#fc9d0b"));
                internetType = 2;// 上网方式修改为2
                break;
            case R.id.three:
                three.setBackgroundResource(R.mipmap.kwselect);
                five.setBackgroundResource(R.mipmap.kwunselect);
                eight.setBackgroundResource(R.mipmap.kwunselect);
                ten.setBackgroundResource(R.mipmap.kwunselect);
                three.setTextColor(Color.parseColor("#fc9d0b"));
                five.setTextColor(Color.parseColor("#c7c7c7"));
                eight.setTextColor(Color.parseColor("#c7c7c7"));
                ten.setTextColor(Color.parseColor("#c7c7c7"));
                // Same ordering as for the roof buttons: clearing KW sets preloadedCapacity to 0
                // via the watcher, and the preset value is written afterwards.
                KW.setText("");
                preloadedCapacity = 3;
                break;
            case R.id.five:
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
        }
    }

    /**
     * 进入测算
     */
    private void IntoCalculation(){
        // Checks run in this order and only the first failing one shows a toast, so the user fixes
        // one missing input at a time.
        if (TextUtils.isEmpty(measure_adr.getText().toString())){// 屋顶所在地未选择
            ToastUtil.show(this, "请选择您所在的区域");
        }else if (roofType == 0){// 屋顶类型未选择
            ToastUtil.show(this, "请选择屋顶类型");
        }else if (internetType == 0){// 上网方式未选择
            ToastUtil.show(this, "请选择上网方式");
        }else if (preloadedCapacity == 0){// 装机容量未输入
            ToastUtil.show(this, "请选择装机容量");
        }else if (internetType == 2 && TextUtils.isEmpty(price.getText().toString())){
            ToastUtil.show(this, "请填写家庭用电价格");
        }else {
            // internetType is already known to be 1 or 2 here, so the else branch handles only
            // full feed-in.
            if (internetType == 2){// 余额上网
                Intent intent = new Intent(this, CalculationResult.class);
                intent.putExtra("ears",measure_adr.getText().toString());// 屋顶所在地
                intent.putExtra("roofType",roofType+"");// 屋顶类型
                intent.putExtra("internetType",internetType+"");// 上网类型
                // The double is concatenated into a string, so a preset of 3 is passed as "3.0"
                // and typed "7.5" as "7.5".
                intent.putExtra("preloadedCapacity",preloadedCapacity+"");// 装机容量
                intent.putExtra("price", price.getText().toString());
                // "other" carries the custom roof text, which is empty unless roofType is 3.
                intent.putExtra("other", etHouseType.getText().toString());
                startActivity(intent);
            }else {// 全额上网
                // Full feed-in sends the same extras except the price.
                Intent intent = new Intent(this, Calculationesult_all.class);
                intent.putExtra("ears",measure_adr.getText().toString());// 屋顶所在地
                intent.putExtra("roofType",roofType+"");// 屋顶类型
                intent.putExtra("internetType",internetType+"");// 上网类型
                intent.putExtra("preloadedCapacity",preloadedCapacity+"");// 装机容量
                intent.putExtra("other", etHouseType.getText().toString());
                startActivity(intent);
            }

        }
    }

    /**
     * 回调页面数据接收
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 2 is handled; a cancelled picker returns a different code and leaves
        // the region text unchanged.
        switch (resultCode){
            case 2:
                // The region is stored as province, city and district joined by single spaces, and
                // IntoCalculation only checks that this text is not empty.
                measure_adr.setText(data.getStringExtra("Provice") + " " + data.getStringExtra("City") + " " + data.getStringExtra("District"));
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super clears the view fields so the destroyed activity keeps no
        // references to its views.
        ButterKnife.unbind(this);
    }
}
