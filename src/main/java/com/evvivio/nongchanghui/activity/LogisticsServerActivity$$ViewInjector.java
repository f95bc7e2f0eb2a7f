/*
 * Binds each widget of the logistics form to the matching field of LogisticsServerActivity, and
 * clears those fields again. inject looks up every view by its resource id through the Finder. It
 * casts the view to the field's declared type and stores it in the target. reset sets the same
 * fields back to null. inject needs the layout to be in place in source already, because every
 * lookup is a required one.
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

public class LogisticsServerActivity$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the target field, which the Finder can
   * use when the id is not found in source. If a view found for an id is not of the field's type,
   * the cast that follows throws ClassCastException, so the layout and the field types must agree.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.LogisticsServerActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.iv_logistics_start, "field 'ivLogisticsStart'");
    target.ivLogisticsStart = (ImageView) view;
    // vLogisticsLine is declared as a plain View, so the found view is stored without a cast and
    // any widget type under this id is accepted.
    view = finder.findRequiredView(source, R.id.v_logistics_line, "field 'vLogisticsLine'");
    target.vLogisticsLine = view;
    view = finder.findRequiredView(source, R.id.tv_start_data, "field 'tvStartData'");
    target.tvStartData = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_end_data, "field 'tvEndData'");
    target.tvEndData = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_logistics_time, "field 'ivLogisticsTime'");
    target.ivLogisticsTime = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_start_address, "field 'tvStartAddress'");
    target.tvStartAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_supply_product_name, "field 'rlSupplyProductName'");
    target.rlSupplyProductName = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_logistics_terminal, "field 'ivLogisticsTerminal'");
    target.ivLogisticsTerminal = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_end_address, "field 'tvEndAddress'");
    target.tvEndAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
    target.etProductName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_product_weight, "field 'etProductWeight'");
    target.etProductWeight = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_supply_units, "field 'tvSupplyUnits'");
    target.tvSupplyUnits = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_connect_name, "field 'etConnectName'");
    target.etConnectName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_connect_phone, "field 'etConnectPhone'");
    target.etConnectPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_logistics_add_explain, "field 'etLogisticsAddExplain'");
    target.etLogisticsAddExplain = (EditText) view;
    // The submit button is the last of the 24 fields bound here, and reset below clears the same
    // 24 fields.
    view = finder.findRequiredView(source, R.id.bt_logistics_commit, "field 'btLogisticsCommit'");
    target.btLogisticsCommit = (Button) view;
  }

  /**
   * Nulls every field that inject assigned, so the target no longer holds references to its views.
   * After this, code in the target that touches these fields would get a NullPointerException
   * until inject runs again.
   */
  public static void reset(com.evvivio.nongchanghui.activity.LogisticsServerActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.ivLogisticsStart = null;
    target.vLogisticsLine = null;
    target.tvStartData = null;
    target.tvEndData = null;
    target.ivLogisticsTime = null;
    target.tvStartAddress = null;
    target.rlSupplyProductName = null;
    target.ivLogisticsTerminal = null;
    target.tvEndAddress = null;
    target.etProductName = null;
    target.etProductWeight = null;
    target.tvSupplyUnits = null;
    target.etConnectName = null;
    target.etConnectPhone = null;
    target.etLogisticsAddExplain = null;
    target.btLogisticsCommit = null;
  }
}
