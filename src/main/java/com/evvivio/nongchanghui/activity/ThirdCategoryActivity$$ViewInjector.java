/*
 * Copies five views out of a source, each looked up by resource id, into the package-visible
 * fields of a ThirdCategoryActivity, and reset sets the same five fields back to null. inject
 * needs the layout already in place, because every lookup is required.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class ThirdCategoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.ThirdCategoryActivity target, Object source) {
    View view;
    // Each description string names the target field, so a missing id is reported against that
    // field; the cast that follows assumes the layout's view has the field's type.
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack'");
    target.rlServiceBack = (android.widget.RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService'");
    target.ivService = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (android.widget.ListView) view;
  }

  public static void reset(com.evvivio.nongchanghui.activity.ThirdCategoryActivity target) {
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.listview = null;
  }
}
