/*
 * Builds a two-pane category screen, with a ListView of categories on one side and a GridView of
 * entries on the other. On creation it loads the grid for category "1" in the stored area and,
 * separately, the category tree for "0". The two requests are independent, so either may finish
 * first. Tapping a category reads its id from treeoneList and calls createcybmore, which reloads
 * the grid for that category and area. Each grid cell shows an image and a company name, and
 * tapping the image opens CYitemActivity with the company id.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.ChuangyeBeanmore;
import com.talnoza.mjbmallclientnew.Entity.Treeone;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.fragment.CYitemActivity;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ConfigUtils;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 类名称：创业坊的样式
 */
public class ChuangyebanActivity extends Activity {

	/**
	 * Holds the last grid response from createcybmore and is replaced on each successful category
	 * load.
	 */
	private ChuangyeBeanmore datatwolist;
	private GridView othergridview;
	/**
	 * Categories from the tree request; the list click handler indexes this list by row position.
	 */
	private List<Treeone> treeoneList;
	private String titid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_category);
		// Read from the launching intent's "id" extra; it is null if the extra is absent.
		titid = getIntent().getStringExtra("id");
		final ListView listView_1 = (ListView) findViewById(R.id.listView_1);
		listView_1.setVerticalScrollBarEnabled(false);// 去除竖直滚动条

		listView_1.setFastScrollEnabled(false);// 去除快速滚动条（垂直右边会多出来一个竖直的）
		listView_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// treeoneList is set only when the tree request succeeds, so rows exist only after
				// that.
				String cateid = treeoneList.get(position).getId();
				// The area id comes from stored config, with an empty string as the default when
				// none is saved.
				createcybmore(cateid, ConfigUtils.getString(ChuangyebanActivity.this, ConfigName.AREAID, ""));
			}
		});
		othergridview = (GridView) findViewById(R.id.otherGridView);
		NewCreateWeb newCreateWeb = new NewCreateWeb(this);
		// The grid shows category "1" until a category is tapped.
		newCreateWeb.createMyChuangyemore("1", ConfigUtils.getString(this, ConfigName.AREAID, ""), new DataListener<ChuangyeBeanmore>() {
			@Override
			public void onSuccess(ChuangyeBeanmore data) {
				super.onSuccess(data);
				OtherCYBAdapter otherGridAdapter = new OtherCYBAdapter(ChuangyebanActivity.this, data);
				othergridview.setAdapter(otherGridAdapter);


			}
		});

		// 创建树的状态
		CommonWeb commweb = new CommonWeb(ChuangyebanActivity.this);
		// The tree response both fills the category list and is kept in treeoneList, so clicks can
		// map a row to its category id.
		commweb.createTreeone("0", new DataListener<List<Treeone>>() {
			@Override
			public void onSuccess(List<Treeone> data) {
				super.onSuccess(data);
				treeoneList = data;
				OnetreeAdapter adapter1 = new OnetreeAdapter(data);
				listView_1.setAdapter(adapter1);

			}
		});


	}

	private void createcybmore(String cateid, String areaid) {
		NewCreateWeb newCreateWeb = new NewCreateWeb(this);
		newCreateWeb.createMyChuangyemore(cateid, areaid, new DataListener<ChuangyeBeanmore>() {
			@Override
			public void onSuccess(ChuangyeBeanmore data) {
				super.onSuccess(data);
				datatwolist = data;
				// 更改ui，更新ui，更新样式
				OtherCYBAdapter otherGridAdapter = new OtherCYBAdapter(ChuangyebanActivity.this, data);
				othergridview.setAdapter(otherGridAdapter);
			}

			// The no-argument success overload removes the adapter, so the grid goes blank instead
			// of keeping the previous category's entries.
			@Override
			public void onSuccess() {
				super.onSuccess();
				othergridview.setAdapter(null);

			}
		});
	}



	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	/**
	 * Category list adapter; the row count and the items come straight from the list passed in.
	 */
	class OnetreeAdapter extends BaseAdapter {
		List<Treeone> list;
		LayoutInflater mInflater;

		public OnetreeAdapter(List<Treeone> list) {
			this.list = list;
			mInflater = LayoutInflater.from(ChuangyebanActivity.this);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Treeone getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;

		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// View-holder reuse: a new row is inflated only when convertView is null; otherwise
			// the tagged holder supplies the two text views.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = mInflater.inflate(R.layout.treeone, parent, false);
				vh.parint = (TextView) convertView.findViewById(R.id.tv_parint);
				vh.name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			// tv_parint shows the category id and tv_name its name.
			vh.parint.setText(list.get(position).getId());
			vh.name.setText(list.get(position).getName());

			return convertView;
		}

		private class ViewHolder {
			TextView parint;
			TextView name;
		}
	}

	/**
	 * 创业坊的适配器内容
	 */
	class OtherCYBAdapter extends BaseAdapter {
		private ChuangyeBeanmore datalist;
		private Context context;

		public OtherCYBAdapter(ChuangyebanActivity chuangyebanActivity, ChuangyeBeanmore data) {
			datalist = data;
			context = chuangyebanActivity;


		}

		@Override
		public int getCount() {
			return datalist.getData().size();
		}

		@Override
		public ChuangyeBeanmore.DataBean getItem(int position) {
			return datalist.getData().get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.subscribe_chuangye_item, null);
			ImageView iv2 = (ImageView) view.findViewById(R.id.iv2);
			int width = CommonUtil.getDeviceWidth();
			// The image size is derived from the screen width with integer math and keeps a 2:1
			// ratio: for a width of 1080 pixels, 1080*2/5 = 432 wide and 1080*2/10 = 216 high.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 2 / 5, width * 2 / 10);
			iv2.setLayoutParams(params);
			TextView tv2 = (TextView) view.findViewById(R.id.tv2);
			tv2.setText(datalist.getData().get(position).getCompanyVo().getName());
			ImageLoader.getInstance().displayImage( datalist.getData().get(position).getPhotourl(), iv2);
			iv2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ChuangyebanActivity.this, CYitemActivity.class);
					// position is final so the listener can use it; the listener looks up the same
					// entry again through getItem and passes its company id as bussId.
					intent.putExtra("bussId", getItem(position).getCompanyVo().getId());
					startActivity(intent);
				}
			});
			return view;
		}
	}

}
