/*
 * Shows a search page for purchase listings: a text box, a flow of hot search terms and a list of
 * past searches, both filled by server requests started in initData. Every way of searching (the
 * search icon, the keyboard search key, a hot term or a history row) ends in the icon's click
 * handler. That handler reads the text box, opens the purchase hall unless the from extra is true,
 * closes this page and posts the term on EventBus. The clear button asks the server to delete the
 * history, and the list is emptied only when the reply code is "0".
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.SaleHistoryAdapter;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.HotSearchResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.SaleHistoryResponse;
import com.evvivio.nongchanghui.bean.bus.SaleSearchBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.FlowLayout;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @DESC ${采购信息搜索页面}
 */
public class SaleSearchActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.et_buy)
    EditText etBuy;
    @InjectView(R.id.iv_sale_search)
    ImageView ivSaleSearch;
    @InjectView(R.id.rl_buy_search)
    RelativeLayout rlBuySearch;
    @InjectView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @InjectView(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @InjectView(R.id.lv_sale_history_search)
    ListView lvSaleHistorySearch;
    @InjectView(R.id.bt_clear_search)
    Button btClearSearch;
    @InjectView(R.id.flowlayout)
    FlowLayout flowLayout;

    private LocalBroadcastManager broadcastManager;
    private SaleHistoryAdapter saleHistoryAdapter;
    /**
     * Login token read from preferences, or null when none is stored; it is sent with each of the
     * three requests.
     */
    private String token;
    /**
     * True when the caller passed the from extra as true; a search then only closes this page and
     * posts the EventBus event, without opening the purchase hall.
     */
    boolean from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_search);
        // Views must be bound before initData and initListener, because both use the injected
        // fields.
        ButterKnife.inject(this);
        initData();
        initListener();
        // from is read only in onClick, on a user action, so setting it after initData still comes
        // before any search runs.
        from = getIntent().getBooleanExtra("from", false);

        etBuy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key reuses the icon's click path. A text of only spaces
                // passes this emptiness check and becomes an empty term after the trim in onClick.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(etBuy.getText().toString()))
                        ivSaleSearch.performClick();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        //读取登录token
        token = PrefUtils.getString(this, "token", null);
        //获取一个本地广播
        broadcastManager = LocalBroadcastManager.getInstance(this);
        //初始化历史搜索列表
        saleHistoryAdapter = new SaleHistoryAdapter(this, null);
        // The adapter starts with no data; getHistorySearchLog adds rows when its reply arrives.
        lvSaleHistorySearch.setAdapter(saleHistoryAdapter);

        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // Each request signs a path with MD5Utils.getSign and sends the signature together with
        // the token; 217 is passed as this request's request code.
        params.put("sign", MD5Utils.getSign("purchase/getHotSearchList"));

        //请求热门搜索
        HttpLoader.post("http://api.farm-market.example/purchase/getHotSearchList", params,
                HotSearchResponse.class, 217, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        HotSearchResponse hotSearchResponse = (HotSearchResponse) response;
                        // Only a code of "0" adds terms. Any other code leaves the flow empty and
                        // shows no message.
                        if ("0".equals(hotSearchResponse.getCode())) {
                            List<HotSearchResponse.DataBean> flowList = hotSearchResponse.getData();
                            for (final HotSearchResponse.DataBean bean : flowList) {
                                // Adds one clickable chip per returned term, in the order the
                                // server returned them.
                                flowLayout.addView(buidlView(bean));
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(SaleSearchActivity.this, "服务器错误");
                    }
                });
        lvSaleHistorySearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Puts the chosen past search into the box and runs it as a new search through the
                // icon's click path.
                etBuy.setText(saleHistoryAdapter.getItem(position).getContent());
                ivSaleSearch.performClick();
            }
        });
        //获取历史搜索记录
        getHistorySearchLog();
    }

    /**
     * 添加流式布局
     */
    private View buidlView(final HotSearchResponse.DataBean bean) {
        // Inflated without a parent; adding it to flowLayout gives it one.
        View view = View.inflate(this,R.layout.item_hot_search,null);
        TextView tv = (TextView) view.findViewById(R.id.tv_search_name);
        tv.setText(bean.getContent());
        // Tapping a hot term fills the box with that term and searches with it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBuy.setText(bean.getContent());
                ivSaleSearch.performClick();
            }
        });
        return view;
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        rlBack.setOnClickListener(this);
        ivSaleSearch.setOnClickListener(this);
        btClearSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_clear_search:
                // With an empty history no request is sent, and only a toast is shown.
                if (saleHistoryAdapter.getCount() > 0) {
                    clearSearchFromServer();
                } else {
                    ToastUtils.showToast(this, "没有历史搜索");
                }
                break;
            case R.id.iv_sale_search:
                // Example: for the text " apple " with from false, PurchaseHallActivity starts
                // with the search extra "apple"; with from true, no activity is started.
                if (!from) {
                    Intent intent = new Intent(this, PurchaseHallActivity.class);
                    intent.putExtra("search", etBuy.getText().toString().trim());
                    startActivity(intent);
                }
                // finish only schedules the close, so the EventBus post below still runs, carrying
                // the same trimmed term, "apple" in the example above.
                finish();
                EventBus.getDefault().post(new SaleSearchBusBean(etBuy.getText().toString().trim()));
                break;
        }
    }

    /**
     * 获取历史搜索记录
     */
    private void getHistorySearchLog() {
        // Fetches past searches; 260 is passed as this request's request code.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("purchase/searchPurchaseLogList"));
        HttpLoader.post("http://api.farm-market.example/purchase/searchPurchaseLogList", params, SaleHistoryResponse.class,
                260, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                SaleHistoryResponse resp = (SaleHistoryResponse) response;
                // A null data list leaves the history list as it was.
                if (resp.getData() != null) {
                    saleHistoryAdapter.addDatas(resp.getData());
                    saleHistoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(SaleSearchActivity.this, "服务器错误");
            }
        });
    }

    /**
     * 清除搜索记录（查看请求回来的信息，修改页面
     */
    private void clearSearchFromServer() {
        //请求参数
        Map<String, Object> params = new HashMap<>();
        // Same token-and-signature parameters as the other two requests; 218 is passed as this
        // request's request code.
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("supply/delSearchSupplyLog"));
        HttpLoader.post("http://api.farm-market.example/purchase/delSearchPurchaseLog", params, CompleteDataResponse.class,
                218, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        CompleteDataResponse completeDataResponse = (CompleteDataResponse) response;
                        // The adapter is cleared only after the server reports code "0", and the
                        // toast then shows the reply's data string.
                        if ("0".equals(completeDataResponse.getCode())) {
                            saleHistoryAdapter.clearData();
                            saleHistoryAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(SaleSearchActivity.this, completeDataResponse.getData());
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(SaleSearchActivity.this, "服务器错误");
                    }
                });
    }
}
