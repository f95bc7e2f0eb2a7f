/*
 * Finds each widget that PurchaseOrderDetailActivity needs in a given view source, stores it in
 * the matching activity field, and points three clickable views at the activity's click method.
 * The activity calls inject once its layout is set, and every field holds a view from then on.
 * reset clears those same fields so the activity stops holding references to the view tree. Each
 * lookup goes through the Finder, so the same code can pull views from an activity or from any
 * other source the Finder understands.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class PurchaseOrderDetailActivity$$ViewInjector {
  /**
   * Does the lookups one after another in a single shared local. Each findRequiredView call fails
   * if the id is absent, and the quoted text names the field or method that needed the view, so
   * the error message points to the binding that broke. Each result is cast to the field's
   * declared type, so a layout that uses a different widget class under the same id fails here
   * with a ClassCastException rather than later.
   */
  public static void inject(ButterKnife.Finder finder, final PurchaseOrderDetailActivity target, Object source) {
    View view;
    // The describing string is used only for the error message when the view is missing; it has no
    // effect on the result.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack' and method 'click'");
    target.rlServiceBack = (RelativeLayout) view;
    // The listener captures target, which is final so the anonymous class can use it. Every tap
    // goes to the one click(View) method, which must tell the views apart by their id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStatusDesc, "field 'tvStatusDesc'");
    target.tvStatusDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvName1, "field 'tvName1'");
    target.tvName1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivCompany, "field 'ivCompany'");
    target.ivCompany = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (TextView) view;
    // ivIcon1 is both stored and made clickable, as its description string says, so it gets a
    // field assignment and a listener.
    view = finder.findRequiredView(source, R.id.ivIcon1, "field 'ivIcon1' and method 'click'");
    target.ivIcon1 = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvName2, "field 'tvName2'");
    target.tvName2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivRealName, "field 'ivRealName'");
    target.ivRealName = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ivBig, "field 'ivBig'");
    target.ivBig = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvName3, "field 'tvName3'");
    target.tvName3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivTax1, "field 'ivTax1'");
    target.ivTax1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
    target.tvWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvPriceWeight, "field 'tvPriceWeight'");
    target.tvPriceWeight = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivTax2, "field 'ivTax2'");
    target.ivTax2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvSourceAddr, "field 'tvSourceAddr'");
    target.tvSourceAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTime2, "field 'tvTime2'");
    target.tvTime2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.ivIcon2, "field 'ivIcon2'");
    target.ivIcon2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvName4, "field 'tvName4'");
    target.tvName4 = (TextView) view;
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvNo, "field 'tvNo'");
    target.tvNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) view;
    // ll_no is kept as a plain View with no cast, because the activity declares that field as View
    // and only changes its visibility.
    view = finder.findRequiredView(source, R.id.ll_no, "field 'll_no'");
    target.ll_no = view;
    view = finder.findRequiredView(source, R.id.ll_position_content, "field 'll_position_content'");
    target.ll_position_content = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail'");
    target.ll_detail = (LinearLayout) view;
    // ll_call is only bound to a method, so it is looked up and wired to click but stored in no
    // field.
    view = finder.findRequiredView(source, R.id.ll_call, "method 'click'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Sets to null every field that inject assigned, in the same grouping. The click listeners stay
   * attached to their views, and the ll_call view was never stored in a field, so nothing here
   * refers to it.
   */
  public static void reset(PurchaseOrderDetailActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.head = null;
    target.tvStatus = null;
    target.tvStatusDesc = null;
    target.tvPrice = null;
    target.status = null;
    target.tvName1 = null;
    target.ivCompany = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.ivIcon1 = null;
    target.tvName2 = null;
    target.ivRealName = null;
    target.ivBig = null;
    target.tvName3 = null;
    target.tvTotalPrice = null;
    target.ivTax1 = null;
    target.tvWeight = null;
    target.tvPriceWeight = null;
    target.ivTax2 = null;
    target.tvSourceAddr = null;
    target.tvTime2 = null;
    target.ivIcon2 = null;
    target.tvName4 = null;
    target.bottom = null;
    target.tvNo = null;
    target.tvTime = null;
    target.ll_no = null;
    target.ll_position_content = null;
    target.tv_content = null;
    target.ll_detail = null;
  }
}
