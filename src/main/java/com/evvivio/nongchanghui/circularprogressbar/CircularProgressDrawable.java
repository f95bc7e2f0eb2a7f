/*
 * Draws a spinning progress ring: a 270-degree arc whose start angle is advanced by a repeating
 * one-second animator, and each update invalidates the drawable so that draw repaints it. The
 * running flag gates both drawing and the start and stop calls, while the delegate owns the
 * animator and any pending stop. A progressive stop is only a stored listener; the real stop
 * happens on the animator's next repeat, at the end of the current turn.
 */
package com.evvivio.nongchanghui.circularprogressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * 转圈的进度圈：一段圆弧绕中心旋转.
 * 画法和动画交给 PBDelegate；progressiveStop 在转完当前一圈后停下并回调 OnEndListener.
 */
public class CircularProgressDrawable extends Drawable implements Animatable {

    /**
     * progressiveStop 停下后回调
     */
    public interface OnEndListener {
        void onEnd(CircularProgressDrawable drawable);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float strokeWidth;
    private final PBDelegate delegate;
    private boolean running;

    public CircularProgressDrawable(int color, float strokeWidth) {
        this.strokeWidth = strokeWidth;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        delegate = new RotatingArcDelegate();
    }

    @Override
    public void draw(Canvas canvas) {
        // A stopped drawable paints nothing, even though the delegate keeps its last angle.
        if (running) {
            delegate.draw(canvas, paint);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The stroke is centred on the arc path, so the rectangle is inset by half the stroke
        // width to keep the stroke inside the bounds: bounds 0,0,100,100 with stroke 8 give an arc
        // rectangle of 4,4,96,96.
        float half = strokeWidth / 2f;
        arcBounds.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half);
    }

    @Override
    public void start() {
        // Repeated start calls are ignored, so the animator is not restarted in the middle of a
        // turn.
        if (running) {
            return;
        }
        running = true;
        delegate.start();
        invalidateSelf();
    }

    @Override
    public void stop() {
        // Stopping twice is a no-op; the invalidate below clears the arc, because draw skips when
        // not running.
        if (!running) {
            return;
        }
        running = false;
        delegate.stop();
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /**
     * 转完当前一圈后停下
     */
    public void progressiveStop(final OnEndListener listener) {
        if (!running) {
            // When already stopped, the listener is called at once instead of waiting for a turn
            // to finish.
            if (listener != null) {
                listener.onEnd(this);
            }
            return;
        }
        delegate.progressiveStop(listener);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because only the arc is painted and the rest of the bounds stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * 一段 270 度的圆弧每秒转一圈
     */
    private class RotatingArcDelegate implements PBDelegate {
        private final ValueAnimator rotation = ValueAnimator.ofFloat(0f, 360f);
        private float angle;
        private OnEndListener endListener;

        RotatingArcDelegate() {
            rotation.setInterpolator(new LinearInterpolator());
            // Linear over 1000 ms, so 250 ms into a turn the arc starts at 90 degrees.
            rotation.setDuration(1000);
            rotation.setRepeatCount(ValueAnimator.INFINITE);
            rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    angle = (Float) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
            rotation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // A non-null listener marks a pending stop. It is cleared first so it fires
                    // only once, and stop runs before onEnd, so isRunning is already false inside
                    // the callback.
                    if (endListener != null) {
                        OnEndListener l = endListener;
                        endListener = null;
                        CircularProgressDrawable.this.stop();
                        l.onEnd(CircularProgressDrawable.this);
                    }
                }
            });
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            // A sweep of 270 degrees leaves a 90-degree gap, and useCenter false draws only the
            // stroke, not a wedge.
            canvas.drawArc(arcBounds, angle, 270f, false, paint);
        }

        @Override
        public void start() {
            // Clears any stop left from an earlier progressiveStop, so a restarted spinner does
            // not halt after its first turn.
            endListener = null;
            rotation.start();
        }

        @Override
        public void stop() {
            // cancel ends the updates without a repeat callback, so a pending stop listener is not
            // called here.
            rotation.cancel();
        }

        /**
         * Calling this again before the turn ends replaces the earlier listener, so only the last
         * one is called.
         */
        @Override
        public void progressiveStop(OnEndListener listener) {
            // 没给监听也要停，用一个空监听做标记
            endListener = listener != null ? listener : new OnEndListener() {
                @Override
                public void onEnd(CircularProgressDrawable drawable) {
                }
            };
        }
    }
}
