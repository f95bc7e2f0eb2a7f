/*
 * Binds the nine views that SystemDetailActivity uses to its fields by resource ID, and later
 * clears them. inject looks each ID up in source. It has to run after the activity's layout is
 * set, because ButterKnife's findRequiredView fails when an ID is not found. reset nulls the same
 * nine fields, so the activity no longer holds references to its views.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class SystemDetailActivity$$ViewInjector {
  /**
   * Each view is found and then cast to the declared field type. A layout whose view has a
   * different class for one of these IDs fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.SystemDetailActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_bg, "field 'rl_bg'");
    target.rl_bg = (RelativeLayout) view;
  }

  /**
   * Clears only the fields that inject set. It touches no listeners.
   */
  public static void reset(com.evvivio.nongchanghui.activity.SystemDetailActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.title = null;
    target.time = null;
    target.content = null;
    target.rl_bg = null;
  }
}
