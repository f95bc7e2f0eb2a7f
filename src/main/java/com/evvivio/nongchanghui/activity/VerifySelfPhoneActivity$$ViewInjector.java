/*
 * Binds the views of VerifySelfPhoneActivity's layout to its fields, and releases them again.
 * inject finds fifteen ids in the source through the ButterKnife finder and casts each into the
 * matching target field. reset nulls the same fifteen fields. The activity calls
 * ButterKnife.inject(this) after setContentView, so the layout must contain every id.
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

public class VerifySelfPhoneActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted field description when an id is absent, and a view of
   * another class fails at the cast. Fields already assigned stay set.
   */
  public static void inject(ButterKnife.Finder finder, final VerifySelfPhoneActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_head_hint, "field 'tvHeadHint'");
    target.tvHeadHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = (TextView) view;
    // Cast to RelativeLayout whatever its prefix, so the layout must declare it as one.
    view = finder.findRequiredView(source, R.id.ll_login_password, "field 'llLoginPassword'");
    target.llLoginPassword = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'etVerifyCode'");
    target.etVerifyCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_verify_get_vcode, "field 'btVerifyGetVcode'");
    target.btVerifyGetVcode = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_verification_code, "field 'llVerificationCode'");
    target.llVerificationCode = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bt_verify_phone_nextstep, "field 'btVerifyPhoneNextstep'");
    target.btVerifyPhoneNextstep = (Button) view;
  }

  /**
   * Clears every field inject set, leaving the target with no view references after teardown;
   * inject can fill them again.
   */
  public static void reset(VerifySelfPhoneActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.tvHeadHint = null;
    target.tvUserPhone = null;
    target.llLoginPassword = null;
    target.etVerifyCode = null;
    target.btVerifyGetVcode = null;
    target.llVerificationCode = null;
    target.btVerifyPhoneNextstep = null;
  }
}
