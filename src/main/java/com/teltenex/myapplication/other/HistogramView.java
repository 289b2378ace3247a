/*
 * Draws a sideways-scrollable bar chart of generation per time bucket, one bar per row, with each
 * time label beneath its bar and an axis line. Callers first pass rows to setHistogramMobilses,
 * which copies and counts them and raises the stored maximum. They then call upDataOver, which
 * adds blankSize empty rows at each end and requests layout and redraw. onMeasure and onDraw both
 * work from totalSize + 2 × blankSize slots, so the row list must hold that many rows when they
 * run.
 */
package com.teltenex.myapplication.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import com.teltenex.myapplication.Utils.PixelUtil;
import com.teltenex.myapplication.mobile.mobile_monitor_date;

import java.util.ArrayList;
import java.util.List;

//绘制平分直方图的View
public class HistogramView extends View {

    //条形柱子的宽度
    int horizontalWight = (int) (getContext().getResources().getDisplayMetrics().density * 33);
    //条形柱子的间隔
    int horizontalSpacing = (int) (getContext().getResources().getDisplayMetrics().density * 33);

    int height;
    //底部X轴的高度
    int axisHeightX = PixelUtil.dpToPx(getContext(), 1);
    //直方图左侧空出的距离
    int leftMargin = px2dip(getContext(),20);
    //底部时间的大小
    int textSizeX = 32;
    double unitHeight;
    //共有多少数据
    int totalSize;
    //多少的空缺（为了首尾避免显示被裁剪了）
    int blankSize;
    /**
     * Starts at 0 and is only ever raised by setHistogramMobilses, so loading a second, smaller
     * data set keeps the earlier peak unless setMaxPowerGeneration lowers it.
     */
    double maxPowerGeneration = 0;

    /**
     * The view's own copy of the rows, including the padding rows added by upDataOver.
     */
    List<mobile_monitor_date.histogramList> histogramMobilses;

