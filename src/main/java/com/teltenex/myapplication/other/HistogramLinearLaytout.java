/*
 * A HorizontalScrollView that reports every scroll-position change to one optional listener before
 * the superclass handles it. A newly set listener replaces the previous one, and setting null
 * stops the reports.
 */
package com.teltenex.myapplication.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HistogramLinearLaytout extends HorizontalScrollView {
    public HistogramLinearLaytout(Context context) {
        super(context);
    }

    public HistogramLinearLaytout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistogramLinearLaytout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    OnScorllChange onScorllChange;
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(onScorllChange!=null) {
            onScorllChange.onChange(l, t, oldl, oldt);
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScorllChange(OnScorllChange onScorllChange){
        this.onScorllChange = onScorllChange;
    }

    /**
     * Receives the new and previous left and top scroll offsets in pixels.
     */
    public interface OnScorllChange{
        void onChange(int l, int t, int oldl, int oldt);
    }
}
