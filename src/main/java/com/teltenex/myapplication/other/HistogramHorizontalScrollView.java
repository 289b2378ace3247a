/*
 * Draws the fixed vertical scale beside the scrolling bar chart: six numeric labels from 0 up to
 * the maximum in equal fifths, plus a vertical line at the view's right edge. setMaxScale stores
 * the maximum, derives the step and posts a redraw, so it can be called from any thread.
 */
package com.teltenex.myapplication.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.teltenex.myapplication.Utils.PixelUtil;

//绘制leftRuler的view
public class HistogramHorizontalScrollView extends LinearLayout {

    int axisWeightY = 1;
    int textSizeY = 22;
    double maxScale;//Y轴最大值
    double scaleLength;
    int leftMargin = PixelUtil.dpToPx(getContext(),8);

    public HistogramHorizontalScrollView(Context context) {
        super(context);
        // A LinearLayout is a ViewGroup, which skips onDraw by default; clearing that flag lets
        // the ruler draw.
        setWillNotDraw(false);
    }

    public HistogramHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public HistogramHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        System.out.println("HistogramHorizontalScrollView--onDraw" + scaleLength);
        Paint paintText = new Paint();
        paintText.setColor(Color.BLACK);
        paintText.setTextAlign(Paint.Align.LEFT);
        paintText.setTextSize(textSizeY);
        Paint painAxis = new Paint();
        painAxis.setColor(Color.BLACK);
        painAxis.setStrokeWidth(2);
        painAxis.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 6; i++) {
            // Label i sits at step (5 - i) of six equal bands and shows scaleLength × i rounded to
            // one decimal. A maximum of 123 gives a step of 24.6, so i = 3 reads 73.8 and i = 5
            // reads 123.0 at the top.
            canvas.drawText("" + (Math.round(scaleLength * i*10)/10.0), leftMargin, getHeight() / 6 * (5 - i) + textSizeY - px2dip(getContext(), 15), paintText);
        }
        canvas.drawLine(getWidth()-axisWeightY, getTop(), getWidth()-axisWeightY, getHeight()-30*getContext().getResources().getDisplayMetrics().density, painAxis);
        super.onDraw(canvas);
    }

    public void setMaxScale(double maxPowerGeneration) {
        this.maxScale = maxPowerGeneration;
        scaleLength = maxPowerGeneration / 5;
        postInvalidate();
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
