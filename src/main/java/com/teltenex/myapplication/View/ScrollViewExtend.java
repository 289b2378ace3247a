/*
 * Lets a ScrollView share gestures with a horizontally swiping child. It adds up horizontal and
 * vertical travel since the last down event and declines to intercept while the horizontal travel
 * leads.
 */
package com.teltenex.myapplication.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that holds a ViewPager: it intercepts only mostly vertical moves, so horizontal
 * swipes reach the pager.
 */
public class ScrollViewExtend extends ScrollView {
    private float xDistance, yDistance, xLast, yLast;

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Distances accumulate over the gesture, e.g. moves of (10, 3) then (5, 4) give x
                // 15 and y 7, so the move is left to the child. On a tie it falls through to the
                // normal ScrollView check.
                xDistance += Math.abs(ev.getX() - xLast);
                yDistance += Math.abs(ev.getY() - yLast);
                xLast = ev.getX();
                yLast = ev.getY();
                if (xDistance > yDistance) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
