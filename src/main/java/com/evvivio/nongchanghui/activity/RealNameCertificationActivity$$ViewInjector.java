/*
 * Binds each view field of RealNameCertificationActivity to the view with the matching id found in
 * source, and clears those same fields again. inject is what ButterKnife.inject(this) in the
 * activity reaches, so it has to run after setContentView has attached the layout, and reset
 * undoes it. Both methods cover the same eighteen fields, so a field added to one must also be
 * added to the other.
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

public class RealNameCertificationActivity$$ViewInjector {
    /**
     * Each lookup goes through finder.findRequiredView, which fails when the id is absent from
     * source and puts the quoted field description into its message. A missing view therefore
     * surfaces at inject time rather than as a later null. The single local view is reused for
     * every lookup and then cast to the field's declared type, so a layout element of a different
     * type makes that cast throw. The order follows the field declarations and has no effect on
     * the result.
     */
    public static void inject(ButterKnife.Finder finder, final RealNameCertificationActivity target, Object source) {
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
        view = finder.findRequiredView(source, R.id.iv_add_id_pic1, "field 'ivAddIdPic1'");
        target.ivAddIdPic1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_example1, "field 'ivExample1'");
        target.ivExample1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_example1, "field 'tvExample1'");
        target.tvExample1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_add_id_pic2, "field 'ivAddIdPic2'");
        target.ivAddIdPic2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_example2, "field 'ivExample2'");
        target.ivExample2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_example2, "field 'tvExample2'");
        target.tvExample2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_add_id_pic3, "field 'ivAddIdPic3'");
        target.ivAddIdPic3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_example3, "field 'ivExample3'");
        target.ivExample3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_example3, "field 'tvExample3'");
        target.tvExample3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.bt_certification_immediately, "field 'btCertificationImmediately'");
        target.btCertificationImmediately = (Button) view;
        view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
        target.etRealName = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_your_id, "field 'etYourId'");
        target.etYourId = (EditText) view;
    }

    /**
     * Sets every field that inject assigned back to null, so the activity no longer holds the
     * views. After this, any listener or callback that still reads these fields sees null.
     */
    public static void reset(RealNameCertificationActivity target) {
        target.ivBack = null;
        target.tvBackLeft = null;
        target.rlBack = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.rlBackground = null;
        target.ivAddIdPic1 = null;
        target.ivExample1 = null;
        target.tvExample1 = null;
        target.ivAddIdPic2 = null;
        target.ivExample2 = null;
        target.tvExample2 = null;
        target.ivAddIdPic3 = null;
        target.ivExample3 = null;
        target.tvExample3 = null;
        target.btCertificationImmediately = null;
        target.etRealName = null;
        target.etYourId = null;
    }
}
