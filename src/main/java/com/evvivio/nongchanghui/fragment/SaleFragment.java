/*
 * Builds the sale home screen: a pull-to-refresh list of purchase requests beneath a header
 * holding a banner carousel and shortcut tiles, plus a control that scrolls back to the top.
 * onCreateView inflates the layout and adds the header. initData then binds the views, reads the
 * token and starts the banner and list requests. initListener routes the tiles to onClick, which
 * opens other screens, some of them gated on verification flags stored in preferences. The page
 * field is shared: getPurchaseFromServer claims the current page and advances it, page 1 replaces
 * the list, later pages append, and failures hand the claimed page back.
 */
package com.evvivio.nongchanghui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.ChooseProductActivity;
import com.evvivio.nongchanghui.activity.FinanceServiceActivity;
import com.evvivio.nongchanghui.activity.LogisticsServerActivity;
import com.evvivio.nongchanghui.activity.MySupplyActivity;
import com.evvivio.nongchanghui.activity.PostSupplyActivity;
import com.evvivio.nongchanghui.activity.PurchaseDetailActivity;
import com.evvivio.nongchanghui.activity.PurchaseHallActivity;
import com.evvivio.nongchanghui.activity.SaleSearchActivity;
import com.evvivio.nongchanghui.activity.WebActivity;
import com.evvivio.nongchanghui.adapter.SaleListAdapter;
import com.evvivio.nongchanghui.bean.BuyBannerResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.SaleListResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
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

