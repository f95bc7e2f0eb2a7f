/*
 * Shows a trade confirmation screen with two actions and a home link. onCreate reads an order id,
 * a parent order serialized as JSON and a supply flag from the intent, then listener wires the
 * views. One action opens MySupplyProductActivity, and the other passes the same three values on
 * to PurchaseOrderDetailActivity. The home link finishes every tracked activity except the main
 * page.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.bean.AllPurchaseOrderBean;
import com.google.gson.Gson;

public class TradeCofirmationActivity extends BaseActivity {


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
    @InjectView(R.id.tv_config_order)
    TextView tv_config_order;
    @InjectView(R.id.tv_relative_people)
    TextView tv_relative_people;
    private AllPurchaseOrderBean.DataBean dataBean;
    private AllPurchaseOrderBean.DataBean parentBean;
    private String data;
    boolean isSupply = false;
    private String indent_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tradecofirmation);
        ButterKnife.inject(this);

        tvBackLeft.setText("首页");
        tvRightText.setVisibility(View.GONE);
        centerTittle.setText("交易确认");

        Intent intent = getIntent();
        indent_id=intent.getStringExtra("indent_id");
        // The bean arrives as a JSON string and is decoded with Gson; it is encoded again when
        // passed on, so the detail screen gets it in the same form this screen did.
        parentBean=new Gson().fromJson(getIntent().getStringExtra("bean"),AllPurchaseOrderBean.DataBean.class);
        // Defaults to false when the caller leaves out the extra.
        isSupply = intent.getBooleanExtra("isSupply", false);
        initData();
        listener();
    }

    private void initData() {
    }

    private void listener() {
        //去配单
        tv_config_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are passed, so the product screen is told nothing about this order.
                Intent intent=new Intent(TradeCofirmationActivity.this, MySupplyProductActivity.class);
                startActivity(intent);
            }
        });
        tv_relative_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(TradeCofirmationActivity.this, PurchaseOrderDetailActivity.class);
                // Forwards the same three keys this screen read, indent_id, bean and isSupply, so
                // the detail screen can read them the same way.
                intent.putExtra("indent_id",indent_id);
                intent.putExtra("bean", new Gson().toJson(parentBean));
                intent.putExtra("isSupply", isSupply);
                startActivity(intent);
            }
        });
        tvBackLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击首页，销毁除主界面外的所有界面
                int count = SoftApplication.activityList.size();
                for (int i = 0; i < count; i++) {
                    Activity activity = SoftApplication.activityList.get(i);
                    if (activity != null && !(activity instanceof MainPageActivity)) {
                        activity.finish();
                    }
                }
            }
        });

    }
}
