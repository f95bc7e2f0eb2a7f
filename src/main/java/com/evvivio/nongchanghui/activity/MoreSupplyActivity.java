/*
 * Shows one user's supply listings. onCreate binds views, adds a header with the user's profile
 * and a listing count, then requests page 1 from the supply-by-user endpoint. Each successful
 * response refills the header and appends its items to supplyData, which the inner adapter
 * renders. Pull-down clears the list and restarts at page 1, and pull-up asks for the next page.
 * The adapter runs a 100 ms timer whose ticks, passed to the main thread through a Handler,
 * rewrite the remaining-time text of rows bound since the last data change. Tapping a row stores
 * its id in preferences and opens the detail screen.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.MoreSupplyBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:供应信息
 */
public class MoreSupplyActivity extends BaseActivity {

    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlQuickService;
    @InjectView(R.id.lv_supply_hall)
    PullToRefreshListView lvSupplyHall;
    CircleImageView ivUserAvator ;
    TextView tvUserName ;
    ImageView uivRealnameIcon ;
    TextView tvCompanyName ;
    ImageView uivCompanyIcon ;
    TextView supply_count;


    /**
     * Page number sent with the next request; starts at 1, is raised before a pull-up load and
     * lowered again if that load fails.
     */
    int pager = 1;
    MoreSupplyAdapter supplyHallAdapter;
    /**
     * 用户id
     */
    String uid ;

