/*
 * Lists vouchers from an in-memory list that holds one hard-coded DaiJinQuan. An inner BaseAdapter
 * draws them by reading the activity's datas field. initData has to run before the adapter is set,
 * because getCount reads datas.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.DaiJinQuan;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyRedBao extends BaseActivity {

	List<DaiJinQuan> datas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initData();
		
		ListView listView = (ListView) findViewById(R.id.listView);
		listView.setAdapter(new MyAdapter());
	}

	private void initData() {
		datas = new ArrayList<DaiJinQuan>();
		DaiJinQuan daijinquan = new DaiJinQuan();
		daijinquan.name = "巫山烤鱼185元代金券";
		daijinquan.time = "2016.3.8-2016.5.1";
		datas.add(daijinquan);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myredbao;
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public Object getItem(int position) {
			return datas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row view is inflated on each call. The title and time come from the DaiJinQuan
			// at the given position, with the time placed behind a fixed label.
			View view = View.inflate(MyRedBao.this, R.layout.item_recycler_list, null);
			TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);

			tv_title.setText(datas.get(position).name);
			tv_time.setText("使用时限:" + datas.get(position).time);

			return view;
		}

	}

}
