/*
 * Adapter for the points history list, whose rows show the log content, the time from formatTime
 * and the score text. It copies incoming pages into its own list, so later changes to a caller's
 * list do not reach it. addDatas appends a page and clearData empties the list before a refresh.
 * Neither method notifies the list view, so callers call notifyDataSetChanged afterwards.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.PointListResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 积分明细列表：来源、时间、增减的积分；分页时由 addDatas 追加
 */
public class PointListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null: it is created here and only added to or cleared.
     */
    private List<PointListResponse.DataBean.LogBean> dataList = new ArrayList<>();

    public PointListAdapter(Context context, List<PointListResponse.DataBean.LogBean> dataList) {
        this.context = context;
        // Passing null is allowed and starts with an empty list.
        addDatas(dataList);
    }

    public void addDatas(List<PointListResponse.DataBean.LogBean> datas) {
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
    public PointListResponse.DataBean.LogBean getItem(int position) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_point_list, parent, false);
            holder = new ViewHolder();
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_point_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_point_time);
            holder.tvScore = (TextView) convertView.findViewById(R.id.tv_point_score);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PointListResponse.DataBean.LogBean bean = dataList.get(position);
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(formatTime(bean.getPublishtime()));
        holder.tvScore.setText(bean.getScore());
        return convertView;
    }

    /**
     * 时间为秒数时格式化为日期，否则原样显示
     */
    private String formatTime(String publishtime) {
        // Null, empty, or any string that contains a non-digit, such as "-5" or "昨天", is shown
        // unchanged.
        if (TextUtils.isEmpty(publishtime) || !TextUtils.isDigitsOnly(publishtime)) {
            return publishtime;
        }
        // A digit string is read as seconds since the epoch, multiplied by 1000 for Date, and
        // formatted in the device's default time zone with a new formatter on each call.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                .format(new Date(Long.parseLong(publishtime) * 1000L));
    }

    class ViewHolder {
        TextView tvContent;
        TextView tvTime;
        TextView tvScore;
    }
}
