/*
 * Lets the user pick a city from a list passed in by the caller and returns the choice as an
 * activity result. When the "isPersonal" preference is true, a click instead opens
 * CityNameActivity3 with that city's son list so a county can be chosen, and that result is
 * forwarded with the city added. The clicked city is held in a field between the click and
 * onActivityResult, so the forwarded result carries both picks.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.CityNameAdapter;
import com.evvivio.nongchanghui.bean.CityNameBean;
import com.evvivio.nongchanghui.utils.PrefUtils;

import java.util.ArrayList;

public class CityNameActivity extends BaseActivity {
	private RelativeLayout rl_back;
	private TextView tv_right_text;
	private TextView center_tittle;
	private ListView mListView;

	private CityNameAdapter citynameAdapter;  /* 适配器*/
	/**
	 * Cast from the "cityName" extra in initData; a click's list position indexes into it
	 * directly, so the adapter order must match it.
	 */
	private ArrayList<CityNameBean> sonBean1;  /* 总数据 */
	private CityNameBean cityNameBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_countryname);

		center_tittle = (TextView) findViewById(R.id.center_tittle);
		tv_right_text = (TextView) findViewById(R.id.tv_right_text);
		rl_back = (RelativeLayout) findViewById(R.id.rl_back);
		mListView = (ListView) findViewById(R.id.lv_country_name);

		initData();
		listener();
	}

	private void listener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Kept in a field because onActivityResult needs it after CityNameActivity3
				// returns.
				cityNameBean = sonBean1.get(position);
				if (PrefUtils.getBoolean(CityNameActivity.this, "isPersonal",
						false)) {
					Intent intent1 = new Intent(CityNameActivity.this,
							CityNameActivity3.class);
					intent1.putExtra("cityName2",  cityNameBean.son);
					startActivityForResult(intent1, 107);
				} else {
					Intent intent = new Intent();
					intent.putExtra("cityNameBean", cityNameBean);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}

	private void initData() {
		center_tittle.setText("选择城市");

		tv_right_text.setVisibility(View.GONE);
		rl_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CityNameActivity.this.finish();
			}
		});

		sonBean1 = (ArrayList<CityNameBean>) getIntent().getSerializableExtra("cityName");

		citynameAdapter = new CityNameAdapter(sonBean1, this);
		mListView.setAdapter(citynameAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request 107 is handled; backing out of CityNameActivity3 leaves this
		// screen open for another pick. The county extras already in data are kept and the city
		// bean is added beside them.
		if (resultCode == RESULT_OK && requestCode == 107) {
			data.putExtra("cityNameBean", cityNameBean);
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
