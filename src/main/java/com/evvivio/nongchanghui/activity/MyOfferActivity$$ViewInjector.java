/*
 * Copies the views of MyOfferActivity's layout into its fields and later clears them. inject asks
 * the ButterKnife finder for the required view under each resource id in the source and casts it
 * to the field's type, filling all thirteen fields in order. reset sets the same thirteen fields
 * back to null, so the activity holds none of these views until inject runs again.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class MyOfferActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyOfferActivity target, Object source) {
    View view;
    // The quoted text names the field the lookup is for, so a failed lookup can say which one.
    // Each cast assumes the layout puts a view of that type under the id.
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
    view = finder.findRequiredView(source, R.id.tv_purchasing, "field 'tvPurchasing'");
    target.tvPurchasing = (TextView) view;
    // The two underline views are stored as plain View, so they need no cast.
    view = finder.findRequiredView(source, R.id.v_offering_line, "field 'vOfferingLine'");
    target.vOfferingLine = view;
    view = finder.findRequiredView(source, R.id.rl_offering, "field 'rlOffering'");
    target.rlOffering = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_purchased, "field 'tvPurchased'");
    target.tvPurchased = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_offered_line, "field 'vOfferedLine'");
    target.vOfferedLine = view;
    view = finder.findRequiredView(source, R.id.rl_offered, "field 'rlOffered'");
    target.rlOffered = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.fl_offer, "field 'flOffer'");
    target.flOffer = (FrameLayout) view;
  }

  public static void reset(MyOfferActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.tvPurchasing = null;
    target.vOfferingLine = null;
    target.rlOffering = null;
    target.tvPurchased = null;
    target.vOfferedLine = null;
    target.rlOffered = null;
    target.flOffer = null;
  }
}
