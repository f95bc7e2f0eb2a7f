/*
 * Replaces SwitchView's look with an eye icon in a 28dp square: an outlined oval and a filled
 * pupil, plus a diagonal stroke when the switch is on. It reuses the base paint, density and
 * colours, and reads the state through getSwitchStatus, so toggling still goes through
 * changeSwitchStatus.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 查看密码的开关，画成一只眼睛：开为密码隐藏（眼睛上画一道斜线），关为显示密码.
 */
public class SwitchSeePassword extends SwitchView {

    private final RectF eye = new RectF();

    public SwitchSeePassword(Context context) {
        this(context, null);
    }

    public SwitchSeePassword(Context context, AttributeSet attrs) {
        super(context, attrs, null, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Overrides the base sizing, so the icon is always 28dp square plus padding whatever the
        // labels.
        int size = (int) (28 * density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Using the shorter side keeps the eye's proportions in a non-square view; a 56 by 40px
        // content area draws an eye 36px wide and 20px tall.
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2;
        float cy = getPaddingTop() + h / 2;
        boolean hidden = getSwitchStatus();
        // When on the icon is grey; when off it uses the theme blue, or grey when disabled.
        paint.setColor(hidden ? offColor : activeColor());
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.STROKE);
        eye.set(cx - size * 0.45f, cy - size * 0.25f, cx + size * 0.45f, cy + size * 0.25f);
        canvas.drawOval(eye, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, size * 0.12f, paint);
        if (hidden) {
            // Runs bottom-left to top-right across the eye. drawLine strokes with the current
            // stroke width whatever the paint style.
            canvas.drawLine(cx - size * 0.4f, cy + size * 0.4f, cx + size * 0.4f, cy - size * 0.4f, paint);
        }
    }
}
