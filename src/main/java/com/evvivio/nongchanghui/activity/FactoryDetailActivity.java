/*
 * Shows a factory profile in one of two modes. With no pid in the launching intent, the screen
 * loads the signed-in user's own factory. With a pid, it loads that other factory and offers
 * visitor actions. onCreate injects the views, then initData picks one of two nearly identical
 * POST requests. Each success callback fills the text fields, a grid of certificate images and an
 * auto-scrolling photo carousel. It also keeps the response data, the pid and the carousel URLs in
 * fields. The header's more button later reads those fields to share, edit, call service or
 * report, so what it can do depends on a request having already succeeded.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.adapter.ImageAdapter;
import com.evvivio.nongchanghui.bean.FactoryDetailResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.bus.FactoryAddSucBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.PreviewDialog;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ShareUtilsDeafault;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.evvivio.nongchanghui.view.AutoScrollViewPager;
import com.evvivio.nongchanghui.view.CirclePageIndicator;
import com.evvivio.nongchanghui.view.MoreDialog;
import com.evvivio.nongchanghui.view.MoreDialog3;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen that displays one factory's details. The views are bound by the generated injector.
 */
public class FactoryDetailActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.count_unit)
    TextView count_unit;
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
    @InjectView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @InjectView(R.id.iv_company_define)
    ImageView ivCompanyDefine;
    @InjectView(R.id.tv_main_product)
    TextView tvMainProduct;
    @InjectView(R.id.tv_main_product_detail)
    TextView tvMainProductDetail;
    @InjectView(R.id.tv_new_count)
    TextView tvNewCount;
    @InjectView(R.id.tv_new_count_detail)
    TextView tvNewCountDetail;
    @InjectView(R.id.tv_factory_location)
    TextView tvFactoryLocation;
    @InjectView(R.id.tv_factory_location_detail)
    TextView tvFactoryLocationDetail;
    @InjectView(R.id.tv_licence)
    TextView tvLicence;
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.tv_factory_info)
    TextView tvFactoryInfo;
    @InjectView(R.id.tv_factory_detail_info)
    TextView tvFactoryDetailInfo;
    @InjectView(R.id.vp)
    AutoScrollViewPager viewPager;
    @InjectView(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Login token read from preferences. It is sent with both requests and may be null if none is
     * stored.
     */
    private String token;
    private ImageAdapter adapter;
    /**
     * Certificate image URLs for the grid. Both success callbacks append to this list, in a fixed
     * order.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Carousel URLs in visitor mode. It stays null until getOtherInfo finds a non-empty image map;
     * the share action uses its first entry as the thumbnail.
     */
    private List<String> list1;
    /**
     * Carousel URLs in own mode, filled by getInfo and used the same way for the own-mode share.
     */
    List<String> list2;

    /**
     * Factory id. It comes from the intent in visitor mode and is overwritten from each successful
     * response, which is how own mode gets one for the edit action.
     */
    private String pid;
    /**
     * Id passed on to the report screen. It is read from the intent only in visitor mode.
     */
    String otherId;
    /**
     * True when the intent supplied a non-empty pid. It selects the request in initData and the
     * dialog in onClick.
     */
    boolean other;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come after setContentView, since the finder searches the inflated layout.
        // initData then relies on the injected fields being set.
        setContentView(R.layout.factory_detail);
        ButterKnife.inject(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops delivery from the default EventBus, so that onEven is not called on a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A FactoryAddSucBusBean posted on the bus closes this screen. The content of the event is
     * ignored.
     */
    @Subscribe
    public void onEven(FactoryAddSucBusBean bean){
        finish();
    }
    /**
     * Sets the header texts, then chooses the mode. An empty or absent "pid" extra means own mode,
     * so getInfo runs; otherwise getOtherInfo runs, and the title is replaced with the visitor
     * title.
     */
    private void initData() {
        centerTittle.setText("我的工厂信息管理");
        tvRightText.setText("更多");
        ivService.setImageResource(R.drawable.more_icon);
        token = PrefUtils.getString(FactoryDetailActivity.this, "token", null);
        pid = getIntent().getStringExtra("pid");
        if (!TextUtils.isEmpty(pid)) {
            other = true;
        }
        if (other) {
            // The request is only started here; otherId is read right after, and it is set long
            // before any dialog action can use it.
            getOtherInfo();
            otherId = getIntent().getStringExtra("otherId");
            centerTittle.setText("工厂信息");
        } else {
            getInfo();

        }

    }

    /**
     * Data from the last successful response. It stays null until then, and the share and edit
     * actions check it or pid before using it.
     */
    private FactoryDetailResponse.DataBean dataBean;

    /**
     * Loads the user's own factory, identified by the token alone. It differs from getOtherInfo in
     * writing goodsname and content without checks and in filling list2 instead of list1.
     */
    private void getInfo() {

        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        // The sign is derived from the endpoint path by MD5Utils. The parameters are posted
        // together with it.
        params.put("sign", MD5Utils.getSign("plant/getMyPlantInfo"));
        // The server reply is parsed into FactoryDetailResponse. The request code 271 is handed
        // back to the callbacks, which do not read it.
        HttpLoader.post("http://api.farmhub.example/plant/getMyPlantInfo", params, FactoryDetailResponse.class, 271, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                // Called first in both callbacks, whatever the outcome, before the response is
                // examined.
                dismiss();
                FactoryDetailResponse resp = (FactoryDetailResponse) response;
                // "0" is the only code treated as success. Any other code shows the server's msg
                // as a toast and leaves every view at its layout default.
                if (resp.getCode().equals("0")) {
                    dataBean = resp.getData();
                    pid = resp.getData().getPid();
                    // Each of the nine certificate URLs is added only when non-empty, always in
                    // this order. For example, if only the QS and ISO URLs are present, list is
                    // [qs, iso], and tapping grid position 1 previews the ISO image.
                    if (!TextUtils.isEmpty(resp.getData().getQs_imgurl())) {
                        list.add(resp.getData().getQs_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getIso_imgurl())) {
                        list.add(resp.getData().getIso_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getHaccp_imgurl())) {
                        list.add(resp.getData().getHaccp_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getOu_imgurl())) {
                        list.add(resp.getData().getOu_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getBpc_imgurl())) {
                        list.add(resp.getData().getBpc_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getXy_imgurl())) {
                        list.add(resp.getData().getXy_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getGx_imgurl())) {
                        list.add(resp.getData().getGx_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getLt_imgurl())) {
                        list.add(resp.getData().getLt_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getOther_imgurl())) {
                        list.add(resp.getData().getOther_imgurl());
                    }
                    // With no certificates at all, the grid is hidden instead of being given an
                    // empty adapter.
                    if (!list.isEmpty()) {
                        adapter = new ImageAdapter(FactoryDetailActivity.this, list, R.drawable.em_default_image);
                        gridview.setAdapter(adapter);
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The preview receives the adapter's array and the tapped
                                // position, so it opens on the image that was tapped.
                                new PreviewDialog(FactoryDetailActivity.this,adapter.getRealDataArray(),position).show();
                            }
                        });
                    }else {
                        gridview.setVisibility(View.GONE);
                    }
                    tvFactoryName.setText(resp.getData().getPname());
                    // Only the value "1" shows the accreditation badge. Any other value leaves it
                    // as the layout sets it.
                    if (resp.getData().getCompany_accred().equals("1")) {
                        ivCompanyDefine.setVisibility(View.VISIBLE);
                    }
                    tvMainProductDetail.setText(resp.getData().getGoodsname());
                    // A count counts as missing when it is null, empty or the literal text "null".
                    // In that case the unit label is hidden and a placeholder is shown instead of
                    // a number.
                    if (resp.getData().getCount() != null && !TextUtils.isEmpty(resp.getData().getCount())
                            && !resp.getData().getCount().equals("null")) {
                        tvNewCountDetail.setText(resp.getData().getCount() + "");
                    } else {
                        count_unit.setVisibility(View.GONE);
                        tvNewCountDetail.setText("暂无");
                    }
                    // The location is shown as "province city county" joined by spaces. Only the
                    // province is checked for null, empty or "null"; city and county are appended
                    // as returned.
                    if (resp.getData().getProvince() != null && !resp.getData().getProvince().equals("null")
                            && !TextUtils.isEmpty(resp.getData().getProvince())) {
                        tvFactoryLocationDetail.setText(resp.getData().getProvince() +
                                " " + resp.getData().getCity() + " " + resp.getData().getCounty());
                    } else {
                        tvFactoryLocationDetail.setText("暂无");
                    }
                    tvFactoryDetailInfo.setText(resp.getData().getContent());
                    // imgurl is typed Object, so Gson hands back a JSON object as a LinkedTreeMap.
                    // Any other shape, or an empty map, ends the callback here, leaving the
                    // carousel unset and list2 null.
                    Object imgurl = resp.getData().getImgurl();
                    if (!(imgurl instanceof LinkedTreeMap)) {
                        return;
                    }
                    LinkedTreeMap treeMap = (LinkedTreeMap) imgurl;
                    if (treeMap.isEmpty()) {
                        return;
                    }
                    // The map's values are collected in its key order, and toString turns each
                    // value into the URL string given to the carousel.
                    list2 = new ArrayList<>();
                    Set<String> set = treeMap.keySet();
                    Iterator<String> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        list2.add(treeMap.get(next).toString());
                    }
                    // Utils.setAutoScroll is given the pager, its indicator and the URLs. A tap on
                    // carousel page N opens the preview at N over the same list2.
                    Utils.setAutoScroll(FactoryDetailActivity.this, viewPager, indicator, list2, new Utils.OnClickListener() {
                        @Override
                        public void click(int position) {
                            new PreviewDialog(FactoryDetailActivity.this, PreviewDialog.parseToArray(list2), position).show();
                        }
                    });
                } else {
                    ToastUtils.showToast(FactoryDetailActivity.this, resp.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                dismiss();
                // A network or parse failure shows a generic server-error toast, and the screen
                // keeps its layout defaults.
                ToastUtils.showToast(FactoryDetailActivity.this, "服务器错误");
            }
        });
    }

    /**
     * Loads another factory by pid. Unlike getInfo it sends pid, and it leaves the product and
     * description views untouched when the server sends nothing for them.
     */
    private void getOtherInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("pid", pid);
        // Here the sign is computed from the full URL string, not just the path as in getInfo.
        params.put("sign", MD5Utils.getSign("http://api.farmhub.example/plant/getPlantInfo"));
        HttpLoader.post("http://api.farmhub.example/plant/getPlantInfo", params, FactoryDetailResponse.class, 271, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                dismiss();
                FactoryDetailResponse resp = (FactoryDetailResponse) response;
                if (resp.getCode().equals("0")) {
                    // The same success handling as getInfo follows. Both methods append to the
                    // shared list, and a factory is loaded only once per screen, so the grid holds
                    // a single set of certificates.
                    dataBean = resp.getData();
                    pid = resp.getData().getPid();
                    if (!TextUtils.isEmpty(resp.getData().getQs_imgurl())) {
                        list.add(resp.getData().getQs_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getIso_imgurl())) {
                        list.add(resp.getData().getIso_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getHaccp_imgurl())) {
                        list.add(resp.getData().getHaccp_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getOu_imgurl())) {
                        list.add(resp.getData().getOu_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getBpc_imgurl())) {
                        list.add(resp.getData().getBpc_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getXy_imgurl())) {
                        list.add(resp.getData().getXy_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getGx_imgurl())) {
                        list.add(resp.getData().getGx_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getLt_imgurl())) {
                        list.add(resp.getData().getLt_imgurl());
                    }
                    if (!TextUtils.isEmpty(resp.getData().getOther_imgurl())) {
                        list.add(resp.getData().getOther_imgurl());
                    }
                    if (!list.isEmpty()) {
                        adapter = new ImageAdapter(FactoryDetailActivity.this, list, R.drawable.em_default_image);
                        gridview.setAdapter(adapter);
                        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                new PreviewDialog(FactoryDetailActivity.this,adapter.getRealDataArray(),position).show();
                            }
                        });
                    }else {
                        gridview.setVisibility(View.GONE);
                    }
                    tvFactoryName.setText(resp.getData().getPname());
                    if (resp.getData().getCompany_accred().equals("1")) {
                        ivCompanyDefine.setVisibility(View.VISIBLE);
                    }
                    // An empty goodsname keeps whatever text the layout already shows, instead of
                    // blanking the view.
                    String goodsname = resp.getData().getGoodsname();
                    if (!TextUtils.isEmpty(goodsname)) {
                        tvMainProductDetail.setText(goodsname);
                    }
                    if (resp.getData().getCount() != null && !TextUtils.isEmpty(resp.getData().getCount())
                            && !resp.getData().getCount().equals("null")) {
                        tvNewCountDetail.setText(resp.getData().getCount() + "");
                    } else {
                        count_unit.setVisibility(View.GONE);
                        tvNewCountDetail.setText("暂无");
                    }
                    if (resp.getData().getProvince() != null && !resp.getData().getProvince().equals("null")
                            && !TextUtils.isEmpty(resp.getData().getProvince())) {
                        tvFactoryLocationDetail.setText(resp.getData().getProvince() +
                                " " + resp.getData().getCity() + " " + resp.getData().getCounty());
                    } else {
                        tvFactoryLocationDetail.setText("暂无");
                    }
                    // A null or whitespace-only description is skipped for the same reason. Text
                    // such as "  " counts as empty after trim.
                    String content = resp.getData().getContent();
                    if (content != null && !TextUtils.isEmpty(content.trim())) {
                        tvFactoryDetailInfo.setText(content);
                    }
                    Object imgurl = resp.getData().getImgurl();
                    if (!(imgurl instanceof LinkedTreeMap)) {
                        return;
                    }
                    LinkedTreeMap treeMap = (LinkedTreeMap) imgurl;
                    if (treeMap.isEmpty()) {
                        return;
                    }
                    // The visitor carousel fills list1, so MoreDialog3's share can take its first
                    // image as the thumbnail.
                    list1 = new ArrayList<>();
                    Set<String> set = treeMap.keySet();
                    Iterator<String> iterator = set.iterator();
                    while (iterator.hasNext()) {
                        String next = iterator.next();
                        list1.add(treeMap.get(next).toString());
                    }
                    // Clicks on carousel pages preview list1 from the clicked position.
                    Utils.setAutoScroll(FactoryDetailActivity.this, viewPager, indicator, list1, new Utils.OnClickListener() {
                        @Override
                        public void click(int position) {
                            new PreviewDialog(FactoryDetailActivity.this, PreviewDialog.parseToArray(list1), position).show();
                        }
                    });
                } else {
                    ToastUtils.showToast(FactoryDetailActivity.this, resp.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                dismiss();
                ToastUtils.showToast(FactoryDetailActivity.this, "服务器错误");
            }
        });
    }

    @OnClick({R.id.rl_service_back, R.id.rl_quick_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                // In visitor mode MoreDialog3 reports a choice of 1, 2 or 3: share, call service
                // or report.
                if (other) {

                    new MoreDialog3(FactoryDetailActivity.this, new MoreDialog3.OnCallListener() {
                        @Override
                        public void select(int select) {
                            if (select == 1) {
                                // Sharing does nothing until a response has set dataBean. The
                                // thumbnail is the first carousel URL when there is one, and
                                // otherwise the default share drawable, passed as the last
                                // argument in place of 0.
                                if(dataBean!=null){
                                    if(null!=list1&&list1.size()>0){
                                        ShareUtilsDeafault.share(FactoryDetailActivity.this, list1.get(0), dataBean.getPname(), "我已成功入驻农厂汇，买货卖货不用愁，快来看看吧！", "http://h5.farmhub.example/h5/plant/detail/" + dataBean.getPid(), 0);
                                    }else {
                                        ShareUtilsDeafault.share(FactoryDetailActivity.this, null, dataBean.getPname(), "我已成功入驻农厂汇，买货卖货不用愁，快来看看吧！", "http://h5.farmhub.example/h5/plant/detail/" + dataBean.getPid(),R.drawable.share_factoring_defalt);
                                    }
                                }
                            } else if (select == 2) {
                                // The service number is read from preferences at the time of the
                                // click and may be null if none was stored.
                                ServicePhoneUtils.serviceCall(FactoryDetailActivity.this, PrefUtils.getString(FactoryDetailActivity.this, "servicephone", null));
                            } else if (select == 3) {
                                Intent intent = new Intent(FactoryDetailActivity.this, ReportActivity.class);
                                // ReportActivity receives otherId from the launching intent, not
                                // the pid returned by the server.
                                intent.putExtra("id", otherId);
                                startActivity(intent);
                            }
                        }
                    }).show();

                } else {
                    // In own mode MoreDialog reports 1 to edit, 2 to share and 3 to call service.
                    new MoreDialog(FactoryDetailActivity.this, new MoreDialog.OnCallListener() {
                        @Override
                        public void select(int select) {
                            if (select == 1) {
                                // pid is only non-empty after getInfo has succeeded, so the edit
                                // screen cannot open before the data has loaded.
                                if (!TextUtils.isEmpty(pid)) {
                                    Intent intent = new Intent(FactoryDetailActivity.this, MyFactoryActivity.class);
                                    intent.putExtra("pid", pid);
                                    // The current data is serialized to JSON with Gson and passed
                                    // along, so the edit screen starts with the values shown here.
                                    intent.putExtra("bean", new Gson().toJson(dataBean));
                                    startActivity(intent);
                                }
                            } else if (select == 2) {
                                // Own-mode sharing uses list2's first image when the carousel was
                                // filled. When there is no data yet, the user gets a toast asking
                                // to complete the factory information instead.
                                if(dataBean!=null){
                                    if(null!=list2&&list2.size()>0){
                                        ShareUtilsDeafault.share(FactoryDetailActivity.this, list2.get(0), dataBean.getPname() + " - 农厂汇", "我已成功入驻农厂汇，交易更有保障，还有全程一站式贴心服务，你也来试试吧。", "http://h5.farmhub.example/h5/plant/detail/" + dataBean.getPid(), 0);
                                    }else {
                                        ShareUtilsDeafault.share(FactoryDetailActivity.this, null, dataBean.getPname() + " - 农厂汇", "我已成功入驻农厂汇，交易更有保障，还有全程一站式贴心服务，你也来试试吧。", "http://h5.farmhub.example/h5/plant/detail/" + dataBean.getPid(),R.drawable.share_factoring_defalt);
                                    }
                                    // Records the share as an analytics event with an empty
                                    // attribute map and the value 1. It fires only on the path
                                    // where a share was started.
                                    MobclickAgent.onEventValue(FactoryDetailActivity.this,"companyinfoshare",new HashMap<String, String>(),1);
                                }else {
                                    ToastUtils.showToast(FactoryDetailActivity.this,"请先完善工厂信息");
                                }
                            } else if (select == 3) {
                                // The same preference-based service call as in visitor mode.
                                ServicePhoneUtils.serviceCall(FactoryDetailActivity.this, PrefUtils.getString(FactoryDetailActivity.this, "servicephone", null));
                            }
                        }
                    }).show();
                }
                break;
        }
    }
}
