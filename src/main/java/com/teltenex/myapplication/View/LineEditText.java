/*
 * Draws a one-line underline along the bottom edge of an EditText, below the text.
 */
package com.teltenex.myapplication.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText drawn with a line under its text.
 */
public class LineEditText extends EditText {
    private Paint paint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xff999999);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The scroll offsets are added because the canvas scrolls with the text, so the line stays
        // at the bottom of the visible area; the minus one keeps it inside the view's height.
        int y = getScrollY() + getHeight() - 1;
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, paint);
    }
}
