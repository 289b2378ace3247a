/*
 * Shows one day's statistics. On first view creation it takes today's date, posts it with the user
 * and site ids held in Monitor_Fragment, and fills four text panels and a scrollable histogram
 * from the reply. The panels start with the reply's last entry; after that, scrolling the
 * histogram moves them to the entry under the centre marker, with oldwhere suppressing repeats.
 * Tapping the date label or its icon opens a date picker whose choice sends a new request. The
 * year, month and day fields set by initdate are shared by the label, the picker's start and the
 * fallback to today when a reply has no data.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltenex.myapplication.R;
import com.teltenex.myapplication.Utils.ToastUtil;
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

public class monitor_date extends Fragment {
    View mview;
    @Bind(R.id.power)
    TextView power;
    @Bind(R.id.carbonEmissionReductionses)
    TextView carbonEmissionReductionses;
    @Bind(R.id.gridElectricity)
    TextView gridElectricity;
    @Bind(R.id.income)
    TextView income;
    TextView tv_time_date;
    ImageView tv_time_date1;
    //横向滚动的控件
    HistogramHorizontalScrollView hsv;
    //柱状图控件
    HistogramView histogramView;
    //居中控件
    ImageView iv;
    HistogramLinearLaytout hs;
    //用来存放图表每个数据
    List<HistogramMobils> histogramMobilsList;
    //接口返回的实体
    List<mobile_monitor_date.histogramList> listmobile;

    /**
     * Today's date from initdate, with month zero-based as Calendar returns it; picker choices
     * never change these, and stringmonth and stringday hold the two-digit forms used in today's
     * request.
     */
    private int year;
    private int month;
    private int day;
    //接口传递时间参数
    String stringmonth;
    String stringday;

    /**
     * Returns a new instance on every call, so each caller gets a fragment with no cached view.
     */
    public static monitor_date getInstance() {
        return new monitor_date();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view is bound again (onDestroyView unbound it) and returned, so the date reset
        // and first request run only on first creation.
        if (mview != null) {
            ButterKnife.bind(this, mview);
            return mview;
        }
        mview = inflater.inflate(R.layout.activity_monitor_date, container, false);
        ButterKnife.bind(this, mview);
        intoview();
        // initdate must run before the label and request below are built, otherwise stringmonth
        // and stringday would still be null and end up in the text.
        initdate();
        tv_time_date.setText(year + "-" + stringmonth + "-" + stringday);
        getlist(year + "-" + stringmonth + "-" + stringday);
        return mview;
    }

    /*
   获取当前时间
    */
    private void initdate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar months count from 0, so 1 is added before padding: MONTH 2 becomes "03";
        // DAY_OF_MONTH 5 becomes "05", while 12 stays "12".
        if (month + 1 < 10) {
            stringmonth = "0" + (month + 1);
        } else {
            stringmonth = "" + (month + 1);
        }
        if (day < 10) {
            stringday = "0" + day;
        } else {
            stringday = "" + day;
        }
    }

    /*
    获取控件并添加监听
     */
    private void intoview() {
        tv_time_date = (TextView) mview.findViewById(R.id.tv_time_date);
        tv_time_date1 = (ImageView) mview.findViewById(R.id.tv_time_date1);
        histogramView = (HistogramView) mview.findViewById(R.id.hv_date);
        hsv = (HistogramHorizontalScrollView) mview.findViewById(R.id.hsv_date);
        hs = (HistogramLinearLaytout) mview.findViewById(R.id.hs_date);
        iv = (ImageView) mview.findViewById(R.id.iv_date);
        // The label and the icon beside it both open the same date picker.
        tv_time_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });
        tv_time_date1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate();
            }
        });
    }

    /*
    接口，网络请求
     */
    private void getlist(final String date) {
        // The date string is sent exactly as the caller built it, together with the user id and
        // site name read from Monitor_Fragment's static fields at call time.
        OkHttpUtils
                .post()
                .url(URL.STATISTICS)
                .addParams("userId", Monitor_Fragment.userid)
                .addParams("siteName", Monitor_Fragment.siteName)
                .addParams("date", date)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // views are unbound once the view is destroyed
                        if (getView() == null) return;
                        ToastUtil.show(getActivity(), "服务器连接失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        // views are unbound once the view is destroyed
                        if (getView() == null) return;
                        Gson gson = new Gson();
                        ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                        if (mobile.isSuccess()) {
                            // The generic object is serialized back to JSON and parsed as
                            // mobile_monitor_date to obtain the typed histogram list.
                            listmobile = gson.fromJson(gson.toJson(mobile.getObject()), mobile_monitor_date.class).getHistogramList();
                            if (listmobile != null && listmobile.size() > 0) {
                                //获取面板数据
                                power.setText("" + listmobile.get(listmobile.size() - 1).getPower());
                                carbonEmissionReductionses.setText("" + listmobile.get(listmobile.size() - 1).getCarbonEmissionReductionses());
                                gridElectricity.setText("" + listmobile.get(listmobile.size() - 1).getGridElectricity());
                                income.setText("" + listmobile.get(listmobile.size() - 1).getIncome());
                                //获取图表数据
                                getdrawable();
                            } else {
                                ToastUtil.show(getActivity(), "暂无查询数据");
                                // With no data, the request is sent again for today's date, unless that
                                // was the date just queried, and the label is reset to match.
                                if (!date.equals(year + "-" + stringmonth + "-" + stringday)) {
                                    getlist(year + "-" + stringmonth + "-" + stringday);
                                }
                                tv_time_date.setText(year + "-" + stringmonth + "-" + stringday);
                            }
                        } else {
                            // On a failed reply the server message is shown and the label is reset
                            // to today, but no new request is sent, so the panels keep their
                            // earlier values.
                            ToastUtil.show(getActivity(), mobile.getMessage());
                            tv_time_date.setText(year + "-" + stringmonth + "-" + stringday);
                        }
                    }
                });
    }

    /*
    获取时间
     */
    private void getDate() {
        // The picker opens on the stored date from initdate, not on the last pick; the listener's
        // year parameter shadows the field of the same name.
        new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // The label shows month and day unpadded, so monthOfYear 2 and day 5 give
                // year-3-5, while the request below pads only the month, giving year-03-5.
                tv_time_date.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                String mymonth;
                if ((monthOfYear + 1) >= 10) {
                    mymonth = "" + (monthOfYear + 1);
                } else {
                    mymonth = "0" + (monthOfYear + 1);
                }
                getlist(year + "-" + mymonth + "-" + dayOfMonth);
            }
        }, year, month, day).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the four bound text views; mview is kept so onCreateView can bind them again.
        ButterKnife.unbind(this);
    }

    /*
    将数据设置到图表
    listmobile表示图标要生成的pojo类的list集合
    histogramView.setHistogramMobilses(listmobile);--将集合传递给图表控件
    histogramView.upDataOver();--调用此方法后才会刷新图表
    hsv.setMaxScale(histogramView.getMaxPowerGeneration());--设置当前图表的最大值
    hs.setOnScorllChange()得到左右移动监听---onchange
    将当前的移动信息传递给setUI()方法
     */
    private void getdrawable() {
        histogramMobilsList = new ArrayList<>();

        histogramView.setHistogramMobilses(listmobile);
        histogramView.upDataOver();

        hsv.setMaxScale(histogramView.getMaxPowerGeneration());
        hs.setOnScorllChange(new HistogramLinearLaytout.OnScorllChange() {
            @Override
            public void onChange(int l, int t, int oldl, int oldt) {
                // iv is the centre marker: its screen x, minus hsv's width and the chart's left
                // margin, is taken as the marker's left edge, and adding hs's scroll offset places
                // it along the chart.
                int[] position = new int[2];
                iv.getLocationOnScreen(position);

                int x = position[0];
                int isSelectedLeft = x - hsv.getWidth() - histogramView.getLeftMargin();
                int isSelectedRight = isSelectedLeft + iv.getWidth();
                int isScrollX = isSelectedLeft + hs.getScrollX();
                int isScrollXRight = isSelectedRight + hs.getScrollX();
                // Each bar slot is spacing plus bar width; with spacing 10 and width 20 the slot
                // is 30, so isScrollX 85 gives isWhere 85/30+1 = 3 and y 25, and a 3-pixel-wide
                // marker gives yRight 88%30 = 28.
                int isWhere = isScrollX / (histogramView.getHorizontalSpacing() + histogramView.getHorizontalWight()) + 1;
                int y = isScrollX % (histogramView.getHorizontalSpacing() + histogramView.getHorizontalWight());
                int yRight = isScrollXRight % (histogramView.getHorizontalSpacing() + histogramView.getHorizontalWight());

                // Updates happen only when both marker edges have remainders of at least the bar
                // width (25 and 28 pass against 20) and the index is in range and differs from the
                // last one shown; a negative isScrollX yields a negative remainder under Java's
                // truncating division, which fails for any non-negative bar width.
                if (y >= histogramView.getHorizontalWight() && yRight >= histogramView.getHorizontalWight()
                        && isWhere < histogramView.getHistogramMobilses().size() && oldwhere != isWhere && isWhere > -1) {
                    setUI(isWhere);
                }
            }
        });
    }

    /*
    记录上次位置并把对应数据传递给setText，完成界面更新
     */
    int oldwhere = -1;

    /**
     * Records where as the last shown index so the scroll listener skips repeats, then fills the
     * four panels from that entry of the chart's list, cast to mobile_monitor_date.histogramList;
     * the listener checks that where is below the list size before calling.
     */
    private void setUI(int where) {
        oldwhere = where;
        power.setText("" + ((mobile_monitor_date.histogramList) histogramView.getHistogramMobilses().get(where)).getPower());
        carbonEmissionReductionses.setText("" + ((mobile_monitor_date.histogramList) histogramView.getHistogramMobilses().get(where)).getCarbonEmissionReductionses());
        gridElectricity.setText("" + ((mobile_monitor_date.histogramList) histogramView.getHistogramMobilses().get(where)).getGridElectricity());
        income.setText("" + ((mobile_monitor_date.histogramList) histogramView.getHistogramMobilses().get(where)).getIncome());
    }
}
