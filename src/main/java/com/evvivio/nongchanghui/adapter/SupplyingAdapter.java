/*
 * Feeds a pull-to-refresh list of supply offers and keeps each live offer's remaining-time text
 * counting down. The constructor attaches a scroll listener and starts a Timer whose task posts
 * message 1 to the handler every tick. On the handler's thread the countdown rewrites every
 * TextView in timesTv from the end time stored in its tag, and skips the rewrite while the list is
 * scrolling. getView adds or removes each row's time view from that set according to the row's
 * status, and the owner must call onDestroy to stop the timer.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.MySupplyDetailActivity;
import com.evvivio.nongchanghui.activity.PostSupplyActivity;
import com.evvivio.nongchanghui.bean.SupplyingBean;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SupplyingAdapter extends BaseAdapter {
    /**
     * Starts as the caller's list and may be created lazily by addDatas; getCount treats null as
     * empty.
     */
    private List<SupplyingBean.DataBean> listSupplying;
    private Context context;
    /**
     * Passed to PostSupplyActivity as the "ing" extra when the edit button is tapped.
     */
    private boolean isIng;

    /**
     * Written by the scroll listener; while true, countdown ticks leave the texts alone.
     */
    private boolean isScroll = false;
    /**
     * Time views of rows whose status is "1"; each carries its end time as its tag.
     */
    HashSet<TextView> timesTv = new HashSet<>();
    private Timer timer;
    /**
     * Runs on the Timer's own thread, so it only posts a message and leaves view updates to the
     * handler.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Built with no explicit looper, so it is bound to the thread that constructs the adapter and
     * updates views there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!timesTv.isEmpty() && !isScroll) {
                    for (TextView textView : timesTv) {
                        String endTime = (String) textView.getTag();
                        textView.setText(Utils.getTimeFromEndTime(endTime));
                    }
                }
            }

        }
    };

    /**
     * Empties the countdown set before redrawing; getView then re-adds only the rows it binds with
     * status "1".
     */
    @Override
    public void notifyDataSetChanged() {
        timesTv.clear();
        super.notifyDataSetChanged();
    }

    public SupplyingAdapter(List<SupplyingBean.DataBean> listSupplying, Context context,
                            boolean ing, PullToRefreshListView listView) {
        this.listSupplying = listSupplying;
        this.context = context;
        this.isIng = ing;
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 0 is AbsListView's idle state; any other state counts as scrolling.
                if (scrollState == 0) {
                    isScroll = false;
                } else {
                    isScroll = true;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        // Refreshes the countdown texts every 100 ms
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000 / 10);


    }

    /**
     * Stops the countdown for good, since only the constructor schedules the task.
     */
    public void onDestroy() {
        timerTask.cancel();
        timer.cancel();
    }

    @Override
    public int getCount() {
        return listSupplying == null || listSupplying.size() == 0 ? 0 : listSupplying.size();
    }

    @Override
    public Object getItem(int position) {
        return listSupplying.get(position);
    }

    /**
     * Null or empty input is ignored; the caller must call notifyDataSetChanged to show the added
     * items.
     */
    public void addDatas(List<SupplyingBean.DataBean> list) {
        if (list != null && !list.isEmpty()) {
            if (listSupplying == null) {
                listSupplying = new ArrayList<SupplyingBean.DataBean>();
            }
            listSupplying.addAll(list);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is given; Utils.getViewHolder looks up each child in that row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_supplying, null);
        }

        ImageView iv_goods_pic = Utils.getViewHolder(convertView, R.id.iv_goods_pic);
        ImageView iv_tax_icon = Utils.getViewHolder(convertView, R.id.iv_tax_icon);
        TextView tv_supply_name = Utils.getViewHolder(convertView, R.id.tv_supply_name);
        TextView tv_money_unit = Utils.getViewHolder(convertView, R.id.tv_money_unit);
        TextView tv_money = Utils.getViewHolder(convertView, R.id.tv_money);
        TextView tv_standard = Utils.getViewHolder(convertView, R.id.tv_standard);
        TextView tv_buy_rest_time = Utils.getViewHolder(convertView, R.id.tv_buy_rest_time);
        TextView tv_look_detail = Utils.getViewHolder(convertView, R.id.tv_look_detail);
        TextView tv_make_detail = Utils.getViewHolder(convertView, R.id.tv_make_detail);
        TextView tv_status = Utils.getViewHolder(convertView, R.id.tv_status);

        final SupplyingBean.DataBean dataBean = listSupplying.get(position);
        Glide.with(context).load(dataBean.goodsimg).into(iv_goods_pic);
        tv_supply_name.setText(dataBean.goodsname);
        tv_money_unit.setText("元/" + dataBean.unit);
        tv_money.setText(dataBean.price);
        tv_standard.setText(dataBean.count + dataBean.unit);
        if ("0".equals(dataBean.is_taxes)) {
            iv_tax_icon.setVisibility(View.GONE);
        } else {
            iv_tax_icon.setVisibility(View.VISIBLE);
        }


        // A recycled row may still be in the set from its earlier item; removing it first stops
        // the next tick from overwriting this item's text with the old end time.
        timesTv.remove(tv_buy_rest_time);
        // Status "0" shows a fixed start date and a hidden detail link.
        if ("0".equals(dataBean.status)) {
            tv_status.setVisibility(View.VISIBLE);
            tv_look_detail.setVisibility(View.GONE);
            tv_buy_rest_time.setText("供应日期:" + Utils.formatTime(dataBean.starttime));
            tv_status.setText("已结束");
        } else if ("1".equals(dataBean.status)) {
            tv_status.setVisibility(View.VISIBLE);
            tv_look_detail.setVisibility(View.VISIBLE);
            tv_make_detail.setVisibility(View.VISIBLE);
            tv_buy_rest_time.setTag(dataBean.endtime);
            timesTv.add(tv_buy_rest_time);
            tv_status.setText("供应中");
        } else if ("2".equals(dataBean.status)) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("审核中");
            tv_buy_rest_time.setText("剩余时间 " + dataBean.validday + "天");
            tv_make_detail.setVisibility(View.GONE);
        } else if ("3".equals(dataBean.status)) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("不通过");
            tv_buy_rest_time.setText("剩余时间 " + dataBean.validday + "天");
            tv_make_detail.setVisibility(View.GONE);
        }

        // Both listeners capture this call's dataBean, so reassigning them on every bind keeps
        // recycled rows opening the right offer.
        tv_look_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MySupplyDetailActivity.class);
                intent.putExtra("id", dataBean.id);
                intent.putExtra("status", dataBean.status);
                context.startActivity(intent);
            }
        });
        tv_make_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PostSupplyActivity.class);
                intent.putExtra("id", dataBean.id);
                intent.putExtra("ing", isIng);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    public void clearData() {
        if (null != listSupplying) {
            listSupplying.clear();
        }
    }
}
