/*
 * Binds the views of MyPurchaseOrderActivity's layout into its fields for the ButterKnife library,
 * and clears them again. inject looks up each id in source through the Finder, casts the found
 * view to the field's type and stores it on target. reset sets the same sixteen fields back to
 * null. inject needs the layout already set on source, since every lookup here is a required one.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class MyPurchaseOrderActivity$$ViewInjector {
  /**
   * source is what the Finder searches. The quoted string in each call names the field, for the
   * error raised when a required id cannot be found.
   */
  public static void inject(ButterKnife.Finder finder, final MyPurchaseOrderActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = (TextView) view;
    // The underline views are held as plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.v_all_line, "field 'vAllLine'");
    target.vAllLine = view;
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    target.rlAll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_to_confirmed, "field 'tvToConfirmed'");
    target.tvToConfirmed = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_to_confirmed_line, "field 'vToConfirmedLine'");
    target.vToConfirmedLine = view;
    view = finder.findRequiredView(source, R.id.rl_to_confirmed, "field 'rlToConfirmed'");
    target.rlToConfirmed = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_to_sure, "field 'tvToSure'");
    target.tvToSure = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_to_sure_line, "field 'vToSureLine'");
    target.vToSureLine = view;
    view = finder.findRequiredView(source, R.id.rl_to_sure, "field 'rlToSure'");
    target.rlToSure = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fl_purchase_order, "field 'flPurchaseOrder'");
    target.flPurchaseOrder = (FrameLayout) view;
  }

  /**
   * Drops every reference that inject stored, so the activity no longer holds its views. The field
   * list here must stay in step with inject's.
   */
  public static void reset(MyPurchaseOrderActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.tvAll = null;
    target.vAllLine = null;
    target.rlAll = null;
    target.tvToConfirmed = null;
    target.vToConfirmedLine = null;
    target.rlToConfirmed = null;
    target.tvToSure = null;
    target.vToSureLine = null;
    target.rlToSure = null;
    target.flPurchaseOrder = null;
  }
}
