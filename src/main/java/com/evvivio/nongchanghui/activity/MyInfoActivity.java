/*
 * Shows the user's profile and lets them edit it, then posts the changes to the server. onCreate
 * parses the user record from the JSON "bean" extra into userDataBean. initData fills the widgets
 * from that record, and the handlers later read and update it. The avatar view's tag records where
 * the current picture comes from: the server URL at start, or a local compressed file path once
 * PhotoUtils delivers a new photo. A chosen area arrives as a CountrySelectBusBean event. Saving
 * first uploads a local avatar on a worker thread, then posts token, nickname, avatar URL, area
 * and sign.
 */
package com.evvivio.nongchanghui.activity;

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

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.UserInfoResponse;
import com.evvivio.nongchanghui.bean.bus.CountrySelectBusBean;
import com.evvivio.nongchanghui.bean.bus.FinishCerBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PhotoUtils;
import com.evvivio.nongchanghui.utils.PhotoloadUtils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***********************************************************************
 * Module:  com.evvivio.nongchanghui.activity.MyInfoActivity
 * Description:  个人信息界面
 ***********************************************************************/

public class MyInfoActivity extends BaseActivity implements View.OnClickListener
{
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
    @InjectView(R.id.rl_avator)
    RelativeLayout rlAvator;
    @InjectView(R.id.v_line1)
    View vLine1;
    @InjectView(R.id.et_my_name)
    EditText etMyName;
    @InjectView(R.id.rl_my_factory)
    RelativeLayout rlMyFactory;
    @InjectView(R.id.line2)
    View line2;
    @InjectView(R.id.tv_real_tip)
    TextView tvRealTip;
    @InjectView(R.id.tv_real_name)
    TextView tvRealName;
    @InjectView(R.id.ll_real_name)
    LinearLayout llRealName;
    @InjectView(R.id.tv_sex)
    TextView tvSex;
    @InjectView(R.id.rl_sex)
    RelativeLayout rlSex;
    @InjectView(R.id.line3)
    View line3;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.rl_location)
    RelativeLayout rlLocation;
    @InjectView(R.id.iv_person_avatar)
    CircleImageView ivPersonAvatar;
    @InjectView(R.id.relativelayout)
    RelativeLayout relativelayout;
    @InjectView(R.id.item_popupwindows_camera)
    RelativeLayout itemPopupwindowsCamera;
    @InjectView(R.id.item_popupwindows_Photo)
    RelativeLayout itemPopupwindowsPhoto;
    @InjectView(R.id.item_popupwindows_cancel)
    RelativeLayout itemPopupwindowsCancel;
    @InjectView(R.id.avatar_popwindow)
    RelativeLayout avatarPopwindow;
    @InjectView(R.id.iv_name_right)
    ImageView iv_name_right;

    /**
     * Parsed from the launching intent and kept for the screen's lifetime. initData reads it, the
     * area event overwrites its area, and save sends that area.
     */
    private UserInfoResponse.DataBean userDataBean;

    /**
     * Login token from shared preferences under key "token", or null when absent. Read once in
     * initData and sent with the save request.
     */
    private String token;
    /**
     * Trimmed nickname captured on the UI thread when save is tapped. The worker thread reads this
     * fixed value instead of the EditText.
     */
    private String nickName;

    PhotoUtils photoUtils;//调用系统相册或相机方法类

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks up every annotated view in
        // it.
        setContentView(R.layout.activity_my_info);
        ButterKnife.inject(this);
        photoUtils = new PhotoUtils(this);
        // The caller must supply "bean" as JSON of UserInfoResponse.DataBean. It has to be parsed
        // before initData, which dereferences it at once.
        userDataBean = new Gson().fromJson(getIntent().getStringExtra("bean"),UserInfoResponse.DataBean.class);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    /***
     * 初始化当前界面数据
     */
    private void initData()
    {
        centerTittle.setText("我的信息");
        tvRightText.setText("保存");
        // The token is read here only; the save request reuses this value.
        token = PrefUtils.getString(this, "token", null);
        //图片加载
        Glide.with(this).load(userDataBean.getImgurl()).error(R.drawable.my_defult_avatar).into(ivPersonAvatar);
        // Save treats a tag that starts with http as an avatar already on the server, so the
        // original URL is sent back unchanged.
        ivPersonAvatar.setTag(userDataBean.getImgurl());

        etMyName.setText(userDataBean.getNickname());
        // Only the string "1" shows 男. Any other value, such as "0" or "2", shows 女.
        if (userDataBean.getSex().equals("1")) {
            tvSex.setText("男");
        } else {
            tvSex.setText("女");
        }
        tvLocation.setText(userDataBean.getArea());

        // When user_accred is "1", the name is locked and the EditText can no longer take focus.
        // The real-name controls are hidden too: llRealName is removed from the layout (GONE),
        // while the others keep their space (INVISIBLE).
        if(userDataBean.getUser_accred().equals("1")){//已经实名认证
            etMyName.setFocusable(false);
            etMyName.setClickable(false);
            iv_name_right.setVisibility(View.INVISIBLE);
            tvRealTip.setVisibility(View.INVISIBLE);
            tvRealName.setVisibility(View.INVISIBLE);
            llRealName.setVisibility(View.GONE);
        }

    }

    //实名弹窗取消的回调方法
    @Subscribe
    public void onEvent(FinishCerBusBean bean)
    {
        // Hides only the tip and the link. llRealName keeps its visibility, unlike the verified
        // case in initData.
        tvRealTip.setVisibility(View.INVISIBLE);
        tvRealName.setVisibility(View.INVISIBLE);
    }

    /**
     * 为各控件注册监听事件
     */
    private void initListener()
    {
        //返回
        rlBack.setOnClickListener(this);
        //保存
        tvRightText.setOnClickListener(this);
        //点击更换头像
        ivPersonAvatar.setOnClickListener(this);
        //实名认证
        tvRealName.setOnClickListener(this);
        //点击选择相片
        relativelayout.setOnClickListener(this);
        //点击选择发货地址
        rlLocation.setOnClickListener(this);
        //点击拍相片上传
        itemPopupwindowsCamera.setOnClickListener(this);
        //点击从相册选取相片上传
        itemPopupwindowsPhoto.setOnClickListener(this);
        //点击取消弹窗选择
        itemPopupwindowsCancel.setOnClickListener(this);
    }


    /**
     * 为各控件添加点击事件
     *
     * @param v 传入点击的View
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            //点击返回
            case R.id.rl_back:
                finish();
                break;
            //点击更换头像
            case R.id.iv_person_avatar:
                //调用系统提供的选择相机或相册方法
                photoUtils.getPhoto(true);
                photoUtils.setOnPhotoCallback(new PhotoUtils.onPhotoCallback() {

                    @Override
                    public void callback(String path, Bitmap bitmap) {//拿到压缩过的图片路径和bitmap
                        ivPersonAvatar.setImageBitmap(bitmap);
                        // A local path in the tag makes save upload this picture rather than
                        // resend the old URL.
                        ivPersonAvatar.setTag(path);
                    }
                });
                break;
            //点击进入实名认证
            case R.id.tv_real_name:
                // Starts certification without asking for a result. The cancel outcome comes back
                // as a FinishCerBusBean event instead.
                startActivity(new Intent(MyInfoActivity.this, RealNameCertificationActivity.class));
                break;
            //点击选择发货地址
            case R.id.rl_location:
                Intent intent = new Intent(MyInfoActivity.this, CountrySelectActivity.class);
                intent.putExtra("more_mode",true);//需要根据国家、城市、县3级查省
                // The chosen area comes back as a CountrySelectBusBean event handled below, not
                // through onActivityResult.
                startActivity(intent);

                break;
            case R.id.tv_right_text://保存
                nickName = etMyName.getText().toString().trim();
                // After trimming, a name shorter than two characters stops here with a toast,
                // before any request is sent. For example, " A " becomes "A" and is rejected.
                if(nickName.length()<2){
                    Toast.makeText(MyInfoActivity.this, "姓名长度必须在2-10位", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Runs on a new thread because PhotoloadUtils.uploadSingle returns the uploaded
                // URL synchronously, so the upload blocks until it finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run()
                    {
                        showLoading();
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("token", token);
                        params.put("nickname", nickName);

                        // The tag decides imgurl. A null or empty tag sends an empty string, and a
                        // tag starting with http is sent unchanged. Anything else is treated as a
                        // local file path and uploaded first.
                        if(ivPersonAvatar.getTag()!=null&& !TextUtils.isEmpty(ivPersonAvatar.getTag().toString())){
                            boolean isURL = ivPersonAvatar.getTag().toString().startsWith("http");//判断是否头像地址
                            if (isURL) {
                                params.put("imgurl", ivPersonAvatar.getTag().toString());//头像地址
                            } else {//存压缩过的文件路径
                                // The URL returned for the uploaded file is what gets saved, not
                                // the local path.
                                String url = PhotoloadUtils.uploadSingle(ivPersonAvatar.getTag().toString());
                                params.put("imgurl", url);//上传后服务器返回的头像地址
                            }
                        }
                        else {
                            params.put("imgurl", "");
                        }
                        // Area comes from userDataBean, which the location event keeps current. So
                        // a newly picked area is saved even though tvLocation itself is never
                        // read.
                        params.put("area", userDataBean.getArea());
                        // The sign is derived from the endpoint path, so it must match the URL
                        // posted to below.
                        params.put("sign", MD5Utils.getSign("user/changeUserInfo"));
                        //修改个人资料
                        HttpLoader.post("http://api.farmapp.example/user/changeUserInfo", params, CompleteDataResponse.class, 232, new HttpLoader.ResponseListener()
                        {
                            @Override
                            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                                // Both the success and the error branch dismiss the loading
                                // indicator shown before the request.
                                dismiss();
                                CompleteDataResponse completeDataResponse = (CompleteDataResponse) response;
                                // Code "0" shows the data text and closes the screen, and "20015"
                                // closes it with no message. Any other code shows msg and keeps
                                // the screen open with the edits intact.
                                if ("0".equals(completeDataResponse.getCode())) {
                                    ToastUtils.showToast(MyInfoActivity.this, completeDataResponse.getData());
                                    MyInfoActivity.this.finish();
                                }else if("20015".equals(completeDataResponse.getCode())) {
                                    MyInfoActivity.this.finish();
                                } else {
                                    ToastUtils.showToast(MyInfoActivity.this, completeDataResponse.getMsg());
                                }
                            }

                            @Override
                            public void onGetResponseError(int requestCode, VolleyError error)
                            {
                                // On a request failure the screen stays open, so the user can
                                // retry the save.
                                ToastUtils.showToast(MyInfoActivity.this, "服务器错误");
                                dismiss();
                            }
                        });
                    }
                }).start();
                break;

        }
    }

    //调用系统摄像机或相册返回后处理图片
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded along with its request and result codes, so PhotoUtils can
        // handle the camera or gallery return.
        if(photoUtils!=null){
            photoUtils.onActivityResult(requestCode,resultCode,data);
        }
    }

    //地址选择返回后显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountrySelectBusBean bean)
    {
        // Runs on the main thread, so it can update the label. The three names are joined by
        // single spaces, e.g. country A, city B, county C gives "A B C". The same string goes into
        // userDataBean, so save sends exactly what is shown.
        tvLocation.setText(bean.countryNameBean.name + " " + bean.cityNameBean.name + " " + bean.xianNameBean.name);
        userDataBean.setArea(bean.countryNameBean.name + " " + bean.cityNameBean.name + " " + bean.xianNameBean.name);
    }

}
