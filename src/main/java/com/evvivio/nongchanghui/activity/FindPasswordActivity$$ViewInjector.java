/*
 * Binds the views of FindPasswordActivity's layout to the activity's fields and clears those
 * fields again. inject looks up each id with findRequiredView on the given source and casts the
 * result to the field's type. reset sets the same fourteen fields to null. The activity calls
 * ButterKnife.inject right after setContentView, so every id must already be in the view tree.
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

public class FindPasswordActivity$$ViewInjector {
  /**
   * Each lookup is required: ButterKnife's finder throws when the id is absent from source, and
   * the quoted string names the field in that error, so a layout lacking any of these ids fails at
   * injection rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.FindPasswordActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.et_find_phone, "field 'etFindPhone'");
    target.etFindPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
    target.llPhone = (LinearLayout) view;
    // vPhone and vCode are declared as plain View, so no cast is applied.
    view = finder.findRequiredView(source, R.id.v_phone, "field 'vPhone'");
    target.vPhone = view;
    view = finder.findRequiredView(source, R.id.et_find_verification_code, "field 'etFindVerificationCode'");
    target.etFindVerificationCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_verification_code, "field 'llVerificationCode'");
    target.llVerificationCode = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.bt_find_vcode, "field 'btFindVcode'");
    target.btFindVcode = (Button) view;
    view = finder.findRequiredView(source, R.id.v_code, "field 'vCode'");
    target.vCode = view;
    view = finder.findRequiredView(source, R.id.bt_find_nextstep, "field 'btFindNextstep'");
    target.btFindNextstep = (Button) view;
  }

  /**
   * Drops every view reference held by the activity; after this, any access to these fields
   * through the target throws NullPointerException until inject runs again.
   */
  public static void reset(com.evvivio.nongchanghui.activity.FindPasswordActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.etFindPhone = null;
    target.llPhone = null;
    target.vPhone = null;
    target.etFindVerificationCode = null;
    target.llVerificationCode = null;
    target.btFindVcode = null;
    target.vCode = null;
    target.btFindNextstep = null;
  }
}
