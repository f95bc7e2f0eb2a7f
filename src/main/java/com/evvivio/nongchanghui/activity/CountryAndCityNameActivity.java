/*
 * Lets the user pick a province and then, through CityNameActivity, a city, and returns both to
 * the caller. Provinces are read from the local database on a worker thread and shown in the list.
 * Tapping one stores it in dataBean and opens CityNameActivity with request code 0x6b. A
 * successful reply from that screen is passed back to this activity's caller with the province
 * added. If the database holds no provinces, the empty result is posted on EventBus, and the list
 * reloads when a CityFinishBusBean arrives.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class CountryAndCityNameActivity extends BaseActivity {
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

    /**
     * Passes a null title, so no "title" extra is stored and onCreate shows its default title.
     */
    public static Intent getIntent(Context context) {
        return getIntent(context, null);
    }

    public static Intent getIntent(Context context, String title) {
        Intent intent = new Intent(context, CountryAndCityNameActivity.class);
        // A null or empty title is never stored, so getStringExtra in onCreate returns null and
        // the title falls back to 选择省份.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countryname);
        center_tittle = (TextView) findViewById(R.id.center_tittle);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        mListView = (ListView) findViewById(R.id.lv_country_name);
        token = PrefUtils.getString(this, "token", "");

        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            center_tittle.setText("选择省份");
        } else {
            center_tittle.setText(title);
        }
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
        // Unregisters from the default EventBus, so onEvent gets no more CityFinishBusBean
        // deliveries once the screen is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void listerner() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The tapped province is kept in a field because onActivityResult attaches it to
                // the result later. The list has no header view, so position indexes
                // countryNameList directly.
                dataBean = countryNameList.get(position);
                area = dataBean.name;
                Intent intent = new Intent(CountryAndCityNameActivity.this, CityNameActivity.class);
                // The province's son field is passed as "cityName". Request code 0x6b is the value
                // onActivityResult checks before relaying the reply.
                intent.putExtra("cityName", dataBean.son);
                startActivityForResult(intent, 0x6b);
            }
        });
    }

    /**
     * 在后台线程从本地数据库加载省份列表
     */
    private void initData() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs off the main thread. Its rows are appended to countryNameList
                // rather than replacing it, so each initData call adds that call's rows to what is
                // already there.
                final ArrayList<CountryNameBean.DataBean> query = Database.getInstance().query(CountryNameBean.DataBean.class);
                countryNameList.addAll(query);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If nothing loaded, the empty query list is posted on EventBus and no
                        // adapter is set. The list fills only after a CityFinishBusBean triggers
                        // onEvent.
                        if (countryNameList.isEmpty()) {
                            EventBus.getDefault().post(query);
                        } else {
                            adapter = new CountryNameAdapter(countryNameList, CountryAndCityNameActivity.this);
                            mListView.setAdapter(adapter);
                        }
                    }
                });
                // dismiss runs on the worker thread right after the UI runnable is queued, so it
                // can run before the adapter has been set.
                dismiss();
            }
        }).start();
    }
    /**
     * Delivered on the main thread. initData then starts another worker thread and shows the
     * loading indicator again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityFinishBusBean cityFinishBusBean) {
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK reply to the 0x6b request is relayed. The chosen province is added to the
        // child's Intent, that Intent is returned to this activity's caller, and this activity
        // finishes. Any other result leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 0x6b) {
            data.putExtra("dataBean", dataBean);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
