/*
 * Binds the password-reset screen's views to its fields and unbinds them. inject looks up each
 * view by id in the given source through the finder and casts it into the matching field of the
 * target activity. reset sets the same eighteen fields back to null, undoing inject.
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

public class SafeVerifyPhoneActivity$$ViewInjector {
  /**
   * Every lookup is required: the quoted field description is what ButterKnife reports when no
   * view with that id exists in source. Each cast fails with ClassCastException if the view has
   * another type. A failure partway through leaves the later fields unset.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.SafeVerifyPhoneActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tv_safe_head_hint, "field 'tvSafeHeadHint'");
    target.tvSafeHeadHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_safe_user_phone, "field 'tvSafeUserPhone'");
    target.tvSafeUserPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_safe_verify_code, "field 'etSafeVerifyCode'");
    target.etSafeVerifyCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_safe_verify_get_vcode, "field 'btSafeVerifyGetVcode'");
    target.btSafeVerifyGetVcode = (Button) view;
    // The cast requires the view with this id to be a RelativeLayout, matching the type this field
    // is declared with in the activity.
    view = finder.findRequiredView(source, R.id.ll_verification_code, "field 'llVerificationCode'");
    target.llVerificationCode = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_safe_password, "field 'etSafePassword'");
    target.etSafePassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_safe_verify_see_password, "field 'ivSafeVerifySeePassword'");
    // SwitchSeePassword is a project view class, so the layout must declare this id with that
    // class or the cast fails.
    target.ivSafeVerifySeePassword = (SwitchSeePassword) view;
    view = finder.findRequiredView(source, R.id.et_safe_again_password, "field 'etSafeAgainPassword'");
    target.etSafeAgainPassword = (EditText) view;
    view = finder.findRequiredView(source, R.id.bt_safe_verify_submit, "field 'btSafeVerifySubmit'");
    target.btSafeVerifySubmit = (Button) view;
  }

  /**
   * Clears every reference inject set, so the activity stops holding the views; listeners set on
   * the views are left as they were.
   */
  public static void reset(com.evvivio.nongchanghui.activity.SafeVerifyPhoneActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.tvSafeHeadHint = null;
    target.tvSafeUserPhone = null;
    target.tvUserPhone = null;
    target.etSafeVerifyCode = null;
    target.btSafeVerifyGetVcode = null;
    target.llVerificationCode = null;
    target.etSafePassword = null;
    target.ivSafeVerifySeePassword = null;
    target.etSafeAgainPassword = null;
    target.btSafeVerifySubmit = null;
  }
}
