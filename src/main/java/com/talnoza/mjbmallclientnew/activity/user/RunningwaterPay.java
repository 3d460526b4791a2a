/*
 * Fills one ListView from one of two sources. If the launching Intent carries a "flag" extra, it
 * is read as a serialized list of NPCITEM.JiangliBean reward entries and shown through
 * MyJiangliAdapter with no request. Otherwise CommonWeb.createDkqquery fetches the logged-in
 * user's payment records by user id. A successful fetch hides the tv_tishi hint and binds
 * MyrunningAdapter, and a failed one hides the list. Both adapters reuse row views through a
 * ViewHolder kept in the view's tag.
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

import com.talnoza.mjbmallclientnew.Entity.Dkqrequset;
import com.talnoza.mjbmallclientnew.Entity.NPCITEM;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;

import java.util.List;

public class RunningwaterPay extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.runningwater_main);
		ListView lv_rw  = (ListView) findViewById(R.id.lv_runningwater);
		TextView tv_tishi = (TextView) findViewById(R.id.tv_tishi);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		// An unchecked cast: the extra must be a Serializable List of JiangliBean, and it is null
		// when the Intent has no "flag" extra.
		List<NPCITEM.JiangliBean> flag = (List<NPCITEM.JiangliBean>) getIntent().getSerializableExtra("flag");
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// A missing extra selects the network path; any list, even an empty one, is shown
		// directly.
		if (flag == null){
			CommonWeb commonweb = new CommonWeb(this);
			// The query is keyed by the id of the user that AppApplication reads back, so this
			// path expects a stored user.
			commonweb.createDkqquery(AppApplication.getApp().readUser().getId(), new DataListener<Dkqrequset>() {
				@Override
				public void onSuccess(Dkqrequset data) {
					super.onSuccess(data);
					// The hint is hidden only on success; on failure it stays visible while the
					// list itself is hidden.
					tv_tishi.setVisibility(View.GONE);
					Log.i("TagDKQQUERY",data.toString());
					MyrunningAdapter adapter = new MyrunningAdapter(data);
					lv_rw.setAdapter(adapter);

				}
				@Override
				public void onFailed() {
					super.onFailed();
					lv_rw.setVisibility(View.GONE);
				}
			});
				} else {
			MyJiangliAdapter adapter = new MyJiangliAdapter(flag);
			lv_rw.setAdapter(adapter);
					}
	}
	/**
	 * Rows come from data.getList(). The inflater is taken once from the activity in the
	 * constructor and reused for every new row.
	 */
	class MyrunningAdapter extends BaseAdapter{
		private Dkqrequset data;
		public LayoutInflater mInflater;

		public MyrunningAdapter(Dkqrequset list) {
			this.data = list;
			mInflater = (LayoutInflater) RunningwaterPay.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return data.getList().size();
		}

		@Override
		public Dkqrequset.ListBean getItem(int i) {
			return data.getList().get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder vh;
			// A row is inflated and its five TextViews cached only when there is no view to
			// recycle; a recycled row gets its holder back from the tag.
			if (view == null){
				vh = new ViewHolder();
				view = mInflater.inflate(R.layout.activity_runningwater_payitem,null);
				vh.paytime = (TextView)view.findViewById(R.id.user_time);
				vh.usermoneyitem = (TextView)view.findViewById(R.id.user_money_item);
				vh.usermoney = (TextView)view.findViewById(R.id.user_money);
				vh.paytradto = (TextView)view.findViewById(R.id.user_tradto);
				vh.usertag = (TextView)view.findViewById(R.id.user_tag);
				view.setTag(vh);
			}else {
				vh = (ViewHolder)view.getTag();
			}
			Dkqrequset.ListBean listbean = getItem(i);
			vh.paytime.setText(listbean.getCreateDate());
			// The item slot and the amount slot both show the same ptotal value.
			vh.usermoneyitem.setText(listbean.getPtotal());
			vh.usermoney.setText(listbean.getPtotal());
			vh.paytradto.setText(listbean.getCode());
			// Status "1" shows paid and "0" shows unpaid; any other value leaves the label as it
			// was, which on a recycled row is the previous row's text.
			if (listbean.getPayStatus().equals("1")){
				vh.usertag.setText("已支付");
			}else if (listbean.getPayStatus().equals("0")){
				vh.usertag.setText("未支付");
			}

			return view;
		}
		class ViewHolder
		{
			TextView paytime;//支付时间
			TextView usermoneyitem;//支付的项目
			TextView usermoney;//支付的价钱
			TextView paytradto;//支付的单号
			TextView usertag;//该条目支付成功标签
		}
	}
	/**
	 * Shows the reward list handed over in the Intent; count and items come straight from that
	 * list.
	 */
	class MyJiangliAdapter extends BaseAdapter{
		private List<NPCITEM.JiangliBean> dataflag;
		public LayoutInflater mInflater;
		public MyJiangliAdapter(List<NPCITEM.JiangliBean> datal) {
			this.dataflag = datal;
			mInflater = (LayoutInflater) RunningwaterPay.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return dataflag.size();
		}
		@Override
		public Object getItem(int i) {
			return dataflag.get(i);
		}
		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder vh;
			if (view == null){
				vh = new ViewHolder();
				view = mInflater.inflate(R.layout.activity_runningwater_jiangliitem,null);
				vh.paytime = (TextView) view.findViewById(R.id.user_time);
				vh.usermoneyitem = (TextView) view.findViewById(R.id.user_money_item);
				vh.usermoney = (TextView) view.findViewById(R.id.user_money);
				vh.paytradto = (TextView) view.findViewById(R.id.user_tradto);
				vh.paymoneytag = (TextView)view.findViewById(R.id.user_tag);
				view.setTag(vh);
			}else {
				vh = (ViewHolder)view.getTag();
			}
				// The fields map as follows: standby goes into the time slot, money into both the
				// amount and tag slots, content into the order-number slot, and inquiry into the
				// item slot.
				vh.paytime.setText(dataflag.get(i).getStandby());
				vh.usermoney.setText(dataflag.get(i).getMoney());
				vh.paytradto.setText(dataflag.get(i).getContent());
				vh.usermoneyitem.setText(dataflag.get(i).getInquiry());
				vh.paymoneytag.setText(dataflag.get(i).getMoney());
			return view;
		}
		class ViewHolder
		{
			TextView paytime;//支付时间
			TextView usermoneyitem;//支付的项目
			TextView usermoney;//支付的价钱
			TextView paytradto;//支付的单号
			TextView paymoneytag;//该条目支付成功标签
		}
	}
}
