/*
 * Binds the view fields of PostPurchaseActivity to the views of its laid-out screen, and clears
 * them again. inject looks up each id through the ButterKnife finder, casts the view to the
 * field's type and assigns it. It then attaches a click listener on the quick-service row that
 * calls the activity's call method. reset sets the same fields back to null. ButterKnife.inject on
 * the activity reaches inject, so the content view must already be set, as
 * PostPurchaseActivity.onCreate does before injecting.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.SwitchPurchaseCount;

public class PostPurchaseActivity$$ViewInjector {
  /**
   * findRequiredView throws when source has no view with the given id, so every id here must exist
   * in the layout passed to setContentView. The quoted string only names the field or method in
   * that error. When called through ButterKnife.inject(this), source is the activity itself.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.PostPurchaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // Each cast must match the view's real class; a layout that uses a different widget type for
    // one of these ids throws ClassCastException here instead of binding.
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
    view = finder.findRequiredView(source, R.id.rl_product_name, "field 'rlProductName'");
    target.rlProductName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_standard_demand, "field 'rlStandardDemand'");
    target.rlStandardDemand = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_purchase_count, "field 'etPurchaseCount'");
    target.etPurchaseCount = (EditText) view;
    view = finder.findRequiredView(source, R.id.ib_units_cherk, "field 'ibUnitsCherk'");
    // This id must be a SwitchPurchaseCount in the layout, the custom switch the activity toggles
    // between its two purchase units.
    target.ibUnitsCherk = (SwitchPurchaseCount) view;
    view = finder.findRequiredView(source, R.id.rl_purchase_number, "field 'rlPurchaseNumber'");
    target.rlPurchaseNumber = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_priority_area, "field 'rlPriorityArea'");
    target.rlPriorityArea = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_message_post_time, "field 'rlMessagePostTime'");
    target.rlMessagePostTime = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_low_price, "field 'etLowPrice'");
    target.etLowPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_high_price, "field 'etHighPrice'");
    target.etHighPrice = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_add_explain, "field 'etAddExplain'");
    target.etAddExplain = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_sure_post, "field 'btSurePost'");
    target.btSurePost = (Button) view;
    view = finder.findRequiredView(source, R.id.tv_units, "field 'tvUnits'");
    target.tvUnits = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_purchase_circle_blue7, "field 'ivPurchaseCircleBlue7'");
    target.ivPurchaseCircleBlue7 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_circle7, "field 'tvPurchaseCircle7'");
    target.tvPurchaseCircle7 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_purchase_circle_blue15, "field 'ivPurchaseCircleBlue15'");
    target.ivPurchaseCircleBlue15 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_circle15, "field 'tvPurchaseCircle15'");
    target.tvPurchaseCircle15 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_purchase_circle_blue30, "field 'ivPurchaseCircleBlue30'");
    target.ivPurchaseCircleBlue30 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_circle30, "field 'tvPurchaseCircle30'");
    target.tvPurchaseCircle30 = (TextView) view;
    // The assignments refer to the activity's fields directly, so these snake_case names must stay
    // exactly as the activity declares them.
    view = finder.findRequiredView(source, R.id.tv_eara, "field 'tv_eara'");
    target.tv_eara = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_standard_demand, "field 'tv_standard_demand'");
    target.tv_standard_demand = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back_productname, "field 'tv_back_productname'");
    target.tv_back_productname = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_seven_day, "field 'rl_seven_day'");
    target.rl_seven_day = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_fifteen_day, "field 'rl_fifteen_day'");
    target.rl_fifteen_day = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_thirty_day, "field 'rl_thirty_day'");
    target.rl_thirty_day = (RelativeLayout) view;
    // The quick-service row is looked up only to attach a listener and is not stored in any field.
    // The listener ignores the clicked view and calls target.call, so that row needs no case in
    // the activity's own onClick switch.
    view = finder.findRequiredView(source, R.id.rl_quick_service, "method 'call'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.call();
        }
      });
  }

  /**
   * Nulls every field inject set, in the same order, so a field added to inject needs a matching
   * line here. The quick-service listener stays attached, and gridView is not touched because the
   * activity finds it itself.
   */
  public static void reset(com.evvivio.nongchanghui.activity.PostPurchaseActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlProductName = null;
    target.rlStandardDemand = null;
    target.tvUserPhone = null;
    target.etPurchaseCount = null;
    target.ibUnitsCherk = null;
    target.rlPurchaseNumber = null;
    target.rlPriorityArea = null;
    target.rlMessagePostTime = null;
    target.etLowPrice = null;
    target.etHighPrice = null;
    target.etAddExplain = null;
    target.btSurePost = null;
    target.tvUnits = null;
    target.ivPurchaseCircleBlue7 = null;
    target.tvPurchaseCircle7 = null;
    target.ivPurchaseCircleBlue15 = null;
    target.tvPurchaseCircle15 = null;
    target.ivPurchaseCircleBlue30 = null;
    target.tvPurchaseCircle30 = null;
    target.tv_eara = null;
    target.tv_standard_demand = null;
    target.tv_back_productname = null;
    target.rl_seven_day = null;
    target.rl_fifteen_day = null;
    target.rl_thirty_day = null;
  }
}
