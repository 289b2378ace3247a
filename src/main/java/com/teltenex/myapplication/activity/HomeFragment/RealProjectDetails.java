/*
 * Loads one project's details from the server and fills the screen with them. onCreate binds
 * views, shows the loading view with the content hidden, and calls GetViews, which posts the id
 * passed in by the list screen. On success the callback writes the text fields, puts the picture
 * URLs into a ViewPager, and swaps the loading view for the content; the page counter then follows
 * the pager's selected page. On any failure the loading view is removed and a toast is shown.
 */
package com.teltenex.myapplication.activity.HomeFragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.ScrollViewExtend;
import com.teltenex.myapplication.adapter.ImageFragmentAdapter;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.RealProjectDetailsMob;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * 项目详情
 */
public class RealProjectDetails extends FragmentActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.iv_back)
    ImageView back;//返回
    @Bind(R.id.tv_text)
    TextView text;
    @Bind(R.id.tv_address)
    TextView address;
    @Bind(R.id.tv_capacity)
    TextView capaCity;
    @Bind(R.id.tv_usetime)
    TextView useTime;
    @Bind(R.id.tv_ype)
    TextView ype;
    @Bind(R.id.tv_yearEarnings)
    TextView yearEarnings;
    @Bind(R.id.tv_usertypestring)
    TextView usertypestring;
    @Bind(R.id.tv_surftypestring)
    TextView surfTypeString;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.pageNum)
    TextView pageNum;
    /**
     * Kept as a field because the page change listener reads the picture count from it after the
     * response callback has returned.
     */
    RealProjectDetailsMob details;
    @Bind(R.id.rl_loading)
    RelativeLayout loading;//加载布局
    @Bind(R.id.sc_xiala)
    ScrollViewExtend sc_xiala;
    @Bind(R.id.itemsContent)
    TextView itemsContent;
    @Bind(R.id.tv_housepestring)
    TextView tv_housepestring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.realprojectdet);
        ButterKnife.bind(this);
        title.setText("项目详情");
        loading.setVisibility(View.VISIBLE);
        // Content stays hidden until data arrives. On error or a failed response it stays hidden
        // and the loading view goes.
        sc_xiala.setVisibility(View.GONE);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        GetViews();
    }

    private void GetViews() {
        // The id extra is the string the list screen put in; the callback runs later, once the
        // server answers.
        OkHttpUtils.post().url(URL.FINDITEMSINFODETAILS).addParams("id", getIntent().getStringExtra("id")).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The views are unbound once the screen is destroyed.
                if (loading == null) return;
                ToastUtil.show(RealProjectDetails.this, "服务器连接失败");
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(String response) {
                // The views are unbound once the screen is destroyed.
                if (loading == null) return;
                Gson gson = new Gson();
                ReturnsMobile returnsMobile = gson.fromJson(response, ReturnsMobile.class);
                if (returnsMobile.isSuccess()) {
                    // The payload is written back to JSON and parsed again as a
                    // RealProjectDetailsMob.
                    details = gson.fromJson(gson.toJson(returnsMobile.getObject()), RealProjectDetailsMob.class);
                    text.setText(details.getText());
                    address.setText(details.getAddress());
                    // Keeps the text before the last dot, so a capacity of "12.50" shows as "12
                    // KW"; the value must contain a dot, since lastIndexOf gives -1 otherwise.
                    String CC = details.getCapacity().substring(0, details.getCapacity().lastIndexOf("."));
                    capaCity.setText(CC + " KW");
                    useTime.setText(details.getUseTime());
                    // Same trimming as capacity: "3600.0" becomes "3600" followed by the unit
                    // suffix.
                    String Ye = details.getYpe().substring(0, details.getYpe().lastIndexOf("."));
                    ype.setText(Ye + " 度");
                    String yearE = details.getYearEarnings().substring(0, details.getYearEarnings().lastIndexOf("."));
                    yearEarnings.setText(yearE + " 元");
                    usertypestring.setText(details.getUserTypeString());
                    tv_housepestring.setText(details.getRooftopTypeString());
                    itemsContent.setText(details.getItemsContent());
                    surfTypeString.setText(details.getSurfTypeString());
                    // The counter starts at the first image, for example "1/5" for five pictures.
                    pageNum.setText("1/" + details.getPicUrls().size());

                    // The adapter takes the picture URL list and the fragment manager that hosts
                    // its pages.
                    PagerAdapter pagerAdapter = new ImageFragmentAdapter(getSupportFragmentManager(),details.getPicUrls());
                    mPager.setAdapter(pagerAdapter);

                    // The content is shown only after every field is filled, so the screen appears
                    // already complete.
                    loading.setVisibility(View.GONE);
                    sc_xiala.setVisibility(View.VISIBLE);

                    mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // position is zero-based, so selecting the third of five pictures
                            // (position 2) shows "3/5".
                            pageNum.setText((position+1) + "/" + details.getPicUrls().size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else {
                    // Shows the server's own message for a failed response, unlike onError's fixed
                    // text.
                    ToastUtil.show(RealProjectDetails.this, returnsMobile.getMessage());
                    loading.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, which the loading == null checks in the callbacks above rely on.
        ButterKnife.unbind(this);
    }

}
