/*
 * Binds CountSafeActivity's fifteen view fields and the click handler for the rl_cer row to views
 * found in the given source, and reset clears the fields again. Every lookup is required, so a
 * layout missing any of these ids makes inject fail at that point.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class CountSafeActivity$$ViewInjector {
    /**
     * target is final because the click listener below captures it.
     */
    public static void inject(ButterKnife.Finder finder, final CountSafeActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
        target.tvBackLeft = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
        target.rlBack = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
        target.centerTittle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
        target.rlBackground = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache'");
        target.rlClearCache = (RelativeLayout)view;
        // One lookup feeds two fields: tvCompanyName and tv_company_name both end up referring to
        // the same TextView, which is why the description names both.
        view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and field 'tv_company_name'");
        target.tvCompanyName = (TextView)view;
        target.tv_company_name = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
        target.tvUserPhone = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_change_phone, "field 'rlChangePhone'");
        target.rlChangePhone = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.rl_change_password, "field 'rlChangePassword'");
        target.rlChangePassword = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.ivNameRight, "field 'ivNameRight'");
        target.ivNameRight = (ImageView)view;
        view = finder.findRequiredView(source, R.id.ivCompanyRight, "field 'ivCompanyRight'");
        target.ivCompanyRight = (ImageView)view;
        // rl_cer gets no field; it is looked up only to attach a listener that forwards each
        // click, with the clicked view, to target.click.
        view = finder.findRequiredView(source, R.id.rl_cer, "method 'click'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Nulls the fifteen fields set by inject; the listener on rl_cer stays attached to that view
     * and still refers to target.
     */
    public static void reset(CountSafeActivity target) {
        target.ivBack = null;
        target.tvBackLeft = null;
        target.rlBack = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.rlBackground = null;
        target.tvUserName = null;
        target.rlClearCache = null;
        target.tvCompanyName = null;
        target.tv_company_name = null;
        target.tvUserPhone = null;
        target.rlChangePhone = null;
        target.rlChangePassword = null;
        target.ivNameRight = null;
        target.ivCompanyRight = null;
    }
}
