/*
 * Shows the account and security screen: the stored phone number with its middle digits masked,
 * plus the nickname and company name from the user JSON saved under "userbean". Three rows go
 * back, open change-phone or open change-password through onClick. The certification row, bound
 * separately, routes by the user's certification state. A FinishCerBusBean event sets the cached
 * company certification status to "0", so the next tap on that row opens CompanyCerActivty instead
 * of the submission form.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.UserInfoResponse;
import com.evvivio.nongchanghui.bean.bus.FinishCerBusBean;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账户与安全界面
 */
public class CountSafeActivity extends BaseActivity implements View.OnClickListener {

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
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;

    /**
     * Both fields bind the same tv_company_name view, so text set through either one replaces text
     * set through the other.
     */
    @InjectView(R.id.tv_company_name)
    TextView tvCompanyName;
    @InjectView(R.id.tv_company_name)
    TextView tv_company_name;
    @InjectView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @InjectView(R.id.rl_change_phone)
    RelativeLayout rlChangePhone;
    @InjectView(R.id.rl_change_password)
    RelativeLayout rlChangePassword;
    @InjectView(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @InjectView(R.id.ivNameRight)
    ImageView ivNameRight;
    @InjectView(R.id.ivCompanyRight)
    ImageView ivCompanyRight;
    private String userPhone;
    private String userPhone3;
    private String userPhone4;
    /**
     * Parsed once in initData and null when no user JSON is saved; click checks it for null before
     * use.
     */
    private UserInfoResponse.DataBean userDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_safe);
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(FinishCerBusBean bean) {
        userDataBean.setCompany_accred_status("0");
    }

    @OnClick(R.id.rl_cer)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_cer:
                if (userDataBean == null) {
                    return;
                }
                // A user_accred of "0" blocks company certification until real-name certification
                // is done.
                if (userDataBean.getUser_accred().equals("0")) {
                    Toast.makeText(this, "请先进行实名认证", Toast.LENGTH_SHORT).show();
                    return;
                }

                // A null status means no company submission exists yet, so the blank form opens.
                // With no "bean" extra that form starts empty, and after a successful submit it
                // opens CompanyCerActivty itself.
                if (userDataBean.getCompany_accred_status() == null) {
                    startActivity(new Intent(this, CompanyCertificationActivity.class));
                } else {
                    startActivity(new Intent(this, CompanyCerActivty.class));
                }
                break;
        }
    }

    private void initData() {
        centerTittle.setText("账户与安全");
        tvRightText.setVisibility(View.INVISIBLE);
        userPhone = PrefUtils.getString(this, "phone", null);
        // 隐藏手机号中间四位
        if (userPhone == null || userPhone.length() < 7) {
            // A null value, or one shorter than 7 characters, is shown as it is, since the cuts
            // below need at least 7 characters.
            tvUserPhone.setText(userPhone);
        } else if (userPhone.length() == 13) {
            // A 13-character value keeps its first 4 and last 5 characters, with no spaces:
            // "1234567890123" becomes "1234****90123".
            userPhone3 = userPhone.substring(0, 4);
            userPhone4 = userPhone.substring(8, userPhone.length());
            tvUserPhone.setText(userPhone3 + "****" + userPhone4);
        } else {
            // Any other length of 7 or more keeps the first 3 characters and everything from index
            // 7: "12345678901" becomes "123 **** 8901".
            userPhone3 = userPhone.substring(0, 3);
            userPhone4 = userPhone.substring(7, userPhone.length());
            tvUserPhone.setText(userPhone3 + " **** " + userPhone4);
        }

        userDataBean = new Gson().fromJson(PrefUtils.getString(this, "userbean", null), UserInfoResponse.DataBean.class);
        if (userDataBean != null) {
            if (!TextUtils.isEmpty(userDataBean.getNickname())) {
                tvUserName.setText(userDataBean.getNickname());
            }

            if (!TextUtils.isEmpty(userDataBean.getCompanyname())) {
                tvCompanyName.setText(userDataBean.getCompanyname());
            }

            // Once real-name certification is "1", the name row stops reacting to taps and its
            // arrow is hidden; INVISIBLE keeps the arrow's space in the layout.
            if (userDataBean.getUser_accred().equals("1")) {
                tvUserName.setClickable(false);
                ivNameRight.setVisibility(View.INVISIBLE);
            }

            // Writes the same company name again, into the same view as tvCompanyName above.
            if (userDataBean.getCompany_accred().equals("1")) {
                tv_company_name.setText(userDataBean.getCompanyname());
            }
        }


    }

    /**
     * The rl_cer row is not registered here; its clicks reach click through the injected binding.
     */
    private void initListener() {
        rlChangePhone.setOnClickListener(this);
        rlChangePassword.setOnClickListener(this);
        rlBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_change_phone:
                startActivity(new Intent(this, VerifySelfPhoneActivity.class));
                break;
            case R.id.rl_change_password:
                startActivity(new Intent(this, SwitchChangePassActivity.class));
                break;
        }
    }
}
