/*
 * Binds the views of the collect screen's layout to MyCollectActivity's fields and connects two
 * header click areas to the activity, then clears those fields again in reset.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;

public class MyCollectActivity$$ViewInjector {
  /**
   * Each view is looked up by id in source and cast to the field's type; findRequiredView fails
   * with the quoted description when an id is absent, so the layout must contain every id listed
   * here.
   */
  public static void inject(ButterKnife.Finder finder, final MyCollectActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack' and method 'onClick'");
    target.rlServiceBack = (RelativeLayout) view;
    // The back area and the quick-service area both forward their clicks to the one
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (PullToRefreshListView) view;
  }

  /**
   * Nulls every field assigned in inject so the activity stops holding the views; the click
   * listeners set on those views are left in place.
   */
  public static void reset(MyCollectActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.head = null;
    target.listView = null;
  }
}
