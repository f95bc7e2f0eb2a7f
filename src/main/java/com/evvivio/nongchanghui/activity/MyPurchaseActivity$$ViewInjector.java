/*
 * Fills MyPurchaseActivity's nine view fields from the views under their resource ids in the
 * source, and clears them again. inject obtains each one from the ButterKnife finder as a required
 * view and casts it to the field's type. reset nulls the same nine fields, after which the
 * activity keeps no reference to them.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class MyPurchaseActivity$$ViewInjector {
  /**
   * Each lookup's quoted text names the field it fills; a view of another type under the id fails
   * the cast.
   */
  public static void inject(ButterKnife.Finder finder, final MyPurchaseActivity target, Object source) {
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
    // The count badge view goes into tv_number, which MyPurchaseActivity's setNumber shows, hides
    // and labels.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_my_post_purchase, "field 'rlMyPostPurchase'");
    target.rlMyPostPurchase = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_my_purchase_order, "field 'rlMyPurchaseOrder'");
    target.rlMyPurchaseOrder = (RelativeLayout) view;
  }

  public static void reset(MyPurchaseActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.tv_number = null;
    target.rlMyPostPurchase = null;
    target.rlMyPurchaseOrder = null;
  }
}
