/*
 * Binds MoreSupplyActivity's views by ID: inject looks up each required view in source, casts it
 * into the matching target field, and sets a listener on the back view that calls
 * target.onClick(). reset sets the three view fields back to null. Each lookup passes a
 * description naming the field or method, which appears in the error if the view is absent.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;

public class MoreSupplyActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.MoreSupplyActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
    target.rlQuickService = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.lv_supply_hall, "field 'lvSupplyHall'");
    target.lvSupplyHall = (PullToRefreshListView) view;
    // The back view is looked up only to attach the listener; no field holds it, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_service_back, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }
  public static void reset(com.evvivio.nongchanghui.activity.MoreSupplyActivity target) {
    target.centerTittle = null;
    target.rlQuickService = null;
    target.lvSupplyHall = null;
  }
}
