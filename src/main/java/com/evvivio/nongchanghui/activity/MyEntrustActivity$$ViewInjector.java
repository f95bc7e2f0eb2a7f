/*
 * Binds the views of the entrust-order layout to MyEntrustActivity's fields and clears them again
 * in reset; unlike some screens it sets no click listeners, since the activity attaches its own
 * back listener.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;

public class MyEntrustActivity$$ViewInjector {
  /**
   * Looks up each view by id in source and casts it to the field type; findRequiredView fails with
   * the quoted description if any id is missing from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final MyEntrustActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (PullToRefreshListView) view;
  }

  /**
   * Nulls each field that inject assigned, so the activity stops referencing the views.
   */
  public static void reset(MyEntrustActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.listView = null;
  }
}
