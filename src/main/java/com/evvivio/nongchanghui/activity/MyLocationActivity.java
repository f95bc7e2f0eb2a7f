/*
 * Lists the user's saved receipt addresses from the server and returns the tapped one to the
 * screen that started it. The ListView starts with an adapter over a list that is still null.
 * getReceiptAddressFromServer, called from initData and again in every onResume, replaces dataList
 * and the adapter when the server answers with code "0". Tapping a row turns that entry into one
 * multi-line string, sets it as the "data" extra with RESULT_OK, and finishes.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.MyLocationAdapter;
import com.evvivio.nongchanghui.bean.GetReceiptAddressResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**********************************************************************
* Module:  com.evvivio.nongchanghui.activity.MyLocationActivity
* Description:  选择收货地址 界面
 ***********************************************************************/

public class MyLocationActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Rebuilt each time a successful response brings a non-null list.
     */
    private MyLocationAdapter addressAdapter;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.lv_address)
    ListView lvAddress;

    /**
     * Null until the first successful response. The item click handler reads rows from it by
     * position.
     */
    private List<GetReceiptAddressResponse.DataBean> dataList;

    private String token;
    boolean select_mode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_location);
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    /**
     * 初始化数据.
     */
    private void initData()
    {
        centerTittle.setText("我的收货地址");
        tvRightText.setVisibility(View.INVISIBLE);//将确认按钮隐藏

        // dataList has not been assigned yet, so the adapter is built over null, and rows appear
        // only after the request answers.
        addressAdapter = new MyLocationAdapter(MyLocationActivity.this, dataList);
        lvAddress.setAdapter(addressAdapter);
        addressAdapter.notifyDataSetChanged();

        // onResume also fetches, and it always follows onCreate, so opening the screen sends this
        // request twice.
        getReceiptAddressFromServer();

    }


    private void initListener()
    {
        rlBack.setOnClickListener(this);


        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();

                //获取收货地址并传给前页使用
                GetReceiptAddressResponse.DataBean dataBean = dataList.get(position);
                String name = dataBean.getUname();//联系人
                String phone = dataBean.getPhone();//手机号
                // Only 11-character numbers are regrouped as 3-4-4; others pass through unchanged.
                if(phone.length()==11){
                    StringBuilder sb = new StringBuilder(phone);
                    // Inserting at index 7 first leaves index 3 unaffected: "12345678901" becomes
                    // "1234567 8901", then "123 4567 8901". In the reverse order the second space
                    // would land one digit early, giving "123 456 78901".
                    sb.insert(7," ").insert(3," ");
                    phone = sb.toString();
                }
                String province = dataBean.getProvince();//省份
                String city = dataBean.getCity();//城市
                String county = dataBean.getCounty();//区/县
                String address = dataBean.getAddress();//详细地址

                // Builds three lines: the heading, then contact and phone, then province, city,
                // county and street separated by spaces.
                String data = "收货地址\n"+name+" "+phone+"\n"+province+" "+city+" "+county+" "+address;

                intent.putExtra("data", data +"");
                // The data extra only reaches a caller that started this screen for a result.
                setResult(Activity.RESULT_OK, intent);
                MyLocationActivity.this.finish();

            }
        });
    }


    /**
     * 为各控件添加点击事件
     *
     * @param v 传入点击的View
     */
    @Override
    public void onClick(View v)
    {
        // rl_back is the only view given this listener, so back is the only case here.
        switch (v.getId())
        {
            case R.id.rl_back:
                this.finish();
                break;


        }
    }

    /**
     * 获取用户的收货地址.
     *
     */
    private void getReceiptAddressFromServer()
    {
        //获取登录token
        token = PrefUtils.getString(this, "token", null);
        //封装请求参数
        Map<String, Object> params = new HashMap<String, Object>();
        // A missing token is sent as null, and the server's reply then decides what the list
        // shows.
        params.put("token",token);
        // The sign is computed from the same endpoint path as the URL posted to below.
        params.put("sign", MD5Utils.getSign("indent/getIndentAddress"));

        // 202 tags this request, but the listener below never checks requestCode.
        HttpLoader.post("http://api.farmapp.example/indent/getIndentAddress", params, GetReceiptAddressResponse.class, 202, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                GetReceiptAddressResponse getReceiptAddressResponse = (GetReceiptAddressResponse) response;
                if("0".equals(getReceiptAddressResponse.getCode())){
                    LogUtils.log(getReceiptAddressResponse.toString());
                    dataList = getReceiptAddressResponse.getData();//取出服务器返回的数据
                    // A null list keeps the previous adapter, so the rows already shown stay on
                    // screen.
                    if (dataList != null) {
                        addressAdapter = new MyLocationAdapter(MyLocationActivity.this, dataList);
                        lvAddress.setAdapter(addressAdapter);
                    }
                    addressAdapter.notifyDataSetChanged();
                }else {
                    // A non-zero code shows the server message using the application context and
                    // leaves the list unchanged.
                    ToastUtils.showToast(MyLocationActivity.this.getApplication(),getReceiptAddressResponse.getMsg());
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(MyLocationActivity.this.getApplication(),"请求失败");
            }
        });
    }

    //界面显示，重新获取收货地址
    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads each time the screen returns to the foreground, so addresses changed elsewhere
        // appear here.
        getReceiptAddressFromServer();
    }
}
