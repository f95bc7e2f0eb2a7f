/*
 * Binds SafeVerifyActivity's ten view fields by resource id and clears them again. inject fetches
 * each view through the ButterKnife Finder and casts it to its field's type, ivVerifySeePassword
 * to the app's SwitchSeePassword. reset nulls the same ten fields.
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
import com.evvivio.nongchanghui.view.SwitchSeePassword;

public class SafeVerifyActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with an error naming the quoted field. A view of
   * another class fails at the cast, so the layout's element for iv_verify_see_password must be a
   * SwitchSeePassword.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.SafeVerifyActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.et_your_password, "field 'etYourPassword'");
    target.etYourPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_verify_see_password, "field 'ivVerifySeePassword'");
    target.ivVerifySeePassword = (SwitchSeePassword) view;
    view = finder.findRequiredView(source, R.id.ll_login_password, "field 'llLoginPassword'");
    target.llLoginPassword = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bt_verify_nextstep, "field 'btVerifyNextstep'");
    target.btVerifyNextstep = (Button) view;
  }

  /**
   * After reset, reading any of these fields gives null until inject runs again.
   */
  public static void reset(com.evvivio.nongchanghui.activity.SafeVerifyActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.etYourPassword = null;
    target.ivVerifySeePassword = null;
    target.llLoginPassword = null;
    target.btVerifyNextstep = null;
  }
}