    public HistogramView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        System.out.println("onDraw");
        Log.e("onDraw: ","isonDraw");
        //底部留给时间文字的高度
        int codeY = (int) (20*getContext().getResources().getDisplayMetrics().density);
        // Pixels per unit of powerGeneration, taken from the height above the time labels: a
        // height of 660, codeY 60 and a maximum of 200 give 3 px per unit. With no output at all
        // (maximum 0) every bar has zero height.
        unitHeight = maxPowerGeneration > 0 ? (getHeight() - codeY) / maxPowerGeneration : 0;
        System.out.println("onDraw" +unitHeight+"--"+ maxPowerGeneration);
        Paint paint = new Paint();
        paint.setColor(0xffFC9D0B);
        paint.setStyle(Paint.Style.FILL);
        Paint paintText = new Paint();
        paintText.setColor(Color.BLACK);
        paintText.setStyle(Paint.Style.FILL);
        paintText.setTextSize(textSizeX);
        paintText.setTextAlign(Paint.Align.CENTER);
        Paint painAxis = new Paint();
        painAxis.setColor(Color.BLACK);
        painAxis.setStyle(Paint.Style.FILL);
        for (int i = 0; i < totalSize + blankSize + blankSize; i++) {
            System.out.println("onDraw-LX" + ((horizontalWight + horizontalSpacing) * i + leftMargin  )+"onDraw-LY"+ (int)(getHeight()-unitHeight*histogramMobilses.get(i).getPowerGeneration())+"onDraw-RX"+ ((horizontalWight + horizontalSpacing) * i + horizontalWight + leftMargin )+"onDraw-RY"+ (getHeight() - px2dip(getContext(),50) ));
            // Slot i starts at (bar + gap) × i + leftMargin, and the bar is a sixth of the gap
            // narrower than its slot width. With bar and gap 99, leftMargin 10 and i = 2, the bar
            // spans 406 to 489, and its top rises unitHeight × generation above the axis.
            Rect rect = new Rect((horizontalWight + horizontalSpacing) * i + leftMargin,
                            (int) (getHeight() - codeY - unitHeight * histogramMobilses.get(i).getPowerGeneration()),
                             (horizontalWight + horizontalSpacing) * i + horizontalWight + leftMargin-horizontalSpacing/6,
                                getHeight() - codeY
                        );
            canvas.drawRect(rect, paint);
            // The label is centred on the untrimmed bar width and drawn textSizeX − 2 pixels below
            // the axis line.
            canvas.drawText("" + histogramMobilses.get(i).getTime(),  (horizontalWight + horizontalSpacing) * i +horizontalWight/2+ leftMargin,
                    getHeight() - codeY+textSizeX-2,
                    paintText);
        }
        canvas.drawLine(0, getHeight()-codeY, getWidth(), getHeight()-codeY, painAxis);
        super.onDraw(canvas);
    }

    public static int px2dip(Context context, int pxValue) {
        return PixelUtil.pxToDp(context,pxValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width covers every slot, including padding. For example, 3 data rows and blankSize 3
        // make 9 slots, which is 9 × 198 = 1782 px with 99-pixel bars and gaps.
        setMeasuredDimension((horizontalWight + horizontalSpacing) * (totalSize + blankSize + blankSize), heightMeasureSpec);
    }

    public void setHistogramMobilses(List<mobile_monitor_date.histogramList> histogramList) {
        this.histogramMobilses = new ArrayList<>();
        this.histogramMobilses.addAll(histogramList);
        totalSize = histogramList.size();
        for (mobile_monitor_date.histogramList histogramMobils : histogramList) {
            if (maxPowerGeneration < histogramMobils.getPowerGeneration()) {
                maxPowerGeneration = histogramMobils.getPowerGeneration();
            }
        }
    }

    public void upDataOver() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Adds enough empty slots to fill about half the screen at each end, plus one, all in
        // integer division. With widthPixels 1080, leftMargin 10 and 198-pixel slots, 1070 / 198 =
        // 5, 5 / 2 = 2, and adding 1 gives 3 at each end.
        blankSize = ((dm.widthPixels - leftMargin) / (horizontalSpacing + horizontalWight))/2+1;
        for (int i = 0; i < blankSize; i++) {
            // Each insert goes to index 0, so the padding rows stack in front of the data. They
            // are zero-valued with an empty time, so they draw as flat slots with no label.
            histogramMobilses.add(0, new mobile_monitor_date.histogramList( 0,0,0,0,0,""));
        }
        for (int i = 0; i < blankSize; i++) {
            histogramMobilses.add(new mobile_monitor_date.histogramList( 0,0,0,0,0,""));
        }
        // Requires the grandparent to be a HorizontalScrollView; any other container makes this
        // cast throw.
        ViewParent parent = getParent().getParent();
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) parent;
        System.out.println("HistogramView--onDraw" + horizontalScrollView.getPaddingLeft());
        reLoad();
    }

    public void reLoad() {
        // Width depends on the row count, so a new measure pass is requested before the redraw.
        requestLayout();
        invalidate();
    }

    public int getHorizontalWight() {
        return horizontalWight;
    }

    /**
     * Setters of layout fields neither remeasure nor redraw; call reLoad afterwards to apply them.
     */
    public void setHorizontalWight(int horizontalWight) {
        this.horizontalWight = horizontalWight;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }

    public int getBlankSize() {
        return blankSize;
    }

    /**
     * Changing this without adding or removing rows changes how many rows onMeasure and onDraw
     * expect.
     */
    public void setBlankSize(int blankSize) {
        this.blankSize = blankSize;
    }

    public int getTextSizeX() {
        return textSizeX;
    }

    public void setTextSizeX(int textSizeX) {
        this.textSizeX = textSizeX;
    }

    public double getMaxPowerGeneration() {
        return maxPowerGeneration;
    }

    public void setMaxPowerGeneration(double maxPowerGeneration) {
        this.maxPowerGeneration = maxPowerGeneration;
    }

    public int getAxisHeightX() {
        return axisHeightX;
    }

    public void setAxisHeightX(int axisHeightX) {
        this.axisHeightX = axisHeightX;
    }

    public List<mobile_monitor_date.histogramList> getHistogramMobilses() {
        return histogramMobilses;
    }

}
