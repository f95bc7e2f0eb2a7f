/*
 * Builds the purchase tab: a pull-to-refresh list whose header holds a banner carousel, shortcut
 * tiles and a purchase-count badge, fed by three HTTP requests (banners, a paged supply list and
 * the count). onCreateView builds the view once and calls initData, which wires the header views
 * and starts all three requests. Pull-down resets the page to 1 and reloads everything, while
 * pull-up moves to the next page. The shared field pager decides whether a list response replaces
 * or extends the adapter's data. The category id comes from preferences and is replaced by the
 * result of ChooseProductActivity.
 */
package com.evvivio.nongchanghui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.BuySearchActivity;
import com.evvivio.nongchanghui.activity.ChooseProductActivity;
import com.evvivio.nongchanghui.activity.FinanceServiceActivity;
import com.evvivio.nongchanghui.activity.LogisticsServerActivity;
import com.evvivio.nongchanghui.activity.MyPurchaseActivity;
import com.evvivio.nongchanghui.activity.PostPurchaseActivity;
import com.evvivio.nongchanghui.activity.SupplyDetailActivity;
import com.evvivio.nongchanghui.activity.SupplyHallActivity;
import com.evvivio.nongchanghui.activity.WebActivity;
import com.evvivio.nongchanghui.adapter.BuyListAdapter;
import com.evvivio.nongchanghui.bean.BuyBannerResponse;
import com.evvivio.nongchanghui.bean.BuyListResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.NumberResponse;
import com.evvivio.nongchanghui.bean.bus.ReLoginBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.AutoScrollViewPager;
import com.evvivio.nongchanghui.view.CirclePageIndicator;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 采购
 */
