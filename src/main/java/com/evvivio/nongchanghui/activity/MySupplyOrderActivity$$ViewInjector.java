/*
 * Binds the views of MySupplyOrderActivity's layout into its fields, and clears them again.
 * ButterKnife.inject(this) in the activity runs inject, which looks up each id in the source
 * through the finder and casts the view to the field's type. reset sets every one of those
 * nineteen fields back to null.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class MySupplyOrderActivity$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws an exception naming the quoted field when the
   * id is absent from the source. A layout missing any of these ids therefore stops injection at
   * that view, and a view of a different widget type fails at the cast instead. Fields are filled
   * in the order listed, so earlier ones are already set when a later one fails.
   */
  public static void inject(ButterKnife.Finder finder, final MySupplyOrderActivity target, Object source) {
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
    // The tab indicator lines are stored as plain View with no cast, so any widget type in the
    // layout is accepted for them.
    view = finder.findRequiredView(source, R.id.v_supply_all_line, "field 'vSupplyAllLine'");
    target.vSupplyAllLine = view;
    view = finder.findRequiredView(source, R.id.rl_supply_all, "field 'rlSupplyAll'");
    target.rlSupplyAll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_to_confirmed, "field 'tvToConfirmed'");
    target.tvToConfirmed = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_to_supply_confirmed_line, "field 'vToSupplyConfirmedLine'");
    target.vToSupplyConfirmedLine = view;
    view = finder.findRequiredView(source, R.id.rl_supply_to_confirmed, "field 'rlSupplyToConfirmed'");
    target.rlSupplyToConfirmed = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_to_sure, "field 'tvToSure'");
    target.tvToSure = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_supply_to_sure_line, "field 'vSupplyToSureLine'");
    target.vSupplyToSureLine = view;
    view = finder.findRequiredView(source, R.id.rl_supply_to_send, "field 'rlSupplyToSend'");
    target.rlSupplyToSend = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_to_sended, "field 'tvToSended'");
    target.tvToSended = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_supply_to_sended_line, "field 'vSupplyToSendedLine'");
    target.vSupplyToSendedLine = view;
    view = finder.findRequiredView(source, R.id.rl_supply_sended, "field 'rlSupplySended'");
    target.rlSupplySended = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fl_supply_order, "field 'flSupplyOrder'");
    target.flSupplyOrder = (FrameLayout) view;
  }

  /**
   * Undoes inject by dropping every view reference, so the activity holds no views afterwards. The
   * fields read null until inject runs again.
   */
  public static void reset(MySupplyOrderActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.tvAll = null;
    target.vSupplyAllLine = null;
    target.rlSupplyAll = null;
    target.tvToConfirmed = null;
    target.vToSupplyConfirmedLine = null;
    target.rlSupplyToConfirmed = null;
    target.tvToSure = null;
    target.vSupplyToSureLine = null;
    target.rlSupplyToSend = null;
    target.tvToSended = null;
    target.vSupplyToSendedLine = null;
    target.rlSupplySended = null;
    target.flSupplyOrder = null;
  }
}
