/*
 * Binds the twelve view fields of the personal-data screen to their layout views by id, and clears
 * them again. inject looks up each id in source through the finder, casts the view to the field's
 * declared type and stores it on target. reset sets the same twelve fields back to null so the
 * target stops holding those views.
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
import com.evvivio.nongchanghui.view.SwitchImageView;

public class PersonalDataActivity$$ViewInjector {
  /**
   * Each lookup is the required kind, so an id absent from source stops injection with an error
   * naming the field in the quoted text. A view of another class fails at the cast that follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.PersonalDataActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'");
    target.rlLocation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bt_next_step, "field 'btNextStep'");
    target.btNextStep = (Button) view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) view;
    // The ib_cherk view must be a SwitchImageView in the layout, since the cast here expects that
    // class.
    view = finder.findRequiredView(source, R.id.ib_cherk, "field 'ibCherk'");
    target.ibCherk = (SwitchImageView) view;
    view = finder.findRequiredView(source, R.id.tvLocation, "field 'tvLocation'");
    target.tvLocation = (TextView) view;
  }

  /**
   * Only the fields are cleared; the views themselves are untouched, so listeners the activity set
   * on them stay attached.
   */
  public static void reset(com.evvivio.nongchanghui.activity.PersonalDataActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.etName = null;
    target.etCompanyName = null;
    target.rlLocation = null;
    target.btNextStep = null;
    target.rlBack = null;
    target.ibCherk = null;
    target.tvLocation = null;
  }
}
