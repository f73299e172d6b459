/*
 * SeekBar shown vertically: measuring and sizing swap width and height, the canvas is rotated
 * before the stock drawing, and touches are mapped so the top is the maximum and the bottom zero.
 */
package com.midevex.ghostphotomaker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating -90 degrees turns the horizontal track upward, and translating by -getHeight()
        // brings it back into the visible area.
        c.rotate(-90);
        c.translate(-getHeight(), 0);

        super.onDraw(c);
    }
    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,int heightMeasureSpec) {
      super.onMeasure(heightMeasureSpec, widthMeasureSpec);
      setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_MOVE:
            // Example: max 100, height 400, a touch at y 100 gives 100 - 25 = 75; y 0 gives 100
            // and y 400 gives 0.
            int progress = getMax() - (int) (getMax() * event.getY() / getHeight());
            setProgress(progress);
            onSizeChanged(getWidth(), getHeight(), 0, 0);
            break;
        }
        return true;
    }
}
