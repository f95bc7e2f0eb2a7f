/*
 * Search screen for supply listings: it shows hot search terms as tappable chips and past searches
 * in a list, then hands the chosen query on. initData fires three independent requests at once, so
 * their replies can arrive in any order. Every way of searching ends in a click on ivBuySearch:
 * the keyboard search key, a chip tap or a history tap. That handler finishes this screen and
 * posts the query on EventBus. It also starts SupplyHallActivity unless the from extra is true.
 * Clearing history calls the server and then empties the locally held list.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.evvivio.nongchanghui.adapter.HistorySearchAdapter;
import com.evvivio.nongchanghui.adapter.SaleHistoryAdapter;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.HistorySearchResponse;
import com.evvivio.nongchanghui.bean.HotSearchResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.SaleHistoryResponse;
import com.evvivio.nongchanghui.bean.bus.SupplyHallBusBean;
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
 * 买家供货搜索
 */

public class BuySearchActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.et_buy)
    EditText etBuy;
    @InjectView(R.id.iv_buy_search)
    ImageView ivBuySearch;
    @InjectView(R.id.rl_buy_search)
    RelativeLayout rlBuySearch;
    @InjectView(R.id.flowlayout)
    FlowLayout flowLayout;
    @InjectView(R.id.lv_buy_history_search)
    ListView lvBuyHistorySearch;
    @InjectView(R.id.ll_hot_search)
    LinearLayout llHotSearch;
    @InjectView(R.id.ll_history_search)
    LinearLayout llHistorySearch;
    @InjectView(R.id.bt_clear_search)
    Button btClearSearch;
    /**
     * Token from preferences, or null if absent, sent with every request here.
     */
    private String token;
    //历史搜索适配器
    private HistorySearchAdapter historySearchAdapter;
    //历史搜索记录
    private List<HistorySearchResponse.DataBean> data;
    private String content;
    //供货适配器
    private SaleHistoryAdapter saleHistoryAdapter;
    /**
     * Read from the from extra; when true, searching only finishes this screen and posts the
     * event, without opening a new SupplyHallActivity.
     */
    boolean from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_search);
        ButterKnife.inject(this);
        initData();
        initListener();
        // Read after the listeners are set, which works because from is only used inside click
        // handling.
        from = getIntent().getBooleanExtra("from", false);

        etBuy.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The raw text is tested, so a query of only spaces passes here and is
                    // searched as the empty string after trim in onClick.
                    if (!TextUtils.isEmpty(etBuy.getText().toString())) {
                        ivBuySearch.performClick();
                    }
                }
                // Returning false lets the default editor action still run.
                return false;
            }
        });
    }


    private void initData() {
        token = PrefUtils.getString(this, "token", null);
        // Starts with no data; getHistorySearchLog fills it later.
        saleHistoryAdapter = new SaleHistoryAdapter(this, null);
        lvBuyHistorySearch.setAdapter(saleHistoryAdapter);
        // The three requests run in parallel; historySearchFromServer may replace this list's
        // adapter with a HistorySearchAdapter when its reply arrives.
        getHistorySearchLog();
        hotSearchFromServer();
        historySearchFromServer();
        lvBuyHistorySearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks read the item text from saleHistoryAdapter by position and rerun the
                // search with it.
                etBuy.setText(saleHistoryAdapter.getItem(position).getContent());
                ivBuySearch.performClick();
            }
        });
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        ivBuySearch.setOnClickListener(this);
        btClearSearch.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_buy_search:
                if (!from) {
                    Intent intent = new Intent(this, SupplyHallActivity.class);
                    intent.putExtra("search", etBuy.getText().toString().trim());
                    startActivity(intent);
                }
                finish();
                // finish() only schedules closing, so this post still runs and can read etBuy's
                // text.
                EventBus.getDefault().post(new SupplyHallBusBean(etBuy.getText().toString().trim()));
                break;
            case R.id.bt_clear_search:
                if (saleHistoryAdapter.getCount() > 0)
                    clearSearchFromServer();
                else
                    ToastUtils.showToast(this, "没有历史搜索");
                break;
        }
    }

    //热门搜索
    private void hotSearchFromServer() {
        // Hot terms are fetched once, from initData.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("purchase/getHotSearchList"));

        HttpLoader.post("http://api.farmmarket.example/supply/getHotSearchList", params, HotSearchResponse.class, 215, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                HotSearchResponse hotSearchResponse = (HotSearchResponse) response;
                String code = hotSearchResponse.getCode();
                // Each returned term becomes one chip appended to flowLayout; the layout is not
                // cleared first, so each call adds to what is shown.
                if ("0".equals(code)) {
                    List<HotSearchResponse.DataBean> data = hotSearchResponse.getData();
                    for (HotSearchResponse.DataBean datas : data) {
                        flowLayout.addView(buidlView(datas));
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(BuySearchActivity.this, "服务器错误");
            }
        });
    }

    /**
     * Inflates one hot-search chip; tapping it copies its text into etBuy and runs the search
     * through the same button click.
     */
    private View buidlView(final HotSearchResponse.DataBean datas) {
        View view = View.inflate(this, R.layout.item_hot_search, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_search_name);
        tv.setText(datas.getContent());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etBuy.setText(datas.getContent());
                ivBuySearch.performClick();
            }
        });
        return view;
    }

    private void getHistorySearchLog() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("purchase/searchPurchaseLogList"));

        // Loads past searches into saleHistoryAdapter; 261 is its request code, which the listener
        // ignores.
        HttpLoader.post("http://api.farmmarket.example/supply/searchSupplyLogList", params, SaleHistoryResponse.class, 261, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                SaleHistoryResponse resp = (SaleHistoryResponse) response;
                // Data is added whenever present, whatever code the reply carries, then the list
                // is told to redraw.
                if (resp.getData() != null) {
                    saleHistoryAdapter.addDatas(resp.getData());
                    saleHistoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(BuySearchActivity.this, "服务器错误");
            }
        });

    }

    //历史搜索列表
    public void historySearchFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", "supply/searchSupplyLogList");


        HttpLoader.post("http://api.farmmarket.example/supply/searchSupplyLogList", params, HistorySearchResponse.class, 226, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                HistorySearchResponse historySearchResponse = (HistorySearchResponse) response;
                String code = historySearchResponse.code;
                // On code "0" the returned list is kept in data and wrapped in a new adapter that
                // replaces the one set in initData; any other code shows the server's msg.
                if ("0".equals(code)) {
                    data = historySearchResponse.data;
                    //创建适配器
                    historySearchAdapter = new HistorySearchAdapter(BuySearchActivity.this, data);
                    lvBuyHistorySearch.setAdapter(historySearchAdapter);


                } else {
                    String msg = historySearchResponse.msg;
                    ToastUtils.showToast(BuySearchActivity.this, msg);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(BuySearchActivity.this, "服务器错误");
            }
        });
    }

    //清空搜索记录
    private void clearSearchFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("supply/delSearchSupplyLog"));

        HttpLoader.post("http://api.farmmarket.example/supply/delSearchSupplyLog", params, CompleteDataResponse.class, 216, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {

                CompleteDataResponse completeDataResponse = (CompleteDataResponse) response;
                String code = completeDataResponse.getCode();
                if ("0".equals(code)) {
                    // On success the reply's data field is a message string, shown to the user as
                    // is.
                    String data = completeDataResponse.getData();
                    ToastUtils.showToast(BuySearchActivity.this, data);
                    // The field is reached through BuySearchActivity.this because the local String
                    // data above shadows it. Both this list and historySearchAdapter come from a
                    // history reply with code "0", so that reply must have arrived first.
                    BuySearchActivity.this.data.clear();
                    historySearchAdapter.notifyDataSetChanged();
                } else {
                    String msg = completeDataResponse.getMsg();
                    ToastUtils.showToast(BuySearchActivity.this, msg);
                }

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(BuySearchActivity.this, "服务器错误");
            }
        });

    }
}
