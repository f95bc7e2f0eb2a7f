/*
 * Fills MyInfoActivity's view fields from a layout and clears them again. inject looks up 26 ids
 * through the Butter Knife finder and casts each view to its field's type. reset sets the same 26
 * fields to null. The layout has to be in source before inject runs, because every lookup here is
 * a required one.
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
import com.evvivio.nongchanghui.view.CircleImageView;

// Generated code from Butter Knife. Do not modify!
public class MyInfoActivity$$ViewInjector {
  /**
   * source is the object the views are searched in, and finder knows how to search it. The quoted
   * text in each lookup names the target field, so a failed lookup reports which field it was.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.MyInfoActivity target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so every field
    // below is non-null once inject returns normally.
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
    view = finder.findRequiredView(source, R.id.rl_avator, "field 'rlAvator'");
    target.rlAvator = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    // The divider fields vLine1, line2 and line3 are typed as plain View, so they need no cast and
    // accept any widget type the layout uses.
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.et_my_name, "field 'etMyName'");
    target.etMyName = (EditText) view;
    view = finder.findRequiredView(source, R.id.rl_my_factory, "field 'rlMyFactory'");
    target.rlMyFactory = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.ll_real_name, "field 'llRealName'");
    target.llRealName = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'");
    target.rlSex = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.relativelayout, "field 'relativelayout'");
    target.relativelayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.item_popupwindows_camera, "field 'itemPopupwindowsCamera'");
    target.itemPopupwindowsCamera = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.item_popupwindows_Photo, "field 'itemPopupwindowsPhoto'");
    target.itemPopupwindowsPhoto = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.item_popupwindows_cancel, "field 'itemPopupwindowsCancel'");
    target.itemPopupwindowsCancel = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_person_avatar, "field 'ivPersonAvatar'");
    // ivPersonAvatar is cast to the custom CircleImageView. If the layout's iv_person_avatar is
    // another widget type, this cast throws ClassCastException.
    target.ivPersonAvatar = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.tv_real_tip, "field 'tvRealTip'");
    target.tvRealTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'tvRealName'");
    target.tvRealName = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_location, "field 'rlLocation'");
    target.rlLocation = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.avatar_popwindow, "field 'avatarPopwindow'");
    target.avatarPopwindow = (RelativeLayout) view;
    // The description keeps the field name iv_name_right exactly as declared on the activity,
    // unlike the camel-case names above.
    view = finder.findRequiredView(source, R.id.iv_name_right, "field 'iv_name_right'");
    target.iv_name_right = (ImageView) view;
  }

  /**
   * Sets back to null each field that inject assigned, so the activity stops holding its widgets.
   * Any later use of these fields sees null.
   */
  public static void reset(com.evvivio.nongchanghui.activity.MyInfoActivity target) {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.rlBackground = null;
    target.rlAvator = null;
    target.vLine1 = null;
    target.etMyName = null;
    target.rlMyFactory = null;
    target.line2 = null;
    target.llRealName = null;
    target.tvSex = null;
    target.rlSex = null;
    target.line3 = null;
    target.tvLocation = null;
    target.relativelayout = null;
    target.itemPopupwindowsCamera = null;
    target.itemPopupwindowsPhoto = null;
    target.itemPopupwindowsCancel = null;
    target.ivPersonAvatar = null;
    target.tvRealTip = null;
    target.tvRealName = null;
    target.rlLocation = null;
    target.avatarPopwindow = null;
    target.iv_name_right = null;
  }
}
