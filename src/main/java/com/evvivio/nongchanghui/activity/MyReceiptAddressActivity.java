/*
 * Lists the user's receipt addresses fetched from the server and acts on them, either as a picker
 * or as a manager. onCreate binds the views, attaches an empty adapter and calls
 * getReceiptAddressFromServer, which onResume calls again; each successful response replaces
 * dataList and attaches a fresh MyReceiptAdapter. A row tap returns the chosen address to the
 * caller when select_mode or isChatting came in the intent. Each row's default, edit and delete
 * buttons go through MyListener, which saves the row's aid and then either posts a set-default or
 * delete request and refetches the list on success, or opens EditAddressActivity.
 */
package com.evvivio.nongchanghui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvivio.nongchanghui.R;
import com.evvivio.nongchanghui.bean.CompleteDataResponse;
import com.evvivio.nongchanghui.bean.GetReceiptAddressResponse;
import com.evvivio.nongchanghui.bean.NCHResponse;
import com.evvivio.nongchanghui.network.HttpLoader;
import com.evvivio.nongchanghui.utils.LogUtils;
import com.evvivio.nongchanghui.utils.MD5Utils;
import com.evvivio.nongchanghui.utils.PrefUtils;
import com.evvivio.nongchanghui.utils.ToastUtils;
import com.evvivio.nongchanghui.view.CustomMessageDialog;
import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReceiptAddressActivity extends BaseActivity implements View.OnClickListener {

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
	@InjectView(R.id.lv_address)
	ListView lvAddress;
	@InjectView(R.id.ll_add_address)
	LinearLayout llAddAddress;
	private MyReceiptAdapter addressAdapter;
	/**
	 * Null until the first successful fetch, then replaced by each response's list; the row-click
	 * handler reads it by position, while each adapter keeps its own reference.
	 */
	private List<GetReceiptAddressResponse.DataBean> dataList;
	private String token;
	/**
	 * Both flags come from intent extras, default to false, and decide what a row tap does.
	 */
	private boolean isChatting;
	boolean select_mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_receipt_address);
		// Views are bound after setContentView because the lookup needs the inflated layout;
		// initData and initListener use the fields right after.
		ButterKnife.inject(this);
		initData();
		initListener();
	}


	private void initData() {
		centerTittle.setText("我的收货地址");
		tvRightText.setVisibility(View.INVISIBLE);
		// dataList is still null here, so getCount returns 0 and the list starts empty until the
		// server answers.
		addressAdapter = new MyReceiptAdapter(MyReceiptAddressActivity.this, dataList);
		lvAddress.setAdapter(addressAdapter);
		addressAdapter.notifyDataSetChanged();
		// onResume fetches again, so the list also reloads after returning from the add or edit
		// screen.
		getReceiptAddressFromServer();
		select_mode = getIntent().getBooleanExtra("select_mode",false);
		isChatting = getIntent().getBooleanExtra("isChatting", false);
	}


	private void initListener() {
		rlBack.setOnClickListener(this);
		llAddAddress.setOnClickListener(this);
		lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// select_mode is checked first, so if both flags are set the whole bean is
				// returned; with neither set, a tap does nothing.
				if (select_mode){
					Intent intent = new Intent();
					intent.putExtra("address",(Serializable) dataList.get(position));
					// The caller gets result code 2, not RESULT_OK, with the bean under "address",
					// so it has to test for 2.
					setResult(2,intent);
					finish();
				}else if (isChatting){
					Intent intent = new Intent();
					GetReceiptAddressResponse.DataBean address = dataList.get(position);
					String name = address.getUname();
					String phone = address.getPhone();
					// 11位手机号按3-4-4分组显示
					if (phone.length() == 11){
						StringBuilder stringBuilder = new StringBuilder(phone);
						stringBuilder.insert(7," ").insert(3," ");
						phone = stringBuilder.toString();
					}
					String province = address.getProvince();
					String city = address.getCity();
					String county = address.getCounty();
					String address1 = address.getAddress();
					// The returned text has three lines: a fixed header, then name and spaced
					// phone, then province, city, county and street joined by spaces.
					String result = "收货地址"+ "\n" +
							name + " " + phone + "\n" +
							province +" "+ city +" "+ county +" "+ address1;
					intent.putExtra("data", result);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
	}



	@Override
	public void onClick(View v) {
		// Only the back bar and the add-address row register this listener; other IDs fall
		// through.
		switch (v.getId()) {
			case R.id.rl_back:
				finish();
				break;
			case R.id.ll_add_address:
				Intent intent = new Intent(this, AddNewAddressActivity.class);
				// No result is awaited; the new address shows up through the onResume refetch.
				startActivity(intent);
				break;
		}

	}

	/**
	 * Each instance holds the list it was built with; it reads the activity's isChatting flag and
	 * calls back into getReceiptAddressFromServer after a change.
	 */
	class MyReceiptAdapter extends BaseAdapter{

		private Context mContext;
		/**
		 * addressId and token are set by MyListener.onClick for the tapped row and read by the
		 * request methods, so they always hold the most recently tapped row's values.
		 */
		private int addressId;
		private String token;
		private List<GetReceiptAddressResponse.DataBean> dataList;
		private ViewHolder holder;

		public MyReceiptAdapter(Context context, List<GetReceiptAddressResponse.DataBean> dataList){

			this.mContext = context;
			this.dataList = dataList;

		}
		@Override
		public int getCount() {
			// A null list counts as empty, which lets the adapter be attached before any data
			// arrives.
			return dataList != null ? dataList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new holder is created only with a new row view; a recycled view brings its holder
			// back through its tag.
			holder = null;
			if(convertView == null){
				holder = new ViewHolder();
				convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_my_receipt, null);
				holder.tvReceiptName = (TextView) convertView.findViewById(R.id.tv_receipt_name);
				holder.tvReceiptPhone = (TextView) convertView.findViewById(R.id.tv_receipt_phone);
				holder.tvReceiptDetailAddress = (TextView) convertView.findViewById(R.id.tv_receipt_detail_address);
				holder.llSetDefaultAddress = (LinearLayout) convertView.findViewById(R.id.ll_set_default_address);
				holder.llAddressEdit = (LinearLayout) convertView.findViewById(R.id.ll_address_edit);
				holder.llDeleteddress = (LinearLayout) convertView.findViewById(R.id.ll_delete_address);
				holder.ivDefaultAddress = (ImageView) convertView.findViewById(R.id.iv_default_address);
				holder.tvDefaultAddress = (TextView) convertView.findViewById(R.id.tv_default_address);
				holder.rl_edit_address = (RelativeLayout) convertView.findViewById(R.id.rl_edit_address);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}

			GetReceiptAddressResponse.DataBean data = dataList.get(position);
			// In chat mode rl_edit_address is hidden on each row that is bound.
			if (isChatting){
				holder.rl_edit_address.setVisibility(View.GONE);
			}
			holder.tvReceiptName.setText(data.getUname());
			String phone = data.getPhone();
			// 11位手机号按3-4-4分组显示
			if (phone.length() == 11){
				StringBuilder stringBuilder = new StringBuilder(phone);
				stringBuilder.insert(7," ").insert(3, " ");
				phone = stringBuilder.toString();
			}
			holder.tvReceiptPhone.setText(phone);
			// The address parts are joined with no separator here, unlike the spaced text sent
			// back in chat mode.
			holder.tvReceiptDetailAddress.setText(data.getProvince()+data.getCity()+data.getCounty()+data.getAddress());

			//当is_checked是1时为选中
			if (data.getIs_checked() == 1){
				holder.ivDefaultAddress.setImageResource(R.drawable.default_address_yes);
				holder.tvDefaultAddress.setText("默认收货地址");
				holder.tvDefaultAddress.setTextColor(mContext.getResources().getColor(R.color.headShadow));
			}else {
				// Any is_checked value other than 1 shows the set-as-default state.
				holder.ivDefaultAddress.setImageResource(R.drawable.default_address_no);
				holder.tvDefaultAddress.setText("设为默认");
				holder.tvDefaultAddress.setTextColor(mContext.getResources().getColor(R.color.textColor9));
			}

			//设置默认、编辑、删除按钮的监听器
			MyListener myListener = new MyListener(position);
			// Each button's tag holds the position, and MyListener.onClick reads it from the tag
			// rather than from its constructor value.
			holder.llSetDefaultAddress.setTag(position);
			holder.llAddressEdit.setTag(position);
			holder.llDeleteddress.setTag(position);
			holder.llSetDefaultAddress.setOnClickListener(myListener);
			holder.llAddressEdit.setOnClickListener(myListener);
			holder.llDeleteddress.setOnClickListener(myListener);

			return convertView;
		}

		private class MyListener implements View.OnClickListener{

			int mPosition;

			public MyListener(int inPosition){
				mPosition = inPosition;
			}

			@Override
			public void onClick(View v) {

				mPosition = (int) v.getTag();
				// The token is read fresh from preferences on every tap, so a changed login is
				// picked up without rebuilding the adapter.
				token = PrefUtils.getString(MyReceiptAdapter.this.mContext, "token", null);
				addressId = dataList.get(mPosition).getAid();
				// The aid is saved under "addressId" before the switch, so every button leaves it
				// in preferences, including edit, whose intent carries no ID.
				PrefUtils.setString(MyReceiptAddressActivity.this, "addressId", addressId + "");
				switch (v.getId()){
					case R.id.ll_set_default_address:
						setDefaultAddress();
						break;
					case R.id.ll_delete_address:
						// Deleting asks first: the positive button, labelled cancel, only
						// dismisses, while the negative one, labelled confirm, dismisses and then
						// deletes.
						CustomMessageDialog.Builder builder = new CustomMessageDialog.Builder(MyReceiptAddressActivity.this);
						builder.setMessage("确定要删除该地址吗？")
								.setMessage1("")
								.setPositiveButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}
								})
								.setNegativeButton("确认", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										deleteAddress();
									}
								});
						builder.create().show();
						break;

					case R.id.ll_address_edit:
						String uName = dataList.get(mPosition).getUname(); // 姓名
						String uPhone = dataList.get(mPosition).getPhone(); // 手机号
						String uProvince = dataList.get(mPosition).getProvince(); // 省
						String uCity = dataList.get(mPosition).getCity(); // 市
						String uCounty = dataList.get(mPosition).getCounty(); // 区
						String uAddress = dataList.get(mPosition).getAddress(); // 详细地址
						// Six text fields travel as extras; the address ID is not among them.
						Intent intent = new Intent(MyReceiptAddressActivity.this, EditAddressActivity.class);
						intent.putExtra("uName", uName);
						intent.putExtra("uProvince", uProvince);
						intent.putExtra("uCity", uCity);
						intent.putExtra("uPhone", uPhone);
						intent.putExtra("uCounty", uCounty);
						intent.putExtra("uAddress", uAddress);
						startActivity(intent);
						break;
				}

			}

			/**
			 * Posts the token, a sign built from the endpoint path, and addressId under request
			 * code 211; on success the whole list is refetched, so the default marker comes from
			 * the server rather than being changed locally.
			 */
			private void setDefaultAddress() {
				Map<String, Object> params = new HashMap<>();
				params.put("token", token);
				params.put("sign", MD5Utils.getSign("indent/setAddressChecked"));
				params.put("id", addressId + "");
				HttpLoader.post("http://api.market.example/indent/setAddressChecked", params,
						CompleteDataResponse.class, 211, new HttpLoader.ResponseListener() {
							@Override
							public void onGetResponseSuccess(int requestCode, NCHResponse response) {
								//刷新数据
								getReceiptAddressFromServer();
							}

							@Override
							public void onGetResponseError(int requestCode, VolleyError error) {
								ToastUtils.showToast(mContext, mPosition + "服务器错误");
							}
						}
				);
			}

			/**
			 * Same request shape as setDefaultAddress, under request code 212; the deleted row
			 * disappears only when the refetched list arrives.
			 */
			private void deleteAddress() {
				Map<String, Object> params = new HashMap<>();
				params.put("token", token);
				params.put("sign", MD5Utils.getSign("indent/delIndentAddress"));
				params.put("id", addressId + "");
				HttpLoader.post("http://api.market.example/indent/delIndentAddress", params,
						CompleteDataResponse.class, 212, new HttpLoader.ResponseListener() {
							@Override
							public void onGetResponseSuccess(int requestCode, NCHResponse response) {
								//刷新数据
								getReceiptAddressFromServer();
							}

							@Override
							public void onGetResponseError(int requestCode, VolleyError error) {
								ToastUtils.showToast(mContext, mPosition + "服务器错误");
							}
						}
				);
			}
		}

		/**
		 * Holds one row's looked-up views so getView skips findViewById on recycled rows.
		 */
		class ViewHolder{
			TextView tvReceiptName, tvReceiptPhone, tvReceiptDetailAddress, tvDefaultAddress;
			LinearLayout llSetDefaultAddress, llAddressEdit, llDeleteddress;
			ImageView ivDefaultAddress;
			RelativeLayout rl_edit_address;
		}
	}

	/**
	 * Reads the token from preferences into the activity field, signs the endpoint path and posts
	 * under request code 202; the reply is cast to GetReceiptAddressResponse, and only code "0"
	 * counts as success, while any other code shows the server's message.
	 */
	private void getReceiptAddressFromServer() {
		token = PrefUtils.getString(this, "token", null);
		Map<String, Object> params = new HashMap<>();
		params.put("token", token);
		params.put("sign", MD5Utils.getSign("indent/getIndentAddress"));
		HttpLoader.post("http://api.market.example/indent/getIndentAddress", params, GetReceiptAddressResponse.class,
				202, new HttpLoader.ResponseListener() {
					@Override
					public void onGetResponseSuccess(int requestCode, NCHResponse response) {
						GetReceiptAddressResponse getReceiptAddressResponse = (GetReceiptAddressResponse) response;
						if ("0".equals(getReceiptAddressResponse.getCode())){
							LogUtils.log(getReceiptAddressResponse.toString());
							dataList = getReceiptAddressResponse.getData();
							// When the data is null the previously attached adapter stays in
							// place; otherwise a new adapter is built so the list shows the new
							// entries.
							if (dataList != null) {
								addressAdapter = new MyReceiptAdapter(MyReceiptAddressActivity.this, dataList);
								lvAddress.setAdapter(addressAdapter);
							}
							addressAdapter.notifyDataSetChanged();
						}else {
							ToastUtils.showToast(getApplication(), getReceiptAddressResponse.getMsg());
						}
					}

					@Override
					public void onGetResponseError(int requestCode, VolleyError error) {
							// Transport failures only show a toast; the list keeps whatever it
							// showed before.
							ToastUtils.showToast(getApplication(), "请求失败");
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		getReceiptAddressFromServer();
	}
}
