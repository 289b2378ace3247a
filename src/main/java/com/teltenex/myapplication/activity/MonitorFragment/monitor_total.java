/*
 * Shows cumulative statistics for the site held in Monitor_Fragment. onCreateView inflates the
 * layout once and calls getlist with the current year, which posts userId, siteName, the year and
 * Monitor_Fragment.types to URL.STATISTICS. The reply's histogram list fills the four value fields
 * from its first bar and, through getdrawable, the histogram view. A scroll listener set in
 * getdrawable turns the marker image's position into a bar index and passes it to setUI, which
 * refreshes the fields; oldwhere, shared by both, skips repeats.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class monitor_total extends BaseFragment {
    View mview;
    /**
     * Only the calendar year is kept and sent as date; this view has no month or picker.
     */
    private int year;
    TextView tv_total_power,tv_total_grid,tv_total_carbon,tv_total_income;
    HistogramView histogramView;
    HistogramHorizontalScrollView hsv;
    HistogramLinearLaytout hs;
    ImageView iv;
    List<HistogramMobils> histogramMobilsList;
    /**
     * Latest parsed reply, read by getdrawable to feed the histogram.
     */
    mobile_monitor_date listdate;
    /**
     * Index of the bar last shown by setUI; -1 means none yet.
     */
    int oldwhere=-1;
    public static monitor_total getInstance() {
        return new monitor_total();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept across onCreateView calls, so inflation and the request run once per
        // fragment instance.
        if(mview==null){
            mview = inflater.inflate(R.layout.activity_monitor_total, container, false);
            ButterKnife.bind(this,mview);
            Calendar calendar=Calendar.getInstance();
            year=calendar.get(Calendar.YEAR);
            intoview();
            getlist(year);
        }
        return mview;
    }
    /**
     * The parameter hides the field of the same name; it is sent as its decimal string, so year
     * 2016 is sent as "2016".
     */
    private void getlist(int year){
        OkHttpUtils
                .post()
                .url(URL.STATISTICS)
                .addParams("userId",Monitor_Fragment.userid)
                .addParams("siteName",Monitor_Fragment.siteName)
                .addParams("date",year+"")
                .addParams("types",Monitor_Fragment.types)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                        // Only a toast; the fields keep whatever they showed before.
                        ToastUtil.show(getActivity(),"服务器连接失败");

                    }

                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                        ReturnsMobile mobile = gson.fromJson(s, ReturnsMobile.class);
                        // Parsed whatever the success flag says. A null object serializes to
                        // "null" and Gson parses that back as null, which takes the message
                        // branch, as does an object without a histogram list.
                        listdate = new Gson().fromJson(new Gson().toJson(mobile.getObject()), mobile_monitor_date.class);
                        if (null==listdate||listdate.getHistogramList()==null||listdate.getHistogramList().size()==0) {
                            // Empty or missing data shows the reply's message, whether or not the
                            // reply reports success.
                            ToastUtil.show(getActivity(), mobile.getMessage());
                        }else {
                            // The first bar (index 0) is shown on load, unlike the monthly view,
                            // which shows the second-to-last bar.
                            tv_total_power.setText(listdate.getHistogramList().get(0).getPower()+"");
                            tv_total_grid.setText(listdate.getHistogramList().get(0).getGridElectricity()+"");
                            tv_total_carbon.setText(listdate.getHistogramList().get(0).getCarbonEmissionReductionses()+"");
                            tv_total_income.setText(listdate.getHistogramList().get(0).getIncome()+"");
                            getdrawable();
                        }
                    }
                });
    }
    private void intoview(){
        tv_total_power= (TextView) mview.findViewById(R.id.tv_total_power);
        tv_total_grid= (TextView) mview.findViewById(R.id.tv_total_grid);
        tv_total_carbon= (TextView) mview.findViewById(R.id.tv_total_carbon);
        tv_total_income= (TextView) mview.findViewById(R.id.tv_total_income);
        histogramView= (HistogramView) mview.findViewById(R.id.hv);
        hsv= (HistogramHorizontalScrollView) mview.findViewById(R.id.hsv);
        hs= (HistogramLinearLaytout) mview.findViewById(R.id.hs);
        iv= (ImageView) mview.findViewById(R.id.iv);
    }
    /**
     * The bar list is handed to the histogram, the scroll view's scale is set from the largest
     * power value, and a listener is added that selects a bar while scrolling.
     */
    private void getdrawable(){
        histogramMobilsList=new ArrayList<>();
        histogramView.setHistogramMobilses(listdate.getHistogramList());
        histogramView.upDataOver();
        hsv.setMaxScale(histogramView.getMaxPowerGeneration());
        hs.setOnScorllChange(new HistogramLinearLaytout.OnScorllChange() {
            @Override
            public void onChange(int l, int t, int oldl, int oldt) {
                int[] position = new int[2];
                iv.getLocationOnScreen(position);
                int x = position[0];//获取组件当前位置的横坐标
                // The marker's screen x minus the scroll view's width and the histogram's left
                // margin; the lines below add the scrolled offset to get its edges in the bars'
                // coordinates.
                int isSelectedLeft=x-hsv.getWidth()-histogramView.getLeftMargin();
                int isSelectedRight=isSelectedLeft+iv.getWidth();

                int isScrollX=hs.getScrollX()+isSelectedLeft;
                int isScrollXRight=hs.getScrollX()+isSelectedRight;
                // One bar plus its gap spans spacing+width; with spacing 10, width 20 and
                // isScrollX 52, the period is 30 and isWhere is 2.
                int isWhere=isScrollX/(histogramView.getHorizontalSpacing()+histogramView.getHorizontalWight())+1;
                //判断是否滑动到有数据的区域
                if (isScrollX%(histogramView.getHorizontalSpacing()+histogramView.getHorizontalWight())>=histogramView.getHorizontalWight()
                        && isScrollXRight%(histogramView.getHorizontalSpacing()+histogramView.getHorizontalWight())>=histogramView.getHorizontalWight()){
                    // Indexes past the end of the list are ignored.
                    if(isWhere<histogramView.getHistogramMobilses().size()) {
                        if (oldwhere!=isWhere) {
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
     * Recording where first stops the listener from rewriting the fields for the same bar.
     */
    private void setUI(int where){
        oldwhere=where;
        tv_total_power.setText(histogramView.getHistogramMobilses().get(where).getPower()+"");
        tv_total_grid.setText(histogramView.getHistogramMobilses().get(where).getGridElectricity()+"");
        tv_total_carbon.setText(histogramView.getHistogramMobilses().get(where).getCarbonEmissionReductionses()+"");
        tv_total_income.setText(histogramView.getHistogramMobilses().get(where).getIncome()+"");
    }
}
