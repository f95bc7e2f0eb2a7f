/*
 * Shows a purchase-order form for one goods item and posts the order to the server. onCreate binds
 * the views, decodes an IndentBean from the JSON string extra "data", reads the user_mode flag,
 * fills the screen, attaches listeners and requests the default receipt address. The address comes
 * either from that request or from the address picker via onActivityResult, and is kept in the
 * address field that commit requires. The quantity field drives a live total and, on commit, the
 * price parameter; both multiply the item's price string by the parsed quantity.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.GetReceiptAddressResponse;
import com.evvivio.nongchanghui.bean.IndentBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PublishIndentBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 提交委托
 */

public class PublishIndentActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.iv_goods_pic)
    ImageView ivGoodsPic;
    @InjectView(R.id.tv_supply_name)
    TextView tvSupplyName;
    @InjectView(R.id.iv_realname_icon)
    ImageView ivRealnameIcon;
    @InjectView(R.id.iv_company_icon)
    ImageView ivCompanyIcon;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @InjectView(R.id.unit)
    TextView unit;
    @InjectView(R.id.iv_tax_icon)
    ImageView ivTaxIcon;
    @InjectView(R.id.tv_standard)
    TextView tvStandard;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.goods_count)
    EditText goodsCount;
    @InjectView(R.id.sum_monery)
    TextView sumMonery;
    @InjectView(R.id.et_content)
    EditText etContent;
    @InjectView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.agree)
    Button agree;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.rl_service_back)
    RelativeLayout rlServiceBack;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.rl_quick_service)
    RelativeLayout rlQuickService;
    @InjectView(R.id.set_address)
    RelativeLayout set_address;
    @InjectView(R.id.iv_user_avator)
    CircleImageView ivUserAvator;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.uiv_realname_icon)
    ImageView uivRealnameIcon;
    @InjectView(R.id.tv_company_name)
    TextView tvCompanyName;
    @InjectView(R.id.uiv_company_icon)
    ImageView uivCompanyIcon;
    @InjectView(R.id.tv_shui)
    ImageView tv_shui;
    @InjectView(R.id.utv_supply_name)
    TextView utvSupplyName;
    @InjectView(R.id.uiv_tax_icon)
    ImageView uivTaxIcon;
    @InjectView(R.id.tvPrice)
    TextView tvPrice;
    @InjectView(R.id.tv_unit1)
    TextView tvUnit1;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @InjectView(R.id.goods_info)
    RelativeLayout goods_info;

    @InjectView(R.id.tv_web)
    TextView tv_web;
    /**
     * Decoded in onCreate before initData runs. initData and commit read it throughout, so it must
     * be non-null by then.
     */
    IndentBean indentBean;
    /**
     * Stays null until the server's checked address or a picker result arrives; commit will not
     * send while it is null.
     */
    GetReceiptAddressResponse.DataBean address;
    /**
     * Read from the "user_mode" extra and false when absent. When true, initData also fills the
     * user-info block and hides goods_info.
     */
    private boolean user_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_indent);
        ButterKnife.inject(this);
        String data = getIntent().getStringExtra("data");
        indentBean = new Gson().fromJson(data, IndentBean.class);
        user_mode = getIntent().getBooleanExtra("user_mode", false);
        initData();
        initListener();
        // The address request is sent after initData, so its callback can overwrite tvNamePhone
        // and tvAddress later. A picker result overwrites them again.
        getReceiptAddressFromServer();
    }

    private void initData() {
        // User mode shows rlUserInfo, hides goods_info and fills the u-prefixed widgets from the
        // same bean. The goods widgets further down are filled in both modes.
        if (user_mode) {
            rlUserInfo.setVisibility(View.VISIBLE);
            goods_info.setVisibility(View.GONE);
            // The avatar is loaded only for a non-empty URL, and Glide shows the default avatar
            // drawable if loading fails.
            if(!TextUtils.isEmpty(indentBean.ivUserAvator)){
                Glide.with(this).load(indentBean.ivUserAvator).error(R.drawable.my_defult_avatar).into(ivUserAvator);
            }
            tvUserName.setText(indentBean.tvUserName);
            tvCompanyName.setText(indentBean.tvCompanyName);
            // Flags arrive as strings, and only exactly "1" makes a badge visible. Any other
            // value, including null, sets INVISIBLE, so the badge keeps its layout space.
            uivRealnameIcon.setVisibility("1".equals(indentBean.getUser_accred()) ? View.VISIBLE : View.INVISIBLE);
            uivCompanyIcon.setVisibility("1".equals(indentBean.getCompany_accred()) ? View.VISIBLE : View.INVISIBLE);
            utvSupplyName.setText(indentBean.getGoodsname());
            tvPrice.setText(indentBean.getPrice());
            uivTaxIcon.setVisibility("1".equals(indentBean.getIs_taxes()) ? View.VISIBLE : View.INVISIBLE);
            tv_shui.setVisibility("1".equals(indentBean.getIs_taxes()) ? View.VISIBLE : View.INVISIBLE);
            tvCount.setText(indentBean.count);
            // The unit is prefixed with "元/", so a unit of "kg" shows "元/kg".
            tvUnit1.setText("元/" + indentBean.unit);

        }
        centerTittle.setText("提交委托");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishIndentActivity.this.onBackPressed();
            }
        });
        tvSupplyName.setText(indentBean.getGoodsname());
        tvMoney.setText(indentBean.getPrice());
        tvLocation.setText(indentBean.getAddress());
        tvMoneyUnit.setText("元/" + indentBean.unit);
        unit.setText(indentBean.unit);
        // The rule text is parsed as HTML, so any markup in it renders as styled text.
        tvStandard.setText(Html.fromHtml(indentBean.getRule()));
        ivRealnameIcon.setVisibility("1".equals(indentBean.getUser_accred()) ? View.VISIBLE : View.INVISIBLE);
        ivCompanyIcon.setVisibility("1".equals(indentBean.getCompany_accred()) ? View.VISIBLE : View.INVISIBLE);
        ivTaxIcon.setVisibility("1".equals(indentBean.getIs_taxes()) ? View.VISIBLE : View.INVISIBLE);
        tv_shui.setVisibility("1".equals(indentBean.getIs_taxes()) ? View.VISIBLE : View.INVISIBLE);
        // goodsimg is untyped: a JSON object arrives as a LinkedTreeMap and a JSON string as a
        // String. For a map, only the value of the first key in iteration order is loaded. Any
        // other type leaves the picture unset.
        Object goodsimg = indentBean.getGoodsimg();
        if (goodsimg != null && goodsimg instanceof LinkedTreeMap) {
            LinkedTreeMap<String, String> linkedTreeMap = (LinkedTreeMap<String, String>) indentBean.getGoodsimg();
            if (linkedTreeMap != null && !linkedTreeMap.isEmpty()) {
                Set<String> keySet = linkedTreeMap.keySet();
                Iterator<String> iterator = keySet.iterator();
                if (iterator.hasNext()) {
                    String next = iterator.next();
                    Glide.with(this).load(linkedTreeMap.get(next).toString()).into(ivGoodsPic);
                }
            }
        } else if (indentBean.getGoodsimg() instanceof String) {
            Glide.with(this).load((String) indentBean.getGoodsimg()).into(ivGoodsPic);
        }
        // The agreement starts selected. A click on it toggles the state, and commit checks that
        // state.
        agree.setSelected(true);
    }

    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        tv_web.setOnClickListener(this);
        goodsCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or non-numeric quantity leaves count at 0, so the total becomes the
                // price times zero.
                double count = 0;
                try {
                    count = Double.valueOf(s.toString());
                } catch (NumberFormatException e) {
                }
                // The product is rounded to two decimals and trailing zeros are dropped; for
                // example, price "2.5" times count 4 shows "¥ 10".
                sumMonery.setText(String.format("¥ %s", BigDecimal.valueOf(Double.valueOf(indentBean.getPrice()) * count).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString()));

                //控制小数点输入位数
                String temp = s.toString();
                // Keeps at most two decimals. For "1.234" the dot is at 1 and three digits follow,
                // so index 4 is deleted, giving "1.23". That delete edits the Editable and fires
                // this watcher again, which recomputes the total for the trimmed text.
                int posDot = temp.indexOf(".");
                // With no dot (-1) or a dot at index 0, no trimming is done.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });
        agree.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        set_address.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves every view registered in initListener; ivBack has its own listener
        // set in initData.
        switch (v.getId()) {
            case R.id.set_address:
                Intent intent = new Intent(this, MyReceiptAddressActivity.class);
                intent.putExtra("select_mode", true);
                // Request code 1 pairs with onActivityResult, which accepts only result code 2 for
                // it.
                startActivityForResult(intent, 1);
                break;
            case R.id.agree:
                agree.setSelected(!agree.isSelected());
                break;
            case R.id.tv_web:
                startActivity(WebActivity.getIntent(this, "http://api.shop.example/h5/service-details.html", "示例商城委托采购服务协议"));
                break;
            case R.id.btn_commit:
                commit();
                break;
            case R.id.rl_service_back:
                onBackPressed();
                break;
            case R.id.rl_quick_service:
                // Passes the number stored in preferences under "servicephone", or null when none
                // is stored.
                ServicePhoneUtils.serviceCall(this, PrefUtils.getString(this, "servicephone", null));
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a picker reply (request 1, result 2) is handled. The chosen address replaces the
        // current one, and province, city, county and street are joined without separators.
        if (requestCode == 1 && resultCode == 2) {
            address = (GetReceiptAddressResponse.DataBean) data.getSerializableExtra("address");
            tvNamePhone.setText(address.getUname() + " " + address.getPhone());
            tvAddress.setText(address.getProvince() + address.getCity() + address.getCounty() + address.getAddress());
        }
    }

    /**
     * Checks run in a fixed order and show a message for the first one that fails: empty quantity,
     * no address, agreement not selected, then a quantity Double cannot parse. The request is
     * built only after all of them pass.
     */
    private void commit() {
        String count = goodsCount.getText().toString();
        String content = etContent.getText().toString();
        if (TextUtils.isEmpty(count)) {
            Toast.makeText(this, "采购数量不能为空", Toast.LENGTH_SHORT).show();
        } else if (address == null) {
            ToastUtils.showToast(this, "请选择收货地址");
        } else if (!agree.isSelected()) {
            Toast.makeText(this, "请勾选同意条款", Toast.LENGTH_SHORT).show();
        } else {
            double countValue;
            try {
                countValue = Double.valueOf(count);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入正确的采购数量", Toast.LENGTH_SHORT).show();
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("token", PrefUtils.getString(this, "token", null));
            params.put("sign", MD5Utils.getSign("http://api.shop.example/indent/publishIndent"));
            // supplyid wins; priceid is sent only when supplyid is null or empty, so exactly one
            // of the two ids is posted.
            if (!TextUtils.isEmpty(indentBean.supplyid)) {
                params.put("supplyid", indentBean.supplyid);
            } else {
                params.put("priceid", indentBean.priceid);
            }
            // count is sent as typed, and price is the unrounded product as a double string. Price
            // "2.5" with count "3" gives "7.5", while the on-screen total is rounded instead.
            params.put("count", count);
            params.put("price", "" + (Double.valueOf(indentBean.getPrice()) * countValue));
            // The optional content is left out of the map when empty.
            if (!TextUtils.isEmpty(content)) {
                params.put("content", content);
            }
            params.put("uname", address.getUname());
            params.put("address", address.getProvince() + address.getCity() + address.getCounty() + address.getAddress());
            params.put("phone", address.getPhone());
            // Request code 241 tags this call. On code "0" the success screen opens and this
            // activity finishes, so Back does not return to the form; any other code shows the
            // server's msg.
            HttpLoader.post("http://api.shop.example/indent/publishIndent", params, PublishIndentBean.class, 241, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                    PublishIndentBean pub = (PublishIndentBean) response;
                    if (pub.getCode().equals("0")) {
                        Intent intent = new Intent(PublishIndentActivity.this, PublishIndentSuccessActivity.class);
                        startActivity(intent);
                        PublishIndentActivity.this.finish();
                    }else {
                        ToastUtils.showToast(PublishIndentActivity.this,pub.getMsg());
                    }

                }

                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                    ToastUtils.showToast(PublishIndentActivity.this, "请求失败");
                }
            });
        }
    }

    /**
     * Fetches the saved addresses and adopts the one with is_checked == 1. If several are flagged,
     * the last in list order wins; if none is, address keeps its current value. The sign here is
     * computed over the path without the host, while commit signs the full URL.
     */
    private void getReceiptAddressFromServer() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(this, "token", null));
        params.put("sign", MD5Utils.getSign("indent/getIndentAddress"));
        HttpLoader.post("http://api.shop.example/indent/getIndentAddress", params, GetReceiptAddressResponse.class, 202, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse getReceiptAddressResponse1) {
                GetReceiptAddressResponse response = ((GetReceiptAddressResponse) getReceiptAddressResponse1);
                if ("0".equals(response.getCode())) {
                    LogUtils.log(response.toString());
                    List<GetReceiptAddressResponse.DataBean> data = response.getData();
                    for (GetReceiptAddressResponse.DataBean dataBean : data) {
                        if (dataBean.getIs_checked() == 1) {
                            address = dataBean;
                            tvNamePhone.setText(dataBean.getUname() + " " + dataBean.getPhone());
                            tvAddress.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getCounty() + dataBean.getAddress());
                        }
                    }
                } else {
                    // Messages here are shown with the application context rather than the
                    // activity.
                    ToastUtils.showToast(getApplication(), response.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(getApplication(), "请求失败");
            }
        });
    }
}
