/*
 * Collects a user's name, sex, company name and region and posts them to the server to complete
 * the profile. onCreate binds the views, initData restores the sex switch from the "setsex"
 * preference, and initListener routes four clicks into onClick. Tapping the location row starts a
 * region picker with request code City_NAME, and onActivityResult writes its answer into
 * tvLocation. Tapping next validates the input into userName, sexTag and compenyName, which
 * completeDataFromServer then sends; on code "0" it opens ChooseProductActivity and finishes this
 * screen 300 ms later.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CityNameBean;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.XianNameBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.SwitchImageView;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * 完善基本信息
 */
public class PersonalDataActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.et_company_name)
    EditText etCompanyName;
    @InjectView(R.id.rl_location)
    RelativeLayout rlLocation;
    @InjectView(R.id.bt_next_step)
    Button btNextStep;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.ib_cherk)
    SwitchImageView ibCherk;
    @InjectView(R.id.tvLocation)
    TextView tvLocation;

    /**
     * Sex code sent to the server: "1" when the switch is on, "2" when off. The next tap always
     * overwrites it before any request is built.
     */
    private String sexTag = "1";
    /**
     * userId, userName and compenyName are filled in onClick just before completeDataFromServer
     * reads them.
     */
    private String userId;
    private String userName;
    private String token;
    private String compenyName;
    /**
     * Request code for the region picker; onActivityResult only handles a result carrying this
     * code.
     */
    public static final int City_NAME = 107;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // Binding must follow setContentView so that every injected id exists in the inflated
        // layout.
        ButterKnife.inject(this);
        initData();
        initListener();

    }

    private void initData() {
        centerTittle.setText("完善基本信息");
        tvRightText.setVisibility(View.INVISIBLE);
        // A missing "setsex" preference reads as true, so the switch starts on.
        boolean check = PrefUtils.getBoolean(this, "setsex", true);//标记性别  默认是true  男性
        ibCherk.setSwitchStatus(check);
        etName.requestFocus();//先获取焦点
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves tvLocation as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case City_NAME:
                    // The picker's result must carry all three extras, since each one is read here
                    // without a null check.
                    CountryNameBean.DataBean dataBean = (CountryNameBean.DataBean) data.getSerializableExtra("dataBean");
                    String province = dataBean.name;
                    CityNameBean cityNameBean = (CityNameBean) data.getSerializableExtra("cityNameBean");
                    String city = cityNameBean.name;
                    XianNameBean xianNameBean = (XianNameBean) data.getSerializableExtra("xianNameBean");
                    String distrit = xianNameBean.name;
                    // For example, names A, B and C give "A B C". Any non-empty text here counts
                    // as a chosen region on submit.
                    tvLocation.setText(province + " " + city + " " + distrit);
                    break;
            }
        }
    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        ibCherk.setOnClickListener(this);
        btNextStep.setOnClickListener(this);
        rlLocation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_location:
                token = PrefUtils.getString(this, "token", null);
                PrefUtils.setBoolean(this, "isPersonal", true);
                Intent intent = CountryAndCityNameActivity.getIntent(this);
                startActivityForResult(intent, City_NAME);
                break;
            case R.id.ib_cherk:
                // The new switch state is saved at once, so initData restores it the next time
                // this screen opens.
                ibCherk.changeSwitchStatus();
                PrefUtils.setBoolean(this, "setsex", ibCherk.getSwitchStatus());
                LogUtils.log(ibCherk.getSwitchStatus() + "");
                break;
            case R.id.bt_next_step:
                //获取姓名
                userName = etName.getText().toString().trim();
                // Only a non-empty name shorter than 2 characters is rejected here. For example,
                // "A" shows the toast and returns, while "" passes on to the empty check below.
                if (!TextUtils.isEmpty(userName) && userName.length() < 2) {
                    Toast.makeText(this, "姓名长度必须在2-10位", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed name is stored before the remaining checks, so it is saved even when
                // a later check stops the submit.
                PrefUtils.setString(this, "username", userName);
                // A missing "uid" preference gives the string "0".
                userId = PrefUtils.getInt(this, "uid", 0) + "";
                //性别
                if (ibCherk.getSwitchStatus()) {
                    sexTag = "1";
                } else {
                    sexTag = "2";
                }
                //公司名字
                compenyName = etCompanyName.getText().toString().trim();
                //判断三个信息是否都填写
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(compenyName) && !TextUtils.isEmpty(tvLocation.getText().toString())) {
                    // The request goes out only when name, company and region are all non-empty.
                    completeDataFromServer();
                } else {
                    // Otherwise the checks run in the order name, company, region, and only the
                    // first missing field gets a toast.
                    if (TextUtils.isEmpty(userName)) {
                        ToastUtils.showToast(this, "请输入您的名字");
                        return;
                    }
                    if (TextUtils.isEmpty(compenyName)) {
                        ToastUtils.showToast(this, "请输入公司的名字");
                        return;
                    }
                    if (TextUtils.isEmpty(tvLocation.getText().toString())) {
                        ToastUtils.showToast(this, "请输选择地区");
                        return;
                    }
                }
                break;
        }
    }

    /**
     * 请求服务器完善个人信息
     */
    private void completeDataFromServer() {
        // Every value comes from fields set in onClick or from the current region text; "os" is
        // fixed at "1".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId + "");
        params.put("nickname", userName);
        params.put("sex", sexTag + "");
        params.put("companyname", compenyName);
        params.put("area", tvLocation.getText().toString());
        params.put("os", "1");
        // The sign comes from MD5Utils.getSign over a fixed path string, not over the parameter
        // values.
        params.put("sign", MD5Utils.getSign("user/prefectInfo"));
        // The reply is parsed as CompleteDataResponse, and 203 is the request code handed back to
        // both callbacks.
        HttpLoader.post("http://api.market-app.example/user/perfectInfo", params, CompleteDataResponse.class, 203, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {

                final CompleteDataResponse completeDataResponse = (CompleteDataResponse) response;
                // Putting the constant first means a null code falls to the else branch instead of
                // throwing.
                if ("0".equals(completeDataResponse.getCode())) {//完善成功
                    Intent intent = new Intent(PersonalDataActivity.this, ChooseProductActivity.class);
                    intent.putExtra("single_mode", true);
                    // Request code 0 has no case in onActivityResult, so any result from that
                    // screen is ignored here.
                    startActivityForResult(intent, 0);
                    Handler handler = new Handler();
                    // This screen finishes 300 ms after the product screen is started.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PersonalDataActivity.this.finish();
                        }
                    }, 300);
                } else {

                    // Any code other than "0" shows the server's msg text.
                    ToastUtils.showToast(PersonalDataActivity.this.getApplication(), completeDataResponse.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On a network or parse failure the user gets a generic toast and stays on this
                // screen with the input intact.
                ToastUtils.showToast(PersonalDataActivity.this.getApplication(), "服务器错误");
            }

        });
    }
}
