/*
 * Shows a menu screen with a count badge and two rows that open MyPurchaseAllActivity and
 * MyPurchaseOrderActivity. The count arrives as the "number" intent extra, defaulting to 0, and
 * setNumber turns it into the badge. An UpdateNumberBusBean event of type 1 resets the count to 0
 * and hides the badge.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.bus.UpdateNumberBusBean;

import org.greenrobot.eventbus.Subscribe;

public class MyPurchaseActivity extends BaseActivity implements View.OnClickListener {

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
	@InjectView(R.id.tv_number)
	TextView tv_number;
	@InjectView(R.id.rl_my_post_purchase)
	RelativeLayout rlMyPostPurchase;
	@InjectView(R.id.rl_my_purchase_order)
	RelativeLayout rlMyPurchaseOrder;
	private int number;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_purchase);
		ButterKnife.inject(this);
		initListener();
		// Read before initData, whose setNumber call uses it.
		number=getIntent().getIntExtra("number",0);
		initData();
	}

	private void initData() {
		centerTittle.setText("我的采购信息");
		tvRightText.setVisibility(View.INVISIBLE);
		setNumber();
	}
	
	@Subscribe
	public void onEventBus(UpdateNumberBusBean val) {
		// Other event types leave the count and badge unchanged.
		if (val.getType() == 1) {
			number = 0;
			setNumber();
		}
	}
	
	private void setNumber(){
		// Counts from 1 to 9 show as they are, and 10 or more show with a plus, so 12 becomes
		// "12+"; 0 or a negative count hides the badge with GONE.
		if (number > 0  && number < 10) {
			tv_number.setVisibility(View.VISIBLE);
			tv_number.setText(number+"");
		}else if(number >= 10){
			tv_number.setVisibility(View.VISIBLE);
			tv_number.setText(number+"+");
		}else{
			tv_number.setVisibility(View.GONE);
		}
	}

	private void initListener() {
		rlBack.setOnClickListener(this);
		rlMyPostPurchase.setOnClickListener(this);
		rlMyPurchaseOrder.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Stays null for the back row, which only finishes this activity.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.rl_back://返回
			finish();
			break;
		case R.id.rl_my_post_purchase://我的采购
			intent = new Intent(this,MyPurchaseAllActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_my_purchase_order://已购买订单
			intent = new Intent(this,MyPurchaseOrderActivity.class);
			startActivity(intent);
			break;
		}
	}
}
