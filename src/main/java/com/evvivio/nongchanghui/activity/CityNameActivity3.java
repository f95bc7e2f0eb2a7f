/*
 * Shows the county list handed over under the "cityName2" extra in the shared country-name layout
 * and returns the tapped entry under "xianNameBean" with RESULT_OK. The back button finishes
 * without setting a result, so the caller receives a cancelled result and keeps its own screen
 * open.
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
import com.evvivio.nongchanghui.adapter.XianNameAdapter;
import com.evvivio.nongchanghui.bean.XianNameBean;

import java.util.ArrayList;

public class CityNameActivity3 extends BaseActivity{
    private RelativeLayout rl_back;
    private TextView tv_right_text;
    private TextView center_tittle;
    private ListView mListView;

    private XianNameAdapter xianNameAdapter;  /* 适配器*/
    /**
     * Read from the intent in initData; a click position indexes into it, matching the adapter
     * built from the same list.
     */
    private ArrayList<XianNameBean> xianNameList;  /* 总数据 */
    private XianNameBean xianNameBean;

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
                // CityNameActivity adds its own city bean to this same intent before forwarding it
                // to its caller, so both picks travel together.
                xianNameBean = xianNameList.get(position);
                Intent intent = new Intent();
                intent.putExtra("xianNameBean", xianNameBean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {
        center_tittle.setText("选择县区");

        tv_right_text.setVisibility(View.GONE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult here, so the caller sees RESULT_CANCELED and ignores it.
                CityNameActivity3.this.finish();
            }
        });

        xianNameList = (ArrayList<XianNameBean>) getIntent().getSerializableExtra("cityName2");

        xianNameAdapter = new XianNameAdapter(xianNameList, this);
        mListView.setAdapter(xianNameAdapter);
    }

}
