/*
 * Shows a list of provinces from the local database under a fixed 全国 header row and returns the
 * name the user taps as the "area" result string. The data is loaded on the calling thread, both
 * from onCreate and from the main-thread EventBus subscriber. When the database is empty, the
 * empty query list is posted on EventBus, and the list is loaded again when a CityFinishBusBean
 * arrives. No further screen is opened: a tap sets RESULT_OK and finishes.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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

public class CountryNameActivity extends BaseActivity {
    private RelativeLayout rl_back;
    private String token;
    private TextView center_tittle;
    private TextView tv_right_text;
    private ListView mListView;
    private CountryNameAdapter adapter;
    private CountryNameBean.DataBean dataBean;
    private String area;
    private List<CountryNameBean.DataBean> countryNameList = new ArrayList<>();

    CountryNameBean.DataBean countryNameBean1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countryname);
        center_tittle = (TextView) findViewById(R.id.center_tittle);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        mListView = (ListView) findViewById(R.id.lv_country_name);
        token = PrefUtils.getString(this, "token", "");
        center_tittle.setText("优先产地");
        tv_right_text.setVisibility(View.GONE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The inflated header becomes list position 0 and shows 全国. Every province row therefore
        // sits one position lower than its index in countryNameList.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_listview_head, null);
        TextView tv_title_listview = (TextView) headView.findViewById(R.id.tv_head_view);
        tv_title_listview.setText("全国");
        mListView.addHeaderView(headView);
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
                // Position 0 is the header, so it returns 全国. Any other position is shifted back
                // by one. For example, position 3 reads countryNameList.get(2).
                if (position == 0) {
                    area = "全国";
                } else {
                    dataBean = countryNameList.get(position - 1);
                    area = dataBean.name;
                }
                Intent intent = new Intent();
                // Only the name string goes back to the caller, under "area". The province bean is
                // not included.
                intent.putExtra("area", area);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 从本地数据库加载省份列表
     */
    private void initData() {
        // The query runs on the main thread. Results are appended, so a reload adds the new rows
        // after the ones already in the list.
        final ArrayList<CountryNameBean.DataBean> query = Database.getInstance().query(CountryNameBean.DataBean.class);
        countryNameList.addAll(query);
        // An empty result posts the empty query list on EventBus and leaves the ListView with its
        // header row only, because no adapter is set.
        if (countryNameList.isEmpty()) {
            EventBus.getDefault().post(query);
        } else {
            adapter = new CountryNameAdapter(countryNameList, CountryNameActivity.this);
            mListView.setAdapter(adapter);
        }

    }

    /**
     * Runs on the main thread. A CityFinishBusBean makes initData query the database again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityFinishBusBean cityFinishBusBean) {
        initData();
    }

}
