/*
 * An AdapterView that builds a view for every adapter item, lays the views side by side at their
 * natural widths, and scrolls its content horizontally with scrollTo while the finger drags.
 * setAdapter and the data-set observer both rebuild all children through fillChildren. onLayout
 * records the total content width, which bounds every scroll made through scrollToClamped. Touch
 * handling separates taps from drags using the system touch slop: a drag scrolls and blocks parent
 * interception, while a release without a drag is mapped to a child and reported through
 * performItemClick.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：把适配器的全部条目从左到右排开，手指左右拖动滚动，点条目回调 OnItemClickListener.
 * 条目不多（详情页的“其他供应”），不做复用.
 */
public class HorizontialListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;
    private int contentWidth;

    /**
     * Any change or invalidation of the adapter data rebuilds every child from scratch, since
     * views are not reused.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public HorizontialListView(Context context) {
        this(context, null);
    }

    public HorizontialListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The observer moves from the old adapter to the new one, so changes in old data no longer
        // rebuild this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // Resets to the start so the new content is not shown at the old offset.
        scrollTo(0, 0);
        fillChildren();
    }

    /**
     * 按适配器重建全部条目
     */
    private void fillChildren() {
        // The in-layout add and remove calls avoid a layout request per child; a single
        // requestLayout follows at the end.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convert view makes the adapter create a fresh view for each item.
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    lp = generateDefaultLayoutParams();
                }
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * 滚到第 position 个条目
     */
    @Override
    public void setSelection(int position) {
        // Out-of-range positions are ignored. This reads getLeft, so it only lands correctly once
        // the children have been laid out.
        if (position >= 0 && position < getChildCount()) {
            scrollToClamped(getChildAt(position).getLeft() - getPaddingLeft());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingV = getPaddingTop() + getPaddingBottom();
        int maxHeight = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // Widths are unbounded because the content may be wider than the view. Heights follow
            // the parent's height spec minus the vertical padding.
            int childWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightMeasureSpec, paddingV, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            // Total width is the plain sum of child widths, with no spacing between items.
            width += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + paddingV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // contentWidth is updated before re-clamping, so a smaller data set or a wider view pulls
        // the scroll back into range.
        contentWidth = x + getPaddingRight();
        scrollToClamped(getScrollX());
    }

    private void scrollToClamped(int x) {
        // Example: 900px of content in a 360px view allows scrollX from 0 to 540, while content
        // narrower than the view allows only 0.
        int max = Math.max(0, contentWidth - getWidth());
        scrollTo(Math.max(0, Math.min(x, max)), 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes the slop horizontally, the gesture is taken from the
                // children and the enclosing container is told not to intercept, so it cannot take
                // over the drag.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // lastX restarts here so the first scroll step does not include the slop
                    // distance.
                    lastX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // Returning true on down keeps the rest of the gesture coming here when no child
                // consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX. For example, going from x 200 to 170
                    // scrolls the content 30px further along.
                    scrollToClamped(getScrollX() + (int) (lastX - ev.getX()));
                    lastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // The touch x is in view coordinates; adding scrollX converts it to the
                    // content coordinates that child bounds use. y needs no change because scrollY
                    // stays 0.
                    clickAt((int) ev.getX() + getScrollX(), (int) ev.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 内容坐标 (x, y) 处的条目回调点击
     */
    private void clickAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                playSoundEffect(android.view.SoundEffectConstants.CLICK);
                // Children exist only while an adapter is set, because fillChildren adds them from
                // it, so the adapter can be read here.
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }
}
