/*
 * Collects a logistics request, checks it on the client and posts it to the publishLogistics
 * endpoint. The form holds shipping and arrival dates, origin and destination regions, goods name
 * and weight, contact name and phone, and optional notes. onCreate binds the views and installs
 * listeners. onClick then opens a bottom calendar dialog for the dates, or starts
 * CountrySelectActivity for the regions. The chosen region comes back as a CountrySelectBusBean
 * event and is written into whichever TextView the select field points to. When the server returns
 * code "0", the returned id is saved under "entrustid" and LogisticsCommitActivity replaces this
 * screen.
 */
package com.evvivio.nongchanghui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.bean.PublishLogisticsResponse;
import com.evvivio.nongchanghui.bean.bus.CountrySelectBusBean;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ServicePhoneUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.calendar.CalendarView;
import com.evvivio.nongchanghui.view.calendar.ICalendarView;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *制定物流服务
 *
 ***/
public class LogisticsServerActivity extends BaseActivity implements View.OnClickListener {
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
    @InjectView(R.id.iv_logistics_start)
    ImageView ivLogisticsStart;
    @InjectView(R.id.v_logistics_line)
    View vLogisticsLine;
    /**
     * 起运时间
     */
    @InjectView(R.id.tv_start_data)
    TextView tvStartData;
    /**
     * 到达时间
     */
    @InjectView(R.id.tv_end_data)
    TextView tvEndData;
    @InjectView(R.id.iv_logistics_time)
    ImageView ivLogisticsTime;
    /**
     * 始发地
     */
    @InjectView(R.id.tv_start_address)
    TextView tvStartAddress;
    @InjectView(R.id.rl_supply_product_name)
    RelativeLayout rlSupplyProductName;
    @InjectView(R.id.iv_logistics_terminal)
    ImageView ivLogisticsTerminal;
    /**
     * 到达地
     */
    @InjectView(R.id.tv_end_address)
    TextView tvEndAddress;
    /**
     * 货物名称
     */
    @InjectView(R.id.et_product_name)
    EditText etProductName;
    /**
     * 货物重量
     */
    @InjectView(R.id.et_product_weight)
    EditText etProductWeight;
    @InjectView(R.id.tv_supply_units)
    TextView tvSupplyUnits;
    /**
     * 联系人姓名
     */
    @InjectView(R.id.et_connect_name)
    EditText etConnectName;
    /**
     * 联系电话
     */
    @InjectView(R.id.et_connect_phone)
    EditText etConnectPhone;
    /**
     * 其它说明
     */
    @InjectView(R.id.et_logistics_add_explain)
    EditText etLogisticsAddExplain;
    @InjectView(R.id.bt_logistics_commit)
    Button btLogisticsCommit;

