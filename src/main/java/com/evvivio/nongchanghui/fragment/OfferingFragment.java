/*
 * Lists price entries of one status in a pull-to-refresh list and opens the detail of a tapped
 * entry. The status comes from the fragment arguments. initData posts the token, sign, page, a
 * page size of 20 and the status to the price-list endpoint, then appends each returned page to
 * the adapter. Pulling down clears the adapter and restarts at page 1, and pulling up moves to the
 * next page. A tapped row is posted as a GetPriceBusBean of type 2, and loadPrice fetches that
 * entry's detail and opens MakePriceOfferActivity for type 1 or MyPriceActivity otherwise.
 */
package com.evvivio.nongchanghui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.MakePriceOfferActivity;
import com.evvivio.nongchanghui.activity.MyPriceActivity;
import com.evvivio.nongchanghui.adapter.OfferingAdapter;
import com.evvivio.nongchanghui.bean.MyPriceBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.OfferingFragmentBean;
import com.evvivio.nongchanghui.bean.bus.GetPriceBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives both pull directions through OnRefreshListener2. The page and status fields are shared
 * by every list request.
 */
public class OfferingFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Cached root, so a recreated view reuses the inflated list, the adapter and the rows already
     * loaded instead of fetching them again.
     */
    private View view;
    private List<OfferingFragmentBean.DataBean> listOffering;
    private OfferingAdapter offeringAdapter;
    private PullToRefreshListView mListview;
    /**
     * One-based page number, which a failed load-more steps back.
     */
    private int page = 1;
    private MyPriceBean offering;
    private String status="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup and the first load run only once per fragment instance, and later onCreateView
        // calls return the same view.
        if(view==null){
            view = View.inflate(getActivity(), R.layout.fragment_offering, null);
            mListview = (PullToRefreshListView) view.findViewById(R.id.listview);
            mListview.setOnRefreshListener(this);
            // The adapter starts without data and receives rows only through addDatas.
            offeringAdapter = new OfferingAdapter(null,getActivity(), null, mListview);
            mListview.setAdapter(offeringAdapter);
            // The fragment must be created with arguments, or this line throws. A missing "status"
            // key sends a null status in every list request.
            status=getArguments().getString("status");
            initData();
            initListener();
        }
        // A reused view may still be attached to its previous container. Removing it first avoids
        // the exception Android raises when a child that already has a parent is added.
        if(view.getParent()!=null){
            ViewGroup vg = (ViewGroup) view.getParent();
            vg.removeView(view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the adapter's resources each time the view is destroyed, while the adapter
        // reference itself is kept.
        if (offeringAdapter != null) {
            offeringAdapter.onDestroy();
        }
    }

    private void initListener() {
        // Positions count the list header, so tapping the first data row gives position 1 and
        // adapter item 0. Type 2 selects the MyPriceActivity branch in loadPrice.
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表头部占一个位置，需减一
                EventBus.getDefault().post(new GetPriceBusBean(position-1,2));
            }
        });
    }
    /**
     * Runs for every GetPriceBusBean delivered on the bus. The bean's position indexes this
     * fragment's adapter, so it must refer to a row of this list.
     */
    @Subscribe
    public void loadPrice(final GetPriceBusBean bean){
        Map<String,Object> params=new HashMap<>();
        params.put("token",PrefUtils.getString(getActivity(), "token", ""));
        params.put("sign", MD5Utils.getSign("price/getPriceInfo"));
        params.put("priceid",offeringAdapter.getItem(bean.getPosition()).priceid);
        HttpLoader.post("http://api.farm-market.example/price/getPriceInfo", params, MyPriceBean.class, 244,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        // The response can arrive after the fragment is detached. With no activity
                        // no screen can be started, so the result is dropped.
                        if (getActivity() == null) {
                            return;
                        }
                        offering = (MyPriceBean) response;
                        // Only code "0" with non-null data opens a screen. Other codes are ignored
                        // without any message.
                        if (offering != null && "0".equals(offering.code)) {
                            if (offering!=null){
                                if (offering.data!=null){
                                    // Type 1 opens the offer-making screen with the detail. Any
                                    // other type opens MyPriceActivity, which also gets the
                                    // priceid read again from the adapter at the same position.
                                    if(bean.getType()==1){
                                        Intent intent=new Intent(getActivity(), MakePriceOfferActivity.class);
                                        intent.putExtra("priceBean",offering.data);
                                        startActivity(intent);
                                    }else {
                                        Intent intent=new Intent(getActivity(),MyPriceActivity.class);
                                        intent.putExtra("dataBeanResponse",offering.data);
                                        intent.putExtra("priceid",offeringAdapter.getItem(bean.getPosition()).priceid);
                                        startActivity(intent);
                                    }
                                }
                            }


                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(getActivity(), "服务器错误");
                    }
                });
    }
    /**
     * Requests one page of 20 rows for the current page and status. Results are appended, so the
     * adapter has to be cleared beforehand when a fresh list is wanted.
     */
    private void initData() {
        //   传参   token   sign    page    pagecount   status
        Map<String,Object> params=new HashMap<>();
        params.put("token", PrefUtils.getString(getActivity(), "token", ""));
        params.put("sign",MD5Utils.getSign("price/getPriceList"));
        params.put("page",page+"");
        params.put("pagecount","20");
        params.put("status",status);
        HttpLoader.post("http://api.farm-market.example/price/getPriceList", params, OfferingFragmentBean.class, 243,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        OfferingFragmentBean offering = (OfferingFragmentBean) response;
                        if (offering != null) {
                            if ("0".equals(offering.code)) {
                                // A success replaces listOffering with just this page, while the
                                // adapter keeps all rows loaded so far.
                                listOffering=offering.data;
                                offeringAdapter.addDatas(listOffering);
                                offeringAdapter.notifyDataSetChanged();
                            }
                            // The refresh indicator is closed for any non-null response, whether
                            // it succeeded or not.
                            mListview.onRefreshComplete();
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                    ToastUtils.showToast(getActivity(), "服务器错误");
                    // Stepping back keeps page on the last page that loaded. A failure on page 3
                    // leaves page at 2, so the next pull-up asks for page 3 again. Page 1 is never
                    // lowered.
                    if (page > 1) {
                        page--;
                    }
                mListview.onRefreshComplete();
            }
        });
    }

    /**
     * Restarts paging and empties the adapter, so the next load shows page 1 on its own.
     */
    private void reset() {
        page = 1;
        if (offeringAdapter != null) {
            offeringAdapter.clearData();
            offeringAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // reset also sets page to 1. Clearing before initData keeps old rows from mixing with the
        // new first page.
        page = 1;
        reset();
        initData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page is advanced before loading, and initData's error handler undoes the step if the
        // request fails.
        page++;
        initData();
    }
}
