/*
 * Shows the signed-in user's profile page: it inflates the layout, binds its views, and fills in
 * the avatar, the nickname and the service phone number stored in preferences. getUserInfo posts
 * the saved token and a signature to the user-info endpoint. On a success code of "0" it keeps the
 * returned bean in userDataBean, paints the avatar and name, and writes several profile values
 * back to preferences. The request runs on view creation, on each resume and on each
 * FinishCerBusBean event. onClick routes every bound row to its action, and the edit and
 * certification rows act only once userDataBean has been filled.
 */
package com.evvivio.nongchanghui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.activity.CertificationDetailActivty;
import com.evvivio.nongchanghui.activity.CompanyCerActivty;
import com.evvivio.nongchanghui.activity.CompanyCertificationActivity;
import com.evvivio.nongchanghui.activity.FactoryDetailActivity;
import com.evvivio.nongchanghui.activity.FeedBackActivity;
import com.evvivio.nongchanghui.activity.MoreSettingActivity;
import com.evvivio.nongchanghui.activity.MyCollectActivity;
import com.evvivio.nongchanghui.activity.MyEntrustActivity;
import com.evvivio.nongchanghui.activity.MyInfoActivity;
import com.evvivio.nongchanghui.activity.MyPointActivity;
import com.evvivio.nongchanghui.activity.MyReceiptAddressActivity;
import com.evvivio.nongchanghui.activity.RealNameCertificationActivity;
import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.UserInfoResponse;
import com.evvivio.nongchanghui.bean.bus.FinishCerBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.NetUtils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ShareUtilsDeafault;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.CircleImageView;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * One click listener serves every bound row. The InjectView fields are non-null only after
 * ButterKnife.inject has run in onCreateView.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {


    //我的工厂
    //my_entrust  我的委托
    //my_collect  我的收藏
    //my_point   我的报价
    //my_location  我的地址
    //rl_my_share 我的分享
    //rl_my_feedback  帮助与反馈
    @InjectView(R.id.bt_edit)
    Button btEdit;
    @InjectView(R.id.ll_certification)
    LinearLayout llCertification;
    @InjectView(R.id.ll_business_attestation)
    LinearLayout llBusinessAttestation;
    @InjectView(R.id.rl_my_factory)
    RelativeLayout rlMyFactory;
    @InjectView(R.id.rl_my_entrust)
    RelativeLayout rlMyEntrust;
    @InjectView(R.id.rl_my_collect)
    RelativeLayout rlMyCollect;
    @InjectView(R.id.rl_my_point)
    RelativeLayout rlMyPoint;
    @InjectView(R.id.rl_my_location)
    RelativeLayout rlMyLocation;
    @InjectView(R.id.rl_my_share)
    RelativeLayout rlMyShare;
    @InjectView(R.id.rl_my_server_phone)
    RelativeLayout rlMyServerPhone;
    @InjectView(R.id.rl_my_more_setting)
    RelativeLayout rlMyMoreSetting;
    @InjectView(R.id.rl_my_feedback)
    RelativeLayout rlMyFeedback;
    @InjectView(R.id.person_avatar)
    CircleImageView personAvatar;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.server_phone)
    TextView server_phone;
    /**
     * Taken from the static SoftApplication.softApplication field in onCreateView and used only by
     * getNetWorkDate.
     */
    private SoftApplication softApplication;
    /**
     * Null until the first successful user-info response and replaced by each later success.
     * onClick reads it to gate editing and certification.
     */
    private UserInfoResponse.DataBean userDataBean;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // view itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Views must be bound before the phone text is set and the listeners are attached below,
        // or those fields would still be null.
        ButterKnife.inject(this,view);
        softApplication = SoftApplication.softApplication;

        // A missing preference yields null, and the text view then shows nothing.
        String phone = PrefUtils.getString(activity, "servicephone", null);
        server_phone.setText(phone);
        initListener();
        getUserInfo();
        return view;
    }

    //传参：token、sign
    private void getUserInfo() {
        // The request carries the saved token and an MD5-based sign computed over the endpoint
        // URL. With no saved token, the token value is null.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PrefUtils.getString(activity, "token", null));
        params.put("sign", MD5Utils.getSign("http://api.farm-market.example/user/getUserInfo"));
        // The response is parsed into UserInfoResponse, and 267 is passed through as the request
        // code that the listener receives.
        HttpLoader.post("http://api.farm-market.example/user/getUserInfo", params, UserInfoResponse.class, 267,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                        UserInfoResponse resp = (UserInfoResponse) response;
                        // Only code "0" counts as success. Any other code shows the server's
                        // message instead and leaves userDataBean and the views unchanged.
                        if ("0".equals(resp.getCode())) {
                            userDataBean = resp.getData();
                            // If the image URL fails to load, the default avatar drawable is shown
                            // instead.
                            Glide.with(activity).load(userDataBean.getImgurl())
                                    .error(R.drawable.my_defult_avatar)
                                    .into(personAvatar);
                            PrefUtils.setString(activity, "imgUrl", userDataBean.getImgurl());
                            PrefUtils.setString(activity, "username", userDataBean.getNickname());
                            // The whole bean is stored as JSON under "userbean", next to the
                            // separate image, name and accreditation keys.
                            String userbean = new Gson().toJson(MyFragment.this.userDataBean);
                            PrefUtils.setString(activity, "userbean", userbean);
                            // Appending "" turns the accreditation values into strings, so a null
                            // value would be stored as the text "null".
                            PrefUtils.setString(activity, "user_accred", userDataBean.getUser_accred() + "");
                            PrefUtils.setString(activity, "company_accred", userDataBean.getCompany_accred()+"");
                            // 用户名称
                            tvUserName.setText(userDataBean.getNickname());
                        } else {
                            ToastUtils.showToast(activity,resp.getMsg());
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // A transport failure only shows a toast, and the profile already on
                        // screen stays in place.
                        ToastUtils.showToast(activity, "服务器错误");
                    }
                });
    }

    /**
     * Registers this fragment on the thirteen clickable views. The edit button and the avatar
     * share one branch in onClick.
     */
    private void initListener() {
        btEdit.setOnClickListener(this);
        llCertification.setOnClickListener(this);
        llBusinessAttestation.setOnClickListener(this);
        rlMyFactory.setOnClickListener(this);
        rlMyEntrust.setOnClickListener(this);
        rlMyCollect.setOnClickListener(this);
        rlMyPoint.setOnClickListener(this);
        rlMyLocation.setOnClickListener(this);
        rlMyShare.setOnClickListener(this);
        rlMyServerPhone.setOnClickListener(this);
        rlMyMoreSetting.setOnClickListener(this);
        rlMyFeedback.setOnClickListener(this);
        personAvatar.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // onResume also follows onCreateView on first display, so the request is issued from both
        // places then. Each later resume refreshes the profile, for example after returning from
        // MyInfoActivity.
        super.onResume();
        getUserInfo();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, and an id with no case does nothing.
        switch (v.getId()) {
            case R.id.rl_my_factory:
                //我的工厂
                Intent intent = new Intent(activity, FactoryDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_edit:
            case R.id.person_avatar:
                //编辑
                if (userDataBean!=null){
                    Intent intent1 = new Intent(activity, MyInfoActivity.class);
                    //直接传递他携带的对象bean
                    intent1.putExtra("bean", new Gson().toJson(userDataBean));
                    startActivity(intent1);
                }
                break;
            case R.id.ll_certification:
                //实名认证

                if (userDataBean!=null){
                    // A null status opens the real-name form. Any non-null status, whatever its
                    // value, opens the detail screen instead.
                    if (userDataBean.getUser_accred_status()==null){
                        Intent intent2=new Intent(activity, RealNameCertificationActivity.class);
                        startActivity(intent2);
                    }else {
                        Intent intent2=new Intent(activity, CertificationDetailActivty.class);
                        startActivity(intent2);
                    }
                }
                break;
            case R.id.ll_business_attestation:
                //企业认证
                if (userDataBean!=null){
                    // Company certification needs real-name accreditation first, so a value of "0"
                    // only shows a prompt. Otherwise the company status picks the screen the same
                    // way as above: null opens the form and anything else opens the detail view.
                    if (userDataBean.getUser_accred().equals("0")){
                        Toast.makeText(activity,"请先进行实名认证",Toast.LENGTH_SHORT).show();
                    }else {
                        if (userDataBean.getCompany_accred_status()==null){
                            Intent intent3=new Intent(activity, CompanyCertificationActivity.class);
                            startActivity(intent3);
                        }else {
                            Intent intent3=new Intent(activity, CompanyCerActivty.class);
                            startActivity(intent3);
                        }
                    }
                }
                break;
            case R.id.rl_my_entrust:
                //我的委托
                Intent intent4 = new Intent(activity, MyEntrustActivity.class);
                startActivity(intent4);
                break;
            case R.id.rl_my_collect:
                //我的收藏
                Intent intent5 = new Intent(activity, MyCollectActivity.class);
                startActivity(intent5);
                break;
            case R.id.rl_my_point:
                //我的报价
                Intent intent6 = new Intent(activity, MyPointActivity.class);
                startActivity(intent6);
                break;

            case R.id.rl_my_location:
                //我的地址
                Intent intent7 = new Intent(activity, MyReceiptAddressActivity.class);
                startActivity(intent7);
                break;
            case R.id.rl_my_share:
                //我的分享
                ShareUtilsDeafault.share(activity, null,
                        "集市通APP", "忙的时候做生意，闲的时候看行情。",
                        "http://h5.farm-market.example/h5/download", R.mipmap.ic_launcher);
                // Logs an analytics event named "appshare" with no attributes and a value of 1
                // after the share call returns.
                MobclickAgent.onEventValue(getContext(), "appshare", new HashMap<String, String>(), 1);

                break;
            case R.id.rl_my_server_phone:
                //客服电话
                String mobileNum = PrefUtils.getString(activity, "servicephone", null);
                ServicePhoneUtils.serviceCall(activity, mobileNum);
                break;


            case R.id.rl_my_feedback:
                //帮助与反馈
                startActivity(new Intent(activity, FeedBackActivity.class));
                break;
            case R.id.rl_my_more_setting:
                //更多设置
                startActivity(new Intent(activity, MoreSettingActivity.class));
                break;
        }

    }

    /**
     * Forwards the request and listener to the application only when a network device is
     * available. Otherwise nothing is sent and the listener is never called.
     */
    public void getNetWorkDate(Request request, HttpRequestAsyncTask.OnCompleteListener listener) {
        // 判断网络
        if (NetUtils.isNetDeviceAvailable(softApplication)) {
            softApplication.requestNetWork(request, listener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus when the fragment is destroyed, so onEvent is no
        // longer delivered to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any posted FinishCerBusBean triggers a fresh user-info request, so userDataBean and the
     * onClick branches it gates follow the new certification status. The bean's content is not
     * read.
     */
    @Subscribe
    public void onEvent(FinishCerBusBean bean){
        getUserInfo();
    }
}
