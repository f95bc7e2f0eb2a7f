/*
 * Looks up each PurchaseActivity view by id in the given source, casts it and stores it in the
 * matching field, and routes taps on the done button to the activity's onClick; reset drops those
 * field references again.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;

public class PurchaseActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails when
   * inject runs instead of leaving a null field; the quoted text names the field for that failure
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final PurchaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_supply_hall, "field 'lvSupplyHall'");
    target.lvSupplyHall = (PullToRefreshListView) view;
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack'");
    target.rlServiceBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
    target.rlQuickService = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.bt_done, "field 'bt_done' and method 'onClick'");
    target.bt_done = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.onClick();
        }
      });
  }

  /**
   * Only the fields are nulled; the click listener set on the done button stays attached to that
   * view.
   */
  public static void reset(PurchaseActivity target) {
    target.lvSupplyHall = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.rlQuickService = null;
    target.bt_done = null;
  }
}
