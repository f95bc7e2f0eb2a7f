/*
 * Lets a user pick items to follow from a grid and submit the choice. onCreate injects the views
 * and installs an adapter over a still-null list, then requests the list from the server. When the
 * response carries data, a new adapter replaces the first one. Tapping a cell marks it selected in
 * the current adapter. The done button posts the stored user id with a follow request and, on
 * success, opens the main page.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.ChooseAdapter;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAttentionActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.gv_choose)
    GridView gvChoose;
    @InjectView(R.id.bt_done)
    Button btDone;
    /**
     * Replaced when server data arrives. The item click handler reads this field at click time, so
     * it always uses the current instance.
     */
    private ChooseAdapter chooseAdapter;
    /**
     * Stays null until a response with data arrives, so the first adapter is built over null.
     */
    private List<GetAttentionResponse.DataBean> dataBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);
        ButterKnife.inject(this);
        initData();
        initListener();
        // The request is asynchronous, so the next line still installs the initial adapter. Items
        // appear only when the callback sets the new one.
        getAttentionFromServer();
        gvChoose.setAdapter(chooseAdapter);
        gvChoose.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Records the tapped position, then forces the grid to redraw so the selection
                // shows.
                chooseAdapter.setSelection(position);
                chooseAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getAttentionFromServer() {
        // Token saved under "token". If it is missing, null is sent.
        String jwt = PrefUtils.getString(this,"token",null);
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("token",jwt);
        String sign = MD5Utils.getSign("goods/getGoodsInfo");
        params.put("sign",sign);
        HttpLoader.post("http://api.farmhub.example/goods/getGoodsInfo",params, GetAttentionResponse.class, 204, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                GetAttentionResponse getAttentionResponse = (GetAttentionResponse) response;
                dataBeanList = getAttentionResponse.getData();
                // Null data keeps the empty adapter and shows no error.
                if (dataBeanList != null) {
                    chooseAdapter = new ChooseAdapter(ChooseAttentionActivity.this,dataBeanList);
                    gvChoose.setAdapter(chooseAdapter);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(ChooseAttentionActivity.this,"服务器失败");
            }
        });
    }

    private void initData() {
        centerTittle.setText("选择关注");
        tvRightText.setVisibility(View.INVISIBLE);
        chooseAdapter = new ChooseAdapter(this,dataBeanList);
        gvChoose.setAdapter(chooseAdapter);
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        btDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_done:
                Map<String,Object> params = new HashMap<String, Object>();
                // The user id stored as an int is sent as a string. A missing preference sends
                // "0".
                params.put("uid",""+PrefUtils.getInt(this,"userid",0));
                // The goods ids sent are the fixed string "1,2", whatever is selected in the grid.
                params.put("goodsid","1,2");
                String sign = MD5Utils.getSign("user/followGoods");
                params.put("sign",sign);
                HttpLoader.post("http://api.farmhub.example/user/followGoods",params, CompleteDataResponse.class, 205, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        ToastUtils.showToast(ChooseAttentionActivity.this,"选择关注成功");
                        // Any successful HTTP response counts here, because the response code is
                        // not inspected. This screen stays on the back stack under the main page.
                        startActivity(new Intent(ChooseAttentionActivity.this,MainPageActivity.class));
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // Network or server failures only show a toast, and the user stays on this
                        // screen.
                        ToastUtils.showToast(ChooseAttentionActivity.this,"服务器错误");
                    }
                });
                break;
        }
    }
}