public class SaleFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private RelativeLayout rlSaleSearch;
    private RelativeLayout rlPostSupply;
    private RelativeLayout rlPurchaseHall;
    private RelativeLayout rlMyPurchase;
    private RelativeLayout rlSaleLogisticsServer;
    private RelativeLayout rlFinanceServer;
    private PullToRefreshListView listView;
    private View view;
    private SaleListAdapter saleListAdapter;
    private View mHeadView;
    AutoScrollViewPager viewPager;
    CirclePageIndicator indicator;
    /**
     * Login token read once in initData (null when none is stored) and sent with both the banner
     * and the list requests.
     */
    private String token;

    /**
     * Banner entries from the last successful banner response; carousel click positions index into
     * this list, which matches the order of the image URLs built from it.
     */
    private List<BuyBannerResponse.DataBean.BannerDataBean> bannerData;
    private RelativeLayout rlSaleChangeCategory;
    private TextView tvSaleName;
    /**
     * Next page getPurchaseFromServer will request; it advances when a request is sent, not when
     * the request succeeds.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated anew on every call, so every view field below is bound again each
        // time.
        view = inflater.inflate(R.layout.fragment_sale, container, false);
        top = view.findViewById(R.id.top);
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the inner ListView to its first row, which is the banner header.
                listView.getRefreshableView().setSelection(0);
            }
        });
        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        mHeadView = View.inflate(activity, R.layout.sale_list_head_view, null);
        listView.getRefreshableView().addHeaderView(mHeadView);
        listView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The back-to-top control appears once more than two rows have scrolled off, for
                // example when row 3 is the first visible. topShown stops the visibility from
                // being reset on every scroll callback.
                if (firstVisibleItem > 2) {
                    if (!topShown) {
                        topShown = true;
                        top.setVisibility(View.VISIBLE);

                    }
                } else {
                    if (topShown) {
                        topShown = false;
                        top.setVisibility(View.GONE);
                    }
                }
            }
        });
        // The loading indicator lives in the header and is bound before initData starts the
        // requests whose callbacks hide it.
        loadingv = mHeadView.findViewById(R.id.loading);
        initData();
        initListener();
        listView.setOnRefreshListener(this);
        return view;
    }

    /**
     * Must run before initListener, which sets listeners on the views bound here. The search bar
     * and the category name come from the fragment layout; the tiles and the carousel come from
     * the list header.
     */
    private void initData() {
        rlSaleSearch = (RelativeLayout) view.findViewById(R.id.rl_sale_search);
        rlPostSupply = (RelativeLayout) mHeadView.findViewById(R.id.rl_post_supply);//发布供应
        rlPurchaseHall = (RelativeLayout) mHeadView.findViewById(R.id.rl_purchase_hall);//众包采购
        rlMyPurchase = (RelativeLayout) mHeadView.findViewById(R.id.rl_my_purchase);//我的供应

        rlSaleLogisticsServer = (RelativeLayout) mHeadView.findViewById(R.id.rl_sale_logistics_server);
        rlFinanceServer = (RelativeLayout) mHeadView.findViewById(R.id.rl_finance_server);
        viewPager = (AutoScrollViewPager) mHeadView.findViewById(R.id.vp);
        indicator = (CirclePageIndicator) mHeadView.findViewById(R.id.indicator);
        rlSaleChangeCategory = (RelativeLayout) mHeadView.findViewById(R.id.rl_sale_change_category);
        tvSaleName = (TextView) view.findViewById(R.id.tv_sale_name);




        token = PrefUtils.getString(activity, "token", null);
        getBannerFromServer();
        getPurchaseFromServer();


        saleListAdapter = new SaleListAdapter(activity, null, listView);
        listView.setAdapter(saleListAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the ListView count header rows. Subtracting the header count maps
                // them to adapter indexes, so with one header a tap at position 1 opens item 0,
                // and taps on the header itself are ignored.
                position = position - listView.getRefreshableView().getHeaderViewsCount();
                if (position < 0) return;
                int purchaseId = saleListAdapter.getItem(position).id;
                // The detail screen receives the chosen id through preferences under "purchaseid",
                // not through the intent.
                PrefUtils.setInt(activity, "purchaseid", purchaseId);
                startActivity(new Intent(activity, PurchaseDetailActivity.class));
            }
        });

    }

    /**
     * Every tile and the search bar share this fragment's onClick, which tells them apart by view
     * id.
     */
    private void initListener() {
        rlSaleSearch.setOnClickListener(this);
        rlPostSupply.setOnClickListener(this);
        rlPurchaseHall.setOnClickListener(this);
        rlMyPurchase.setOnClickListener(this);
        rlSaleLogisticsServer.setOnClickListener(this);
        rlFinanceServer.setOnClickListener(this);
        rlSaleChangeCategory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sale_search://采购大厅搜索
                startActivity(new Intent(activity, SaleSearchActivity.class));
                break;
            case R.id.rl_my_purchase:
                startActivity(new Intent(activity, MySupplyActivity.class));
                break;
            case R.id.rl_finance_server://金融服务
                // Finance needs both personal and company verification; logistics below passes
                // false and needs only personal verification.
                if (checkAccred(true)) {
                    startActivity(new Intent(activity, FinanceServiceActivity.class));//金融服务
                }
                break;
            case R.id.rl_post_supply://发布供应
                startActivity(new Intent(activity, PostSupplyActivity.class));
                break;
            case R.id.rl_purchase_hall://众包采购
                startActivity(new Intent(activity, PurchaseHallActivity.class));
                break;
            case R.id.rl_sale_logistics_server://物流服务
                if (checkAccred(false)) {
                    startActivity(new Intent(activity, LogisticsServerActivity.class));//物流服务
                }
                break;
            case R.id.rl_sale_change_category://品类：重新选择
                Intent intent = new Intent(activity, ChooseProductActivity.class);
                intent.putExtra("single_mode", true);
                // Request code 0 is the value onActivityResult checks to reload the list after a
                // category is picked.
                startActivityForResult(intent, 0);
                break;
        }
    }

    /**
     * Returns true only if the "user_accred" preference is "1" and, when b is true,
     * "company_accred" is also "1"; otherwise it shows a toast and returns false. Missing values
     * read as empty strings and fail the check.
     */
    private boolean checkAccred(boolean b) {
        if (!PrefUtils.getString(activity, "user_accred", "").equals("1")) {
            Toast.makeText(activity, "必须进行实名认证", Toast.LENGTH_SHORT).show();
            return false;
        } else if (b) {
            if (!PrefUtils.getString(activity, "company_accred", "").equals("1")) {
                Toast.makeText(activity, "必须进行实名认证", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to a confirmed category choice from the request started in onClick; a
        // cancelled chooser leaves the list as it is.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            //重置页码
            reset();
            //重新加载数据
            getPurchaseFromServer();

        }
    }

    /**
     * Loads banner entries and passes their image URLs to Utils.setAutoScroll for the carousel. A
     * null response or null data keeps any banner data from an earlier load, which is then shown
     * again.
     */
    private void getBannerFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("supply/getBannerList"));
        HttpLoader.post("https://api.shop.example/supply/getBannerList", params, BuyBannerResponse.class, 209, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                BuyBannerResponse buyBannerResponse = (BuyBannerResponse) response;
                if (buyBannerResponse != null && buyBannerResponse.getData() != null) {
                    bannerData = buyBannerResponse.getData().getBannerData();
                }
                if (bannerData != null) {
                    List<String> list = new ArrayList<String>();
                    for (BuyBannerResponse.DataBean.BannerDataBean b : bannerData) {
                        list.add(b.getImgurl());
                    }
                    Utils.setAutoScroll(activity, viewPager, indicator, list, new Utils.OnClickListener() {
                        @Override
                        public void click(int position) {
                            // Taps on banners without a link do nothing; linked banners open in
                            // WebActivity, with a fixed title when the entry has none.
                            if (!TextUtils.isEmpty(bannerData.get(position).getUrl())) {
                                String title = bannerData.get(position).getTitle();
                                if (TextUtils.isEmpty(title)) title = "优采网";
                                startActivity(WebActivity.getIntent(getContext(), bannerData.get(position).getUrl(), title));
                            }
                        }
                    });
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(activity, "服务器错误");
            }
        });
    }

    /**
     * Only rewinds the page; old rows stay visible until page 1 arrives and the success callback
     * clears them.
     */
    public void reset() {
        page = 1;
    }

    /**
     * Requests purchase requests filtered by the chosen product ids saved in preferences and by
     * the text currently shown in tvSaleName.
     */
    private void getPurchaseFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("purchase/getPurchaseList"));
        String goodsid = PrefUtils.getString(activity, "chooseProductId", "");
        if (!TextUtils.isEmpty(goodsid)) {
            // Stored ids may end with a separator, so "12,15," is sent as "12,15"; when nothing is
            // stored, goodsid is left out entirely.
            if (goodsid.endsWith(",")) {
                goodsid = goodsid.substring(0, goodsid.length() - 1);
            }
            params.put("goodsid", goodsid);
        }
        // Claims the current page and advances the counter at once, so a second pull before this
        // reply arrives asks for the next page instead of repeating this one.
        final int requestPage = page++;
        params.put("page", requestPage + "");
        params.put("pagecount", "20");
        params.put("content", tvSaleName.getText().toString().trim());
        HttpLoader.post("https://api.shop.example/purchase/getPurchaseList", params, SaleListResponse.class, 224, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                loadingv.setVisibility(View.GONE);
                SaleListResponse saleListResponse = (SaleListResponse) response;
                if ("0".equals(saleListResponse.code)) {
                    if (saleListResponse.data != null) {
                        // the first page replaces whatever was listed before
                        if (requestPage == 1) saleListAdapter.clearData();
                        saleListAdapter.addDatas(saleListResponse.data);
                        saleListAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(activity, saleListResponse.msg);
                    // Gives the claimed page back only if no later request has advanced the
                    // counter since. For example, requesting page 3 leaves page at 4, and a
                    // failure turns 4 back into 3; if page is already 5, it is left alone.
                    if (page == requestPage + 1) page = requestPage;
                }
                listView.onRefreshComplete();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(activity, "服务器错误");
                loadingv.setVisibility(View.GONE);
                // Same conditional rollback as for a non-zero response code.
                if (page == requestPage + 1) page = requestPage;
                listView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The adapter is null if no view was ever created, hence the check.
        if (saleListAdapter != null) {
            saleListAdapter.onDestroy();
        }
    }

    /**
     * Restarts at page 1 and reloads the banners too; the list is replaced only when page 1 comes
     * back.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        reset();
        getBannerFromServer();
        getPurchaseFromServer();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // No increment is needed here, because getPurchaseFromServer already left page pointing
        // past the last request.
        getPurchaseFromServer();
    }

    /**
     * Back-to-top control from the fragment layout, shown and hidden by the list's scroll
     * listener.
     */
    View top;
    View loadingv;
    /**
     * Tracks top's current visibility so the scroll listener changes it only when the first
     * visible row crosses the threshold.
     */
    boolean topShown = false;
}
