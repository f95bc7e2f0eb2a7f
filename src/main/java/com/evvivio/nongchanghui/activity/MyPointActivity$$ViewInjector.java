/*
 * Binds MyPointActivity's title, point count, list and rotating view to its fields, and wires the
 * desc and rl_back views to the activity's onClick() and back(). Those two views are looked up
 * only to attach listeners, so reset clears just the four fields and leaves the listeners on the
 * views.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;

public class MyPointActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyPointActivity target, Object source) {
    View view;
    // The title view under center_tittle goes into the field named textView.
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.currentPoint, "field 'currentPoint'");
    target.currentPoint = (TextView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.rotationView, "field 'rotationView'");
    target.rotationView = view;
    view = finder.findRequiredView(source, R.id.desc, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          // The clicked view p0 is dropped, since the activity's handlers take no argument.
          target.onClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'back'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  public static void reset(MyPointActivity target) {
    target.textView = null;
    target.currentPoint = null;
    target.listView = null;
    target.rotationView = null;
  }
}
