/*
 * Lets the user pick specification options for a goods item and returns the choice to the caller
 * as JSON. onCreate reads the title, the goods id and any earlier selection (a JSON list of
 * SonBean) from the intent, then initData posts to the goods rule endpoint. On success the
 * returned groups (DataBean, each with a son list of options) are shown through
 * PostPurchStandarAdapter, and options that match the earlier selection are marked selected. The
 * right header text confirms: it gathers the selected options, checks that each required group has
 * one, and finishes with result -1 plus the JSON, or with 99 when nothing is chosen or no data was
 * loaded. Missing data shows a placeholder with a service-call link and a continue link that also
 * returns 99.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.PostPurchStandarAdapter;
import com.evvivio.nongchanghui.bean.GetgoodsRuleInfoBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostPurchStandardActivity extends BaseActivity {

    private RelativeLayout rl_back;
    private TextView tv_right_text;
    private TextView center_tittle;
    private TextView tv_contiue;
    private ListView mListView;
    private TextView tv_call;
    private PostPurchStandarAdapter postPurchStandarAdapter;
    private List<GetgoodsRuleInfoBean.DataBean> listDataBea;
    private RelativeLayout no_data;
    private String token;
    private String goodsId;
    private TextView tv_tell_position;
    /**
     * Holds the earlier selection from the intent until confirm, which rebuilds it from the
     * options currently marked selected; it is null when no selection was passed.
     */
    private List<GetgoodsRuleInfoBean.DataBean.SonBean> listSonBeanAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postpurch_standard);
        center_tittle = (TextView) findViewById(R.id.center_tittle);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        mListView = (ListView) findViewById(R.id.lv_listview);
        no_data = (RelativeLayout) findViewById(R.id.no_data);
        tv_contiue = (TextView) findViewById(R.id.tv_contiue);
        tv_call = (TextView) findViewById(R.id.tv_call);

        tv_right_text.setText("确认");

        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String title  = intent.getStringExtra("title");
        // Falls back to a default title when the extra is absent or empty.
        if(TextUtils.isEmpty(title)){
            title = "产品规格选择";
        }
        center_tittle.setText(title);
        goodsId = intent.getStringExtra("goodsId");
        String listSon = intent.getStringExtra("listSonBeanAll");
        Type type = new TypeToken<List<GetgoodsRuleInfoBean.DataBean.SonBean>>() {
        }.getType();
        // Gson returns null for a null string, so without the extra listSonBeanAll stays null and
        // no option is preselected.
        listSonBeanAll = new Gson().fromJson(listSon,type);
        token = PrefUtils.getString(this, "token", "");
        initData();
        listerner();
    }

    private void listerner() {
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listDataBea is set only after a successful load with data, so confirming before
                // that, or after a failed load, returns 99 with no selection.
                if(listDataBea != null){
                    if (listSonBeanAll == null){
                        listSonBeanAll = new ArrayList<>();
                    }else{
                        // Reuses the list, so the earlier selection is replaced rather than added
                        // to; the selected options of every group are collected in list order.
                        listSonBeanAll.clear();
                    }
                    for (GetgoodsRuleInfoBean.DataBean dataBean : listDataBea) {
                        for (GetgoodsRuleInfoBean.DataBean.SonBean sonBean : dataBean.son) {
                            if (sonBean.isSelected()){
                                listSonBeanAll.add(sonBean);
                            }
                        }
                    }

                    for (GetgoodsRuleInfoBean.DataBean dataBean : listDataBea) {
                        // A group whose is_checked is "1" must have at least one selected option.
                        // The first group with none stops the confirm with a toast naming it, and
                        // the activity stays open. Example: group A (is_checked "1", nothing
                        // selected) and group B (one option selected) give the toast for A and no
                        // result.
                        if(dataBean.is_checked.equals("1")){
                            boolean isMust = false;
                            for (GetgoodsRuleInfoBean.DataBean.SonBean sonBean : dataBean.son) {
                                // The selected options were just collected from these same son
                                // lists, so this finds any selected option of the group.
                                if (listSonBeanAll.contains(sonBean)){
                                    isMust = true;
                                }
                            }
                            if(!isMust){
                                ToastUtils.showToast(PostPurchStandardActivity.this,dataBean.name+"是必选项");
                                return;
                            }

                        }
                    }

                    if (listSonBeanAll.size() == 0) {
                        // With no options selected and no required group left unmet, 99 tells the
                        // caller there is no selection.
                        setResult(99);
                        PostPurchStandardActivity.this.finish();
                    } else {
                        Intent intent = new Intent();
                        String json = new Gson().toJson(listSonBeanAll);
                        intent.putExtra("listSonBeanAll",json);
                        // -1 is the value of Activity.RESULT_OK; the caller reads the selection
                        // from the listSonBeanAll extra, the same key and JSON shape this activity
                        // accepts.
                        setResult(-1, intent);
                        PostPurchStandardActivity.this.finish();
                    }
                }else{
                    setResult(99);
                    PostPurchStandardActivity.this.finish();
                }

            }
        });
    }

    private void initData() {
        Map<String, Object> pamas = new HashMap<>();
        pamas.put("token", token);
        // The sign is derived from the endpoint path; the token comes from preferences and
        // defaults to the empty string.
        pamas.put("sign", MD5Utils.getSign("goods/getGoodsRuleInfo"));
        pamas.put("goodsid", goodsId);

        // 233 is handed back as requestCode, which neither listener reads.
        HttpLoader.post("http://api.farmtrade.example/goods/getGoodsRuleInfo", pamas, GetgoodsRuleInfoBean.class, 233, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                GetgoodsRuleInfoBean getGoodsRuleInfo = (GetgoodsRuleInfoBean) response;
                if (getGoodsRuleInfo != null) {
                    // Only code "0" with non-null data fills the list. Code "0" with null data,
                    // and code "10004", show the placeholder; any other code leaves the screen
                    // unchanged.
                    if ("0".equals(getGoodsRuleInfo.code)) {
                        if (getGoodsRuleInfo.data != null) {
                            listDataBea = getGoodsRuleInfo.data;
                            if(listSonBeanAll != null){
                                for (GetgoodsRuleInfoBean.DataBean dataBean : listDataBea) {
                                    for (GetgoodsRuleInfoBean.DataBean.SonBean sonBean : dataBean.son) {
                                        for (GetgoodsRuleInfoBean.DataBean.SonBean sonBean1 : listSonBeanAll) {
                                            // Preselection matches by rid, so an earlier choice is
                                            // restored whenever the server returns an option with
                                            // the same rid.
                                            if (sonBean1.rid.equals(sonBean.rid)){
                                                sonBean.setSelected(true);
                                            }
                                        }
                                    }
                                }
                            }
                            // The adapter is given listDataBea itself, the same list the confirm
                            // handler later scans for selected options.
                            postPurchStandarAdapter = new PostPurchStandarAdapter(PostPurchStandardActivity.this, listDataBea);
                            mListView.setAdapter(postPurchStandarAdapter);
                        } else {
                            getNoDataUI();
                        }
                    }
                    if ("10004".equals(getGoodsRuleInfo.code)) {
                        getNoDataUI();
                    }
                } else {
                    getNoDataUI();
                    ToastUtils.showToast(PostPurchStandardActivity.this, "没有数据");
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // The Volley error message is shown as it is, and the list and placeholder stay as
                // they were.
                ToastUtils.showToast(PostPurchStandardActivity.this, error.getMessage());
            }
        });

    }

    private void getNoDataUI() {
        // Replaces the list with the placeholder; its two links are wired only here, so they
        // respond only after this has run.
        mListView.setVisibility(View.GONE);//没有数据显示提示布局
        no_data.setVisibility(View.VISIBLE);
        tv_call.setOnClickListener(new View.OnClickListener() {//呼叫专员
            @Override
            public void onClick(View v) {
                String mobileNum = PrefUtils.getString(PostPurchStandardActivity.this, "servicephone", null);
                ServicePhoneUtils.serviceCall(PostPurchStandardActivity.this, mobileNum);
            }
        });
        // Continuing without a specification returns 99, the same code as an empty confirmation.
        tv_contiue.setOnClickListener(new View.OnClickListener() {//继续发布采购单
            @Override
            public void onClick(View v) {
                setResult(99);
                PostPurchStandardActivity.this.finish();
            }
        });
    }
}
