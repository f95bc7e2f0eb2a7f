/*
 * Lets a user edit and save a factory profile. initData fills the form from a JSON factory record
 * passed in the "bean" extra, including up to nine certificate images and a grid of factory
 * photos. Clicks open a photo picker for one certificate slot, a region picker or a product
 * chooser, and their results return through onActivityResult. pickPhotoPosition links a click on
 * iv1 to iv9 with the later photo callback, and loadImage uses it to choose the ImageView and the
 * path field. commit runs on a worker thread: it uploads the images, gathers the non-empty fields
 * and posts them to the setPlantInfo endpoint.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CityNameBean;
import com.evvivio.nongchanghui.bean.ComplainResponse;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.FactoryDetailResponse;
import com.evvivio.nongchanghui.bean.GetAttentionResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.XianNameBean;
import com.evvivio.nongchanghui.bean.bus.FactoryAddSucBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.GridManager;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PhotoUtils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.PreviewDialog;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.utils.UploadUtils;
import com.evvivio.nongchanghui.view.NonScrollGridView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFactoryActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Every result
     * is also handed to GridManager and PhotoUtils, so these values should not overlap with
     * theirs.
     */
    public static final int City_NAME = 107;
    public static final int SUPPLY_PRODUCT_NAME = 105;
    /**
     * Region names taken from the bean or the region picker. commit sends all three only when
     * province is non-empty.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Factory record decoded from the "bean" extra. It is null when the extra is absent, and the
     * form then starts empty.
     */
    private FactoryDetailResponse.DataBean dataBean;
    /**
     * Certificate slot, 1 to 9, that the next loadImage call writes to. It is 0 until set, and
     * loadImage ignores any value outside 1 to 9.
     */
    private int pickPhotoPosition;
    /**
     * path1 to path9 hold the current image path or URL for slots 1 to 9. Each starts from the
     * bean and is replaced when a new photo is picked, and commit uploads every non-empty one.
     */
    private String path1; //资质信息
    private String path2; //iso认证
    private String path3; //HACCP 认证
    private String path4; //有机认证
    private String path5; //BPC 认证
    private String path6; //绿色食品认证
    private String path7; //地理标志认证
    private String path8; //良好农业规范
    private String path9; //其他
    /**
     * Login token read from preferences; it is null if none is stored, and it is sent unchanged
     * with the save request.
     */
    private String token;
    private GridManager gridManager;

    PhotoUtils photoUtils;
    @InjectView(R.id.rl_back)
    RelativeLayout rlBack;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_back_left)
    TextView tvBackLeft;
    @InjectView(R.id.center_tittle)
    TextView centerTittle;
    @InjectView(R.id.tv_right_text)
    TextView tvRightText;
    @InjectView(R.id.rl_background)
    RelativeLayout rlBackground;
    @InjectView(R.id.gridview)
    NonScrollGridView gridview;
    @InjectView(R.id.tv_factory_name)
    TextView tvFactoryName;
    @InjectView(R.id.et_product_name)
    EditText etProductName;
    @InjectView(R.id.tv_text)
    TextView tvText;
    @InjectView(R.id.tv_company_identification)
    TextView tvCompanyIdentification;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.ll_location)
    LinearLayout llLocation;
    @InjectView(R.id.et_detail_address)
    EditText etDetailAddress;
    @InjectView(R.id.tv_product_name)
    TextView tvProductName;
    @InjectView(R.id.et_main_product)
    TextView etMainProduct;
    @InjectView(R.id.tv_new_count)
    TextView tvNewCount;
    @InjectView(R.id.et_product_num)
    EditText etProductNum;
    @InjectView(R.id.rl_new_count_kuang)
    RelativeLayout rlNewCountKuang;
    @InjectView(R.id.tv_unit)
    TextView tvUnit;
    @InjectView(R.id.tv_licence)
    TextView tvLicence;
    @InjectView(R.id.iv1)
    ImageView iv1;
    @InjectView(R.id.rl_cer)
    RelativeLayout rlCer;
    @InjectView(R.id.iv2)
    ImageView iv2;
    @InjectView(R.id.iv3)
    ImageView iv3;
    @InjectView(R.id.iv4)
    ImageView iv4;
    @InjectView(R.id.iv5)
    ImageView iv5;
    @InjectView(R.id.iv6)
    ImageView iv6;
    @InjectView(R.id.iv7)
    ImageView iv7;
    @InjectView(R.id.iv8)
    ImageView iv8;
    @InjectView(R.id.iv9)
    ImageView iv9;
    @InjectView(R.id.tv_factory_info)
    TextView tvFactoryInfo;
    @InjectView(R.id.et_factory_add_explain)
    EditText etFactoryAddExplain;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_factory);
        // inject must follow setContentView so the ids exist, and initData depends on the bound
        // views.
        ButterKnife.inject(this);
        initData();
    }

    private void initData() {
        centerTittle.setText("我的工厂信息管理");
        tvRightText.setText("保存");
        token = PrefUtils.getString(this, "token", null);

        gridManager = new GridManager(this, gridview, R.drawable.add_img);
        photoUtils = new PhotoUtils(this);


        // This fires after photoUtils handles a picker result in onActivityResult. loadImage reads
        // pickPhotoPosition, which pickPhoto set, to know which slot gets the url.
        photoUtils.setOnPhotoCallback(new PhotoUtils.onPhotoCallback() {
            @Override
            public void callback(String url, Bitmap bitmap) {
                loadImage(url);
            }
        });


        // Caps the factory photo grid at nine images.
        gridManager.setMaxNum(9);
        // Gson returns null for a null string, so without a "bean" extra the whole block below is
        // skipped.
        dataBean = new Gson().fromJson(getIntent().getStringExtra("bean"), FactoryDetailResponse.DataBean.class);


        if (dataBean != null) {
            etProductName.setText(dataBean.getPname());

            //设置登记信息
            String address = dataBean.getProvince() + " " + dataBean.getCity() + " " + dataBean.getCounty();

            // String concatenation turns a null part into the text "null", e.g. "Hebei null null",
            // and this check swaps such a result for the placeholder.
            if (address.contains("null")) address = "请选择";

            tvLocation.setText(address);

            etDetailAddress.setText(dataBean.getDetailAddress());
            etProductNum.setText(dataBean.getCount());


            // A company_accred value of "1" hides the certificate row rlCer.
            if (dataBean.getCompany_accred().equals("1")) {
                //已认证
                rlCer.setVisibility(View.GONE);
            }

            path1 = dataBean.getQs_imgurl();
            path2 = dataBean.getIso_imgurl();
            path3 = dataBean.getHaccp_imgurl();
            path4 = dataBean.getOu_imgurl();
            path5 = dataBean.getBpc_imgurl();
            path6 = dataBean.getXy_imgurl();
            path7 = dataBean.getGx_imgurl();
            path8 = dataBean.getLt_imgurl();
            path9 = dataBean.getOther_imgurl();
            // For each stored URL the slot is set first, because loadImage picks the ImageView and
            // the path field from pickPhotoPosition. After this run the position stays at the last
            // non-empty slot, which pickPhoto overwrites before any new pick.
            if (!TextUtils.isEmpty(path1)) {
                pickPhotoPosition = 1;
                loadImage(path1);
            }//设置资质
            if (!TextUtils.isEmpty(path2)) {
                pickPhotoPosition = 2;
                loadImage(path2);
            }
            if (!TextUtils.isEmpty(path3)) {
                pickPhotoPosition = 3;
                loadImage(path3);
            }
            if (!TextUtils.isEmpty(path4)) {
                pickPhotoPosition = 4;
                loadImage(path4);
            }
            if (!TextUtils.isEmpty(path5)) {
                pickPhotoPosition = 5;
                loadImage(path5);
            }
            if (!TextUtils.isEmpty(path6)) {
                pickPhotoPosition = 6;
                loadImage(path6);
            }
            if (!TextUtils.isEmpty(path7)) {
                pickPhotoPosition = 7;
                loadImage(path7);
            }
            if (!TextUtils.isEmpty(path8)) {
                pickPhotoPosition = 8;
                loadImage(path8);
            }
            if (!TextUtils.isEmpty(path9)) {
                pickPhotoPosition = 9;
                loadImage(path9);
            }

            province = dataBean.getProvince();
            city = dataBean.getCity();
            district = dataBean.getCounty();

            //设置简介
            if (!TextUtils.isEmpty(dataBean.getContent())) {
                etFactoryAddExplain.setText(dataBean.getContent());

            }
            //设置地址
            if (!TextUtils.isEmpty(province)) {
                // This replaces the text set above whenever province is non-empty. The placeholder
                // from the "null" check therefore remains only when province is empty.
                tvLocation.setText(province + " " + city + " " + district);
            }
            //设置主营产品
            if (!TextUtils.isEmpty(dataBean.getGoodsid()) && !TextUtils.isEmpty(dataBean.getGoodsname())) {

                etMainProduct.setText(dataBean.getGoodsname());
                // The tag holds the goods id string. Later picks append ",id" to it, and commit
                // sends the whole tag as goodsid.
                etMainProduct.setTag(dataBean.getGoodsid()); //设置tag
            }
            //设置工厂图片
            if (dataBean.getImgurl() != null && !TextUtils.isEmpty(dataBean.getImgurl().toString())) {

                // imgurl is an Object because Gson decodes a JSON object into a LinkedTreeMap, and
                // the cast relies on that shape. LinkedTreeMap keeps insertion order, so photos
                // enter the grid in the order their keys appear in the JSON.
                Object imgurl = dataBean.getImgurl();

                if (imgurl != null && !TextUtils.isEmpty(imgurl.toString())) {
                    LinkedTreeMap<String, String> imgMaps = (LinkedTreeMap<String, String>) imgurl;

                    if (!imgMaps.isEmpty()) {
                        Set<String> keys = imgMaps.keySet();
                        for (Iterator it = keys.iterator(); it.hasNext(); ) {
                            String key = (String) it.next();
                            gridManager.addHead(imgMaps.get(key));
                        }
                    }
                }
            }


        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result goes to gridManager and photoUtils before the RESULT_OK check, so they also
        // see cancelled results. Only the two local request codes are handled after the check.
        gridManager.onActivityResult(requestCode, resultCode, data);
        photoUtils.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == City_NAME) {

            // The region picker returns three Serializable extras for province, city and county.
            // Each is cast, and its name is kept for display and for commit.
            CountryNameBean.DataBean bean = (CountryNameBean.DataBean) data.getSerializableExtra("dataBean");
            Serializable c = data.getSerializableExtra("cityNameBean");
            CityNameBean cityBean = (CityNameBean) c;
            Serializable x = data.getSerializableExtra("xianNameBean");
            XianNameBean xianNameBean = (XianNameBean) x;

            province = bean.name;
            city = cityBean.name;
            district = xianNameBean.name;

            tvLocation.setText(province + " " + city + " " + district);
        }

        if (requestCode == SUPPLY_PRODUCT_NAME) {

            // The product chooser returns up to three levels. The deepest non-null level decides
            // which goods id is added to the tag.
            GetAttentionResponse.DataBean bean = (GetAttentionResponse.DataBean) data.getSerializableExtra("dataBean");
            GetAttentionResponse.DataBean.SonBean sonBean = (GetAttentionResponse.DataBean.SonBean) data.getSerializableExtra("sonBean");
            GetAttentionResponse.DataBean.SonBean.SonBeanOne sonBeanOne = (GetAttentionResponse.DataBean.SonBean.SonBeanOne) data.getSerializableExtra("sonBeanOne");

            // With all three levels present, all three names are appended to the text but only the
            // third level's id goes into the tag. E.g. tag "12" and sonBeanOne id "45" give
            // "12,45"; with no tag yet, the tag becomes "45".
            if (bean != null && sonBean != null && sonBeanOne != null) {
                // 输出
                etMainProduct.setText(etMainProduct.getText() + " " + bean.getGoodsname() + " " + sonBean.getGoodsname() + " " + sonBeanOne.getGoodsname());
                Object s = etMainProduct.getTag();
                if (s != null) {
                    etMainProduct.setTag((String) s + "," + sonBeanOne.getGoodsid()); //设置tag
                } else {
                    etMainProduct.setTag(sonBeanOne.getGoodsid()); //设置tag
                }

            } else if (sonBeanOne == null && sonBean != null) {
                // Second level present without a third: the first two names are appended and the
                // second level's id is added to the tag.
                etMainProduct.setText(etMainProduct.getText() + " " + bean.getGoodsname() + " " + sonBean.getGoodsname());

                Object s = etMainProduct.getTag();
                if (s != null) {
                    etMainProduct.setTag((String) s + "," + sonBean.getGoodsid()); //设置tag
                } else {
                    etMainProduct.setTag(sonBean.getGoodsid()); //设置tag
                }

            } else if (sonBean == null && bean != null) {
                // Only the first level present: its name is appended and its id is added to the
                // tag.
                etMainProduct.setText(etMainProduct.getText() + " " + bean.getGoodsname());


                Object s = etMainProduct.getTag();
                if (s != null) {
                    etMainProduct.setTag((String) s + "," + bean.getGoodsid()); //设置tag
                } else {
                    etMainProduct.setTag(bean.getGoodsid()); //设置tag
                }


            }
        }

    }


    /**
     * Shows url in the current slot's ImageView via Glide and records it in that slot's path
     * field, so commit later uploads the newly picked image.
     */
    private void loadImage(String url) {
        switch (pickPhotoPosition) {
            case 1:
                Glide.with(this).load(url).into(iv1);
                path1 = url;
                break;
            case 2:
                Glide.with(this).load(url).into(iv2);
                path2 = url;
                break;
            case 3:
                Glide.with(this).load(url).into(iv3);
                path3 = url;
                break;
            case 4:
                Glide.with(this).load(url).into(iv4);
                path4 = url;
                break;
            case 5:
                Glide.with(this).load(url).into(iv5);
                path5 = url;
                break;
            case 6:
                Glide.with(this).load(url).into(iv6);
                path6 = url;
                break;
            case 7:
                Glide.with(this).load(url).into(iv7);
                path7 = url;
                break;
            case 8:
                Glide.with(this).load(url).into(iv8);
                path8 = url;
                break;
            case 9:
                Glide.with(this).load(url).into(iv9);
                path9 = url;

        }
    }

    @OnClick({R.id.rl_back, R.id.iv1, R.id.iv2, R.id.iv3, R.id.tv_right_text, R.id.tv_company_identification, R.id.ll_location, R.id.rl_product, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9, R.id.center_tittle})
    public void onClick(View view) {
        // One handler for all bound clicks, dispatched on the view id. center_tittle is bound but
        // has no case, so its clicks fall through.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv1:
                pickPhoto(1);
                break;
            case R.id.iv2:
                pickPhoto(2);
                break;
            case R.id.iv3:
                pickPhoto(3);
                break;
            case R.id.iv4:
                pickPhoto(4);
                break;
            case R.id.iv5:
                pickPhoto(5);
                break;
            case R.id.iv6:
                pickPhoto(6);
                break;
            case R.id.iv7:
                pickPhoto(7);
                break;
            case R.id.iv8:
                pickPhoto(8);
                break;
            case R.id.iv9:
                pickPhoto(9);
                break;

            case R.id.tv_right_text:

                commit();
                break;
            case R.id.tv_company_identification:

                //个人认证否
                String user_accred = PrefUtils.getString(this, "user_accred", "0");
                // Company certification opens only if the stored user_accred is not "0". A missing
                // value defaults to "0", which shows the prompt instead.
                if (user_accred.equals("0")) {
                    Toast.makeText(this, "请先进行实名认证", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent1 = new Intent(this, CompanyCertificationActivity.class);//企业认证
                    startActivity(intent1);
                }
                break;
            case R.id.ll_location:  //选地址
                // Writes the isPersonal preference as true before opening the region picker. The
                // chosen region comes back under City_NAME.
                PrefUtils.setBoolean(this, "isPersonal", true);
                Intent intent = CountryAndCityNameActivity.getIntent(this);
                startActivityForResult(intent, City_NAME);
                break;
            case R.id.rl_product:  //选择产品
                Intent intent1 = new Intent(this, ChooseProductActivity.class);
                startActivityForResult(intent1, SUPPLY_PRODUCT_NAME);
                break;
        }

    }


    private void pickPhoto(int i) {
        // The slot is recorded before getPhoto because the chosen image arrives later through the
        // PhotoUtils callback, which carries no slot of its own.
        pickPhotoPosition = i;
        photoUtils.getPhoto();
    }

    /**
     * The request is built on a new thread because UploadUtils.upload and uploadSingle return the
     * uploaded results directly, so the parameters are complete only once those calls finish.
     */
    private void commit() {

        //上传图片后提交工厂信息（在子线程中执行）
        new Thread(new Runnable() {

            @Override
            public void run() {

                showLoading();


                Map<String, Object> params = new HashMap<>();
                params.put("token", token);
                params.put("pid", getIntent().getStringExtra("pid"));

                // sign is derived by MD5Utils from the endpoint path and travels with the token
                // and the pid extra.
                params.put("sign", MD5Utils.getSign("plant/setPlantInfo"));
                // Grid photos are uploaded together, and their URLs are numbered from 1 into a
                // JSON object sent as one string under imgurl. E.g. two photos give
                // {"imgurl1":url1,"imgurl2":url2}. With an empty grid the key is left out.
                if (gridManager.getCount() > 0) {
                    String[] imageArray = PreviewDialog.parseToArray(gridManager.getDatas());
                    List<String> urlList = UploadUtils.upload(imageArray);
                    JSONObject jsonObject = new JSONObject();
                    for (int j = 0; j < urlList.size(); j++) {
                        try {
                            jsonObject.put("imgurl" + (j + 1), urlList.get(j));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    params.put("imgurl", jsonObject.toString());
                }

                // Each field below is added only when it is non-empty, so blank inputs are left
                // out of the request rather than sent as empty strings.
                if (!etProductName.getText().toString().trim().isEmpty()) {
                    params.put("pname", etProductName.getText().toString().trim());
                }//制造商
                if (!TextUtils.isEmpty(province)) {
                    params.put("province", province);
                    params.put("city", city);
                    params.put("county", district);
                }
                if (!TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
                    params.put("address", etDetailAddress.getText().toString().trim());
                }//详细地址
                //主营产品
                if (etMainProduct.getTag() != null) {
                    params.put("goodsid", etMainProduct.getTag().toString());
                }
                // count is tested without trimming, so a value made only of spaces is still sent.
                if (!etProductNum.getText().toString().isEmpty()) {
                    params.put("count", etProductNum.getText().toString());
                }

                //资质  qs   设置资质的一个参数
                if (!TextUtils.isEmpty(path1)) {
                    params.put("qs_imgurl", UploadUtils.uploadSingle(path1));
                }
                //iso
                if (!TextUtils.isEmpty(path2)) {
                    params.put("iso_imgurl", UploadUtils.uploadSingle(path2));
                }

                //HACCP
                if (!TextUtils.isEmpty(path3)) {
                    params.put("haccp_imgurl", UploadUtils.uploadSingle(path3));
                }

                //OU认证
                if (!TextUtils.isEmpty(path4)) {
                    params.put("ou_imgurl", UploadUtils.uploadSingle(path4));
                }

                //BPC认证
                if (!TextUtils.isEmpty(path5)) {
                    params.put("brc_imgurl", UploadUtils.uploadSingle(path5));
                }

                //绿色食品认证
                if (!TextUtils.isEmpty(path6)) {
                    params.put("xr_imgurl", UploadUtils.uploadSingle(path6));
                }
                //地理标识认证
                if (!TextUtils.isEmpty(path7)) {
                    params.put("gx_imgurl", UploadUtils.uploadSingle(path7));
                }
                if (!TextUtils.isEmpty(path8)) {
                    params.put("lt_imgurl", UploadUtils.uploadSingle(path8));
                }
                if (!TextUtils.isEmpty(path9)) {
                    params.put("qt_imgurl", UploadUtils.uploadSingle(path9));
                }

                //工厂简介
                if (!TextUtils.isEmpty(etFactoryAddExplain.getText().toString().trim())) {
                    params.put("content", etFactoryAddExplain.getText().toString().trim());
                }

                // The response is parsed as ComplainResponse. Both callbacks dismiss the loading
                // indicator before doing anything else.
                HttpLoader.post("https://api.farmhub.example/plant/setPlantInfo", params, ComplainResponse.class, 270, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        dismiss();
                        ComplainResponse result = (ComplainResponse) response;
                        // Code "0" means saved: a FactoryAddSucBusBean is posted to EventBus
                        // subscribers and the screen closes. Any other code shows the server's
                        // message and keeps the form open.
                        if (result.getCode().equals("0")) {
                            EventBus.getDefault().post(new FactoryAddSucBusBean());
                            ToastUtils.showToast(MyFactoryActivity.this, "保存工厂信息成功");
                            finish();
                        } else {
                            ToastUtils.showToast(MyFactoryActivity.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // A failed request shows a fixed server-error toast and leaves the form as
                        // it was.
                        dismiss();
                        ToastUtils.showToast(MyFactoryActivity.this, "服务器错误");
                    }
                });


            }
        }).start();

    }

}
