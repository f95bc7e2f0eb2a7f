/*
 * Converts dp to pixels by screen density, rounding half up; 10 dp at density 1.5 gives (int) 15.5
 * = 15.
 */
package com.evvivio.nongchanghui.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(float dpValue, Context context) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
