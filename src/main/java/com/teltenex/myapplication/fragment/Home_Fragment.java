/*
 * Builds the home screen: a picture carousel and a partner-logo grid filled from the server, a
 * fixed six-entry menu grid, and shortcut panels for login, calling, calculation and installation.
 * onCreateView inflates and binds the layout once, then wires the static menu through intoView.
 * homeNews posts to the home-page endpoint on every onStart and whenever the fragment is shown
 * again; it rebuilds the carousel each time but fills the partner grid only the first time.
 * onStart also reads the login flag from the "log" preferences and either fetches the nickname
 * through ImageLoading or shows the login prompt. Network callbacks return early once the view is
 * destroyed, because onDestroyView unbinds every view field.
 */
package com.teltenex.myapplication.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseFragment;
import com.teltenex.myapplication.View.GridViewForScrollView;
import com.teltenex.myapplication.activity.CalculateFragment.CalculateActivity;
import com.teltenex.myapplication.activity.CalculateFragment.InstallToMe;
import com.teltenex.myapplication.activity.HomeFragment.AboutMe;
import com.teltenex.myapplication.activity.HomeFragment.CommonSense;
import com.teltenex.myapplication.activity.HomeFragment.InformationActivity;
import com.teltenex.myapplication.activity.HomeFragment.RealProject;
import com.teltenex.myapplication.activity.MyFragment.Login_Infor_activity;
import com.teltenex.myapplication.activity.WebViewIn;
import com.teltenex.myapplication.adapter.MainMenuItemAdp;
import com.teltenex.myapplication.adapter.MainMenuItemAdpT;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.MainMenu_mobile;
import com.teltenex.myapplication.mobile.MyselfMobile;
import com.teltenex.myapplication.provider.CycleViewPager;
import com.teltenex.myapplication.provider.CyclepictureMoblie;
import com.teltenex.myapplication.provider.ViewFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Home_Fragment extends BaseFragment {
    @Bind(R.id.title)
    TextView title;
    /**
     * Root view inflated once per instance; later onCreateView calls return this same object, with
     * the adapters already set on it.
     */
    private View mview;
    @Bind(R.id.gridView2)
    GridViewForScrollView gridView2;
    private CycleViewPager cycleViewPager;
    private List<CyclepictureMoblie> infos;
    private List<ImageView> views;
    @Bind(R.id.first)
    LinearLayout first;
    @Bind(R.id.gridView)
    GridView gridView;
    /**
     * Partner entries parsed from the HZHB array. The list is replaced on every home-page response
     * but filled only while iscache is false.
     */
    private List<MainMenu_mobile> partner;
    @Bind(R.id.denglu)
    LinearLayout denglu;
    @Bind(R.id.phoneMe)
    LinearLayout phoneMe;
    @Bind(R.id.cesuan)
    RelativeLayout cesuan;
    @Bind(R.id.anzhuang)
    RelativeLayout anzhuang;
    @Bind(R.id.dengluzhuce)
    TextView dengluzhuce;
    /**
     * Set once the partner grid has been filled and never reset, so later responses leave that
     * grid alone for the life of this instance.
     */
    boolean iscache = false;

    /**
     * Returns a new fragment with no arguments on each call; its content comes later from the
     * network and from preferences.
     */
    public static Home_Fragment getInstance() {
        return new Home_Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and handed back whenever the fragment asks for a view again,
        // so it is inflated only once per instance; onDestroyView unbound it, so it is bound again.
        if (mview != null) {
            ButterKnife.bind(this, mview);
            return mview;
        }
        mview = inflater.inflate(R.layout.activity_home, container, false);
        ButterKnife.bind(this, mview);
        // The carousel is a child fragment found by id inside the layout just inflated, so this
        // lookup has to follow the inflate; homeNews relies on this reference to show the
        // pictures.
        cycleViewPager = (CycleViewPager) this.getChildFragmentManager().findFragmentById(
                R.id.fragment_cycle_viewpager_content);
        title.setText("智慧阳光");
        first.setFocusable(true);
        first.setFocusableInTouchMode(true);
        first.requestFocus();
        intoView();
        return mview;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes the carousel each time the fragment starts; onHiddenChanged does the same when
        // the fragment is shown again after being hidden.
        homeNews();
        //判断用户是否登录
        SharedPreferences sp = getActivity().getSharedPreferences("test", Context.MODE_PRIVATE);
        // This value goes to the "test" file. The check below reads the "log" file, which
        // ImageLoading and the denglu click also read, so this write has no effect on which branch
        // is taken.
        SharedPreferences.Editor apEditor = sp.edit();
        apEditor.putBoolean("logined", true);
        apEditor.commit();
        SharedPreferences isLogin = getActivity().getSharedPreferences("log", Context.MODE_PRIVATE);
        boolean mBoolean = isLogin.getBoolean("logined", false);
        // A stored true fetches the nickname from the server. Otherwise, including when the key
        // was never written, the label is reset to the login/register prompt.
        if (mBoolean != false){
            ImageLoading();
        }else{
            dengluzhuce.setText("登录/注册");
        }
    }
    /**
     * 加载个人信息，显示昵称
     */
    private void ImageLoading() {
        SharedPreferences isLogin = getActivity().getSharedPreferences("log", Context.MODE_PRIVATE);
        // A missing user id is sent as an empty string; the request is still made.
        String aString = isLogin.getString("userid","");
        // Posts the id to the LOOKING endpoint. The label keeps its current text until a reply
        // arrives, and a failed request shows a toast instead.
        OkHttpUtils.post().url(URL.LOOKING).addParams("id", aString).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // The views are unbound once the fragment's view is destroyed.
                if (getView() == null) return;
                ToastUtil.show(getActivity(), "服务器连接失败");
            }

            @Override
            public void onResponse(final String response) {
                // The views are unbound once the fragment's view is destroyed.
                if (getView() == null) return;
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.getJSONArray("object");
                    // Only the first element of the object array is used. An empty array makes
                    // getJSONObject throw, and the catch below logs the stack trace and leaves the
                    // label unchanged.
                    JSONObject jsonObject = array.getJSONObject(0);
                    MyselfMobile myselfMobile = new MyselfMobile();
                    myselfMobile.setNickname(jsonObject.optString("nickname"));
                    myselfMobile.setPicPath(jsonObject.optString("picPath"));

                    // A nickname of "0" shows a prompt to set one. Any other value is shown as it
                    // is, including the empty string that optString returns for a missing key.
                    if("0".equals(myselfMobile.getNickname())){
                        dengluzhuce.setText("您的昵称？");
                    }else{
                        dengluzhuce.setText(myselfMobile.getNickname());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a refresh; hiding the fragment does nothing here.
        if (hidden == false) {
            homeNews();
        }
    }

    /**
     * Posts with no parameters and ignores failures, so after an error the carousel and partner
     * grid keep their previous content.
     */
    private void homeNews() {
        OkHttpUtils.post()
                .url(URL.LOADHOMEPAGE)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(final String response) {
                        // The views are unbound once the fragment's view is destroyed.
                        if (getView() == null) return;
                        // The three lists are replaced rather than cleared on each response, so
                        // the carousel is always built from the current response alone.
                        partner = new ArrayList<MainMenu_mobile>();
                        views = new ArrayList<ImageView>();
                        infos = new ArrayList<CyclepictureMoblie>();
                        try {
                            JSONObject Object1 = new JSONObject(response);
                            // The object field is read back as text and parsed again; LBT holds
                            // the carousel pictures and HZHB the partners. A missing key throws
                            // JSONException, which skips everything after it, including the
                            // partner grid and the carousel update.
                            JSONObject object = new JSONObject(Object1.get("object").toString());
                            JSONArray array = object.getJSONArray("LBT");
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);
                                CyclepictureMoblie cyclepictureMoblie = new CyclepictureMoblie();
                                cyclepictureMoblie.setPicPath(jsonObject.optString("picPath"));
                                cyclepictureMoblie.setId(jsonObject.optString("id"));
                                infos.add(cyclepictureMoblie);
                            }
                            //判断合作伙伴存不存在，不存在就添加
                            if (iscache == false) {
                                JSONArray array1 = object.getJSONArray("HZHB");
                                for (int i = 0; i < array1.length(); i++) {
                                    JSONObject jsonObject = array1.getJSONObject(i);
                                    MainMenu_mobile mobile = new MainMenu_mobile();
                                    mobile.setPicUrl(jsonObject.optString("picUrl"));
                                    partner.add(mobile);
                                }
                                // The adapter keeps the list from this first response, and later
                                // responses never reach this block, so the grid stays as first
                                // filled.
                                iscache = true;
                                MainMenuItemAdpT adapter = new MainMenuItemAdpT(getActivity(), partner);
                                gridView2.setAdapter(adapter);
                            }
                            // With no activity, image views cannot be created. An empty LBT array
                            // also leaves the carousel as it was, and guarding on it keeps get(0)
                            // and get(size - 1) in range.
                            if (getActivity() != null && !infos.isEmpty()) {
                                // 将最后一个ImageView添加进来
                                views.add(ViewFactory.getImageView(getActivity(), infos.get(infos.size() - 1).getPicPath()));
                                // With one wrap-around copy added before and one after, n pictures
                                // give n+2 views; for three pictures A, B and C the list is C, A,
                                // B, C, A.
                                for (int i = 0; i < infos.size(); i++) {
                                    views.add(ViewFactory.getImageView(getActivity(), infos.get(i).getPicPath()));
                                }
                                // 将第一个ImageView添加进来
                                views.add(ViewFactory.getImageView(getActivity(), infos.get(0).getPicPath()));
                                // A single picture is passed to setData1 without cycling or
                                // automatic turning. Two or more pictures switch on cycling,
                                // automatic turning and the centred indicator.
                                if (infos.size() == 1) {
                                    cycleViewPager.setCycle(false);
                                    cycleViewPager.setData1(views, infos, mAdCycleViewListener);
                                    cycleViewPager.setWheel(false);
                                }else{
                                    cycleViewPager.setCycle(true);
                                    cycleViewPager.setData(views, infos, mAdCycleViewListener);
                                    //设置轮播
                                    cycleViewPager.setWheel(true);
                                    // 设置轮播时间
                                    cycleViewPager.setTime(2000);
                                    //设置圆点指示图标组居中显示
                                    cycleViewPager.setIndicatorCenter();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    // 轮播控件的监听事件
    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(CyclepictureMoblie info, int postion, View imageView) {
            // A click opens a page only when cycling is on, and homeNews turns cycling on only for
            // two or more pictures, so a lone picture does nothing when tapped.
            if (cycleViewPager.isCycle()) {
                Intent intent = new Intent(getActivity(), WebViewIn.class);
                // Subtracting one maps the carousel position to infos, whose entries sit one place
                // later in views, after the leading copy of the last picture; position 1 gives
                // infos[0].
                intent.putExtra("url",URL.CAROUSELFIGUREWEB + infos.get(postion - 1).getId());
                startActivity(intent);
            }
        }
    };

    private void intoView() {
        // The icon and label arrays pair by index, and their order is the order of the cases in
        // itemClickListener, so adding or reordering an entry means changing both.
        int[] gridtv = {
                R.mipmap.business_model,
                R.mipmap.installation_support,
                R.mipmap.project_case,
                R.mipmap.common_sense,
                R.mipmap.news_information,
                R.mipmap.us_my,
        };
        String[] gridiv = {
                "业务模式",
                "安装保障",
                "项目实景案例",
                "光伏小常识",
                "新闻动态",
                "关于我们",
        };
        MainMenuItemAdp adapter = new MainMenuItemAdp(getActivity(), gridtv, gridiv);
        gridView.setAdapter(adapter);
        gridView.setFocusable(false);
        gridView.setOnItemClickListener(itemClickListener);
        denglu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences isLogin = getActivity().getSharedPreferences("log", Context.MODE_PRIVATE);
                boolean aBoolean = isLogin.getBoolean("logined", false);
                // A logged-in user's tap does nothing; only a logged-out user is sent to the login
                // screen.
                if (aBoolean == false) {
                    intoOtherView(Login_Infor_activity.class, null);
                }
            }
        });
        phoneMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("温馨提示:");
                builder.setMessage("是否拨打电话:\n" + "\n" + "                         400-000-0000");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user, so no call permission is needed.
                        Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                        startActivity(it);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                // The dialog cannot be cancelled, so only the two buttons close it.
                builder.setCancelable(false);
                builder.show();
            }
        });
        cesuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoOtherView(CalculateActivity.class, null);
            }
        });
        anzhuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intoOtherView(InstallToMe.class, null);
            }
        });
    }

    /**
     * Positions 0 and 1 open the shared web view with page suffixes 1 and 2, and position 5 opens
     * AboutMe with suffix 3. Positions 2 to 4 open their own screens with no url, and any other
     * position does nothing.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    intoOtherView(WebViewIn.class, URL.LOADHOMESHOW + "1");
                    break;
                case 1:
                    intoOtherView(WebViewIn.class, URL.LOADHOMESHOW + "2");
                    break;
                case 2:
                    intoOtherView(RealProject.class, null);
                    break;
                case 3:
                    intoOtherView(CommonSense.class, null);
                    break;
                case 4:
                    intoOtherView(InformationActivity.class, null);
                    break;
                case 5:
                    intoOtherView(AboutMe.class, URL.LOADHOMESHOW + "3");
                    break;
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field. Pending callbacks then get null from getView() and return
        // before touching those fields, while mview itself is kept for the next onCreateView.
        ButterKnife.unbind(this);
    }

    private void intoOtherView(Class two, String url) {
        Intent intent = new Intent(getActivity(), two);
        // The url extra is always put, so screens started with null receive a null url string.
        intent.putExtra("url", url);
        startActivity(intent);
    }
}
