/*
 * Shows a paged list of purchase requests that can be narrowed by goods category, by region and by
 * search text, each chosen from a pop-up picker or from a search event. The active filters live in
 * the fields goodsid, address and search, and the page number lives in pager. Every filter change
 * resets pager to 1 and calls getDataList(false), which replaces the rows. A pull-up increments
 * pager and calls getDataList(true), which appends rows. Categories are fetched once and then
 * reused, region names come from a local Database, and SupplyHallAdapter runs a timer that keeps
 * each row's remaining-time label current until onDestroy cancels it.
 */
package com.evvivio.nongchanghui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.CountryNameAdapter;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.SaleListResponse;
import com.evvivio.nongchanghui.bean.bus.CityFinishBusBean;
import com.evvivio.nongchanghui.bean.bus.SaleSearchBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.Database;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购大厅
 */
public class PurchaseHallActivity extends BaseActivity implements View.OnClickListener {

	@InjectView(R.id.iv_back)
	ImageView ivBack;

	@InjectView(R.id.tv_back_left)
	TextView tvBackLeft;

	@InjectView(R.id.rl_service_back)
	RelativeLayout rlServiceBack;

	@InjectView(R.id.center_tittle)
	TextView centerTittle;

	@InjectView(R.id.tv_right_text)
	TextView tvRightText;

	@InjectView(R.id.iv_service)
	ImageView ivService;

	@InjectView(R.id.rl_quick_service)
	RelativeLayout rlQuickService;

	@InjectView(R.id.rl_background)
	RelativeLayout rlBackground;

	@InjectView(R.id.ll_all_category)
	LinearLayout llAllCategory;

	@InjectView(R.id.ll_location)
	LinearLayout llLocation;

	@InjectView(R.id.lv_supply_hall)
	PullToRefreshListView lvSupplyHall;

	@InjectView(R.id.iv_category)
	ImageView ivCategory;

	@InjectView(R.id.iv_location)
	ImageView iv_location;

	@InjectView(R.id.iv_categoryName)
	TextView ivCategoryName;

	@InjectView(R.id.iv_locationName)
	TextView iv_locationName;

	@InjectView(R.id.loading)
	View loading;

	@InjectView(R.id.top)
	View top;

	/**
	 * Empty means no category filter; getDataList sends the value as "goodsid" only when it is
	 * non-empty.
	 */
	String goodsid = "";

	/**
	 * Region name sent as "address" when non-empty. It is set only by the area picker, and the
	 * nationwide header clears it.
	 */
	String address = "";

	/**
	 * Free-text filter sent as "content". It is seeded from the launch extras or a
	 * SaleSearchBusBean, and cleared whenever a category is picked.
	 */
	String search = "";

	/**
	 * One-based page index; each request asks for 10 rows. Pull-up raises it before the request,
	 * and a failed request lowers it again.
	 */
	private int pager = 1;

	/**
	 * Rows currently shown, also handed to the adapter. Row clicks index into it after subtracting
	 * the list's header count.
	 */
	List<SaleListResponse.DataBean> listData;

	PopupWindow popupCategory;

	PopupWindow popupArea;

	/**
	 * first is the index in dataCategory of the highlighted top-level category, where 0 is the
	 * synthetic entry that dataFix prepends; second records the last leaf position tapped.
	 */
	int first, second;

	FirstCategoryAdapter firstCategoryAdapter;

	/**
	 * Shared by reference with CountryNameAdapter, so initAreaData fills it in place and then
	 * notifies the adapter.
	 */
	List<CountryNameBean.DataBean> countryNameList = new ArrayList<>();

	CountryNameAdapter countryNameAdapter;

	SecondCategoryAdapter secondCategoryAdapter;

	/**
	 * Null until getCategory succeeds. After that, showCategory reuses it without fetching again.
	 */
	List<GetAttentionResponse.DataBean> dataCategory;

	SupplyHallAdapter supplyHallAdapter;

	/**
	 * Tracks whether the back-to-top view is showing, so visibility changes only when the
	 * threshold is crossed, not on every scroll callback.
	 */
	boolean topShown;

