/*
 * Binds the nine view fields of CompanyCertificationActivity to views found in the given source,
 * and clears them again in reset. Every lookup is required, so inject has to run after the layout
 * holding these ids is in place.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.SwitchCardView;

public class CompanyCertificationActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CompanyCertificationActivity target, Object source) {
        View view;
        // findRequiredView fails with this description string when no view has that id, so a
        // layout missing any of these ids stops inject at that field; the string names the field
        // in that message.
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
        view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
        target.etRealName = (EditText)view;
        view = finder.findRequiredView(source, R.id.ib_card_click, "field 'ibCardClick'");
        target.ibCardClick = (SwitchCardView)view;
        view = finder.findRequiredView(source, R.id.fl_certification, "field 'flCertification'");
        target.flCertification = (FrameLayout)view;
    }

    /**
     * Sets each field that inject filled back to null; the views themselves are left as they are.
     */
    public static void reset(CompanyCertificationActivity target) {
        target.ivBack = null;
        target.tvBackLeft = null;
        target.rlBack = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.rlBackground = null;
        target.etRealName = null;
        target.ibCardClick = null;
        target.flCertification = null;
    }
}
