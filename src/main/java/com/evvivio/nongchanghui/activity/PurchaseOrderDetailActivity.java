/*
 * Shows one purchase or supply order in detail, with its status, both parties, the goods and
 * prices, and a timeline of log entries. onCreate reads the order kind and a JSON copy of the
 * order's list entry from the Intent, binds the views, then calls getData. getData posts to one of
 * two endpoints; when the response code is "0" the callback fills the views from the response and
 * from parentBean, and adds one timeline row per log entry using getView. The response also goes
 * into dataBean, which click needs before it will react to any tap.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.evvivio.nongchanghui.adapter.PurchaseAdapter;
import com.evvivio.nongchanghui.bean.AllPurchaseOrderBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PurDetailRespon;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.PreviewDialog;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.Utils;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class PurchaseOrderDetailActivity extends BaseActivity {

    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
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
    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    @InjectView(R.id.tvStatusDesc)
    TextView tvStatusDesc;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.status)
    ImageView status;
    @InjectView(R.id.head)
    LinearLayout head;
    @InjectView(R.id.tvName1)
    TextView tvName1;
    @InjectView(R.id.ivCompany)
    ImageView ivCompany;
    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.ivIcon1)
    ImageView ivIcon1;
    @InjectView(R.id.tvName2)
    TextView tvName2;
    @InjectView(R.id.ivRealName)
    ImageView ivRealName;
    @InjectView(R.id.ivBig)
    ImageView ivBig;
    @InjectView(R.id.tvName3)
    TextView tvName3;
    @InjectView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @InjectView(R.id.ivTax1)
    ImageView ivTax1;
    @InjectView(R.id.tvWeight)
    TextView tvWeight;
    @InjectView(R.id.tvPriceWeight)
    TextView tvPriceWeight;
    @InjectView(R.id.ivTax2)
    ImageView ivTax2;
    @InjectView(R.id.tvSourceAddr)
    TextView tvSourceAddr;
    @InjectView(R.id.tvTime2)
    TextView tvTime2;
    @InjectView(R.id.ivIcon2)
    ImageView ivIcon2;
    @InjectView(R.id.tvName4)
    TextView tvName4;
    @InjectView(R.id.bottom)
    LinearLayout bottom;
    @InjectView(R.id.tvNo)
    TextView tvNo;
    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.ll_no)
    View ll_no;
    @InjectView(R.id.ll_position_content)
    LinearLayout ll_position_content;
    @InjectView(R.id.tv_content)
    TextView tv_content;
    @InjectView(R.id.ll_detail)
    LinearLayout ll_detail;

    /**
     * Order detail from the last response. It is stored whenever the response object is not null,
     * even when the code is not "0", and click ignores all taps while it is null.
     */
    private PurDetailRespon.DataBean dataBean;
    /**
     * Summary entry parsed from the "bean" extra. It supplies the other party's nickname, avatar,
     * uid and the two accreditation flags that the detail response is not used for.
     */
    private AllPurchaseOrderBean.DataBean parentBean;
    /**
     * Refers to the same container as the bottom field, since both come from R.id.bottom. Timeline
     * rows are appended to it.
     */
    private ViewGroup vgBottom;
    /**
     * Chooses the supply or the purchase endpoint and request code, plus the status wording, the
     * status icon for status "2" and the "from" prefix text. It must be read before getData runs.
     */
    private boolean isSupply = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before ButterKnife.inject, because inject looks up each bound
        // view by id and fails on one that is missing.
        setContentView(R.layout.purchase_order_detail);
        ButterKnife.inject(this);

        // Read before getData, which branches on it to choose the endpoint.
        isSupply = getIntent().getBooleanExtra("isSupply", false);
        String json = getIntent().getStringExtra("bean");
        Gson gson2=new Gson();
        // Gson returns null for a null string, so without a "bean" extra parentBean stays null.
        parentBean=gson2.fromJson(json,AllPurchaseOrderBean.DataBean.class);

        centerTittle.setText("订单详情");
        // INVISIBLE rather than GONE, so the quick service area keeps its space in the title bar.
        rlQuickService.setVisibility(View.INVISIBLE);
        vgBottom= (ViewGroup) findViewById(R.id.bottom);
        getData();
    }


    /**
     * Builds the form with the stored token, a sign from MD5Utils and the order id taken from the
     * Intent, then posts it. The response is handled on the listener below; nothing here waits for
     * it.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", ""));
        // The sign is always computed over the purchase path, in either branch.
        params.put("sign", MD5Utils.getSign("indent/getPurchaseIndentInfo"));
        params.put("indent_id",getIntent().getStringExtra("indent_id"));

        String url;
        int code;
        // The two request codes, 242 and 274, only tag the request for HttpLoader; the listener
        // below never reads requestCode.
        if(isSupply){
            url="https://api.orders-service.example/indent/getSupplyIndentInfo";
            code=242;
            ll_no.setVisibility(View.VISIBLE);
        }else{
            url="https://api.orders-service.example/indent/getPurchaseIndentInfo";
            code=274;
            ll_no.setVisibility(View.VISIBLE);
        }

        HttpLoader.post(url, params, PurDetailRespon.class, code, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                // A null response does nothing at all, and dataBean keeps its previous value.
                if (response != null) {
                    PurDetailRespon resp = (PurDetailRespon) response;
                    dataBean = resp.getData();
                    if("0".equals(resp.getCode())){
                        PurDetailRespon.DataBean detail=resp.getData();
                        // Maps the status string to a label: "1", "3" and "4" mean awaiting
                        // confirmation, completed and closed, "5" means awaiting shipment, and "2"
                        // means shipped for supply or awaiting receipt for purchase. Any other
                        // value keeps the layout's text.
                        if(detail.getStatus().equals("1")){
                            tvStatus.setText("待确认");
                        }else if(detail.getStatus().equals("2")){
                            //供应详情发货
                            if(isSupply) {
                                tvStatus.setText("已发货");
                            }else{
                                tvStatus.setText("待收货");
                            }
                        }else if(detail.getStatus().equals("3")){
                            tvStatus.setText("已完成");
                        }else if(detail.getStatus().equals("4")){
                            tvStatus.setText("已关闭");
                        }else if(detail.getStatus().equals("5")){
                            tvStatus.setText("待发货");
                        }
                        tvName1.setText(detail.getUname());
                        tvPhone.setText(detail.getPhone());
                        tvAddress.setText(detail.getAddress());
                        tvName2.setText(parentBean.getNickname());
                        tvName3.setText(detail.getGoodsname());
                        tvSourceAddr.setText("货源地 "+detail.getGoodsaddress());
                        // Joins price and unit around the currency text, so a price of "3.5" and a
                        // unit of "kg" show as "3.5元/kg".
                        tvPriceWeight.setText(detail.getGoodsprice()+"元/"+detail.getUnit());
                        tvName4.setText(detail.getDeal_uname());
                        // Count and unit are joined without a space, so a count of "20" and a unit
                        // of "kg" show as "20kg".
                        tvWeight.setText(detail.getCount()+detail.getUnit());
                        // Only the exact value "0" hides a badge; any other value keeps the
                        // visibility set in the layout.
                        if(parentBean.getUser_accred().equals("0")){
                            ivRealName.setVisibility(View.GONE);
                        }
                        if(parentBean.getCompany_accred().equals("0")){
                            ivCompany.setVisibility(View.GONE);
                        }
                        // Both tax icons are hidden together when the tax flag is null or "0";
                        // otherwise both keep their layout visibility.
                        if(detail.getIs_taxes()==null ||detail.getIs_taxes().equals("0")){
                            ivTax1.setVisibility(View.GONE);
                            ivTax2.setVisibility(View.GONE);
                        }
                        tvTotalPrice.setText(detail.getPrice());
                        // TextUtils.isEmpty is true for null and for "", so the extra content row
                        // is shown only when there is text to put in it.
                        if(!TextUtils.isEmpty(detail.getOther_content())){
                            ll_position_content.setVisibility(View.VISIBLE);
                            tv_content.setText(detail.getOther_content());
                        }else{
                            ll_position_content.setVisibility(View.GONE);
                        }

                        // Both branches fill tvPrice and tvTime2 with the same text and differ
                        // only in the prefix, from supply or from quote. The order number and
                        // creation time are the same in both.
                        if(isSupply){
                            tvPrice.setText("来自供应"+Utils.formatTime(detail.getPublishtime()));
                            tvTime2.setText("来自供应"+Utils.formatTime(detail.getPublishtime()));
                            tvNo.setText("订单编号："+detail.getNumber());
                            tvTime.setText("创建时间："+detail.getIndent_publishtime()); //订单创建时间
                        }else{
                            tvPrice.setText("来自报价"+Utils.formatTime(detail.getPublishtime()));
                            tvTime2.setText("来自报价"+Utils.formatTime(detail.getPublishtime()));
                            tvNo.setText("订单编号："+detail.getNumber());
                            tvTime.setText("创建时间："+detail.getIndent_publishtime());
                        }
                        // The status icon follows the same cases as the label above, with its own
                        // drawable for each; an unmatched status keeps the layout's image.
                        if(detail.getStatus().equals("1")){
                            status.setImageResource(R.drawable.status_detail_4);
                        }else if(detail.getStatus().equals("2")){
                            //供应详情发货
                            if(isSupply) {
                                status.setImageResource(R.drawable.status7);
                            }else{
                                status.setImageResource(R.drawable.status_detail_6);
                            }
                        }else if(detail.getStatus().equals("3")){
                            status.setImageResource(R.drawable.status_detail_2);
                        }else if(detail.getStatus().equals("4")){
                            status.setImageResource(R.drawable.status_detail_1);
                        }else if(detail.getStatus().equals("5")){
                            status.setImageResource(R.drawable.status_detail_3);
                        }
                        // The listener holds detail from this response. Order type 1 with supply
                        // status "1" saves the supply id in preferences before starting
                        // SupplyDetailActivity, so the id is passed through preferences and not
                        // through the Intent. Another supply status shows the removed-product
                        // toast. A null supply status, order type 2 and any other type do nothing.
                        ll_detail.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(detail.getOtype()==1){
                                    //供应
                                    if(detail.getSupply_status()!=null) {
                                        if (detail.getSupply_status().equals("1")) {
                                            Intent intent = new Intent(PurchaseOrderDetailActivity.this, SupplyDetailActivity.class);
                                            PrefUtils.setString(PurchaseOrderDetailActivity.this, "supplyid", detail.supplyid);
                                            startActivity(intent);
                                        } else {
                                            ToastUtils.showToast(PurchaseOrderDetailActivity.this, "该产品已下架");
                                        }
                                    }
                                }else if(detail.getOtype() ==2){
                                    //收购
                                }

                            }
                        });

                        // Each of the three images falls back to a local drawable when loading
                        // fails: a placeholder for the goods picture and the default avatar for
                        // both people.
                        Glide.with(PurchaseOrderDetailActivity.this).load(detail.getGoodsimg())
                                .error(R.drawable.user_supply).into(ivBig);

                        Glide.with(PurchaseOrderDetailActivity.this).load(parentBean.getImgurl())
                                .error(R.drawable.my_defult_avatar).into(ivIcon1);

                        Glide.with(PurchaseOrderDetailActivity.this).load(dataBean.getDeal_imgurl())
                                .error(R.drawable.my_defult_avatar).into(ivIcon2);

                        // With no log entries the method ends here, and the timeline stays empty.
                        if(dataBean.getLog()==null || dataBean.getLog().isEmpty())return;
                        // j == 0 marks the first row and j == size - 1 the last one. For three
                        // entries, row 0 is first, row 2 is last and row 1 is neither; a single
                        // entry is both first and last.
                        for(int j=0;j<dataBean.getLog().size();j++){
                            vgBottom.addView(
                                    getView(
                                            j == 0,
                                            j == dataBean.getLog().size() - 1 ? true : false,
                                            dataBean.getLog().get(j))
                            );
                        }
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Shows the Volley error's message, which can be null, in a toast.
                ToastUtils.showToast(PurchaseOrderDetailActivity.this, error.getMessage());
            }
        });
    }

    /**
     * Shared handler for the three clickable views; it tells them apart by view id.
     */
    @OnClick({R.id.rl_service_back,R.id.ll_call, R.id.ivIcon1})
    public void click(View view) {
        // Until a non-null response has set dataBean, every tap is ignored, including the back
        // button.
        if(dataBean==null)return;
        switch (view.getId()) {
            case R.id.rl_service_back:
                finish();
                break;
            //拨打电话
            case R.id.ll_call:
                // Calls the phone number of the other side of the deal that came in the response.
                ServicePhoneUtils.serviceCall(this, dataBean.getDeal_phone());
                break;
            case R.id.ivIcon1:
                // Integer.parseInt throws NumberFormatException if the uid is not a decimal
                // integer. The id goes to UserDetailActivity through preferences under "otherid",
                // not through the Intent.
                PrefUtils.setInt(PurchaseOrderDetailActivity.this, "otherid", Integer.parseInt(parentBean.getUid()));
                startActivity(new Intent(PurchaseOrderDetailActivity.this, UserDetailActivity.class));
                break;
        }
    }





    /**
     * Inflates one timeline row with no parent, so the caller must add the view to a container.
     * The first row gets the selected icon and a solid colored connector, while later rows get the
     * unfinished icon and a dashed connector. The last row hides its connector with INVISIBLE,
     * which keeps its space.
     */
    private View getView(boolean isFirst, boolean isLast, PurDetailRespon.DataBean.LogBean bean) {
        View view = View.inflate(this, R.layout.view_purchase_bottom, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        View v = view.findViewById(R.id.view);
        if (isFirst) {
            iv.setImageResource(R.drawable.agree_select);
            v.setBackgroundColor(Color.parseColor("#00AEFF"));
        } else {
            iv.setImageResource(R.drawable.flow_unfinish);
            v.setBackgroundResource(R.drawable.vertital_xuxian);
        }
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView desc = (TextView) view.findViewById(R.id.desc);
        TextView time= (TextView) view.findViewById(R.id.time);
        // Title, description and time are set only when not empty, so missing values leave
        // whatever the row layout shows.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            title.setText(bean.getTitle());
        }
        if (!TextUtils.isEmpty(bean.getContent())) {
            desc.setText(bean.getContent());
        }
        if(!TextUtils.isEmpty(bean.getPublishtime())){
            time.setText(bean.getPublishtime());
        }
        if (isLast) {
            v.setVisibility(View.INVISIBLE);
        }
        // Without images the row is returned before the grid gets an adapter, so the grid stays
        // empty.
        if(bean.getImgurl()==null || bean.getImgurl().isEmpty()){
            return view;
        }
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        final PurchaseAdapter adapter=new PurchaseAdapter(PurchaseOrderDetailActivity.this,bean.getImgurl());
        gridView.setAdapter(adapter);

        // A tap opens PreviewDialog with the adapter's whole URL list and the tapped index, so the
        // preview starts on that image.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new PreviewDialog(PurchaseOrderDetailActivity.this,adapter.getImageUrl(),position).show();
            }
        });
        return view;
    }
}
