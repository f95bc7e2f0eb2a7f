/*
 * Changes pages with a main-looper Handler that reposts scrollTask every INTERVAL while autoScroll
 * is set and no finger is down. Touch events and window attach and detach only cancel or re-arm
 * that one task, and schedule removes any pending copy before posting, so at most one tick is
 * queued at a time.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动翻页的 ViewPager（广告轮播）：startAutoScroll 后每隔 3 秒翻到下一页，
 * 最后一页之后回到第一页；手指按住时暂停，松开后继续；离开窗口时停止，回到窗口时恢复.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * 3000 ms between automatic page turns.
     */
    private static final long INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 调用方要求自动翻页 */
    private boolean autoScroll;
    /** 手指按住时暂停 */
    private boolean touching;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // A tick that finds a finger down ends without reposting; lifting the finger re-arms
            // the timer.
            if (!autoScroll || touching) {
                return;
            }
            scrollOnce();
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        schedule();
    }

    private void schedule() {
        // The pending task is removed first so repeated calls to startAutoScroll do not stack
        // extra ticks.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, INTERVAL);
    }

    /**
     * 翻到下一页，最后一页之后回到第一页
     */
    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        // With zero or one page there is nothing to turn, but the task keeps reposting itself, so
        // pages added later start scrolling.
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            // After the last page it jumps back without animation: with 4 pages, index 3 goes
            // straight to 0, while earlier pages scroll smoothly to the next.
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // dispatchTouchEvent sees every event before child views and onTouchEvent, so the pause
        // also applies when a child page handles the touch. ACTION_CANCEL resumes scrolling just
        // like ACTION_UP.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                handler.removeCallbacks(scrollTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (autoScroll) {
                    schedule();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The task is removed before super.onDetachedFromWindow so no tick runs on a view that has
        // left the window.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
