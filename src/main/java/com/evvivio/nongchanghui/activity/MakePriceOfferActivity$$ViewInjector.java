/*
 * Binds the views of the price-offer edit screen to the activity's fields and clears them again.
 * inject looks up each required view by resource id in the given source through the finder and
 * casts it to the field's type. reset sets every one of those thirteen fields back to null. The
 * two lists must name the same fields, or reset leaves a bound view behind.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.SwitchPurchaseCount;

public class MakePriceOfferActivity$$ViewInjector {
    /**
     * Each lookup carries a description naming the target field, which the finder reports if that
     * required id is absent. Binding then stops at that view, so later fields stay unset.
     */
    public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.MakePriceOfferActivity target, Object source) {
        View view;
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
        view = finder.findRequiredView(source, R.id.et_offer_money, "field 'etOfferMoney'");
        target.etOfferMoney = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_supply_units, "field 'tvSupplyUnits'");
        target.tvSupplyUnits = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_all_tax, "field 'ivAllTax'");
        // This view is cast to the custom switch type, so the layout must declare that class at
        // iv_all_tax or the cast throws ClassCastException.
        target.ivAllTax = (SwitchPurchaseCount) view;
        view = finder.findRequiredView(source, R.id.et_offer_count, "field 'etOfferCount'");
        target.etOfferCount = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_offer_units, "field 'tvOfferUnits'");
        target.tvOfferUnits = (TextView) view;
        view = finder.findRequiredView(source, R.id.et_offer_add, "field 'etOfferAdd'");
        target.etOfferAdd = (EditText) view;
        view = finder.findRequiredView(source, R.id.bt_sure_post, "field 'btSurePost'");
        target.btSurePost = (Button) view;
    }

    /**
     * Drops every reference that inject set, so the activity no longer holds these views. gridView
     * is not cleared here because it is not bound by this class.
     */
    public static void reset(com.evvivio.nongchanghui.activity.MakePriceOfferActivity target) {
        target.ivBack = null;
        target.tvBackLeft = null;
        target.rlBack = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.rlBackground = null;
        target.etOfferMoney = null;
        target.tvSupplyUnits = null;
        target.ivAllTax = null;
        target.etOfferCount = null;
        target.tvOfferUnits = null;
        target.etOfferAdd = null;
        target.btSurePost = null;
    }
}
