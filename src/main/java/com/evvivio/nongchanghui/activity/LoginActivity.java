/*
 * Shows a login screen that checks a phone number and password, sends the login request, and on
 * success stores the session in preferences. It then starts the chat login and several follow-up
 * requests, and opens the next screen chosen by the profile-completion status. Views are bound by
 * ButterKnife in onCreate, after the activities recorded in SoftApplication are finished. The
 * token and userId fields set in the login callback are shared with the follow-up methods, so they
 * must be assigned before those calls. A FinishBusBean event can refill the phone field or start
 * an automatic login with credentials read from preferences.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.application.SoftApplication;
import com.evvivio.nongchanghui.bean.BindDeviceResponse;
import com.evvivio.nongchanghui.bean.CityNameBean;
import com.evvivio.nongchanghui.bean.CountryNameBean;
import com.evvivio.nongchanghui.bean.GetHuanXinUserBean;
import com.evvivio.nongchanghui.bean.LoginResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.ServicePhoneResponse;
import com.evvivio.nongchanghui.bean.bus.CityFinishBusBean;
import com.evvivio.nongchanghui.bean.bus.FinishBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.network.HttpRequestAsyncTask;
import com.evvivio.nongchanghui.network.Request;
import com.evvivio.nongchanghui.network.RequestMaker;
import com.evvivio.nongchanghui.utils.Database;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.SwitchSeePassword;
import com.android.volley.VolleyError;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by ButterKnife.inject in onCreate through the generated injector.
     * Each id must exist in activity_login with a matching widget type.
     */
    @InjectView(R.id.iv_phone)
    ImageView ivPhone;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.phone)
    LinearLayout mobilePhone;
    @InjectView(R.id.iv_password)
    ImageView ivPassword;
    @InjectView(R.id.et_password)
    EditText etPassword;
    @InjectView(R.id.ll_password)
    LinearLayout llPassword;
    @InjectView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @InjectView(R.id.rl_forget)
    RelativeLayout rlForget;
    @InjectView(R.id.bt_login)
    Button btLogin;
    @InjectView(R.id.bt_register)
    Button btRegister;
    @InjectView(R.id.iv_see_password)
    SwitchSeePassword ivSeePassword;
    /**
     * The last input that passed the checks, with spaces removed from the phone; loginFromServer
     * sends these two values.
     */
    private String phone;
    private String password;
    /**
     * Set from a successful login response and read by the chat login and the follow-up requests.
     */
    private int userId;
    private String token;
    private SoftApplication softApplication;
    /**
     * Credentials read from preferences; remberPhone has its spaces stripped before use, and
     * autoLoginFromServer sends both.
     */
    private String remberPhone;
    private String remberPassword;
    /**
     * Country entries loaded from the local database or from the city-info response. The login
     * callbacks request them only when the database query added nothing.
     */
    private List<CountryNameBean.DataBean> countryNameList = new ArrayList<>();
    /**
     * Profile-completion status from the login response, passed to gonNext to pick the next
     * screen.
     */
    private int isComplete;
    /**
     * pressTime becomes 1 on the first back press and lastBackPressTime records when it happened;
     * onBackPressed checks both.
     */
    private int pressTime;
    private long lastBackPressTime;
    /**
     * Last service-phone data received; only its phone value is used, and it is copied into
     * preferences.
     */
    private ServicePhoneResponse.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Finishes every activity recorded in SoftApplication.activityList before the base class
        // is set up, so this screen is the one left. The loop walks a copy because it removes
        // entries from the list it reads.
        softApplication = SoftApplication.softApplication;
        isShowAnim = false;
        try {
            if (softApplication != null && SoftApplication.activityList != null) {
                for (Activity activity : new ArrayList<>(SoftApplication.activityList)) {
                    if (activity != null) {
                        activity.finish();
                        SoftApplication.activityList.remove(activity);
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        } catch (NullPointerException e) {
        }

        // The layout must be set before ButterKnife.inject, which looks up each required view.
        // inject must come before initListener, which uses the injected fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        initListener();
        initData();

    }

    private void initListener() {
        tvForgetPassword.setOnClickListener(this);
        btLogin.setOnClickListener(this);
        btRegister.setOnClickListener(this);
        ivSeePassword.setOnClickListener(this);
        /**不允许输入中文**/
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Checks only the characters just inserted, from start to start+count. On the
                // first one in the range U+4E00 to U+9FA5, it shows a toast and cuts the text back
                // to what came before start, dropping the insert and anything after it. For
                // example, typing such a character after abc leaves abc with the cursor at 3. The
                // setText call fires this watcher again, but it only rechecks characters that were
                // already accepted.
                for (int i = start; i < start + count; i++) {
                    Pattern p = Pattern.compile("[\u4E00-\u9FA5]");
                    Matcher m = p.matcher(s.subSequence(i, i + 1));
                    boolean s2 = m.matches();
                    if (s2) {
                        Toast.makeText(LoginActivity.this, "输入有误", Toast.LENGTH_SHORT).show();
                        etPassword.setText(s.subSequence(0, start));
                        etPassword.setSelection(start);
                        break;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("info", s.length() + "");
            }
        });

        /**自动加空格**/
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when a single character was inserted. When that makes the text 3 or 8
                // characters long, a space is appended and the cursor moves to the end. Typing 138
                // gives 138 plus a space, then 1234 gives 138 1234 plus a space, ending as 138
                // 1234 5678. setText reports the whole text as replaced, so count is then above 1
                // and no second space is added. Deletions and pastes also have a count other than
                // 1 and are left alone.
                if (count == 1) {
                    int length = s.toString().length();
                    if (length == 3 || length == 8) {
                        etPhone.setText(s + " ");
                        etPhone.setSelection(etPhone.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initData() {
        // The saved phone is the field text, spaces included, so it can be shown as is;
        // remberPhone is stripped of spaces only after filling the field.
        remberPhone = PrefUtils.getString(this, "phone", null);
        remberPassword = PrefUtils.getString(this, "password", null);
        if (!TextUtils.isEmpty(remberPhone)) {
            etPhone.setText(remberPhone);
            remberPhone = remberPhone.replaceAll(" ", "");

        }
        if (!TextUtils.isEmpty(remberPhone) && !TextUtils.isEmpty(remberPassword)) {

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A switch status of true masks the password and false shows it as plain text. The
            // status is saved under loginseepassword.
            case R.id.iv_see_password:
                ivSeePassword.changeSwitchStatus();
                LogUtils.log(ivSeePassword.getSwitchStatus() + "");
                if (ivSeePassword.getSwitchStatus()) {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                PrefUtils.setBoolean(this, "loginseepassword", ivSeePassword.getSwitchStatus());
                // Puts the cursor at the end of the password after the transformation is swapped.
                Editable etable = etPassword.getText();
                if (etable instanceof Spannable) {
                    Spannable spanText = (Spannable) etable;
                    Selection.setSelection(spanText, etable.length());
                }
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(LoginActivity.this, FindPasswordActivity.class));
                break;
            case R.id.bt_login:
                // The phone is trimmed and its spaces removed, so 138 1234 5678 becomes
                // 13812345678 for isMobile and the request. The password is taken exactly as typed
                // and must be 6 to 20 characters long.
                phone = etPhone.getText().toString().trim();
                phone = phone.replaceAll(" ", "");
                password = etPassword.getText().toString();
                if (isMobile(phone) && !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 20) {
                    //服务器登录
                    loginFromServer();
                } else {
                    // Only one toast is shown. The phone check comes first, so when both fields
                    // are wrong only the phone message appears.
                    if (!isMobile(phone)) {
                        ToastUtils.showToast(this, "请输入正确的手机号");
                    } else if (TextUtils.isEmpty(password) || password.length() < 6 || password.length() > 20) {
                        ToastUtils.showToast(this, "请输入6-20位的数字或字母的密码");
                    } else if (!isMobile(phone) && (password.length() < 6 || password.length() > 20)) {
                        ToastUtils.showToast(this, "请输入正确的手机号、正确的密码");
                    }
                }
                break;
            case R.id.bt_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            default:
                break;
        }

    }

    //账号的判断
    private boolean isMobile(String phone) {
        // String.matches needs the whole string to match, so exactly 11 digits are required:
        // 13812345678 passes, while 12812345678 and 1381234567 fail.
        String telRegex = "[1][3-9]\\d{9}";//"[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，共11位。
        if (TextUtils.isEmpty(phone)) return false;
        else return phone.matches(telRegex);
    }


    //登录
    private void loginFromServer() {
        // The loading indicator is dismissed first thing in the callback, so a null result only
        // hides it.
        showLoading();
        Request request = RequestMaker.getInstance().login(phone, password, getDevicesid(), "1", "11");

        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<LoginResponse>() {
            @Override
            public void onComplete(LoginResponse result, String resultString) {
                dismiss();
                if (result != null) {
                    // A non-null error takes precedence over the code. Code 0 is success, 10005
                    // gets the suspended-account message, and any other code shows the server msg.
                    if (result.error != null) {
                        ToastUtils.showToast(LoginActivity.this, result.error);
                    } else if ("0".equals(result.code)) {
                        MobclickAgent.onProfileSignIn(phone);
                        // userId and token must be set before the calls that read them:
                        // huanXinLogin uses userId, while getUidandName, getServicePhone and
                        // getDevised send token.
                        userId = result.bean.uid;
                        huanXinLogin();
                        token = result.bean.token;
                        getUidandName();
                        getServicePhone();
                        //绑定设备id
                        getDevised();
                        //保存用户的信息到本地
                        PrefUtils.setString(LoginActivity.this, "token", token);
                        PrefUtils.setInt(LoginActivity.this, "uid", userId);
                        PrefUtils.setString(LoginActivity.this, "phone", etPhone.getText().toString().trim());
                        PrefUtils.remove(LoginActivity.this, "password");

                        //本地没有城市列表时从服务器请求
                        ArrayList<CountryNameBean.DataBean> query = Database.getInstance().query(CountryNameBean.DataBean.class);
                        countryNameList.addAll(query);
                        if (countryNameList.isEmpty()) {
                            getCountryName();
                        }

                        //保存资料完善状态
                        isComplete = result.bean.is_information;
                        PrefUtils.setInt(LoginActivity.this, "isComplete", isComplete);
                        gonNext(isComplete);
                    } else if ("10005".equals(result.code)) {
                        ToastUtils.showToast(LoginActivity.this, "您的帐号已被暂停使用");
                    } else {
                        ToastUtils.showToast(LoginActivity.this, result.msg);
                    }
                }
            }
        });
    }

    /***
     * 请求服务器，将当前用户绑定到当前设备的id
     */
    private void getDevised() {
        // Sends the token, a sign computed from the endpoint, and the device id. Success only logs
        // the returned data, and a network error shows its message as a toast.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("http://api.farmapp.example/user/bindDevice"));
        params.put("device", getDevicesid());
        HttpLoader.post("http://api.farmapp.example/user/bindDevice", params, BindDeviceResponse.class, 251, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                if (response != null) {
                    BindDeviceResponse bin = (BindDeviceResponse) response;
                    if (bin.code.equals("0")) {
                        Log.e("Tag---", bin.data);
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(LoginActivity.this, error.getMessage());
            }
        });

    }

    //请求城市地址
    private void getCountryName() {
        Map<String, Object> params = new HashMap<>();
        // Reads the token from preferences with an empty default, so the request uses whatever the
        // last successful login stored.
        String token = PrefUtils.getString(this, "token", "");
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("other/getCityInfo"));

        HttpLoader.post("http://api.farmapp.example/other/getCityInfo", params, CountryNameBean.class, 234, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                if (response != null) {
                    CountryNameBean countryNameBean = (CountryNameBean) response;
                    // On code 0, it replaces the in-memory list, clears both the country and city
                    // tables, and saves each returned entry. It then posts CityFinishBusBean so
                    // subscribers can reload from the refreshed tables.
                    if (countryNameBean != null && "0".equals(countryNameBean.code)) {
                        countryNameList = countryNameBean.data;
                        Database.getInstance().deleteAll(CountryNameBean.DataBean.class);
                        Database.getInstance().deleteAll(CityNameBean.class);
                        for (int i = 0; i < countryNameBean.data.size(); i++) {
                            long save = Database.getInstance().save(countryNameBean.data.get(i));
                            Log.i("save", save + "");
                        }
                        EventBus.getDefault().post(new CityFinishBusBean());
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(LoginActivity.this, error.getMessage());

            }
        });
    }


    //请求头像和昵称
    private void getUidandName() {
        // Sends the token and uid. On code 0 with data, it stores the nickname under username and
        // the image URL under imgUrl; otherwise preferences are left untouched.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("uid", userId + "");
        params.put("sign", MD5Utils.getSign("user/getIMInfo"));
        HttpLoader.post("http://api.farmapp.example/user/getIMInfo", params, GetHuanXinUserBean.class, 230, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                GetHuanXinUserBean getHuan = (GetHuanXinUserBean) response;
                if (getHuan != null && "0".equals(getHuan.code)) {
                    if (getHuan.data != null) {
                        String nikename = getHuan.data.nickname;
                        String imgUrl = getHuan.data.imgurl;
                        PrefUtils.setString(LoginActivity.this, "username", nikename);
                        PrefUtils.setString(LoginActivity.this, "imgUrl", imgUrl);
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ToastUtils.showToast(LoginActivity.this, error.getMessage());

            }
        });

    }


    //使用已保存的账号和密码自动登入
    private void autoLoginFromServer() {
        // Sends the same request as loginFromServer, but with the credentials read in onEventBus.
        // dismiss runs after the result is handled, including for a null result.
        showLoading();
        Request request = RequestMaker.getInstance().login(remberPhone, remberPassword, getDevicesid(), "1", "11");
        getNetWorkDate(request, new HttpRequestAsyncTask.OnCompleteListener<LoginResponse>() {
            @Override
            public void onComplete(LoginResponse result, String resultString) {
                if (result != null) {
                    if (result.error != null) {
                        ToastUtils.showToast(LoginActivity.this, result.error);
                    } else if ("0".equals(result.code)) {
                        token = result.bean.token;
                        userId = result.bean.uid;
                        // This path saves only uid and token before routing with gonNext. It does
                        // not store the phone, remove a password or save isComplete.
                        PrefUtils.setInt(LoginActivity.this, "uid", userId);
                        huanXinLogin();
                        getUidandName();
                        getServicePhone();
                        getDevised();
                        ArrayList<CountryNameBean.DataBean> query = Database.getInstance().query(CountryNameBean.DataBean.class);
                        countryNameList.addAll(query);
                        if (countryNameList.isEmpty()) {
                            getCountryName();
                        }

                        PrefUtils.setString(LoginActivity.this, "token", token);
                        isComplete = result.bean.is_information;
                        gonNext(isComplete);
                    } else {
                        ToastUtils.showToast(LoginActivity.this, result.msg);
                    }
                }
                dismiss();
            }
        });
    }


    /**
     * Opens the screen for the completion status without a transition animation: 0 opens the
     * profile form, 1 opens the product chooser for a result with single_mode set, and 2 opens the
     * main page. Any other value opens nothing and leaves the login screen shown. No branch
     * finishes this activity.
     */
    public void gonNext(int status) {
        if (status == 0) {//没有完善资料
            Intent intent = new Intent(LoginActivity.this, PersonalDataActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        } else if (status == 1) {//没有选择产品
            Intent intent = new Intent(LoginActivity.this, ChooseProductActivity.class);
            intent.putExtra("single_mode", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivityForResult(intent, 0);
        } else if (status == 2) {//资料已完善
            Intent intent = new Intent(LoginActivity.this, MainPageActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }


    //登入环信
    private void huanXinLogin() {
        // Logs in to the Hyphenate chat server using the user id as both name and password, so
        // userId must already hold the login result.
        EMClient.getInstance().login(userId + "", userId + "", new EMCallBack() {

            @Override
            public void onSuccess() {
                // After a successful login, all groups and conversations are loaded.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                // 登录环信聊天服务器成功！
            }

            @Override
            public void onProgress(int arg0, String arg1) {

            }

            @Override
            public void onError(int i, String s) {
                Log.d("main", "登录聊天服务器失败！");
                // Each handled error code leads to another login attempt. 200 logs out first, 204
                // creates the account and retries even if creation throws, and 202 retries only
                // when account creation succeeds. Other codes are only logged.
                if (i == 200) {//正在登入环信
                    EMClient.getInstance().logout(true);
                    huanXinLogin();

                } else if (i == 204) {//账户不存在
                    try {
                        EMClient.getInstance().createAccount(userId + "", userId + "");
                    } catch (HyphenateException e1) {
                        e1.printStackTrace();
                    }
                    huanXinLogin();

                } else if (i == 202) {
                    try {
                        //用户已经存在或  验证失败
                        EMClient.getInstance().createAccount(userId + "", userId + "");
                        huanXinLogin();
                    } catch (HyphenateException e1) {
                        e1.printStackTrace();
                        if (e1.getErrorCode() == 203) {
                            Log.e("main", "用户已经存在 但密码不正确");
                        }
                    }
                }

            }
        });
    }


    /**
     * 请求问客服电话
     */
    private void getServicePhone() {
        // On code 0, stores the service phone under servicephone; otherwise it shows the server
        // msg. Network errors are ignored.
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        params.put("sign", MD5Utils.getSign("my/getServicePhone"));
        HttpLoader.post("http://api.farmapp.example/my/getServicePhone", params, ServicePhoneResponse.class, 222, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                ServicePhoneResponse servicePhoneResponse = (ServicePhoneResponse) response;
                if ("0".equals(servicePhoneResponse.getCode())) {
                    dataBean = servicePhoneResponse.getData();
                    String servicephone = dataBean.getPhone();
                    PrefUtils.setString(LoginActivity.this, "servicephone", servicephone);
                } else {
                    ToastUtils.showToast(LoginActivity.this, servicePhoneResponse.getMsg());
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * EventBus delivers any posted list of country entries here. The list itself is ignored and
     * the cities are fetched again.
     */
    @Subscribe
    public void onEvent(List<CountryNameBean.DataBean> countryNameList) {
        getCountryName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onBackPressed() {
        // Exits only on a second press within 3000 ms of the first. A press at 0 ms shows the
        // hint, and one at 2000 ms finishes all activities. A press at 4000 ms instead shows the
        // hint again and restarts the window.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressTime < 3000 && pressTime == 1) {
            softApplication.finishAllActivity();
        } else {
            pressTime = 1;
            lastBackPressTime = currentTime;
            ToastUtils.showToast(this, "再按一次退出程序");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计时长
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计时长
        JPushInterface.onPause(this);
    }

    @Override
    public void onEventBus(FinishBusBean val) {
        // flag 1 refills the phone from preferences and clears the password field. flag 2 reads
        // the saved phone and password, deletes the saved password so it is used only once, and
        // then logs in automatically.
        if (val.flag == 1) {
            remberPhone = PrefUtils.getString(this, "phone", null);
            remberPhone.replaceAll(" ", "");
            etPhone.setText(remberPhone);
            etPassword.setText("");
        } else if (val.flag == 2) {
            remberPhone = PrefUtils.getString(this, "phone", null);
            remberPhone = remberPhone.replaceAll(" ", "");
            remberPassword = PrefUtils.getString(this, "password", null);
            PrefUtils.remove(this, "password");
            etPassword.setText("");
            showLoading();
            // autoLoginFromServer runs 500 ms later, posted through this Handler, and reads the
            // remberPhone and remberPassword set just above.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    autoLoginFromServer();
                }
            }, 500);
        }
    }
}
