/*
 * Binds ChooseProductActivity's six annotated fields. It finds each id in source through the
 * ButterKnife Finder and casts it to the field's widget type; reset clears the same six fields.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class ChooseProductActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChooseProductActivity target, Object source) {
    View view;
    // Field names differ from the ids here: rlBack comes from rl_service_back and rlBackground
    // from rl_quick_service. That is why ChooseProductActivity.onClick switches on those two ids.
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_choose, "field 'tv_choose'");
    target.tv_choose = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.gv_product_choose, "field 'gvProductChoose'");
    target.gvProductChoose = (GridView) view;
    view = finder.findRequiredView(source, R.id.bt_done, "field 'btDone'");
    target.btDone = (Button) view;
  }

  public static void reset(ChooseProductActivity target) {
    target.rlBack = null;
    target.centerTittle = null;
    target.tv_choose = null;
    target.rlBackground = null;
    target.gvProductChoose = null;
    target.btDone = null;
  }
}
