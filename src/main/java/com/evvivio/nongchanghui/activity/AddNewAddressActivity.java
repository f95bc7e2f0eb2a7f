/*
 * Collects a recipient name, phone number, region and street address, then posts them to the
 * server as a new delivery address. The region comes back from a picker screen through
 * onActivityResult, which fills province, city and distrit. Saving is refused until province is
 * set. While typing, a watcher inserts spaces into the phone number, and the save handler strips
 * them again before validation and upload. A reply with code "0" closes the screen.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.evvivio.nongchanghui.bean.GetLocationResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.XianNameBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加新的地址
 */

public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the region picker; onActivityResult accepts results only when they carry
     * this value.
     */
    public static final int City_NAME = 0x6b;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.et_receive_name)
    EditText etReceiveName;
    @InjectView(R.id.et_receive_phone)
    EditText etReceivePhone;
    /**
     * Shows the chosen region text, which onActivityResult writes after the picker returns.
     */
    @InjectView(R.id.et_verify_code)
    TextView etVerifyCode;
    @InjectView(R.id.rl_receive_location)
    RelativeLayout rlReceiveLocation;
    @InjectView(R.id.et_detail_address)
    EditText etDetailAddress;
    @InjectView(R.id.rl_delete_address)
    RelativeLayout rlDeleteAddress;
    private String token;
    private String receiveName;
    private String receivePhone;
    private String receiveAddressDetail;
    /**
     * Region parts; all three are assigned together in onActivityResult and stay null until a
     * region is picked.
     */
    private String city;
    private String distrit;
    private String province;
    private GetLocationResponse result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    private void initData() {
        centerTittle.setText("添加新的地址");
        tvRightText.setText("保存");
        // Token saved in preferences, or null if none; it is sent unchanged with the save request.
        token = PrefUtils.getString(this, "token", null);
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
        rlDeleteAddress.setOnClickListener(this);
        rlReceiveLocation.setOnClickListener(this);
        etReceivePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means one character was typed. Deletions (count 0) fall outside this
                // test. So does the setText below, which replaces the whole text at once, so the
                // watcher does not re-trigger itself. Example: typing the third digit of "138"
                // gives length 3, and the text becomes "138 ". Typing on to "138 1234" gives
                // length 8, and the text becomes "138 1234 ".
                if (count == 1) {
                    int length = s.toString().length();
                    switch (length) {
                        case 3://输入3位，3 和 4 之间加个空格
                            etReceivePhone.setText(s + " ");
                            // Moves the cursor after the added space so typing continues at the
                            // end.
                            etReceivePhone.setSelection(etReceivePhone.getText().toString().length());
                            break;
                        case 8://输入8位，8 和 9 之间加个空格
                            etReceivePhone.setText(s + " ");
                            etReceivePhone.setSelection(etReceivePhone.getText().toString().length());
                            break;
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
        switch (v.getId()) {
            case R.id.rl_receive_location:
                // The flag is written before the picker starts, so it is already set while that
                // screen runs.
                PrefUtils.setBoolean(this,"isPersonal",true);
                startActivityForResult(CountryAndCityNameActivity.getIntent(this), City_NAME);
                break;
            // Closes without saving, the same as the back button.
            case R.id.rl_delete_address:
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right_text:
                receiveName = etReceiveName.getText().toString().trim();
                receivePhone = etReceivePhone.getText().toString().trim();
                // Removes the spaces the watcher inserted, so "138 1234 5678" becomes
                // "13812345678" for isMobile and for the request.
                receivePhone = receivePhone.replaceAll(" ", "");
                receiveAddressDetail = etDetailAddress.getText().toString().trim();
                // Only the first failing check is reported, in the order name, phone, region,
                // address, even though the combined test lists address before region.
                if (TextUtils.isEmpty(receiveName) || !isMobile(receivePhone) || TextUtils.isEmpty(receiveAddressDetail) || TextUtils.isEmpty(province)) {
                    if (TextUtils.isEmpty(receiveName)) {
                        ToastUtils.showToast(this, "请输入收货人");
                    } else if (!isMobile(receivePhone)) {
                        ToastUtils.showToast(this, "请输入正确的手机号码");
                    } else if (TextUtils.isEmpty(province)) {
                        ToastUtils.showToast(this, "请所在地区");
                    } else if (TextUtils.isEmpty(receiveAddressDetail)) {
                        ToastUtils.showToast(this, "请输入详细地址");
                    }
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("token", token);
                    // The sign value is computed by MD5Utils from the endpoint path.
                    params.put("sign", MD5Utils.getSign("indent/publishIndentAddress"));
                    params.put("uname", receiveName);
                    params.put("province", province);
                    params.put("city", city);
                    params.put("county", distrit);
                    params.put("address", receiveAddressDetail);
                    params.put("phone", receivePhone);

                    // 210 is the request code passed to HttpLoader; the listener below ignores the
                    // requestCode it gets back.
                    HttpLoader.post("http://api.farmmarket.example/indent/publishIndentAddress", params, CompleteDataResponse.class, 210, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                            CompleteDataResponse response1 = (CompleteDataResponse) response;
                            String code = response1.getCode();
                            // Only code "0" gives feedback and closes the screen; any other code
                            // leaves the form open with no message.
                            if ("0".equals(code)) {
                                ToastUtils.showToast(AddNewAddressActivity.this, "添加地址成功");
                                finish();
                            }
                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            ToastUtils.showToast(AddNewAddressActivity.this, "服务器错误");
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks or other request codes leave the region fields as they were.
        if (resultCode == Activity.RESULT_OK && requestCode == City_NAME) {
            // The picker returns three serializable extras, one per level; province comes from the
            // DataBean's name.
            CountryNameBean.DataBean dataBean = (CountryNameBean.DataBean) data.getSerializableExtra("dataBean");
            province = dataBean.name;
            city = ((CityNameBean) data.getSerializableExtra("cityNameBean")).name;
            distrit = ((XianNameBean) data.getSerializableExtra("xianNameBean")).name;
            etVerifyCode.setText(province + " " + city + " " + distrit);
        }
    }

    private boolean isMobile(String receivePhone) {
        // Matches exactly eleven digits: a 1, then a second digit from 3 to 9, then nine more.
        // String.matches requires the whole string to match, so "13812345678" passes and
        // "12812345678" fails.
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        if (TextUtils.isEmpty(receivePhone)) return false;
        else return receivePhone.matches(telRegex);
    }

}
