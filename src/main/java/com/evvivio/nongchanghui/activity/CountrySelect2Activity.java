/*
 * Second step of a three-level place picker. It receives one province bean and lists the
 * CityNameBean entries in its son list. Tapping an entry opens CountrySelect3Activity with both
 * the city and the province, using request code 0. When that screen finishes with result code 0,
 * this activity also sets 0 and finishes, so the chain of picker screens closes back to its first
 * screen. The inner adapter renders each entry's name through a reused view holder.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class CountrySelect2Activity extends BaseActivity {
    private RelativeLayout rl_back;

    private TextView center_tittle;
    private TextView tv_right_text;
    private ListView mListView;
    private CountryNameBean.DataBean countryName;
    private ArrayList<CityNameBean> cityNameList = new ArrayList<>();
    private CityNameAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countryname);
        center_tittle = (TextView) findViewById(R.id.center_tittle);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        mListView = (ListView) findViewById(R.id.lv_country_name);
        // The "CountryNameBean" extra must be present, because its son list becomes the data and
        // its name becomes the title. The list field is reassigned to that list, replacing the
        // empty list created at declaration.
        countryName = (CountryNameBean.DataBean) getIntent().getSerializableExtra("CountryNameBean");
        cityNameList = countryName.son;
        center_tittle.setText(countryName.name);
        tv_right_text.setVisibility(View.GONE);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter holds the same list reference that onItemClick indexes, so adapter positions
        // and list indexes always match.
        adapter = new CityNameAdapter(cityNameList,CountrySelect2Activity.this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityNameBean cityNameBean = cityNameList.get(position);
                Intent intent = new Intent(CountrySelect2Activity.this,CountrySelect3Activity.class);
                intent.putExtra("CityNameBean",cityNameBean);
                // The province is sent along so the next screen can report the province, the city
                // and its own pick together.
                intent.putExtra("CountryNameBean",countryName);
                startActivityForResult(intent,0);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is also RESULT_CANCELED. So this screen closes both when the child returns
        // after a pick and when the child is closed with back or finish without a result. In each
        // case 0 is passed upward.
        if (requestCode == 0&&resultCode == 0) {
            setResult(0);
            finish();
        }
    }
    /**
     * List adapter over the province's city entries. Item ids are the plain row positions.
     */
    public class CityNameAdapter extends BaseAdapter {
        private List<CityNameBean> cityNameList;
        private Context context;
        public CityNameAdapter(List<CityNameBean> cityNameList, Context context) {
            this.cityNameList = cityNameList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return cityNameList.size();
        }

        @Override
        public Object getItem(int position) {
            return cityNameList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates item_country_name only when there is no recycled view. A recycled view gets its
         * holder back from the view tag, so findViewById runs once per row view.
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
            // Only the entry's name field is displayed.
            countryViewHolder.tv_name.setText(cityNameList.get(position).name);
            return convertView;
        }

        class CountryViewHolder {
            TextView tv_name;
        }
    }
}
