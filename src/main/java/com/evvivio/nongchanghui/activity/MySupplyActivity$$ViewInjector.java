/*
 * Binds the ten view fields of MySupplyActivity, including the red marker image, to views found by
 * ID, and clears them again. inject fetches each ID from source through ButterKnife's Finder,
 * casts the view to the field's widget type and assigns it to target. reset nulls the same fields,
 * and after that the activity must not touch them until inject runs again.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class MySupplyActivity$$ViewInjector {
  /**
   * A missing ID makes findRequiredView fail with the quoted field text; the order of lookups does
   * not matter, since each field is set on its own.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.MySupplyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.red, "field 'red'");
    target.red = (ImageView) view;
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
    view = finder.findRequiredView(source, R.id.rl_my_supply_product, "field 'rlMySupplyProduct'");
    target.rlMySupplyProduct = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_my_offer, "field 'rlMyOffer'");
    target.rlMyOffer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_my_supply_order, "field 'rlMySupplyOrder'");
    target.rlMySupplyOrder = (RelativeLayout) view;
  }

  public static void reset(com.evvivio.nongchanghui.activity.MySupplyActivity target) {
    target.ivBack = null;
    target.red = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.rlMySupplyProduct = null;
    target.rlMyOffer = null;
    target.rlMySupplyOrder = null;
  }
}
