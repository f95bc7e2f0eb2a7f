/*
 * Last step of the category picker. It lists the SonBeanOne entries received under "listsonone" in
 * a grid through the inner ChooseProduct3Adapter. On a tap it flags that entry as the only
 * selected one, returns it as "sonBeanOne" with RESULT_OK and closes. The adapter holds the same
 * list object the activity modifies, so notifyDataSetChanged redraws the backgrounds from those
 * flags.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;

import java.util.List;

public class ChooseProduct3Activity extends BaseActivity {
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
    @InjectView(R.id.gv_type3)
    GridView gvType3;
    /**
     * Holds the last tapped entry; it is what goes back to the caller.
     */
    private GetAttentionResponse.DataBean.SonBean.SonBeanOne sonBeanOne;
    private List<GetAttentionResponse.DataBean.SonBean.SonBeanOne> listSonOneBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_product3);
        ButterKnife.inject(this);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseProduct3Activity.this.finish();
            }
        });
        // Runs after the back listener is set but before the adapter is created, since the adapter
        // needs listSonOneBean filled.
        initData();
        final ChooseProduct3Adapter chooseProductAdapter = new ChooseProduct3Adapter(this, listSonOneBean);
        gvType3.setAdapter(chooseProductAdapter);

        gvType3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sonBeanOne = listSonOneBean.get(position);
                // Clears every entry's flag so that exactly one entry is selected after the next
                // line.
                clearSelect();
                sonBeanOne.setSelected(true);
                chooseProductAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // ChooseProduct2Activity receives this Intent in onActivityResult and adds its own
                // "sonBean" to it before passing it on.
                intent.putExtra("sonBeanOne", sonBeanOne);
                setResult(RESULT_OK, intent);
                finish();

            }
        });
    }

    private void clearSelect() {
        for (int i = 0; i < listSonOneBean.size(); i++) {
            listSonOneBean.get(i).setSelected(false);
        }
    }

    private void initData() {
        centerTittle.setText("选择品类");
        tvRightText.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // Requires extras holding "listsonone". If the stored list is null, the grid simply stays
        // empty because getCount returns 0.
        listSonOneBean = (List<GetAttentionResponse.DataBean.SonBean.SonBeanOne>) intent.getExtras().getSerializable("listsonone");
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the enclosing activity in
     * addition to the context it is given.
     */
    public class ChooseProduct3Adapter extends BaseAdapter {
        private Context context;
        /**
         * Scratch field overwritten on every getView call; it carries no state between calls.
         */
        private GetAttentionResponse.DataBean.SonBean.SonBeanOne sonBeanOne;
        private List<GetAttentionResponse.DataBean.SonBean.SonBeanOne> listSonOneBean;

        public ChooseProduct3Adapter(Context context, List<GetAttentionResponse.DataBean.SonBean.SonBeanOne> listSonOneBean) {
            this.context = context;
            this.listSonOneBean = listSonOneBean;
        }

        @Override
        public int getCount() {
            // A null list reports zero rows, so the grid requests no cells and getView never
            // indexes into a null list.
            return listSonOneBean != null ? listSonOneBean.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return listSonOneBean.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so an id stays tied to an item only while the list
            // order is unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled cells already carry their ViewHolder as tag. The layout is therefore
            // inflated, and tv_product looked up, only for new cells.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_choose3, null);
                holder.tvProduct = (TextView) convertView.findViewById(R.id.tv_product);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Both branches set a background on every bind, so a recycled cell never keeps the
            // previous item's highlight.
            sonBeanOne = listSonOneBean.get(position);
            if (sonBeanOne.isSelected())
                holder.tvProduct.setBackgroundResource(R.drawable.goods_bg_pressed);
            else
                holder.tvProduct.setBackgroundResource(R.drawable.goods_bg_normal);
            holder.tvProduct.setText(listSonOneBean.get(position).getGoodsname());
            return convertView;
        }

        class ViewHolder {
            TextView tvProduct;
        }
    }
}
