/*
 * Runs one form for posting a new supply listing and for editing, relisting, delisting or deleting
 * an existing one. onCreate reads the listing id and status from the intent, wires the click
 * handlers and picks the screen mode in initData; when an id is present, getData fetches the saved
 * listing and fills the form. The product, specification and origin pickers are started with
 * startActivityForResult, and their answers come back through onActivityResult. That method fills
 * the shared fields goodsid, standred_id, listSonBeanAll and the location text, which the send
 * methods read later. Publish and edit requests run on a worker thread that uploads the grid's
 * images first; status and delete requests post directly, and each success closes the screen.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CityNameBean;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;
import com.evvivio.nongchanghui.bean.GetgoodsRuleInfoBean;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PurchseDelectResponse;
import com.evvivio.nongchanghui.bean.SendBuyMessageBean;
import com.evvivio.nongchanghui.bean.SupplyDetailResponse;
import com.evvivio.nongchanghui.bean.XianNameBean;
import com.evvivio.nongchanghui.bean.bus.RefreshMySupplyBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.GridManager;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.UploadUtils;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.evvivio.nongchanghui.view.NonScrollGridView;
import com.evvivio.nongchanghui.view.SwitchPurchaseCount;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PostSupplyActivity extends BaseActivity implements View.OnClickListener {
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
    @InjectView(R.id.rl_supply_product_name)
    RelativeLayout rlSupplyProductName;
    @InjectView(R.id.rl_supply_standard_demand)
    RelativeLayout rlSupplyStandardDemand;
    @InjectView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @InjectView(R.id.et_purchase_count)
    EditText etPurchaseCount;
    @InjectView(R.id.ib_supply_units)
    SwitchPurchaseCount ibSupplyUnits;
    @InjectView(R.id.rl_purchase_number)
    RelativeLayout rlPurchaseNumber;
    @InjectView(R.id.et_purchas_money)
    EditText et_purchas_money;
    /**
     * Two fields are bound to one view; the code below writes the unit price label through
     * tv_supply_units.
     */
    @InjectView(R.id.tv_supply_units)
    TextView tvSupplyUnits;
    @InjectView(R.id.tv_supply_units)
    TextView tv_supply_units;
    @InjectView(R.id.iv_all_tax)
    SwitchPurchaseCount ivAllTax;
    @InjectView(R.id.rl_message_post_time)
    RelativeLayout rlMessagePostTime;
    @InjectView(R.id.rl_supply_priority_area)
    RelativeLayout rlSupplyPriorityArea;
    @InjectView(R.id.et_supply_add_explain)
    EditText etSupplyAddExplain;
    @InjectView(R.id.bt_sure_post)
    Button btSurePost;
    @InjectView(R.id.iv_supply_circle_gray7)
    ImageView ivSupplyCircleGray7;
    @InjectView(R.id.iv_supply_circle_blue7)
    ImageView ivSupplyCircleBlue7;
    @InjectView(R.id.tv_supply_circle7)
    TextView tvSupplyCircle7;
    @InjectView(R.id.iv_supply_circle_gray15)
    ImageView ivSupplyCircleGray15;
    @InjectView(R.id.iv_supply_circle_blue15)
    ImageView ivSupplyCircleBlue15;
    @InjectView(R.id.tv_supply_circle15)
    TextView tvSupplyCircle15;
    @InjectView(R.id.iv_supply_circle_gray30)
    ImageView ivSupplyCircleGray30;
    @InjectView(R.id.iv_supply_circle_blue30)
    ImageView ivSupplyCircleBlue30;
    @InjectView(R.id.tv_supply_circle30)
    TextView tvSupplyCircle30;
    @InjectView(R.id.tv_back_productname)
    TextView tv_back_productname;
    @InjectView(R.id.tv_location)
    TextView tv_location;
    @InjectView(R.id.rl_seven_day)
    RelativeLayout rl_seven_day;
    @InjectView(R.id.rl_fifteen_day)
    RelativeLayout rl_fifteen_day;
    @InjectView(R.id.rl_thirty_day)
    RelativeLayout rl_thirty_day;
    @InjectView(R.id.tv_shifou)
    TextView tv_shifou;
    @InjectView(R.id.tv_standard_demand)
    TextView tv_standard_demand;
    @InjectView(R.id.head)
    LinearLayout head;
    @InjectView(R.id.gridview)
    NonScrollGridView gridview;
    @InjectView(R.id.v_line)
    View vLine;
    /**
     * bt_add is stored here; its label switches between the list and delist actions, and click
     * compares that label to choose.
     */
    @InjectView(R.id.bt_add)
    Button btUpOrDown;//上架或下架
    @InjectView(R.id.bt_del)
    Button btDel;
    @InjectView(R.id.bt_save)
    Button btSave;

    /**
     * Validity in days, sent as the validday parameter; the 7/15/30 handlers in onClick set it,
     * and 30 is the default when nothing is clicked.
     */
    private int validday = 30;
    /**
     * Sent as is_taxes: "1" when the tax switch is on, "0" otherwise.
     */
    private String is_taxes = "0";

    /**
     * The three product levels chosen in ChooseProductActivity; the deepest non-null one supplies
     * goodsid and the title for the specification picker.
     */
    private GetAttentionResponse.DataBean dataBean;
    private GetAttentionResponse.DataBean.SonBean sonBean;
    private GetAttentionResponse.DataBean.SonBean.SonBeanOne sonBeanOne;

    /**
     * Request code for the origin picker, checked in onActivityResult.
     */
    public static final int City_NAME = 107;
    /**
     * Request code for the product picker; the specification picker uses the bare value 102.
     */
    public static final int SUPPLY_PRODUCT_NAME = 105;
    private CustomMessageDialog.Builder builder;
    /**
     * Replaced on each send by the list of uploaded image URLs returned from UploadUtils.upload.
     */
    List<String> list = new ArrayList<String>();
    /**
     * Sent as the unit parameter; it follows the unit switch, where true means "吨" and false means
     * "公斤".
     */
    private String unit = "吨";
    private GridManager gridManager;
    NonScrollGridView gridView;
    /**
     * Space-joined specification names, shown in tv_standard_demand.
     */
    private String standred_name = "";
    /**
     * Comma-joined specification ids, built with a leading comma; getRule strips that before
     * sending, and "0" marks a product with no specification.
     */
    private String standred_id = "";
    private XianNameBean xianNameBean;
    private CityNameBean cityNameBean;
    private CountryNameBean.DataBean countryDataBean;
    private String content;
    private String goodsid;
    private String aera;
    /**
     * Listing id from the intent; empty means a new post, and otherwise it drives the edit, status
     * and delete requests.
     */
    private String id;
    /**
     * Listing status from the intent; "3" switches the screen to the republish mode.
     */
    private String status;
    /**
     * Intent flag "ing"; true means the listing is live, and then the form is locked and greyed.
     */
    private boolean isIng;
    /**
     * Chosen specifications, passed back and forth to PostPurchStandardActivity as JSON; after
     * getData each entry carries only its rid.
     */
    List<GetgoodsRuleInfoBean.DataBean.SonBean> listSonBeanAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_supply);
        ButterKnife.inject(this);
        // Read before initData and getData, which both branch on these values.
        id = getIntent().getStringExtra("id");
        status = getIntent().getStringExtra("status");
        initListener();
        initData();
        // The fetch runs after initData, so the mode-specific buttons exist before the saved
        // values arrive.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            getData();
        }
    }

    private void initData() {
        isIng = getIntent().getBooleanExtra("ing", false);
        centerTittle.setText("发布供应信息");
        tvRightText.setText("电话发布");
        builder = new CustomMessageDialog.Builder(this);

        // The same view that is injected as gridview, looked up again for the image grid manager.
        gridView = (NonScrollGridView) findViewById(R.id.gridview);
        gridManager = new GridManager(this, gridView, R.drawable.add_img);
        // Caps the picked images at nine.
        gridManager.setMaxNum(9);

        // The form starts as tax-excluded, matching is_taxes = "0".
        ivAllTax.setTaxSwitchStatus(false);

        etPurchaseCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the supply quantity to at most two decimals. Example "12.345": posDot 2,
                // length 6, 6 - 2 - 1 = 3 > 2, so delete(5, 6) leaves "12.34". Editing the
                // Editable re-enters this callback, so a longer pasted tail is cut one character
                // per pass.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                // A result of -1 means no dot and 0 means a leading dot such as ".123"; both are
                // left untouched.
                if (posDot <= 0) return;
                if (temp.length() - posDot - 1 > 2) {
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        // Four modes: a new post shows only the publish button; status "3" shows republish;
        // otherwise a live listing is locked with delete and delist buttons, and a delisted one
        // gets list, save and delete.
        if (TextUtils.isEmpty(id)) {//发布
            btSurePost.setVisibility(View.VISIBLE);
            btSurePost.setText("确认发布");
        } else {//不为空
            if ("3".equals(status)) {
                btSurePost.setVisibility(View.VISIBLE);
                btSurePost.setText("重新发布");
            } else {//下架或者已上架
                btUpOrDown.setVisibility(View.VISIBLE);
                if (isIng) {//已上架

                    // Runs before any data is loaded; getData fills the locked fields afterwards,
                    // and images added there still appear even though the grid is cleared here.
                    setNotEdit();

                    btDel.setVisibility(View.VISIBLE);
                    btUpOrDown.setText("下架产品");
                } else {//下架
                    btUpOrDown.setText("上架产品");
                    btSave.setVisibility(View.VISIBLE);
                    btDel.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    /**
     * Disables every input of a live listing; the two toggles are invalidated because they draw
     * their disabled look themselves.
     */
    private void setNotEdit() {
        rlSupplyProductName.setEnabled(false);
        rlSupplyStandardDemand.setEnabled(false);
        etPurchaseCount.setEnabled(false);

        rlSupplyPriorityArea.setEnabled(false);
        gridView.setEnabled(false);
        etSupplyAddExplain.setEnabled(false);
        et_purchas_money.setEnabled(false);

        rl_seven_day.setEnabled(false);
        rl_fifteen_day.setEnabled(false);
        rl_thirty_day.setEnabled(false);
        ivAllTax.setEnabled(false);
        ivAllTax.invalidate();
        ibSupplyUnits.setEnabled(false);
        ibSupplyUnits.invalidate();

        // Empties the image grid of whatever it held.
        gridManager.clearData();
    }

    /**
     * Only the form rows and toggles route to onClick here; the four bottom buttons are routed to
     * click by the injector.
     */
    private void initListener() {
        rlServiceBack.setOnClickListener(this);
        rlSupplyProductName.setOnClickListener(this);
        rlSupplyStandardDemand.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        ivAllTax.setOnClickListener(this);
        ibSupplyUnits.setOnClickListener(this);
        rlSupplyPriorityArea.setOnClickListener(this);
        rl_seven_day.setOnClickListener(this);
        rl_fifteen_day.setOnClickListener(this);
        rl_thirty_day.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_seven_day:
                validday = 7;
                ivSupplyCircleBlue7.setVisibility(View.VISIBLE);
                tvSupplyCircle7.setTextColor(getResources().getColor(R.color.headShadow));
                if (isIng) {
                    tvSupplyCircle7.setTextColor(getResources().getColor(R.color.textColor6));
                    ivSupplyCircleBlue7.setImageResource(R.drawable.circle_g);
                }

                ivSupplyCircleBlue15.setVisibility(View.INVISIBLE);
                tvSupplyCircle15.setTextColor(getResources().getColor(R.color.textColor3));

                ivSupplyCircleBlue30.setVisibility(View.INVISIBLE);
                tvSupplyCircle30.setTextColor(getResources().getColor(R.color.textColor3));
                break;
            case R.id.rl_fifteen_day:
                validday = 15;
                ivSupplyCircleBlue7.setVisibility(View.INVISIBLE);
                tvSupplyCircle7.setTextColor(getResources().getColor(R.color.textColor3));

                ivSupplyCircleBlue15.setVisibility(View.VISIBLE);
                tvSupplyCircle15.setTextColor(getResources().getColor(R.color.headShadow));
                if (isIng) {
                    tvSupplyCircle15.setTextColor(getResources().getColor(R.color.textColor6));
                    ivSupplyCircleBlue15.setImageResource(R.drawable.circle_g);
                }
                ivSupplyCircleBlue30.setVisibility(View.INVISIBLE);
                tvSupplyCircle30.setTextColor(getResources().getColor(R.color.textColor3));
                break;
            case R.id.rl_thirty_day:
                validday = 30;
                ivSupplyCircleBlue7.setVisibility(View.INVISIBLE);
                tvSupplyCircle7.setTextColor(getResources().getColor(R.color.textColor3));

                ivSupplyCircleBlue15.setVisibility(View.INVISIBLE);
                tvSupplyCircle15.setTextColor(getResources().getColor(R.color.textColor3));

                ivSupplyCircleBlue30.setVisibility(View.VISIBLE);
                tvSupplyCircle30.setTextColor(getResources().getColor(R.color.headShadow));
                if (isIng) {
                    tvSupplyCircle30.setTextColor(getResources().getColor(R.color.textColor6));
                    ivSupplyCircleBlue30.setImageResource(R.drawable.circle_g);
                }
                break;
            // The chosen product comes back in onActivityResult under SUPPLY_PRODUCT_NAME.
            case R.id.rl_supply_product_name:
                Intent intent = new Intent(this, ChooseProductActivity.class);
                startActivityForResult(intent, SUPPLY_PRODUCT_NAME);
                break;
            case R.id.rl_supply_standard_demand:
                // Specifications depend on the product, so the picker opens only once goodsid is
                // set.
                if (!TextUtils.isEmpty(goodsid)) {
                    Intent standredRroductIntent = new Intent(this, PostPurchStandardActivity.class);
                    // Hands over the current choice so the picker can pre-select it; the picker
                    // returns a new list under the same key.
                    if (listSonBeanAll != null) {
                        String listJson = new Gson().toJson(listSonBeanAll);
                        standredRroductIntent.putExtra("listSonBeanAll", listJson);
                    }
                    standredRroductIntent.putExtra("goodsId", goodsid);
                    String title = "";//标题
                    // The title comes from the deepest level that was picked.
                    if (sonBeanOne != null) {
                        title = sonBeanOne.getGoodsname();
                    } else if (sonBean != null) {
                        title = sonBean.getGoodsname();
                    } else if (dataBean != null) {
                        title = dataBean.getGoodsname();
                    }
                    standredRroductIntent.putExtra("title", title);
                    startActivityForResult(standredRroductIntent, 102);
                } else {
                    ToastUtils.showToast(this, "请选择");
                }
                break;
            case R.id.ib_supply_units:
                // Flips the toggle first, then reads its new state to set the price label and
                // unit.
                ibSupplyUnits.changeSwitchStatus();
                if (ibSupplyUnits.getSwitchStatus()) {
                    tv_supply_units.setText("元/吨");
                    unit = "吨";
                } else {
                    tv_supply_units.setText("元/公斤");
                    unit = "公斤";
                }
                break;
            case R.id.iv_all_tax:
                // Same pattern as the unit switch: flip, then map true to "1" and false to "0".
                ivAllTax.changeTaxSwitchStatus();
                if (ivAllTax.isTaxSwitchStatus()) {
                    is_taxes = "1";
                } else {
                    is_taxes = "0";
                }
                break;
            case R.id.rl_supply_priority_area:
                Intent intentCountry = CountryAndCityNameActivity.getIntent(this, "货源地");
                startActivityForResult(intentCountry, City_NAME);
                break;
            case R.id.rl_service_back:
                showQuiteTip();
                break;
            case R.id.rl_quick_service:
                // The service number comes from preferences and may be null when none was saved.
                String mobileNum = PrefUtils.getString(this, "servicephone", null);
                ServicePhoneUtils.serviceCall(this, mobileNum);
                break;
            default:
                break;
        }
    }

    //去掉规格ID首尾的逗号
    private String getRule() {
        // Example: standred_id ",5,8" becomes "5,8"; the field itself is rewritten, so repeated
        // calls give the same result.
        if (standred_id.startsWith(",")) {
            standred_id = standred_id.substring(1, standred_id.length());
        }
        if (standred_id.endsWith(",")) {
            standred_id = standred_id.substring(0, standred_id.length() - 1);
        }
        return standred_id;
    }

    //发布供应信息
    private void sendSupplyMessage(final String id) {

        // Checks run in order and stop at the first gap: product, specification, at least one
        // image, quantity, then price. The explanatory text is optional.
        if (TextUtils.isEmpty(goodsid)) {
            ToastUtils.showToast(this, "请选择商品名称");
        } else if (TextUtils.isEmpty(standred_id)) {
            ToastUtils.showToast(this, "请选择商品规格");
        } else if (gridManager.getCount() == 0) {
            ToastUtils.showToast(this, "请添加图片");
        } else if (TextUtils.isEmpty(etPurchaseCount.getText().toString())) {
            ToastUtils.showToast(this, "供应数量不能为空");
        } else if (TextUtils.isEmpty(et_purchas_money.getText().toString())) {
            ToastUtils.showToast(this, "销售价格不能为空");
        } else {

            // The upload and the request are issued from a new thread, so the image upload runs
            // off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("token", PrefUtils.getString(PostSupplyActivity.this, "token", ""));
                    params.put("goodsid", goodsid);
                    params.put("rule", getRule());//商品规格ID，多个ID用英文逗号分开
                    params.put("count", etPurchaseCount.getText().toString());
                    params.put("unit", "" + unit);

                    params.put("address", tv_location.getText().toString());

                    params.put("is_taxes", is_taxes);
                    params.put("validday", "" + validday);
                    params.put("price", et_purchas_money.getText().toString().trim());

                    if (!TextUtils.isEmpty(etSupplyAddExplain.getText().toString().trim())) {
                        params.put("content", etSupplyAddExplain.getText().toString().trim());
                    }
                    // Uploads the grid's images and keeps the returned URLs in the list field.
                    list = UploadUtils.upload(gridManager.getRealDataArray());
                    JSONObject jsonObj = new JSONObject();
                    // URLs go into one JSON object keyed imgurl1, imgurl2 and so on; three images
                    // give {"imgurl1":…,"imgurl2":…,"imgurl3":…}.
                    for (int i = 0; i < list.size(); i++) {
                        try {
                            jsonObj.put("imgurl" + (i + 1), list.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The imgurl parameter is left out when no URL came back.
                    if (jsonObj.length() > 0) {
                        params.put("imgurl", jsonObj.toString());
                    }
                    int resultCode;
                    // A null or empty id publishes a new listing with result code 237; a non-empty
                    // id, passed by the save button, edits that listing with code 276 and adds its
                    // id.
                    String sign = "supply/publishSupply";
                    String url = "http://api.farmmarket.example/supply/publishSupply";
                    resultCode = 237;
                    if (!TextUtils.isEmpty(id)) {
                        sign = "supply/setSupplyInfo";
                        url = "http://api.farmmarket.example/supply/setSupplyInfo";
                        resultCode = 276;
                        params.put("id", id);
                    }
                    // The sign is derived from the endpoint path chosen above, so it must be
                    // computed after the new-or-edit branch.
                    params.put("sign", MD5Utils.getSign(sign));
                    HttpLoader.post(url, params, SendBuyMessageBean.class, resultCode, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                            SendBuyMessageBean sendBuyMessageBean = (SendBuyMessageBean) response;
                            if (sendBuyMessageBean != null) {
                                // Code "0" is success. A new post then opens the success screen;
                                // an edit posts a refresh event for the supply list. Either way
                                // this screen finishes.
                                if ("0".equals(sendBuyMessageBean.code)) {
                                    if (TextUtils.isEmpty(id)) {
                                        Intent intent = new Intent(PostSupplyActivity.this, SupplyPostSuccessActivity.class);
                                        startActivity(intent);
                                    } else {
                                        EventBus.getDefault().post(new RefreshMySupplyBusBean());
                                    }
                                    finish();
                                } else {
                                    ToastUtils.showToast(PostSupplyActivity.this, sendBuyMessageBean.msg);
                                }
                            }
                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            ToastUtils.showToast(PostSupplyActivity.this, error.getMessage());
                        }
                    });

                }
            }).start();
        }
    }


    //上架或下架供应信息
    private void publishOrDown(boolean b) {
        // Changes a listing's status by id; true sends "1" and false sends "0". The code here
        // calls it only with false, from the delist confirmation.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", PrefUtils.getString(this, "token", ""));
        params.put("sign", MD5Utils.getSign("supply/setSupplyStatus"));
        params.put("status", b ? "1" : "0");
        params.put("id", id);
        HttpLoader.post("http://api.farmmarket.example/supply/setSupplyStatus", params, SendBuyMessageBean.class, 276,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        SendBuyMessageBean sendBuyMessageBean = (SendBuyMessageBean) response;
                        if (sendBuyMessageBean != null) {
                            if ("0".equals(sendBuyMessageBean.code)) {
                                // Success tells the supply list to refresh through EventBus, then
                                // closes the screen.
                                EventBus.getDefault().post(new RefreshMySupplyBusBean());
                                finish();
                            } else {
                                ToastUtils.showToast(PostSupplyActivity.this, sendBuyMessageBean.msg);
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(PostSupplyActivity.this, error.getMessage());

                    }
                });
    }


    /**
     * Deletes the listing by id after the confirmation in click; on success it posts the same
     * refresh event and closes the screen.
     */
    private void deleteSupply() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", PrefUtils.getString(this, "token", ""));
        params.put("sign", MD5Utils.getSign("supply/delSupply"));
        params.put("id", id);
        HttpLoader.post("http://api.farmmarket.example/supply/delSupply", params, SendBuyMessageBean.class, 276,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        SendBuyMessageBean sendBuyMessageBean = (SendBuyMessageBean) response;
                        if (sendBuyMessageBean != null) {
                            if ("0".equals(sendBuyMessageBean.code)) {
                                EventBus.getDefault().post(new RefreshMySupplyBusBean());
                                finish();
                            } else {
                                ToastUtils.showToast(PostSupplyActivity.this, sendBuyMessageBean.msg);
                            }
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        ToastUtils.showToast(PostSupplyActivity.this, error.getMessage());

                    }
                });
    }

    /**
     * The reusable builder is given a new message and new buttons on each call. The positive
     * button leaves the screen and the negative one only closes the dialog.
     */
    private void showQuiteTip() {
        builder.setMessage("您确定要放弃免费的生意机会吗？")
                .setMessage1("您发布的供应信息可以让全国的采购商都看到，这一切都是免费的")
                .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton("继续填写", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a new post (empty id) intercepts back, and only on the first press event (repeat
        // count 0); editing screens get the default back behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && TextUtils.isEmpty(id)) {
            showQuiteTip();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    /**
     * Set when the list button starts a relist, and read by the success handler of
     * sendNewSupplyMessage to post a refresh instead of opening the success screen.
     */
    boolean isSupp = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result handling for the three pickers applies only to RESULT_OK; the "no specification"
        // reply arrives with result code 99 and is handled below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SUPPLY_PRODUCT_NAME) {
                dataBean = (GetAttentionResponse.DataBean) data.getSerializableExtra("dataBean");
                sonBean = (GetAttentionResponse.DataBean.SonBean) data.getSerializableExtra("sonBean");
                sonBeanOne = (GetAttentionResponse.DataBean.SonBean.SonBeanOne) data.getSerializableExtra("sonBeanOne");

                // goodsid takes the id of the deepest level present. A full three-level pick joins
                // all three names, two levels join two, and a top-level-only pick uses one name.
                if (dataBean != null && sonBean != null && sonBeanOne != null) {
                    tv_back_productname.setText(dataBean.getGoodsname() + " " + sonBean.getGoodsname() + " " + sonBeanOne.getGoodsname());
                    goodsid = sonBeanOne.getGoodsid();
                } else if (sonBeanOne == null && sonBean != null) {
                    tv_back_productname.setText(dataBean.getGoodsname() + " " + sonBean.getGoodsname());
                    goodsid = sonBean.getGoodsid();
                } else if (sonBean == null && dataBean != null) {
                    tv_back_productname.setText(dataBean.getGoodsname());
                    goodsid = dataBean.getGoodsid();
                }
            }

            if (requestCode == City_NAME) {
                // The origin picker returns a country and a city, and their names fill the
                // location that is sent as address.
                countryDataBean = (CountryNameBean.DataBean) data.getSerializableExtra("dataBean");
                cityNameBean = (CityNameBean) data.getSerializableExtra("cityNameBean");
                tv_location.setText(countryDataBean.name + " " + cityNameBean.name);

            }

            if (requestCode == 102) {
                // Rebuilt from scratch so a new pick replaces rather than appends. For rids 5 and
                // 8 with names A and B, this gives standred_name " A B" and standred_id ",5,8".
                standred_name = "";
                standred_id = "";
                String listJson = data.getStringExtra("listSonBeanAll");
                listSonBeanAll = new Gson().fromJson(listJson, new TypeToken<List<GetgoodsRuleInfoBean.DataBean.SonBean>>() {
                }.getType());
                for (GetgoodsRuleInfoBean.DataBean.SonBean sonBean : listSonBeanAll
                        ) {
                    standred_name = standred_name + " " + sonBean.name;
                    standred_id = standred_id + "," + sonBean.rid;
                }
                tv_standard_demand.setText(standred_name);
            }

            // Every OK result is also passed to the image grid, which can act on its own image
            // picker results.
            gridManager.onActivityResult(requestCode, resultCode, data);
        }

        // Code 99 from the specification picker stores "0" so the specification check in
        // sendSupplyMessage passes.
        if (requestCode == 102 && resultCode == 99) {
            tv_standard_demand.setText("暂无规格");
            standred_id = "0";
        }
    }

    /**
     * Loads the saved listing and copies each value into the form and the shared fields, so that
     * saving or relisting resends them.
     */
    private void getData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", PrefUtils.getString(this, "token", null));
        params.put("sign", MD5Utils.getSign("supply/getSupplyInfo"));
        params.put("id", getIntent().getStringExtra("id"));
        HttpLoader.post("http://api.farmmarket.example/supply/getSupplyInfo", params, SupplyDetailResponse.class, 275, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                SupplyDetailResponse resp = (SupplyDetailResponse) response;
                // A non-"0" code shows the server message and leaves the form empty.
                if (resp.getCode().equals("0")) {
                    SupplyDetailResponse.DataBean dataBean = resp.getData();
                    SupplyDetailResponse.DataBean.GoodsDataBean goodsDataBean = dataBean.getGoodsData();

                    tv_back_productname.setText(goodsDataBean.getGoodsname());
                    goodsid = goodsDataBean.getGoodsid();

                    // Builds placeholder specifications that carry only rid, so the picker can
                    // pre-select them; empty pieces are skipped, so "3,,7," gives two entries.
                    String[] split = goodsDataBean.getRuleIds().split(",");
                    listSonBeanAll = new ArrayList<GetgoodsRuleInfoBean.DataBean.SonBean>();

                    for (String standredId : split) {
                        if (!TextUtils.isEmpty(standredId)) {
                            GetgoodsRuleInfoBean.DataBean.SonBean sonBeanX = new GetgoodsRuleInfoBean.DataBean.SonBean();
                            sonBeanX.rid = standredId;
                            listSonBeanAll.add(sonBeanX);
                        }
                    }

                    // The rule text is rendered as HTML, and the raw id string is kept as
                    // standred_id.
                    tv_standard_demand.setText(Html.fromHtml(goodsDataBean.getRule()));
                    standred_id = goodsDataBean.getRuleIds();

                    etPurchaseCount.setText(goodsDataBean.getCount());
                    et_purchas_money.setText(goodsDataBean.getPrice());
                    // Any unit other than "吨" is treated as "公斤", and the switch is set to match.
                    if (goodsDataBean.getUnit().equals("吨")) {
                        tv_supply_units.setText("元/吨");
                        unit = "吨";
                        ibSupplyUnits.setSwitchStatus(true);
                    } else {
                        tv_supply_units.setText("元/公斤");
                        ibSupplyUnits.setSwitchStatus(false);
                        unit = "公斤";
                    }

                    // Any non-zero value counts as tax-included.
                    if (goodsDataBean.getIs_taxes() != 0) {//是否含税
                        is_taxes = "1";
                        ivAllTax.setTaxSwitchStatus(true);
                    } else {
                        is_taxes = "0";
                        ivAllTax.setTaxSwitchStatus(false);
                    }


                    // Restores the validity choice by simulating a click, so the marks and colours
                    // update with validday. Any other value leaves validday at 30 with no mark
                    // shown.
                    if (goodsDataBean.getValidday().equals("7")) {
                        rl_seven_day.performClick();
                    } else if (goodsDataBean.getValidday().equals("15")) {
                        rl_fifteen_day.performClick();
                    } else if (goodsDataBean.getValidday().equals("30")) {
                        rl_thirty_day.performClick();
                    }
                    tv_location.setText(goodsDataBean.getAddress());

                    etSupplyAddExplain.setText(goodsDataBean.getOther_content());

                    // Images arrive as a map only when the field parsed as a JSON object; any
                    // other shape adds no images.
                    if (goodsDataBean.getGoodsimg() instanceof LinkedTreeMap) {
                        LinkedTreeMap imgUrlsDatas = (LinkedTreeMap) goodsDataBean.getGoodsimg();
                        if (imgUrlsDatas != null && !imgUrlsDatas.isEmpty()) {

                            // Each value is added to the grid in the map's iteration order.
                            Iterator<String> iter = imgUrlsDatas.keySet().iterator();
                            while (iter.hasNext()) {
                                gridManager.addHead(imgUrlsDatas.get(iter.next()).toString());
                            }
                        }
                    }

                } else {
                    ToastUtils.showToast(PostSupplyActivity.this, resp.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(PostSupplyActivity.this, "服务器错误");
            }
        });
    }

    @OnClick({R.id.bt_sure_post, R.id.bt_add, R.id.bt_del, R.id.bt_save})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_sure_post://确认或重新发布
                // Status "3" republishes through the setSupply path with the existing id;
                // otherwise a new listing is published without an id.
                if ("3".equals(status)) {
                    sendNewSupplyMessage();
                } else {
                    sendSupplyMessage(null);
                }

                break;
            case R.id.bt_add:
                // The button's own label picks the action: "上架产品" relists by resubmitting the
                // form, and any other label asks before delisting.
                if (btUpOrDown.getText().toString().equals("上架产品")) {
                    sendNewSupplyMessage();
                    // Marks this send as a relist for the success handler in sendNewSupplyMessage.
                    isSupp = true;
                } else {
                    // In this dialog the positive button is labelled cancel and only dismisses;
                    // the negative button labelled confirm performs the delist.
                    builder.setMessage("你确定下架该供应信息吗？")
                            .setMessage1("下架后，采购商将不会看到您的供应信息")
                            .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            publishOrDown(false);
                        }
                    });
                    builder.create().show();
                }

                break;
            case R.id.bt_del:
                // The dialog has the same layout as the delist one: the negative "确认" button
                // performs the delete.
                builder.setMessage("你确定删除该供应信息吗？")
                        .setMessage1("")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteSupply();
                    }
                });
                builder.create().show();
                break;
            case R.id.bt_save:
                // Passing the current id makes sendSupplyMessage edit this listing instead of
                // creating one.
                sendSupplyMessage(id);
                break;
            default:
                break;
        }
    }
    /**
     * Submits the whole form to setSupply with the current id, for republish and relist. Unlike
     * sendSupplyMessage, it runs no field checks first.
     */
    private void sendNewSupplyMessage() {
        // The loading indicator is closed in both callbacks below.
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", PrefUtils.getString(PostSupplyActivity.this, "token", ""));
        params.put("goodsid", goodsid);
        // Sent even when id is empty.
        params.put("id", id);
        params.put("rule", getRule());//商品规格ID，多个ID用英文逗号分开
        params.put("count", etPurchaseCount.getText().toString());
        params.put("unit", "" + unit);

        params.put("address", tv_location.getText().toString());

        params.put("is_taxes", is_taxes);
        params.put("validday", "" + validday);
        params.put("sign", MD5Utils.getSign("http://api.farmmarket.example/supply/setSupply"));

        params.put("price", et_purchas_money.getText().toString().trim());

        if (!TextUtils.isEmpty(etSupplyAddExplain.getText().toString().trim())) {
            params.put("content", etSupplyAddExplain.getText().toString().trim());
        }

        // The image upload and the imgurlN JSON are built the same way as in sendSupplyMessage.
        list = UploadUtils.upload(gridManager.getRealDataArray());
        JSONObject jsonObj = new JSONObject();
        for (int i = 0; i < list.size(); i++) {
            try {
                jsonObj.put("imgurl" + (i + 1), list.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObj.length() > 0) {
            params.put("imgurl", jsonObj.toString());
        }
        HttpLoader.post("http://api.farmmarket.example/supply/setSupply", params, PurchseDelectResponse.class, 259, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                dismiss();
                PurchseDelectResponse purchseDelectResponse = (PurchseDelectResponse) response;
                if (purchseDelectResponse != null) {
                    if ("0".equals(purchseDelectResponse.code)) {
                        // On the republish path isSupp is still false: an analytics event is
                        // logged and the success screen opens. On the relist path a refresh event
                        // is posted instead; either way this screen finishes.
                        if (!isSupp) {
                            MobclickAgent.onEventValue(PostSupplyActivity.this,"requestsupply", new HashMap(), 1);
                            Intent intent = new Intent(PostSupplyActivity.this, SupplyPostSuccessActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            EventBus.getDefault().post(new RefreshMySupplyBusBean());
                            finish();
                        }
                    } else {
                        // Any non-"0" code shows a fixed failure message instead of the server's
                        // message.
                        ToastUtils.showToast(PostSupplyActivity.this, "发布失败");
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                dismiss();
                ToastUtils.showToast(PostSupplyActivity.this, "发布失败");

            }
        });
            }
        }).start();
    }
}
