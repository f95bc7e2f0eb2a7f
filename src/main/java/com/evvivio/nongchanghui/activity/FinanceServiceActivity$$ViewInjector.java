/*
 * Binds each view field of the financing form activity to its view in a layout, and later clears
 * those fields. inject looks up each id through the ButterKnife finder, casts the view it finds to
 * the field's declared type and stores it on the target. reset sets the same 31 fields back to
 * null. inject needs the layout to exist in source already, which is why the activity calls
 * ButterKnife.inject right after setContentView. reset works on exactly the fields inject filled.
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

public class FinanceServiceActivity$$ViewInjector {
  /**
   * findRequiredView fails rather than returning null when an id is absent from source. The quoted
   * string names the field in that failure, so a layout id that was renamed or removed is reported
   * when the screen opens instead of causing a NullPointerException later.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.FinanceServiceActivity target, Object source) {
    // One temporary is reused for every lookup, and each view is cast before it is stored. If a
    // layout element's type differs from its field, for example an id that now names a TextView
    // where an ImageView field expects one, this throws ClassCastException.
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
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_how_money, "field 'etHowMoney'");
    target.etHowMoney = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_supply_units, "field 'tvSupplyUnits'");
    target.tvSupplyUnits = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_how_month, "field 'etHowMonth'");
    target.etHowMonth = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_rz_style, "field 'tvRzStyle'");
    target.tvRzStyle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_jry_choose, "field 'ivJryChoose'");
    target.ivJryChoose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_jrc_choose, "field 'ivJrcChoose'");
    target.ivJrcChoose = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_jry_icon, "field 'ivJryIcon'");
    target.ivJryIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_jry_icon_blue, "field 'ivJryIconBlue'");
    target.ivJryIconBlue = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_jry, "field 'tvJry'");
    target.tvJry = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jry_no_money, "field 'tvJryNoMoney'");
    target.tvJryNoMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_jry, "field 'rlJry'");
    target.rlJry = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_jrc, "field 'rlJrc'");
    target.rlJrc = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_jrc_icon, "field 'ivJrcIcon'");
    target.ivJrcIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_jrc_icon_blue, "field 'ivJrcIconBlue'");
    target.ivJrcIconBlue = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_jrc, "field 'tvJrc'");
    target.tvJrc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_jry_have_money, "field 'tvJryHaveMoney'");
    target.tvJryHaveMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_connect_name, "field 'etConnectName'");
    target.etConnectName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_connect_phone, "field 'etConnectPhone'");
    target.etConnectPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_logistics_add_explain, "field 'etLogisticsAddExplain'");
    target.etLogisticsAddExplain = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_finance_commit, "field 'btFinanceCommit'");
    target.btFinanceCommit = (Button) view;
    // ya and cai are stored uncast as plain View, because the activity only attaches click
    // listeners to them, and both open the same help page.
    view = finder.findRequiredView(source, R.id.ya, "field 'ya'");
    target.ya = view;
    view = finder.findRequiredView(source, R.id.cai, "field 'cai'");
    target.cai = view;
  }

  /**
   * Clears the fields that inject filled, in the same order, so the target keeps no references to
   * the views of a discarded layout. Any field added to inject needs a matching line here, or it
   * will keep pointing at the old view.
   */
  public static void reset(com.evvivio.nongchanghui.activity.FinanceServiceActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.etCompanyName = null;
    target.etHowMoney = null;
    target.tvSupplyUnits = null;
    target.etHowMonth = null;
    target.tvRzStyle = null;
    target.ivJryChoose = null;
    target.ivJrcChoose = null;
    target.ivJryIcon = null;
    target.ivJryIconBlue = null;
    target.tvJry = null;
    target.tvJryNoMoney = null;
    target.rlJry = null;
    target.rlJrc = null;
    target.ivJrcIcon = null;
    target.ivJrcIconBlue = null;
    target.tvJrc = null;
    target.tvJryHaveMoney = null;
    target.etConnectName = null;
    target.etConnectPhone = null;
    target.etLogisticsAddExplain = null;
    target.btFinanceCommit = null;
    target.ya = null;
    target.cai = null;
  }
}
