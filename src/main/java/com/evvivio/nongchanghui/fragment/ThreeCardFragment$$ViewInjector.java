/*
 * Binds ThreeCardFragment's views from a layout source. inject looks up the three picture
 * ImageViews and the certification button by id, stores the ImageViews in the target's fields, and
 * gives all four views a click listener that forwards to target.onClick. reset clears the three
 * stored references; the button is never stored, so there is nothing of it to clear.
 */
package com.evvivio.nongchanghui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class ThreeCardFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final ThreeCardFragment target, Object source) {
    View view;
    // findRequiredView requires the id to exist in source; the quoted text names the field and
    // method in the error ButterKnife raises when it does not.
    view = finder.findRequiredView(source, R.id.iv_add_pic1, "field 'ivAddPic1' and method 'onClick'");
    target.ivAddPic1 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_pic2, "field 'ivAddPic2' and method 'onClick'");
    target.ivAddPic2 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_pic3, "field 'ivAddPic3' and method 'onClick'");
    target.ivAddPic3 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Only a click listener is attached here; no field holds this button.
    view = finder.findRequiredView(source, R.id.bt_certification_immediately, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(ThreeCardFragment target) {
    target.ivAddPic1 = null;
    target.ivAddPic2 = null;
    target.ivAddPic3 = null;
  }
}
