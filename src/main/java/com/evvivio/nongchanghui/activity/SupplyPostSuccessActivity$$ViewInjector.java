/*
 * Assigns each view field of SupplyPostSuccessActivity from the view that the ButterKnife finder
 * locates by resource id in the source, and sets those fields back to null in reset. inject must
 * run before the activity touches any of these fields, and reset undoes exactly the thirteen
 * assignments made there.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class SupplyPostSuccessActivity$$ViewInjector
{
  /**
   * Looks up each view with findRequiredView, which fails with a message naming the quoted field
   * if the id is missing, so an absent view stops binding instead of leaving a null field. The
   * cast then throws if the view is of another type.
   */
  public static void inject(ButterKnife.Finder finder, com.evvivio.nongchanghui.activity.SupplyPostSuccessActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = ((android.widget.ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = ((android.widget.TextView)view);
    view = finder.findRequiredView(source, R.id.rl_service_back, "field 'rlServiceBack'");
    target.rlServiceBack = ((android.widget.RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.center_tittle, "field 'centerTittle'");
    target.centerTittle = ((android.widget.TextView)view);
    view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
    target.tvRightText = ((android.widget.TextView)view);
    view = finder.findRequiredView(source, R.id.iv_service, "field 'ivService'");
    target.ivService = ((android.widget.ImageView)view);
    view = finder.findRequiredView(source, R.id.rl_quick_service, "field 'rlQuickService'");
    target.rlQuickService = ((android.widget.RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.rl_background, "field 'rlBackground'");
    target.rlBackground = ((android.widget.RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.iv_success, "field 'ivSuccess'");
    target.ivSuccess = ((android.widget.ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    target.tvSuccess = ((android.widget.TextView)view);
    view = finder.findRequiredView(source, R.id.tv_success1, "field 'tvSuccess1'");
    target.tvSuccess1 = ((android.widget.TextView)view);
    view = finder.findRequiredView(source, R.id.bt_continue_post_supply, "field 'btContinuePostSupply'");
    target.btContinuePostSupply = ((android.widget.Button)view);
    view = finder.findRequiredView(source, R.id.bt_see_my_supply, "field 'btSeeMySupply'");
    target.btSeeMySupply = ((android.widget.Button)view);
  }

  /**
   * Releases all thirteen view references so the activity no longer holds them once its views are
   * torn down.
   */
  public static void reset(com.evvivio.nongchanghui.activity.SupplyPostSuccessActivity target)
  {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlServiceBack = null;
    target.centerTittle = null;
    target.tvRightText = null;
    target.ivService = null;
    target.rlQuickService = null;
    target.rlBackground = null;
    target.ivSuccess = null;
    target.tvSuccess = null;
    target.tvSuccess1 = null;
    target.btContinuePostSupply = null;
    target.btSeeMySupply = null;
  }
}
