/*
 * Lists the user's supply offers so one can be picked and sent back to the calling screen. Each
 * row shows goods name, price, quantity with unit, a tax badge and a live countdown to its end
 * time. Tapping a row's send button serialises that bean to JSON, returns it as the "data" extra
 * with RESULT_OK, and finishes the hosting activity. A Timer started in the constructor posts to a
 * Handler every 100 ms. The Handler rewrites every countdown TextView registered by getView unless
 * the list is scrolling, and onDestroy stops the timer.
 */
package com.evvivio.nongchanghui.adapter;

import android.app.Activity;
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
import com.evvivio.nongchanghui.bean.MySupplyChatBean;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MySupplyChatAdapter extends BaseAdapter {

    private Activity context;
    private List<MySupplyChatBean.DataBean> dataBeen = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Written by the scroll listener: true whenever the scroll state is not idle, which pauses
     * countdown refreshes.
     */
    private boolean isScroll = false;

    public MySupplyChatAdapter(Activity context, List<MySupplyChatBean.DataBean> dataBeen, PullToRefreshListView listView) {
        this.dataBeen = dataBeen;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Installing this listener replaces any scroll listener already set on the list view.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScroll=scrollState!=SCROLL_STATE_IDLE;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        timer = new Timer();
        // timerTask and handler are field initialisers, so they already exist when this runs. The
        // task fires at once and then every 100 ms on the timer's thread, and the Handler carries
        // the text updates back to the thread that created it.
        timer.schedule(timerTask, 0, 100);
    }

    @Override
    public int getCount() {
        return dataBeen==null || dataBeen.size()==0 ? 0 : dataBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return dataBeen.get(position);
    }

    public void addDatas(List<MySupplyChatBean.DataBean> list) {
        if (list != null && !list.isEmpty()) {
            if (dataBeen == null) {
                dataBeen = new ArrayList<>();
            }
            dataBeen.addAll(list);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        // Clearing the set drops TextViews whose rows may now show other items; getView
        // re-registers the visible ones as it rebinds them.
        timesTv.clear();
        super.notifyDataSetChanged();
    }

    /**
     * The countdown TextViews currently in use, each tagged with its end-time string. Using a set
     * means a recycled view bound again is stored only once.
     */
    HashSet<TextView> timesTv = new HashSet<>();
    private Timer timer;
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    // Refreshes the countdown texts while the list is not scrolling
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!timesTv.isEmpty() && !isScroll) {
                    for (TextView item : timesTv) {
                        // The tag is the row's endtime set in getView; Utils.getTimeFromEndTime
                        // turns it into the remaining-time text.
                        String endTime = (String) item.getTag();
                        item.setText(Utils.getTimeFromEndTime(endTime));
                    }
                }
            }
        }
    };

    /**
     * Cancels the task and the timer. A cancelled Timer cannot schedule again, so countdowns stop
     * for the rest of this adapter's life.
     */
    public void onDestroy() {
        timerTask.cancel();
        timer.cancel();
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_mysupply_chat,null);

            viewHolder.iv_goods_pic= (ImageView) convertView.findViewById(R.id.iv_goods_pic);
            viewHolder.iv_tax_icon= (ImageView) convertView.findViewById(R.id.iv_tax_icon);
            viewHolder.tv_supply_name= (TextView) convertView.findViewById(R.id.tv_supply_name);
            viewHolder.tv_money= (TextView) convertView.findViewById(R.id.tv_money);
            viewHolder.tv_standard= (TextView) convertView.findViewById(R.id.tv_standard);
            viewHolder.tv_buy_rest_time= (TextView) convertView.findViewById(R.id.tv_buy_rest_time);
            viewHolder.send= (TextView) convertView.findViewById(R.id.send);
            convertView.setTag(viewHolder);
        }else {

            viewHolder= (ViewHolder) convertView.getTag();
        }

        viewHolder.tv_supply_name.setText(dataBeen.get(position).goodsname);
        viewHolder.tv_money.setText(dataBeen.get(position).price);
        viewHolder.tv_standard.setText(dataBeen.get(position).count+dataBeen.get(position).unit);
        // Keeping the end time in the tag lets the Handler recompute the text without the bean. A
        // recycled view's tag is overwritten with the new row's time.
        viewHolder.tv_buy_rest_time.setTag(dataBeen.get(position).endtime);
        timesTv.add(viewHolder.tv_buy_rest_time);

        if ("1".equals(dataBeen.get(position).is_taxes)){
            viewHolder.iv_tax_icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_tax_icon.setVisibility(View.GONE);
        }

        Glide.with(context).load(dataBeen.get(position).goodsimg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.iv_goods_pic);

        viewHolder.send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses the position captured at bind time to pick the bean that is returned.
                MySupplyChatBean.DataBean dataBean = dataBeen.get(position);
                String data = new Gson().toJson(dataBean);
                Intent intent = new Intent();
                intent.putExtra("data",data);
                // setResult and finish end the hosting activity, which is why the constructor
                // requires an Activity rather than a plain Context.
                context.setResult(Activity.RESULT_OK,intent);
                context.finish();

            }
        });

        return convertView;
    }

    static class ViewHolder{
        ImageView iv_goods_pic;
        ImageView iv_tax_icon;
        TextView tv_supply_name, tv_money, tv_standard, tv_buy_rest_time;
        TextView send;
    }

    public void clearData() {
        if (dataBeen != null) {
            dataBeen.clear();
        }
    }
}
