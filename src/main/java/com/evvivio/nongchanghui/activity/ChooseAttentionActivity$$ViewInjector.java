/*
 * Looks up the choose-attention screen's five views in source and assigns them to the activity's
 * fields, and reset nulls the same fields. No listeners are attached here, so the activity wires
 * its own clicks.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class ChooseAttentionActivity$$ViewInjector {
  /**
   * Each lookup is required, so the layout must contain all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.ChooseAttentionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_choose, "field 'gvChoose'");
    target.gvChoose = (GridView) view;
    view = finder.findRequiredView(source, R.id.bt_done, "field 'btDone'");
    target.btDone = (Button) view;
  }

  public static void reset(com.evvivio.nongchanghui.activity.ChooseAttentionActivity target) {
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.gvChoose = null;
    target.btDone = null;
  }
}
