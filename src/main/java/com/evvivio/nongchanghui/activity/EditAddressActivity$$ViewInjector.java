/*
 * Binds the edit-address screen's views to fields of an EditAddressActivity and later clears them.
 * inject looks up ten views by resource id in the given source and casts each one to the field's
 * declared widget type. reset sets the same ten fields back to null, so the two methods must be
 * kept in step whenever a bound field is added or removed.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class EditAddressActivity$$ViewInjector {
  /**
   * Each lookup passes a text naming its target field, so a failed lookup can be traced to that
   * field. The cast after each lookup fixes the widget type, and a layout widget of another type
   * fails that cast with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, EditAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_edit_name, "field 'etEditName'");
    target.etEditName = (EditText) view;
    view = finder.findRequiredView(source, R.id.et_edit_phone, "field 'etEditPhone'");
    target.etEditPhone = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_edit_address, "field 'tvEditAddress'");
    target.tvEditAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_receive_location, "field 'rlReceiveLocation'");
    target.rlReceiveLocation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.et_edit_detail_address, "field 'etEditDetailAddress'");
    target.etEditDetailAddress = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_edit_delete_address, "field 'rlEditDeleteAddress'");
    target.rlEditDeleteAddress = (RelativeLayout) view;
  }

  /**
   * After this the target holds no reference to any of the bound views.
   */
  public static void reset(EditAddressActivity target) {
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.etEditName = null;
    target.etEditPhone = null;
    target.tvEditAddress = null;
    target.rlReceiveLocation = null;
    target.etEditDetailAddress = null;
    target.rlEditDeleteAddress = null;
  }
}
