/*
 * Lists attention items with a multi-select mark. A click is only recorded by setSelection. The
 * next getView for that position flips the row's 0/1 flag in clickedList and adds or removes the
 * row's goods id in set. Every bound row then shows iv_selected only when its flag is 1. The row
 * must therefore be rebound after setSelection before a click takes effect.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;
import com.evvivio.nongchanghui.utils.LogUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChooseAdapter extends BaseAdapter {

    /**
     * Pending clicked position. Positions start at 0, so -1 never matches a row.
     */
    private int clickTemp = -1;
    /**
     * Holds one 0/1 flag per row, where 1 means selected. It grows to cover every row when rows are bound.
     */
    private int[] clickedList = new int[3];
    /**
     * Goods ids of the selected rows. Being a set, an id held by two rows is stored once, and
     * removing it for either row drops it.
     */
    private final Set set;

    private Context context;
    private List<GetAttentionResponse.DataBean> dataList;

    public ChooseAdapter(Context context, List<GetAttentionResponse.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        for (int i = 0; i < 3; i++) {
            clickedList[i] = 0;
        }
        set = new HashSet();
    }


    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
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
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose, null);
            holder.iv_choose_Image = ((ImageView) convertView.findViewById(R.id.iv_choose_image));
            holder.iv_selected = ((ImageView) convertView.findViewById(R.id.iv_selected));
            holder.tv_title = ((TextView) convertView.findViewById(R.id.tv_title));
            holder.tv_detail = ((TextView) convertView.findViewById(R.id.tv_detail));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.tv_title.setText(dataList.get(position).getGoodsname());
        holder.tv_detail.setText(dataList.get(position).getContent() + "");

        // For example, with 5 rows the 3-slot array is copied to length 5, and the new slots start
        // at 0. The array never shrinks, so flags stay at their positions when the data gets
        // shorter.
        if (clickedList.length < getCount()) {
            clickedList = Arrays.copyOf(clickedList, getCount());
        }
        // The toggle happens while binding. The first time getView runs for the clicked position
        // after setSelection, that row's flag flips and its id is added to or removed from set. For
        // example, flag 0 becomes 1 and the id joins set.
        if (clickTemp == position) {
            // Cleared before toggling, so a second bind of the same row does not flip it back.
            clickTemp = -1;
            if (clickedList[position] == 0) {
                LogUtils.log("货品id: " + dataList.get(position).getGoodsid());
                set.add(dataList.get(position).getGoodsid());
                clickedList[position] = 1;
            } else {
                LogUtils.log("移除的id: " + dataList.get(position).getGoodsid());
                set.remove(dataList.get(position).getGoodsid());
                clickedList[position] = 0;
            }

        }
        holder.iv_selected.setVisibility(clickedList[position] == 1 ? View.VISIBLE : View.INVISIBLE);
        // Logs the whole selected-id set on every row bind.
        LogUtils.log(set.toString());
        return convertView;
    }

    /**
     * 记录点击位置，为后面的点击状态做铺垫
     *
     * @param position 被点击的位置
     */
    public void setSelection(int position) {
        // No range check: a position that is never bound stays pending and toggles whenever that
        // position is next bound.
        clickTemp = position;
    }

    class ViewHolder {
        ImageView iv_choose_Image;
        TextView tv_title;
        TextView tv_detail;
        ImageView iv_selected;
    }
}
