/*
 * Lists past search entries as one-line text rows, reusing inflated rows through a holder stored
 * as the view tag.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.HistorySearchResponse;

import java.util.List;

public class HistorySearchAdapter extends BaseAdapter {
    
    private Context context;
    private List<HistorySearchResponse.DataBean> dataHistoryList;

    public HistorySearchAdapter(Context context, List<HistorySearchResponse.DataBean> dataHistoryList) {
        this.context = context;
        this.dataHistoryList = dataHistoryList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be created before any history has
        // loaded.
        return dataHistoryList !=null ? dataHistoryList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataHistoryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first bind inflates the row and caches its TextView in the tag. Later binds only
        // replace the text.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history_search,null);
            holder.tvHistorySearch =  convertView.findViewById(R.id.tv_history_search);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shows the entry's content field as it is, without formatting.
        holder.tvHistorySearch.setText(dataHistoryList.get(position).content);
        return convertView;
    }

    class ViewHolder{
        TextView tvHistorySearch;
    }

}
