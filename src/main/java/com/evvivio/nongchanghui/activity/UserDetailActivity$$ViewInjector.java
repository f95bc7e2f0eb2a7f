/*
 * Binds the views of a UserDetailActivity layout to the activity's fields and clears them again.
 * inject looks up each of 21 ids in the given source through the ButterKnife finder, casts each
 * result to its field's type and stores it on the target; reset sets the same fields back to null.
 * ButterKnife.inject(this) in the activity reaches this class, and it runs after setContentView,
 * so every id must already exist in the inflated layout.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.CircleImageView;

public class UserDetailActivity$$ViewInjector {
    /**
     * findRequiredView throws when an id is absent from source, and the quoted field description
     * goes into the message. A layout missing any of these views stops injection at that id, and
     * fields assigned before it keep their views. Each cast throws ClassCastException if the
     * layout holds another view type under that id.
     */
    public static void inject(ButterKnife.Finder finder, final UserDetailActivity target, Object source) {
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
        // The layout must hold a CircleImageView under cv_user_avatar, not a plain ImageView, or
        // this cast fails.
        view = finder.findRequiredView(source, R.id.cv_user_avatar, "field 'cvUserAvatar'");
        target.cvUserAvatar = (CircleImageView) view;
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_user_location, "field 'tvUserLocation'");
        target.tvUserLocation = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime'");
        target.tvRegisterTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_realname_icon, "field 'ivRealnameIcon'");
        target.ivRealnameIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.iv_company_icon, "field 'ivCompanyIcon'");
        target.ivCompanyIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_factory_more, "field 'tvFactoryMore'");
        target.tvFactoryMore = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_factory_name, "field 'tvFactoryName'");
        target.tvFactoryName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_factory_product, "field 'tvFactoryProduct'");
        target.tvFactoryProduct = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_product, "field 'tvProduct'");
        target.tvProduct = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_supply_more, "field 'tvSupplyMore'");
        target.tvSupplyMore = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_supply_product, "field 'tvSupplyProduct'");
        target.tvSupplyProduct = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_purchase, "field 'tvPurchase'");
        target.tvPurchase = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_purchase_product, "field 'tvPurchaseProduct'");
        target.tvPurchaseProduct = (TextView) view;
        // tvIdentification is the view the activity hides when the stored user has both
        // accreditations, so it must be bound before initData runs.
        view = finder.findRequiredView(source, R.id.tv_identification, "field 'tvIdentification'");
        target.tvIdentification = (TextView) view;
    }

    /**
     * Clears every reference that inject set, one field per view, so the target no longer holds
     * its views. Any code that reads these fields after reset meets null.
     */
    public static void reset(UserDetailActivity target) {
        target.ivBack = null;
        target.tvBackLeft = null;
        target.rlBack = null;
        target.centerTittle = null;
        target.tvRightText = null;
        target.rlBackground = null;
        target.cvUserAvatar = null;
        target.tvUserName = null;
        target.tvUserLocation = null;
        target.tvRegisterTime = null;
        target.ivRealnameIcon = null;
        target.ivCompanyIcon = null;
        target.tvFactoryMore = null;
        target.tvFactoryName = null;
        target.tvFactoryProduct = null;
        target.tvProduct = null;
        target.tvSupplyMore = null;
        target.tvSupplyProduct = null;
        target.tvPurchase = null;
        target.tvPurchaseProduct = null;
        target.tvIdentification = null;
    }
}
