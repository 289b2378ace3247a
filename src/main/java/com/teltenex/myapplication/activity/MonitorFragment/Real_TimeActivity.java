/*
 * Shows a solar site's real-time monitoring screen: one POST fills the totals, the status and a
 * scrollable per-bar histogram, and a second chain fetches the site's city and province, then the
 * weather. All network callbacks write into views looked up in initview and inittotal, so those
 * lookups run first in onCreateView. Scrolling the histogram's layout maps the marker image's
 * screen position to a bar index and shows that bar's values in the four list labels. A worker
 * thread posts a message every 500 ms to a main-thread Handler that steps a 12-segment battery
 * animation. onPause stops the worker and onResume starts a new one.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseFragment;
import com.teltenex.myapplication.fragment.Monitor_Fragment;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.Mobile_weather;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.teltenex.myapplication.mobile.Weather_Mobile;
import com.teltenex.myapplication.mobile.activity_monitor_mobile;
import com.teltenex.myapplication.mobile.mobile_monitor_date;
import com.teltenex.myapplication.other.HistogramHorizontalScrollView;
import com.teltenex.myapplication.other.HistogramLinearLaytout;
import com.teltenex.myapplication.other.HistogramMobils;
import com.teltenex.myapplication.other.HistogramView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 监测实时数据界面
 */

public class Real_TimeActivity extends BaseFragment {
    /**
     * Number of battery segments made visible on the next animation frame, cycling 0 to 12. It is
     * static, so every instance of this fragment shares and advances the same count.
     */
    static int leght = 0;
    private String City;
    private String province;
    HistogramView histogramView;             //自定义的直方图
    HistogramHorizontalScrollView hsv;       //水平滚动条
    HistogramLinearLaytout hs;               //内放直方图线性布局
    ImageView iv;                            //中间用于取坐标点的图片
    //    实时的全部数据
    TextView tvActualIncome;//实际收益
    TextView tvTodayPower;//今日发电量
    TextView tvGridElectricityes;//上网电量
    TextView tvGenerateElectricityHours;//发电时长
    TextView tv_todayCarbonEmissionReductions;//今日碳减排
    TextView tvCarbonEmissionReductionses;//累计碳减排
    TextView tvNumberOfTrees;//相当于植树
    TextView tvPreloadedCapacity;//装机容量
    TextView tvPaybackPeriod;//回收期
    TextView tvroi;//年收益率
    TextView tvCityname;//城市名字
    TextView tvDateTime;//日期和时间
    TextView tvWeather;//天气
    TextView tvWeatherTemperat;//当前气温
    TextView tvlist_powerGeneration;
    TextView tvlist_Carbon;
    TextView tvlist_gridElectricity;
    TextView tvlist_Income;
    /**
     * Declared for the monitor list items; the histogram data actually shown comes from
     * listmobile1.
     */
    List<activity_monitor_mobile.listmobile> listmobile;
    /**
     * Histogram entries from the equipment response. The same list is handed to histogramView, and
     * setUI reads it back through that view by index.
     */
    List<mobile_monitor_date.histogramList> listmobile1;
    List<HistogramMobils> histogramMobilsList;//自定义的直方图需要的数据
    //    电池开始
    FrameLayout frameLayout;
    TextView textViewNormal;
    ImageView ivNormal;//桩的状态
    /**
     * Loop condition for the animation worker and the on/off flag that getbattery toggles;
     * onResume starts the animation only while it is false.
     */
    boolean run;
    ImageView battery_bottom;
    ImageView battery_one;
    ImageView battery_two;
    ImageView battery_three;
    ImageView battery_four;
    ImageView battery_five;
    ImageView battery_six;
    ImageView battery_seven;
    ImageView battery_either;
    ImageView battery_nine;
    ImageView battery_ten;
    ImageView battery_top;
    /**
     * The twelve battery segment images in bottom-to-top order; setprogress shows the first leght
     * of them, so the order of the adds sets the fill direction.
     */
    List mylist = new ArrayList();
    Thread thread;
    private int day;
    private int year;
    private int month;
    /**
     * Last equipment response parsed as activity_monitor_mobile; the callback in getDate assigns
     * it before reading any field.
     */
    private activity_monitor_mobile monitor;

    //    电池结束
    private Handler handler;
    /**
     * Share link from the latest successful equipment response; it is public static, so it is
     * reachable without a fragment instance and is overwritten on each load.
     */
    public static String toshare;