    /**
     * 供应企业
     */
    String tvFactoryName ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_supply);
        // Fills the @InjectView fields; it must run before the adapter is built, because the
        // adapter's constructor sets a scroll listener on lvSupplyHall.
        ButterKnife.inject(this);

        uid = getIntent().getStringExtra("uid") ;
        tvFactoryName = getIntent().getStringExtra("tvFactoryName") ;

        centerTittle.setText("供应信息");
        rlQuickService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlQuickService.setVisibility(View.GONE);
        supplyHallAdapter = new MoreSupplyAdapter() ;
        lvSupplyHall.setAdapter(supplyHallAdapter);

        // Inflated without a parent and added as a list header, so it scrolls with the rows and
        // shifts every click position by the header count.
        View view = LayoutInflater.from(this).inflate(R.layout.header_more_supply,null,false) ;
        ivUserAvator = (CircleImageView) view.findViewById(R.id.iv_user_avator);
        tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
        uivRealnameIcon = (ImageView) view.findViewById(R.id.uiv_realname_icon);
        tvCompanyName = (TextView) view.findViewById(R.id.tv_company_name);
        uivCompanyIcon = (ImageView) view.findViewById(R.id.uiv_company_icon);
        supply_count = (TextView) view.findViewById(R.id.supply_count) ;
        lvSupplyHall.getRefreshableView().addHeaderView(view) ;

        lvSupplyHall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Clears the collected rows and returns to page 1, so the reload replaces the list
                // instead of appending to it.
                reset();
                getDataList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; onGetResponseError undoes it, so a failed page 3
                // leaves pager at 2 and the next pull-up asks for page 3 again.
                pager++;
                getDataList();
            }
        });

        lvSupplyHall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions include the list's header views; with one header, position 3
                // maps to supplyData index 2, and a tap on the header gives a negative index and
                // is ignored.
                position = position - lvSupplyHall.getRefreshableView().getHeaderViewsCount() ;
                if (position >= 0 ) {
                    MoreSupplyBean.DataBean.SupplyDataBean supplyDataBean = supplyData.get(position) ;
                    // The id travels through preferences under the key supplyid; the Intent itself
                    // carries no extras.
                    PrefUtils.setString(MoreSupplyActivity.this, "supplyid", "" + supplyDataBean.getId()) ;
                    Intent intent = new Intent(MoreSupplyActivity.this, SupplyDetailActivity.class) ;
                    startActivity(intent);
                }
            }
        });
        getDataList();
    }

    /**
     * Rows from all loaded pages, in load order; the adapter, the click handler and the header
     * count all read it, and only reset() empties it.
     */
    List<MoreSupplyBean.DataBean.SupplyDataBean> supplyData = new ArrayList<>() ;

    void getDataList() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", null));
        // sign is computed by MD5Utils from the endpoint URL string; token is read from
        // preferences and is null if none was saved.
        params.put("sign", MD5Utils.getSign("http://api.farmmarket.example/supply/getSupplyListByUser"));
        params.put("page", pager + "");
        // If the uid extra was absent, uid is null and this concatenation sends the text "null".
        params.put("uid", uid + "");
        // Page size is fixed at 10 items per request.
        params.put("pagecount", "10");
        // The response is parsed as MoreSupplyBean, which is why the success callback can cast it;
        // 245 is the request code handed back to both callbacks and is not checked here.
        HttpLoader.post("http://api.farmmarket.example/supply/getSupplyListByUser", params, MoreSupplyBean.class, 245, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                MoreSupplyBean moreSupplyBean = (MoreSupplyBean) response;
                // Only code "0" counts as success; any other code shows the server's message and
                // leaves the list unchanged.
                if ("0".equals(moreSupplyBean.getCode())) {
                    MoreSupplyBean.DataBean.UserDataBean userDataBean = moreSupplyBean.getData().getUserData() ;
                    // An empty image URL keeps whatever avatar is already shown; a failed load
                    // falls back to the default avatar drawable.
                    if (!TextUtils.isEmpty(userDataBean.getImgurl())) {
                        Glide.with(MoreSupplyActivity.this).load(userDataBean.getImgurl().trim()).error(R.drawable.my_defult_avatar).into(ivUserAvator);
                    }
                    tvUserName.setText(userDataBean.getNickname());
                    tvCompanyName.setText(tvFactoryName) ;
                    // Status "1" shows the badge; any other value hides it with GONE, so it takes
                    // no space in the header.
                    uivRealnameIcon.setVisibility(userDataBean.getUser_status().equals("1") ? View.VISIBLE : View.GONE);
                    uivCompanyIcon.setVisibility(userDataBean.getCompany_status().equals("1") ? View.VISIBLE : View.GONE);

                    supplyData.addAll(moreSupplyBean.getData().getSupplyData()) ;
                    // The count shows the rows loaded so far, not a server total: after two full
                    // pages it reads 20.
                    supply_count.setText("供应产品（"+supplyData.size()+"）") ;
                    supplyHallAdapter.notifyDataSetChanged() ;
                } else {
                    ToastUtils.showToast(MoreSupplyActivity.this, moreSupplyBean.getMsg());
                }
                // Ends the pull indicator in both the success branch and the error-code branch.
                lvSupplyHall.onRefreshComplete() ;
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(MoreSupplyActivity.this, "服务器错误");
                // A failed first page keeps pager at 1.
                if (pager > 1) {
                    pager--;
                }
                lvSupplyHall.onRefreshComplete() ;
            }
        });
    }

    private void reset() {
        pager = 1;
        // Clearing before notifying empties the list at once; the notify also empties the
        // adapter's countdown label set.
        supplyData.clear() ;
        supplyHallAdapter.notifyDataSetChanged() ;
    }

    @OnClick(R.id.rl_service_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer; otherwise its thread keeps posting ticks after the screen is
        // destroyed.
        if(supplyHallAdapter != null){
            supplyHallAdapter.onDestroy();
        }
    }


    /**
     * Renders supplyData rows and keeps their remaining-time labels ticking; it reads the
     * activity's supplyData and lvSupplyHall directly.
     */
    class MoreSupplyAdapter extends BaseAdapter {

        /**
         * 列表滑动时暂停刷新倒计时
         */
        private boolean isScroll = false;

        /**
         * 所有倒计时text
         */
        HashSet<TextView> timesTv = new HashSet<TextView>();

        /**
         * Takes over the list's scroll listener to track scrolling, and starts the timer with no
         * delay and a 100 ms period, so ticks begin as soon as the adapter exists.
         */
        public MoreSupplyAdapter() {
            lvSupplyHall.setOnScrollListener(new AbsListView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // Any state other than idle, such as touch scrolling or a fling, pauses
                    // countdown updates until the list stops.
                    isScroll = AbsListView.OnScrollListener.SCROLL_STATE_IDLE != scrollState;

                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            timer = new Timer();
            timer.schedule(timerTask,0,100);
        }

        @Override
        public void notifyDataSetChanged() {
            // Bound labels are dropped on each data change; getView adds back only the rows it
            // rebinds, so labels of removed rows stop receiving ticks.
            timesTv.clear();
            super.notifyDataSetChanged();
        }

        Timer timer;

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the timer's own thread, so it only posts message 1; the Handler, created
                // on the main thread during onCreate, does the view work there.
                handler.sendEmptyMessage(1);
            }
        };

        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Skips the tick while the set is empty or the list is scrolling; otherwise each
                // label recomputes its text from the end time stored in its tag.
                if (msg.what == 1 && !timesTv.isEmpty() && !isScroll) {
                    for (TextView textView :
                            timesTv) {
                        String endTime = (String) textView.getTag();
                        textView.setText(Utils.getTimeFromEndTime(endTime));
                    }
                }

            }
        };

        public void onDestroy() {
            // After both cancels no further ticks are scheduled.
            timerTask.cancel();
            timer.cancel();
        }

        @Override
        public int getCount() {
            return supplyData != null ? supplyData.size() : 0 ;
        }

        @Override
        public Object getItem(int position) {
            return supplyData.get(position) ;
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids shift after reset().
            return position ;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            final MoreSupplyHolder hodler;
            // Holder pattern: a new row is inflated and its child views are looked up once, then
            // reused from the tag when the list recycles the row.
            if (convertView == null) {
                hodler = new MoreSupplyHolder();
                convertView = LayoutInflater.from(MoreSupplyActivity.this).inflate(R.layout.item_supply_hall, null);
                hodler.tvSupplyName = (TextView) convertView.findViewById(R.id.tv_supply_name);
                hodler.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
                hodler.tvRestTime = (TextView) convertView.findViewById(R.id.tv_buy_rest_time);
                hodler.tvStandard = (TextView) convertView.findViewById(R.id.tv_standard);
                hodler.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
                hodler.tvMoneyUnit = (TextView) convertView.findViewById(R.id.tv_money_unit);
                hodler.ivGoodsPic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
                hodler.ivTaxIcon = (ImageView) convertView.findViewById(R.id.iv_tax_icon);
                hodler.ivCompanyIcon = (ImageView) convertView.findViewById(R.id.iv_company_icon);
                hodler.ivRealnameIcon = (ImageView) convertView.findViewById(R.id.iv_realname_icon);
                convertView.setTag(hodler);
            } else {
                hodler = (MoreSupplyHolder) convertView.getTag();
            }
            MoreSupplyBean.DataBean.SupplyDataBean dataBean = supplyData.get(position) ;
            hodler.tvSupplyName.setText(dataBean.getGoodsname());
            TextPaint tp = hodler.tvSupplyName.getPaint();
            tp.setFakeBoldText(true);
            hodler.tvMoney.setText(dataBean.getPrice());
            hodler.tvStandard.setText(dataBean.getRule());
            hodler.tvLocation.setText(dataBean.getAddress());
            hodler.tvMoneyUnit.setText("元/"+dataBean.getUnit());
            // The end time is rendered now and also stored as the label's tag, which the timer
            // handler reads on each tick; a recycled row brings back the same TextView, so the
            // HashSet keeps one entry per label.
            hodler.tvRestTime.setText(Utils.getTimeFromEndTime(dataBean.getEndtime()));
            hodler.tvRestTime.setTag(dataBean.getEndtime());
            timesTv.add(hodler.tvRestTime);
            Glide.with(MoreSupplyActivity.this).load(dataBean.getGoodsimg()).into(hodler.ivGoodsPic);
            // Badges use INVISIBLE rather than GONE, so each row keeps the same layout whether or
            // not an icon shows; only the value 1 shows the icon.
            if (1 == dataBean.getUser_accred()) {
                hodler.ivRealnameIcon.setVisibility(View.VISIBLE);
            } else {
                hodler.ivRealnameIcon.setVisibility(View.INVISIBLE);
            }
            if (1 == dataBean.getCompany_accred()) {
                hodler.ivCompanyIcon.setVisibility(View.VISIBLE);
            } else {
                hodler.ivCompanyIcon.setVisibility(View.INVISIBLE);
            }

            if (1 == dataBean.getIs_taxes()) {
                hodler.ivTaxIcon.setVisibility(View.VISIBLE);
            } else {
                hodler.ivTaxIcon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

    }

    /**
     * Child views of one inflated row, kept in the row's tag so that getView avoids repeated
     * findViewById calls.
     */
    static class MoreSupplyHolder {
        TextView tvSupplyName;
        TextView tvStandard;
        TextView tvLocation;
        TextView tvRestTime;
        TextView tvMoney;
        TextView tvMoneyUnit;
        ImageView ivGoodsPic;
        ImageView ivRealnameIcon;
        ImageView ivCompanyIcon;
        ImageView ivTaxIcon;
    }
}
