/*
 * Binds the feedback screen's views for ButterKnife. inject looks up each of the seventeen view
 * ids in source and casts the view into the matching FeedBackActivity field, and reset nulls those
 * same fields again, so adding or removing a view means editing both methods.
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

public class FeedBackActivity$$ViewInjector {
  /**
   * Runs when the activity calls ButterKnife.inject. findRequiredView fails with an error naming
   * the quoted field if an id is absent from source, so every id here must exist in the inflated
   * layout. Each cast must match that widget's real type, or a ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.FeedBackActivity target, Object source) {
    View view;
    // The view local is reused for every lookup, and only the typed field keeps the reference.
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
    view = finder.findRequiredView(source, R.id.iv_use_problem, "field 'ivUseProblem'");
    target.ivUseProblem = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_use_problem, "field 'rlUseProblem'");
    target.rlUseProblem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_service_problem, "field 'ivServiceProblem'");
    target.ivServiceProblem = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_service_problem, "field 'rlServiceProblem'");
    target.rlServiceProblem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_user_problem, "field 'ivUserProblem'");
    target.ivUserProblem = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_user_problem, "field 'rlUserProblem'");
    target.rlUserProblem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_other_problem, "field 'ivOtherProblem'");
    target.ivOtherProblem = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_other_problem, "field 'rlOtherProblem'");
    target.rlOtherProblem = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_problem_info, "field 'etProblemInfo'");
    target.etProblemInfo = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_post_feedback, "field 'btPostFeedback'");
    target.btPostFeedback = (Button) view;
    // currentPicNum is later handed to the activity's image grid manager as its changed-count text
    // view.
    view = finder.findRequiredView(source, R.id.currentPicNum, "field 'currentPicNum'");
    target.currentPicNum = (TextView) view;
  }

  /**
   * Drops every view reference that inject set, leaving all seventeen fields null, so any code
   * that touches them afterwards needs the views injected again.
   */
  public static void reset(com.evvivio.nongchanghui.activity.FeedBackActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.ivUseProblem = null;
    target.rlUseProblem = null;
    target.ivServiceProblem = null;
    target.rlServiceProblem = null;
    target.ivUserProblem = null;
    target.rlUserProblem = null;
    target.ivOtherProblem = null;
    target.rlOtherProblem = null;
    target.etProblemInfo = null;
    target.btPostFeedback = null;
    target.currentPicNum = null;
  }
}