public class BuyFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Badge in the header showing the count from getNumer; hidden when the count is 0.
     */
    private TextView tv_number;
    private RelativeLayout rlBuySearch, rlPostPurchase, rlSupplyHall, rlMyPurchase,
            rlLogisticsServer, rlFinanceServer, rlChangeCategory;
    /**
     * Request code for the category chooser, matched again in onActivityResult.
     */
    public static final int CHANGE_PINLEI = 1000;

    /**
     * Cached root view; non-null means the fragment has already been built, and onCreateView then
     * only reuses it.
     */
    private View view;
    private String supplyId;//跳转详情页id
    private PullToRefreshListView listView;
    private View mHeadView;
    /**
     * One-based page number sent with each list request; reset to 1 on pull-down or category
     * change, incremented on pull-up and rolled back when a request fails.
     */
    private int pager = 1;
    private BuyListAdapter buyListAdapter;
    /**
     * Read once in onCreateView and sent with every request; it is not re-read afterwards.
     */
    private String token;
    private AutoScrollViewPager viewPager;
    private CirclePageIndicator indicator;
    /**
     * Kept so the carousel click callback can index the tapped banner by position.
     */
    private List<BuyBannerResponse.DataBean.BannerDataBean> bannerData;
    private String goodsid;
    private TextView buySearchName;
    /**
     * Loading indicator from the fragment layout, hidden by successful banner and list responses;
     * loadingv is a separate one in the header.
     */
    private LinearLayout loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and wiring run only on the first call, so later calls return the same view
        // with its list data and scroll position intact.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_buy, container, false);
            top = view.findViewById(R.id.top);
            top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.getRefreshableView().setSelection(0);
                }
            });
            // Inflated without a parent and added as a list header, so it scrolls with the items
            // and shifts item positions by the header count.
            mHeadView = View.inflate(activity, R.layout.list_headview_item, null);
            buySearchName = (TextView) view.findViewById(R.id.buy_search_name);
            listView = (PullToRefreshListView) view.findViewById(R.id.listview);
            listView.getRefreshableView().addHeaderView(mHeadView);
            listView.setOnRefreshListener(BuyFragment.this);
            listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int i) {
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int i1, int i2) {
                    // The back-to-top button appears once the first visible row index exceeds 2
                    // and hides again below that; the isTopShown flag avoids calling setVisibility
                    // on every scroll event.
                    if (firstVisibleItem > 2) {
                        if (!isTopShown) {
                            isTopShown = true;
                            top.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (isTopShown) {
                            isTopShown = false;
                            top.setVisibility(View.GONE);
                        }
                    }
                }
            });
            // Must be loaded before initData, because the requests started there read token.
            token = PrefUtils.getString(activity, "token", null);
            indicator = (CirclePageIndicator) mHeadView.findViewById(R.id.indicator);
            viewPager = (AutoScrollViewPager) mHeadView.findViewById(R.id.vp);
            loadingv = mHeadView.findViewById(R.id.loading);
            initData();
            loading.setVisibility(View.VISIBLE);
            initListener();

        }
        // The cached view may still be attached to a previous container, and Android throws
        // IllegalStateException when a view that has a parent is added again.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    View top;
    boolean isTopShown = false;
    /**
     * Last count received by getNumer, handed to MyPurchaseActivity; stays 0 until a successful
     * response arrives.
     */
    private int number = 0;

    /**
     * Posts the token and a signature, and on code "0" stores the count and sets the badge: 3
     * shows "3", 15 shows "15+", 0 hides it. A negative count changes nothing, another code makes
     * the badge INVISIBLE while keeping its space, and network errors are ignored.
     */
    public void getNumer() {
        final Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("http://api.shop.example/purchase/getMyPurchaseCount"));
        HttpLoader.post("http://api.shop.example/purchase/getMyPurchaseCount", params, NumberResponse.class, 254, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                NumberResponse num = (NumberResponse) response;
                if (num != null) {
                    if (num.code.equals("0")) {
                        number = num.data;
                        if (num.data > 0 && num.data < 10) {
                            tv_number.setVisibility(View.VISIBLE);
                            tv_number.setText(num.data + "");
                        } else if (num.data >= 10) {
                            tv_number.setVisibility(View.VISIBLE);
                            tv_number.setText(num.data + "+");
                        } else if (num.data == 0) {
                            tv_number.setVisibility(View.GONE);
                        }

                    } else {
                        tv_number.setVisibility(View.INVISIBLE);
                    }
                }

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });

    }

    View loadingv;

    private void initData() {
        rlBuySearch = (RelativeLayout) view.findViewById(R.id.rl_buy_search);
        loading = (LinearLayout) view.findViewById(R.id.loading);
        rlPostPurchase = (RelativeLayout) mHeadView.findViewById(R.id.rl_post_purchase);
        rlSupplyHall = (RelativeLayout) mHeadView.findViewById(R.id.rl_supply_hall);
        rlMyPurchase = (RelativeLayout) mHeadView.findViewById(R.id.rl_my_purchase);
        rlLogisticsServer = (RelativeLayout) mHeadView.findViewById(R.id.rl_logistics_server);
        rlFinanceServer = (RelativeLayout) mHeadView.findViewById(R.id.rl_finance_server);
        rlChangeCategory = (RelativeLayout) mHeadView.findViewById(R.id.rl_change_category);
        tv_number = (TextView) mHeadView.findViewById(R.id.tv_number);
        // The adapter starts without data and is filled by getSupplyListFromServer.
        buyListAdapter = new BuyListAdapter(activity, null, listView);
        listView.setAdapter(buyListAdapter);
        getBannerFromServer();
        /**区分不同的品类*/
        goodsid = PrefUtils.getString(activity, "chooseProductId", "");
        getSupplyListFromServer(goodsid);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Converts a list position to an adapter index. With one header, position 1
                // becomes item 0, and taps on the header give a negative index, which is ignored.
                i = i - listView.getRefreshableView().getHeaderViewsCount();//顶部广告栏的位置
                if (i < 0) {
                    return;
                }
                supplyId = buyListAdapter.getItem(i).getId();
                LogUtils.log(supplyId);
                // The id reaches SupplyDetailActivity through preferences under "supplyid" rather
                // than as an intent extra.
                PrefUtils.setString(activity, "supplyid", supplyId);
                startActivity(new Intent(activity, SupplyDetailActivity.class));
            }
        });
        getNumer();

    }

    private void initListener() {
        rlBuySearch.setOnClickListener(this);
        rlPostPurchase.setOnClickListener(this);
        rlSupplyHall.setOnClickListener(this);
        rlMyPurchase.setOnClickListener(this);
        rlLogisticsServer.setOnClickListener(this);
        rlFinanceServer.setOnClickListener(this);
        rlChangeCategory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Routes taps on the search bar and header tiles to their screens.
        switch (view.getId()) {
            case R.id.rl_buy_search:
                startActivity(new Intent(activity, BuySearchActivity.class));
                break;
            case R.id.rl_post_purchase:
                startActivity(new Intent(activity, PostPurchaseActivity.class));
                break;
            case R.id.rl_supply_hall:
                startActivity(new Intent(activity, SupplyHallActivity.class));
                break;
            case R.id.rl_my_purchase:
                Intent intent1 = new Intent(activity, MyPurchaseActivity.class);
                // Passes the cached count, which is still 0 if getNumer has not yet succeeded.
                intent1.putExtra("number", number);
                startActivity(intent1);
                break;
            case R.id.rl_logistics_server:
                // Logistics needs only personal verification, while finance (true) also needs
                // company verification.
                if (checkAccred(false)) {
                    startActivity(new Intent(activity, LogisticsServerActivity.class));
                }
                break;
            case R.id.rl_finance_server:
                if (checkAccred(true)) {
                    startActivity(new Intent(activity, FinanceServiceActivity.class));
                }
                break;
            case R.id.rl_change_category:
                Intent intent = new Intent(activity, ChooseProductActivity.class);
                // The chooser is opened in single mode, and its result comes back through
                // onActivityResult with CHANGE_PINLEI.
                intent.putExtra("single_mode", true);
                startActivityForResult(intent, CHANGE_PINLEI);
                break;
        }
    }

    /*实名 企业认证*/
    private boolean checkAccred(boolean checkCompany) {
        // Only the stored value "1" counts as verified; a missing preference reads as "" and
        // fails. Personal verification is checked first, so the toast names the first missing step
        // and the method returns false.
        boolean passed = false;
        if (!PrefUtils.getString(activity, "user_accred", "").equals("1")) {
            Toast.makeText(activity, "必须进行实名认证", Toast.LENGTH_SHORT).show();
        } else if (checkCompany && !PrefUtils.getString(activity, "company_accred", "").equals("1")) {
            Toast.makeText(activity, "必须进行企业认证", Toast.LENGTH_SHORT).show();
        } else {
            passed = true;
        }
        return passed;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only when the chooser returns RESULT_OK, the case where data is read. Resetting to
        // page 1 makes the response clear the old list instead of appending to it.
        if (requestCode == CHANGE_PINLEI && resultCode == Activity.RESULT_OK) {
            // 选择品类后刷新视图
            goodsid = data.getStringExtra("chooseProductId");
            reset();
            getSupplyListFromServer(goodsid);
        }
    }

    /**
     * 获取轮播图
     */
    private void getBannerFromServer() {
        // On code "0", stores the banners, ends the refresh and hides loading. It then builds an
        // image URL list in the same order as bannerData, so a click position indexes both. An
        // empty or null list leaves the carousel untouched.
        final Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("supply/getBannerList"));
        HttpLoader.post("http://api.shop.example/supply/getBannerList", params, BuyBannerResponse.class, 209, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                BuyBannerResponse buyBannerResponse = (BuyBannerResponse) response;
                if ("0".equals(buyBannerResponse.getCode())) {
                    bannerData = buyBannerResponse.getData().getBannerData();
                    listView.onRefreshComplete();
                    loading.setVisibility(View.INVISIBLE);
                    if (bannerData != null && !bannerData.isEmpty()) {
                        List<String> list = new ArrayList<>();
                        for (BuyBannerResponse.DataBean.BannerDataBean banner : bannerData) {
                            list.add(banner.getImgurl());
                        }

                        Utils.setAutoScroll(activity, viewPager, indicator, list, new Utils.OnClickListener() {
                            @Override
                            public void click(final int position) {
                                // Banners without a URL ignore taps, and a blank title falls back
                                // to the default text.
                                if (!TextUtils.isEmpty(bannerData.get(position).getUrl())) {
                                    String title = bannerData.get(position).getTitle();
                                    if (TextUtils.isEmpty(title)) {
                                        title = "好货集";
                                    }
                                    startActivity(WebActivity.getIntent(getContext(),
                                            bannerData.get(position).getUrl(), title));
                                }

                            }
                        });
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(activity, "服务器错误");
                // Ending the refresh here keeps a pull-down from spinning forever when the request
                // fails.
                listView.onRefreshComplete();
            }
        });
    }

    private void reset() {
        pager = 1;
    }


    /**
     * 获取采购列表
     *
     * @param goodsid
     */
    private void getSupplyListFromServer(final String goodsid) {
        // Sends the token, an optional category id, the page, a page size of 10 and the trimmed
        // search text. A single trailing comma is stripped from the id, so "12,15," is sent as
        // "12,15".
        final Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        if (!TextUtils.isEmpty(goodsid)) {
            String s = goodsid;
            if (goodsid.endsWith(",")) {
                s = goodsid.substring(0, goodsid.length() - 1);
            }
            params.put("goodsid", s);
        }

        params.put("sign", MD5Utils.getSign("supply/getSupplyList"));
        params.put("page", "" + pager);
        params.put("pagecount", "10");
        params.put("content", buySearchName.getText().toString().trim());
        HttpLoader.post("http://api.shop.example/supply/getSupplyList", params, BuyListResponse.class, 206, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                loadingv.setVisibility(View.GONE);
                BuyListResponse buyListResponse = (BuyListResponse) response;
                if ("0".equals(buyListResponse.getCode())) {
                    if (buyListResponse.getData() != null) {
                        // Page 1 is a fresh load, so the old rows are cleared first; any later
                        // page is appended.
                        if (pager == 1) {
                            buyListAdapter.clearData();
                        }
                        buyListAdapter.addDatas(buyListResponse.getData());
                        buyListAdapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    } else {
                        // A success response with null data is treated as the end of the list.
                        ToastUtils.showToast(activity, "没有更多信息了");
                    }
                    loading.setVisibility(View.INVISIBLE);
                } else if (buyListResponse.getCode().equals("20011")) {
                    EventBus.getDefault().post(new ReLoginBusBean());
                } else if (buyListResponse.getCode().equals("10005")) {
                    ToastUtils.showToast(activity, buyListResponse.getMsg());
                    EventBus.getDefault().post(new ReLoginBusBean());
                } else {
                    ToastUtils.showToast(activity, buyListResponse.getMsg());
                }
                // Reached on every success branch, so the refresh indicator is always released
                // after a response.
                listView.onRefreshComplete();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(activity, "服务器错误");
                // Undoes the increment from onPullUpToRefresh so the next pull-up asks for the
                // same page again; page 1 is never decremented.
                if (pager > 1) {
                    pager--;
                }
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * 页面重新显示时
     */
    @Override
    public void onResume() {
        // Re-requests the count each time the page is shown again, so the badge reflects changes
        // made in other screens.
        super.onResume();
        getNumer();
    }

    /**
     * Fragment的视图被销毁时
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Fragment被销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The adapter exists only if onCreateView ran, hence the null check before releasing it.
        if (buyListAdapter != null) {
            buyListAdapter.onDestroy();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to page 1 first makes the list response replace the rows, while the banners
        // and count are reloaded alongside.
        reset();
        getBannerFromServer();
        getSupplyListFromServer(goodsid);
        getNumer();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pager advances before the request so the response is appended; the error callback
        // decrements it again.
        pager++;
        getSupplyListFromServer(goodsid);
    }

}
