/*
 * Lets the user pick personal or company certification and opens a screen based on the saved user
 * record. onCreate sets the layout, binds the views through ButterKnife, hides the title and right
 * text, and registers this activity as the click listener. It then parses the "userbean"
 * preference string into userDataBean, which onClick reads. If no record is saved, both
 * certification buttons do nothing.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.UserInfoResponse;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.google.gson.Gson;

public class IdentificationActivity extends BaseActivity implements View.OnClickListener {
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
    @InjectView(R.id.bt_go_user_identify)
    Button btGoUserIdentify;
    @InjectView(R.id.bt_go_company_identify)
    Button btGoCompanyIdentify;
    /**
     * Read once in onCreate, so status changes saved later are seen only when the activity is
     * created again. Gson returns null when the stored string is null.
     */
    private UserInfoResponse.DataBean userDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify);
        // Must come after setContentView and before initData and initListener, because both of
        // them use the injected fields.
        ButterKnife.inject(this);
        initData();
        initListener();

        // The preference default is null, so a missing "userbean" entry leaves userDataBean null.
        userDataBean = new Gson().fromJson(
                PrefUtils.getString(this, "userbean",null),UserInfoResponse.DataBean.class);

    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        btGoUserIdentify.setOnClickListener(this);
        btGoCompanyIdentify.setOnClickListener(this);
    }

    private void initData() {
        centerTittle.setVisibility(View.INVISIBLE);
        tvRightText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
            case R.id.bt_go_user_identify:
                // A null accreditation status opens the real-name application. Any non-null status
                // opens the certification detail screen instead.
                if (userDataBean!=null){
                    if (userDataBean.getUser_accred_status()==null){
                        startActivity(new Intent(this,RealNameCertificationActivity.class));
                    }else {
                        startActivity(new Intent(this,CertificationDetailActivty.class));
                    }
                }
                break;
            case R.id.bt_go_company_identify:
                if (userDataBean!=null){
                    // A user_accred value of "0" stops company certification and shows a toast
                    // asking for real-name certification first. Any other value goes on to the
                    // company status check.
                    if (userDataBean.getUser_accred().equals("0")){
                        Toast.makeText(this,"请先进行实名认证",Toast.LENGTH_SHORT).show();
                    }else {
                        // A null company status opens the company application screen. Otherwise
                        // CompanyCerActivty opens for the existing company certification.
                        if (userDataBean.getCompany_accred_status()==null){
                            startActivity(new Intent(this,CompanyCertificationActivity.class));
                        }else {
                            startActivity(new Intent(this,CompanyCerActivty.class));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
