/*
 * Base for the app's switches. It holds a boolean state, sizes itself, and paints one of two looks
 * chosen by whether an on-label was given. Subclasses pass the labels to the constructor and may
 * override measuring and drawing using the shared paint, density and colours. Every state or
 * enabled change goes through a call that invalidates, so the view redraws. Nothing here reacts to
 * touch.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evvivio.nongchanghui.R;

/**
 * 开关控件的父类：保存开/关状态并画出来.
 * 有两个文字时画成左右两格（开为左格选中），没有文字时画成带圆钮的开关（开为圆钮在右、底色为蓝）.
 * 点击不会自己切换，由界面在点击事件里调用 changeSwitchStatus.
 */
public abstract class SwitchView extends View {

    private boolean switchStatus;
    /**
     * The labels are used as a pair: whenever onText is non-null, onMeasure and drawTwoLabels also
     * measure and draw offText.
     */
    private final String onText;
    private final String offText;
    /**
     * Shared paint; each drawing step sets style, colour and stroke before use, because earlier
     * steps and subclasses change them.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    protected final float density;
    protected final int onColor;
    protected final int offColor;

    /**
     * @param onText  开时选中的文字，null 表示画成圆钮开关
     * @param offText 关时选中的文字
     */
    protected SwitchView(Context context, AttributeSet attrs, String onText, String offText) {
        super(context, attrs);
        this.onText = onText;
        this.offText = offText;
        density = context.getResources().getDisplayMetrics().density;
        // onColor is the theme blue for the active look; offColor is the grey used when disabled.
        onColor = context.getResources().getColor(R.color.buttonBlue);
        offColor = context.getResources().getColor(R.color.textColor9);
        paint.setTextSize(13 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setSwitchStatus(boolean status) {
        switchStatus = status;
        invalidate();
    }

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    /**
     * 切换开/关
     */
    public void changeSwitchStatus() {
        // Goes through setSwitchStatus so the toggle also triggers a redraw.
        setSwitchStatus(!switchStatus);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Colours depend on isEnabled, so changing the enabled state needs a redraw.
        invalidate();
    }

    /**
     * 不可用时用灰色
     */
    protected int activeColor() {
        return isEnabled() ? onColor : offColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w;
        if (onText != null) {
            float textW = Math.max(paint.measureText(onText), paint.measureText(offText));
            // Makes two cells, each as wide as the longer label, plus 32dp in total. Labels of
            // 26px and 40px at density 2 give 2*40 + 64 = 144px.
            w = (int) (2 * textW + 32 * density);
        } else {
            w = (int) (48 * density);
        }
        int h = (int) (28 * density);
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        // A corner radius of half the height makes both ends fully round.
        float r = rect.height() / 2;
        if (onText != null) {
            drawTwoLabels(canvas, r);
        } else {
            drawKnob(canvas, r);
        }
    }

    private void drawTwoLabels(Canvas canvas, float r) {
        // 外框
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(activeColor());
        canvas.drawRoundRect(rect, r, r, paint);
        // 选中的一格
        float mid = rect.centerX();
        // The filled cell is the left half when on and the right half when off.
        RectF half = new RectF(switchStatus ? rect.left : mid, rect.top, switchStatus ? mid : rect.right, rect.bottom);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(half, r, r, paint);
        // 文字
        float baseline = rect.centerY() - (paint.descent() + paint.ascent()) / 2;
        // The label inside the filled cell is white, and the other label takes the frame colour.
        paint.setColor(switchStatus ? Color.WHITE : activeColor());
        canvas.drawText(onText, (rect.left + mid) / 2, baseline, paint);
        paint.setColor(switchStatus ? activeColor() : Color.WHITE);
        canvas.drawText(offText, (mid + rect.right) / 2, baseline, paint);
    }

    private void drawKnob(Canvas canvas, float r) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(switchStatus ? activeColor() : Color.LTGRAY);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob sits at the right end when on and at the left end when off, 2dp smaller in
        // radius than the track's rounded end.
        float cx = switchStatus ? rect.right - r : rect.left + r;
        canvas.drawCircle(cx, rect.centerY(), r - 2 * density, paint);
    }
}