    /**
     * Field initializers run before onCreate binds the views, so this starts out null. It refers
     * to an address view only after one of the two address rows is clicked, and onEvent writes
     * into whatever it refers to.
     */
    TextView select = tvStartAddress;
    /**
     * The most recent date dialog. The day callbacks dismiss it only when the picked day passes
     * the order check.
     */
    Dialog dialog;
    /**
     * The calendar inside the dialog that is showing now. The day callbacks read its displayed
     * year and month, so a tap yields that month's date, not today's.
     */
    CalendarView calendar;
    /**
     * Parses the year-month-day strings built from the calendar. Numeric fields accept single
     * digits when parsing, so unpadded month and day values parse too.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before inject, because every binding is a required lookup
        // in this layout. initData and initListener use the fields that inject binds.
        setContentView(R.layout.logistice_server);
        ButterKnife.inject(this);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops region events from being delivered to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        centerTittle.setText("物流服务");
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // All seven clickable views share one listener, and onClick tells them apart by view id.
        rlServiceBack.setOnClickListener(this);
        rlQuickService.setOnClickListener(this);
        tvStartData.setOnClickListener(this);
        tvEndData.setOnClickListener(this);
        tvStartAddress.setOnClickListener(this);
        tvEndAddress.setOnClickListener(this);
        btLogisticsCommit.setOnClickListener(this);
        etConnectPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is 1 only when a single character was inserted. Deletions (count 0) and
                // the setText calls below, which replace the whole text, skip the formatting. That
                // also stops the watcher from calling itself over and over.
                if (count == 1) {
                    //监视联系电话输入
                    int length = s.toString().length();
                    // Groups the digits 3-4-4. After the third digit a space is added, giving
                    // length 4. After four more digits the length is 8, and a second space is
                    // added.
                    if (length == 3) {
                        etConnectPhone.setText(s + " ");
                        // Moves the cursor to the end of the text, after the space just added.
                        etConnectPhone.setSelection(etConnectPhone.getText().toString().length());
                    } else if (length == 8) {
                        etConnectPhone.setText(s + " ");
                        etConnectPhone.setSelection(etConnectPhone.getText().toString().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etProductWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A weight that is exactly "0" is cleared at once, so the field can never start
                // with a lone zero.
                if (s.toString().equals("0")) {
                    etProductWeight.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Built on every click, but only the two address cases start it. The "more_mode" flag is
        // passed to the selection screen as true.
        Intent selectAddress = new Intent(this, CountrySelectActivity.class);
        selectAddress.putExtra("more_mode", true);
        switch (v.getId()) {
            case R.id.rl_service_back:
                finish();
                break;
            case R.id.rl_quick_service:
                // Dials the number stored under "servicephone", which is null if it was never
                // saved.
                ServicePhoneUtils.serviceCall(this, PrefUtils.getString(this, "servicephone", null));
                break;
            case R.id.tv_start_data:
                showDateSelect(new ICalendarView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int day) {
                        //判断开始日期早还是结束日期早
                        try {
                            // The start day is rejected if an end date is already chosen ("请选择"
                            // still means unchosen) and is earlier. The dialog then stays open.
                            // Equal days pass. A ParseException is only printed, and the day is
                            // still accepted.
                            if (!tvEndData.getText().equals("请选择") && simpleDateFormat.parse(tvEndData.getText().toString()).getTime() < simpleDateFormat.parse(calendar.getYear() + "-" + calendar.getMonth() + "-" + day).getTime()) {
                                Toast.makeText(LogisticsServerActivity.this, "时间选择错误", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvStartData.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + day);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_end_data:
                showDateSelect(new ICalendarView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int day) {
                        //判断开始日期早还是结束日期早
                        try {
                            // This mirrors the start-date check: an end day earlier than a chosen
                            // start date is rejected, and the dialog stays open.
                            if (!tvStartData.getText().equals("请选择") && simpleDateFormat.parse(tvStartData.getText().toString()).getTime() > simpleDateFormat.parse(calendar.getYear() + "-" + calendar.getMonth() + "-" + day).getTime()) {
                                Toast.makeText(LogisticsServerActivity.this, "时间选择错误", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvEndData.setText(calendar.getYear() + "-" + calendar.getMonth() + "-" + day);
                        dialog.dismiss();
                    }
                });
                break;

            case R.id.tv_start_address:
                // select must be set before startActivity, so that the region event returned later
                // fills this row and not the other one.
                select = tvStartAddress;
                startActivity(selectAddress);
                break;
            case R.id.tv_end_address:
                select = tvEndAddress;
                startActivity(selectAddress);
                break;
            case R.id.bt_logistics_commit:
                commit();
                break;
            default:
                break;
        }
    }

    /**
     * 判断是否是手机号码
     *
     * @param phone
     * @return
     */
    private boolean isMobile(String phone) {
        // The number must be exactly 11 digits: 1, then 3 to 9, then nine digits. matches tests
        // the whole string, so any space would make it fail.
        String telRegex = "[1][3-9]\\d{9}";// "[1]"代表第1位为数字1，"[3-9]"代表第二位可以为3～9中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位
        if (TextUtils.isEmpty(phone)) {
            return false;
        } else {
            return phone.matches(telRegex);
        }
    }

