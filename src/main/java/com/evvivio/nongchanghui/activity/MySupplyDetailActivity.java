/*
 * Shows the details of one of the user's own supply listings, fetched from the server by the id
 * passed in the intent, and offers share, delete or re-edit actions depending on the "status"
 * extra. onCreate hides the bottom bar, initData reads the token and extras and sets up
 * status-dependent views, initListener wires the clicks, and getSupplyDetailFromServer fills the
 * views on success or switches to the failure layout. For listings with less than a day left, a
 * Handler counts goodsDataBean.left_time down once per second. Deleting posts a refresh event on
 * EventBus and closes the screen.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.OtherSupplyAdapter;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PurchseDelectResponse;
import com.evvivio.nongchanghui.bean.SupplyDetailResponse;
import com.evvivio.nongchanghui.bean.bus.RefreshMySupplyBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.PreviewDialog;
import com.evvivio.nongchanghui.utils.ShareUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.AutoScrollViewPager;
import com.evvivio.nongchanghui.view.CirclePageIndicator;
import com.evvivio.nongchanghui.view.HorizontialListView;
import com.android.volley.VolleyError;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的供货
 */
public class MySupplyDetailActivity extends BaseActivity implements View.OnClickListener {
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
    @InjectView(R.id.head)
    LinearLayout head;
    @InjectView(R.id.loading)
    LinearLayout loading;
    @InjectView(R.id.rl_refresh)
    RelativeLayout rlRefresh;
    @InjectView(R.id.ll_loading_fail)
    LinearLayout llLoadingFail;
    @InjectView(R.id.vp)
    AutoScrollViewPager vp;

    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;
    @InjectView(R.id.tv_detail_money)
    TextView tvDetailMoney;
    @InjectView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @InjectView(R.id.iv_tax_icon)
    ImageView ivTaxIcon;

    @InjectView(R.id.iv_location)
    ImageView ivLocation;
    @InjectView(R.id.tv_detail_location)
    TextView tvDetailLocation;
    @InjectView(R.id.tv_supply_time)
    TextView tvSupplyTime;
    @InjectView(R.id.tv_detail_rest_time)
    TextView tvDetailRestTime;
    @InjectView(R.id.tv_product_standard)
    TextView tvProductStandard;
    @InjectView(R.id.tv_supply_count)
    TextView tvSupplyCount;
    @InjectView(R.id.tv_unit)
    TextView tvUnit;
    @InjectView(R.id.add_info)
    TextView add_info;
    @InjectView(R.id.tv_detail_add)
    TextView tvDetailAdd;
    @InjectView(R.id.hlv_supply)
    HorizontialListView hlvSupply;
    @InjectView(R.id.bt_talk)
    Button btTalk;
    /**
     * Bound to the same view id as btTalk: initData sets the button text through this field, while
     * initListener registers the click through btTalk.
     */
    @InjectView(R.id.bt_talk)
    Button bt_talk;
    @InjectView(R.id.bt_guarantee_deal)
    Button btGuaranteeDeal;
    /**
     * Bound to the same view id as btGuaranteeDeal; initData relabels it through this field.
     */
    @InjectView(R.id.bt_guarantee_deal)
    Button bt_guarantee_deal;
    @InjectView(R.id.ll_bottom)
    LinearLayout llBottom;

    @InjectView(R.id.ll_default)
    LinearLayout llDefault;
    @InjectView(R.id.iv_status)
    ImageView iv_status;

    private SupplyDetailResponse supplyDetailResponse;
    /**
     * Filled from the "id" extra and sent as the id of the detail request.
     */
    private String supplyId;
    private String token;

    /**
     * Null until the first successful fetch; the share click checks this before using it.
     */
    private SupplyDetailResponse.DataBean.GoodsDataBean goodsDataBean;
    private SupplyDetailResponse.DataBean.UserDataBean userDataBean;
    /**
     * Set from the response; item clicks in hlvSupply index into it by position.
     */
    private List<SupplyDetailResponse.DataBean.OtherDataBean> otherDataBean;
    private int otherid;
    /**
     * The "1" default is replaced in initData by the "status" extra, which may be null if the
     * extra is missing.
     */
    private String status = "1";
    /**
     * Read from the same "id" extra as supplyId, but used for the delete request and the re-edit
     * intent.
     */
    private String suppplyId;
    @InjectView(R.id.over)
    View over;


    /**
     * 初始化本类布局
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_supply_detail);
        ButterKnife.inject(this);
        // The bottom bar stays hidden unless initData finds status "3".
        llBottom.setVisibility(View.GONE);
        // initData must run before the fetch because it sets token, supplyId and status, which the
        // request and its callback read.
        initData();
        initListener();

        getSupplyDetailFromServer();
    }

    /**
     * 获取相关数据
     */
    private void initData() {
        //设置右上角文字和图片
        tvRightText.setText("分享");
        ivService.setImageResource(R.drawable.share5);
        tvDetailMoney.getPaint().setFakeBoldText(true);
        // Null when no token is stored, and sent as-is in both requests.
        token = PrefUtils.getString(this, "token", null);
        Intent intent = getIntent();
        status = intent.getStringExtra("status");
        suppplyId = intent.getStringExtra("id");
        supplyId = intent.getExtras().getString("id");
        // Initial state: content and failure layouts hidden and the loading view shown until a
        // response arrives.
        llDefault.setVisibility(View.INVISIBLE);
        llLoadingFail.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);


