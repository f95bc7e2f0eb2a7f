/*
 * Binds the register screen's views to the package-visible fields of RegisterActivity and later
 * clears them. inject looks up each of the 19 view IDs in the given source through the ButterKnife
 * finder, casts each result to its field's declared type and stores it on the target. reset sets
 * the same 19 fields back to null. RegisterActivity.onCreate reaches inject through
 * ButterKnife.inject after setContentView, so the layout is already inflated when the lookups run.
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

public class RegisterActivity$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, so an ID missing from the source layout stops injection
     * with an exception whose message quotes the description string, such as "field 'etPhone'". A
     * view of the wrong class fails at its cast instead. Views are searched in source and assigned
     * to target.
     */
    public static void inject(ButterKnife.Finder finder, final RegisterActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
        target.tvBackLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
        target.centerTittle = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone'");
        target.llPhone = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.v_phone, "field 'vPhone'");
        target.vPhone = (View) view;
        view = finder.findRequiredView(source, R.id.et_verification_code, "field 'etVerificationCode'");
        target.etVerificationCode = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_verification_code, "field 'llVerificationCode'");
        target.llVerificationCode = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.bt_get_vcode, "field 'btGetVcode'");
        target.btGetVcode = (Button) view;
        view = finder.findRequiredView(source, R.id.et_login_password, "field 'etLoginPassword'");
        target.etLoginPassword = (EditText) view;
        view = finder.findRequiredView(source, R.id.ll_login_password, "field 'llLoginPassword'");
        target.llLoginPassword = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.v_password, "field 'vPassword'");
        target.vPassword = (View) view;
        view = finder.findRequiredView(source, R.id.bt_register1, "field 'btRegister1'");
        target.btRegister1 = (Button) view;
        view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
        target.tvAgree = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_server, "field 'tvServer'");
        target.tvServer = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
        target.rlBackground = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.iv_see_password, "field 'ivSeePassword'");
        // The layout's iv_see_password view must be a SwitchSeePassword for this cast to pass,
        // because RegisterActivity calls its switch methods to show or mask the password.
        target.ivSeePassword = (SwitchSeePassword) view;
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = (RelativeLayout) view;
    }

    /**
     * Nulling every field drops the activity's references to its views, so any use of one of these
     * fields after reset and before another inject throws a NullPointerException.
     */
    public static void reset(RegisterActivity target) {
        target.ivBack = null;
        target.tvBackLeft = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.etPhone = null;
        target.llPhone = null;
        target.vPhone = null;
        target.etVerificationCode = null;
        target.llVerificationCode = null;
        target.btGetVcode = null;
        target.etLoginPassword = null;
        target.llLoginPassword = null;
        target.vPassword = null;
        target.btRegister1 = null;
        target.tvAgree = null;
        target.tvServer = null;
        target.rlBackground = null;
        target.ivSeePassword = null;
        target.rlBack = null;
    }
}
