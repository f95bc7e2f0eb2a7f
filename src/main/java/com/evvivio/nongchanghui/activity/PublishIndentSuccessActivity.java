/*
 * Shows the screen after a commission is placed and sends the user on to the next step. onCreate
 * sets the layout, binds the views through ButterKnife, sets the texts and registers this activity
 * as the click listener for four controls. The back control finishes every tracked activity except
 * MainPageActivity. Quick service dials the stored service number, and the two buttons open supply
 * or order screens and close this one. The system back key reuses the back control's path.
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
 * 类描述：发布订单成功时
 */
public class PublishIndentSuccessActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.rl_service_back)
    RelativeLayout rlServiceBack;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.iv_service)
    ImageView ivService;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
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
        setContentView(R.layout.activity_publish_success);
        // Must follow setContentView, because inject finds views in the layout just set. initData
        // and initListener read the bound fields, so they would hit nulls if called earlier.
        ButterKnife.inject(this);
        initData();
        initListener();

    }

    private void initData() {
        // Title and left back label are set here in code rather than taken from the layout.
        centerTittle.setText("委托成功");
        tvBackLeft.setText("首页");
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        btContinuePostSupply.setOnClickListener(this);
        btSeeMySupply.setOnClickListener(this);
    }


    @Override
    public void onBackPressed() {
        // Sends the hardware back key through onClick, so it closes the whole stack down to the
        // main page rather than only this screen. This works only because initListener registered
        // the click listener.
        rlServiceBack.performClick();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_service_back:
                // The loop finishes each non-null tracked activity that is not a MainPageActivity.
                // For example, a list of [MainPage, SupplyHall, this] finishes the last two,
                // leaving the main page on top.
                int count = SoftApplication.activityList.size();
                for (int i = 0; i < count; i++) {
                    Activity atv = SoftApplication.activityList.get(i);
                    if (atv != null) {
                        if (!(atv instanceof MainPageActivity)) {
                            atv.finish();
                        }
                    }
                }
                break;
            case R.id.rl_quick_service:

                // When no number has been saved under "servicephone", null is passed straight to
                // serviceCall.
                String mobileNum = PrefUtils.getString(this, "servicephone", null);
                ServicePhoneUtils.serviceCall(this, mobileNum);
                break;
            case R.id.bt_continue_post_supply:
                //继续发布委托单
                Intent intent1 = new Intent(this, SupplyHallActivity.class);
                startActivity(intent1);
                // Finishing here means that going back from the supply hall does not return to
                // this success screen.
                finish();

                break;
            case R.id.bt_see_my_supply:
                //查看我的委托单
                Intent intent2 = new Intent(this, MyPurchaseOrderActivity.class);
                startActivity(intent2);
                // Finishing here likewise keeps this screen out of the back stack behind the order
                // list.
                finish();
                break;
        }
    }
}
