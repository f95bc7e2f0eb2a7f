/*
 * Shows the confirmation screen after a logistics request is submitted, and routes the user onward
 * from it. onCreate sets the layout, binds the views, registers this activity as click listener on
 * four of them and sets the title. onClick dispatches by view id: back closes this page, the
 * service row dials a number cached in preferences, one button finishes every tracked activity in
 * SoftApplication.activityList except the main page, and the other opens EntrustLogisticsActivity.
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
 * 物流提交成功页面
 */
public class LogisticsCommitActivity extends BaseActivity implements View.OnClickListener{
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
    @InjectView(R.id.bt_go_main)
    Button btGoMain;
    @InjectView(R.id.bt_see_entrust_order)
    Button btSeeEntrustOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit_success);
        // Must come after setContentView, because the views are looked up in that layout, and
        // before initListener and initData, which dereference the bound fields.
        ButterKnife.inject(this);
        initListener();
        initData();
    }

    private void initData() {
        centerTittle.setText("提交成功");
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        btGoMain.setOnClickListener(this);
        btSeeEntrustOrder.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                // The number is read under the key servicephone with null as default, so if none
                // was saved, serviceCall receives null.
                ServicePhoneUtils.serviceCall(this, PrefUtils.getString(this, "servicephone", null));
                break;
            case R.id.bt_go_main:
                // Close every open page except the main page
                int count = SoftApplication.activityList.size();
                // count is read once before the loop. For a list of main page, detail page and
                // this page, the main page stays open while the other two are finished.
                for(int i = 0; i < count; i++) {
                    Activity act = SoftApplication.activityList.get(i);
                    // Null entries are skipped; instanceof also spares any subclass of
                    // MainPageActivity.
                    if(act != null && !(act instanceof MainPageActivity)) {
                        act.finish();
                    }
                }
                break;
            case R.id.bt_see_entrust_order:
                // No flags are set, so this page stays on the back stack beneath the new one.
                startActivity(new Intent(this,EntrustLogisticsActivity.class));
                break;
        }
    }
}
