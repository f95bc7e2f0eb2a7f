/*
 * Binds each view field of postSuccessActivity to its view in the layout, and clears those fields
 * again. inject looks up every id in source through the finder, requires it to be present and
 * casts it to the field's type, while reset sets all thirteen fields back to null.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

// Generated code from Butter Knife. Do not modify!
public class postSuccessActivity$$ViewInjector {
    /**
     * Butter Knife's findRequiredView fails when the id is not found in source and uses the third
     * argument to name the field in that error. A layout that lacks any of these ids therefore
     * fails here instead of leaving a null field. A view of a different class makes the cast throw
     * ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, final postSuccessActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
        target.tvBackLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack'");
        target.rlServiceBack = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
        target.centerTittle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService'");
        target.ivService = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
        target.rlQuickService = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
        target.rlBackground = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_success, "field 'ivSuccess'");
        target.ivSuccess = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
        target.tvSuccess = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_success1, "field 'tvSuccess1'");
        target.tvSuccess1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.bt_continue_post, "field 'btContinuePost'");
        target.btContinuePost = (Button) view;
        view = finder.findRequiredView(source, R.id.bt_see_my_purchase, "field 'btSeeMyPurchase'");
        target.btSeeMyPurchase = (Button) view;
    }

    /**
     * Drops every view reference so the activity no longer holds its views. Any later use of these
     * fields before another inject dereferences null.
     */
    public static void reset(postSuccessActivity target) {
        target.ivBack = null;
        target.tvBackLeft = null;
        target.rlServiceBack = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.ivService = null;
        target.rlQuickService = null;
        target.rlBackground = null;
        target.ivSuccess = null;
        target.tvSuccess = null;
        target.tvSuccess1 = null;
        target.btContinuePost = null;
        target.btSeeMyPurchase = null;
    }
}
