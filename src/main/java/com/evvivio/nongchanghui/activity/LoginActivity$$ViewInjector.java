/*
 * Binds LoginActivity's view fields. inject looks up each layout id in the given source through
 * the ButterKnife finder, casts the view to the field's widget type and stores it. reset sets the
 * same eleven fields back to null. inject must run after the layout is set, and after reset the
 * fields stay null until inject runs again.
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

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, LoginActivity target, Object source) {
    View view;
    // The third argument only names the field in the failure reported when the id is missing from
    // the source. The cast that follows fails if the layout uses a different widget type for that
    // id.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone, "field 'mobilePhone'");
    target.mobilePhone = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_password, "field 'ivPassword'");
    target.ivPassword = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_password, "field 'llPassword'");
    target.llPassword = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword'");
    target.tvForgetPassword = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_forget, "field 'rlForget'");
    target.rlForget = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bt_login, "field 'btLogin'");
    target.btLogin = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister'");
    target.btRegister = (Button) view;
    view = finder.findRequiredView(source, R.id.iv_see_password, "field 'ivSeePassword'");
    target.ivSeePassword = (SwitchSeePassword) view;
  }

  /**
   * Drops every reference that inject set, so the target no longer holds these views; the views
   * themselves are not changed.
   */
  public static void reset(LoginActivity target) {
    target.ivPhone = null;
    target.etPhone = null;
    target.mobilePhone = null;
    target.ivPassword = null;
    target.etPassword = null;
    target.llPassword = null;
    target.tvForgetPassword = null;
    target.rlForget = null;
    target.btLogin = null;
    target.btRegister = null;
    target.ivSeePassword = null;
  }
}
