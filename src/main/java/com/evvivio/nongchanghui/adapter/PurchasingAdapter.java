/*
 * Shows the user's own purchase requests, each with a rest-time field that counts down for live
 * requests, an offer badge and a send button whose target depends on status. A java.util.Timer
 * fires every 100 ms and posts message 1 to a Handler. That Handler runs on the thread that built
 * the adapter and rewrites every registered rest-time TextView from the end time in its tag.
 * getView registers or unregisters each row's TextView, notifyDataSetChanged empties the set
 * before the list rebinds, and updates pause while the list scrolls. onDestroy must be called to
 * stop the timer.
 */
package com.evvivio.nongchanghui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.MyPurchaseDetailActivity;
import com.evvivio.nongchanghui.activity.PurchaseActivity;
import com.evvivio.nongchanghui.bean.PurchasingBean;
import com.evvivio.nongchanghui.bean.bus.UpdateNumberBusBean;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PurchasingAdapter extends BaseAdapter {

    private List<PurchasingBean.DataBean> listPurchasing;
    private Context context;

    public PurchasingAdapter(Context context, List<PurchasingBean.DataBean> listPurchasing, PullToRefreshListView mListView) {
        this.context = context;
        this.listPurchasing = listPurchasing;
        // The adapter replaces the list's scroll listener. Scroll state 0 is idle, so any other
        // state sets isScroll and the handler skips ticks until scrolling stops.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScroll = scrollState!=0;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        //设置定时器每隔100毫秒执行一次
        timer=new Timer();
        // Starts at once with a 100 ms period, so the timer thread runs from construction until
        // onDestroy.
        timer.schedule(timerTask,0,100);
    }

    private Timer timer;
    private boolean isScroll=false;
    /**
     * Holds the rest-time TextViews that are still ticking. Because it is a set, a recycled row's
     * TextView is held only once however often it is rebound.
     */
    HashSet<TextView> timesTv=new HashSet<>();
    TimerTask timerTask=new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * Built with no Looper argument, so it binds to the constructing thread's Looper; the adapter
     * has to be created on the UI thread for these setText calls to run there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1 && !timesTv.isEmpty() && !isScroll){
                for(TextView textView:timesTv){
                    String endTime= (String) textView.getTag();
                    textView.setText(Utils.getTimeFromEndTime(endTime));
                }
            }
        }
    };

    @Override
    public void notifyDataSetChanged() {
        // Cleared first so that only TextViews bound again after this refresh keep ticking; views
        // of rows that left the data stop updating.
        timesTv.clear();
        super.notifyDataSetChanged();
    }

    public void onDestroy() {
        // Cancels both the task and the timer. A cancelled Timer cannot be scheduled again, so the
        // countdowns stay frozen afterwards.
        timerTask.cancel();
        timer.cancel();
    }

    @Override
    public int getCount() {
        return listPurchasing==null || listPurchasing.size()==0?0:listPurchasing.size();
    }

    @Override
    public Object getItem(int position) {
        return listPurchasing.get(position);
    }

    public void addDatas(List<PurchasingBean.DataBean> dataBeans){
        if(dataBeans==null || dataBeans.isEmpty()){
            return;
        }
        if(this.listPurchasing==null){
            this.listPurchasing=new ArrayList<>();
        }
        this.listPurchasing.addAll(dataBeans);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= View.inflate(context, R.layout.item_purchasing,null);
        }
        TextView tv_supply_name= Utils.getViewHolder(convertView,R.id.tv_supply_name);
        TextView tv_money = Utils.getViewHolder(convertView,R.id.tv_money);
        TextView tv_money_unit=Utils.getViewHolder(convertView, R.id.tv_money_unit);
        TextView tv_standard=Utils.getViewHolder(convertView,R.id.tv_standard);
        TextView tv_location=Utils.getViewHolder(convertView,R.id.tv_location);
        TextView tv_buy_rest_time=Utils.getViewHolder(convertView,R.id.tv_buy_rest_time);
        TextView tv_number=Utils.getViewHolder(convertView,R.id.tv_number);
        TextView iv_end= Utils.getViewHolder(convertView,R.id.iv_end);
        TextView send=Utils.getViewHolder(convertView,R.id.send);

        final PurchasingBean.DataBean data_beans=listPurchasing.get(position);
        // A recycled TextView is dropped from the ticking set first. It keeps counting only if
        // this row's status is 1, which re-adds it with the new end time as its tag.
        timesTv.remove(tv_buy_rest_time);
        if ("1".equals(data_beans.status)) {
            iv_end.setVisibility(View.GONE);
            tv_buy_rest_time.setTag(data_beans.endtime);
            timesTv.add(tv_buy_rest_time);
        } else if ("0".equals(data_beans.status)) {
            iv_end.setVisibility(View.VISIBLE);
            iv_end.setText("已结束");
            // Ended requests show a date instead of a countdown. The endtime is parsed as
            // year-month-day hours:minutes:seconds and shown as year.month.day; if parsing fails,
            // the text is left as it was.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date parse = sdf.parse(data_beans.endtime);
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
                tv_buy_rest_time.setText(sdf2.format(parse));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if ("2".equals(data_beans.status)) {
            iv_end.setVisibility(View.VISIBLE);
            iv_end.setText("待审核");
            // Pending and rejected requests show validday, so a validday of 5 reads 剩余时间 5天.
            tv_buy_rest_time.setText("剩余时间 "+data_beans.validday+"天");
        } else if ("3".equals(data_beans.status)) {
            iv_end.setVisibility(View.VISIBLE);
            iv_end.setText("未通过");
            tv_buy_rest_time.setText("剩余时间 "+data_beans.validday+"天");
        }
        tv_supply_name.setText(data_beans.goodsname);
        tv_money.setText("" + data_beans.count);
        tv_money_unit.setText(data_beans.unit);
        tv_standard.setText(data_beans.rule);
        tv_location.setText(data_beans.address);
        // Counts 1 to 9 show as they are and 10 or more get a plus, so 12 shows 12+; zero or less
        // hides the badge.
        if (data_beans.price_count>0) {
            if (data_beans.price_count < 10) {
                tv_number.setVisibility(View.VISIBLE);
                tv_number.setText("" + data_beans.price_count);
            } else {
                tv_number.setVisibility(View.VISIBLE);
                tv_number.setText(data_beans.price_count + "+");
            }
        }else {
            tv_number.setVisibility(View.GONE);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Live and ended requests open PurchaseActivity, post an update event of type 1
                // and zero this item's offer count locally, so the badge stays hidden after the
                // refresh. Pending and rejected requests open the detail screen, and other
                // statuses do nothing.
                if ("1".equals(data_beans.status) || "0".equals(data_beans.status)) {
                    Intent intent = new Intent(context, PurchaseActivity.class);
                    intent.putExtra("purchaseid", data_beans.purchaseid);
                    intent.putExtra("statusItem", data_beans.status);
                    context.startActivity(intent);
                    EventBus.getDefault().post(UpdateNumberBusBean.getInstance().setType(1));
                    data_beans.price_count=0;
                    tv_number.setVisibility(View.GONE);//清空报价数字
                    notifyDataSetChanged();
                } else if ("2".equals(data_beans.status) || "3".equals(data_beans.status)) {
                    Intent intent1 = new Intent(context, MyPurchaseDetailActivity.class);
                    intent1.putExtra("purchaseid", data_beans.purchaseid);
                    intent1.putExtra("statusItem", data_beans.status);
                    context.startActivity(intent1);
                }
            }
        });
        return  convertView ;
    }
    public void clearData(){
        if(listPurchasing!=null){
            listPurchasing.clear();
        }
    }
}
