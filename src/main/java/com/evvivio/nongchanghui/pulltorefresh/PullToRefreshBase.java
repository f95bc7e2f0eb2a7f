/*
 * Turns vertical drags on a wrapped scrollable child into refresh requests. Both touch handlers
 * record where the finger went down. A move starts a drag once it passes the touch slop, the child
 * reports it is at its top or bottom, and mode allows that direction. During a drag the finger
 * travel is halved through FRICTION and reported to onPull. Lifting the finger with the pull at or
 * past refreshDistance calls startRefreshing, which sets the refreshing flag, shows the busy state
 * and notifies both listener kinds. onRefreshComplete clears the flag and resets the display, and
 * subclasses supply the position checks and all visuals through the five abstract hooks.
 */
package com.evvivio.nongchanghui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载的容器：里面放一个可滚动的控件（getRefreshableView）.
 * 滚到顶部再往下拉、或滚到底部再往上拉，超过一定距离松手后进入刷新状态并回调监听；
 * 数据回来后调用 onRefreshComplete 结束刷新.
 * 也可以直接调用 setRefreshing（下拉刷新）或 setLoadingMore（上拉加载）.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * 允许的拉动方向
     */
    public enum Mode {
        /** 不能拉 */
        DISABLED,
        /** 只能下拉刷新 */
        PULL_FROM_START,
        /** 只能上拉加载 */
        PULL_FROM_END,
        /** 两个方向都可以 */
        BOTH;

        /**
         * BOTH permits both directions and DISABLED permits neither, so DISABLED blocks drags as
         * well as setRefreshing and setLoadingMore.
         */
        public boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        public boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * 下拉和上拉都回调 onRefresh
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * 下拉回调 onPullDownToRefresh，上拉回调 onPullUpToRefresh
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** 拉动距离按手指移动距离的一半算 */
    private static final float FRICTION = 2f;

    private T refreshableView;
    private Mode mode = Mode.BOTH;
    /**
     * Holds the direction of the current or last pull. checkStartDrag sets it when a drag starts
     * and startRefreshing sets it when a refresh starts; onTouchEvent uses it to choose the sign
     * of the pull distance.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    /**
     * Set from startRefreshing until onRefreshComplete; while it is set, new drags and refresh
     * requests are refused.
     */
    private boolean refreshing;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    /**
     * Minimum finger travel in pixels before a move counts as a drag, so taps and small jitters
     * still reach the child.
     */
    private final int touchSlop;
    /** 松手即刷新的拉动距离 */
    private final int refreshDistance;
    /**
     * Y of the last ACTION_DOWN relative to this view; every drag distance is measured from here.
     */
    private float initialY;
    /**
     * Becomes true once checkStartDrag accepts the gesture. While it is true,
     * onInterceptTouchEvent returns true and the child stops receiving the moves.
     */
    private boolean beingDragged;
    /**
     * Latest pull in pixels after friction, clamped at zero; on release it is compared with
     * refreshDistance.
     */
    private int pullDistance;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converts 60 dp to pixels, truncated. At density 3 that is 180 px, which means 360 px of
        // finger travel once FRICTION halves it.
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 子类在构造方法里放入可滚动的控件
     */
    protected final void setRefreshableView(T view) {
        refreshableView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        // A null mode falls back to BOTH.
        this.mode = mode == null ? Mode.BOTH : mode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
    }

    /**
     * 下拉刷新：显示“正在刷新”并回调监听（正在刷新或方式不允许时不做）
     */
    public final void setRefreshing() {
        startRefreshing(Mode.PULL_FROM_START);
    }

    /**
     * 上拉加载更多：显示“正在加载”并回调监听（正在刷新或方式不允许时不做）
     */
    public final void setLoadingMore() {
        startRefreshing(Mode.PULL_FROM_END);
    }

    /**
     * 结束刷新，收起提示
     */
    public final void onRefreshComplete() {
        refreshing = false;
        onReset();
    }

    private void startRefreshing(Mode direction) {
        boolean permitted = direction == Mode.PULL_FROM_START ? mode.permitsPullFromStart() : mode.permitsPullFromEnd();
        // A refused request resets the display only when no refresh is running. An active refresh
        // keeps its busy indicator, while a refused call in any other state clears any pull
        // prompt.
        if (refreshing || !permitted) {
            if (!refreshing) {
                onReset();
            }
            return;
        }
        refreshing = true;
        currentMode = direction;
        onRefreshing(direction);
        // 先进入刷新状态再回调，回调里直接 onRefreshComplete 也能结束
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        // When both listener kinds are set, both are called, the single-method listener first.
        if (onRefreshListener2 != null) {
            if (direction == Mode.PULL_FROM_START) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    /**
     * @return 已在顶部，可以下拉
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * @return 已在底部，可以上拉
     */
    protected abstract boolean isReadyForPullEnd();

    /**
     * 拉动中
     *
     * @param distance         拉动距离（像素）
     * @param releaseToRefresh 松手是否会刷新
     */
    protected abstract void onPull(Mode direction, int distance, boolean releaseToRefresh);

    /**
     * 进入刷新状态
     */
    protected abstract void onRefreshing(Mode direction);

    /**
     * 回到平常状态
     */
    protected abstract void onReset();

    /**
     * 手指移动时判断是否开始拉动
     */
    private boolean checkStartDrag(float y) {
        // No drag can start while a refresh is in progress.
        if (refreshing) {
            return false;
        }
        // A positive dy means the finger moved down. With touchSlop 24, a down at y 100 and a move
        // at 130 give dy 30, which starts a pull from the start if the child is at its top.
        float dy = y - initialY;
        if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
            currentMode = Mode.PULL_FROM_START;
            beingDragged = true;
        } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            currentMode = Mode.PULL_FROM_END;
            beingDragged = true;
        }
        // Callers reach this only while not already dragging, so the result says whether this move
        // started the drag.
        return beingDragged;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the tracking state, so a distance left from the previous
                // gesture cannot trigger a refresh.
                initialY = ev.getY();
                beingDragged = false;
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    checkStartDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child: the child receives
        // ACTION_CANCEL and later events come to onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 里面的控件没接住按下事件（比如列表为空）时由这里跟踪拉动
                initialY = ev.getY();
                beingDragged = false;
                pullDistance = 0;
                // Claiming the down event keeps move events coming to this view when no child took
                // them; DISABLED returns false and lets the gesture go.
                return mode != Mode.DISABLED;
            case MotionEvent.ACTION_MOVE:
                // Before a drag starts, moves are still consumed while waiting for the slop to be
                // passed.
                if (!beingDragged && !checkStartDrag(ev.getY())) {
                    return true;
                }
                // Suppose the finger went down at y 100 and is now at 260 during a pull from the
                // start. Then dy is 160 / 2 = 80 px, and against a refreshDistance of 180 that
                // shows the keep-pulling prompt. Moving back past the start clamps the distance to
                // 0.
                float dy = (ev.getY() - initialY) / FRICTION;
                pullDistance = (int) Math.max(0, currentMode == Mode.PULL_FROM_START ? dy : -dy);
                onPull(currentMode, pullDistance, pullDistance >= refreshDistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Only a real finger lift can refresh; ACTION_CANCEL resets even if the
                    // distance was reached.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullDistance >= refreshDistance) {
                        startRefreshing(currentMode);
                    } else {
                        onReset();
                    }
                    return true;
                }
                // A lift or cancel without a drag is not handled here.
                return false;
        }
        return super.onTouchEvent(ev);
    }
}
