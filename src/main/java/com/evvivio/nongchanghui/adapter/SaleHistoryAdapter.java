/*
 * Adapter for the list of past search words, one per row. It keeps its own list, which starts
 * empty. addDatas appends a page when it is not null and clearData empties the list, and the
 * caller calls notifyDataSetChanged after either. Rows are inflated once and reused through a
 * ViewHolder stored as the view tag.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.SaleHistoryResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史搜索列表：显示搜索过的词；传入 null 时从空列表开始，由 addDatas 追加
 */
public class SaleHistoryAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept separate from any caller list, so getCount never sees null and clearing here leaves the
     * caller's list untouched.
     */
    private List<SaleHistoryResponse.DataBean> dataList = new ArrayList<>();

    public SaleHistoryAdapter(Context context, List<SaleHistoryResponse.DataBean> dataList) {
        this.context = context;
        addDatas(dataList);
    }

    public void addDatas(List<SaleHistoryResponse.DataBean> datas) {
        if (datas != null) {
            dataList.addAll(datas);
        }
    }

    public void clearData() {
        dataList.clear();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public SaleHistoryResponse.DataBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_search, parent, false);
            holder = new ViewHolder();
            holder.tvHistorySearch = (TextView) convertView.findViewById(R.id.tv_history_search);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The word is read from getContent on every bind.
        holder.tvHistorySearch.setText(dataList.get(position).getContent());
        return convertView;
    }

    class ViewHolder {
        TextView tvHistorySearch;
    }
}
