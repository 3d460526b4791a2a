/*
 * Shows the floors of one store. The store id and a "flag" come from the launching Intent, and the
 * flag picks the title. Once the views are bound, NewCreateWeb.createDMCFloor fetches the floor
 * list. On success, the first floor's image goes into the header ImageView and a FloorAdapter
 * fills the list. In each row, tapping the text opens DMCStoreActivity with that floor's id and
 * the same flag, and tapping the thumbnail opens GbdemoActivity with the floor's full image URL.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.DMCFloor;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.nostra13.universalimageloader.core.ImageLoader;

public class RefundActivity extends Activity {

	private ListView lvitem;
	private TextView titleshopcar;
	private ImageView ivfloor;
	private String flag;
	private String storeid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_refund_main);
		flag = getIntent().getStringExtra("flag");//1 超级大卖场 2 写字楼
		storeid = getIntent().getStringExtra("storeid");
		// Views must be bound before the request starts, because the success callback writes into
		// ivfloor and lvitem.
		initdata();
		NewCreateWeb createweb = new NewCreateWeb(RefundActivity.this);
		createweb.createDMCFloor(storeid,new DataListener<DMCFloor>() {
			@Override
			public void onSuccess(DMCFloor data) {
				super.onSuccess(data);
				//导视图的地址
				if (data.getData().size() > 0) {
					ImageLoader.getInstance().displayImage(data.getData().get(0).getFloorimageUrl(),ivfloor);
				}
				FloorAdapter adapter = new FloorAdapter(data);
				lvitem.setAdapter(adapter);
			}
		});
	}

	private void initdata() {
		lvitem  = (ListView) findViewById(R.id.lvitem);
		titleshopcar = (TextView) findViewById(R.id.tv_title_shopcar);
		ivfloor = (ImageView) findViewById(R.id.iv_floor);
		LinearLayout ivback = (LinearLayout) findViewById(R.id.llback);
		ivback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// A flag other than "1" or "2" leaves the title text as the layout defines it.
		switch (flag){
			case "1":
				titleshopcar.setText("超级大卖场");
				break;
			case "2":
				titleshopcar.setText("写字楼");
				break;
		}
	}

	/**
	 * Wraps the whole DMCFloor response and reads rows straight from data.getData(), so row count,
	 * items and click targets all index that same list by position.
	 */
	class FloorAdapter extends BaseAdapter{
		private DMCFloor datalist;
		public FloorAdapter(DMCFloor data) {
			this.datalist = data;
		}
		@Override
		public int getCount() {
			return datalist.getData().size();
		}
		@Override
		public Object getItem(int i) {
			return datalist.getData().get(i);
		}
		@Override
		public long getItemId(int i) {
			// The row id is just the position, since the entries expose no numeric id here.
			return i;
		}
		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			// A fresh row is inflated on every call and the recycled view is ignored, so no row
			// ever carries listeners or text left over from another position.
			View v = LayoutInflater.from(RefundActivity.this).inflate(R.layout.activity_refund_item, viewGroup, false);
			TextView tv = (TextView) v.findViewById(R.id.flag);
			LinearLayout lltext = (LinearLayout) v.findViewById(R.id.lltxt);
			ImageView ivdaoshitu =  (ImageView) v.findViewById(R.id.daoshitu);
			TextView fname = (TextView) v.findViewById(R.id.Fname);
			TextView fneirong = (TextView) v.findViewById(R.id.Fneirong);
			ivdaoshitu.setScaleType(ImageView.ScaleType.FIT_XY);
			/**
			 * 赋值
			 */
			fname.setText(datalist.getData().get(position).getFloorshooping());
			fneirong.setText(datalist.getData().get(position).getFloortext());
			ImageLoader.getInstance().displayImage(datalist.getData().get(position).getFloorthumbnailUrl(),ivdaoshitu);
			// The listener captures the final position and looks the entry up only when tapped.
			lltext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Both branches start the same screen and differ only in the flag they pass
					// on; any other flag value makes the tap do nothing.
					switch (flag){
						case "1":
							Intent intent = new Intent(RefundActivity.this, DMCStoreActivity.class);
							intent.putExtra("storeid",datalist.getData().get(position).getId());
							intent.putExtra("flag","1");
							startActivity(intent);
							break;
						case "2":
							Intent intent1 = new Intent(RefundActivity.this, DMCStoreActivity.class);
							intent1.putExtra("storeid",datalist.getData().get(position).getId());
							intent1.putExtra("flag","2");
							startActivity(intent1);
							break;
					}
				}
			});
			ivdaoshitu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ToastUtil.showToast("查看详情图");
					Intent intent = new Intent(RefundActivity.this,GbdemoActivity.class);
					// The detail screen gets the full floor image URL, while the row itself
					// displayed the thumbnail URL.
					intent.putExtra("url",datalist.getData().get(position).getFloorimageUrl());
					startActivity(intent);
				}
			});
			tv.setText(datalist.getData().get(position).getFloorname());
			return v;
		}
	}
}
