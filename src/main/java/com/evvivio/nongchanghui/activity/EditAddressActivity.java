/*
 * Lets the user edit or delete one saved delivery address. onCreate binds the views, fills them
 * from the launching intent's extras, and wires up the click listeners and the phone-formatting
 * listener. The province, city and district fields start from those extras and are replaced when
 * the region picker returns. Saving and deleting both post a signed form to the server with the
 * token and address id read from preferences, and the screen closes when the server answers with
 * code 0. The phone field shows the number in 3-4-4 groups separated by spaces, which are stripped
 * again before saving.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CityNameBean;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.XianNameBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.et_edit_name)
    EditText etEditName;
    @InjectView(R.id.et_edit_phone)
    EditText etEditPhone;
    @InjectView(R.id.tv_edit_address)
    TextView tvEditAddress;
    @InjectView(R.id.rl_receive_location)
    RelativeLayout rlReceiveLocation;
    @InjectView(R.id.et_edit_detail_address)
    EditText etEditDetailAddress;
    @InjectView(R.id.rl_edit_delete_address)
    RelativeLayout rlEditDeleteAddress;
    /**
     * The selected region, shared by initData, onActivityResult and EditAddressFromServer. The
     * address line on screen is built from these three fields and is never read back from the
     * TextView.
     */
    private String city;
    private String distrit;
    private String province;
    /**
     * Request code for the region picker; onActivityResult only accepts results that carry it.
     */
    public final static int City_NAME = 107;
    private String uName;
    private String address;
    private String phone;
    /**
     * Read from preferences in initData rather than from the intent, and sent as the id of both
     * the save request and the delete request.
     */
    private String addressId;
    private String token;
    private CompleteDataResponse completeDataResponse;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_address);
        // Binding must come before initData and initListener, because both of them dereference the
        // injected views.
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    private void initData() {
        centerTittle.setText("编辑地址");
        tvRightText.setText("保存");
        // Expects the launching intent to carry the uName, uPhone, uProvince, uCity, uCounty and
        // uAddress extras.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("uName");
        etEditName.setText(name);
        String etPhone = bundle.getString("uPhone");
        // Only an 11-character number is grouped. Inserting at 7 first keeps index 3 valid, so
        // 12345678901 becomes 1234567 8901 and then 123 4567 8901. Inserting at 3 first would
        // shift the second gap one place.
        if(etPhone.length()==11){
            StringBuilder sb = new StringBuilder(etPhone);
            sb.insert(7," ").insert(3," ");
            etPhone = sb.toString();
        }
        etEditPhone.setText(etPhone);
        province = bundle.getString("uProvince");
        city = bundle.getString("uCity");
        distrit = bundle.getString("uCounty");

        tvEditAddress.setText(province+" "+city+" "+distrit);

        String etDetailAddress = bundle.getString("uAddress");
        etEditDetailAddress.setText(etDetailAddress);

        // Both values are null when the preference is absent, since null is the default passed.
        token = PrefUtils.getString(this,"token",null);

        addressId = PrefUtils.getString(this,"addressId",null);
    }

    private void initListener() {
        tvRightText.setOnClickListener(this);
        rlEditDeleteAddress.setOnClickListener(this);
        rlReceiveLocation.setOnClickListener(this);
        rlBack.setOnClickListener(this);


        etEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (count == 1) {// 只允许手机号输入框输入一个字符时，才触发事件
                    // Lengths 3 and 8 are where a typed digit completes the first and the second
                    // group, so "123" becomes "123 " and "123 4567" becomes "123 4567 ". The
                    // setText call fires this watcher again, but that change replaces the whole
                    // text, so count is not 1 and no second space is added.
                    if (s.toString().length() == 3 || s.toString().length() == 8) {
                        etEditPhone.setText(s + " ");
                        // setText moves the cursor to the start, so it is put back at the end to
                        // let typing continue.
                        etEditPhone.setSelection(etEditPhone.getText().toString()
                                .length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.rl_back:
                    finish();
                    break;
                case R.id.tv_right_text:
                    // EditAddressFromServer reads uName, address and phone from fields, so they
                    // must be set before it is called.
                    uName = etEditName.getText().toString().trim();
                    address = etEditDetailAddress.getText().toString().trim();
                    phone = etEditPhone.getText().toString().trim();
                    // Removes the display spaces added by initData and the watcher, so the server
                    // receives the number without separators.
                    phone = phone.replaceAll(" ","");
                    EditAddressFromServer();
                    break;
                case R.id.rl_edit_delete_address:
                    //删除收货地址
                    deleteAddress();
                    break;
                case R.id.rl_receive_location:
                    //转到省市县
                    PrefUtils.setBoolean(this,"isPersonal",true);
                    startActivityForResult(CountryAndCityNameActivity.getIntent(this),City_NAME);
                    break;
            }
        }
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // A cancelled picker or a different request code leaves the current region untouched.
            if(resultCode==RESULT_OK && requestCode==City_NAME){
                // The picker returns three serializable extras, and each name overwrites the
                // matching field that the next save sends.
                CountryNameBean.DataBean dataBean = (CountryNameBean.DataBean) data.getSerializableExtra("dataBean");
                province = dataBean.name;

                CityNameBean cityNameBean = (CityNameBean) data.getSerializableExtra("cityNameBean");
                city = cityNameBean.name;

                XianNameBean xianNameBean = (XianNameBean) data.getSerializableExtra("xianNameBean");
                distrit = xianNameBean.name;

                tvEditAddress.setText(province+" "+city+" "+distrit);

            }
        }

    private void EditAddressFromServer() {
        Map<String,Object> map = new HashMap<>();
        map.put("token",token);
        // The sign is computed from the endpoint path, so each request passes its own path here.
        map.put("sign",MD5Utils.getSign("indent/setIndentAddress"));
        map.put("uname",uName);
        map.put("province",province);
        map.put("city",city);
        map.put("county",distrit);
        map.put("address",address);
        map.put("phone",phone);
        map.put("id",addressId);
        // The request code 213 is handed back to the callbacks, which do not use it.
        HttpLoader.post("https://api.farmstore.example/indent/setIndentAddress", map, CompleteDataResponse.class, 213, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                completeDataResponse = (CompleteDataResponse) response;
                // Code "0" means success: the toast shows the data text and the screen closes. Any
                // other code keeps the screen open and shows the server's message.
                if("0".equals(completeDataResponse.getCode())){
                    ToastUtils.showToast(EditAddressActivity.this,completeDataResponse.getData());
                    finish();
                }else{
                    ToastUtils.showToast(EditAddressActivity.this,completeDataResponse.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError volleyError) {
                // A network or server failure keeps the screen open with a generic message.
                ToastUtils.showToast(EditAddressActivity.this,"服务器错误");
            }
        });

    }

    private void deleteAddress() {
        Map<String,Object> map = new HashMap<>();
        map.put("token",token);
        map.put("sign",MD5Utils.getSign("indent/delIndentAddress"));
        map.put("id",addressId+"");
        HttpLoader.post("https://api.farmstore.example/indent/delIndentAddress", map, CompleteDataResponse.class, 212, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                CompleteDataResponse completeDataRespone = (CompleteDataResponse) response;
                // A successful delete closes the screen without a toast, while any other code
                // shows the server's message.
                if("0".equals(completeDataRespone.getCode())){
                    finish();
                }else{
                    ToastUtils.showToast(EditAddressActivity.this,completeDataRespone.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError volleyError) {
                ToastUtils.showToast(EditAddressActivity.this,"服务器错误");
            }
        });
    }

}
