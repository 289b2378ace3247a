/*
 * Wraps one scrollable child with a hidden header and footer label. onInterceptTouchEvent takes
 * over a vertical drag only when the child can't scroll further that way. onTouchEvent then
 * checks, on release, whether the drag passed the threshold, shows the matching label and calls
 * the listener. The label stays until the caller calls onHeaderRefreshComplete or
 * onFooterRefreshComplete.
 */
package com.teltenex.myapplication.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Vertical layout around one list (AdapterView or ScrollView) given in XML. Pulling down while
 * the list is at its top calls the header listener, pulling up while it is at its bottom calls
 * the footer listener. The header or footer text shows until the matching complete call.
 */
public class PullToRefreshView extends LinearLayout {
    private TextView header, footer;
    private View target;
    /**
     * Y position of the last ACTION_DOWN. Both touch methods record it, and both measure drags
     * from it.
     */
    private float downY;
    /**
     * touchSlop decides when to intercept, and threshold decides whether a release triggers a
     * refresh. Threshold is 50 dp, e.g. 100 px at density 2.
     */
    private int touchSlop, threshold;
    private OnHeaderRefreshListener onHeaderRefreshListener;
    private OnFooterRefreshListener onFooterRefreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (50 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first AdapterView or ScrollView child becomes the target. If there is none,
        // target stays null, and isTop and isBottom both return false.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AdapterView || child instanceof ScrollView) {
                target = child;
                // the list takes the room left by the header and footer
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                lp.height = 0;
                lp.weight = 1;
                break;
            }
        }
        header = newLabel("正在刷新...");
        footer = newLabel("正在加载更多...");
        // Header is inserted at index 0 above the list, and the footer is appended after it, so
        // the weighted list fills the room between them.
        addView(header, 0);
        addView(footer);
    }

    private TextView newLabel(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // Padding is a quarter of the threshold, e.g. 25 px when the threshold is 100 px.
        int pad = threshold / 4;
        tv.setPadding(pad, pad, pad, pad);
        tv.setVisibility(GONE);
        return tv;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Intercepts once the finger has moved past the slop downward at the top or upward
                // at the bottom. The rest of the gesture then goes to onTouchEvent.
                return (dy > touchSlop && isTop()) || (dy < -touchSlop && isBottom());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                // The total drag from downY must exceed the threshold on release, and the list
                // must still be at that edge. Without a listener nothing is shown.
                if (dy > threshold && isTop() && onHeaderRefreshListener != null) {
                    header.setVisibility(VISIBLE);
                    onHeaderRefreshListener.onHeaderRefresh(this);
                } else if (dy < -threshold && isBottom() && onFooterRefreshListener != null) {
                    footer.setVisibility(VISIBLE);
                    onFooterRefreshListener.onFooterRefresh(this);
                }
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture up to ACTION_UP.
        return true;
    }

    private boolean isTop() {
        if (target instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target;
            // An empty list counts as being at the top. Otherwise the first item must be position
            // 0 and sit fully below the top padding.
            return list.getChildCount() == 0 || (list.getFirstVisiblePosition() == 0
                    && list.getChildAt(0).getTop() >= list.getPaddingTop());
        }
        // A ScrollView is at the top when its scrollY is 0 or less.
        return target != null && target.getScrollY() <= 0;
    }

    private boolean isBottom() {
        if (target instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) target;
            int count = list.getChildCount();
            // An empty list counts as being at the bottom. Otherwise the last adapter item must be
            // visible and end above the bottom padding.
            return count == 0 || (list.getLastVisiblePosition() == list.getCount() - 1
                    && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom());
        }
        if (target instanceof ScrollView) {
            ScrollView sv = (ScrollView) target;
            // At the bottom when the visible window reaches the end of the content, e.g. scrollY
            // 600 plus height 400 against content height 1000.
            return sv.getChildCount() == 0 || sv.getScrollY() + sv.getHeight() >= sv.getChildAt(0).getHeight();
        }
        // Any other target never counts as being at the bottom.
        return false;
    }

    public void onHeaderRefreshComplete() {
        header.setVisibility(GONE);
    }

    public void onFooterRefreshComplete() {
        footer.setVisibility(GONE);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        onHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        onFooterRefreshListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }
}
