/*
 * Binds the views of EntrustLogisticsActivity's layout to its annotated fields, wires its click
 * handling, and later undoes the binding. inject looks up each view by resource id through the
 * ButterKnife Finder, casts it to the field's declared type and stores it on the target. Three of
 * those views also get a listener that forwards clicks to the target's onClick, which picks the
 * action from the view id. reset clears every field that inject set, so the two are used as a pair
 * around the life of the bound layout.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

/**
 * Holds only static helpers. ButterKnife.inject(this) in the activity reaches inject here through
 * the class-name convention of the $$ViewInjector suffix.
 */
public class EntrustLogisticsActivity$$ViewInjector {
  /**
   * source is the object the Finder searches in, here the activity itself. target is final because
   * the anonymous listeners below capture it. Lookups run in order, and the first id missing from
   * the layout makes findRequiredView throw, so every field after it stays unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.EntrustLogisticsActivity target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when the id is absent. The cast on
    // the next line throws ClassCastException if the layout declares a different widget type for
    // this id.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (TextView) view;
    // The description names both the field and the method because this view is bound to a field
    // and also to the @OnClick handler.
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack' and method 'onClick'");
    target.rlServiceBack = (RelativeLayout) view;
    // The one local view variable is reused for every lookup, so the listener has to be attached
    // here, before the next lookup reassigns view.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Each forwarded click passes the clicked view itself, which lets the activity's single
          // onClick tell the three containers apart by getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService'");
    target.ivService = (ImageView) view;
    // This is the second clickable container. Its listener forwards to the same onClick as the
    // back container.
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService' and method 'onClick'");
    target.rlQuickService = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_service1, "field 'tvEntrustService1'");
    target.tvEntrustService1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_service, "field 'tvEntrustService'");
    target.tvEntrustService = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status1, "field 'tvOrderStatus1'");
    target.tvOrderStatus1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tvOrderStatus'");
    target.tvOrderStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_time, "field 'tvEntrustTime'");
    target.tvEntrustTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = (ImageView) view;
    // This is the third clickable container. onClick decides whether to place the call, based on
    // the data the activity has loaded.
    view = finder.findRequiredView(source, R.id.rl_call_trader, "field 'rlCallTrader' and method 'onClick'");
    target.rlCallTrader = (RelativeLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_entrust_time_icon, "field 'ivEntrustTimeIcon'");
    target.ivEntrustTimeIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_time1, "field 'tvEntrustTime1'");
    target.tvEntrustTime1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_location_icon, "field 'ivEntrustLocationIcon'");
    target.ivEntrustLocationIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_location, "field 'tvEntrustLocation'");
    target.tvEntrustLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_start_location, "field 'tvStartLocation'");
    target.tvStartLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_start_location, "field 'tvEntrustStartLocation'");
    target.tvEntrustStartLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_location, "field 'tvEndLocation'");
    target.tvEndLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_end_location, "field 'tvEntrustEndLocation'");
    target.tvEntrustEndLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_product_icon, "field 'ivEntrustProductIcon'");
    target.ivEntrustProductIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_product1, "field 'tvEntrustProduct1'");
    target.tvEntrustProduct1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_product, "field 'tvEntrustProduct'");
    target.tvEntrustProduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_weight_icon, "field 'ivEntrustWeightIcon'");
    target.ivEntrustWeightIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_weight1, "field 'tvEntrustWeight1'");
    target.tvEntrustWeight1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_weight, "field 'tvEntrustWeight'");
    target.tvEntrustWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_user_icon, "field 'ivEntrustUserIcon'");
    target.ivEntrustUserIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_user1, "field 'tvEntrustUser1'");
    target.tvEntrustUser1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_user, "field 'tvEntrustUser'");
    target.tvEntrustUser = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_phone_icon, "field 'ivEntrustPhoneIcon'");
    target.ivEntrustPhoneIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_phone1, "field 'tvEntrustPhone1'");
    target.tvEntrustPhone1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_phone, "field 'tvEntrustPhone'");
    target.tvEntrustPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_other_icon, "field 'ivEntrustOtherIcon'");
    target.ivEntrustOtherIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_other1, "field 'tvEntrustOther1'");
    target.tvEntrustOther1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_other, "field 'tvEntrustOther'");
    target.tvEntrustOther = (TextView) view;
  }

  /**
   * Nulls each field that inject assigned, in the same order, so the activity no longer holds
   * these views. Listeners attached by inject stay on the views themselves, because only the
   * fields are cleared.
   */
  public static void reset(com.evvivio.nongchanghui.activity.EntrustLogisticsActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.tvEntrustService1 = null;
    target.tvEntrustService = null;
    target.tvOrderStatus1 = null;
    target.tvOrderStatus = null;
    target.tvEntrustTime = null;
    target.ivCall = null;
    target.rlCallTrader = null;
    target.ivEntrustTimeIcon = null;
    target.tvEntrustTime1 = null;
    target.tvStartTime = null;
    target.ivEntrustLocationIcon = null;
    target.tvEntrustLocation = null;
    target.tvStartLocation = null;
    target.tvEntrustStartLocation = null;
    target.tvEndLocation = null;
    target.tvEntrustEndLocation = null;
    target.ivEntrustProductIcon = null;
    target.tvEntrustProduct1 = null;
    target.tvEntrustProduct = null;
    target.ivEntrustWeightIcon = null;
    target.tvEntrustWeight1 = null;
    target.tvEntrustWeight = null;
    target.ivEntrustUserIcon = null;
    target.tvEntrustUser1 = null;
    target.tvEntrustUser = null;
    target.ivEntrustPhoneIcon = null;
    target.tvEntrustPhone1 = null;
    target.tvEntrustPhone = null;
    target.ivEntrustOtherIcon = null;
    target.tvEntrustOther1 = null;
    target.tvEntrustOther = null;
  }
}
