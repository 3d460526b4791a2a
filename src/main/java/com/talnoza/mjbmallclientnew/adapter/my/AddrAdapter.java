/*
 * Shows the user's saved delivery addresses and lets them choose the default address or delete
 * one. Each call to getExView inflates a fresh row. A row is checked when its id equals checkId;
 * otherwise its ifdefault flag decides, and only "1" counts as checked. Checking a row saves its
 * fields under the ConfigUtils DEFAULT_* keys. It then asks the model to change the default, marks
 * only that address "1" in mList, and finishes the hosting AddressManage. setCheckId must be
 * called before rows are drawn, because every row compares checkId with equals.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Address;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.my.AddressManage;
import com.talnoza.mjbmallclientnew.adapter.AdapterBase;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.model.AddrManageModel;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.UserWeb;

//地址管理adapter
public class AddrAdapter extends AdapterBase<Address>{
	
	AddrManageModel manageModel;
	private static AddrAdapter mAddrAdapter;
	private static UserWeb mUserWeb;
	private static int temp;
	private String action;
	private String checkId;
	Context context;
	/**
	 * The last adapter constructed overwrites the static mAddrAdapter and mUserWeb, which every
	 * instance shares.
	 */
	public AddrAdapter(Context baseContext,AddrManageModel manageModel) {
		super(baseContext);
		mAddrAdapter = this;
		this.context = baseContext;
		mUserWeb = new UserWeb(baseContext);
		temp = -1;

		this.manageModel = manageModel;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public void setCheckId(String checkId) {
		this.checkId = checkId;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		
		final Address address = (Address) getItem(position);
		// A new row is inflated on every call and convertView is never reused, so each listener
		// below is bound only to this row's address.
		View view = View.inflate(context, R.layout.item_address_manage, null);
		RelativeLayout rl_address= (RelativeLayout) view.findViewById(R.id.rl_address);
		final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
		TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
		TextView tv_userid = (TextView) view.findViewById(R.id.tv_userid);
		TextView tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		TextView tv_address = (TextView) view.findViewById(R.id.tv_address);
		ImageView iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
		LinearLayout ll_edit= (LinearLayout) view.findViewById(R.id.ll_edit);
		// Example: with checkId "12", the row whose id is "12" is checked whatever its flag says.
		// Every other row is checked only when its ifdefault is "1", and a null flag counts as
		// unchecked.
		if(checkId.equals(address.getId())){
			checkBox.setChecked(true);
		}else{
			if(address.getIfdefault()!=null){
				checkBox.setChecked(address.getIfdefault().equals("1"));
			}else{
				checkBox.setChecked(false);
			}
		}

		tv_userid.setText(address.getUserId());
		tv_name.setText("姓名："+address.getName());
		tv_phone.setText("联系方式："+address.getPhone());
		// Every occurrence of the text "null" is removed, so "nullRoad 5" is shown as "Road 5".
		tv_address.setText("收货地址："+address.getAddress().replace("null",""));

		ll_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((AddressManage)context).getAddrManageModel().deleteAddr(address.getId());
				if(checkId.equals(address.getId())){
					ConfigUtils.putString(context, ConfigName.DEFAULT_ADDRESS_ID,"");
					ConfigUtils.putString(context, ConfigName.DEFAULT_ADDRESS_NAME,"");
					ConfigUtils.putString(context, ConfigName.DEFAULT_ADDRESS_PHONE,"");
					ConfigUtils.putString(context, ConfigName.DEFAULT_ADDRESS_ADDR,"");
					ConfigUtils.putString(context, ConfigName.DEFAULT_USERID,"");

				}
			}
		});
		// The initial setChecked calls run before this listener is attached, so binding a row
		// never triggers it. A row tap that calls setChecked does trigger it.
		checkBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener(){
    		@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				if (isChecked){
					checkId = address.getId();
					ConfigUtils.putString(context, ConfigName.DEFAULT_ADDRESS_ID,address.getId());
					ConfigUtils.putString(context, ConfigName.DEFAULT_ADDRESS_NAME,address.getName());
					ConfigUtils.putString(context, ConfigName.DEFAULT_ADDRESS_PHONE,address.getPhone());
					ConfigUtils.putString(context, ConfigName.DEFAULT_ADDRESS_ADDR,address.getAddress());
					ConfigUtils.putString(context, ConfigName.DEFAULT_USERID,address.getUserId());
					ToastUtil.showToast("默认地址已经改变");
					manageModel.changeDefault(address.getId(), new DataListener<String>());
					address.setIfdefault("1");
					// The loop also resets this address to "0", because its flag was set to "1"
					// just before. Setting it to "1" again afterwards leaves it as the only "1" in
					// mList.
					for(Address item:mList){
						if(item.getIfdefault()!=null){
						   if(item.getIfdefault().equals("1") )item.setIfdefault("0");
						}
					}
					address.setIfdefault("1");
					((AddressManage)context).finishActivity();
				}
				// This runs on both check and uncheck, and the list redraws from checkId and the
				// flags.
				notifyDataSetChanged();
    		}
	    });

		rl_address.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: tapping a row whose flag is "0" checks it, which runs the
				// save-and-finish path. Tapping the current default unchecks it, and that only
				// redraws the list. A null flag does nothing.
				if(address.getIfdefault()!=null){
					checkBox.setChecked(!address.getIfdefault().equals("1"));
				}
			}
		});
		return view;
	}
}
