/*
 * Binds the certification detail screen's views into the activity's fields and connects their
 * clicks to the activity's methods; reset clears those fields again. inject looks up each id in
 * source through the finder and casts it to the field's widget type. For clickable views it also
 * installs an anonymous listener that forwards to the target. reset nulls the same nine fields and
 * leaves the listeners on the views.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class CertificationDetailActivty$$ViewInjector {
  /**
   * Every id goes through findRequiredView, so the layout must contain all of them or injection
   * fails. The quoted text names the field or method that the lookup serves.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.CertificationDetailActivty target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'rePublish'");
    target.tvRightText = (TextView) view;
    // A tap on the re-certify text calls rePublish, which takes no view argument.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.rePublish();
        }
      });
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = (ImageView) view;
    // iv1, iv2 and iv3 all forward to onClick(View) with the clicked view, so the target can
    // switch on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onClick'");
    target.iv2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onClick'");
    target.iv3 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcard'");
    target.idcard = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (ImageView) view;
    // rl_back has no field. It only gets a listener, and that listener calls the no-argument
    // onClick overload, not the one-argument overload the images use.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Nulls each field set in inject. rl_back is absent here because it was never stored.
   */
  public static void reset(com.evvivio.nongchanghui.activity.CertificationDetailActivty target) {
    target.centerTittle = null;
    target.tvRightText = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.llBottom = null;
    target.name = null;
    target.idcard = null;
    target.status = null;
  }
}
