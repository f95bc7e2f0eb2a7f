/*
 * Supplies a ListView to PullToRefreshBase, with a header label for pull-down messages and a
 * footer label for pull-up messages, both hidden at first. The base class's position checks are
 * answered from the list's scroll position. Its visual hooks are drawn by resizing the labels: a
 * label grows with the pull distance and switches to a padded wrap-content height while
 * refreshing. A scroll listener fixed on the inner list also calls setLoadingMore when a user
 * scroll reaches the last row. That listener passes every scroll callback on to whatever listener
 * the caller sets.
 */
package com.evvivio.nongchanghui.pulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 能下拉刷新、上拉加载的 ListView.
 * 列表自带一个头部（下拉提示，所以条目位置要减去 getHeaderViewsCount）和一个尾部（加载提示）.
 * 手指滚到列表底部时也会自动加载更多.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    private final ListView listView;
    private final TextView headerLabel;
    private final TextView footerLabel;
    private AbsListView.OnScrollListener userScrollListener;
    /**
     * Holds the list's latest scroll state. onScroll fires loading only while this is not IDLE, so
     * callbacks caused by layout alone do not load.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    /** 这次滚动已经触发过加载更多 */
    private boolean loadMoreTriggered;

    /**
     * 滚动监听：先判断是否滚到底部要加载更多，再转给使用者设的监听
     */
    private final AbsListView.OnScrollListener scrollDispatcher = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int state) {
            scrollState = state;
            if (state == SCROLL_STATE_IDLE) {
                loadMoreTriggered = false;
            }
            if (userScrollListener != null) {
                userScrollListener.onScrollStateChanged(view, state);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 只在手指滚动或惯性滑动时触发，布局时的回调不算
            if (scrollState != SCROLL_STATE_IDLE && !loadMoreTriggered && hasData()
                    && firstVisibleItem + visibleItemCount >= totalItemCount && !isRefreshing()) {
                // Blocks repeated loads during the same scroll; the flag is cleared when the
                // scroll state returns to IDLE.
                loadMoreTriggered = true;
                setLoadingMore();
            }
            if (userScrollListener != null) {
                userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        }
    };

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new InternalListView(context);
        listView.setId(android.R.id.list);
        headerLabel = label(context);
        footerLabel = label(context);
        // The header and footer are added in the constructor, before any adapter is set, and are
        // not selectable. Item positions given to click listeners still count the header row.
        listView.addHeaderView(wrap(context, headerLabel), null, false);
        listView.addFooterView(wrap(context, footerLabel), null, false);
        setRefreshableView(listView);
    }

    /**
     * 列表的 setOnScrollListener 不会替掉加载更多的判断，只替换使用者的监听
     */
    private class InternalListView extends ListView {
        InternalListView(Context context) {
            super(context);
            // Calling super installs the dispatcher directly, bypassing the override below, which
            // only stores a listener.
            super.setOnScrollListener(scrollDispatcher);
        }

        @Override
        public void setOnScrollListener(OnScrollListener l) {
            // Stores the listener instead of installing it, so the dispatcher stays attached and
            // calls this listener itself.
            userScrollListener = l;
        }
    }

    private static TextView label(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setVisibility(View.GONE);
        return tv;
    }

    /**
     * 外面包一层一直可见的 FrameLayout：提示隐藏时高度为 0
     */
    private static View wrap(Context context, TextView label) {
        // show() replaces the label's height in these FrameLayout params, so the frame collapses
        // to the label's height.
        FrameLayout frame = new FrameLayout(context);
        frame.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    private boolean hasData() {
        ListAdapter adapter = listView.getAdapter();
        // With header or footer views present, the ListView reports a wrapping adapter whose count
        // includes them. Subtracting them leaves the real rows: with 1 header, 1 footer and a
        // count of 2, there are 0 rows and the result is false.
        return adapter != null
                && adapter.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount() > 0;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        listView.setOnScrollListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // A list with no laid-out children is treated as being at its top.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // Position 0 is the header row, so the list is at its top when that row is visible and not
        // scrolled above the top padding.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        if (!hasData()) {
            return false;
        }
        int count = listView.getCount();
        int childCount = listView.getChildCount();
        if (childCount == 0) {
            return false;
        }
        // getCount includes the footer, so the last visible position must reach the footer row and
        // its bottom must sit inside the bottom padding.
        return listView.getLastVisiblePosition() >= count - 1
                && listView.getChildAt(childCount - 1).getBottom() <= listView.getHeight() - listView.getPaddingBottom();
    }

    @Override
    protected void onPull(Mode direction, int distance, boolean releaseToRefresh) {
        if (direction == Mode.PULL_FROM_START) {
            show(headerLabel, releaseToRefresh ? "松开刷新" : "下拉刷新", distance);
        } else {
            show(footerLabel, releaseToRefresh ? "松开加载更多" : "上拉加载更多", distance);
            // Keeps the list scrolled to its last row so the growing footer stays in view.
            listView.setSelection(listView.getCount() - 1);
        }
    }

    @Override
    protected void onRefreshing(Mode direction) {
        if (direction == Mode.PULL_FROM_START) {
            // Hides the opposite label so only one prompt shows at a time.
            footerLabel.setVisibility(View.GONE);
            show(headerLabel, "正在刷新...", ViewGroup.LayoutParams.WRAP_CONTENT);
            listView.setSelection(0);
        } else {
            headerLabel.setVisibility(View.GONE);
            show(footerLabel, "正在加载...", ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onReset() {
        headerLabel.setVisibility(View.GONE);
        footerLabel.setVisibility(View.GONE);
    }

    private void show(TextView label, String text, int height) {
        label.setText(text);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // Padding is added only for the wrap-content refreshing state. During a pull the height is
        // the exact distance with no padding, so a distance of 80 px makes an 80 px label.
        label.setPadding(0, height == ViewGroup.LayoutParams.WRAP_CONTENT ? pad : 0, 0,
                height == ViewGroup.LayoutParams.WRAP_CONTENT ? pad : 0);
        ViewGroup.LayoutParams lp = label.getLayoutParams();
        lp.height = height;
        label.setLayoutParams(lp);
        label.setVisibility(View.VISIBLE);
    }
}
