/*
 * Binds the views of VerifyNewPhoneActivity's layout to its fields, and releases them again.
 * inject looks up sixteen ids in the given source through the ButterKnife finder and casts each
 * view into the matching field of the target. reset sets the same sixteen fields back to null. The
 * activity calls ButterKnife.inject(this) right after setContentView, so every id must already
 * exist in the inflated layout.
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

public class VerifyNewPhoneActivity$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView. A missing id stops injection with a failure that
   * carries the quoted field description, and a view of another class fails at the cast. Fields
   * assigned before that point stay set.
   */
  public static void inject(ButterKnife.Finder finder, final VerifyNewPhoneActivity target, Object source) {
    // Reused for each lookup; only the cast value is kept in the target.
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
    view = finder.findRequiredView(source, R.id.tv_new_head_hint, "field 'tvNewHeadHint'");
    target.tvNewHeadHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_verify_phone, "field 'etVerifyPhone'");
    target.etVerifyPhone = (EditText) view;
    // Despite its prefix, this id is cast to RelativeLayout, so the layout must declare it as one.
    view = finder.findRequiredView(source, R.id.ll_login_password, "field 'llLoginPassword'");
    target.llLoginPassword = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_new_verify_code, "field 'etNewVerifyCode'");
    target.etNewVerifyCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_new_verify_get_vcode, "field 'btNewVerifyGetVcode'");
    target.btNewVerifyGetVcode = (Button) view;
    view = finder.findRequiredView(source, R.id.ll_verification_code, "field 'llVerificationCode'");
    target.llVerificationCode = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bt_verify_phone_done, "field 'btVerifyPhoneDone'");
    target.btVerifyPhoneDone = (Button) view;
  }

  /**
   * Clears every field that inject set, in the same order, so the target holds no view references
   * after teardown. A later inject fills them again.
   */
  public static void reset(VerifyNewPhoneActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.tvNewHeadHint = null;
    target.etVerifyPhone = null;
    target.llLoginPassword = null;
    target.tvUserPhone = null;
    target.etNewVerifyCode = null;
    target.btNewVerifyGetVcode = null;
    target.llVerificationCode = null;
    target.btVerifyPhoneDone = null;
  }
}
