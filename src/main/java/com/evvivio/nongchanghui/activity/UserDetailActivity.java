/*
 * Shows another user's profile: avatar, name, area, registration time, accreditation badges,
 * factory, supplied goods and wanted goods. onCreate inflates the layout and binds the views.
 * initData then reads the token and the viewed user's id from preferences and posts one signed
 * request, and the success callback fills the views and keeps the four data sections in fields.
 * onClick reads those fields, so the chat and factory buttons do nothing until the response has
 * arrived, while the back, supply and identification buttons work at once. The identification
 * button is hidden only when the locally stored user has both accreditations.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.UserDetailResponse;
import com.evvivio.nongchanghui.bean.UserInfoResponse;
import com.evvivio.nongchanghui.huanxin.db.UserDao;
import com.evvivio.nongchanghui.huanxin.ui.ChatActivity;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.HashMap;
import java.util.Map;

/**
 * 普通用户详情
 */
public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Each field below is filled by ButterKnife.inject in onCreate and stays null before that
     * call.
     */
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
    @InjectView(R.id.cv_user_avatar)
    CircleImageView cvUserAvatar;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_location)
    TextView tvUserLocation;
    @InjectView(R.id.tv_register_time)
    TextView tvRegisterTime;
    @InjectView(R.id.iv_realname_icon)
    ImageView ivRealnameIcon;
    @InjectView(R.id.iv_company_icon)
    ImageView ivCompanyIcon;
    @InjectView(R.id.tv_factory_more)
    TextView tvFactoryMore;
    @InjectView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @InjectView(R.id.tv_factory_product)
    TextView tvFactoryProduct;
    @InjectView(R.id.tv_product)
    TextView tvProduct;
    @InjectView(R.id.tv_supply_more)
    TextView tvSupplyMore;
    @InjectView(R.id.tv_supply_product)
    TextView tvSupplyProduct;
    @InjectView(R.id.tv_purchase)
    TextView tvPurchase;
    @InjectView(R.id.tv_purchase_product)
    TextView tvPurchaseProduct;
    @InjectView(R.id.tv_identification)
    TextView tvIdentification;


    //公用
    private String token;
    /**
     * Id of the user being viewed, read from the "otherid" preference; 0 when the preference is
     * unset. It goes to the request and to the factory and supply screens.
     */
    private int userId;
    //用户数据模块
    private UserDetailResponse.DataBean.UserDataBean userDataBean;
    //工厂模块
    private UserDetailResponse.DataBean.PlantDataBean plantDataBean;
    //供货模块
    private UserDetailResponse.DataBean.SupplyDataBean supplyDataBean;
    //求购模块
    private UserDetailResponse.DataBean.PurchaseDataBean purchaseDataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_detail);
        // Binding must follow setContentView, because the views are found in the inflated layout,
        // and must precede initData, which writes to them.
        ButterKnife.inject(this);

        initData();
        initListener();
    }

    private void initData() {
        centerTittle.setVisibility(View.INVISIBLE);
        tvRightText.setText("聊一聊");
        // The token and userId must be read before getSupplyUserInfo, because the request params
        // are built from these fields at call time.
        token = PrefUtils.getString(this, "token", null);
        userId = PrefUtils.getInt(this, "otherid", 0);
        getSupplyUserInfo();
        try {
            Gson gson = new Gson();
            // The stored "userbean" JSON describes the local user, not the viewed one. With no
            // stored value the default "" gives Gson no object, and the null result or any parse
            // failure lands in the catch, which leaves the identification button visible.
            UserInfoResponse.DataBean userbean = gson.fromJson(PrefUtils.getString(this, "userbean",""),UserInfoResponse.DataBean.class);
            // Hides the button only when both company and user accreditation equal "1"; any other
            // pair, for example "1" and "0", keeps it shown.
            if (userbean.getCompany_accred().equals("1")&&userbean.getUser_accred().equals("1")){
                tvIdentification.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void initListener() {
        rlBack.setOnClickListener(this);
        tvRightText.setOnClickListener(this);
        cvUserAvatar.setOnClickListener(this);
        tvIdentification.setOnClickListener(this);
        tvFactoryMore.setOnClickListener(this);
        tvSupplyMore.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent ;
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_right_text://发起聊天
                if (userDataBean!=null){
                    // The own uid from the "uid" preference (0 if unset) is turned into a String
                    // and compared with the profile's uid. Equal means the profile is the user's
                    // own, so a toast replaces the chat.
                    if (!(PrefUtils.getInt(this, "uid", 0)+"").equals(userDataBean.getUid())){
                        intent = new Intent(this, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        EaseUser easeUser = new EaseUser("" + userDataBean.getUid());
                        easeUser.setAvatar(userDataBean.getImgurl());
                        easeUser.setNick(userDataBean.getNickname());
                        // The contact's nickname and avatar are saved through UserDao before
                        // ChatActivity starts; the bundle passes only the uid and nickname.
                        new UserDao(getApplicationContext()).saveContact(easeUser);
                        bundle.putString("userId", "" + userDataBean.getUid());
                        bundle.putString("nickName", userDataBean.getNickname());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        ToastUtils.showToast(this,"不能和自己聊天");
                    }

                }

                break;
            case R.id.tv_factory_more://工厂->更多
                // plantDataBean is set only by a successful response, so a tap before then, or
                // after a failed request, does nothing.
                if (plantDataBean != null) {
                    intent = new Intent(this, FactoryDetailActivity.class);
                    intent.putExtra("pid", plantDataBean.getPid() + "");
                    intent.putExtra("otherId", userId + "");
                    startActivity(intent);
                }
                break;
            // No data check here: this opens even before the response arrives. The factory name is
            // whatever tvFactoryName shows, which is the layout's own text when the response had
            // no pname.
            case R.id.tv_supply_more://供货->更多
                intent = new Intent(this, MoreSupplyActivity.class);
                intent.putExtra("uid", userId + "");
                intent.putExtra("tvFactoryName", tvFactoryName.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_identification:
                startActivity(new Intent(this,IdentificationActivity.class));
                break;
        }
    }

    /**
     * 获取卖家/求购用户详情接口
     */
    private void getSupplyUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("token",token);
        params.put("uid",userId+"");
        // The signature is built from the API path alone, so it must match the path in the URL
        // below.
        params.put("sign", MD5Utils.getSign("supply/getSupplyUserInfo"));
        // The response is parsed into UserDetailResponse, and 208 is the request code handed back
        // to both callbacks.
        HttpLoader.post("http://api.farmapp.example/supply/getSupplyUserInfo", params, UserDetailResponse.class, 208, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode,NCHResponse result) {
                UserDetailResponse userDetailResponse = (UserDetailResponse) result;
                // Only code "0" fills the page; any other code shows the server's msg, and the
                // data fields stay null.
                if ("0".equals(userDetailResponse.getCode())){
                    userDataBean = userDetailResponse.getData().getUserData();
                    //头像
                    Glide.with(UserDetailActivity.this)
                            .load(userDataBean.getImgurl())
                            .crossFade()
                            .error(R.drawable.my_defult_avatar)
                            .into(cvUserAvatar);
                    //姓名
                    tvUserName.setText(userDataBean.getNickname());
                    //地址
                    tvUserLocation.setText(userDataBean.getArea());
                    //注册时间
                    tvRegisterTime.setText(userDataBean.getRegister_time());
                    //用户实名认证
                    if ("1".equals(userDataBean.getUser_accred())){
                        ivRealnameIcon.setVisibility(View.VISIBLE);
                    }
                    //企业认证
                    if ("1".equals(userDataBean.getCompany_accred())){
                        ivCompanyIcon.setVisibility(View.VISIBLE);
                    }
                    //工厂
                    plantDataBean = userDetailResponse.getData().getPlantData();
                    //工厂名
                    if (!TextUtils.isEmpty(plantDataBean.getPname())) {
                        tvFactoryName.setText(plantDataBean.getPname());
                    }
                    //产品
                    if (!(plantDataBean.getGoodsid() == null || plantDataBean.getGoodsid().trim().equals(""))) {
                        tvProduct.setText(plantDataBean.getGoodsid());
                    }
                    // The product check above trims, but this one does not. A goodsid of "  "
                    // leaves tvProduct unchanged, yet More stays visible.
                    if (TextUtils.isEmpty(plantDataBean.getPname()) && (TextUtils.isEmpty(plantDataBean.getGoodsid()))){
                        tvFactoryMore.setVisibility(View.GONE);
                    }

                    //供货
                    supplyDataBean = userDetailResponse.getData().getSupplyData();
                    // Joins the goods types in the order type3, type2, type1. For example, "A",
                    // "B", "C" gives "A B C", and only type3 = "A" gives "A ".
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(supplyDataBean.getGoodstype3())) {
                        stringBuilder.append(supplyDataBean.getGoodstype3()).append(" ");
                    }
                    if (!TextUtils.isEmpty(supplyDataBean.getGoodstype2())) {
                        stringBuilder.append(supplyDataBean.getGoodstype2()).append(" ");
                    }
                    if (!TextUtils.isEmpty(supplyDataBean.getGoodstype1())) {
                        stringBuilder.append(supplyDataBean.getGoodstype1());
                    }
                    // Trimming ignores the trailing space. If no type was present, the text stays
                    // and More is hidden instead.
                    if (!TextUtils.isEmpty(stringBuilder.toString().trim())) {
                        tvSupplyProduct.setText(stringBuilder.toString());
                    }else{
                        tvSupplyMore.setVisibility(View.GONE);
                    }

                    //求购
                    purchaseDataBean = userDetailResponse.getData().getPurchaseData();
                    // Each wanted good is followed by a space, so ["x", "y"] gives "x y ". A null
                    // or empty list leaves the builder empty.
                    StringBuilder purchaseBuilder = new StringBuilder();
                        if (purchaseDataBean.getPurchase_goods() != null&&!purchaseDataBean.getPurchase_goods().isEmpty()) {
                        for( String string : purchaseDataBean.getPurchase_goods()){
                            purchaseBuilder.append(string).append(" ");
                        }
                    }
                    // Unlike the supply section, an empty purchase list hides nothing; it only
                    // leaves the layout's text in place.
                    if(!TextUtils.isEmpty(purchaseBuilder.toString().trim())){
                        tvPurchaseProduct.setText(purchaseBuilder.toString());
                    }
                }else{
                    ToastUtils.showToast(UserDetailActivity.this,userDetailResponse.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode,VolleyError volleyError) {
                // Network or server failures show a fixed message, and all data fields keep their
                // previous values.
                ToastUtils.showToast(UserDetailActivity.this,"服务器错误");
            }
        });
    }
}
