/*
 * Connects ChooseProduct2Activity's seven annotated view fields to its content layout. inject
 * looks up each id in source through the ButterKnife Finder and casts the view to the field's
 * widget type. reset sets the same seven fields back to null.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class ChooseProduct2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseProduct2Activity target, Object source) {
    View view;
    // findRequiredView throws when the id is not found in source, and its message names the quoted
    // field. So a layout that lacks one of these ids fails here at inject time rather than with a
    // later null; a view of another type fails the cast with ClassCastException.
    view = finder.findRequiredView(source, R.id.gv_type2, "field 'gvType2'");
    target.gvType2 = (GridView) view;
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
  }

  public static void reset(ChooseProduct2Activity target) {
    target.gvType2 = null;
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
  }
}
