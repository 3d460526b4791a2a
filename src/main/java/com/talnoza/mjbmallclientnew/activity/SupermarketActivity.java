/*
 * Lists stores of one kind, titled "超级大卖场" for intent flag "1" and "写字楼" for "2", for the area id
 * saved in preferences. NewCreateWeb loads the DMClist once in onCreate and again on each
 * pull-down refresh. Each successful load replaces datadmclist and builds a fresh
 * SupermarketAdapter on that data. Tapping a row, or the tvneirong text inside it, opens
 * RefundActivity with the flag and the store's id.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talnoza.mjbmallclientnew.Entity.DMClist;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.user.RefundActivity;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 超级大卖场界面，写字楼界面
 */
public class SupermarketActivity extends Activity {
	private NewCreateWeb createweb = new NewCreateWeb(this);
	/**
	 * Read from the intent's "flag" extra; it picks the title, is sent with each list request and
	 * is passed on to RefundActivity.
	 */
	private String flag;
	/**
	 * Latest loaded list; the row click uses it to turn a position into a store id.
	 */
	private DMClist datadmclist;
	private MaterialRefreshLayout mRefreshLaout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.supermarket_main);
		final ListView superlv = (ListView) findViewById(R.id.superlv);
		TextView tv = (TextView) findViewById(R.id.tv_title_shopcar);
		LinearLayout ivback = (LinearLayout) findViewById(R.id.llback);
		mRefreshLaout=(MaterialRefreshLayout)findViewById(R.id.refresh_view);
		CommonUtil.initRefreshLayout(mRefreshLaout, false, new MaterialRefreshListener() {
			@Override
			public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
				// Same request as the first load, but a success here also stops the refresh
				// animation.
				createweb.createDMClist(flag, ConfigUtils.getString(SupermarketActivity.this, ConfigName.AREAID, ""), new DataListener<DMClist>() {
					@Override
					public void onSuccess(DMClist data) {
						super.onSuccess(data);
						datadmclist = data;
						SupermarketAdapter adapter = new SupermarketAdapter(data);
						superlv.setAdapter(adapter);
						mRefreshLaout.finishRefresh();
					}

					@Override
					public void onFailed() {
						super.onFailed();
					}
				});
			}
		});
		ivback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		flag = getIntent().getStringExtra("flag");
			// Any flag other than "1" or "2" leaves the title as the layout sets it.
			switch (flag) {
				case "1"://超级大卖场
					tv.setText("超级大卖场");
					break;
				case "2"://写字楼
					tv.setText("写字楼");
					break;
			}
		// First load: the area id comes from preferences, with "" as the default.
		createweb.createDMClist(flag, ConfigUtils.getString(this, ConfigName.AREAID, ""), new DataListener<DMClist>() {
			@Override
			public void onSuccess(DMClist data) {
				super.onSuccess(data);
				datadmclist = data;
				SupermarketAdapter adapter = new SupermarketAdapter(data);
				superlv.setAdapter(adapter);
			}

			@Override
			public void onFailed() {
				super.onFailed();
			}
		});
		superlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(SupermarketActivity.this, RefundActivity.class);
				intent.putExtra("flag", flag);
				intent.putExtra("storeid", datadmclist.getList().get(position).getId());
				startActivity(intent);
			}
		});
	}

	/**
	 * Adapter over one DMClist; rows map one-to-one to its list entries, and each item id is
	 * simply the position.
	 */
	class SupermarketAdapter extends BaseAdapter {
		private DMClist datalist;

		public SupermarketAdapter(DMClist data) {
			this.datalist = data;
		}


		@Override
		public int getCount() {
			return datalist.getList().size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Every call inflates a new row and does not reuse convertView.
			View view = LayoutInflater.from(SupermarketActivity.this).inflate(R.layout.item_supermarket, parent, false);
			TextView name = (TextView) view.findViewById(R.id.name);
			TextView address = (TextView) view.findViewById(R.id.address);
			ImageView iv = (ImageView) view.findViewById(R.id.iv);
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			//图片高度为屏幕宽度的45%
			int screenWidth = dm.widthPixels;
			// The multiply comes before the integer divide at the next step, so on a 1080 px wide
			// screen 1080 × 45 = 48600 and 48600 / 100 = 486 px; dividing first would drop the
			// remainder earlier.
			int height = screenWidth * 45;
			ViewGroup.LayoutParams parm = iv.getLayoutParams();
			parm.height = height / 100;
			iv.setLayoutParams(parm);

			TextView tv = (TextView) view.findViewById(R.id.tvneirong);
			// The tvneirong text opens the same RefundActivity as a row click, but takes the store
			// id from this adapter's own list.
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SupermarketActivity.this, RefundActivity.class);
					intent.putExtra("flag", flag);
					intent.putExtra("storeid", datalist.getList().get(position).getId());
					startActivity(intent);
				}
			});

			// Image, name and address all come from the entry at this position.
			ImageLoader.getInstance().displayImage(datalist.getList().get(position).getImgUrl(), iv);
			name.setText(datalist.getList().get(position).getStoreyname());
			address.setText(datalist.getList().get(position).getStoreyaddress());
			return view;
		}
	}

}
