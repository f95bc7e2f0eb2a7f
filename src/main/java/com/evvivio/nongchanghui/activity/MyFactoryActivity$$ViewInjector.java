/*
 * Binds MyFactoryActivity's view fields and click handlers to the views of an inflated layout.
 * inject looks up each id through the ButterKnife Finder on source, casts the result to the
 * field's declared type and stores it on target. For the clickable ids it also attaches a listener
 * that forwards every click to target.onClick, where a single switch on the view id decides what
 * happens. reset drops the stored field references again. inject must run after the layout is set,
 * because every lookup is required.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.view.NonScrollGridView;

public class MyFactoryActivity$$ViewInjector {
  /**
   * Each lookup reuses the local view variable. For a clickable view, the listener is attached
   * right after the field is assigned and before view moves on to the next id. target is final so
   * the anonymous listeners can capture it, and they keep calling this same activity instance.
   */
  public static void inject(ButterKnife.Finder finder, final MyFactoryActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not present under source, and the quoted text names
    // the field (and method, if any) in that error. A layout missing any of these ids therefore
    // stops inject at that point.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // The cast throws ClassCastException if the layout declares a different view type for this id,
    // so the layout and the field type must change together.
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = (TextView) view;
    // Where the description also names method 'onClick', the view both fills a field and gets a
    // forwarding click listener. Entries naming only a field get no listener.
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
    target.rlBack = (RelativeLayout) view;
    // All click listeners below are identical: each passes the clicked view on unchanged, so the
    // activity tells them apart only by view.getId().
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle' and method 'onClick'");
    target.centerTittle = (TextView) view;
    // The activity's onClick switch has no case for center_tittle, so a click on the title reaches
    // onClick and then does nothing.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText' and method 'onClick'");
    target.tvRightText = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) view;
    // Cast to the project's NonScrollGridView, which the activity hands to its GridManager to hold
    // the factory photos.
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (NonScrollGridView) view;
    view = finder.findRequiredView(source, R.id.tv_factory_name, "field 'tvFactoryName'");
    target.tvFactoryName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_product_name, "field 'etProductName'");
    target.etProductName = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company_identification, "field 'tvCompanyIdentification' and method 'onClick'");
    target.tvCompanyIdentification = (TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onClick'");
    target.llLocation = (LinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'");
    target.etDetailAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_main_product, "field 'etMainProduct'");
    // et_main_product is held as a TextView, not an EditText. The activity writes the chosen
    // product names into its text and keeps the chosen goods ids in its tag.
    target.etMainProduct = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_new_count, "field 'tvNewCount'");
    target.tvNewCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_product_num, "field 'etProductNum'");
    target.etProductNum = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_new_count_kuang, "field 'rlNewCountKuang'");
    target.rlNewCountKuang = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_unit, "field 'tvUnit'");
    target.tvUnit = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_licence, "field 'tvLicence'");
    target.tvLicence = (TextView) view;
    // The nine image views iv1 to iv9 all forward to onClick, which maps each id to certificate
    // slot 1 to 9 before opening the photo picker.
    view = finder.findRequiredView(source, R.id.iv1, "field 'iv1' and method 'onClick'");
    target.iv1 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_cer, "field 'rlCer'");
    target.rlCer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv2, "field 'iv2' and method 'onClick'");
    target.iv2 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv3, "field 'iv3' and method 'onClick'");
    target.iv3 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv4, "field 'iv4' and method 'onClick'");
    target.iv4 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv5, "field 'iv5' and method 'onClick'");
    target.iv5 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv6, "field 'iv6' and method 'onClick'");
    target.iv6 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv7, "field 'iv7' and method 'onClick'");
    target.iv7 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv8, "field 'iv8' and method 'onClick'");
    target.iv8 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv9, "field 'iv9' and method 'onClick'");
    target.iv9 = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_factory_info, "field 'tvFactoryInfo'");
    target.tvFactoryInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_factory_add_explain, "field 'etFactoryAddExplain'");
    target.etFactoryAddExplain = (EditText) view;
    // rl_product has no field on the activity, so only its click listener is bound; onClick uses
    // it to open the product chooser.
    view = finder.findRequiredView(source, R.id.rl_product, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets every field that inject assigned back to null, and code that reads them afterwards sees
   * null. The click listeners attached in inject stay on the views. rl_product is not touched here
   * because it never had a field.
   */
  public static void reset(MyFactoryActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.gridview = null;
    target.tvFactoryName = null;
    target.etProductName = null;
    target.tvText = null;
    target.tvCompanyIdentification = null;
    target.tvLocation = null;
    target.llLocation = null;
    target.etDetailAddress = null;
    target.tvProductName = null;
    target.etMainProduct = null;
    target.tvNewCount = null;
    target.etProductNum = null;
    target.rlNewCountKuang = null;
    target.tvUnit = null;
    target.tvLicence = null;
    target.iv1 = null;
    target.rlCer = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv9 = null;
    target.tvFactoryInfo = null;
    target.etFactoryAddExplain = null;
  }
}
