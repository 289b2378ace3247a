/*
 * Shows the result of a solar power investment calculation. onCreate binds the views, shows the
 * loading layout and hides the results. It then wires the buttons and calls setCalculationRe. That
 * method splits the "ears" address extra into province, city and county, saves them with the roof,
 * access and capacity inputs in the "content" preferences, maps the names to ids through
 * MyDBHelper and posts everything to URL.CALCULATION. The reply fills the text views and the share
 * link toShare, then reveals the results. The share icon opens OnekeyShare with per-platform
 * content, and onDestroy unbinds the views so late callbacks stop early.
 */
package com.teltenex.myapplication.activity.CalculateFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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

public class CalculationResult extends FragmentActivity{
    /**
     * Holds the most recently created instance, set first thing in onCreate. The install button
     * finishes the screen through this reference.
     */
    public static  CalculationResult calculation;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_back)
    ImageView back;
    @Bind(R.id.install)
    Button install;//马上安装
    @Bind(R.id.hours_all)
    TextView hours_all;//年有效发电时数
    @Bind(R.id.electricityPrice)
    TextView electricityPrice;//电力价格
    @Bind(R.id.countryprice)
    TextView countryprice;//度补价格
    @Bind(R.id.countryYear)
    TextView countryYear;//补贴年限
    @Bind(R.id.provincePrice)
    TextView provincePrice;//省补价格
    @Bind(R.id.provinceYear)
    TextView provinceYear;//省补年限
    @Bind(R.id.cityPrice)
    TextView cityPrice;//市补价格
    @Bind(R.id.cityYear)
    TextView cityYear;//市补年限
    @Bind(R.id.countyPrice)
    TextView countyPrice;//县区补贴
    @Bind(R.id.countyYear)
    TextView countyYear;//县区补贴年限
    @Bind(R.id.annualGeneratingCapacity)
    TextView annualGeneratingCapacity;//年发电量
    @Bind(R.id.annualGeneratingRevenue)
    TextView annualGeneratingRevenue;//年发电收益
    @Bind(R.id.annualYield)
    TextView annualYield;//年均收益率
    @Bind(R.id.totalInvestment)
    TextView totalInvestment;//总投资金额
    @Bind(R.id.costRecoveryPeriod)
    TextView costRecoveryPeriod;//投资回收期
    @Bind(R.id.annualCarbonEmissionReduction)
    TextView annualCarbonEmissionReduction;//年碳减排量
    @Bind(R.id.numbers)
    TextView numbers;//共植树
    @Bind(R.id.rl_loading)
    RelativeLayout loading;
    @Bind(R.id.se_xiala)
    ScrollViewExtend se_xiala;
    @Bind(R.id.iv_share)
    ImageView iv_share;
    @Bind(R.id.sunple)
    TextView sunple;//敬请期待
    @Bind(R.id.tv_number_sell)
    TextView tv_number_sell;


    /**
     * One share dialog object per screen. Each tap on the share icon installs a new customize
     * callback on it before showing it.
     */
    OnekeyShare oks = new OnekeyShare();
    //获取传递来的地址值
    String province;
    /**
     * Filled from the second and third space-separated pieces of the "ears" extra. They stay null
     * when the extra has fewer pieces.
     */
    String city;
    String county;
    /**
     * Share link from the server reply. It is null until a reply with a readable "object" arrives,
     * and the share content then carries null links.
     */
    String toShare;
    Bitmap bitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so the install click handler can reach this screen.
        calculation=this;
        setContentView(R.layout.calculationresult);
        bitmap = BitmapFactory.decodeResource(getResources(),R.mipmap.logo);
        // Must follow setContentView, because the binder looks up views in the content view.
        // Before this line every bound field is null.
        ButterKnife.bind(this);
        title.setText("测算结果");
        // The loading layout stays visible and the results stay hidden until the request below
        // reports back.
        loading.setVisibility(View.VISIBLE);
        se_xiala.setVisibility(View.GONE);
        iv_share.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);
        ClienkLis();
        // Runs after the listeners are set, so the back and share buttons already work while the
        // request is pending.
        setCalculationRe();
    }
    private void ClienkLis() {
        //返回上一级
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //马上安装
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InstallToMe and closes this result screen, so back from there skips it.
                Intent intent = new Intent(CalculationResult.this,InstallToMe.class);
                startActivity(intent);
                calculation.finish();
            }
        });
        //分享
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        //敬请期待
        sunple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalculationResult.this, WebViewIn.class);
                // The web page address is URL.LOADHOMESHOW followed by "4", passed in the "url"
                // extra.
                intent.putExtra("url", URL.LOADHOMESHOW+"4");
                startActivity(intent);
            }
        });
    }

    //时数截取到小数点后两位，"1" 转为 "100"
    public String formateRate(String rateStr){

        // Example with a dot: "1234.5" gives num 4 and prefix "1234.". Removing the prefix leaves
        // "5", which is padded to "50", so the result is "1234.50".
        if( rateStr.indexOf(".")!= -1){
            int num = rateStr.indexOf(".");
            String dianAfter = rateStr.substring(0, num+1);
            // replace removes the integer part and the dot, leaving only the digits after the dot.
            String afterData = rateStr.replace(dianAfter,"");
            if(afterData.length() < 2){
                afterData += "0";
            }
            // Cuts to two decimals without rounding: "12.345" becomes "12.34".
            rateStr = rateStr.substring(0, num) + "." + afterData.substring(0, 2);
        } else if("1".equals(rateStr)) {
            // Only the exact string "1" is changed to "100". Any other string without a dot,
            // including "", is returned as it came.
            rateStr = "100";
        }
        return rateStr;
    }
    //分享
    private void showShare() {
        //启动Sharesdk的跳转，并做样式的定制
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // QQ and QZone take a title link, a site name and a site link. The two Wechat
                // branches instead use the webpage share type with setUrl. Any other platform
                // keeps OnekeyShare's default content.
                if (platform.getName().equals(QQ.NAME)) {  //判断是否是QQ
                    //设置分享的内容
                    paramsToShare.setTitle("智慧阳光——投资发电");//设置内容标题
                    paramsToShare.setTitleUrl(toShare);//设置访问连接
                    paramsToShare.setText("我刚刚做了收益测算");//设置内容
                    // The picture is loaded from the server given by URL.IP, not from a local
                    // resource.
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                    paramsToShare.setSite("智慧阳光");//站点名称
                    paramsToShare.setSiteUrl(toShare);//站点的地址
                } else if (platform.getName().equals(QZone.NAME)) {
                    //设置分享的内容
                    paramsToShare.setTitle("智慧阳光——投资发电");
                    paramsToShare.setTitleUrl(toShare);
                    paramsToShare.setText("我刚刚做了收益测算");
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                    paramsToShare.setSite("智慧阳光");
                    paramsToShare.setSiteUrl(toShare);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE); //使用分享网页
                    //设置分享的内容
                    paramsToShare.setTitle("智慧阳光——投资发电");//设置内容标题
                    paramsToShare.setText("我刚刚做了收益测算");//设置内容
                    paramsToShare.setUrl(toShare);//url
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                } else if (platform.getName().equals(WechatMoments.NAME)) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE); //使用图文链接分享
                    //设置分享的内容
                    paramsToShare.setTitle("智慧阳光——投资发电");//设置内容标题
                    paramsToShare.setText("我刚刚做了收益测算");//设置内容
                    paramsToShare.setUrl(toShare);
                    paramsToShare.setImageUrl(URL.IP + "/upload/yingyong.png");
                }
            }
        });
        // Opens the platform picker. The callback above runs for the platform the user chooses.
        oks.show(this);
    }

    //请求数据的接口
    private void setCalculationRe() {
        //截取地址
        String[]  strings = getIntent().getStringExtra("ears").split(" ");
        // The first piece is the province, the second the city and the third the county. Pieces
        // after the third are ignored.
        for(int i = 0; i < strings.length; i++){
            if(i == 0){
                province = strings[i];
                // If the province name contains 市 anywhere, its last character is dropped before
                // the name is saved and looked up.
                if(province.contains("市")){
                    province = province.substring(0,province.length() - 1);
                    Log.i("城市名称====", province);
                }
            }
            if(i == 1){
                city = strings[i];
            }
            if(i == 2){
                county = strings[i];
            }
        }
        //地址保存
        SharedPreferences sharedPreferences=getSharedPreferences("content", Context.MODE_PRIVATE);
        //先清空数据
        sharedPreferences.edit().clear().commit();
        //存值
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The clear just above removed every key in "content", so after this commit the file holds
        // only the values written here.
        editor.putString("province",province);
        editor.putString("city",city);
        editor.putString("county",county);

        // The roof and access types and the capacity are parsed here as numbers. Text that is not
        // a number throws NumberFormatException before any request is sent. The same raw strings
        // are sent unparsed below.
        editor.putInt("roofType",Integer.valueOf(getIntent().getStringExtra("roofType")));
        editor.putInt("internetType", Integer.valueOf(getIntent().getStringExtra("internetType")));
        editor.putFloat("preloadedCapacity", Float.valueOf(getIntent().getStringExtra("preloadedCapacity")));
        // commit writes to storage before the request is built.
        editor.commit();


        //获取省、市、县对应的id
        String provinceId_ = MyDBHelper.findIdByName(CalculationResult.this, province);
        // The request sends the ids found in the local database for the names, not the names
        // themselves.
        String cityId_ = MyDBHelper.findIdByName(CalculationResult.this, city);
        String countyId_ = MyDBHelper.findIdByName(CalculationResult.this, county);
        OkHttpUtils
                .post()
                .url(URL.CALCULATION)
                .addParams("province",provinceId_)
                .addParams("city",cityId_)
                .addParams("county",countyId_)
                .addParams("propertyType",getIntent().getStringExtra("roofType"))
                .addParams("meansOfAccess",getIntent().getStringExtra("internetType"))
                .addParams("preloadedCapacity",getIntent().getStringExtra("preloadedCapacity"))
                .addParams("powerPrize",getIntent().getStringExtra("price"))
                .addParams("houseType", getIntent().getStringExtra("other"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Views are unbound once the screen is destroyed.
                        if (loading == null) return;
                        // The results stay hidden; only the loading layout is removed and a
                        // failure message is shown.
                        ToastUtil.show(CalculationResult.this,"服务器连接失败，测算失败！");
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response) {
                        // Views are unbound once the screen is destroyed.
                        if (loading == null) return;
                        // A null reply skips parsing and falls through to reveal the results with
                        // their empty layout texts.
                        if(response != null) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response);
                                // getJSONObject throws if "object" is absent. The catch below then
                                // reports the failure and keeps the results hidden.
                                JSONObject object_good = object.getJSONObject("object");
                                // optString returns "" for a missing key, so an absent value shows
                                // as empty text. Only a missing "object" goes to the catch.
                                String effect_ = object_good.optString("effectiveLength");
                                String effectiveLength = formateRate(effect_);
                                Log.i("-----智慧阳光---",effectiveLength );
                                //年有效发电时数
                                hours_all.setText(effectiveLength);
                                //年发电量
                                annualGeneratingCapacity.setText(object_good.optString("annualGenerationCapacity"));
                                //年发电收益
                                annualGeneratingRevenue.setText(object_good.optString("annualIncome"));
                                //年均收益率
                                annualYield.setText(object_good.optString("annualIncomeProportion"));
                                //年均碳减排量
                                annualCarbonEmissionReduction.setText(object_good.optString("carbonEmissionReductions"));
                                //县区补贴价格
                                countyPrice.setText(object_good.optString("countySubsidies"));
                                //县区补贴年限
                                countyYear.setText(object_good.optString("countySubsidiesYears"));
                                //市区补贴价格
                                cityPrice.setText(object_good.optString("municipalSubsidy"));
                                //市区补贴年限
                                cityYear.setText(object_good.optString("municipalSubsidyYears"));
                                //共植树
                                numbers.setText(object_good.optString("numberOfTrees"));
                                //投资回收期
                                costRecoveryPeriod.setText(object_good.optString("paybackPeriod"));
                                //省级补贴值
                                provincePrice.setText(object_good.optString("provincialSubsidies"));
                                //省级补贴年限
                                provinceYear.setText(object_good.optString("provincialSubsidiesYears"));
                                //度补价格
                                countryprice.setText(object_good.optString("stateSubsidies"));
                                //度补年限
                                countryYear.setText(object_good.optString("stateSubsidiesYears"));
                                //总投资金额
                                totalInvestment.setText(object_good.optString("totalInvestment"));
                                //卖电价格
                                Log.i("卖电价格====",object_good.toString());
                                Log.i("卖电价格====",object_good.optString("sellElectricity"));
                                // The selling price for electricity comes from the
                                // "sellElectricity" key.
                                tv_number_sell.setText(object_good.optString("sellElectricity"));
                                //电力价格
                                electricityPrice.setText(getIntent().getStringExtra("price"));
                                //服务器返回的分享路径值
                                toShare = object_good.optString("shareUrl");
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A reply without the result is a failed calculation, as in onError.
                                ToastUtil.show(CalculationResult.this,"服务器连接失败，测算失败！");
                                // Returning here keeps se_xiala hidden, so a broken reply looks
                                // like a failed request.
                                loading.setVisibility(View.GONE);
                                return;
                            }
                        }
                        // Reached after a parsed reply or a null reply. The spinner goes away and
                        // the results become visible.
                        loading.setVisibility(View.GONE);
                        se_xiala.setVisibility(View.VISIBLE);
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets every bound field to null. A request still running then finds loading null and
        // returns without touching views.
        ButterKnife.unbind(this);
    }
}
