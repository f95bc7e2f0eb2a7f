/*
 * Binds the supply hall screen's views to the activity's fields and clears them again. inject
 * looks up each view by resource id through the finder, casts it to the field's type and assigns
 * it to the target; reset nulls the same seventeen fields. inject must run after the layout
 * holding these ids has been set on the source, because every id is requested as a required view.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;

public class SupplyHallActivity$$ViewInjector {
    public SupplyHallActivity$$ViewInjector() {
    }

    /**
     * Each lookup passes a description naming the target field, which the finder uses in its error
     * if the id is missing. The cast fixes the widget type, so an id that belongs to a different
     * widget class fails here with a ClassCastException.
     */
    public static void inject(ButterKnife.Finder finder, SupplyHallActivity target, Object source) {
        View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (ImageView)view;
        view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
        target.tvBackLeft = (TextView)view;
        view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack'");
        target.rlServiceBack = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
        target.centerTittle = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService'");
        target.ivService = (ImageView)view;
        view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
        target.rlQuickService = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
        target.rlBackground = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.ll_all_category, "field 'llAllCategory'");
        target.llAllCategory = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
        target.llLocation = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.lv_supply_hall, "field 'lvSupplyHall'");
        target.lvSupplyHall = (PullToRefreshListView)view;
        view = finder.findRequiredView(source, R.id.iv_category, "field 'ivCategory'");
        target.ivCategory = (ImageView)view;
        view = finder.findRequiredView(source, R.id.iv_location, "field 'iv_location'");
        target.iv_location = (ImageView)view;
        view = finder.findRequiredView(source, R.id.iv_categoryName, "field 'ivCategoryName'");
        target.ivCategoryName = (TextView)view;
        view = finder.findRequiredView(source, R.id.iv_locationName, "field 'iv_locationName'");
        target.iv_locationName = (TextView)view;
        // loading and top are kept as plain View, so no cast is applied and any widget type with
        // these ids is accepted.
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = view;
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = view;
    }

    /**
     * Drops every reference set by inject so the activity no longer holds its views; after this
     * the fields are null and must not be used until inject runs again.
     */
    public static void reset(SupplyHallActivity target) {
        target.ivBack = null;
        target.tvBackLeft = null;
        target.rlServiceBack = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.ivService = null;
        target.rlQuickService = null;
        target.rlBackground = null;
        target.llAllCategory = null;
        target.llLocation = null;
        target.lvSupplyHall = null;
        target.ivCategory = null;
        target.iv_location = null;
        target.ivCategoryName = null;
        target.iv_locationName = null;
        target.loading = null;
        target.top = null;
    }
}
