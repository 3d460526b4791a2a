/*
 * Lists stores for one business area or company, chosen by the launching intent. The "storeid"
 * extra is the id sent with the request, and the "flag" extra picks which request runs. "1" loads
 * a DMCFloorStore shown by StoreAdapter, and tapping a row opens ShopDetailActivity. "2" loads a
 * COMPANYFloorStore shown by CompanyAdapter. Both adapters inflate the same row layout, and
 * CompanyAdapter also shows the room and phone fields.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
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
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.ShopDetailActivity;
import com.talnoza.mjbmallclientnew.web.COMPANYFloorStore;
import com.talnoza.mjbmallclientnew.web.DMCFloorStore;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商圈
 *
 */
public class DMCStoreActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dmcstore_main);
		ListView lvitem = (ListView) findViewById(R.id.lvitem);
        LinearLayout ivback = (LinearLayout) findViewById(R.id.llback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


		final String storeid = getIntent().getStringExtra("storeid");
		String flag = getIntent().getStringExtra("flag");
		NewCreateWeb newCreateWeb = new NewCreateWeb(this);
		// flag must be non-null, because a switch on a null String throws; any value other than
		// "1" or "2" starts no request and leaves the list empty.
		switch (flag){
			case "1":
				// 1表示商圈
				newCreateWeb.createDMCFloorStore(storeid, new DataListener<DMCFloorStore>() {
					@Override
					public void onSuccess(final DMCFloorStore data) {
						super.onSuccess(data);
						// The adapter and the click listener are both set only after data arrives,
						// so before that the list has no rows to tap.
						StoreAdapter adapter = new StoreAdapter(data);
						lvitem.setAdapter(adapter);
						// 添加点击商铺id
						lvitem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								if (data!=null){
									Intent i=new Intent();
									// The tapped position indexes the same getData() list the
									// adapter shows, and that entry's storeid is sent to
									// ShopDetailActivity as bussId.
									i.putExtra("bussId",data.getData().get(position).getStoreid());
									i.setClass(DMCStoreActivity.this,ShopDetailActivity.class);
									startActivity(i);
								}
							}
						});
					}
				});
				break;
			case "2":
				// Company stores get an adapter only; this branch sets no item click handler.
				newCreateWeb.createCompanyStore(storeid, new DataListener<COMPANYFloorStore>() {
					@Override
					public void onSuccess(COMPANYFloorStore data) {
						super.onSuccess(data);
						CompanyAdapter adapter = new CompanyAdapter(data);
						lvitem.setAdapter(adapter);
					}
				});
				break;
		}


	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	public void onStop() {

		super.onStop();
	}

	/**
	 * Adapter for the flag "2" result, reading its rows from getList().
	 */
	class CompanyAdapter extends BaseAdapter {
		private COMPANYFloorStore datalist;

		public CompanyAdapter(COMPANYFloorStore data) {
			datalist = data;
		}

		@Override
		public int getCount() {
			return datalist.getList().size() ;
		}

		@Override
		public Object getItem(int position) {
			return datalist.getList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(DMCStoreActivity.this).inflate(R.layout.activity_dmcstore_item,parent,false);
			TextView sname = (TextView) view.findViewById(R.id.sname);
			TextView saddress = (TextView) view.findViewById(R.id.saddress);
			ImageView ivimage = (ImageView) view.findViewById(R.id.ivimage);
            TextView louceng = (TextView) view.findViewById(R.id.tv_louceng);
            LinearLayout llphone = (LinearLayout) view.findViewById(R.id.llphone);
            TextView phone = (TextView) view.findViewById(R.id.phone);
            // The room and phone views are made visible here; StoreAdapter uses the same row
            // layout without touching their visibility.
            llphone.setVisibility(View.VISIBLE);
            louceng.setVisibility(View.VISIBLE);
            // The room number is followed by the character 室, so "305" shows as "305室"; a null
            // room number would show as "null室" through string concatenation.
            louceng.setText(datalist.getList().get(position).getRoomnumber()+"室");
            phone.setText(datalist.getList().get(position).getPhone());
			sname.setText(datalist.getList().get(position).getName());
			saddress.setText(datalist.getList().get(position).getDescription());
			ImageLoader.getInstance().displayImage(datalist.getList().get(position).getLogoUrl(),ivimage);
			return view;
		}
	}

	/**
	 * 类名称：  商圈或者mpc自己的
	 */
	class StoreAdapter extends BaseAdapter {
		/**
		 * Adapter for the flag "1" result, reading its rows from getData() and showing only the
		 * name, description and logo.
		 */
		private DMCFloorStore datalist;

		public StoreAdapter(DMCFloorStore data) {
			datalist = data;
		}

		@Override
		public int getCount() {
			return datalist.getData().size() ;
		}

		@Override
		public Object getItem(int position) {
			return datalist.getData().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the row, because the ListView attaches the row itself.
			View view = LayoutInflater.from(DMCStoreActivity.this).inflate(R.layout.activity_dmcstore_item,parent,false);
			TextView sname = (TextView) view.findViewById(R.id.sname);
			TextView saddress = (TextView) view.findViewById(R.id.saddress);
			ImageView ivimage = (ImageView) view.findViewById(R.id.ivimage);
			sname.setText(datalist.getData().get(position).getName());
			saddress.setText(datalist.getData().get(position).getDescription());
			ImageLoader.getInstance().displayImage(datalist.getData().get(position).getLogoUrl(),ivimage);
			return view;
		}
	}


}
