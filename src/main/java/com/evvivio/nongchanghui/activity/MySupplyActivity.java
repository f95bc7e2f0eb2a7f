/*
 * Shows a menu for the user's supply side with three entries that open product, offer and order
 * screens, plus a red marker whose visibility follows a count fetched from the server. onCreate
 * binds the views and wires the clicks. onResume calls getNumer each time the screen comes back to
 * the front, so the marker reflects the latest count, which is also copied into the static
 * MainPageActivity.number.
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
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.NumberResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

public class MySupplyActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.red)
	ImageView red;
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
	@InjectView(R.id.rl_my_supply_product)
	RelativeLayout rlMySupplyProduct;
	@InjectView(R.id.rl_my_offer)
	RelativeLayout rlMyOffer;
	@InjectView(R.id.rl_my_supply_order)
	RelativeLayout rlMySupplyOrder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_supply);
		ButterKnife.inject(this);
		initData();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getNumer();
	}

	private void initData() {

		centerTittle.setText("我的供应信息");
		// The right-hand header text is made invisible rather than gone, so it still takes its
		// space in the title bar.
		tvRightText.setVisibility(View.INVISIBLE);
		
	}
	private void initListener() {
		rlBack.setOnClickListener(this);
		rlMySupplyProduct.setOnClickListener(this);
		rlMyOffer.setOnClickListener(this);
		rlMySupplyOrder.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()){
			case R.id.rl_back:
				finish();
				break;
			case R.id.rl_my_supply_product:
				intent = new Intent(this, MySupplyProductActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_my_offer:
				intent = new Intent(this, MyOfferActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_my_supply_order:
				intent = new Intent(this, MySupplyOrderActivity.class);
				startActivity(intent);
				break;

		}
	}

	/**
	 * Posts the token and a sign under request code 281 and casts the reply to NumberResponse;
	 * only code "0" with data above 0 shows the marker.
	 */
	public void getNumer(){
		Map<String,Object> params=new HashMap<String,Object>();
		params.put("token", PrefUtils.getString(this,"token",null));
		params.put("sign", MD5Utils.getSign("http://api.market.example/purchase/getConIndentCount"));
		HttpLoader.post("http://api.market.example/purchase/getConIndentCount", params, NumberResponse.class, 281, new HttpLoader.ResponseListener() {
			@Override
			public void onGetResponseSuccess(int requestCode, NCHResponse response) {
				NumberResponse num= (NumberResponse) response;
				if(num !=null) {
					if (num.code.equals("0")) {
						// The count is stored before the visibility check, so a zero count is
						// stored too.
						MainPageActivity.number=num.data;
						if (num.data>0){
							red.setVisibility(View.VISIBLE);
						} else {
							red.setVisibility(View.GONE);
						}

					} else {
						// Any code other than "0" hides the marker but leaves
						// MainPageActivity.number as it was.
						red.setVisibility(View.GONE);
					}
				}
			}

			// A failed request changes nothing, so the marker keeps its last state.
			@Override
			public void onGetResponseError(int requestCode, VolleyError error) {
			}
		});
	}

}
