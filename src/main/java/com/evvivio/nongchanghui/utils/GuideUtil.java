/*
 * Shows a chain of full-screen guide layouts over an Activity by adding each one to the window's
 * decor view. Tapping a layout removes it and shows the next, and tapping the last ends the chain.
 * Layouts without a background of their own get a translucent dark one.
 */
package com.evvivio.nongchanghui.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能引导：把引导布局一张张盖在界面上，点一下换下一张，最后一张点掉后消失。
 * 是否已经显示过由调用方记在 PrefUtils 里。
 */
public class GuideUtil {

    /** 引导布局没有背景时用的半透明黑色 */
    private static final int DIM_COLOR = 0x99000000;

    /**
     * @param start     从第几张开始（一般为 0）
     * @param layoutIds 引导布局，按顺序显示
     */
    public static void showGuide(Activity activity, int start, int... layoutIds) {
        if (layoutIds == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        show(activity, decor, start, layoutIds);
    }

    private static void show(final Activity activity, final ViewGroup decor, final int index, final int[] layoutIds) {
        // An out-of-range index ends the chain: starting at 0 with two layouts shows 0 and then 1,
        // and index 2 stops.
        if (index < 0 || index >= layoutIds.length) {
            return;
        }
        // Inflating against decor without attaching lets the root's layout attributes resolve; the
        // view is added below with full-screen size.
        final View guide = LayoutInflater.from(activity).inflate(layoutIds[index], decor, false);
        if (guide.getBackground() == null) {
            guide.setBackgroundColor(DIM_COLOR);
        }
        // The guide consumes touches so they do not reach the screen underneath.
        guide.setClickable(true);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decor.removeView(guide);
                show(activity, decor, index + 1, layoutIds);
            }
        });
        decor.addView(guide, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
