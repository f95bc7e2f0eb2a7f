/*
 * Top step of the category picker, also used to choose followed categories. Once a saved token
 * exists, it fetches the category list from the server and fills the grid. Without the
 * "single_mode" extra, a tap picks one DataBean. That entry is either returned as "dataBean" or,
 * if it has sons, opens ChooseProduct2Activity under request 100. With the extra, taps toggle
 * items, previously saved ids start preselected, and bt_done posts, saves and returns the joined
 * ids. Answers from the second screen come back through onActivityResult, which adds the DataBean
 * chosen here.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.ChooseProductAdapter;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.GuideUtil;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseProductActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.rl_service_back)
    RelativeLayout rlBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlBackground;
    @InjectView(R.id.gv_product_choose)
    GridView gvProductChoose;
    @InjectView(R.id.bt_done)
    Button btDone;
    @InjectView(R.id.tv_choose)
    TextView tv_choose;
    private ChooseProductAdapter chooseProductAdapter;
    private GetAttentionResponse.DataBean dataBean;
    private List<GetAttentionResponse.DataBean> dataBeanList;
    private List<GetAttentionResponse.DataBean.SonBean> listSonBean;
    /**
     * Read from the "single_mode" extra. When true, taps toggle several items and bt_done submits
     * them; when false, one tap picks an item and leaves.
     */
    boolean singleMode;
    /**
     * Comma-joined goods ids saved by the last bt_done press. It is loaded only in singleMode and
     * is used to preselect items once the list arrives.
     */
    String chooseProductId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_product);
        ButterKnife.inject(this);
        singleMode = getIntent().getBooleanExtra("single_mode", false);
        centerTittle.setText("选择品类");
        if (singleMode){
            rlBackground.setVisibility(View.GONE);
            centerTittle.setText("选择关注");
            tv_choose.setText("选择您关注的农产品类别，以便为您推荐相应的采供信息（可以多选）");
            chooseProductId=PrefUtils.getString(this,"chooseProductId","");
        }
        // bt_done appears only in singleMode, because in the other mode a tap already finishes the
        // screen.
        btDone.setVisibility(singleMode?View.VISIBLE :View.GONE);

        initData();
        initListener();
        // The g0 guide shows only on the first visit: the flag defaults to true and is cleared
        // right after the guide is shown.
        if (PrefUtils.getBoolean(this, "g0", true)) {
            GuideUtil.showGuide(this, 0, R.layout.g0);
            PrefUtils.setBoolean(this, "g0", false);
        }
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        btDone.setOnClickListener(this);

        rlBackground.setOnClickListener(this);

    }

    private void initData() {
        // The request is asynchronous, so dataBeanList and chooseProductAdapter stay null until a
        // successful response sets the adapter. The grid has no items to tap before then, which is
        // why the listener below can use both without checks.
        getProductFromServer();
        gvProductChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!singleMode) {
                    dataBean = dataBeanList.get(position);
                    // Clears every flag so that this DataBean is the only selected one when the
                    // grid redraws.
                    clearSelect();
                    dataBean.setSelected(true);
                    chooseProductAdapter.notifyDataSetChanged();
                    listSonBean = dataBeanList.get(position).getSon();
                    // A null son list returns the DataBean itself. A non-null one opens the second
                    // screen, whose answer arrives in onActivityResult.
                    if (listSonBean != null) {
                        Intent intent = new Intent();
                        intent.setClass(ChooseProductActivity.this, ChooseProduct2Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", (Serializable) listSonBean);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("dataBean", dataBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                } else {
                    // multi-select: toggle the tapped item
                    dataBean = dataBeanList.get(position);
                    dataBean.setSelected(!dataBean.isSelected());
                    chooseProductAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    private void clearSelect() {
        for (int i = 0; i < dataBeanList.size(); i++) {
            dataBeanList.get(i).setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // rl_service_back closes the screen, rl_quick_service calls the saved "servicephone"
        // number, and bt_done submits the selection.
        switch (v.getId()) {
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                ServicePhoneUtils.serviceCall(this, PrefUtils.getString(ChooseProductActivity.this, "servicephone", null));
                break;
            case R.id.bt_done:
                // Appends each selected item's goods id plus a comma, in list order. For example,
                // selecting ids 3 and 7 gives "3,7,".
                String productId = "";
                if (dataBeanList != null) {
                    for (GetAttentionResponse.DataBean databean : dataBeanList) {
                        if (databean.isSelected()) {
                            productId = productId + databean.getGoodsid() + ",";
                        }
                    }
                }
                productId = productId.substring(0, productId.length());
                // Empty means nothing was selected or the list never loaded, so a toast appears
                // and the screen stays open.
                if (TextUtils.isEmpty(productId)) {
                    ToastUtils.showToast(this, "请选择关注产品");
                } else {
                    // attentTo only starts the request. The pref and result are set, and the
                    // screen finishes, without waiting for the server's answer. The pref keeps the
                    // trailing comma, for example "3,7,".
                    attentTo(productId);
                    PrefUtils.setString(this, "chooseProductId", productId);
                    Intent intent = new Intent();
                    intent.putExtra("chooseProductId", productId);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private void attentTo(String id) {
        // Drops one leading and one trailing comma. For example, "3,7," or ",3,7," both become
        // "3,7" for the goodsid parameter.
        if (id.startsWith(",")) {
            id = id.substring(1, id.length());
        }
        String goodsIds;
        if (id.endsWith(",")) {
            goodsIds = id.substring(0, id.length() - 1);
        } else {
            goodsIds = id;
        }
        Map<String, Object> params = new HashMap<>();
        // uid falls back to 0 when the pref is missing and is sent as a string.
        params.put("uid", "" + PrefUtils.getInt(this, "uid", 0));
        params.put("goodsid", goodsIds);
        // Only the endpoint path is passed to MD5Utils.getSign; uid and goodsid are not part of
        // its input.
        params.put("sign", MD5Utils.getSign("user/followGoods"));
        HttpLoader.post("http://api.farm-market.example/user/followGoods", params, CompleteDataResponse.class, 205, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                CompleteDataResponse resp = (CompleteDataResponse) response;
                // On code "0", MainPageActivity is started and a finish is posted 500 ms later
                // through a Handler on the current thread's looper. Any other code shows the
                // server's message instead.
                if (resp.getCode().equals("0")) {
                    startActivity(new Intent(ChooseProductActivity.this, MainPageActivity.class));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ChooseProductActivity.this.finish();
                        }
                    }, 500);
                } else {
                    ToastUtils.showToast(ChooseProductActivity.this, resp.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(ChooseProductActivity.this, "服务器错误");
            }
        });
    }

    private void getProductFromServer() {
        String token = PrefUtils.getString(this, "token", null);
        // Without a saved token no request is sent, so the grid never gets an adapter and shows
        // nothing to tap.
        if (!TextUtils.isEmpty(token)) {
            Map<String, Object> params = new HashMap<>();
            params.put("token", token);
            params.put("sign", MD5Utils.getSign("goods/getGoodsInfo"));
            HttpLoader.post("http://api.farm-market.example/goods/getGoodsInfo", params, GetAttentionResponse.class, 204, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                    final GetAttentionResponse getAttentionResponse = (GetAttentionResponse) response;
                    // Comparing with "0".equals means a null code counts as failure and shows the
                    // message.
                    if ("0".equals(getAttentionResponse.getCode())) {
                        dataBeanList = getAttentionResponse.getData();
                        if (dataBeanList != null) {
                            if(singleMode) {
                                // match whole ids in the comma-separated list
                                String idList = "," + chooseProductId + ",";
                                // Example: a saved "3,17," gives ",3,17,,". Id 17 matches via
                                // ",17,", while ids 1 and 7 do not, because ",1," and ",7," never
                                // occur. The trailing comma left by bt_done is therefore harmless.
                                for (GetAttentionResponse.DataBean bean: dataBeanList) {
                                    if (idList.contains("," + bean.getGoodsid() + ",")){
                                        bean.setSelected(true);
                                    }
                                }
                            }
                            // The adapter receives dataBeanList, the list whose flags the click
                            // handlers change before they call notifyDataSetChanged.
                            chooseProductAdapter = new ChooseProductAdapter(ChooseProductActivity.this, dataBeanList);
                            gvProductChoose.setAdapter(chooseProductAdapter);
                        }
                    } else {
                        ToastUtils.showToast(ChooseProductActivity.this, getAttentionResponse.getMsg());
                    }
                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                    ToastUtils.showToast(ChooseProductActivity.this, "服务器失败");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relays the answer from ChooseProduct2Activity after adding the DataBean chosen here. The
        // caller thus gets "dataBean" along with "sonBean" and, if the third screen was reached,
        // "sonBeanOne".
        if (resultCode == RESULT_OK && requestCode == 100) {
            data.putExtra("dataBean", dataBean);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
