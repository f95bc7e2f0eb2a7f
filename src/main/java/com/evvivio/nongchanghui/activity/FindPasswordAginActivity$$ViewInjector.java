/*
 * Binds the views of FindPasswordAginActivity's layout to the activity's fields and clears those
 * fields again. inject looks up each id with findRequiredView on the given source and casts it to
 * the field's declared type. This includes the custom SwitchSeePassword used for the visibility
 * toggle. reset sets the same fourteen fields to null, after which the views must be injected
 * again before use.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.SwitchSeePassword;

public class FindPasswordAginActivity$$ViewInjector {
  /**
   * Each lookup is required: ButterKnife's finder throws when an id is missing from source, and
   * the quoted text names the field in that error.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.FindPasswordAginActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_see_password, "field 'ivSeePassword'");
    // The cast fails unless the layout's iv_see_password element is a SwitchSeePassword.
    target.ivSeePassword = (SwitchSeePassword) view;
    view = finder.findRequiredView(source, R.id.ll_login_password, "field 'llLoginPassword'");
    target.llLoginPassword = (LinearLayout) view;
    // vPassword and vRepassword are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_password, "field 'vPassword'");
    target.vPassword = view;
    view = finder.findRequiredView(source, R.id.et_sure_password, "field 'etSurePassword'");
    target.etSurePassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_sure_password, "field 'llSurePassword'");
    target.llSurePassword = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.v_repassword, "field 'vRepassword'");
    target.vRepassword = view;
    view = finder.findRequiredView(source, R.id.bt_find_sure, "field 'btFindSure'");
    target.btFindSure = (Button) view;
  }

  /**
   * Releases every view reference held by the target; any later access through these fields throws
   * NullPointerException.
   */
  public static void reset(com.evvivio.nongchanghui.activity.FindPasswordAginActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.etNewPassword = null;
    target.ivSeePassword = null;
    target.llLoginPassword = null;
    target.vPassword = null;
    target.etSurePassword = null;
    target.llSurePassword = null;
    target.vRepassword = null;
    target.btFindSure = null;
  }
}
