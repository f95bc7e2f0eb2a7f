/*
 * Lists purchase rule groups, each row showing the group name with a required or optional suffix
 * and a nested grid of that group's options. The option beans themselves carry the selected flag,
 * so a tap changes the data and the grid adapter is told to redraw. Each rebind builds a fresh
 * grid adapter over the same beans, which keeps selections across recycling. A tap leaves at most
 * one option selected in its group.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.PostPurchStandardActivity;
import com.evvivio.nongchanghui.bean.GetgoodsRuleInfoBean;
import com.evvivio.nongchanghui.view.GrivdViewForScrollView;

import java.util.List;

public class PostPurchStandarAdapter extends BaseAdapter {
    private PostPurchStandardActivity postactivity;
    private List<GetgoodsRuleInfoBean.DataBean> listDataBea;
    private GetgoodsRuleInfoBean.DataBean.SonBean sonBean;
    Intent intent = new Intent();
    private LayoutInflater inflater;

    /**
     * The activity serves both as the inflater's context and as the context handed to every grid
     * adapter.
     */
    public PostPurchStandarAdapter(PostPurchStandardActivity postpury, List<GetgoodsRuleInfoBean.DataBean> listDataBea) {
        this.postactivity = postpury;
        this.listDataBea = listDataBea;
        inflater = LayoutInflater.from(postpury);
    }

    @Override
    public int getCount() {
        return listDataBea.size() == 0 ? 0 : listDataBea.size();
    }

    @Override
    public Object getItem(int position) {
        return listDataBea.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_standar, null);
            viewHolder.gridView = (GrivdViewForScrollView) convertView.findViewById(R.id.gridView);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An is_checked of 1 marks the group as required and 0 as optional; any other value leaves
        // whatever title text a recycled row had before.
        if ("1".equals(listDataBea.get(position).is_checked)) {
            viewHolder.tv_name.setText(listDataBea.get(position).name + "(必选)");
        } else if ("0".equals(listDataBea.get(position).is_checked)) {
            viewHolder.tv_name.setText(listDataBea.get(position).name + "(可选)");
        }
        // A new grid adapter and click listener are set on every bind, so the listener captures
        // this row's position and group rather than those of a recycled row.
        final GridAdaapter gridAdapter = new GridAdaapter(postactivity, listDataBea.get(position).son);
        viewHolder.gridView.setAdapter(gridAdapter);
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                GetgoodsRuleInfoBean.DataBean.SonBean sonBean = listDataBea.get(position).son.get(pos);
                // Tapping the selected option clears it. Tapping another clears every option in
                // the group first and then selects the tapped one, so with A selected, tapping B
                // ends with only B selected.
                if (sonBean.isSelected()) {
                    sonBean.setSelected(false);
                    gridAdapter.notifyDataSetChanged();
                } else {
                    for (GetgoodsRuleInfoBean.DataBean.SonBean bean : listDataBea.get(position).son) {
                        bean.setSelected(false);
                    }
                    sonBean.setSelected(true);
                    gridAdapter.notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        GrivdViewForScrollView gridView;

    }

}