    /**
     * 提交
     */
    private void commit() {
        CharSequence startData = tvStartData.getText();
        CharSequence endData = tvEndData.getText();
        CharSequence startAddress = tvStartAddress.getText();
        CharSequence endAddress = tvEndAddress.getText();
        String productName = etProductName.getText().toString();
        String productWeight = etProductWeight.getText().toString();
        String connectName = etConnectName.getText().toString();
        // Removes the spaces the phone watcher inserted, turning a number formatted as xxx xxxx
        // xxxx back into 11 digits for isMobile and for the request.
        String connectPhone = etConnectPhone.getText().toString().replaceAll(" ", "");
        String logisticsAddExplain = etLogisticsAddExplain.getText().toString();

        // The checks run in order, and only the first failure shows a toast, with nothing sent. If
        // either date is unset, the message shown is the one asking for the start time.
        if (startData.equals("请选择") || endData.equals("请选择")) {
            ToastUtils.showToast(this, "请选择起运时间");
        } else if (startAddress.equals("请选择")) {
            ToastUtils.showToast(this, "请选择始发地");
        } else if (endAddress.equals("请选择")) {
            ToastUtils.showToast(this, "请选择到达地");
        } else if (TextUtils.isEmpty(productName)) {
            ToastUtils.showToast(this, "请填写货品名称");
        } else if (TextUtils.isEmpty(productWeight)) {
            ToastUtils.showToast(this, "请填写货物重量");
        } else if (TextUtils.isEmpty(connectName)) {
            ToastUtils.showToast(this, "请填写联系人");
        } else if (etConnectName.length() < 2) {
            Toast.makeText(this, "姓名长度必须在2-10位", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(connectPhone)) {
            ToastUtils.showToast(this, "请填写联系电话");
        } else if (!isMobile(connectPhone)) {
            ToastUtils.showToast(this, "请正确填写联系电话");
        } else {
            // The dates and regions go in as the CharSequence values read from the views. The
            // token comes from preferences, and the sign is computed from the endpoint URL.
            Map<String, Object> params = new HashMap<>();
            params.put("token", PrefUtils.getString(this, "token", null));
            params.put("sign", MD5Utils.getSign("http://api.farmservice.example/other/publishLogistics"));
            params.put("starttime", startData);
            params.put("endtime", endData);
            params.put("startarea", startAddress);
            params.put("endarea", endAddress);
            params.put("goodsname", productName);
            params.put("weight", productWeight);
            params.put("uname", connectName);
            params.put("phone", connectPhone);
            // The notes key is left out when the notes field is empty, rather than being sent as
            // an empty value.
            if (!TextUtils.isEmpty(logisticsAddExplain)) {
                params.put("content", logisticsAddExplain);
            }

            // 239 is the request code handed back to both callbacks. Neither callback reads it.
            HttpLoader.post("http://api.farmservice.example/other/publishLogistics", params, PublishLogisticsResponse.class
                    , 239, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int requestCode, NCHResponse response) {
                            PublishLogisticsResponse publishLogisticsResponse = (PublishLogisticsResponse) response;
                            // The comparison is written as "0".equals(...), so a null code counts
                            // as failure. On success, data is appended to "" and saved, so a null
                            // data value is stored as "null". finish() means Back does not return
                            // to the filled form.
                            if ("0".equals(publishLogisticsResponse.getCode())) {
                                //将信息ID保存到本地
                                PrefUtils.setString(LogisticsServerActivity.this, "entrustid", publishLogisticsResponse.getData() + "");
                                startActivity(new Intent(LogisticsServerActivity.this, LogisticsCommitActivity.class));
                                finish();
                            } else {
                                // Any other code shows the message the server sent.
                                ToastUtils.showToast(LogisticsServerActivity.this, publishLogisticsResponse.getMsg());
                            }
                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            // Network or HTTP failures all show the same generic toast.
                            ToastUtils.showToast(LogisticsServerActivity.this, "服务器错误");
                        }
                    });
        }
    }

    /**
     * 获取到地区选择页面传来的区域信息
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountrySelectBusBean bean) {
        // Joins the names from countryNameBean, cityNameBean and xianNameBean with spaces.
        // ThreadMode.MAIN delivers the event on the main thread, which is needed for setText.
        select.setText(bean.countryNameBean.name + " " + bean.cityNameBean.name + " " + bean.xianNameBean.name);
    }

    /**
     * 选择起场时间
     *
     * @param onItemClickListener
     */
    private void showDateSelect(ICalendarView.OnItemClickListener onItemClickListener) {
        // Each call builds a new view and dialog and overwrites the calendar and dialog fields.
        // The date callbacks therefore always see the newest calendar.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_select_date, null);
        final View previous = inflate.findViewById(R.id.previous);
        View next = inflate.findViewById(R.id.next);
        final TextView title = (TextView) inflate.findViewById(R.id.title);
        calendar = (CalendarView) inflate.findViewById(R.id.calendar);
        title.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
        // The previous button starts hidden. It shows again after next is pressed, and hides again
        // when the view returns to the current month.
        previous.setVisibility(View.GONE);
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar _calendar = calendar.getCalendar();
                // Calendar is lenient, so month 0 minus 1 rolls back to the previous year's
                // December. refresh0 then gets a 1-based month, because MONTH is 0-based and +1 is
                // added.
                _calendar.set(Calendar.MONTH, _calendar.get(Calendar.MONTH) - 1);
                calendar.refresh0(_calendar.get(Calendar.YEAR), _calendar.get(Calendar.MONTH)+1);
                // getMonth() is 1-based, so subtracting 1 compares it with the 0-based current
                // MONTH. When the view is back on today's year and month, previous hides.
                if (calendar.getYear() == Calendar.getInstance().get(Calendar.YEAR) && calendar.getMonth() - 1 == Calendar.getInstance().get(Calendar.MONTH)) {
                    previous.setVisibility(View.GONE);
                }
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar _calendar = calendar.getCalendar();
                // In the same way, December plus 1 rolls over to January of the next year before
                // the refresh.
                _calendar.set(Calendar.MONTH, _calendar.get(Calendar.MONTH) + 1);
                calendar.refresh0(_calendar.get(Calendar.YEAR), _calendar.get(Calendar.MONTH)+1);
                previous.setVisibility(View.VISIBLE);
            }
        });

        calendar.setOnItemClickListener(onItemClickListener);

        // Keeps the title in step with the calendar after each refresh0 from the arrows.
        calendar.setOnRefreshListener(new ICalendarView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                title.setText(calendar.getYear() + "年" + calendar.getMonth() + "月");
            }

        });
        dialog = new Dialog(this, R.style.Dialog);
        Window window = dialog.getWindow();
        // Puts the dialog at the bottom, full width with zero decor padding, so the calendar spans
        // the screen edge to edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        dialog.setContentView(inflate);
        dialog.show();
    }

}
