/*
 * Lists the user's entrusted service orders, either logistics or finance, in a pull-to-refresh
 * list fetched twenty per page from the getServiceList endpoint. listData is one list shared by
 * the activity and the inner EntrustAdapter: responses append to it, pulling down clears it and
 * resets page to 1, pulling up advances page, and a failed load steps page back. Tapping a row
 * stores the order id in preferences and opens the logistics or finance detail screen chosen by
 * the order type. Each row also has a call area that dials the order's deal phone through
 * ServicePhoneUtils.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.MyEntrustResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的委托服务订单
 */
public class MyEntrustActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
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
    @InjectView(R.id.listview)
    PullToRefreshListView listView;
    /**
     * The adapter is given this same list object, so it must be mutated in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<MyEntrustResponse.DataBean> listData = new ArrayList<>();
    private EntrustAdapter entrustAdapter;
    /**
     * One-based page number the next getServiceList request asks for.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entrust);
        ButterKnife.inject(this);
        initData();
        //返回键
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initData(){
        centerTittle.setText("我的委托服务订单");
        // INVISIBLE rather than GONE keeps the header's layout space while hiding the unused right
        // text.
        tvRightText.setVisibility(View.INVISIBLE);
        // The success callback uses entrustAdapter, which is only created on the next line, so
        // this relies on the response arriving after initData returns.
        getEntrustServiceFromServer();
        entrustAdapter=new EntrustAdapter(this,listData);
        listView.setAdapter(entrustAdapter);
        listView.setOnRefreshListener(this);
        //跳转到详情界面
        listView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // Converts the clicked position to an index into listData; with one header,
               // position 1 is item 0.
               int i=position-listView.getRefreshableView().getHeaderViewsCount();
                // The order id is handed to the detail screen through preferences, converted to a
                // string by concatenation.
                PrefUtils.setString(MyEntrustActivity.this,"entrustid",listData.get(i).getId() + "");
                //区分物流和金融
                if (listData.get(i).getType() == 1) {//委托物流
                    startActivity(new Intent(MyEntrustActivity.this, EntrustLogisticsActivity.class));
                } else {//委托金融
                    startActivity(new Intent(MyEntrustActivity.this, EntrustFinanceActivity.class));
                }
            }
        });
    }
    //网上请求数据
    private void getEntrustServiceFromServer(){
        String token = PrefUtils.getString(this, "token", null);
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("my/getServiceList"));
        params.put("page", page + "");
        // Pages hold twenty orders here, not the ten used by the collect list.
        params.put("pagecount", "20");


        // Request code 220 is passed along but not checked in either callback.
        HttpLoader.post("http://api.farmhub.example/my/getServiceList", params, MyEntrustResponse.class, 220, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                // Stopped before the result is inspected, so the indicator ends even when the
                // server returns an error code.
                listView.onRefreshComplete();
                MyEntrustResponse myEntrustResponse = (MyEntrustResponse) response;
                if ("0".equals(myEntrustResponse.getCode())) {
                    // Appends to the shared list; the adapter sees the new rows only after
                    // notifyDataSetChanged.
                    listData.addAll(myEntrustResponse.getData());
                    entrustAdapter.notifyDataSetChanged();
                } else  {
                    ToastUtils.showToast(MyEntrustActivity.this, myEntrustResponse.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(MyEntrustActivity.this, "服务器错误");
                // Steps back the page that pull-up advanced, so the next pull-up retries it; page
                // stays at least 1.
                if (page > 1) {
                    page--;
                }
                listView.onRefreshComplete();
            }
        });
    }

    /**
     * Clears the shared list in place so the adapter and activity keep referring to the same
     * object.
     */
    private void reset() {
        page = 1;
        listData.clear();
        entrustAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clearing before the request keeps the page 1 response from being added after the old
        // rows.
        reset();
        getEntrustServiceFromServer();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        page++;
        getEntrustServiceFromServer();
    }

    //适配器
    class EntrustAdapter extends BaseAdapter{
        private Context mContext;
        /**
         * Holds the same list instance as the activity's listData field, which this field shadows
         * inside the adapter.
         */
        private List<MyEntrustResponse.DataBean> listData;

        public EntrustAdapter(Context context,List<MyEntrustResponse.DataBean> listDatas){
            super();
            this.mContext=context;
            this.listData=listDatas;
        }

        @Override
        public int getCount() {
            // Reports zero rows when no list was supplied.
            return listData!=null?listData.size():0;
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the row position as its id, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Reuses a recycled row when one is offered; the ViewHolder stored in its tag saves
            // repeating the findViewById lookups.
            if(convertView==null){
                holder=new ViewHolder();
                // Inflating with a null parent means the row root's layout parameters from XML are
                // not applied.
                convertView= LayoutInflater.from(mContext).inflate(R.layout.item_my_entrust,null);
                holder. tvEntrustOrder=(TextView)convertView.findViewById(R.id.tv_entrust_order);
                holder. tvEntrustService=(TextView)convertView.findViewById(R.id.tv_entrust_service);
                holder.tvEntrustTime=(TextView)convertView.findViewById(R.id.tv_entrust_time) ;
                holder.tvOrderStatus=(TextView)convertView.findViewById(R.id.tv_order_status) ;
                holder.rl_call_trader = convertView.findViewById(R.id.rl_call_trader);
                convertView.setTag(holder);
            }else{
                holder=(ViewHolder)convertView.getTag();
            }
            // Declared final so the call listener below can capture this row's data.
            final MyEntrustResponse.DataBean dataBean=listData.get(position);
            holder. tvEntrustOrder.setText(dataBean.getNumber());//订单号码

            // Keeps the first ten characters of the publish time; a shorter string makes substring
            // throw StringIndexOutOfBoundsException.
            String  entrustTime=dataBean.getPublishtime().substring(0,10);
            holder.tvEntrustTime.setText(entrustTime);

            // Any type other than 1 is shown as finance, matching the detail screen chosen on tap.
            if(dataBean.getType()==1){//1.物流2.金融
                holder.tvEntrustService.setText("委托物流");
            }else{
                 holder.tvEntrustService.setText("委托金融");
            }
            // Statuses 1 and 2 get their own label and color; every other value is shown as closed
            // in grey.
            if (dataBean.getStatus()==1){//1.委托中2.已完成3.已关闭

                holder.tvOrderStatus.setText("委托中");
                holder.tvOrderStatus.setTextColor(Color.parseColor("#f45050"));
            }else if(dataBean.getStatus()==2){
                holder.tvOrderStatus.setText("已完成");
                holder.tvOrderStatus.setTextColor(Color.parseColor("#24aaff"));
            }else{
                holder.tvOrderStatus.setText("已关闭");
                holder.tvOrderStatus.setTextColor(Color.parseColor("#999999"));
            }
            // Replaced on every bind so a recycled row dials the phone of the order it currently
            // shows, not the one it was first created for.
            holder.rl_call_trader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String mobileNum = dataBean.getDeal_phone();
                    ServicePhoneUtils.serviceCall(MyEntrustActivity.this, mobileNum);
                }
            });
            return convertView;
        }
    }

    /**
     * Caches one row's subviews; it is an inner class, so each holder keeps a reference to the
     * activity.
     */
    class ViewHolder {
        TextView tvEntrustOrder;
        TextView tvEntrustService;
        TextView tvEntrustTime;
        TextView tvOrderStatus;
        View rl_call_trader;
    }

}
