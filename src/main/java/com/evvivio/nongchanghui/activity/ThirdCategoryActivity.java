/*
 * Lists the third-level subcategories of one category passed in by the caller and hands the tapped
 * one back as a result. onCreate reads the category and the currently selected id from the intent,
 * puts an entry for the parent itself first, and gives the list to an inner adapter. The adapter
 * marks the row whose id matches selectId and, on tap, sets result code 1 with a name and an id,
 * then finishes.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;

import java.util.List;

public class ThirdCategoryActivity extends BaseActivity {

    @InjectView(R.id.iv_service)
    ImageView ivService;
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.rl_service_back)
    RelativeLayout rlServiceBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;

    /**
     * The parent category from the "dataCategory" extra; its child list is what the list shows,
     * and its name and id back row 0.
     */
    GetAttentionResponse.DataBean.SonBean son;
    ThirdCategoryAdapter thirdCategoryAdapter;

    /**
     * Replaced in onCreate by the "selectId" extra, then compared with each row's goods id to
     * decide which row shows the marker.
     */
    String selectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_category);
        // Must follow setContentView, so the injected views exist before the title and the
        // listeners below use them.
        ButterKnife.inject(this);

        son = (GetAttentionResponse.DataBean.SonBean) getIntent().getSerializableExtra("dataCategory");
        selectId = getIntent().getStringExtra("selectId");

        centerTittle.setText(son.getGoodsname());
        ivService.setVisibility(View.GONE);
        tvRightText.setVisibility(View.GONE);
        rlServiceBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        List<GetAttentionResponse.DataBean.SonBean.SonBeanOne> data = son.getSon();
        thirdCategoryAdapter = new ThirdCategoryAdapter();
        // Row 0 goes into son's own list rather than a copy; it carries son's goods id, so
        // choosing it returns the parent category.
        data.add(0, new GetAttentionResponse.DataBean.SonBean.SonBeanOne(){
            {
                setGoodsname("全部");
                setGoodsid(son.getGoodsid());
            }
        });
        thirdCategoryAdapter.setData(data);
        listview.setAdapter(thirdCategoryAdapter);

    }

    class ThirdCategoryAdapter extends BaseAdapter {
        List<GetAttentionResponse.DataBean.SonBean.SonBeanOne> data;

        public void setData(List<GetAttentionResponse.DataBean.SonBean.SonBeanOne> data) {
            this.data = data;
        }
        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows are reused as they are, so the title, the listener and the marker
                // below are all set again on every call and nothing from an earlier position
                // remains.
                convertView = LayoutInflater.from(ThirdCategoryActivity.this).inflate(R.layout.item_third_category, parent, false);
            }
            TextView title = (TextView) convertView.findViewById(R.id.category_title);
            title.setText(data.get(position).getGoodsname());
            View bt_done = convertView.findViewById(R.id.btn_select);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    String name = data.get(position).getGoodsname();
                    // Row 0 only holds a placeholder label, so the parent's real name is sent
                    // instead; its id is already the parent's.
                    if (position == 0) {
                        name = son.getGoodsname();
                    }
                    intent.putExtra("name", name);
                    intent.putExtra("id", data.get(position).getGoodsid());
                    // The result code is 1 rather than RESULT_OK, so the caller must check for 1.
                    setResult(1, intent);
                    finish();
                }
            });
            // Example: with selectId "12", only a row whose goodsid is "12" shows the marker;
            // INVISIBLE rather than GONE keeps the marker's space in the row.
            if (selectId.equals(data.get(position).getGoodsid()))
                bt_done.setVisibility(View.VISIBLE);
            else
                bt_done.setVisibility(View.INVISIBLE);
            return convertView;
        }
    }
}
