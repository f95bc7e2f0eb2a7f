/*
 * Binds the eleven view fields of PostOfferSuccessActivity to views in its layout, and clears them
 * again, in the form ButterKnife's injector classes take. ButterKnife.inject calls inject once the
 * layout is set. inject looks each view up by id on the given source and casts it to the field's
 * type. reset sets the same fields back to null, so the activity no longer holds those views.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class PostOfferSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.PostOfferSuccessActivity target, Object source) {
    View view;
      // findRequiredView fails with an error naming the field when the id is absent from the
      // source, so every one of these views must exist in the layout.
      view = finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\'");
      // The cast assumes the layout declares this id with a matching widget type; a different type
      // throws ClassCastException here.
      target.ivBack = (ImageView) view;
      view = finder.findRequiredView(source, R.id.tv_back_left, "field \'tvBackLeft\'");
      target.tvBackLeft = (TextView) view;
      view = finder.findRequiredView(source, R.id.rl_service_back, "field \'rlServiceBack\'");
      target.rlServiceBack = (RelativeLayout) view;
      view = finder.findRequiredView(source, R.id.center_tittle, "field \'centerTittle\'");
      target.centerTittle = (TextView) view;
      view = finder.findRequiredView(source, R.id.tv_right_text, "field \'tvRightText\'");
      target.tvRightText = (TextView) view;
      view = finder.findRequiredView(source, R.id.iv_service, "field \'ivService\'");
      target.ivService = (ImageView) view;
      view = finder.findRequiredView(source, R.id.rl_quick_service, "field \'rlQuickService\'");
      target.rlQuickService = (RelativeLayout) view;
      view = finder.findRequiredView(source, R.id.rl_background, "field \'rlBackground\'");
      target.rlBackground = (RelativeLayout) view;
      view = finder.findRequiredView(source, R.id.head, "field \'head\'");
      target.head = (LinearLayout) view;
      view = finder.findRequiredView(source, R.id.bt_go_purchase_hall, "field \'btGoPurchaseHall\'");
      target.btGoPurchaseHall = (Button) view;
      view = finder.findRequiredView(source, R.id.bt_see_offer, "field \'btSeeOffer\'");
      target.btSeeOffer = (Button) view;
  }

  public static void reset(com.evvivio.nongchanghui.activity.PostOfferSuccessActivity target) {
    // Clears exactly the fields set in inject, so a field added there needs a matching line here.
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.head = null;
    target.btGoPurchaseHall = null;
    target.btSeeOffer = null;
  }
}
