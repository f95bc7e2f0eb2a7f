/*
 * Shows a titled screen with two tabs, each of which swaps an OfferingFragment into the fl_offer
 * frame: one built with status "1" and one with status "0". onCreate binds the views, then
 * initData sets the title and commits the status "1" fragment, and only then are click listeners
 * attached. currentPostion records the shown tab (0 or 1). A click on the tab already shown
 * returns before committing; a click on the other tab moves the visible underline, sets fresh
 * arguments and replaces the frame's content.
 */
package com.evvivio.nongchanghui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.fragment.OfferingFragment;

public class MyOfferActivity extends BaseActivity implements View.OnClickListener {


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
	@InjectView(R.id.tv_purchasing)
	TextView tvPurchasing;
	@InjectView(R.id.v_offering_line)
	View vOfferingLine;
	@InjectView(R.id.rl_offering)
	RelativeLayout rlOffering;
	@InjectView(R.id.tv_purchased)
	TextView tvPurchased;
	@InjectView(R.id.v_offered_line)
	View vOfferedLine;
	@InjectView(R.id.rl_offered)
	RelativeLayout rlOffered;
	@InjectView(R.id.fl_offer)
	FrameLayout flOffer;

	/**
	 * Holds the most recently begun transaction; onClick and setDefaultFragment each begin a new
	 * one before using it.
	 */
	private FragmentTransaction ft;
	private OfferingFragment offeringFragment;
	private OfferingFragment offeredFragment;
	/**
	 * Starts at 0 because setDefaultFragment shows the status "1" fragment, which is tab 0.
	 */
	private int currentPostion = 0;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_offer);
		ButterKnife.inject(this);
		initData();
		initListener();
	}

	private void initData() {
		centerTittle.setText("我的报价");
		tvRightText.setVisibility(View.INVISIBLE);
		setDefaultFragment();
	}

	private void initListener() {
		rlBack.setOnClickListener(this);
		rlOffering.setOnClickListener(this);
		rlOffered.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		FragmentManager fm = this.getSupportFragmentManager();
		// The transaction is begun before the switch, so a back click commits it empty after
		// finish(), and a repeat click on the current tab leaves it uncommitted.
		ft = fm.beginTransaction();
		switch (v.getId()) {
			case R.id.rl_back://返回
				finish();
				break;
			case R.id.rl_offering://报价中
				if (currentPostion != 0) {
					// INVISIBLE rather than GONE keeps each underline's space, so the tab row
					// keeps its layout when the highlight moves.
					vOfferingLine.setVisibility(View.VISIBLE);
					vOfferedLine.setVisibility(View.INVISIBLE);
					if (offeringFragment == null) {
						offeringFragment = new OfferingFragment();
					}
					Bundle offeringBundle = new Bundle();
					offeringBundle.putString("status", "1");
					offeringFragment.setArguments(offeringBundle);
					ft.replace(R.id.fl_offer, offeringFragment);
					currentPostion = 0;
				} else {
					return;
				}
				break;
			case R.id.rl_offered:
				if (currentPostion != 1) {
					vOfferingLine.setVisibility(View.INVISIBLE);
					vOfferedLine.setVisibility(View.VISIBLE);
					if (offeredFragment == null) {
						offeredFragment = new OfferingFragment();
					}
					Bundle offeredBundle = new Bundle();
					offeredBundle.putString("status", "0");
					offeredFragment.setArguments(offeredBundle);
					ft.replace(R.id.fl_offer, offeredFragment);
					currentPostion = 1;
				} else {
					return;
				}
				break;
		}
		ft.commit();
	}

	/**
	 * 设置默认Fragment
	 */
	private void setDefaultFragment() {
		FragmentManager fm = this.getSupportFragmentManager();
		ft = fm.beginTransaction();
		offeringFragment = new OfferingFragment();
		Bundle bundle = new Bundle();
		bundle.putString("status", "1");
		offeringFragment.setArguments(bundle);
		ft.replace(R.id.fl_offer, offeringFragment);
		ft.commit();
	}
}
