/*
 * Binds the twelve views of one quote row to the fields of PurchaseActivity.ViewHolder, whose
 * constructor calls inject with the freshly inflated row as source; reset nulls the same twelve
 * fields. No listeners are attached here, because the adapter sets the button listeners itself
 * each time it binds a row.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.CircleImageView;

public class PurchaseActivity$ViewHolder$$ViewInjector {
  /**
   * source is the row view, so each id is searched inside that row only; a missing id fails
   * through findRequiredView when the holder is constructed.
   */
  public static void inject(ButterKnife.Finder finder, PurchaseActivity.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_avator, "field 'ivUserAvator'");
    target.ivUserAvator = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_realname_icon, "field 'ivRealnameIcon'");
    target.ivRealnameIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_company_icon, "field 'ivCompanyIcon'");
    target.ivCompanyIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tax_icon, "field 'iv_tax_icon'");
    target.iv_tax_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.llAddress = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.go_baojia, "field 'goBaojia'");
    target.goBaojia = (Button) view;
    view = finder.findRequiredView(source, R.id.go_purchase, "field 'goPurchase'");
    target.goPurchase = (Button) view;
    // Each cast must match the widget type in the row layout; a mismatch throws ClassCastException
    // at bind time rather than at compile time.
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_unit1, "field 'tvUnit1'");
    target.tvUnit1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
  }

  /**
   * The row view itself is left untouched; only the references held by the holder are cleared.
   */
  public static void reset(PurchaseActivity.ViewHolder target) {
    target.ivUserAvator = null;
    target.tvUserName = null;
    target.ivRealnameIcon = null;
    target.tvCompanyName = null;
    target.ivCompanyIcon = null;
    target.iv_tax_icon = null;
    target.llAddress = null;
    target.goBaojia = null;
    target.goPurchase = null;
    target.tvPrice = null;
    target.tvUnit1 = null;
    target.tvCount = null;
  }
}
