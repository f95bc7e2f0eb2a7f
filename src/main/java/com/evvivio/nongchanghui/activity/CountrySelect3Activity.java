/*
 * Last step of the place picker. It receives a CityNameBean and its province, and lists the
 * XianNameBean entries in the city's son list. A tap posts the province, the city and the chosen
 * entry together as a CountrySelectBusBean on the default EventBus. It then finishes with result
 * code 0, which the earlier picker screens treat as a signal to close as well. The chosen entry
 * reaches listeners only through EventBus, not through a result Intent.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CityNameBean;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.XianNameBean;
import com.evvivio.nongchanghui.bean.bus.CountrySelectBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CountrySelect3Activity extends BaseActivity {
    private RelativeLayout rl_back;

    private TextView center_tittle;
    private TextView tv_right_text;
    private ListView mListView;
    private CityNameBean cityNameBean;
    private CountryNameBean.DataBean countryName;
    private List<XianNameBean> xianNameList = new ArrayList<>();
    private XianNameAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countryname);
        center_tittle = (TextView) findViewById(R.id.center_tittle);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        mListView = (ListView) findViewById(R.id.lv_country_name);
        // Both the "CityNameBean" and "CountryNameBean" extras must be present. The city's son
        // list becomes the data, and its name becomes the title.
        cityNameBean = (CityNameBean) getIntent().getSerializableExtra("CityNameBean");
        countryName = (CountryNameBean.DataBean) getIntent().getSerializableExtra("CountryNameBean");
        xianNameList = cityNameBean.son;
        center_tittle.setText(cityNameBean.name);
        tv_right_text.setVisibility(View.GONE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new XianNameAdapter(xianNameList,CountrySelect3Activity.this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection leaves this screen only as an EventBus post. The province and city
                // are the beans received in the extras, and the third value is the tapped row's
                // entry.
                EventBus.getDefault().post(new CountrySelectBusBean(countryName, cityNameBean, xianNameList.get(position)));
                // Result code 0 matches the check in CountrySelect2Activity.onActivityResult, so
                // that screen finishes too and passes 0 on to the screen before it.
                setResult(0);
                finish();
            }
        });
    }
    /**
     * Adapter over the entries of the city's son list. It shares its list reference with the
     * activity's click handler.
     */
    public class XianNameAdapter extends BaseAdapter {
        private List<XianNameBean> xianNameList;
        private Context context;

        public XianNameAdapter(List<XianNameBean> xianNameList, Context context) {
            this.xianNameList = xianNameList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return xianNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return xianNameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Same view-holder reuse as the city adapter. Each row displays only the entry's name
         * field.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CountryViewHolder countryViewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_country_name, null);
                countryViewHolder = new CountryViewHolder();
                countryViewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(countryViewHolder);
            } else {
                countryViewHolder = (CountryViewHolder) convertView.getTag();
            }
            countryViewHolder.tv_name.setText(xianNameList.get(position).name);
            return convertView;
        }

        class CountryViewHolder {
            TextView tv_name;
        }
    }
}
