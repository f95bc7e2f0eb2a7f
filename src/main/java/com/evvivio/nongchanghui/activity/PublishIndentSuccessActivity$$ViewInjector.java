/*
 * Binds the views of PublishIndentSuccessActivity to its fields and clears them again. inject
 * looks up each layout id through ButterKnife's Finder and casts the result to the field's type.
 * reset nulls the same thirteen fields that inject assigns. inject has to run after the layout is
 * set, because every lookup is required.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class PublishIndentSuccessActivity$$ViewInjector {
  /**
   * source is the object the ids are searched in; for an activity this is the activity itself.
   * Each id and field pair stands alone, so the order of the lookups does not matter.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.PublishIndentSuccessActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name appears in that
    // error. A view of another type fails at the cast instead.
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
    view = finder.findRequiredView(source, R.id.iv_success, "field 'ivSuccess'");
    target.ivSuccess = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    target.tvSuccess = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_success1, "field 'tvSuccess1'");
    target.tvSuccess1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_continue_post_supply, "field 'btContinuePostSupply'");
    target.btContinuePostSupply = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_see_my_supply, "field 'btSeeMySupply'");
    target.btSeeMySupply = (Button) view;
  }

  /**
   * Drops every view reference that inject set, so the views can be released. Any field access
   * after this needs inject to run again first.
   */
  public static void reset(com.evvivio.nongchanghui.activity.PublishIndentSuccessActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.ivSuccess = null;
    target.tvSuccess = null;
    target.tvSuccess1 = null;
    target.btContinuePostSupply = null;
    target.btSeeMySupply = null;
  }
}
