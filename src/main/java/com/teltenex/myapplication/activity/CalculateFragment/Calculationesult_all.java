/*
 * Shows the result of a solar investment calculation for a region and roof setup passed in by
 * Intent extras. onCreate binds the views, shows a loading panel and calls setCalculationRe, which
 * splits the region text, stores the inputs in the "content" preferences and posts them to the
 * calculation service. The reply fills the result fields, stores a share link and swaps the
 * loading panel for the scroll view. Taps route through one onClick: open a web page, go to the
 * install screen, close, or open a share sheet whose per-platform content reads that stored link.
 */
package com.teltenex.myapplication.activity.CalculateFragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.ScrollViewExtend;
import com.teltenex.myapplication.activity.WebViewIn;
import com.teltenex.myapplication.db.MyDBHelper;
import com.teltenex.myapplication.http.URL;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound in onCreate and unbound in onDestroy, so they are null outside that span.
 */
public class Calculationesult_all extends AppCompatActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_share)
    ImageView ivShare;
    /**
     * Set to the newest instance in onCreate; the install button finishes the screen through it.
     */
    public static Calculationesult_all calculationresult;
    @Bind(R.id.hours_Full)
    TextView hoursFull;
    @Bind(R.id.countryprice_Full)
    TextView countrypriceFull;
    @Bind(R.id.provincePrice_Full)
    TextView provincePriceFull;
    @Bind(R.id.tv_textview_sheng)
    TextView tv_textview_sheng;
    @Bind(R.id.cityPrice_Full)
    TextView cityPriceFull;
    @Bind(R.id.tv_textview_shi)
    TextView tv_textview_shi;
    @Bind(R.id.countyPrice_Full)
    TextView countyPriceFull;
    @Bind(R.id.tv_textview_xian)
    TextView tv_textview_xian;
    @Bind(R.id.annualGeneratingCapacity_Full)
    TextView annualGeneratingCapacityFull;
    @Bind(R.id.annualGeneratingRevenue_Full)
    TextView annualGeneratingRevenueFull;
    @Bind(R.id.annualYield_Full)
    TextView annualYieldFull;
    @Bind(R.id.totalInvestment_Full)
    TextView totalInvestmentFull;
    @Bind(R.id.costRecoveryPeriod_Full)
    TextView costRecoveryPeriodFull;
    @Bind(R.id.annualCarbonEmissionReduction_Full)
    TextView annualCarbonEmissionReductionFull;
    @Bind(R.id.numbers_Full)
    TextView numbersFull;
    @Bind(R.id.sunple_Full)
    TextView sunpleFull;
    @Bind(R.id.install_Full)
    Button installFull;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.se_xiala_Full)
    ScrollViewExtend se_xiala;
    /**
     * Filled from the "ears" extra by setCalculationRe; any part the extra lacks stays null.
     */
    String province, city, county;
    /**
     * Null until a reply parses, then the shareUrl value, which may be empty.
     */
    String toShare;
    /**
     * One share object per screen; each share tap sets its callback again before showing it.
     */
    OnekeyShare oks = new OnekeyShare();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calculationresult = this;
        setContentView(R.layout.activity_calculationesult_all);
        // Binding must come before any field use below, or those calls hit null views.
        ButterKnife.bind(this);
        title.setText("测算结果");
        // The loading panel stays up and the results stay hidden until a reply or an error comes
        // in.
        rlLoading.setVisibility(View.VISIBLE);
        se_xiala.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        setCalculationRe();
    }

    //将有效时长保留两位小数，判断value值是否为1，若为1则，转换为100
    public String formateRate(String value) {
        // Cuts to two decimals without rounding and pads a single decimal with a zero: "12.345"
        // gives "12.34", "12.3" gives "12.30", "12" is returned unchanged and "1" becomes "100".
        String realDate = value;
        if (realDate.indexOf(".") != -1) {
            int num = realDate.indexOf(".");
            // dianAfter is everything up to and including the first dot, so removing it leaves the
            // digits after that dot.
            String dianAfter = realDate.substring(0, num + 1);
            String afterData = realDate.replace(dianAfter, "");
            if (afterData.length() < 2) {
                afterData = afterData + "0";
            }
            // Rebuilds the number from the integer part plus the first two decimal digits; the
            // padding above keeps substring(0, 2) in range for one decimal digit.
            realDate = realDate.substring(0, num) + "." + afterData.substring(0, 2);
        } else if ("1".equals(realDate)) {
            realDate = "100";
        }
        return realDate;
    }

    @OnClick({R.id.sunple_Full, R.id.install_Full, R.id.iv_back, R.id.iv_share})
    public void onClick(View view) {
        // One handler serves all four bound views; an id outside these cases does nothing.
        switch (view.getId()) {
            case R.id.sunple_Full:
                Intent it = new Intent(Calculationesult_all.this, WebViewIn.class);
                // The suffix "4" is appended to the base address to pick the page loaded in the
                // web view.
                it.putExtra("url", URL.LOADHOMESHOW + "4");
                startActivity(it);
                break;
            case R.id.install_Full:
                Intent intent = new Intent(this, InstallToMe.class);
                startActivity(intent);
                // The static instance is finished, so the install screen replaces this one in the
                // back stack.
                calculationresult.finish();
                break;
            case R.id.iv_back:
                Calculationesult_all.this.finish();
                break;
            case R.id.iv_share:
                showShare();
                break;

        }
    }

    /**
     * The callback sets the content for each platform at the moment one is picked, so it reads
     * toShare as it is then.
     */
    private void showShare() {
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // QQ and QZone get the same fields, linking toShare as both title link and site
                // link.
                if (platform.getName().equals(QQ.NAME)) {
                    paramsToShare.setTitle("智慧阳光——投资发电");
                    paramsToShare.setTitleUrl(toShare);
                    paramsToShare.setText("我刚刚做了收益测算");
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                    paramsToShare.setSite("智慧阳光");
                    paramsToShare.setSiteUrl(toShare);
                } else if (platform.getName().equals(QZone.NAME)) {
                    paramsToShare.setTitle("智慧阳光——投资发电");
                    paramsToShare.setTitleUrl(toShare);
                    paramsToShare.setText("我刚刚做了收益测算");
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                    paramsToShare.setSite("智慧阳光");
                    paramsToShare.setSiteUrl(toShare);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("智慧阳光——投资发电");
                    paramsToShare.setText("我刚刚做了收益测算");
                    paramsToShare.setUrl(toShare);
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("智慧阳光——投资发电");
                    paramsToShare.setText("我刚刚做了收益测算");
                    paramsToShare.setUrl(toShare);
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                }
            }
        });
        oks.show(this);
    }

    /**
     * The "roofType", "internetType" and "preloadedCapacity" extras must be numeric strings, since
     * they are parsed below and a bad value throws NumberFormatException.
     */
    private void setCalculationRe() {

        String allEars = getIntent().getStringExtra("ears");
        // The region text is split on single spaces: part 0 is the province, part 1 the city and
        // part 2 the county; extra parts are ignored.
        String[] parts = allEars.split(" ");
        for (int i = 0; i < parts.length; i++) {
            if (i == 0) {
                province = parts[i];
                province = parts[i];
                // A first part ending in 市 loses its last character, so "北京市" becomes "北京" before
                // it is saved and looked up.
                if (province.contains("市")) {
                    province = province.substring(0, province.length() - 1);
                    Log.i("城市名称====", province);
                }
            }
            if (i == 1) {
                city = parts[i];
            }
            if (i == 2) {
                county = parts[i];
            }
        }
        /** 将请求参数保存进content中 */
        SharedPreferences mySharePreferences = getSharedPreferences("content", MODE_PRIVATE);
        // Clearing first drops any keys left from an earlier calculation, so the file holds only
        // this request's inputs.
        mySharePreferences.edit().clear().commit();// 清除传递请求参数content数据
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("province", province); // 传递省
        editor.putString("city", city); // 传递市
        editor.putString("county", county); // 传递县
        // Stored as numbers here, but the request below sends the raw extra strings.
        editor.putInt("roofType", Integer.valueOf(getIntent().getStringExtra("roofType"))); // 传递屋顶类型
        editor.putInt("internetType", Integer.valueOf(getIntent().getStringExtra("internetType"))); // 上网方式
        editor.putFloat("preloadedCapacity", Float.valueOf(getIntent().getStringExtra("preloadedCapacity"))); // 预装容量
        editor.commit(); // 记得提交

        // Ids are looked up by the names kept above, so the province lookup uses the shortened
        // name.
        String prosId = MyDBHelper.findIdByName(Calculationesult_all.this, province);
        String cityid = MyDBHelper.findIdByName(Calculationesult_all.this, city);
        String countyid = MyDBHelper.findIdByName(Calculationesult_all.this, county);
        // The server names differ from the extras: roofType goes as propertyType, internetType as
        // meansOfAccess, and the "other" extra as houseType.
        OkHttpUtils.post().url(URL.CALCULATION).addParams("province", prosId).addParams("city", cityid)
                .addParams("county", countyid).addParams("propertyType", getIntent().getStringExtra("roofType"))
                .addParams("meansOfAccess", getIntent().getStringExtra("internetType"))
                .addParams("preloadedCapacity", getIntent().getStringExtra("preloadedCapacity"))
                .addParams("houseType", getIntent().getStringExtra("other")).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Views are unbound once the screen is destroyed.
                if (rlLoading == null) return;
                ToastUtil.show(Calculationesult_all.this, "服务器连接失败，测算失败！");
                rlLoading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                // Views are unbound once the screen is destroyed.
                if (rlLoading == null) return;
                // When parsing fails the failure is reported and the scroll view stays hidden.
                if (response != null) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONObject throws when "object" is absent, which sends the flow to
                        // the failure branch.
                        jsonObject = jsonObject.getJSONObject("object");
                        // optString returns an empty string for a missing key, so absent values
                        // show as blank text rather than failing.
                        String se = jsonObject.optString("effectiveLength");
                        String hours = formateRate(se);
                        Log.i("------智慧阳光", hours);
                        hoursFull.setText(hours);
                        annualGeneratingCapacityFull.setText(jsonObject.optString("annualGenerationCapacity"));
                        annualGeneratingRevenueFull.setText(jsonObject.optString("annualIncome"));
                        annualYieldFull.setText(jsonObject.optString("annualIncomeProportion"));
                        annualCarbonEmissionReductionFull.setText(jsonObject.optString("carbonEmissionReductions"));
                        countrypriceFull.setText(jsonObject.optString("benchmarkingPrice"));
                        costRecoveryPeriodFull.setText(jsonObject.optString("paybackPeriod"));
                        totalInvestmentFull.setText(jsonObject.optString("totalInvestment"));
                        provincePriceFull.setText(jsonObject.optString("provincialSubsidies"));
                        cityPriceFull.setText(jsonObject.optString("municipalSubsidy"));
                        countyPriceFull.setText(jsonObject.optString("countySubsidies"));
                        // Saved for showShare; the share callback reads it when a platform is
                        // picked.
                        toShare = jsonObject.optString("shareUrl");
                        numbersFull.setText(jsonObject.optString("numberOfTrees"));
                        tv_textview_sheng.setText(jsonObject.optString("provincialSubsidiesYears"));
                        tv_textview_shi.setText(jsonObject.optString("municipalSubsidyYears"));
                        tv_textview_xian.setText(jsonObject.optString("countySubsidiesYears"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply without the result is a failed calculation, as in onError.
                        ToastUtil.show(Calculationesult_all.this, "服务器连接失败，测算失败！");
                        rlLoading.setVisibility(View.GONE);
                        return;
                    }
                }
                // Reached only after a successful parse or a null reply; the failure branch
                // returned earlier.
                rlLoading.setVisibility(View.GONE);
                se_xiala.setVisibility(View.VISIBLE);
            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound fields, which is why the request callbacks check rlLoading before using
        // any view.
        ButterKnife.unbind(this);
    }



}
