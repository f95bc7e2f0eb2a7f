/*
 * Entry screen of the place picker. It lists provinces loaded from the local database on the
 * calling thread. The boolean extra "more_mode" decides what a tap does: when false, the province
 * name is returned as "area" with RESULT_OK; when true, CountrySelect2Activity is opened to drill
 * down to city and lower levels. A result code 0 coming back from that chain closes this screen
 * too. An empty database posts the empty query on EventBus, and the list reloads when a
 * CityFinishBusBean arrives.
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
import com.evvivio.nongchanghui.adapter.CountryNameAdapter;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.bus.CityFinishBusBean;
import com.evvivio.nongchanghui.utils.Database;
import com.evvivio.nongchanghui.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CountrySelectActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private String token;
    private TextView center_tittle;
    private TextView tv_right_text;
    private ListView mListView;
    private CountryNameAdapter adapter;
    private CountryNameBean.DataBean dataBean;
    private String area;
    private List<CountryNameBean.DataBean> countryNameList = new ArrayList<>();
    private boolean more_mode;
    CountryNameBean.DataBean countryNameBean1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countryname);
        // A missing extra means false, so by default a tap returns the province name directly.
        more_mode = getIntent().getBooleanExtra("more_mode",false);

        center_tittle = (TextView) findViewById(R.id.center_tittle);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        mListView = (ListView) findViewById(R.id.lv_country_name);
        token = PrefUtils.getString(this, "token", "");
        center_tittle.setText("选择地点");
        tv_right_text.setVisibility(View.GONE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
        listerner();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void listerner() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // There is no header row here, so position maps straight to countryNameList.
                dataBean = countryNameList.get(position );
                // In more_mode the whole province bean is passed on and no result is set yet. The
                // final pick is delivered later by CountrySelect3Activity over EventBus.
                if(more_mode){
                    Intent intent = new Intent(CountrySelectActivity.this,CountrySelect2Activity.class);
                    intent.putExtra("CountryNameBean",dataBean);
                    startActivityForResult(intent,0);
                }else{
                    area = dataBean.name;
                    Intent intent = new Intent();
                    intent.putExtra("area", area);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is also RESULT_CANCELED. So both a finished drill-down and a child closed
        // without a result end this screen, with 0 returned to its caller.
        if (requestCode == 0&&resultCode == 0) {
            setResult(0);
            finish();
        }
    }
    /**
     * 从本地数据库加载省份列表
     */
    private void initData() {
        // The query runs on the main thread and appends to countryNameList, so each reload adds
        // the rows it reads after the existing ones.
        final ArrayList<CountryNameBean.DataBean> query = Database.getInstance().query(CountryNameBean.DataBean.class);
        countryNameList.addAll(query);
        if (countryNameList.isEmpty()) {
            EventBus.getDefault().post(query);
        } else {
            adapter = new CountryNameAdapter(countryNameList, CountrySelectActivity.this);
            mListView.setAdapter(adapter);
        }

    }

    /**
     * Runs on the main thread. A CityFinishBusBean triggers another database load through
     * initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityFinishBusBean cityFinishBusBean) {
        initData();
    }

}
