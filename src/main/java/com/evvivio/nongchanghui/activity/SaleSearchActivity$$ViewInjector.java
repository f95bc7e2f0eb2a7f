/*
 * Fills each view field of SaleSearchActivity from the view that the given ButterKnife finder
 * locates by resource id in the source, and sets the same fields back to null in reset. Each
 * quoted description names the field being assigned, so a failed lookup reports which field's view
 * is missing.
 */
package com.evvivio.nongchanghui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class SaleSearchActivity$$ViewInjector
{
  /**
   * Looks up each view with findRequiredView, which fails with the quoted field name instead of
   * returning null when the id is absent, then casts it to the field's declared type; a layout
   * view of another type makes the cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.SaleSearchActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = ((android.widget.ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
    target.tvBackLeft = ((android.widget.TextView)view);
    view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
    target.rlBack = ((android.widget.RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.et_buy, "field 'etBuy'");
    target.etBuy = ((android.widget.EditText)view);
    view = finder.findRequiredView(source, R.id.iv_sale_search, "field 'ivSaleSearch'");
    target.ivSaleSearch = ((android.widget.ImageView)view);
    view = finder.findRequiredView(source, R.id.rl_buy_search, "field 'rlBuySearch'");
    target.rlBuySearch = ((android.widget.RelativeLayout)view);
    view = finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'");
    target.llHotSearch = ((android.widget.LinearLayout)view);
    view = finder.findRequiredView(source, R.id.ll_history_search, "field 'llHistorySearch'");
    target.llHistorySearch = ((android.widget.LinearLayout)view);
    view = finder.findRequiredView(source, R.id.lv_sale_history_search, "field 'lvSaleHistorySearch'");
    target.lvSaleHistorySearch = ((android.widget.ListView)view);
    view = finder.findRequiredView(source, R.id.bt_clear_search, "field 'btClearSearch'");
    target.btClearSearch = ((android.widget.Button)view);
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.flowLayout = ((com.evvivio.nongchanghui.view.FlowLayout)view);
  }

  /**
   * Drops every reference set in inject so the activity no longer holds its views; it clears the
   * same eleven fields that inject assigns.
   */
  public static void reset(com.evvivio.nongchanghui.activity.SaleSearchActivity target)
  {
    target.ivBack = null;
    target.tvBackLeft = null;
    target.rlBack = null;
    target.etBuy = null;
    target.ivSaleSearch = null;
    target.rlBuySearch = null;
    target.llHotSearch = null;
    target.llHistorySearch = null;
    target.lvSaleHistorySearch = null;
    target.btClearSearch = null;
    target.flowLayout = null;
  }
}
