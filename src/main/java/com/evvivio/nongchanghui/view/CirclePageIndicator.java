/*
 * Draws one dot per ViewPager page, with the current page's dot in the theme blue and the rest
 * light grey. setViewPager stores the pager, registers this view as its page-change listener and
 * reads the current item. After that, onPageSelected updates currentPage and redraws. The page
 * count is read from the pager's adapter at every measure and draw, so it is zero until a pager
 * with an adapter is set.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.evvivio.nongchanghui.R;

/**
 * 轮播图下方的圆点指示器：每页一个圆点，当前页的圆点高亮.
 * setViewPager 后跟随 ViewPager 翻页（指示器占用 ViewPager 的翻页监听）.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int currentPage;
    /**
     * Radius and gap are fixed at 3dp and 8dp, converted to pixels once from the screen density.
     */
    private final float radius;
    private final float gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int fillColor;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 8 * density;
        fillColor = context.getResources().getColor(R.color.buttonBlue);
    }

    public void setViewPager(ViewPager view) {
        viewPager = view;
        view.setOnPageChangeListener(this);
        currentPage = view.getCurrentItem();
        // A new layout pass is needed because the measured width depends on the page count, which
        // comes from the new pager.
        requestLayout();
        invalidate();
    }

    private int count() {
        if (viewPager != null && viewPager.getAdapter() != null) {
            return viewPager.getAdapter().getCount();
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int n = count();
        // Width fits n dots and n-1 gaps. With 3 pages at density 2 (radius 6px, gap 16px) that is
        // 36 + 32 = 68px plus padding, and Math.max keeps zero pages from giving a negative gap.
        // Height adds one gap as a vertical margin around the dots.
        int w = (int) (n * 2 * radius + Math.max(0, n - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * radius + gap) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        // With one page or none, no dots are drawn.
        if (n <= 1) {
            return;
        }
        float total = n * 2 * radius + (n - 1) * gap;
        // Starts at the centre of the first dot, offset so the whole row of dots is centred
        // between the left and right padding.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < n; i++) {
            paint.setColor(i == currentPage ? fillColor : Color.LTGRAY);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
