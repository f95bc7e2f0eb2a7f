/*
 * Binds seven views of TradeCofirmationActivity from a source by resource id into its fields, and
 * reset nulls all seven. Every lookup is required, so inject must run after the layout exists, and
 * each cast assumes the view in the layout has the field's type.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class TradeCofirmationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.TradeCofirmationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (android.widget.TextView) view;
    // The last two fields keep their underscore names, and the description strings use those same
    // names when a lookup fails.
    view = finder.findRequiredView(source, R.id.tv_config_order, "field 'tv_config_order'");
    target.tv_config_order = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_relative_people, "field 'tv_relative_people'");
    target.tv_relative_people = (android.widget.TextView) view;
  }

  public static void reset(com.evvivio.nongchanghui.activity.TradeCofirmationActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.tv_config_order = null;
    target.tv_relative_people = null;
  }
}
