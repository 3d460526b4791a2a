/*
 * Draws six alternately coloured prize sectors on a canvas rotated by the rotation field, with a
 * fixed pointer at the top. luckyStart begins an endless linear spin, and luckyEnd replaces it
 * with a decelerating spin that ends at a computed rotation. Both go through animate, which
 * cancels any running animator, then feeds each frame's value, taken modulo 360, into rotation and
 * redraws. The start and shouldEnd flags let the owner ask whether a spin is running or stopping.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Lucky-draw wheel: six prize sectors that spin on luckyStart and come to rest, on luckyEnd, with
 * the requested angle of the wheel (clockwise in its own frame; the sectors start at 15) under the top pointer.
 */
public class LuckyPanView extends View {

    private static final String[] PRIZES = {"二等奖", "四等奖", "未中奖", "谢谢参与", "三等奖", "一等奖"};
    private static final int[] COLORS = {0xffffc300, 0xfff17e01};
    private static final float FIRST = 15;
    /**
     * Sixty degrees per sector, so sector i spans 15 + 60i to 75 + 60i in the wheel's frame, and
     * its middle is at 45 + 60i.
     */
    private static final float SWEEP = 360f / PRIZES.length;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private Path pointer = new Path();
    private float rotation;
    private float stopAngle;
    private boolean start;
    private boolean shouldEnd;
    private ValueAnimator animator;

    public LuckyPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void luckyStart(int index, int angle) {
        start = true;
        shouldEnd = false;
        stopAngle = angle;
        // Each cycle runs from rotation to rotation + 360 in 600 ms; because rotation is kept
        // below 360, every repeat begins where the last one ended.
        animate(rotation, rotation + 360, 600, ValueAnimator.INFINITE, new LinearInterpolator());
    }

    public void luckyEnd() {
        shouldEnd = true;
        // the wheel angle under the pointer (at 270 on the canvas) is 270 - rotation
        float rest = ((270 - stopAngle - rotation) % 360 + 360) % 360;
        // Adds two full turns before the wheel slows to rest.
        animate(rotation, rotation + 720 + rest, 3000, 0, new DecelerateInterpolator(2));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                start = false;
                shouldEnd = false;
            }
        });
    }

    public boolean isStart() {
        return start;
    }

    public boolean isShouldEnd() {
        return shouldEnd;
    }

    private void animate(float from, float to, long duration, int repeat, android.animation.TimeInterpolator interpolator) {
        // Listeners are removed before cancel because cancel reports the end of the old animation,
        // and an old end listener would then clear start and shouldEnd.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setRepeatCount(repeat);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue() % 360;
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * 0.9f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(radius / 7);
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < PRIZES.length; i++) {
            float from = FIRST + i * SWEEP;
            paint.setColor(COLORS[i % 2]);
            canvas.drawArc(rect, from, SWEEP, true, paint);
            double mid = Math.toRadians(from + SWEEP / 2);
            paint.setColor(0xffffffff);
            canvas.drawText(PRIZES[i], cx + (float) (radius * 0.62 * Math.cos(mid)),
                    cy + (float) (radius * 0.62 * Math.sin(mid)) + paint.getTextSize() / 3, paint);
        }
        // The pointer is drawn after restore, in unrotated canvas coordinates, so it stays at the
        // top while the wheel turns.
        canvas.restore();
        pointer.reset();
        pointer.moveTo(cx - radius / 10, cy - radius * 1.05f);
        pointer.lineTo(cx + radius / 10, cy - radius * 1.05f);
        pointer.lineTo(cx, cy - radius * 0.8f);
        pointer.close();
        paint.setColor(0xffe53935);
        canvas.drawPath(pointer, paint);
    }
}