        //设置其他供应点击进入详情
        hlvSupply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情页面  //重新开一个Activity
                Intent intent = new Intent();
                intent.setClass(MySupplyDetailActivity.this, MySupplyDetailActivity.class);
                // Positions line up with otherDataBean because that same list is the adapter's
                // data.
                intent.putExtra("id", "" + otherDataBean.get(position).getId());
                // Listings opened from here always get status "1", so they show the share button
                // and the countdown, with no delete or edit bar.
                intent.putExtra("status", "1");
                startActivity(intent);
            }
        });

        // The share button is kept only for status "1"; a null status would throw here.
        if (!status.equals("1")) {
            rlQuickService.setVisibility(View.GONE);
        }
        // Status "3" shows the delete and re-edit buttons plus a badge, "2" shows only a badge,
        // and "1" and "0" keep the layout defaults.
        if ("3".equals(status)) {
            llBottom.setVisibility(View.VISIBLE);
            bt_talk.setText("删除信息");
            bt_guarantee_deal.setText("重新编辑");
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.drawable.status3);
        } else if ("2".equals(status)) {
            iv_status.setVisibility(View.VISIBLE);
            iv_status.setImageResource(R.drawable.status6);
        } else if ("1".equals(status)) {
        } else if ("0".equals(status)) {
        }
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        btTalk.setOnClickListener(this);
        btGuaranteeDeal.setOnClickListener(this);
        rlRefresh.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //查看他人资料
            case R.id.rl_user_info:
                startActivity(new Intent(this, UserDetailActivity.class));
                break;
            case R.id.bt_talk:
                // Delete request for suppplyId, signed with the full endpoint URL.
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("token", token);
                params.put("sign", MD5Utils.getSign("http://api.farmmarket.example/supply/delSupply"));
                params.put("id", "" + suppplyId);
                HttpLoader.post("http://api.farmmarket.example/supply/delSupply", params, PurchseDelectResponse.class, 258, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        PurchseDelectResponse p = (PurchseDelectResponse) response;
                        // On code "0" it shows the server's data text, posts
                        // RefreshMySupplyBusBean so subscribers can reload, and closes this
                        // screen; any other code or a network error only shows a toast.
                        if ("0".equals(p.code)) {
                            ToastUtils.showToast(MySupplyDetailActivity.this, p.data.toString());
                            EventBus.getDefault().post(new RefreshMySupplyBusBean());
                            MySupplyDetailActivity.this.finish();
                        } else {
                            ToastUtils.showToast(MySupplyDetailActivity.this, "删除失败");
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(MySupplyDetailActivity.this, "删除失败");
                    }
                });
                break;
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                //分享供货信息
                if (goodsDataBean == null) {
                    // Sharing does nothing until a detail response has arrived.
                    break;
                }
                // The first image is the share thumbnail, or null when there are no images; for
                // example, name "Apple", price "3" and unit "kg" give the title "Apple - 3元/kg".
                ShareUtils.share(MySupplyDetailActivity.this, mapPath.isEmpty() ? null : mapPath.get(0), goodsDataBean.getGoodsname() + " - " + goodsDataBean.getPrice() + "元/" + goodsDataBean.getUnit(), "我在丰收集市发现了好货，推荐给你。上丰收集市买农产品，有保障！", "http://h5.farmmarket.example/h5/supply/detail/" + goodsDataBean.getId());

                break;
            case R.id.bt_guarantee_deal:
                //重新编辑
                Intent intent = new Intent(this, PostSupplyActivity.class);
                intent.putExtra("id", suppplyId);
                intent.putExtra("status", "3");
                startActivity(intent);
                break;
            case R.id.rl_refresh:
                //刷新子布局
                getSupplyDetailFromServer();
                ToastUtils.showToast(this, "刷新");
                break;
            default:
                break;
        }
    }

    /**
     * With under 86400 seconds left it starts the per-second countdown. Otherwise it shows the
     * formatted time once, with no ticking, and hides tvSupplyTime.
     */
    public void setRestTime() {
        // Example: left_time 3600 sends message 1 at once, and the first tick shows 3599.
        if (goodsDataBean.left_time < 24 * 60 * 60) {
            handler.sendEmptyMessage(1);
        } else {
            tvDetailRestTime.setText(Utils.getTimeFromLeftTime(goodsDataBean.left_time));
            tvSupplyTime.setVisibility(View.GONE);
        }
    }

    /**
     * Each message 1 takes one second off left_time before anything is shown. While the value is
     * zero or more it schedules the next tick one second later and shows the new time. Once the
     * value drops below zero it shows the over overlay and the sold-out text, and hides the share
     * button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                goodsDataBean.left_time--;
                if (goodsDataBean.left_time < 0) {
                    over.setVisibility(View.VISIBLE);
                    tvSupplyTime.setVisibility(View.GONE);
                    tvDetailRestTime.setText("已下架");
                    rlQuickService.setVisibility(View.GONE);
                } else {
                    // After onDestroy this field is null, so the tick that is still pending stops
                    // scheduling any more.
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(1, 1000);
                        tvDetailRestTime.setText(Utils.getTimeFromLeftTime(goodsDataBean.left_time));
                    }
                }
            }
        }
    };

    /**
     * Image URLs in the order the response map gives them; the pager, the preview dialog and
     * sharing all read this list.
     */
    List<String> mapPath = new ArrayList<>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field ends the countdown through the null check in handleMessage.
        if (handler != null)
            handler = null;
    }

    /**
     * 从服务器获取供货详情
     */
    private void getSupplyDetailFromServer() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", token);
        // This sign is computed over the relative path, not the full URL.
        params.put("sign", MD5Utils.getSign("supply/getSupplyInfo"));
        params.put("id", supplyId);
        HttpLoader.post("http://api.farmmarket.example/supply/getSupplyInfo", params, SupplyDetailResponse.class, 275, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                supplyDetailResponse = (SupplyDetailResponse) response;
                goodsDataBean = supplyDetailResponse.getData().getGoodsData();

                centerTittle.setText(goodsDataBean.getGoodsname());

                tvDetailMoney.setText(goodsDataBean.getPrice());
                tvDetailLocation.setText(goodsDataBean.getAddress());

                // goodsimg is an untyped field; only a JSON object that Gson parsed as a
                // LinkedTreeMap yields images, and any other shape leaves the pager empty.
                if (goodsDataBean.getGoodsimg() instanceof LinkedTreeMap) {

                    LinkedTreeMap map = (LinkedTreeMap) goodsDataBean.getGoodsimg();
                    if (map != null && !map.isEmpty()) {
                        for (Iterator<String> it = map.keySet().iterator(); it.hasNext(); ) {
                            mapPath.add(map.get(it.next()).toString());
                        }

                        Utils.setAutoScroll(MySupplyDetailActivity.this, vp, indicator, mapPath, new Utils.OnClickListener() {
                            @Override
                            public void click(int position) {
                                // Tapping a page opens a full preview of all images, starting at
                                // the tapped position.
                                new PreviewDialog(MySupplyDetailActivity.this, mapPath.toArray(new String[0]), position).show();

                            }
                        });
                    }

                }

                // Status "2" or "3" shows the validity period in days (validday 7 gives "7天") in
                // place of the countdown.
                if (status.equals("2") || status.equals("3")) {
                    tvDetailRestTime.setText(goodsDataBean.getValidday() + "天");
                } else
                    setRestTime();

                // The rule text comes as HTML and is rendered with Html.fromHtml.
                tvProductStandard.setText(Html.fromHtml(goodsDataBean.getRule()));
                tvSupplyCount.setText(goodsDataBean.getCount());
                tvUnit.setText(goodsDataBean.getUnit());
                tvMoneyUnit.setText("元/" + goodsDataBean.getUnit());
                // Empty extra content hides the add_info label; otherwise the text goes into
                // tvDetailAdd.
                if (TextUtils.isEmpty(goodsDataBean.getOther_content())) {
                    add_info.setVisibility(View.GONE);
                } else {
                    tvDetailAdd.setText(goodsDataBean.getOther_content());
                }
                // Only an is_taxes value of 1 shows the tax icon; any other value keeps the layout
                // default.
                if (goodsDataBean.getIs_taxes() == 1) {
                    //是否税票
                    ivTaxIcon.setVisibility(View.VISIBLE);
                }

                userDataBean = supplyDetailResponse.getData().getUserData();
                // The seller's nickname and uid are saved in preferences under "othername" and
                // "otherid".
                PrefUtils.setString(MySupplyDetailActivity.this, "othername", userDataBean.getNickname());

                // Switches from the loading view to the content.
                llDefault.setVisibility(View.VISIBLE);
                loading.setVisibility(View.INVISIBLE);
                llLoadingFail.setVisibility(View.GONE);

                otherid = userDataBean.getUid();
                PrefUtils.setInt(MySupplyDetailActivity.this, "otherid", otherid);
                otherDataBean = supplyDetailResponse.getData().getOtherData();
                // The adapter is set only when the response has other listings; otherwise the
                // horizontal list stays empty.
                if (otherDataBean != null) {
                    OtherSupplyAdapter otherSupplyAdapter = new OtherSupplyAdapter(MySupplyDetailActivity.this, otherDataBean);
                    hlvSupply.setAdapter(otherSupplyAdapter);
                }

            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(MySupplyDetailActivity.this, "服务器错误");
                llLoadingFail.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                llDefault.setVisibility(View.GONE);
            }
        });
    }

}
