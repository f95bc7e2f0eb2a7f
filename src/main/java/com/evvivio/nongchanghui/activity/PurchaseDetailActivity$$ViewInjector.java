/*
 * Copies references to the views of PurchaseDetailActivity's layout into the activity's fields and
 * later clears them. inject asks the ButterKnife Finder to look up each resource id in the given
 * source, casts each found view to the type of the field it fills and assigns it on the target.
 * reset sets every field that inject filled back to null, so the activity holds no view references
 * afterwards.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.CircleImageView;

/**
 * Holds no state; both methods are static and act only on the activity passed in.
 */
public class PurchaseDetailActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, so one absent view stops injection
   * partway and leaves the later fields unset; the quoted field name only feeds that error
   * message. Each cast must match the view class declared in the layout, or a ClassCastException
   * follows.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.PurchaseDetailActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack'");
    target.rlServiceBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService'");
    target.ivService = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
    target.rlQuickService = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) view;
    // The avatar view in the layout must be the app's CircleImageView, not a plain ImageView, for
    // this cast to hold.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar'");
    target.ivUserAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_realname_icon, "field 'ivRealnameIcon'");
    target.ivRealnameIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_user, "field 'llUser'");
    target.llUser = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_company_icon, "field 'ivCompanyIcon'");
    target.ivCompanyIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo'");
    target.rlUserInfo = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rest_time, "field 'tvRestTime'");
    target.tvRestTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_rest_time, "field 'tvSaleRestTime'");
    target.tvSaleRestTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sale_detail_standard, "field 'tvSaleDetailStandard'");
    target.tvSaleDetailStandard = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_purchase_count, "field 'tvPurchaseCount'");
    target.tvPurchaseCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_location, "field 'tvDetailLocation'");
    target.tvDetailLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_detail_add, "field 'tvDetailAdd'");
    target.tvDetailAdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.bt_talk, "field 'btTalk'");
    target.btTalk = (Button) view;
    view = finder.findRequiredView(source, R.id.bt_go_offer, "field 'btGoOffer'");
    target.btGoOffer = (Button) view;
    // Despite the rl prefix, this container is cast to LinearLayout; the activity adds image views
    // to it with LinearLayout.LayoutParams.
    view = finder.findRequiredView(source, R.id.rl_purchase_detail, "field 'rlPurchaseDetail'");
    target.rlPurchaseDetail = (LinearLayout) view;
    // The over view is kept as a plain View with no cast, since the activity only toggles its
    // visibility.
    view = finder.findRequiredView(source, R.id.over, "field 'over'");
    target.over = view;
  }

  /**
   * Must cover the same fields inject sets; a field added to inject and left out here would keep a
   * stale view reference.
   */
  public static void reset(com.evvivio.nongchanghui.activity.PurchaseDetailActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivRealnameIcon = null;
    target.llUser = null;
    target.tvCompanyName = null;
    target.ivCompanyIcon = null;
    target.rlUserInfo = null;
    target.tvProductName = null;
    target.tvRestTime = null;
    target.tvSaleRestTime = null;
    target.tvSaleDetailStandard = null;
    target.tvPurchaseCount = null;
    target.tvUnit = null;
    target.tvDetailLocation = null;
    target.tvDetailAdd = null;
    target.btTalk = null;
    target.btGoOffer = null;
    target.rlPurchaseDetail = null;
    target.over = null;
  }
}