	/**
	 * The location row disables itself until its popup is dismissed, so repeated taps cannot stack
	 * several area popups. The dismiss listener in showArea enables it again. Both pickers turn
	 * their arrow icon at the same time as the popup opens.
	 */
	@Override public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rl_service_back:
				this.finish();
				break;
			case R.id.rl_quick_service:
				Intent intent = new Intent(this, SaleSearchActivity.class);
				intent.putExtra("from", true);
				startActivity(intent);
				break;
			case R.id.ll_location:
				llLocation.setEnabled(false);
				showArea(v);
				rotateView(iv_location, false);

				break;
			case R.id.ll_all_category:
				showCategory(v);
				rotateView(ivCategory, false);
				break;
		}
	}

	/**
	 * Turns an arrow 90 degrees about its own centre over 300 ms, from 0 to 90 when a picker opens
	 * and from 90 back to 0 when reset is true. setFillAfter keeps the final angle after the
	 * animation ends; without it the arrow would snap back.
	 */
	void rotateView(View v, boolean reset) {
		RotateAnimation rotateAnimation;
		if (reset) {
			rotateAnimation = new RotateAnimation(90.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		else {
			rotateAnimation = new RotateAnimation(0.0f, 90.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		}
		rotateAnimation.setDuration(300);
		rotateAnimation.setFillAfter(true);
		v.startAnimation(rotateAnimation);
	}

	/**
	 * The order matters: the layout must be set before ButterKnife.inject, and injection must
	 * finish before initData and initListener touch the fields. A "search" extra replaces the
	 * search filter and both title labels before the first page loads.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.supply_hall);
		ButterKnife.inject(this);
		initData();
		initListener();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			search = extras.getString("search");
			centerTittle.setText(search);
			ivCategoryName.setText(search);
		}
		getDataList(false);
	}

	/**
	 * A new search from the search screen drops the category filter and selection, then reloads
	 * page 1. The area filter in address is kept.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventBus(SaleSearchBusBean bean) {
		centerTittle.setText(bean.getValue());
		ivCategoryName.setText(bean.getValue());
		goodsid = "";
		first = second = 0;
		pager = 1;
		search = bean.getValue();
		getDataList(false);

	}

	/**
	 * Loads page pager with the current filters. When flag is true the rows are appended
	 * (pull-up); when false they replace the list. Only the response code "0" counts as success.
	 * The list adapter is created lazily on the first successful response. Both outcomes end with
	 * onRefreshComplete so the pull indicator stops.
	 */
	void getDataList(final boolean flag) {
		Map<String, Object> params = new HashMap<>();
		params.put("token", PrefUtils.getString(this, "token", null));
		params.put("sign", MD5Utils.getSign("supply/getSupplyList"));
		params.put("page", "" + pager);
		params.put("pagecount", "10");
		// Empty filter strings are left out of the request entirely, not sent as blank parameters.
		if (!goodsid.equals("")) {
			params.put("goodsid", goodsid);
		}
		if (!address.equals("")) {
			params.put("address", address);
		}
		if (!search.equals("")) {
			params.put("content", search);
		}
		HttpLoader.post("http://api.farm-market.example/purchase/getPurchaseList", params, SaleListResponse.class, 224, new HttpLoader.ResponseListener() {
			@Override public void onGetResponseSuccess(int requestCode, NCHResponse response) {
				// The loading view is hidden only on a successful HTTP response. The error branch
				// leaves it as it is.
				loading.setVisibility(View.GONE);
				SaleListResponse saleListResponse = (SaleListResponse) response;
				if ("0".equals(saleListResponse.getCode())) {
					if (supplyHallAdapter == null) {
						supplyHallAdapter = new SupplyHallAdapter();
						lvSupplyHall.setAdapter(supplyHallAdapter);
					}
					if (flag) {
						listData.addAll(saleListResponse.getData());
					}
					else {
						if (listData != null) {
							listData.clear();
						}
						// On a replace, the response list becomes both listData and the adapter's
						// data, so later appends through listData also change what the adapter
						// shows.
						listData = saleListResponse.getData();
					}
					supplyHallAdapter.setListData(listData);
				}
				else {
					// A failed first-page load empties the visible list. A failed append keeps the
					// rows already shown, and both show the server message.
					if (!flag) {
						if (listData != null) {
							listData.clear();
						}

						if (supplyHallAdapter == null) {
							supplyHallAdapter = new SupplyHallAdapter();
						}
						supplyHallAdapter.setListData(listData);
					}

					ToastUtils.showToast(PurchaseHallActivity.this, saleListResponse.getMsg());
				}
				lvSupplyHall.onRefreshComplete();
			}

			@Override public void onGetResponseError(int requestCode, VolleyError error) {
				ToastUtils.showToast(PurchaseHallActivity.this, "服务器错误");
				// Undoes the pull-up increment so the next pull asks for the same page again; for
				// example, if pager was 3 and loading fails, pager goes back to 2. It never drops
				// below 1.
				if (pager > 1) {
					pager--;
				}
				lvSupplyHall.onRefreshComplete();
			}
		});
	}

	private void initData() {
		centerTittle.setText("采购大厅");
		tvRightText.setText("搜索");
		ivService.setImageResource(R.drawable.search_icon);
	}

	private void initListener() {
		rlServiceBack.setOnClickListener(this);
		rlQuickService.setOnClickListener(this);
		llAllCategory.setOnClickListener(this);
		llLocation.setOnClickListener(this);
		lvSupplyHall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down always restarts at page 1 and replaces the rows.
				pager = 1;
				getDataList(false);
			}

			@Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// The page is advanced before the request, and the error handler lowers it again
				// if the load fails.
				pager++;
				getDataList(true);
			}
		});
		lvSupplyHall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position counts header views of the inner ListView, so the header count is
				// subtracted to get the listData index; with one header, position 1 maps to index
				// 0.
				int i = position - lvSupplyHall.getRefreshableView().getHeaderViewsCount();
				int purchaseId = listData.get(i).id;
				// The chosen id is stored in preferences under "purchaseid", not in intent extras,
				// before the detail screen starts.
				PrefUtils.setInt(PurchaseHallActivity.this, "purchaseid", purchaseId);
				startActivity(new Intent(PurchaseHallActivity.this, PurchaseDetailActivity.class));
			}
		});
		top.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				lvSupplyHall.getRefreshableView().smoothScrollToPosition(0);
			}
		});
		// show the back-to-top button once the list is scrolled past the first items
		lvSupplyHall.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// firstVisibleItem counts from 0 and includes headers, so the button appears once
				// the fourth item reaches the top.
				if (firstVisibleItem > 2) {
					if (!topShown) {
						topShown = true;
						top.setVisibility(View.VISIBLE);
					}
				}
				else {
					if (topShown) {
						topShown = false;
						top.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	/**
	 * Request code 0 is the third-level picker started from SecondCategoryAdapter. Result code 1
	 * carries the chosen "name" and "id". popupCategory is still open at that point because that
	 * picker was launched from inside it. Choosing a category clears the search text and reloads
	 * page 1.
	 */
	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0 && resultCode == 1) {
			ivCategoryName.setText(data.getStringExtra("name"));
			goodsid = data.getStringExtra("id");
			popupCategory.dismiss();
			pager = 1;
			search = "";
			centerTittle.setText("采购大厅");
			getDataList(false);
		}
	}

	/**
	 * Builds a new category popup on each open, with a first-level list and a second-level list.
	 * The second list starts with a header row that selects the whole current top-level category.
	 * If categories are not loaded yet, getCategory fills the adapters created here once its
	 * response arrives. Otherwise the cached data is shown with first still highlighted.
	 */
	void showCategory(View v) {
		View view = LayoutInflater.from(this).inflate(R.layout.pop_all_category, null, false);
		final ListView firstListView = (ListView) view.findViewById(R.id.first_category);
		ListView secondListView = (ListView) view.findViewById(R.id.second_category);
		firstCategoryAdapter = new FirstCategoryAdapter();
		firstListView.setAdapter(firstCategoryAdapter);
		secondCategoryAdapter = new SecondCategoryAdapter();
		View header = LayoutInflater.from(this).inflate(R.layout.item_category2, secondListView, false);
		header.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				ivCategoryName.setText(dataCategory.get(first).getGoodsname());
				// Index 0 is the synthetic all-categories entry, so choosing its header removes
				// the category filter instead of sending that entry's id.
				if (first == 0) {
					goodsid = "";
				}
				else {
					goodsid = dataCategory.get(first).getGoodsid();
				}
				popupCategory.dismiss();
				pager = 1;
				search = "";
				centerTittle.setText("采购大厅");
				getDataList(false);
			}
		});
		((TextView) header.findViewById(R.id.category_title)).setText("全部");
		// The header is added before setAdapter, which older ListView versions require; it takes
		// position 0 of the second list.
		secondListView.addHeaderView(header);
		secondListView.setAdapter(secondCategoryAdapter);
		// The popup is focusable (last argument true), so it takes touches and is dismissed
		// through its dismiss listener, which turns the arrow back.
		popupCategory = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupCategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_background_squre));
		popupCategory.showAsDropDown(v);
		popupCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override public void onDismiss() {
				rotateView(ivCategory, true);
			}
		});
		if (dataCategory == null) {
			getCategory();
		}
		else {
			firstCategoryAdapter.setData(dataCategory);
			secondCategoryAdapter.setData(dataCategory.get(first).getSon());
		}
	}

	/**
	 * Runs when a CityFinishBusBean is delivered on the main thread. It retries loading region
	 * names, which helps when the earlier Database query came back empty.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(CityFinishBusBean bean) {
		initAreaData();
	}

	/**
	 * Queries the database only while the list is empty, so an empty result leads to another query
	 * on the next call. Rows are appended into the shared list and shown through the adapter that
	 * showArea created.
	 */
	void initAreaData() {
		if (countryNameList.isEmpty()) {
			ArrayList<CountryNameBean.DataBean> query = Database.getInstance().query(CountryNameBean.DataBean.class);
			if (countryNameList == null)
				EventBus.getDefault().post(query);
			countryNameList.addAll(query);
			countryNameAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Builds a new region list popup on each open. Position 0 is the nationwide header and clears
	 * the address filter; position p maps to countryNameList index p-1, so tapping position 3
	 * filters by the third stored region. Unlike category changes, the search text is kept.
	 */
	void showArea(View v) {
		ListView listView = new ListView(this);
		View headView = LayoutInflater.from(this).inflate(R.layout.item_listview_head, null);
		((TextView) headView.findViewById(R.id.tv_head_view)).setText("全国");
		listView.addHeaderView(headView);
		listView.setBackgroundColor(Color.WHITE);
		countryNameAdapter = new CountryNameAdapter(countryNameList, this);
		listView.setAdapter(countryNameAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == 0) {
					address = "";
					iv_locationName.setText("全国");
				}
				else {
					address = countryNameList.get(position - 1).name;
					iv_locationName.setText(address);
				}
				popupArea.dismiss();
				pager = 1;
				getDataList(false);
			}
		});
		popupArea = new PopupWindow(listView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupArea.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_background_squre));
		popupArea.showAsDropDown(v);
		popupArea.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override public void onDismiss() {
				llLocation.setEnabled(true);
				rotateView(iv_location, true);
			}
		});
		initAreaData();
	}

	/**
	 * Inserts a synthetic entry at index 0 of the same list and returns that list. The entry's
	 * icon is a resource URI and its children are all children of every category in order, with
	 * null child lists skipped. For example, A[a1,a2], B[null], C[c1] becomes [all[a1,a2,c1], A,
	 * B, C].
	 */
	List<GetAttentionResponse.DataBean> dataFix(List<GetAttentionResponse.DataBean> data) {
		GetAttentionResponse.DataBean all = new GetAttentionResponse.DataBean();
		all.setGoodsname("全部类别");
		Uri uri = Uri.parse("android.resource://" + getApplicationInfo().packageName + "/drawable/" + "all_category");
		all.setIcon(uri.toString());
		List<GetAttentionResponse.DataBean.SonBean> all_son = new ArrayList<>();
		for (GetAttentionResponse.DataBean dataBean : data) {
			List<GetAttentionResponse.DataBean.SonBean> son = dataBean.getSon();
			if (son != null) {
				all_son.addAll(son);
			}
		}
		all.setSon(all_son);
		data.add(0, all);
		return data;
	}

	/**
	 * Request code 204. On success it caches the fixed list and fills both picker adapters with
	 * the current first selection. On failure it only shows a toast and leaves dataCategory null,
	 * so the next picker open fetches again.
	 */
	void getCategory() {
		String token = PrefUtils.getString(this, "token", null);
		Map<String, Object> params = new HashMap<>();
		params.put("token", token);
		params.put("sign", MD5Utils.getSign("goods/getGoodsInfo"));
		HttpLoader.post("http://api.farm-market.example/goods/getGoodsInfo", params, GetAttentionResponse.class, 204, new HttpLoader.ResponseListener() {
			@Override public void onGetResponseSuccess(int requestCode, NCHResponse response) {
				GetAttentionResponse getAttentionResponse = (GetAttentionResponse) response;
				dataCategory = dataFix(getAttentionResponse.getData());
				firstCategoryAdapter.setData(dataCategory);
				secondCategoryAdapter.setData(dataCategory.get(first).getSon());
			}

			@Override public void onGetResponseError(int requestCode, VolleyError error) {
				ToastUtils.showToast(PurchaseHallActivity.this, "服务器失败");
			}
		});
	}

	/**
	 * Stops the list adapter's refresh timer. The adapter exists only if a page ever loaded
	 * successfully.
	 */
	@Override protected void onDestroy() {
		super.onDestroy();
		if (supplyHallAdapter != null) {
			supplyHallAdapter.onDestroy();
		}
	}

	/**
	 * Second-level rows. A row with children shows its arrow and opens the third-level picker. A
	 * row without children applies its id as the filter at once, leaving the popup open.
	 */
	class SecondCategoryAdapter extends BaseAdapter {

		List<GetAttentionResponse.DataBean.SonBean> data;

		public void setData(List<GetAttentionResponse.DataBean.SonBean> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override public int getCount() {
			return data != null ? data.size() : 0;
		}

		@Override public Object getItem(int position) {
			return data.get(position);
		}

		@Override public long getItemId(int position) {
			return position;
		}

		@Override public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(PurchaseHallActivity.this).inflate(R.layout.item_category2, parent, false);
			}
			TextView title = (TextView) convertView.findViewById(R.id.category_title);
			View bt_next_step = convertView.findViewById(R.id.bt_next_step);
			// Click listeners are assigned again on every bind because recycled rows may have
			// shown an item of the other kind before.
			if (data.get(position).getSon() != null) {
				bt_next_step.setVisibility(View.VISIBLE);
				// categories with children open the third-level picker
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						Intent intent = new Intent(PurchaseHallActivity.this, ThirdCategoryActivity.class);
						// The third-level picker gets the tapped item and the current goodsid, and
						// is started with request code 0, which onActivityResult handles.
						intent.putExtra("dataCategory", data.get(position));
						intent.putExtra("selectId", goodsid);
						startActivityForResult(intent, 0);
					}
				});
			}
			else {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						PurchaseHallActivity.this.second = position;
						goodsid = data.get(position).getGoodsid();
						ivCategoryName.setText(data.get(position).getGoodsname());
						pager = 1;
						search = "";
						centerTittle.setText("采购大厅");
						getDataList(false);
					}
				});
			}
			title.setText(data.get(position).getGoodsname());
			return convertView;
		}
	}

	static class FirstHolder {

		TextView title;

		ImageView icon;
	}

	/**
	 * First-level rows. The row at index first is highlighted. Tapping a row moves first there,
	 * swaps the second list's data and redraws, so the highlight follows. This only changes the
	 * second list and does not reload the purchase list.
	 */
	class FirstCategoryAdapter extends BaseAdapter {

		List<GetAttentionResponse.DataBean> data;

		public void setData(List<GetAttentionResponse.DataBean> data) {
			this.data = data;
			notifyDataSetChanged();
		}

		@Override public int getCount() {
			return data != null ? data.size() : 0;
		}

		@Override public Object getItem(int position) {
			return data.get(position);
		}

		@Override public long getItemId(int position) {
			return position;
		}

		@Override public View getView(final int position, View convertView, ViewGroup parent) {
			FirstHolder holder;
			if (convertView == null) {
				holder = new FirstHolder();
				convertView = LayoutInflater.from(PurchaseHallActivity.this).inflate(R.layout.item_category, parent, false);
				holder.title = (TextView) convertView.findViewById(R.id.category_title);
				holder.icon = (ImageView) convertView.findViewById(R.id.category_img);
				convertView.setTag(holder);
			}
			else {
				holder = (FirstHolder) convertView.getTag();
			}
			if (position == first) {
				convertView.setBackgroundColor(Color.parseColor("#F2F2F2"));
				holder.title.setTextColor(Color.parseColor("#24aaff"));
			}
			else {
				convertView.setBackgroundColor(Color.WHITE);
				holder.title.setTextColor(Color.parseColor("#333333"));
			}
			holder.title.setText(data.get(position).getGoodsname());
			// Glide loads the icon from the item's icon string, which for entry 0 is the resource
			// URI set in dataFix.
			Glide.with(PurchaseHallActivity.this).load(data.get(position).getIcon()).into(holder.icon);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					PurchaseHallActivity.this.first = position;
					secondCategoryAdapter.setData(data.get(position).getSon());
					notifyDataSetChanged();
				}
			});
			return convertView;
		}
	}

	static class SupplyHallHolder {
		View baojia_count;

		TextView tvSalePurchaseName;

		TextView tvPurchaseNum;

		TextView tvPurchaseUnit;

		Button btSaleGoOffer;

		TextView tvSaleStandard;

		TextView tvSaleLocation;

		TextView tvSaleRestTime;

		TextView tvSaleOfferCount;
	}

	/**
	 * Adapter for the purchase rows. timesTv holds the remaining-time labels bound so far, and
	 * each label's tag carries its end-time string. A Timer posts to the handler every 100 ms, and
	 * the handler rewrites each label from its tag while the list is idle.
	 */
	class SupplyHallAdapter extends BaseAdapter {

		List<SaleListResponse.DataBean> listData;

		private boolean isScroll = false;

		/**
		 * Being a set, a recycled label is stored once; rebinding only replaces its tag, so the
		 * timer always shows the current row's end time.
		 */
		HashSet<TextView> timesTv = new HashSet<>();

		Timer timer;

		TimerTask timerTask = new TimerTask() {
			@Override public void run() {
				handler.sendEmptyMessage(1);
			}
		};

		// refreshes the remaining-time labels while the list is not scrolling
		Handler handler = new Handler() {
			// A no-argument Handler is tied to the looper of the thread that builds the adapter.
			// The timer thread therefore only sends messages, and the text changes happen on that
			// looper's thread.
			@Override public void handleMessage(Message msg) {
				if (msg.what == 1 && !timesTv.isEmpty() && !isScroll) {
					for (TextView textView : timesTv) {
						String endTime = (String) textView.getTag();
						textView.setText(Utils.getTimeFromEndTime(endTime));
					}
				}
			}
		};

		public SupplyHallAdapter() {
			lvSupplyHall.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override public void onScrollStateChanged(AbsListView view, int scrollState) {
					// Any state other than idle (0) pauses the label refresh until scrolling
					// stops.
					isScroll = scrollState != 0;
				}

				@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				}
			});
			timer = new Timer();
			// Starts with no delay and repeats every 100 ms until onDestroy cancels it.
			timer.schedule(timerTask, 0, 100);
		}

		public void setListData(List<SaleListResponse.DataBean> listData) {
			this.listData = listData;
			notifyDataSetChanged();
		}

		@Override public int getCount() {
			return listData != null ? listData.size() : 0;
		}

		@Override public Object getItem(int position) {
			return listData.get(position);
		}

		@Override public long getItemId(int position) {
			return position;
		}

		@Override public View getView(int position, View convertView, ViewGroup parent) {
			SupplyHallHolder holder;
			if (convertView == null) {
				holder = new SupplyHallHolder();
				convertView = LayoutInflater.from(PurchaseHallActivity.this).inflate(R.layout.item_sale_list, null);

				holder.tvSalePurchaseName = (TextView) convertView.findViewById(R.id.tv_sale_purchase_name);
				holder.tvPurchaseNum = (TextView) convertView.findViewById(R.id.tv_purchase_num);

				holder.tvPurchaseUnit = (TextView) convertView.findViewById(R.id.tv_purchase_unit);
				holder.btSaleGoOffer = (Button) convertView.findViewById(R.id.bt_sale_go_offer);
				holder.tvSaleStandard = (TextView) convertView.findViewById(R.id.tv_sale_standard);
				holder.tvSaleLocation = (TextView) convertView.findViewById(R.id.tv_sale_location);
				holder.tvSaleRestTime = (TextView) convertView.findViewById(R.id.tv_sale_rest_time);
				holder.tvSaleOfferCount = (TextView) convertView.findViewById(R.id.tv_sale_offer_count);
				holder.baojia_count = convertView.findViewById(R.id.baojia_count);
				convertView.setTag(holder);
			}
			else {
				holder = (SupplyHallHolder) convertView.getTag();
			}

			final SaleListResponse.DataBean dataBean = listData.get(position);
			holder.tvSalePurchaseName.setText(dataBean.goodsname);
			holder.tvPurchaseNum.setText(dataBean.count);
			holder.tvPurchaseUnit.setText(dataBean.unit);
			// A price_count of 0 hides the offer-count badge; any other value shows the badge with
			// that number.
			if (dataBean.price_count == 0) {
				holder.baojia_count.setVisibility(View.GONE);
			}
			else {
				holder.baojia_count.setVisibility(View.VISIBLE);
				holder.tvSaleOfferCount.setText("" + dataBean.price_count);
			}
			holder.tvSalePurchaseName.getPaint().setFakeBoldText(true);
			holder.tvSaleStandard.setText(dataBean.rule);
			holder.tvSaleLocation.setText(dataBean.address);
			// The label text is filled by the timer, not here, so it can lag the bind by up to one
			// 100 ms tick.
			holder.tvSaleRestTime.setTag(dataBean.getEndtime());
			timesTv.add(holder.tvSaleRestTime);

			holder.btSaleGoOffer.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// A user cannot offer on their own request; the check compares the poster's
					// uid with the stored "uid", which defaults to 0.
					if (dataBean.purchaseuid == PrefUtils.getInt(PurchaseHallActivity.this, "uid", 0)) {
						ToastUtils.showToast(PurchaseHallActivity.this, "您不能对自己发布的产品进行报价");
						return;
					}
					// An is_supply value of "1" allows an offer: the purchase id is passed in
					// preferences under "purchasegoodsid". Any other value shows a dialog that
					// points the user to post a supply first.
					if (dataBean.is_supply.equals("1")) {
						int goodsId = dataBean.getId();
						PrefUtils.setInt(PurchaseHallActivity.this, "purchasegoodsid", goodsId);
						startActivity(new Intent(PurchaseHallActivity.this, PostOfferActivity.class));
					}
					else {
						new CustomMessageDialog.Builder(PurchaseHallActivity.this).setMessage1("您尚未发布该品类的产品，发布相关产品后才能进行报价")
								.setMessage("发布产品才能进行报价")
								.setNegativeButton("发布供应", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										startActivity(new Intent(PurchaseHallActivity.this, PostSupplyActivity.class));
										dialog.dismiss();
									}
								})
								.setPositiveButton("放弃报价", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
								.create()
								.show();
					}
				}
			});

			return convertView;
		}

		/**
		 * Clears the tracked labels before the list is rebound; getView adds back the labels it
		 * binds.
		 */
		@Override public void notifyDataSetChanged() {
			timesTv.clear();
			super.notifyDataSetChanged();
		}

		/**
		 * Cancels the task and the timer so the timer thread stops posting to the handler after
		 * the activity is gone.
		 */
		public void onDestroy() {
			timerTask.cancel();
			timer.cancel();
		}
	}
}
