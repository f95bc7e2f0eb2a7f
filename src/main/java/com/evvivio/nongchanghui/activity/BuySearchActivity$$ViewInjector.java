/*
 * Binds the views of BuySearchActivity's layout to its fields, and clears them again. inject finds
 * each view by id through ButterKnife's Finder, casts it and stores it in the target's field.
 * findRequiredView throws if an id is absent, naming the quoted field. A view of the wrong class
 * fails the cast. reset nulls the same eleven fields so the activity stops referencing its views.
 */
package com.evvivio.nongchanghui.activity;

import butterknife.ButterKnife;

import com.evvivio.nongchanghui.R;

public class BuySearchActivity$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final com.evvivio.nongchanghui.activity.BuySearchActivity target, Object source)
	{
		// One local is reused for every lookup, each followed by a cast into the field of the
		// matching type.
		android.view.View view;
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		target.ivBack = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_back_left, "field 'tvBackLeft'");
		target.tvBackLeft = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack'");
		target.rlBack = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.et_buy, "field 'etBuy'");
		target.etBuy = (android.widget.EditText) view;
		view = finder.findRequiredView(source, R.id.iv_buy_search, "field 'ivBuySearch'");
		target.ivBuySearch = (android.widget.ImageView) view;
		view = finder.findRequiredView(source, R.id.rl_buy_search, "field 'rlBuySearch'");
		target.rlBuySearch = (android.widget.RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
		// flowLayout is cast to the app's own FlowLayout view class, so the layout must use that
		// class at this id.
		target.flowLayout = (com.evvivio.nongchanghui.view.FlowLayout) view;
		view = finder.findRequiredView(source, R.id.lv_buy_history_search, "field 'lvBuyHistorySearch'");
		target.lvBuyHistorySearch = (android.widget.ListView) view;
		view = finder.findRequiredView(source, R.id.ll_hot_search, "field 'llHotSearch'");
		target.llHotSearch = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.ll_history_search, "field 'llHistorySearch'");
		target.llHistorySearch = (android.widget.LinearLayout) view;
		view = finder.findRequiredView(source, R.id.bt_clear_search, "field 'btClearSearch'");
		target.btClearSearch = (android.widget.Button) view;
	}

	public static void reset(com.evvivio.nongchanghui.activity.BuySearchActivity target)
	{
		// Must mirror the fields set in inject; any field skipped here would keep its view after
		// reset.
		target.ivBack = null;
		target.tvBackLeft = null;
		target.rlBack = null;
		target.etBuy = null;
		target.ivBuySearch = null;
		target.rlBuySearch = null;
		target.flowLayout = null;
		target.lvBuyHistorySearch = null;
		target.llHotSearch = null;
		target.llHistorySearch = null;
		target.btClearSearch = null;
	}
}