    /**
     * Returns a fresh fragment on every call, not a shared instance.
     */
    public static Real_TimeActivity getInstance() {
        return new Real_TimeActivity();

    }

    View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_real_time, container, false);
        ButterKnife.bind(view, getActivity());
        // Cleared before getbattery below so that its toggle always takes the start branch on
        // creation.
        run = false;
        // View lookups must finish before any request is sent, because every response callback
        // writes into these fields.
        initview();//控件的初始化
        Calendar.getInstance();
        inittotal();
        // The "yanshi" site takes a location request with fixed site parameters; any other site
        // sends only the user id.
        if ("yanshi".equals(Monitor_Fragment.siteName)) {
            getLocationYanshi();
        } else {
            getLocation();//获取所在城市和省份
        }


        // Starts the battery animation and then loads the equipment data; the two are independent,
        // and the location and weather chain runs alongside them.
        getbattery();
        getDate();
        return view;
    }

    //    总数据的初始化
    private void inittotal() {
        // Binds the summary labels filled from the equipment response in getDate.
        tvActualIncome = (TextView) view.findViewById(R.id.tv_actualIncome);//实际收益
        tvTodayPower = (TextView) view.findViewById(R.id.tv_todayPower);//今日发电量
        tvGridElectricityes = (TextView) view.findViewById(R.id.tv_gridElectricityes);//上网电量
        tvGenerateElectricityHours = (TextView) view.findViewById(R.id.tv_generateElectricityHours);//发电时长
        tv_todayCarbonEmissionReductions = (TextView) view.findViewById(R.id.tv_todayCarbonEmissionReductions);//今日碳减排
        tvCarbonEmissionReductionses = (TextView) view.findViewById(R.id.tv_carbonEmissionReductionses);//累计碳减排
        tvNumberOfTrees = (TextView) view.findViewById(R.id.tv_numberOfTrees);//相当于植树
        tvPreloadedCapacity = (TextView) view.findViewById(R.id.tv_preloadedCapacity);//装机容量
        tvPaybackPeriod = (TextView) view.findViewById(R.id.tv_paybackPeriod);//回收期
        tvroi = (TextView) view.findViewById(R.id.tv_roi);//年收益率
    }

    /**
     * Posts the user, site and date held in Monitor_Fragment's static fields, then fills the
     * summary labels, the status indicator, the share link and the histogram from the response's
     * object.
     */
    private void getDate() {
        Log.i("------智慧阳光----", "userId=" + Monitor_Fragment.userid);
        Log.i("------智慧阳光----", "siteName=" + Monitor_Fragment.siteName);
        Log.i("------智慧阳光----", "date=" + Monitor_Fragment.date);

        OkHttpUtils.post()
                .url(URL.EQUIPMENT)
                .addParams("userId", Monitor_Fragment.userid)
                .addParams("siteName", Monitor_Fragment.siteName)
                .addParams("date", Monitor_Fragment.date)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Any transport failure only shows a toast, so the labels keep their
                        // layout text.
                        ToastUtil.show(getActivity(), "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {

                        // The envelope is parsed first; only its object is used, and that object
                        // is serialised back to JSON and parsed again as the target class.
                        ReturnsMobile returns = new Gson().fromJson(response, ReturnsMobile.class);
                        if (returns.isSuccess()) {
                            // getObject yields a generic structure, so a round trip through Gson
                            // is what turns it into activity_monitor_mobile.
                            monitor = new Gson().fromJson(new Gson().toJson(returns.getObject()), activity_monitor_mobile.class);//解析
                            tvActualIncome.setText(monitor.getActualIncome());//实际收益
                            tvTodayPower.setText(monitor.getTodayPower());//今日发电量
                            tvGridElectricityes.setText(monitor.getGridElectricityes());//上网电量
                            tvGenerateElectricityHours.setText(monitor.getGenerateElectricityHours());//发电时长
                            tv_todayCarbonEmissionReductions.setText(monitor.getTodayCarbonEmissionReductions());//今日碳减排
                            tvCarbonEmissionReductionses.setText(monitor.getCarbonEmissionReductionses());//累计碳减排
                            // Splitting on a literal dot and keeping the first piece drops any
                            // fraction, for example "12.7" shows as "12"; a value with no dot
                            // shows whole.
                            tvNumberOfTrees.setText(monitor.getNumberOfTrees().split("\\.")[0]);//相当于植树
                            tvPreloadedCapacity.setText(monitor.getPreloadedCapacity().split("\\.")[0] + "KW");//装机容量
                            tvPaybackPeriod.setText(monitor.getPaybackPeriod().split("\\.")[0] + "年");//回收期
                            tvroi.setText(monitor.getRoi() + "%");//年收益率
                            textViewNormal.setText(monitor.getEquipmentType());
                            // Two status texts count as healthy and get green text and the green
                            // icon; every other text, including null, gets red.
                            if ("正常发电".equals(monitor.getEquipmentType())) {
                                textViewNormal.setTextColor(Color.GREEN);
                                ivNormal.setImageResource(R.mipmap.green);
                            } else if ("设备连接正常".equals(monitor.getEquipmentType())) {
                                textViewNormal.setTextColor(Color.GREEN);
                                ivNormal.setImageResource(R.mipmap.green);
                            } else {
                                textViewNormal.setTextColor(Color.RED);
                                ivNormal.setImageResource(R.mipmap.red);
                            }
                            // Saved statically, as the field notes, so it outlives this callback.
                            toshare = monitor.getShareEquipmentUrl();//分享URL

                            Object obj1 = returns.getObject();
                            // The same object is parsed a second time as mobile_monitor_date to
                            // reach its histogram list; this local monitor shadows the field.
                            mobile_monitor_date monitor = new Gson().fromJson(new Gson().toJson(obj1), mobile_monitor_date.class);//解析
                            listmobile1 = monitor.getHistogramList();
                            // An empty or missing list skips the chart setup and shows the
                            // envelope's message instead.
                            if (listmobile1 != null && listmobile1.size() > 0) {
                                // Indexes by day, an int field that this class never assigns, so
                                // it holds Java's default 0 and the first bar's values appear
                                // until the user scrolls.
                                tvlist_powerGeneration.setText(listmobile1.get(day).getPowerGeneration() + "");
                                tvlist_Carbon.setText(listmobile1.get(day).getCarbonEmissionReductionses() + "");
                                tvlist_gridElectricity.setText(listmobile1.get(day).getGridElectricity() + "");
                                tvlist_Income.setText(listmobile1.get(day).getIncome() + "");
                                getdrawable();//初始化
                            } else {
                                ToastUtil.show(getActivity(), returns.getMessage());
                            }
                        } else {
                            ToastUtil.show(getActivity(), returns.getMessage());

                        }
                    }
                });
    }

    /**
     * Feeds the histogram data to the custom chart, sets the scroll view's scale from the chart's
     * maximum, and installs the scroll listener that selects a bar.
     */
    private void getdrawable() {
        //        动态添加图片
        histogramMobilsList = new ArrayList<>();
        // The data is handed to the view and marked finished before the maximum is read for the
        // scale below.
        histogramView.setHistogramMobilses(listmobile1);
        histogramView.upDataOver();//数据更改完毕
        hsv.setMaxScale(histogramView.getMaxPowerGeneration());//赋值纵坐标


        // Runs on each scroll of the inner layout and turns the fixed marker image's screen
        // position into the bar under it.
        hs.setOnScorllChange(new HistogramLinearLaytout.OnScorllChange() {//实现图片点读取数据
            @Override
            public void onChange(int l, int t, int oldl, int oldt) {
                // Screen coordinates come back as {x, y}; only x is used.
                int[] position = new int[2];
                iv.getLocationOnScreen(position);
                int x = position[0];//中间图片的位置
                // Subtracts the scroll view's width and the chart's left margin from the marker's
                // screen x to get its left edge relative to the chart.
                int isSelectedLeft = x - hsv.getWidth() - histogramView.getLeftMargin();//最实际的一个坐标位置
                int isSelectedRight = isSelectedLeft + iv.getWidth();//加上图片的宽度
                // Adding the layout's horizontal scroll turns the visible offset into a position
                // within the whole chart, for both edges of the marker.
                int isScrollX = isSelectedLeft + hs.getScrollX();
                int isScrollXRight = isSelectedRight + hs.getScrollX();//现在在图中的真正的位置（Left）（注意真正的最左边的位置也就是histogramView.getLeftMargin）
                // One bar occupies bar width plus spacing. With width 20 and spacing 10 the period
                // is 30, so isScrollX 50 gives 50 / 30 + 1 = 2.
                int isWhere = (isScrollX / (histogramView.getHorizontalSpacing() + histogramView.getHorizontalWight())) + 1;
                //注意上面的数值其实是左边边界的位置，并不是中心点的位置
                System.out.println("onChange--isSelectedLeft=" + isSelectedLeft + "--isScrollX=" + isScrollX
                        + "--isWhere=" + isWhere + "--BlankSize=" + histogramView.getBlankSize());
                //需要满足右边必须是在完全经过一个矩形，左边必须完全没有经过一个矩形，才是表示经过一个点
                if (isScrollX % (histogramView.getHorizontalSpacing() + histogramView.getHorizontalWight()) >= histogramView.getHorizontalWight() &&
                        isScrollXRight % (histogramView.getHorizontalSpacing() + histogramView.getHorizontalWight()) >= histogramView.getHorizontalWight()) {
                    // Both edges must sit in the gap part of a period, where the remainder is at
                    // least the bar width. With period 30 and width 20, a left edge of 50 gives
                    // remainder 20, which qualifies. The index must also be within the list, not
                    // negative, and different from the last one shown, so repeated scroll events
                    // for the same bar do nothing.
                    if (isWhere < histogramView.getHistogramMobilses().size() && oldwhere != isWhere && isWhere > -1) {
                        setUI(isWhere);
                    }
                }

            }
        });
    }

    /**
     * Bar index currently shown in the list labels; -1 means none has been chosen by scrolling
     * yet.
     */
    int oldwhere = -1;

    /**
     * Records the index first so onChange stops resending it, then copies that bar's four values
     * into the labels.
     */
    private void setUI(int where) {
        //        UI的更改
        oldwhere = where;
        // The chart returns the entries it was given in getdrawable, so each one is cast back to
        // mobile_monitor_date.histogramList.
        tvlist_powerGeneration.setText(((mobile_monitor_date.histogramList) histogramView.getHistogramMobilses().get(where)).getPowerGeneration() + "");
        tvlist_Carbon.setText(((mobile_monitor_date.histogramList) histogramView.getHistogramMobilses().get(where)).getCarbonEmissionReductionses() + "");
        tvlist_gridElectricity.setText(((mobile_monitor_date.histogramList) histogramView.getHistogramMobilses().get(where)).getGridElectricity() + "");
        tvlist_Income.setText(((mobile_monitor_date.histogramList) histogramView.getHistogramMobilses().get(where)).getIncome() + "");
    }

    /**
     * Location lookup for the demo site; it sends the same fields as getDate but with a fixed site
     * name and date, then hands off to getweather.
     */
    private void getLocationYanshi() {

        // The location endpoint answers with the same envelope as the equipment call, so success
        // is checked before the object is read.
        OkHttpUtils.post()
                .url(URL.Location)
                .addParams("userId", Monitor_Fragment.userid)
                .addParams("siteName", "yanshi")
                .addParams("date", "2015-05-05")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(getActivity(), "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        ReturnsMobile returns = new Gson().fromJson(response, ReturnsMobile.class);
                        if (returns.isSuccess()) {

                            try {
                                // The object field is read as a string and parsed again as JSON; a
                                // missing or non-object value raises JSONException, which is only
                                // printed, and then no weather is fetched.
                                JSONObject jsonobject = new JSONObject(response);
                                JSONObject json = new JSONObject(jsonobject.getString("object"));
                                // Keeps the text before the first "市", so "石家庄市" becomes "石家庄". A
                                // missing name gives "", which the checks below replace with the
                                // default city and province.
                                City = json.optString("cityName").split("市")[0];
                                province = json.optString("provinceName").split("市")[0];
                                if (TextUtils.isEmpty(City)) {
                                    City = "石家庄";
                                }
                                if (TextUtils.isEmpty(province)) {
                                    province = "河北省";
                                }
                                // The weather request depends on City and province, so it can only
                                // start after they are set here.
                                getweather();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtil.show(getActivity(), returns.getMessage());
                        }

                    }
                });
    }

    //    获取所在城市和省份
    private void getLocation() {
        // Same handling as getLocationYanshi, but only the user id is sent, so the server picks
        // the site.
        OkHttpUtils.post()
                .url(URL.Location)
                .addParams("userId", Monitor_Fragment.userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(getActivity(), "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        ReturnsMobile returns = new Gson().fromJson(response, ReturnsMobile.class);
                        if (returns.isSuccess()) {

                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                JSONObject json = new JSONObject(jsonobject.getString("object"));
                                City = json.optString("cityName").split("市")[0];
                                province = json.optString("provinceName").split("市")[0];
                                if (TextUtils.isEmpty(City)) {
                                    City = "石家庄";
                                }
                                if (TextUtils.isEmpty(province)) {
                                    province = "河北省";
                                }
                                getweather();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtil.show(getActivity(), returns.getMessage());
                        }
                    }
                });


    }

    /**
     * Queries the weather service for City and province and shows the first result's city, date,
     * air condition and temperature. The URL can be overridden through the teltenex.weather system
     * property.
     */
    private void getweather() {
        //    这个是获取后面的天气的数据
        OkHttpUtils.get().url(System.getProperty("teltenex.weather", "http://apicloud.mob.com/v1/weather/query"))
                .addParams("key", "YOUR_MOB_API_KEY").addParams("city", City).addParams("province", province)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                // Guarded because a reply can arrive after the fragment has left its activity.
                if (getActivity() != null) {
                    ToastUtil.show(getActivity(), "网络请求失败");
                }
            }

            @Override
            public void onResponse(String response) {
                // The service reports success through its msg text; any other msg is shown as a
                // toast.
                Weather_Mobile weather = new Gson().fromJson(response, Weather_Mobile.class);
                if ("success".equals(weather.getMsg())) {
                    Object result = weather.getResult();
                    // The result is re-serialised and parsed with a TypeToken, since Gson needs
                    // the generic list type at runtime.
                    List<Mobile_weather> retList = new Gson().fromJson(new Gson().toJson(result), new TypeToken<List<Mobile_weather>>() {
                    }.getType());
                    // Only the first entry is used.
                    tvCityname.setText(retList.get(0).getCity());//城市
                    tvDateTime.setText(retList.get(0).getDate());//日期和时间
                    tvWeather.setText(retList.get(0).getAirCondition());//空气
                    tvWeatherTemperat.setText(retList.get(0).getTemperature());//气温
                } else {
                    ToastUtil.show(getActivity(), weather.getMsg());
                }
            }
        });


    }


    /**
     * Looks up the chart, the weather and list labels, the status views and the battery images,
     * then fills mylist for the animation.
     */
    private void initview() {
        histogramView = (HistogramView) view.findViewById(R.id.hv_real_time);//自定义的直方图
        hsv = (HistogramHorizontalScrollView) view.findViewById(R.id.hsv_real_time);//水平滚动组件
        hs = (HistogramLinearLaytout) view.findViewById(R.id.hs_real_time);          //内放直方图线性布局
        iv = (ImageView) view.findViewById(R.id.iv_real_time);
        tvCityname = (TextView) view.findViewById(R.id.tv_Cityname);//城市名字
        tvDateTime = (TextView) view.findViewById(R.id.tv_date_time);//日期和时间
        tvWeather = (TextView) view.findViewById(R.id.tv_weather);//天气
        tvWeatherTemperat = (TextView) view.findViewById(R.id.tv_weather_temperat);//气温
        tvlist_powerGeneration = (TextView) view.findViewById(R.id.tvlist_powerGeneration);//折线图发电量
        tvlist_Carbon = (TextView) view.findViewById(R.id.tvlist_Carbon);//折线图碳减排
        tvlist_gridElectricity = (TextView) view.findViewById(R.id.tvlist_gridElectricity);//折线图上网电量
        tvlist_Income = (TextView) view.findViewById(R.id.tvlist_Income);//折线图实际收益


        ivNormal = (ImageView) view.findViewById(R.id.iv_normal);
        textViewNormal = (TextView) view.findViewById(R.id.textView_normal);
        frameLayout = (FrameLayout) view.findViewById(R.id.framelayout);
        battery_bottom = (ImageView) view.findViewById(R.id.battery_bottom);
        battery_one = (ImageView) view.findViewById(R.id.battery_one);
        battery_two = (ImageView) view.findViewById(R.id.battery_two);
        battery_three = (ImageView) view.findViewById(R.id.battery_three);
        battery_four = (ImageView) view.findViewById(R.id.battery_four);
        battery_five = (ImageView) view.findViewById(R.id.battery_five);
        battery_six = (ImageView) view.findViewById(R.id.battery_six);
        battery_seven = (ImageView) view.findViewById(R.id.battery_seven);
        battery_either = (ImageView) view.findViewById(R.id.battery_either);
        battery_nine = (ImageView) view.findViewById(R.id.battery_nine);
        battery_ten = (ImageView) view.findViewById(R.id.battery_ten);
        battery_top = (ImageView) view.findViewById(R.id.battery_top);
        // Cleared first because mylist is an instance field initialised once, and this keeps it at
        // exactly 12 entries if the view is created again.
        mylist.clear();
        mylist.add(battery_bottom);
        mylist.add(battery_one);
        mylist.add(battery_two);
        mylist.add(battery_three);
        mylist.add(battery_four);
        mylist.add(battery_five);
        mylist.add(battery_six);
        mylist.add(battery_seven);
        mylist.add(battery_either);
        mylist.add(battery_nine);
        mylist.add(battery_ten);
        mylist.add(battery_top);
    }

    /**
     * Toggles the animation: if the worker is already running it only clears run, which stops the
     * loop at its next check; otherwise it builds the Handler and starts a new worker.
     */
    private void getbattery() {
        if (run) {
            run = false;
        } else {
            run = true;
            // Created in onCreateView or onResume on the main thread, so handleMessage and
            // setprogress touch the views on the UI thread, never on the worker.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        setprogress();
                    }
                }
            };
            // A new Thread is needed on each start, because a Java thread cannot be restarted
            // after it ends.
            thread = new Thread(myrun);
            thread.start();
        }
    }

    /**
     * Worker loop that ticks the animation. Its only work off the main thread is sleeping and
     * posting message 0.
     */
    Runnable myrun = new Runnable() {
        @Override
        public void run() {

            while (run) {
                try {
                    // One frame every 500 ms; with 13 frame states (0 to 12 segments shown) a full
                    // cycle takes 6.5 s.
                    Thread.sleep(500);
                    // Read once: onPause clears the field on the main thread.
                    Handler h = handler;
                    if (h != null) {
                        h.sendEmptyMessage(0);
                    } else {
                        // After onPause clears handler, the worker stops posting and sleeps until
                        // onPause's interrupt ends it.
                        Thread.sleep(Integer.MAX_VALUE);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Interrupted by onPause: this worker ends, and onResume starts a new one.
                    return;
                }
            }
        }
    };

    /**
     * Draws one animation frame: hides every segment, shows the first leght of them from the
     * bottom, then advances leght.
     */
    private void setprogress() {
        // Everything is hidden first so that the frame after a reset to 0 starts empty.
        battery_bottom.setVisibility(View.INVISIBLE);
        battery_one.setVisibility(View.INVISIBLE);
        battery_two.setVisibility(View.INVISIBLE);
        battery_three.setVisibility(View.INVISIBLE);
        battery_four.setVisibility(View.INVISIBLE);
        battery_five.setVisibility(View.INVISIBLE);
        battery_six.setVisibility(View.INVISIBLE);
        battery_seven.setVisibility(View.INVISIBLE);
        battery_either.setVisibility(View.INVISIBLE);
        battery_nine.setVisibility(View.INVISIBLE);
        battery_ten.setVisibility(View.INVISIBLE);
        battery_top.setVisibility(View.INVISIBLE);
        // leght never exceeds 12, the size of mylist, so the loop stays in bounds; at 12 every
        // segment is shown.
        for (int i = 0; i < leght; i++) {
            ((View) mylist.get(i)).setVisibility(View.VISIBLE);
        }
        // Counts 0, 1, ..., 12 and then wraps to 0, giving one frame with all segments lit before
        // the battery empties again.
        if (leght < 12) {
            leght++;
        } else {
            leght = 0;
        }

    }


    @Override
    public void onPause() {
        super.onPause();
        // Cleared before interrupting, so the woken worker posts no more frames and ends; run is
        // false so onResume starts the animation again.
        run = false;
        handler = null;
        // Interrupting wakes the worker from either sleep, and its catch block returns.
        thread.interrupt();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the worker that onPause stopped; on first creation onCreateView has started it.
        if (!run) {
            getbattery();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding once the fragment's view is gone.
        ButterKnife.unbind(this);
    }
}
