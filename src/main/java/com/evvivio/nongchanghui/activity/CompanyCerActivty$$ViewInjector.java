/*
 * Binds CompanyCerActivty's view fields to the views with matching ids in source and attaches
 * click listeners that call back into the activity; reset clears those fields again. Each lookup
 * uses findRequiredView, whose description string names the field or method so a missing view can
 * be reported. The title label gets only a field, tv_right_text routes clicks to rePublish, the
 * four images route to onClick(View) with the clicked view, and rl_back routes to the no-argument
 * onClick.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class CompanyCerActivty$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompanyCerActivty target, Object source) {
    // Reused for each lookup; every cast below assumes the view at that id has the matching widget
    // type.
    View view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'rePublish'");
    target.tvRightText = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.rePublish();
        }
      });
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onClick'");
    target.iv2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onClick'");
    target.iv3 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Layouts with no click handler are cast straight from the lookup without going through view.
    target.llBottom = (LinearLayout) finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
    target.idcard = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne' and method 'onClick'");
    target.ivOne = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.llOne = (LinearLayout) finder.findRequiredView(source, R.id.ll_one, "field 'llOne'");
    target.llThree = (LinearLayout) finder.findRequiredView(source, R.id.ll_three, "field 'llThree'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (ImageView) view;
    // rl_back is looked up only to attach its listener; no field receives it, which is why reset
    // leaves it out.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // Calls the overload without a parameter, which just finishes the activity.
          target.onClick();
        }
      });
  }

  /**
   * Nulls each bound field so the views can be released; listeners attached in inject are not
   * removed here.
   */
  public static void reset(CompanyCerActivty target) {
    target.centerTittle = null;
    target.tvRightText = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.llBottom = null;
    target.name = null;
    target.idcard = null;
    target.ivOne = null;
    target.llOne = null;
    target.llThree = null;
    target.status = null;
  }
}
