/*
 * Draws an indeterminate spinner of 12 rounded spokes around the view centre whose opacities
 * rotate over time. onMeasure records the centre and starts an infinite one-second animator
 * counting 12 down to 1, and each tick stores the value and invalidates. onDraw turns that value
 * into a per-spoke alpha, so the brightest spoke steps around the circle.
 */
package com.facebook.m.t.s;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class lv extends View {
    /**
     * initPaint reads strokeWidth and lineColor only during construction, so later changes to
     * these fields do not reach the paint unless initPaint runs again.
     */
    public int strokeWidth = 10;
    public int lineColor = 0xFF999999;
    /**
     * Each spoke runs from lineLength to twice lineLength away from the centre, so the inner gap
     * and the spoke length are equal.
     */
    public int lineLength = 20;

    public int viewWidth;
    public int viewHeight;
    public int centerX;
    public int centerY;

    public Paint linePaint;
    /**
     * Current animator step, in the range 1 to 12, used as the phase offset of the alpha pattern.
     */
    public int animatedValue = 1;

    public lv(Context context) {
        this(context, null);
    }

    public lv(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public lv(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(strokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i =0;i<12;i++) {
            // Alpha steps in twelfths of 255. With animatedValue 1, spoke 0 gets 2*255/12 = 42,
            // spoke 10 gets 0 and spoke 11 gets 21, so the shift moves the bright spoke as the
            // value changes.
            linePaint.setAlpha(255 * ((animatedValue + i + 1) % 12) / 12);
            canvas.drawLine(centerX, centerY - lineLength, centerX, centerY - 2 * lineLength, linePaint);
            // Twelve 30-degree turns total 360 degrees, so the canvas ends back at its starting
            // angle.
            canvas.rotate(360 / 12, centerX, centerY);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;

        // Every onMeasure call creates and starts another infinite animator; each one updates
        // animatedValue and triggers a redraw.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(12, 1);
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animatedValue = (int) animation.getAnimatedValue();
                invalidate();
            }
        });
        valueAnimator.start();
    }
}
