/*
 * Binds the views of FactoryDetailActivity's layout to its fields and later clears them. inject
 * looks up each view by id through the ButterKnife finder, casts it to the field's type and stores
 * it on the target. It also wires clicks on the two header containers to the activity's onClick.
 * reset nulls the same fields, so a caller should only use them between inject and reset. Any view
 * id the finder cannot find makes inject fail rather than leave a field null.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.AutoScrollViewPager;
import com.evvivio.nongchanghui.view.CirclePageIndicator;

public class FactoryDetailActivity$$ViewInjector {
  /**
   * Runs once the layout is in place, because every lookup goes through findRequiredView, which
   * rejects a missing view instead of returning null. The quoted text names the field, and the
   * method when there is one, so a failure message points at the right member. Each cast must
   * match the widget class the layout declares for that id, or a ClassCastException is thrown
   * here.
   */
  public static void inject(ButterKnife.Finder finder, final FactoryDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.count_unit, "field 'count_unit'");
    target.count_unit = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack' and method 'onClick'");
    target.rlServiceBack = (RelativeLayout) view;
    // Back container: the click is forwarded to the activity's shared onClick, which branches on
    // the view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService'");
    target.ivService = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService' and method 'onClick'");
    target.rlQuickService = (RelativeLayout) view;
    // The more-actions container goes to the same onClick, so both ids must stay handled in its
    // switch.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_factory_name, "field 'tvFactoryName'");
    target.tvFactoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_company_define, "field 'ivCompanyDefine'");
    target.ivCompanyDefine = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_main_product, "field 'tvMainProduct'");
    target.tvMainProduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_main_product_detail, "field 'tvMainProductDetail'");
    target.tvMainProductDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_count, "field 'tvNewCount'");
    target.tvNewCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_count_detail, "field 'tvNewCountDetail'");
    target.tvNewCountDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_factory_location, "field 'tvFactoryLocation'");
    target.tvFactoryLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_factory_location_detail, "field 'tvFactoryLocationDetail'");
    target.tvFactoryLocationDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_licence, "field 'tvLicence'");
    target.tvLicence = (TextView) view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_factory_info, "field 'tvFactoryInfo'");
    target.tvFactoryInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_factory_detail_info, "field 'tvFactoryDetailInfo'");
    target.tvFactoryDetailInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = (AutoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) view;
  }

  /**
   * Drops every view reference that inject set, so that the target no longer holds its widgets
   * after this call.
   */
  public static void reset(FactoryDetailActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.count_unit = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.head = null;
    target.tvFactoryName = null;
    target.ivCompanyDefine = null;
    target.tvMainProduct = null;
    target.tvMainProductDetail = null;
    target.tvNewCount = null;
    target.tvNewCountDetail = null;
    target.tvFactoryLocation = null;
    target.tvFactoryLocationDetail = null;
    target.tvLicence = null;
    target.gridview = null;
    target.tvFactoryInfo = null;
    target.tvFactoryDetailInfo = null;
    target.viewPager = null;
    target.indicator = null;
  }
}
