/*
 * Shows one year's generation statistics in a fragment. The first onCreateView inflates the
 * layout, reads today's date and requests the current year; later calls return the same view with
 * no new request. The response's histogram list is kept in mobile_date: its last entry fills the
 * four summary texts and the whole list is drawn by the histogram view. Scrolling the histogram
 * container then maps the fixed marker image to a bar index and shows that bar's values through
 * setUI, with oldwhere stopping repeats. Tapping the year label opens a date picker, and the
 * chosen year starts a new request.
 */
package com.teltenex.myapplication.activity.MonitorFragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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

/**
 * 年份界面
 */
public class monitor_year extends BaseFragment {
    TextView tv_year_time, tv_year_power, tv_year_gridpower, tv_year_carbon, tv_year_income;
    View mview;
    HistogramView histogramView;
    HistogramHorizontalScrollView hsv;
    HistogramLinearLaytout hs;
    ImageView iv;
    List<HistogramMobils> histogramMobilsList;
    /**
     * Histogram entries from the last successful, non-empty response; getdrawable hands this same
     * list to the histogram view.
     */
    List<mobile_monitor_date.histogramList> mobile_date;
    mobile_monitor_date.histogramList limo;
    /**
     * Today's date, set once when the view is created. year is the fallback query and the label
     * text after an empty or failed reply, and all three seed the date picker.
     */
    private int year, month, day;
    /**
     * Index of the bar last shown by setUI. It stays -1 until the first scroll selection, so any
     * valid index counts as a change.
     */
    int oldwhere = -1;

    public monitor_year() {
        // Required empty public constructor
    }

