/*
 * Gathers the inputs for a yield calculation and opens a result screen with them. Button taps and
 * text entry write three shared fields: roof type, grid-connection type and installed capacity.
 * Typing into a free-text box overrides the matching preset buttons, and tapping a preset clears
 * that box. On submit the inputs are checked in a fixed order and a toast reports the first
 * missing one. Otherwise one of two result activities is started, chosen by the connection type,
 * with every value passed as a string extra. A region picker returns its text through
 * onActivityResult into measure_adr, which submit also requires.
 */
package com.teltenex.myapplication.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseFragment;
import com.teltenex.myapplication.View.LineEditText;
import com.teltenex.myapplication.activity.CalculateFragment.CalculationResult;
import com.teltenex.myapplication.activity.CalculateFragment.Calculationesult_all;
import com.teltenex.myapplication.activity.CalculateFragment.RegionSelection;

/**
 * One OnClickListener handles every tappable view and tells them apart by view ID in onClick.
 */
public class Calculate_Fragment extends BaseFragment implements View.OnClickListener {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.sub_ins)
    Button sub_ins;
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
    @Bind(R.id.editText3)
    EditText KW;
    @Bind(R.id.editText)
    EditText price;
    @Bind(R.id.et_houseType)
    LineEditText etHouseType;
    @Bind(R.id.rl_houseType)
    RelativeLayout rlHouseType;
    @Bind(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;


    /**
     * Kept across onDestroyView, so that a later onCreateView can hand back the same view, with
     * its listeners and entered values intact.
     */
    private View mview;
    /**
     * 0 means no roof chosen yet; 1 and 2 come from the two preset buttons and 3 from typing a
     * custom roof description.
     */
    int roofType = 0;
    /**
     * 0 means not chosen; 1 is set by FullInternet and 2 by SurplusInternet, and 2 also makes the
     * price field required.
     */
    int internetType = 0;
    /**
     * Set either from a preset button (3.0, 5.0, 8.0 or 10.0) or from the KW text; 0 is treated as
     * not chosen.
     */
    double preloadedCapacity = 0.0;


    public static Calculate_Fragment getInstance() {
        return new Calculate_Fragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view skips inflating and listener setup, since those already ran on it; it is
        // bound again, because onDestroyView unbinds the fields.
        if (mview != null) {
            ButterKnife.bind(this, mview);
            return mview;
        }
        // Only the first call gets here, so the titles and listeners below are set once per cached
        // view.
        mview = inflater.inflate(R.layout.activity_calculate, container, false);
        ButterKnife.bind(this, mview);
        title.setText("测算");
        sub_ins.setText("收益测算");
        sub_ins.setOnClickListener(this);
        ears.setOnClickListener(this);
        CementRoof.setOnClickListener(this);
        ColorSteelTile.setOnClickListener(this);
        FullInternet.setOnClickListener(this);
        SurplusInternet.setOnClickListener(this);
        three.setOnClickListener(this);
        five.setOnClickListener(this);
        eight.setOnClickListener(this);
        ten.setOnClickListener(this);

        // Typing a custom capacity greys out all four preset buttons, so only one source of the
        // value appears selected.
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
                    // Parsed from the full field text, so "5" gives 5.0; clearing the field, or a
                    // lone "." or "-" that is no number yet, resets the value to 0.
                    try {
                        preloadedCapacity = Double.parseDouble(KW.getText().toString());
                    } catch (NumberFormatException e) {
                        preloadedCapacity = 0;
                    }
                } else if (s.length() == 0) {
                    // An emptied field also clears any preset, but this branch also runs when a
                    // preset tap calls KW.setText(""), before that tap assigns its own value.
                    preloadedCapacity = 0;
                }
            }
        });
        // A custom roof description greys out both roof buttons and counts as the third roof type.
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
                    // Also reached when a roof button clears this field; that button then sets its
                    // own type right after.
                    roofType = 0;
                }
            }
        });
        return mview;
    }

    @Override
    public void onClick(View v) {

        // Each selection case restyles its whole group: the chosen view gets the select drawable
        // and orange text, the others the unselect drawable and grey text.
        switch (v.getId()) {
            case R.id.relativeLayout:
                Intent intents = new Intent(getActivity(), RegionSelection.class);
                // Request code 2 starts the region picker; its reply is read in onActivityResult.
                startActivityForResult(intents, 2);
                break;
            case R.id.CementRoof:
                CementRoof.setBackgroundResource(R.mipmap.cgselect);
                ColorSteelTile.setBackgroundResource(R.mipmap.cgunselect);
                CementRoof.setTextColor(Color.parseColor("#fc9d0b"));
                ColorSteelTile.setTextColor(Color.parseColor("#c7c7c7"));
                // Must run before roofType is assigned: clearing the text fires the watcher above,
                // which sets roofType to 0, so the order here lets 1 win.
                etHouseType.setText("");
                roofType = 1;
                break;
            case R.id.ColorSteelTile:
                CementRoof.setBackgroundResource(R.mipmap.cgunselect);
                ColorSteelTile.setBackgroundResource(R.mipmap.cgselect);
                CementRoof.setTextColor(Color.parseColor("#c7c7c7"));
                ColorSteelTile.setTextColor(Color.parseColor("#fc9d0b"));
                etHouseType.setText("");
                roofType = 2;
                break;
            case R.id.FullInternet:
                // The block hidden here holds content needed only for surplus connection, where
                // the price is required.
                relativeLayout5.setVisibility(View.INVISIBLE);
                FullInternet.setBackgroundResource(R.mipmap.cgselect);
                SurplusInternet.setBackgroundResource(R.mipmap.zfunselect);
                FullInternet.setTextColor(Color.parseColor("#fc9d0b"));
                SurplusInternet.setTextColor(Color.parseColor("#c7c7c7"));
                internetType = 1;
                break;
            case R.id.SurplusInternet:
                // Shows the block hidden by FullInternet again; choosing this type makes the price
                // field required at submit.
                relativeLayout5.setVisibility(View.VISIBLE);
                FullInternet.setBackgroundResource(R.mipmap.cgunselect);
                SurplusInternet.setBackgroundResource(R.mipmap.zfselect);
                FullInternet.setTextColor(Color.parseColor("#c7c7c7"));
                SurplusInternet.setTextColor(Color.parseColor("#fc9d0b"));
                internetType = 2;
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
                // Clearing KW fires its watcher, which sets preloadedCapacity to 0, so the preset
                // value has to be assigned after this call; reversing the two lines would leave 0
                // and fail validation.
                KW.setText("");
                preloadedCapacity = 3.0;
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
                preloadedCapacity = 5.0;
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
                preloadedCapacity = 8.0;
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
                preloadedCapacity = 10.0;
                break;
            case R.id.sub_ins:
                IntoCalculation();
                break;
        }
    }

    /**
     * 跳转到测算界面
     */
    private void IntoCalculation() {
        // Checks run in this order and only the first failure is shown, for example a chosen
        // region and roof with no connection type reports only the connection-type message.
        if (TextUtils.isEmpty(measure_adr.getText().toString())) {
            ToastUtil.show(getActivity(), "请选择您所在的区域");
        } else if (roofType == 0) {
            ToastUtil.show(getActivity(), "请选择屋顶类型");
        } else if (internetType == 0) {
            ToastUtil.show(getActivity(), "请选择上网方式");
        } else if (preloadedCapacity == 0) {
            ToastUtil.show(getActivity(), "请选择装机容量");
        } else if (internetType == 2 && TextUtils.isEmpty(price.getText().toString())) {
            ToastUtil.show(getActivity(), "请填写家庭用电价格");
        } else {

            // Surplus connection opens CalculationResult with the price included; full connection
            // opens Calculationesult_all without a price extra.
            if (internetType == 2) {
                Intent intent = new Intent(getActivity(), CalculationResult.class);
                intent.putExtra("ears", measure_adr.getText().toString());
                intent.putExtra("roofType", roofType + "");
                intent.putExtra("internetType", internetType + "");
                // String concatenation gives the double's text form, so a 5 kW preset or a typed
                // "5" both arrive as "5.0", and roofType 2 arrives as "2".
                intent.putExtra("preloadedCapacity", preloadedCapacity + "");
                intent.putExtra("price", price.getText().toString());
                // Passes the custom roof text, which is empty when a roof button was used, since
                // that button clears the field.
                intent.putExtra("other", etHouseType.getText().toString());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), Calculationesult_all.class);
                intent.putExtra("ears", measure_adr.getText().toString());
                intent.putExtra("roofType", roofType + "");
                intent.putExtra("internetType", internetType + "");
                intent.putExtra("preloadedCapacity", preloadedCapacity + "");
                intent.putExtra("other", etHouseType.getText().toString());
                startActivity(intent);
            }

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on the result code rather than the request code; a result code of 2 is taken to
        // carry the three region parts.
        switch (resultCode) {
            case 2:
                // Joins province, city and district with single spaces; the non-empty result is
                // what the region check at submit requires.
                measure_adr.setText(data.getStringExtra("Provice") + " " + data.getStringExtra("City") + " " + data.getStringExtra("District"));


                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, but mview stays set, so the next onCreateView binds again
        // to the same view instead of inflating a new one.
        ButterKnife.unbind(this);
    }
}
