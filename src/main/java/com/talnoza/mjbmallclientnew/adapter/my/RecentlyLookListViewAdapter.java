/*
 * Shows a list of recently viewed goods, with the last view time, name, icon and new price on each
 * row and the old price hidden. Rows come from a ViewHolder that inflates item_recentlylook_goods
 * once and stores its child views in the row's tag, so a recycled row skips the view lookups.
 * Tapping a row's delete icon removes that record through DbUtils, reloads the whole list from the
 * database and redraws. Tapping anywhere else on the row opens ProductDetailsActivity with the
 * goods id under "bussId".
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.RecentlyLookBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.talnoza.mjbmallclientnew.db.DbUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecentlyLookListViewAdapter extends BaseAdapter {

	Context context;
	List<RecentlyLookBean> list;
	/**
	 * The list is kept as the same reference the caller passed, and getCount and getView read it
	 * directly. A caller that changes it must then call notifyDataSetChanged.
	 */
	public RecentlyLookListViewAdapter(Context context, List<RecentlyLookBean> list) {
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Replaces the backing list without notifying the view, so the caller must call
	 * notifyDataSetChanged before the new rows appear.
	 */
	public void setList(List<RecentlyLookBean> list){
		this.list = list;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.getInstance(context, convertView);
		View view = holder.getConvertView();
		// This is final so the click listeners below capture this row's bean. Each bind sets new
		// listeners on the recycled views, and these replace the ones from the view's previous
		// position.
		final RecentlyLookBean recent = list.get(position);
		holder.tv_time.setText("最后一次浏览：" + recent.getLooktime());
		holder.tv_name.setText(recent.getGoodsname());
		ImageLoader.getInstance().displayImage(recent.getIconurl(), holder.iv_icon);
		holder.tv_newPrice.setText("￥" + recent.getNewprice());
		holder.tv_oldPrice.setVisibility(View.INVISIBLE);
		holder.iv_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DbUtils.deleteRecentData(recent);
				// The list is replaced with a fresh database query rather than having one element
				// removed. After the delete it therefore matches the stored records, with their
				// positions and count.
				list = DbUtils.queryRecentData();
				notifyDataSetChanged();
			}
		});
		holder.rl_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ProductDetailsActivity.class);
				intent.putExtra("bussId", recent.getId());
				context.startActivity(intent);
			}
		});
		return view;
	}
	static class ViewHolder{
		private View convertView;
		private TextView tv_time;
		private RelativeLayout rl_item;
		private TextView tv_name;
		private TextView tv_newPrice;
		private TextView tv_oldPrice;
		private ImageView iv_icon;
		private ImageView iv_delete;

		public ViewHolder(Context context,View view){
			this.convertView = view;
			iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			tv_time = (TextView) view.findViewById(R.id.tv_time);
			tv_newPrice = (TextView) view.findViewById(R.id.tv_newPrice);
			tv_oldPrice = (TextView) view.findViewById(R.id.tv_oldPrice);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
		}
		private static ViewHolder holder;
		/**
		 * With a recycled view, the holder stored in its tag is reused. Otherwise a new row is
		 * inflated, given a holder and tagged. The static holder field only carries the latest
		 * result between these steps.
		 */
		public static ViewHolder getInstance(Context context,View view){
			if(view == null){
				view = View.inflate(context, R.layout.item_recentlylook_goods, null);
				holder = new ViewHolder(context, view);
				view.setTag(holder);					
			}else{
				holder = (ViewHolder) view.getTag();
			}
			return holder;
		}
		public View getConvertView() {
			return convertView;
		}
		
	}
}
