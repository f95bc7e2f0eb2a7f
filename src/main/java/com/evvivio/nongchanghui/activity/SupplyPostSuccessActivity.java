/*
 * Shows a confirmation after a supply posting and offers four actions through one click handler:
 * post another, see own supplies, return to the home page, or call the service line. The back key
 * goes through the same path as the back area. Both finish every activity in
 * SoftApplication.activityList except MainPageActivity, so the main page stays as the landing
 * page. Seeing own supplies finishes the same set, and the main page starts MySupplyActivity.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;

/**
 * @desc 描述：发布供应信息成功页面
 */
public class SupplyPostSuccessActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_service_back)
    RelativeLayout rlServiceBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.iv_service)
    ImageView ivService;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlQuickService;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.iv_success)
    ImageView ivSuccess;
    @InjectView(R.id.tv_success)
    TextView tvSuccess;
    @InjectView(R.id.tv_success1)
    TextView tvSuccess1;
    @InjectView(R.id.bt_continue_post_supply)
    Button btContinuePostSupply;
    @InjectView(R.id.bt_see_my_supply)
    Button btSeeMySupply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_success);
        ButterKnife.inject(this);
        initData();
        initListener();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Sets the title and relabels the back area as the home page, matching what a click on it
        // does.
        centerTittle.setText("发布成功");
        tvBackLeft.setText("首页");
    }

    /**
     * 初始化监听
     */

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        btContinuePostSupply.setOnClickListener(this);
        btSeeMySupply.setOnClickListener(this);
    }

    /**
     * Instead of closing only this page, the back key finishes every listed activity except the
     * main page.
     */
    @Override
    public void onBackPressed() {
        rlServiceBack.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens a new posting form and finishes this page, so going back from the form skips
            // the confirmation.
            case R.id.bt_continue_post_supply:
                Intent intent = new Intent(this,PostSupplyActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.bt_see_my_supply:
                // The size is read once before the loop, and null entries are skipped.
                // MySupplyActivity is started from the MainPageActivity instance, so it opens
                // above the main page while every other listed activity finishes.
                int size = SoftApplication.activityList.size();
                for (int i = 0;i<size;i++){
                    Activity activity=SoftApplication.activityList.get(i);
                    if(activity!=null){
                        if(!(activity instanceof MainPageActivity)){
                            activity.finish();
                        }else{
                            activity.startActivity(new Intent(this,MySupplyActivity.class));
                        }
                    }
                }
                break;
            // Same loop as above, but without starting MySupplyActivity, so only the main page
            // remains.
            case R.id.rl_service_back:
                // 遍历Activity栈，将除了主页Activity之外的所有Activity都结束掉
                int size1 = SoftApplication.activityList.size();
                for(int i = 0; i<size1; i++) {
                    Activity activity = SoftApplication.activityList.get(i);
                    if (activity != null) {
                        if (!(activity instanceof MainPageActivity))
                            activity.finish();
                    }
                }
                break;
            case R.id.rl_quick_service:
                // Reads the stored service phone with null as the default, and passes it to
                // ServicePhoneUtils.serviceCall unchanged.
                String mobileNum = PrefUtils.getString(this, "servicephone", null);
                ServicePhoneUtils.serviceCall(this, mobileNum);
                break;
        }
    }
}
