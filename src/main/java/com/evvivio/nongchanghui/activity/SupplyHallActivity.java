/*
 * Shows a paged list of supply offers that can be filtered by goods category, by region and by
 * search text, and keeps a remaining-time countdown on each row. Every filter change resets the
 * page to 1 and calls getDataList, which posts the current filters (goodsid, address, search) with
 * the page number and either replaces or appends the rows shown by SupplyHallAdapter. The category
 * filter comes from a two-pane popup built from getCategory's response, with a deeper level picked
 * in ThirdCategoryActivity and returned through onActivityResult. The region filter comes from a
 * popup filled from the local Database, and EventBus events can set the search text or reload the
 * region list.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.CountryNameAdapter;
import com.evvivio.nongchanghui.bean.BuyListResponse;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.CityFinishBusBean;
import com.evvivio.nongchanghui.bean.bus.SupplyHallBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshBase;
import com.evvivio.nongchanghui.pulltorefresh.PullToRefreshListView;
import com.evvivio.nongchanghui.utils.Database;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the back, search, region and category bars; onClick dispatches on
 * the clicked view's id.
 */
public class SupplyHallActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.rl_service_back)
    RelativeLayout rlServiceBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.iv_service)
    ImageView ivService;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlQuickService;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.ll_all_category)
    LinearLayout llAllCategory;
    @InjectView(R.id.ll_location)
    LinearLayout llLocation;
    @InjectView(R.id.lv_supply_hall)
    PullToRefreshListView lvSupplyHall;
    @InjectView(R.id.iv_category)
    ImageView ivCategory;
    @InjectView(R.id.iv_location)
    ImageView iv_location;
    @InjectView(R.id.iv_categoryName)
    TextView ivCategoryName;
    @InjectView(R.id.iv_locationName)
    TextView iv_locationName;
    @InjectView(R.id.loading)
    View loading;
    @InjectView(R.id.top)
    View top;

    /**
     * Created lazily on the first successful list response rather than in onCreate, so it stays
     * null until data arrives; onDestroy checks for that.
     */
    SupplyHallAdapter supplyHallAdapter;

    /**
     * Rows currently shown; the adapter is handed this same list reference through setListData.
     */
    List<BuyListResponse.DataBean> listData;
    /**
     * First-level categories cached after the first successful getCategory call, with the
     * synthetic all-categories entry at index 0; null until then.
     */
    List<GetAttentionResponse.DataBean> dataCategory;
    /**
     * An empty string in goodsid, address or search means no filter: getDataList adds the matching
     * request parameter only when the value is non-empty.
     */
    String goodsid = "";
    String address = "";
    String search = "";//搜索框搜索内容
    /**
     * 1-based page number sent to the server; pull-down sets it to 1, pull-up advances it, and a
     * failed pull-up steps it back so the same page is requested next time.
     */
    private int pager = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.supply_hall);
        ButterKnife.inject(this);
        // initData runs before the extras are read, so a passed search string overrides the
        // default title set there; the first fetch comes after both, so it already carries that
        // search text and replaces rather than appends.
        initData();
        initListener();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            search = bundle.getString("search");
            centerTittle.setText(search);
            ivCategoryName.setText(search);
        }
        getDataList(false);
    }

    private void initData() {
        centerTittle.setText("供应大厅");
        tvRightText.setText("搜索");
        ivService.setImageResource(R.drawable.search_icon);
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        llAllCategory.setOnClickListener(this);
        llLocation.setOnClickListener(this);
        // OnRefreshListener2 separates the two gestures: pull-down reloads page 1 and replaces the
        // list, pull-up requests the next page and appends it.
        lvSupplyHall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pager = 1;
                getDataList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pager++;
                getDataList(true);
            }
        });
        lvSupplyHall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击详情 从头部错过
                int num = position - lvSupplyHall.getRefreshableView().getHeaderViewsCount();
                // The list's header views take the first positions, so position is shifted by
                // their count before indexing listData; with one header, position 1 maps to row 0.
                String supplyid = listData.get(num).getId();
                LogUtils.log(supplyid);
                // The detail screen receives the chosen id through shared preferences under the
                // key supplyid, not through the intent.
                PrefUtils.setString(SupplyHallActivity.this, "supplyid", supplyid);
                startActivity(new Intent(SupplyHallActivity.this, SupplyDetailActivity.class));
            }
        });
        top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top view works as a scroll-to-top button.
                lvSupplyHall.getRefreshableView().smoothScrollToPosition(0);
            }
        });
        lvSupplyHall.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the button once the first visible row index passes 2 and hides it at 2 or
                // below; topShown makes visibility change only when the state flips, not on every
                // scroll callback.
                if (firstVisibleItem > 2) {
                    if (!topShown) {
                        topShown = true;
                        top.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (topShown) {
                        topShown = false;
                        top.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Whether the scroll-to-top button is currently shown; starts false.
     */
    boolean topShown;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                Intent intent = new Intent(this, BuySearchActivity.class);
                // The search screen is told it was opened from here through the boolean extra
                // from.
                intent.putExtra("from", true);
                startActivity(intent);
                break;
            case R.id.ll_location:
                // The region bar is disabled while its popup is open and re-enabled in the popup's
                // dismiss listener, so repeated taps cannot open a second region popup.
                llLocation.setEnabled(false);
                showArea(v);
                // The arrow icon turns 90 degrees while the popup is open; the popup's dismiss
                // listener turns it back.
                rotateView(iv_location, false);
                break;
            case R.id.ll_all_category:
                showCategory(v);
                rotateView(ivCategory, false);
                break;
            default:
                break;
        }
    }

    /**
     * Rotates around the view's centre over 300 ms, from 0 to 90 degrees, or from 90 back to 0
     * when back is true; setFillAfter keeps the end angle so the arrow stays turned after the
     * animation ends.
     */
    void rotateView(View v, boolean back){
        RotateAnimation rotateAnimation;
        if(back){
            rotateAnimation= new RotateAnimation(90,0,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        } else {
            rotateAnimation= new RotateAnimation(0,90,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        }
        rotateAnimation.setDuration(300);
        rotateAnimation.setFillAfter(true);
        v.startAnimation(rotateAnimation);
    }

    /**
     * Delivered on the main thread, so views are updated directly. A new search text replaces the
     * title and category label, clears the category id and both popup selection indexes, and
     * reloads from page 1; the region filter in address is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(SupplyHallBusBean bean) {
        centerTittle.setText(bean.getValue());
        ivCategoryName.setText(bean.getValue());
        goodsid = ""; first = 0; second = 0; pager = 1; search = bean.getValue();
        getDataList(false);
    }

    /**
     * Posts the current page and filters with request code 206; flag true means a pull-up load
     * whose rows are appended, false replaces the list. On a non-zero code the list is emptied for
     * a replace but left as is for an append, where pager is stepped back. Example: pager is 3, a
     * pull-up makes it 4, the server answers with a non-zero code, so pager returns to 3 and the
     * shown rows stay.
     */
    void getDataList(final boolean flag) {
        Map<String, Object> map = new HashMap<>();
        String token = PrefUtils.getString(this, "token", null);
        map.put("token", token);
        // The sign is derived from the same endpoint path that appears in the URL below.
        map.put("sign", MD5Utils.getSign("supply/getSupplyList"));
        map.put("page", pager + "");
        // Page size is fixed at 10 rows.
        map.put("pagecount", "10");
        if (!goodsid.equals("")) {
            map.put("goodsid", goodsid);
        }
        if (!address.equals("")) {
            map.put("address", address);
        }
        if (!search.equals("")) {
            map.put("content", search);
        }
        HttpLoader.post("http://api.farmhall.example/supply/getSupplyList", map, BuyListResponse.class, 206, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                loading.setVisibility(View.GONE);
                BuyListResponse listResponse = (BuyListResponse) response;
                // Code "0" counts as success; any other code shows the server's message as a
                // toast.
                if ("0".equals(listResponse.getCode())) {
                    if (supplyHallAdapter == null) {
                        supplyHallAdapter = new SupplyHallAdapter();
                        lvSupplyHall.setAdapter(supplyHallAdapter);
                    }
                    // Appending needs an existing list; if listData is still null, a pull-up
                    // result becomes the whole list instead.
                    if (flag && listData != null) {
                        listData.addAll(listResponse.getData());
                    } else {
                        // The old list is cleared before the field is pointed at the server's
                        // list; setListData then hands the new reference to the adapter and
                        // redraws.
                        if (listData != null) {
                            listData.clear();
                        }
                        listData = listResponse.getData();
                    }
                    supplyHallAdapter.setListData(listData);
                } else {
                    if (!flag) {                //如果不是上拉加载情况下的数据刷新，展示空的界面
                        if (listData != null) {
                            listData.clear();
                        }
                        if (supplyHallAdapter == null) {
                            supplyHallAdapter = new SupplyHallAdapter();
                            lvSupplyHall.setAdapter(supplyHallAdapter);
                        }
                        supplyHallAdapter.setListData(listData);
                    } else {
                        pager--;
                    }
                    ToastUtils.showToast(SupplyHallActivity.this, listResponse.getMsg());
                }
                // Reached on both success branches, so the pull indicator is released whatever the
                // code was.
                lvSupplyHall.onRefreshComplete();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                loading.setVisibility(View.GONE);
                if (flag) {
                    // On a network error only a pull-up steps pager back; the shown rows are left
                    // untouched in either case.
                    pager--;
                }
                ToastUtils.showToast(SupplyHallActivity.this, "服务器错误");
                lvSupplyHall.onRefreshComplete();
            }
        });
    }

    /**
     * Besides binding rows, its constructor starts a Timer that every 100 ms posts message 1 to
     * its Handler, which rewrites the remaining-time text of each row view bound since the last
     * data change. Updates pause while the list is scrolling, and the timer runs until the
     * activity's onDestroy calls onDestroy here.
     */
    class SupplyHallAdapter extends BaseAdapter {
        List<BuyListResponse.DataBean> listData;

        public void setListData(List<BuyListResponse.DataBean> listData) {
            this.listData = listData;
            notifyDataSetChanged();
        }

        /**
         * True whenever the scroll state is anything but idle; read by the handler to pause
         * countdown updates.
         */
        private boolean isScroll = false;

        public SupplyHallAdapter() {
            lvSupplyHall.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    isScroll = scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            timer = new Timer();
            timer.schedule(timerTask, 0, 100);
        }

        @Override
        public void notifyDataSetChanged() {
            // The set of countdown views is emptied on each data change and refilled as getView
            // binds rows again.
            timesTv.clear();
            super.notifyDataSetChanged();
        }

        /**
         * Holds each row's remaining-time TextView; recycled row views are the same objects, so
         * the set grows with the number of row views created, not with the list size.
         */
        HashSet<TextView> timesTv = new HashSet<>();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so it only sends a message; the text
                // is changed in handleMessage on the handler's thread.
                handler.sendEmptyMessage(1);
            }
        };

        Timer timer;

        public void onDestroy() {
            timerTask.cancel();
            timer.cancel();
        }

        /**
         * Built with the no-argument constructor, so it uses the Looper of the thread that
         * constructs the adapter.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1 && !timesTv.isEmpty()) {
                    if (isScroll) return;
                    for (TextView textView : timesTv) {
                        // Each view's tag holds its row's end time, set in getView;
                        // Utils.getTimeFromEndTime turns it into the displayed text.
                        String endTime = (String) textView.getTag();
                        textView.setText(Utils.getTimeFromEndTime(endTime));
                    }
                }
            }
        };

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return listData != null ? listData.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SupplyHallHolder holder;
            if (convertView == null) {
                holder = new SupplyHallHolder();
                convertView = LayoutInflater.from(SupplyHallActivity.this).inflate(R.layout.item_supply_hall, null);
                holder.tvSupplyName = (TextView) convertView.findViewById(R.id.tv_supply_name);
                holder.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
                holder.tvRestTime = (TextView) convertView.findViewById(R.id.tv_buy_rest_time);
                holder.tvStandard = (TextView) convertView.findViewById(R.id.tv_standard);
                holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
                holder.tvMoneyUnit = (TextView) convertView.findViewById(R.id.tv_money_unit);
                holder.ivGoodsPic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
                holder.ivTaxIcon = (ImageView) convertView.findViewById(R.id.iv_tax_icon);
                holder.ivCompanyIcon = (ImageView) convertView.findViewById(R.id.iv_company_icon);
                holder.ivRealnameIcon = (ImageView) convertView.findViewById(R.id.iv_realname_icon);
                convertView.setTag(holder);
            } else {
                holder = (SupplyHallHolder) convertView.getTag();
            }
            BuyListResponse.DataBean bean = listData.get(position);
            holder.tvSupplyName.setText(bean.getGoodsname());
            holder.tvSupplyName.getPaint().setFakeBoldText(true);
            holder.tvMoney.setText(bean.getPrice());
            holder.tvStandard.setText(bean.getRule());
            holder.tvLocation.setText(bean.getAddress());
            holder.tvMoneyUnit.setText("元/" + bean.getUnit());
            // getView sets no text on the remaining-time view; it stores the end time as the tag
            // and registers the view in timesTv, so the text appears on the next timer tick, at
            // most about 100 ms later.
            holder.tvRestTime.setTag(bean.getEndtime());
            timesTv.add(holder.tvRestTime);
            Glide.with(SupplyHallActivity.this).load(bean.getGoodsimg()).placeholder(R.drawable.default_img).error(R.drawable.default_img).into(holder.ivGoodsPic);
            // The three badges use INVISIBLE rather than GONE, so hidden badges keep their layout
            // space; only the string "1" shows a badge.
            if ("1".equals(bean.getUser_accred())) {
                holder.ivRealnameIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivRealnameIcon.setVisibility(View.INVISIBLE);
            }
            if ("1".equals(bean.getCompany_accred())) {
                holder.ivCompanyIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivCompanyIcon.setVisibility(View.INVISIBLE);
            }
            if ("1".equals(bean.getIs_taxes())) {
                holder.ivTaxIcon.setVisibility(View.VISIBLE);
            } else {
                holder.ivTaxIcon.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

    }

    /**
     * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
     */
    static class SupplyHallHolder {
        TextView tvSupplyName;
        ImageView ivCompanyIcon, ivRealnameIcon, ivTaxIcon;
        TextView tvLocation;
        ImageView ivGoodsPic;
        TextView tvRestTime;
        TextView tvMoney, tvMoneyUnit, tvStandard;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is used by the second-level adapter's start of ThirdCategoryActivity;
        // result code 1 brings back the chosen category's name and id.
        if (requestCode == 0 && resultCode == 1) {
            ivCategoryName.setText(data.getStringExtra("name"));
            goodsid = data.getStringExtra("id");
            // popupCategory is still the popup that launched the third-level screen, so it is
            // closed here once a choice comes back.
            popupCategory.dismiss();
            pager = 1;
            search = "";
            centerTittle.setText("供应大厅");
            getDataList(false);
        }
    }

    /**
     * first and second are the selected first- and second-level indexes; first also picks which
     * sub-list the right pane shows.
     */
    PopupWindow popupCategory;
    int first;
    int second;
    FirstCategoryAdapter firstCategoryAdapter;
    SecondCategoryAdapter secondCategoryAdapter;

    /**
     * Builds a new popup on every open. The left list shows first-level categories and the right
     * list shows the sub-categories of entry first, headed by an all row that filters by that
     * whole first-level entry. Categories are fetched only while dataCategory is null; otherwise
     * the cached list fills both panes at once.
     */
    void showCategory(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_all_category, null, false);
        ListView listView1 = (ListView) contentView.findViewById(R.id.first_category);
        ListView listView2 = (ListView) contentView.findViewById(R.id.second_category);
        firstCategoryAdapter = new FirstCategoryAdapter();
        listView1.setAdapter(firstCategoryAdapter);
        secondCategoryAdapter = new SecondCategoryAdapter();
        View viewAll = LayoutInflater.from(this).inflate(R.layout.item_category2, listView2, false);
        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataCategory == null) {
                    return;
                }
                ivCategoryName.setText(dataCategory.get(first).getGoodsname());
                // Index 0 is the synthetic all-categories entry from dataFix, which carries no
                // goods id, so choosing it clears the category filter.
                if (first == 0) {
                    goodsid = "";
                } else {
                    goodsid = dataCategory.get(first).getGoodsid();
                }
                popupCategory.dismiss();
                pager = 1;
                search = "";
                centerTittle.setText("供应大厅");
                getDataList(false);
            }
        });
        TextView textView = (TextView) viewAll.findViewById(R.id.category_title);
        textView.setText("全部");
        // Added before setAdapter so the all row sits above the sub-categories; the rows' own
        // click listeners use adapter positions, so this header does not shift them.
        listView2.addHeaderView(viewAll);
        listView2.setAdapter(secondCategoryAdapter);
        // The popup is focusable (last argument true), so with the background drawable set next, a
        // touch outside it dismisses it.
        popupCategory = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupCategory.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_background_squre));
        popupCategory.showAsDropDown(view);
        // Every way of closing the popup rotates the category arrow back.
        popupCategory.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotateView(ivCategory, true);
            }
        });
        if (dataCategory == null) {
            getCategory();
        } else {
            firstCategoryAdapter.setData(dataCategory);
            secondCategoryAdapter.setData(dataCategory.get(first).getSon());
        }
    }

    PopupWindow popupArea;
    CountryNameAdapter countryNameAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CityFinishBusBean cityFinishBusBean) {
        initAreaData();
    }

    /**
     * Loads regions from the local Database only while countryNameList is empty, then refreshes
     * the adapter. It runs when the region popup opens and again on a CityFinishBusBean event,
     * which retries the load if the list was still empty.
     */
    void initAreaData() {
        if (countryNameList.isEmpty()) {
            ArrayList<CountryNameBean.DataBean> query = Database.getInstance().query(CountryNameBean.DataBean.class);
            if (countryNameList == null) {
                EventBus.getDefault().post(query);
            }
            countryNameList.addAll(query);
            countryNameAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new region popup on every open. Header position 0 is the nationwide choice and
     * clears address; position n maps to countryNameList index n - 1 because the header takes
     * position 0. Any choice resets to page 1 and reloads, keeping the category and search
     * filters.
     */
    void showArea(View parent) {
        ListView lv = new ListView(this);
        View headView = LayoutInflater.from(this)
                .inflate(R.layout.item_listview_head, null);
        TextView tv = (TextView) headView.findViewById(R.id.tv_head_view);
        tv.setText("全国");
        lv.addHeaderView(headView);
        lv.setBackgroundColor(Color.WHITE);
        // The adapter wraps countryNameList itself, so rows added later by initAreaData show after
        // notifyDataSetChanged.
        countryNameAdapter = new CountryNameAdapter(countryNameList, this);
        lv.setAdapter(countryNameAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    address = "";
                    iv_locationName.setText("全国");
                } else {
                    address = countryNameList.get(position - 1).name;
                    iv_locationName.setText(address);
                }
                popupArea.dismiss();
                pager = 1;
                getDataList(false);
            }
        });
        popupArea = new PopupWindow(lv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupArea.setBackgroundDrawable(getResources().getDrawable(R.drawable.choose_background_squre));
        popupArea.showAsDropDown(parent);
        popupArea.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotateView(iv_location, true);
                llLocation.setEnabled(true);
            }
        });
        initAreaData();
    }

    /**
     * Filled from the Database by initAreaData and reused by every region popup.
     */
    List<CountryNameBean.DataBean> countryNameList = new ArrayList<CountryNameBean.DataBean>();


    /**
     * Prepends an all-categories entry to the server's list and returns that same list, changed in
     * place. Its icon points at a bundled drawable through an android.resource URI, and its
     * sub-list joins the other entries' sub-lists in server order, skipping null ones. Example: A
     * with sons [a1, a2] and B with sons [b1] give [All(a1, a2, b1), A, B].
     */
    List<GetAttentionResponse.DataBean> dataFix(List<GetAttentionResponse.DataBean> datas) {
        GetAttentionResponse.DataBean all = new GetAttentionResponse.DataBean();
        all.setGoodsname("全部类别");
        Uri uri=Uri.parse("android.resource://"+getApplicationInfo().packageName+"/drawable/"+"all_category"); //根据图片id生成图片对应的url地址
        all.setIcon(uri.toString());
        List<GetAttentionResponse.DataBean.SonBean> all_son = new ArrayList<>();
        for (GetAttentionResponse.DataBean dataBean : datas) {
            List<GetAttentionResponse.DataBean.SonBean> son = dataBean.getSon();
            if (son != null) {
                all_son.addAll(son);
            }
        }
        all.setSon(all_son);
        datas.add(0, all);
        return datas;
    }

    /**
     * Fetches the category tree with request code 204; on success it caches the list with the
     * all-categories entry and fills both panes through the adapters created by showCategory. On
     * failure dataCategory stays null, so the next open of the popup fetches again.
     */
    void getCategory() {
        String token = PrefUtils.getString(this, "token", null);
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("sign", MD5Utils.getSign("goods/getGoodsInfo"));
        HttpLoader.post("http://api.farmhall.example/goods/getGoodsInfo", map, GetAttentionResponse.class, 204, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                GetAttentionResponse result = (GetAttentionResponse) response;
                dataCategory = dataFix(result.getData());
                firstCategoryAdapter.setData(dataCategory);
                secondCategoryAdapter.setData(dataCategory.get(first).getSon());
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(SupplyHallActivity.this, "服务器失败");
            }
        });
    }

    /**
     * Row view cache for the first-level list.
     */
    static class FirstHolder {
        TextView title;
        ImageView icon;
    }

    /**
     * Left pane adapter: the row at index first is highlighted, and tapping a row makes it the
     * selection and swaps the right pane's sub-list.
     */
    class FirstCategoryAdapter extends BaseAdapter {
        List<GetAttentionResponse.DataBean> data;

        public void setData(List<GetAttentionResponse.DataBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FirstHolder holder;
            if (convertView == null) {
                holder = new FirstHolder();
                convertView = LayoutInflater.from(SupplyHallActivity.this).inflate(R.layout.item_category, parent, false);
                holder.title = (TextView) convertView.findViewById(R.id.category_title);
                holder.icon = (ImageView) convertView.findViewById(R.id.category_img);
                convertView.setTag(holder);
            } else {
                holder = (FirstHolder) convertView.getTag();
            }
            // Every bind sets both colours, since a recycled view may still carry the highlight of
            // another row.
            if (position == first) {
                convertView.setBackgroundColor(Color.parseColor("#F2F2F2"));
                holder.title.setTextColor(Color.parseColor("#24aaff"));
            } else {
                convertView.setBackgroundColor(Color.WHITE);
                holder.title.setTextColor(Color.parseColor("#333333"));
            }
            holder.title.setText(data.get(position).getGoodsname());
            Glide.with(SupplyHallActivity.this).load(data.get(position).getIcon()).into(holder.icon);

            // A new listener is set on every bind so it captures this row's position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    first = position;
                    secondCategoryAdapter.setData(data.get(position).getSon());
                    // Redraws the left pane so the highlight moves to the newly chosen row.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
    }

    /**
     * Right pane adapter: a sub-category with its own sub-list opens ThirdCategoryActivity for a
     * deeper pick, while one without becomes the goods filter at once and reloads from page 1.
     */
    class SecondCategoryAdapter extends BaseAdapter {
        List<GetAttentionResponse.DataBean.SonBean> data;

        public void setData(List<GetAttentionResponse.DataBean.SonBean> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data != null ? data.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // No holder is used, so the title and arrow views are looked up on every bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(SupplyHallActivity.this).inflate(R.layout.item_category2, parent, false);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.category_title);
            View view = convertView.findViewById(R.id.bt_next_step);
            // Both branches set a click listener, so a recycled row always gets the one matching
            // its current item.
            if (data.get(position).getSon() != null) {
                view.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SupplyHallActivity.this, ThirdCategoryActivity.class);
                        // The sub-category goes in the intent together with the current goodsid as
                        // selectId.
                        intent.putExtra("dataCategory", data.get(position));
                        intent.putExtra("selectId", goodsid);
                        startActivityForResult(intent, 0);
                    }
                });
            } else {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupCategory.dismiss();
                        second = position;
                        goodsid = data.get(position).getGoodsid();
                        ivCategoryName.setText(data.get(position).getGoodsname());
                        pager = 1;
                        search = "";
                        centerTittle.setText("供应大厅");
                        getDataList(false);
                    }
                });
            }
            tv.setText(data.get(position).getGoodsname());
            return convertView;
        }
    }

    /**
     * Stops the adapter's countdown timer when the screen is destroyed; the adapter exists only if
     * a list response ever succeeded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (supplyHallAdapter != null) {
            supplyHallAdapter.onDestroy();
        }
    }

}
