/*
 * Binds the views of the purchase-list screen to the matching fields of a MyPurchaseAllActivity,
 * and can clear them again. inject looks up each id in source through the ButterKnife finder,
 * casts the view to the field's declared type and stores it. reset sets the same fourteen fields
 * back to null. inject must run after the layout holding these ids is in place, and the lookups
 * here must stay in step with the activity's @InjectView fields.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class MyPurchaseAllActivity$$ViewInjector {

    /**
     * Each lookup uses findRequiredView, so an id missing from source stops injection with an
     * error that quotes the description string, such as field 'ivBack'. The underline views
     * vPurchasingLine, vPurchasedLine and v_purchased_line_end are stored as plain View with no
     * cast.
     */
    public static void inject(ButterKnife.Finder finder, final MyPurchaseAllActivity target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
        target.tvBackLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
        target.centerTittle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
        target.rlBackground = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_purchasing, "field 'tvPurchasing'");
        target.tvPurchasing = (TextView) view;
        view = finder.findRequiredView(source, R.id.v_purchasing_line, "field 'vPurchasingLine'");
        target.vPurchasingLine = view;
        view = finder.findRequiredView(source, R.id.rl_purchasing, "field 'rlPurchasing'");
        target.rlPurchasing = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_purchased, "field 'tvPurchased'");
        target.tvPurchased = (TextView) view;
        view = finder.findRequiredView(source, R.id.v_purchased_line, "field 'vPurchasedLine'");
        target.vPurchasedLine = view;
        view = finder.findRequiredView(source, R.id.v_purchased_line_end, "field 'v_purchased_line_end'");
        target.v_purchased_line_end = view;
        view = finder.findRequiredView(source, R.id.rl_purchased, "field 'rlPurchased'");
        target.rlPurchased = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_purchased_end, "field 'rl_purchased_end'");
        target.rl_purchased_end = (RelativeLayout) view;
    }

    /**
     * Only the activity's references are dropped; the views themselves, and any listeners the
     * activity set on them, are not touched.
     */
    public static void reset(MyPurchaseAllActivity target) {

        target.ivBack = null;
        target.tvBackLeft = null;
        target.rlBack = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.rlBackground = null;
        target.tvPurchasing = null;
        target.vPurchasingLine = null;
        target.rlPurchasing = null;
        target.tvPurchased = null;
        target.vPurchasedLine = null;
        target.v_purchased_line_end= null;
        target.rlPurchased = null;
        target.rl_purchased_end=null;
    }
}
