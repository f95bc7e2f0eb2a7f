/*
 * Binds the fifteen views of MySupplyProductActivity's layout into its fields, and clears them
 * again. ButterKnife.inject(this) in the activity runs inject, and reset nulls the same fields.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class MySupplyProductActivity$$ViewInjector {
  /**
   * Each findRequiredView call throws with the quoted field name when its id is missing, so every
   * id here must exist in the layout the activity inflated. The casts make a mismatched widget
   * type fail as well. Views are looked up and assigned one by one, in this order.
   */
  public static void inject(ButterKnife.Finder finder, final MySupplyProductActivity target, Object source) {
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
    // Indicator lines, including v_supplied_lineend below, are kept as plain View without a cast.
    view = finder.findRequiredView(source, R.id.v_supplying_line, "field 'vSupplyingLine'");
    target.vSupplyingLine = view;
    view = finder.findRequiredView(source, R.id.rl_supplying, "field 'rlSupplying'");
    target.rlSupplying = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_purchased, "field 'tvPurchased'");
    target.tvPurchased = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_supplied_line, "field 'vSuppliedLine'");
    target.vSuppliedLine = view;
    view = finder.findRequiredView(source, R.id.rl_supplied, "field 'rlSupplied'");
    target.rlSupplied = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fl_my_supply, "field 'flMySupply'");
    target.flMySupply = (FrameLayout) view;
    // The last two bindings use the underscore field names the activity declares. The quoted
    // description strings use the same names, so an error for a missing id names these fields.
    view = finder.findRequiredView(source, R.id.rl_suppliedend, "field 'rl_suppliedend'");
    target.rl_suppliedend = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.v_supplied_lineend, "field 'v_supplied_lineend'");
    target.v_supplied_lineend = view;
  }

  /**
   * Drops all fifteen references set by inject so the activity holds no views. The fields read
   * null until inject runs again.
   */
  public static void reset(MySupplyProductActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.tvPurchasing = null;
    target.vSupplyingLine = null;
    target.rlSupplying = null;
    target.tvPurchased = null;
    target.vSuppliedLine = null;
    target.rlSupplied = null;
    target.flMySupply = null;
    target.rl_suppliedend = null;
    target.v_supplied_lineend = null;
  }
}
