/*
 * Makes the grid tall enough for every row by measuring it with an at-most height so large that
 * GridView reports its full content height. The shifted maximum keeps the size within the bits a
 * MeasureSpec can hold.
 */
package com.evvivio.nongchanghui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 嵌在 ListView/ScrollView 里的 GridView：高度按全部条目撑开.
 */
public class GrivdViewForScrollView extends GridView {

    public GrivdViewForScrollView(Context context) {
        super(context);
    }

    public GrivdViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
