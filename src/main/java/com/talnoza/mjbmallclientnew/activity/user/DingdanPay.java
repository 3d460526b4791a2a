/*
 * Shows the logged-in user's account records in a list. onCreate fills the layout, makes the back
 * arrow finish the screen, then asks CommonWeb.createUseraccount for the records of the stored
 * user's id. On success the returned list is wrapped in the inner MyrunningAdapter and set on the
 * ListView. On failure a toast is shown. The adapter reuses row views through ViewHolder tags and
 * turns each record's flag and business-type codes into labels.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoza.mjbmallclientnew.Entity.Useraccount;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;

import java.util.List;

public class DingdanPay extends Activity {
	private TextView tvtishi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.runningwater_main);
		// Declared final so the anonymous DataListener below can set the adapter on it once the
		// response arrives.
		final ListView lv_rw = (ListView) findViewById(R.id.lv_runningwater);
		tvtishi = (TextView) findViewById(R.id.tv_tishi);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		//创建CommonWeb全局对象
		CommonWeb commonweb=new CommonWeb(DingdanPay.this);
		//请求数据,调用createUseraccount(String memberId, DataListener<List<Useraccount>> dl);方法
		commonweb.createUseraccount(AppApplication.getApp().readUser().getId(), new DataListener<List<Useraccount>>() {

			// Each successful response builds a new adapter around the returned list and replaces
			// the one on the ListView.
			@Override
			public void onSuccess(List<Useraccount> data) {
				Log.i("TagDKQQUERYxxxxx", data.toString());
				//将服务器返回的数据，传给adapter
				MyrunningAdapter adapter =new  MyrunningAdapter(data);
				//将adapter传给listView
				lv_rw.setAdapter(adapter);
			}
			@Override
			public  void onFailed() {
				super.onFailed();
				// On failure the list stays empty.
				Toast.makeText(DingdanPay.this, "查询个人流水失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**********************************定义适配器**********************************/

	class MyrunningAdapter extends BaseAdapter {
		private List<Useraccount> data;
		public LayoutInflater mInflater;
		public MyrunningAdapter(List<Useraccount> data) {
			super();
			this.data = data;
			 // The inflater comes from the enclosing activity's getSystemService, which is why the
			 // adapter is an inner class tied to this activity.
			 mInflater=(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			// The row count is read straight from the list, so a null list would fail here.
			return data.size();
		}
		@Override
		public Useraccount getItem(int position) {
			return data.get(position);
		}
		@Override
		public long getItemId(int position) {
			// The row id is just its position.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// A new row is inflated only when no recycled view is offered; its child views are
			// cached in a ViewHolder stored as the tag, and recycled rows read that holder back
			// instead of searching again.
			if(convertView==null){
				vh=new ViewHolder();
				convertView=mInflater.inflate(R.layout.activity_runningwater_payitem, null);
				vh.paytime=(TextView) convertView.findViewById(R.id.user_time);
				vh.usermoneyitem=(TextView) convertView.findViewById(R.id.user_money_item);
				vh.usermoney=(TextView) convertView.findViewById(R.id.user_money);
				vh.paytradto=(TextView) convertView.findViewById(R.id.user_tradto);
				vh.biaoti=(TextView) convertView.findViewById(R.id.tv_biaoti);
				vh.usertag=(TextView) convertView.findViewById(R.id.user_tag);
				vh.usertag1=(TextView) convertView.findViewById(R.id.user_tag1);
				convertView.setTag(vh);
			}else {
				vh=(ViewHolder) convertView.getTag();
			}
			Useraccount listbean =getItem(position);
          //将数据设置到布局中的文本框中
			vh.paytime.setText(listbean.getCreateDate());
			
			// Both money views show the same value.
			vh.usermoneyitem.setText(listbean.getMoney());
			
			vh.usermoney.setText(listbean.getMoney());
			
			vh.paytradto.setText(listbean.getOrderNumber());
			// "0" shows 支出 and "1" shows 收入; any other value leaves the label as it was, so a
			// recycled row keeps its earlier text.
			if(listbean.getPlusFlag().equals("0")){
				vh.usertag1.setText("支出");
			}else if (listbean.getPlusFlag().equals("1")) {
				vh.usertag1.setText("收入");
			}
			
			// A string switch matches by equals; for example "30" sets the tag to 订单付款 and the
			// title to 订单付款成功, while a code outside 10 to 60 changes neither view.
			switch (listbean.getBussType()) {
			case "10":
				vh.usertag.setText("充值");
				vh.biaoti.setText("充值成功");
				break;
			case "20":
				vh.usertag.setText("提现");
				vh.biaoti.setText("提现成功");
				break;
			case "30":
				vh.usertag.setText("订单付款");
				vh.biaoti.setText("订单付款成功");
				break;
			case "40":
				vh.usertag.setText("订单退款");
				vh.biaoti.setText("订单退款成功");
				break;
			case "50":
				vh.usertag.setText("商家收款");
				vh.biaoti.setText("商家收款成功");
				break;
			case "60":
				vh.usertag.setText("商家退款");
				vh.biaoti.setText("商家退款成功");
				break;

			}
			
			return convertView;
		}						 
		/**
		 * Holds the seven text views of one row so getView can find them without repeated
		 * findViewById calls.
		 */
		class ViewHolder {
			TextView paytime;
			TextView usermoneyitem;
			TextView usermoney;
			TextView paytradto;
			TextView biaoti;
			TextView usertag;
			TextView usertag1;

		}
	}
}
