/*
 * Binds the eight view fields of IdentificationActivity to views looked up by id, and later clears
 * them. inject asks the finder for each required id, passes the field name for the failure
 * message, and casts the result to the field's type. reset nulls the same eight fields, dropping
 * the activity's references to those views.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class IdentificationActivity$$ViewInjector {
  /**
   * source is what the finder searches for the ids. The layout must already be set, or a required
   * view will not be found.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.IdentificationActivity target, Object source) {
    View view;
    // Each lookup reuses the local view variable and is then cast, so a view of the wrong type
    // fails at the cast.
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
    view = finder.findRequiredView(source, R.id.bt_go_user_identify, "field 'btGoUserIdentify'");
    target.btGoUserIdentify = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_go_company_identify, "field 'btGoCompanyIdentify'");
    target.btGoCompanyIdentify = (Button) view;
  }

  /**
   * Sets exactly the fields that inject filled back to null, so it is paired with inject.
   */
  public static void reset(com.evvivio.nongchanghui.activity.IdentificationActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.btGoUserIdentify = null;
    target.btGoCompanyIdentify = null;
  }
}
