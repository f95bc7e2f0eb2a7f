/*
 * Binds the widgets of the entrust-finance screen to the fields of an EntrustFinanceActivity and
 * later clears them again. inject asks the finder to locate each resource id inside source, casts
 * the found view to the field's widget type and stores it on target. reset sets the same 30 fields
 * to null in the same order. inject needs a view hierarchy to search, so it must run after the
 * activity has set its content view. The activity's other code assumes every one of these fields
 * is non-null.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class EntrustFinanceActivity$$ViewInjector {
  /**
   * The finder decides how ids are looked up in source; the activity passes itself as source
   * through ButterKnife.inject(this). findRequiredView requires a view for every id, and the
   * quoted "field '...'" text names the binding in the error ButterKnife raises when a view is
   * absent. Because every lookup here is required, a layout that lacks any one of these ids stops
   * the whole injection instead of leaving that field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.EntrustFinanceActivity target, Object source) {
    View view;
    // The view is stored in the shared local variable and then cast to the field's type. A view
    // with the right id but a different widget class fails the cast with a ClassCastException.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (android.widget.TextView) view;
    // rlServiceBack, rlQuickService and rlFinanceCallTrader are the three views that get click
    // listeners in the activity's initData, so those calls depend on these assignments having
    // succeeded.
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack'");
    target.rlServiceBack = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService'");
    target.ivService = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
    target.rlQuickService = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = (android.widget.RelativeLayout) view;
    // The numbered text views such as tvEntrustService1 are only bound here; the activity never
    // changes them, so they keep whatever text the layout gives them.
    view = finder.findRequiredView(source, R.id.tv_entrust_service1, "field 'tvEntrustService1'");
    target.tvEntrustService1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finance_service, "field 'tvFinanceService'");
    target.tvFinanceService = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_order_status1, "field 'tvOrderStatus1'");
    target.tvOrderStatus1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finance_order, "field 'tvFinanceOrder'");
    target.tvFinanceOrder = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finance_time, "field 'tvFinanceTime'");
    target.tvFinanceTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_finance_call_trader, "field 'rlFinanceCallTrader'");
    target.rlFinanceCallTrader = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_time_icon, "field 'ivEntrustTimeIcon'");
    target.ivEntrustTimeIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_time1, "field 'tvEntrustTime1'");
    target.tvEntrustTime1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finance_company_name, "field 'tvFinanceCompanyName'");
    target.tvFinanceCompanyName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_product_icon, "field 'ivEntrustProductIcon'");
    target.ivEntrustProductIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_product1, "field 'tvEntrustProduct1'");
    target.tvEntrustProduct1 = (android.widget.TextView) view;
    // tvFinanceMoney, like the other tvFinance* fields, is filled by the activity's network
    // success callback once a response arrives.
    view = finder.findRequiredView(source, R.id.tv_finance_money, "field 'tvFinanceMoney'");
    target.tvFinanceMoney = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_user_icon, "field 'ivEntrustUserIcon'");
    target.ivEntrustUserIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_user1, "field 'tvEntrustUser1'");
    target.tvEntrustUser1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finance_user, "field 'tvFinanceUser'");
    target.tvFinanceUser = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_phone_icon, "field 'ivEntrustPhoneIcon'");
    target.ivEntrustPhoneIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_phone1, "field 'tvEntrustPhone1'");
    target.tvEntrustPhone1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finance_phone, "field 'tvFinancePhone'");
    target.tvFinancePhone = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_entrust_other_icon, "field 'ivEntrustOtherIcon'");
    target.ivEntrustOtherIcon = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_entrust_other1, "field 'tvEntrustOther1'");
    target.tvEntrustOther1 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_finance_other, "field 'tvFinanceOther'");
    target.tvFinanceOther = (android.widget.TextView) view;
  }

  /**
   * Drops every reference the target holds to the bound views. Afterwards each field is null, so
   * any later code that writes to these fields, such as the activity's response callback, would
   * throw a NullPointerException.
   */
  public static void reset(com.evvivio.nongchanghui.activity.EntrustFinanceActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.tvEntrustService1 = null;
    target.tvFinanceService = null;
    target.tvOrderStatus1 = null;
    target.tvFinanceOrder = null;
    target.tvFinanceTime = null;
    target.ivCall = null;
    target.rlFinanceCallTrader = null;
    target.ivEntrustTimeIcon = null;
    target.tvEntrustTime1 = null;
    target.tvFinanceCompanyName = null;
    target.ivEntrustProductIcon = null;
    target.tvEntrustProduct1 = null;
    target.tvFinanceMoney = null;
    target.ivEntrustUserIcon = null;
    target.tvEntrustUser1 = null;
    target.tvFinanceUser = null;
    target.ivEntrustPhoneIcon = null;
    target.tvEntrustPhone1 = null;
    target.tvFinancePhone = null;
    target.ivEntrustOtherIcon = null;
    target.tvEntrustOther1 = null;
    target.tvFinanceOther = null;
  }
}