    public static monitor_year getInstance() {
        return new monitor_year();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is kept in mview, so the binding, date setup and first request below happen
        // only once per fragment instance.
        if (mview == null) {
            mview = inflater.inflate(R.layout.activity_monitor_year, container, false);
            ButterKnife.bind(this, mview);
            intoview();
            Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes for its month
            // argument.
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            tv_year_time.setText(year+"");
            getlist(year+"");
        }
        return mview;
    }
    /**
     * Posts the user id, site name and the given year string to the statistics URL. The callback
     * either fills the summary and histogram or falls back to the current year.
     */
    private void getlist(final String time) {
        OkHttpUtils
                .post()
                .url(URL.STATISTICS)
                .addParams("userId", Monitor_Fragment.userid)
                .addParams("siteName", Monitor_Fragment.siteName)
                .addParams("date", time)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtil.show(getActivity(), "服务器连接失败");
                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("--智慧阳光--", "response====" + response);
                        Gson gson = new Gson();
                        ReturnsMobile mobile = gson.fromJson(response, ReturnsMobile.class);
                        if (mobile.isSuccess()) {
                            // The generic object field is serialised back to JSON and parsed
                            // again, so its contents become a typed mobile_monitor_date.
                            String data = new Gson().toJson(mobile.getObject());
                            mobile_monitor_date md = new Gson().fromJson(data, mobile_monitor_date.class);
                            mobile_date = md.getHistogramList();
                            if (mobile_date==null||mobile_date.size()==0) {
                                ToastUtil.show(getActivity(), "暂无查询数据");
                                // fall back to the current year, unless that was the year just queried
                                if (!time.equals(year+"")) {
                                    // Example: with today's year 2024, an empty reply for "2019"
                                    // triggers one request for "2024". If that reply is empty too,
                                    // time equals year and no further request is made.
                                    getlist(year+"");
                                }
                                tv_year_time.setText(year+"");

                            }else {
                                // The summary starts from the list's last entry and keeps it until
                                // a scroll selection replaces it.
                                tv_year_power.setText(mobile_date.get(mobile_date.size() - 1).getPower() + "");
                                tv_year_gridpower.setText(mobile_date.get(mobile_date.size() - 1).getGridElectricity() + "");
                                tv_year_carbon.setText(mobile_date.get(mobile_date.size() - 1).getCarbonEmissionReductionses() + "");
                                tv_year_income.setText(mobile_date.get(mobile_date.size() - 1).getIncome() + "");
                                getdrawable();
                            }
                        } else {
                            ToastUtil.show(getActivity(), mobile.getMessage());
                            tv_year_time.setText(year+"");
                        }
                    }
                });
    }
    /**
     * Loads mobile_date into the histogram view and lets it finish its update. It then scales the
     * scroll view to the largest generation value and registers the scroll listener that drives
     * bar selection.
     */
    private void getdrawable() {
        histogramMobilsList = new ArrayList<HistogramMobils>();
        histogramView.setHistogramMobilses(mobile_date);
        histogramView.upDataOver();
        hsv.setMaxScale(histogramView.getMaxPowerGeneration());

        hs.setOnScorllChange(new HistogramLinearLaytout.OnScorllChange() {
            @Override
            public void onChange(int l, int t, int oldl, int oldt) {
                int location[] = new int[2];
                iv.getLocationOnScreen(location);
                int x = location[0];

                // The marker's left edge is turned into histogram coordinates: its screen x, minus
                // the scroll view's width and the histogram's left margin. The container's scroll
                // offset is added below.
                int isSelectedLeft = x - hsv.getWidth() - histogramView.getLeftMargin();
                int isSelectedRight = isSelectedLeft + iv.getWidth();

                int isScrollX = isSelectedLeft + hs.getScrollX();
                int isScrollXRight = isSelectedRight + hs.getScrollX();

                // Each bar takes a slot of spacing plus bar width. Example with spacing 10 and
                // width 30 (slot 40): isScrollX 75 gives isWhere 75/40+1 = 2 and a remainder of
                // 35, which is not under 30.
                int isWhere = isScrollX / (histogramView.getHorizontalSpacing() + histogramView.getHorizontalWight()) + 1;
                // A bar is selected only when both marker edges fall past the bar-width part of
                // their slots. With a 2-pixel marker at 75, the right edge at 77 leaves remainder
                // 37, so setUI(2) runs if the list has more than two entries. A negative position
                // yields a negative remainder under Java's truncation and lands in this empty
                // first branch.
                if (isScrollX % (histogramView.getHorizontalSpacing() + histogramView.getHorizontalWight()) < histogramView.getHorizontalWight()) {
                    //有缝隙
                } else {
                    //无缝隙
                    if (isScrollXRight % (histogramView.getHorizontalSpacing() + histogramView.getHorizontalWight()) >= histogramView.getHorizontalWight()) {
                        if (isWhere < histogramView.getHistogramMobilses().size()) {
                            // Skipping the index already shown avoids rewriting the same four
                            // texts on every scroll event.
                            if (oldwhere != isWhere) {
                                if (isWhere > -1) {
                                    setUI(isWhere);
                                }
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * 点击事件
     */
    private void getDate() {
        // The picker opens on today's date. Only the chosen year is used, both for the label and
        // for the new request.
        DatePickerDialog  dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int years, int monthOfYear,int dayOfMonth) {
                        tv_year_time.setText(years+"");
                        getlist(years+"");
                    }
                 }
                , year, month, day);

        ((ViewGroup) ((ViewGroup) dialog.getDatePicker()
                .getChildAt(0)).getChildAt(0)).getChildAt(2)
                .setVisibility(View.GONE);
        ((ViewGroup) ((ViewGroup) dialog.getDatePicker()
                .getChildAt(0)).getChildAt(0)).getChildAt(1)
                .setVisibility(View.GONE);
        // The dialog is shown only after the views at child positions 1 and 2 of the picker's
        // first inner layout are hidden. This depends on the picker's internal view tree.
        dialog.show();
    }


    /**
     * Fills the view fields used by every other method, so it must run after mview is inflated and
     * before any request result arrives. It also makes the year label open the date picker.
     */
    private void intoview() {
        tv_year_time = (TextView) mview.findViewById(R.id.tv_year_time);
        tv_year_power = (TextView) mview.findViewById(R.id.tv_year_power);
        tv_year_gridpower = (TextView) mview.findViewById(R.id.tv_year_gridpower);
        tv_year_carbon = (TextView) mview.findViewById(R.id.tv_year_carbon);
        tv_year_income = (TextView) mview.findViewById(R.id.tv_year_income);
        histogramView = (HistogramView) mview.findViewById(R.id.hv_year);
        hsv = (HistogramHorizontalScrollView) mview.findViewById(R.id.hsv_year);
        hs = (HistogramLinearLaytout) mview.findViewById(R.id.hs_year);
        iv = (ImageView) mview.findViewById(R.id.iv_year);
        tv_year_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDate();
            }
        });
    }

    /**
     * Records where as oldwhere and shows that entry's values. where must be a valid index into
     * the histogram view's list, which the scroll listener checks before calling.
     */
    private void setUI(int where) {
        oldwhere = where;
        tv_year_power.setText(histogramView.getHistogramMobilses().get(where).getPower() + "");
        tv_year_gridpower.setText(histogramView.getHistogramMobilses().get(where).getGridElectricity() + "");
        tv_year_carbon.setText(histogramView.getHistogramMobilses().get(where).getCarbonEmissionReductionses() + "");
        tv_year_income.setText(histogramView.getHistogramMobilses().get(where).getIncome() + "");
    }

}
