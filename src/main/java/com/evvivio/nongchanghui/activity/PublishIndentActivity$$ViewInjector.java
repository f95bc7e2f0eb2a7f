/*
 * Binds every view field of PublishIndentActivity to its widget by resource id, and clears those
 * fields again. inject looks up each id through the ButterKnife Finder on the given source, casts
 * the found View to the field's declared type and stores it on the target. reset sets the same
 * fields back to null. The activity calls ButterKnife.inject(this) right after setContentView, so
 * the layout must already be set and must contain every id listed here, because each lookup is a
 * required one.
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
import com.evvivio.nongchanghui.view.CircleImageView;

public class PublishIndentActivity$$ViewInjector {
  /**
   * Each pair of lines reuses the one local view. findRequiredView fails instead of returning null
   * when the id is missing from source, and the quoted string names the field in that failure. The
   * cast that follows must match the widget class in the layout, or a ClassCastException is
   * thrown. No lookup depends on another, so the order of the pairs carries no meaning.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.PublishIndentActivity target, Object source) {
    View view;
    // These goods-summary widgets are filled by the activity's initData in both modes: picture,
    // name, badges, price, unit, spec and location.
    view = finder.findRequiredView(source, R.id.iv_goods_pic, "field 'ivGoodsPic'");
    target.ivGoodsPic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_supply_name, "field 'tvSupplyName'");
    target.tvSupplyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_realname_icon, "field 'ivRealnameIcon'");
    target.ivRealnameIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_company_icon, "field 'ivCompanyIcon'");
    target.ivCompanyIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_money_unit, "field 'tvMoneyUnit'");
    target.tvMoneyUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_tax_icon, "field 'ivTaxIcon'");
    target.ivTaxIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_standard, "field 'tvStandard'");
    target.tvStandard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) view;
    // goodsCount and etContent are the two inputs the activity reads on commit. goodsCount also
    // drives the running total shown in sumMonery.
    view = finder.findRequiredView(source, R.id.goods_count, "field 'goodsCount'");
    target.goodsCount = (EditText) view;
    view = finder.findRequiredView(source, R.id.sum_monery, "field 'sumMonery'");
    target.sumMonery = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_name_phone, "field 'tvNamePhone'");
    target.tvNamePhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_web, "field 'tv_web'");
    target.tv_web = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.agree, "field 'agree'");
    target.agree = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit'");
    target.btnCommit = (Button) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack'");
    target.rlServiceBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
    target.rlQuickService = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.set_address, "field 'set_address'");
    target.set_address = (RelativeLayout) view;
    // This cast is to the app's CircleImageView, so the widget behind this id must be that class
    // or a subclass of it.
    view = finder.findRequiredView(source, R.id.iv_user_avator, "field 'ivUserAvator'");
    target.ivUserAvator = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.uiv_realname_icon, "field 'uivRealnameIcon'");
    target.uivRealnameIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.uiv_company_icon, "field 'uivCompanyIcon'");
    target.uivCompanyIcon = (ImageView) view;
    // tv_shui is cast to ImageView despite its prefix; the activity only changes its visibility.
    view = finder.findRequiredView(source, R.id.tv_shui, "field 'tv_shui'");
    target.tv_shui = (ImageView) view;
    view = finder.findRequiredView(source, R.id.utv_supply_name, "field 'utvSupplyName'");
    target.utvSupplyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.uiv_tax_icon, "field 'uivTaxIcon'");
    target.uivTaxIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit1, "field 'tvUnit1'");
    target.tvUnit1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    // rlUserInfo and goods_info are the two containers the activity swaps. In user mode the first
    // is shown and the second is hidden.
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo'");
    target.rlUserInfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.goods_info, "field 'goods_info'");
    target.goods_info = (RelativeLayout) view;
  }

  /**
   * Drops every reference that inject set, one null per field, and does not touch the views
   * themselves. A field added to inject needs a matching line here so the target stops holding
   * that view.
   */
  public static void reset(com.evvivio.nongchanghui.activity.PublishIndentActivity target) {
    target.ivGoodsPic = null;
    target.tvSupplyName = null;
    target.ivRealnameIcon = null;
    target.ivCompanyIcon = null;
    target.tvMoney = null;
    target.tvMoneyUnit = null;
    target.unit = null;
    target.ivTaxIcon = null;
    target.tvStandard = null;
    target.tvLocation = null;
    target.goodsCount = null;
    target.sumMonery = null;
    target.etContent = null;
    target.tvNamePhone = null;
    target.tv_web = null;
    target.tvAddress = null;
    target.agree = null;
    target.btnCommit = null;
    target.ivBack = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.rlQuickService = null;
    target.set_address = null;
    target.ivUserAvator = null;
    target.tvUserName = null;
    target.uivRealnameIcon = null;
    target.tvCompanyName = null;
    target.uivCompanyIcon = null;
    target.tv_shui = null;
    target.utvSupplyName = null;
    target.uivTaxIcon = null;
    target.tvPrice = null;
    target.tvUnit1 = null;
    target.tvCount = null;
    target.rlUserInfo = null;
    target.goods_info = null;
  }
}
