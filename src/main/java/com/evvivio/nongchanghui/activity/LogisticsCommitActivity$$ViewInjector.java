/*
 * Binds each view of the submission-success layout to its matching field on
 * LogisticsCommitActivity, and clears those fields again. inject looks up each id in source
 * through the finder and casts the found view to the field's widget type. reset nulls the same ten
 * fields, so a pair of calls covers exactly the annotated views of the activity.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

// Generated code from Butter Knife. Do not modify!
public class LogisticsCommitActivity$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from source, and the description string names the
   * field in that error; a view of the wrong widget class fails at the cast instead.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.LogisticsCommitActivity target, Object source) {
    // One local is reused for every lookup, so each cast applies only to the view found just
    // before it.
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
    view = finder.findRequiredView(source, R.id.bt_go_main, "field 'btGoMain'");
    target.btGoMain = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_see_entrust_order, "field 'btSeeEntrustOrder'");
    target.btSeeEntrustOrder = (Button) view;
  }

  /**
   * After this runs, the activity no longer holds its views, and any later use of these fields
   * throws NullPointerException until inject runs again.
   */
  public static void reset(com.evvivio.nongchanghui.activity.LogisticsCommitActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.btGoMain = null;
    target.btSeeEntrustOrder = null;
  }
}
