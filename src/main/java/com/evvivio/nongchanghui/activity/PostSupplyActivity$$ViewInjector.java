/*
 * Binds the views of the supply-posting screen onto a PostSupplyActivity's fields and later clears
 * them. inject looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. It also gives four buttons listeners that forward every
 * click to target.click, which then branches on the view id. reset nulls each field that inject
 * assigned, so after it the activity holds no view from the layout.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.NonScrollGridView;
import com.evvivio.nongchanghui.view.SwitchPurchaseCount;

public class PostSupplyActivity$$ViewInjector {
  /**
   * Source is what the views are found in; for the activity itself this is the activity, so it
   * must run after setContentView or every lookup fails. The finder resolves the id against source
   * and the cast follows; a view of another class at that id fails at the cast rather than at the
   * lookup.
   */
  public static void inject(final ButterKnife.Finder finder, final PostSupplyActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field it was
    // meant for in that error; no field here may be left null.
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
    view = finder.findRequiredView(source, R.id.rl_supply_product_name, "field 'rlSupplyProductName'");
    target.rlSupplyProductName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_supply_standard_demand, "field 'rlSupplyStandardDemand'");
    target.rlSupplyStandardDemand = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_purchase_count, "field 'etPurchaseCount'");
    target.etPurchaseCount = (EditText) view;
    view = finder.findRequiredView(source, R.id.ib_supply_units, "field 'ibSupplyUnits'");
    // The same custom toggle class backs both the unit switch here and the tax switch below; the
    // activity tells them apart by id in its onClick.
    target.ibSupplyUnits = (SwitchPurchaseCount) view;
    view = finder.findRequiredView(source, R.id.rl_purchase_number, "field 'rlPurchaseNumber'");
    target.rlPurchaseNumber = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_purchas_money, "field 'et_purchas_money'");
    target.et_purchas_money = (EditText) view;
    // One view, two fields: the activity declares both tvSupplyUnits and tv_supply_units on this
    // id, so both get the same object, and the description lists both names.
    view = finder.findRequiredView(source, R.id.tv_supply_units, "field 'tvSupplyUnits' and field 'tv_supply_units'");
    target.tvSupplyUnits = (TextView) view;
    target.tv_supply_units = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_all_tax, "field 'ivAllTax'");
    target.ivAllTax = (SwitchPurchaseCount) view;
    view = finder.findRequiredView(source, R.id.rl_message_post_time, "field 'rlMessagePostTime'");
    target.rlMessagePostTime = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_supply_priority_area, "field 'rlSupplyPriorityArea'");
    target.rlSupplyPriorityArea = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_supply_add_explain, "field 'etSupplyAddExplain'");
    target.etSupplyAddExplain = (EditText) view;
    // The description names the click method as well, because this view is both stored in a field
    // and given a listener.
    view = finder.findRequiredView(source, R.id.bt_sure_post, "field 'btSurePost' and method 'click'");
    target.btSurePost = (Button) view;
    // Clicks go to target.click rather than to the activity's onClick; the activity's other views
    // get their listeners separately, in initListener.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
              android.view.View p0)
        {
          // Passes the clicked view unchanged, so click can switch on p0.getId().
          target.click(p0);
        }
      });
    // The three validity choices each have a grey ring, a blue mark and a label, bound in that
    // order for 7, 15 and 30 days.
    view = finder.findRequiredView(source, R.id.iv_supply_circle_gray7, "field 'ivSupplyCircleGray7'");
    target.ivSupplyCircleGray7 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_supply_circle_blue7, "field 'ivSupplyCircleBlue7'");
    target.ivSupplyCircleBlue7 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_supply_circle7, "field 'tvSupplyCircle7'");
    target.tvSupplyCircle7 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_supply_circle_gray15, "field 'ivSupplyCircleGray15'");
    target.ivSupplyCircleGray15 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_supply_circle_blue15, "field 'ivSupplyCircleBlue15'");
    target.ivSupplyCircleBlue15 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_supply_circle15, "field 'tvSupplyCircle15'");
    target.tvSupplyCircle15 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_supply_circle_gray30, "field 'ivSupplyCircleGray30'");
    target.ivSupplyCircleGray30 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_supply_circle_blue30, "field 'ivSupplyCircleBlue30'");
    target.ivSupplyCircleBlue30 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_supply_circle30, "field 'tvSupplyCircle30'");
    target.tvSupplyCircle30 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back_productname, "field 'tv_back_productname'");
    target.tv_back_productname = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_seven_day, "field 'rl_seven_day'");
    target.rl_seven_day = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_fifteen_day, "field 'rl_fifteen_day'");
    target.rl_fifteen_day = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_thirty_day, "field 'rl_thirty_day'");
    target.rl_thirty_day = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_shifou, "field 'tv_shifou'");
    target.tv_shifou = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_standard_demand, "field 'tv_standard_demand'");
    target.tv_standard_demand = (TextView) view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (NonScrollGridView) view;
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // Kept as a plain View, so no cast is needed.
    target.vLine = view;
    // The id bt_add goes into the field btUpOrDown; the activity decides between listing and
    // delisting from this button's text, not from its id.
    view = finder.findRequiredView(source, R.id.bt_add, "field 'btUpOrDown' and method 'click'");
    target.btUpOrDown = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
              android.view.View p0)
        {
          target.click(p0);
        }
      });
    // Same forwarding as the other buttons; click shows a confirm dialog before deleting.
    view = finder.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'click'");
    target.btDel = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
              android.view.View p0)
        {
          target.click(p0);
        }
      });
    // Forwards to click, which resubmits the edited listing under its existing id.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'click'");
    target.btSave = (Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
              android.view.View p0)
        {
          target.click(p0);
        }
      });
  }

  /**
   * Only nulls the fields; the click listeners set in inject stay on the views themselves.
   */
  public static void reset(PostSupplyActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.rlSupplyProductName = null;
    target.rlSupplyStandardDemand = null;
    target.tvUserPhone = null;
    target.etPurchaseCount = null;
    target.ibSupplyUnits = null;
    target.rlPurchaseNumber = null;
    target.et_purchas_money = null;
    // Both names bound to the same view are cleared.
    target.tvSupplyUnits = null;
    target.tv_supply_units = null;
    target.ivAllTax = null;
    target.rlMessagePostTime = null;
    target.rlSupplyPriorityArea = null;
    target.etSupplyAddExplain = null;
    target.btSurePost = null;
    target.ivSupplyCircleGray7 = null;
    target.ivSupplyCircleBlue7 = null;
    target.tvSupplyCircle7 = null;
    target.ivSupplyCircleGray15 = null;
    target.ivSupplyCircleBlue15 = null;
    target.tvSupplyCircle15 = null;
    target.ivSupplyCircleGray30 = null;
    target.ivSupplyCircleBlue30 = null;
    target.tvSupplyCircle30 = null;
    target.tv_back_productname = null;
    target.tv_location = null;
    target.rl_seven_day = null;
    target.rl_fifteen_day = null;
    target.rl_thirty_day = null;
    target.tv_shifou = null;
    target.tv_standard_demand = null;
    target.head = null;
    target.gridview = null;
    target.vLine = null;
    target.btUpOrDown = null;
    target.btDel = null;
    target.btSave = null;
  }
}
