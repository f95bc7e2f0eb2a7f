/*
 * Binds the thirteen views of the finance submission success screen into a FinanceCommitActivity
 * for ButterKnife, and reset clears the same fields again.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class FinanceCommitActivity$$ViewInjector {
  /**
   * The back row here has the id rl_service_back rather than rl_back. The layout must contain that
   * id and every other one, or findRequiredView fails and names the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.FinanceCommitActivity target, Object source) {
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
    // The activity uses this row for the customer service phone call.
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
    target.rlQuickService = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_success, "field 'ivSuccess'");
    target.ivSuccess = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    target.tvSuccess = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_success1, "field 'tvSuccess1'");
    target.tvSuccess1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_go_main, "field 'btGoMain'");
    target.btGoMain = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_see_entrust_order, "field 'btSeeEntrustOrder'");
    target.btSeeEntrustOrder = (Button) view;
  }

  /**
   * Nulls each field that inject assigned, in the same order, so the activity holds no view
   * references afterwards.
   */
  public static void reset(com.evvivio.nongchanghui.activity.FinanceCommitActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.ivSuccess = null;
    target.tvSuccess = null;
    target.tvSuccess1 = null;
    target.btGoMain = null;
    target.btSeeEntrustOrder = null;
  }
}
