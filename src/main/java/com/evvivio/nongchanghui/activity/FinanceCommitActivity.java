/*
 * Confirmation screen shown after a finance submission: it sets its title, then sends taps to
 * going back, calling customer service, returning to the main page, or opening the entrust order
 * list. It relies on shared state it does not own, namely the stored service phone and
 * SoftApplication's activity list.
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

public class FinanceCommitActivity extends BaseActivity implements View.OnClickListener {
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
	@InjectView(R.id.bt_go_main)
	Button btGoMain;
	@InjectView(R.id.bt_see_entrust_order)
	Button btSeeEntrustOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finance_commit);
		// Injection comes before initData and initListener because both use the injected fields.
		ButterKnife.inject(this);

		initData();
		initListener();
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
		switch (v.getId()) {
		case R.id.rl_service_back:
			finish();
			break;
		case R.id.rl_quick_service:
			// The number comes from the preferences key servicephone, and null is passed when
			// nothing is stored.
			ServicePhoneUtils.serviceCall(this, PrefUtils.getString(this, "servicephone", null));
			break;
		case R.id.bt_go_main:
			//跳转主页
			int size = SoftApplication.activityList.size();
			for(int i=0;i<size;i++){
				Activity activity = SoftApplication.activityList.get(i);
				if(activity != null) {
					if(!(activity instanceof MainPageActivity)) {
						activity.finish();
					}
				}
			}
			break;
		case R.id.bt_see_entrust_order:
			//查看委托订单
			startActivity(new Intent(FinanceCommitActivity.this,EntrustFinanceActivity.class));
			break;
		}
	}
}
