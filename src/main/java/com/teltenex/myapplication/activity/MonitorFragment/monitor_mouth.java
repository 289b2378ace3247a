/*
 * Shows monthly statistics for the site held in Monitor_Fragment. onCreateView inflates the layout
 * once, picks a month and calls getlist, which posts userId, siteName and a year-month string to
 * URL.STATISTICS. A successful reply is parsed into listmobile, whose bars fill the four value
 * fields and, through getdrawable, the histogram. getdrawable adds a scroll listener that turns
 * the marker image's position into a bar index and passes it to setUI, which refreshes the fields;
 * oldwhere, shared by both, skips repeat updates. Tapping the month label calls data, whose picker
 * calls getlist again for the chosen month.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
import com.teltenex.myapplication.View.BaseFragment;
import com.teltenex.myapplication.fragment.Monitor_Fragment;
import com.teltenex.myapplication.http.URL;
import com.teltenex.myapplication.mobile.ReturnsMobile;
import com.teltenex.myapplication.mobile.mobile_monitor_date;
import com.teltenex.myapplication.other.HistogramHorizontalScrollView;
import com.teltenex.myapplication.other.HistogramLinearLaytout;
import com.teltenex.myapplication.other.HistogramMobils;
import com.teltenex.myapplication.other.HistogramView;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Request;

public class monitor_mouth  extends BaseFragment {
    View mview;
    TextView tv_month_power;
    TextView tv_month_grid;
    TextView tv_month_carbon;
    TextView tv_month_incom;
    TextView tv_month_time;
    HistogramView histogramView;
    HistogramHorizontalScrollView hsv;
    HistogramLinearLaytout hs;
    ImageView iv;
    /**
     * Latest parsed reply, replaced by each successful getlist response and read by getdrawable to
     * feed the histogram.
     */
    mobile_monitor_date listmobile;
    List<HistogramMobils> histogramMobilsList;
    /**
     * Index of the bar last shown by setUI; -1 means none yet, so the first accepted index (always
     * 0 or more) updates the fields.
     */
    int oldwhere=-1;
    /**
     * Month is zero-based as Calendar gives it (January is 0), so every label and default request
     * adds 1; day is used only to preset the picker.
     */
    private int year,month,day;
    public static monitor_mouth getInstance() {
        return new monitor_mouth();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so inflation, binding, the click listener
        // and the first request run once per fragment instance and later calls return the same
        // view.
        if(mview==null){
            mview = inflater.inflate(R.layout.activity_monitor_mouth, container, false);
            ButterKnife.bind(this,mview);
            intoview();
            Calendar calendar=Calendar.getInstance();
            year=calendar.get(Calendar.YEAR);
            month=calendar.get(Calendar.MONTH);
            day=calendar.get(Calendar.DATE);
            // The demo site shows its own month (its day is Monitor_Fragment.date 2015-05-05), the
            // month requested below, so label, picker and resets match the data.
            if(!Monitor_Fragment.siteName.isEmpty()){
                year=2015;
                month=4;
            }
            // The label is not zero-padded: a month index of 4 shows "2015-5", while months chosen
            // in the picker are padded.
            tv_month_time.setText(year+"-"+(month+1));
            // With no site name the current month is requested; otherwise the demo site's month
            // below is.
            if(Monitor_Fragment.siteName.isEmpty()){
                getlist((year+"-"+(month+1)));
            }else {
                getlist("2015-05");
            }
            tv_month_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    data();
                }
            });
        }
        return mview;
    }
    /**
     * time is the string sent as date; the callback compares it with the default month so that an
     * empty default month is not requested again in a loop.
     */
    private void getlist(final String time) {
        OkHttpUtils
                .post()
                .url(URL.STATISTICS)
                .addParams("userId",Monitor_Fragment.userid)
                .addParams("siteName",Monitor_Fragment.siteName)
                .addParams("date",time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Only a toast; unlike the failure branch below, the label is not reset
                        // here.
                        ToastUtil.show(getActivity(),"服务器连接失败");
                    }
                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                        ReturnsMobile mobile = gson.fromJson(s, ReturnsMobile.class);
                        if(mobile.isSuccess()) {
                            // getObject() is serialized back to JSON and parsed as
                            // mobile_monitor_date, which turns the reply's object field into the
                            // typed entity.
                            listmobile =gson.fromJson(gson.toJson(mobile.getObject()), mobile_monitor_date.class);//解析并保存实体类
                            // With no bars, the default month is requested again, unless that was the
                            // month just queried, and the label is reset to the month stored at
                            // creation.
                            if(null==listmobile||listmobile.getHistogramList()==null||listmobile.getHistogramList().size()==0){
                                ToastUtil.show(getActivity(),"暂无查询数据");
                                if(Monitor_Fragment.siteName.isEmpty()){
                                    // A picked month arrives padded ("-03") and the default does
                                    // not ("-3"), so for months below 10 the strings differ and
                                    // the default month is requested again.
                                    if(!time.equals(year+"-"+(month+1))){
                                        getlist((year+"-"+(month+1)));
                                    }
                                }else if(!time.equals("2015-05")){
                                    getlist("2015-05");
                                }
                                tv_month_time.setText(year+"-"+(month+1));
                            }else {
                                // The index comes from the list, whichever month it holds: a single
                                // bar fills the fields, otherwise the bar before the last one (in the
                                // current month, yesterday's complete day).
                                if(listmobile.getHistogramList().size()==1) {
                                    tv_month_power.setText(listmobile.getHistogramList().get(0).getPower() + "");
                                    tv_month_grid.setText(listmobile.getHistogramList().get(0).getGridElectricity() + "");
                                    tv_month_carbon.setText(listmobile.getHistogramList().get(0).getCarbonEmissionReductionses() + "");
                                    tv_month_incom.setText(listmobile.getHistogramList().get(0).getIncome() + "");
                                    getdrawable();
                                }else {
                                    // The list holds at least two bars here, so size()-2 stays in
                                    // range; with 10 bars this reads index 8.
                                    tv_month_power.setText(listmobile.getHistogramList().get(listmobile.getHistogramList().size() - 2).getPower() + "");
                                    tv_month_grid.setText(listmobile.getHistogramList().get(listmobile.getHistogramList().size() - 2).getGridElectricity() + "");
                                    tv_month_carbon.setText(listmobile.getHistogramList().get(listmobile.getHistogramList().size() - 2).getCarbonEmissionReductionses() + "");
                                    tv_month_incom.setText(listmobile.getHistogramList().get(listmobile.getHistogramList().size() - 2).getIncome() + "");
                                    getdrawable();
                                }
                            }
                        }else {
                            // On a server-side failure the reply's message is shown and the label
                            // goes back to the default month.
                            ToastUtil.show(getActivity(),mobile.getMessage());
                            tv_month_time.setText(year+"-"+(month+1));
                        }
                    }
                });
    }

    /**
     * Opens a month picker preset to the stored date. Picking does not update year, month or day,
     * so later resets still use the creation date (for the demo site, its month).
     */
    public void data(){

        // Holo light theme, preset to the year, month and day stored at creation.
        DatePickerDialog dialog=new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int years, int monthOfYear, int dayOfMonth) {
                String s;
                // Pads the one-based month to two digits: monthOfYear 2 gives "03", and 10 gives
                // "11".
                if (monthOfYear+1>=10){
                    s=(monthOfYear+1)+"";
                }else {
                    s="0"+(monthOfYear+1);
                }
                tv_month_time.setText(years+"-"+s);
                getlist((years+"-"+s));
            }
        },year,month,day);

        // hide the day column so only year and month can be picked. It is found by its id, since
        // the spinners' order follows the locale.
        dialog.getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
        // The request is sent only from onDateSet; dismissing the dialog leaves label and data
        // unchanged.
        dialog.show();
    }
    private void intoview(){
        tv_month_power= (TextView) mview.findViewById(R.id.tv_month_power);
        tv_month_grid= (TextView) mview.findViewById(R.id.tv_month_grid);
        tv_month_carbon= (TextView) mview.findViewById(R.id.tv_month_carbon);
        tv_month_incom= (TextView) mview.findViewById(R.id.tv_month_incom);
        tv_month_time= (TextView) mview.findViewById(R.id.tv_month_time);
        histogramView= (HistogramView) mview.findViewById(R.id.hv_month);
        hsv= (HistogramHorizontalScrollView) mview.findViewById(R.id.hsv_month);
        hs= (HistogramLinearLaytout) mview.findViewById(R.id.hs_month);
        iv= (ImageView) mview.findViewById(R.id.iv_month);
    }
    /**
     * The bar list is handed to the histogram, the scroll view's scale is set from the largest
     * power value, and a scroll listener is added that selects bars.
     */
    private void getdrawable(){
        histogramMobilsList=new ArrayList<>();
        histogramView.setHistogramMobilses(listmobile.getHistogramList());
        histogramView.upDataOver();
        hsv.setMaxScale(histogramView.getMaxPowerGeneration());
        hs.setOnScorllChange(new HistogramLinearLaytout.OnScorllChange() {
            @Override
            public void onChange(int l, int t, int oldl, int oldt) {
                int[] position = new int[2];
                iv.getLocationOnScreen(position);
                int x = position[0];//获取组件当前位置的横坐标
                // The marker's screen x is shifted left by the scroll view's width and the
                // histogram's left margin; the lines below add the scrolled offset to get the
                // marker's left and right edges in the bars' coordinates.
                int isSelectedLeft=x-hsv.getWidth()-histogramView.getLeftMargin();
                int isSelectedRight=isSelectedLeft+iv.getWidth();

                int isScrollX=hs.getScrollX()+isSelectedLeft;
                int isScrollXRight=hs.getScrollX()+isSelectedRight;
                // Each bar takes spacing plus width; with spacing 10, width 20 and isScrollX 52,
                // the period is 30 and isWhere is 52/30+1 = 2.
                int isWhere=isScrollX/(histogramView.getHorizontalSpacing()+histogramView.getHorizontalWight())+1;
                //判断是否滑动到有数据的区域
                if (isScrollX%(histogramView.getHorizontalSpacing()+histogramView.getHorizontalWight())>=histogramView.getHorizontalWight()
                        && isScrollXRight%(histogramView.getHorizontalSpacing()+histogramView.getHorizontalWight())>=histogramView.getHorizontalWight()){
                    // Keeps the index inside the list; for the same example, a histogram of two
                    // bars rejects index 2.
                    if(isWhere<histogramView.getHistogramMobilses().size()) {
                        if (oldwhere!=isWhere) {
                            // With the last selection skipped above, a bar's values are written
                            // only once while the marker stays over it.
                            if(isWhere>-1) {
                                setUI(isWhere);
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Storing where first lets the scroll listener ignore later events for the same bar.
     */
    private void setUI(int where){
        oldwhere=where;
        tv_month_power.setText(histogramView.getHistogramMobilses().get(where).getPower()+"");
        tv_month_grid.setText(histogramView.getHistogramMobilses().get(where).getGridElectricity()+"");
        tv_month_carbon.setText(histogramView.getHistogramMobilses().get(where).getCarbonEmissionReductionses()+"");
        tv_month_incom.setText(histogramView.getHistogramMobilses().get(where).getIncome()+"");
    }
}
