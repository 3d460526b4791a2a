/*
 * Binds collected shops from the inherited mList into item_shop_info rows that show an avatar,
 * star progress, type label, optional distance and name. Tapping the row opens ShopDetailActivity
 * with the shop id under "bussId". The delete icon asks the CollectionModel of the hosting
 * MyCollect activity to remove that shop by id. A ViewHolder keeps child views in each row's tag
 * so recycled rows skip the lookups.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.CollectShopItem;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.ShopDetailActivity;
import com.talnoza.mjbmallclientnew.activity.my.MyCollect;
import com.talnoza.mjbmallclientnew.adapter.AdapterBase;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.model.CollectionModel;
import com.nostra13.universalimageloader.core.ImageLoader;

/*
 * 商铺收藏 
 */
public class ShouCangShangPuListViewAdapter extends AdapterBase<CollectShopItem>{
	
	private Context context;
	public ShouCangShangPuListViewAdapter(Context context) {
		super(context);
		this.context = context;
	}
 
	@Override
	protected View getExView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = ViewHolder.getInstance(context, view);
		View itemView= holder.getConvertView();
		final CollectShopItem collection = mList.get(position);
		// This is reset on every bind, so a recycled row always shows its delete icon.
		holder.delete.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(collection.getAvatarUrl(), holder.iv_shopicon);
		// The star string goes to setProgress rather than setRating, so "3" sets a progress of 3.
		// A non-numeric value throws NumberFormatException, and a null star leaves a recycled
		// row's progress unchanged.
		if(collection.getStar()!=null){
			holder.ratingbar.setProgress(Integer.valueOf(collection.getStar()));
		}
		if(collection.getTypeName()!=null){
			holder.tv_type.setText("类型:" + collection.getTypeName());
		}else{
			holder.tv_type.setText("类型:未知");
		}
		// The distance shows only when the item has a km value and the app's latitude string is
		// not exactly "0.0". With latitude "0.0" it stays hidden even if km is set. Every branch
		// sets the visibility, so a recycled row never keeps a stale state.
		if( collection.getKm()!= null){
			if(AppApplication.getApp().getLat().equals("0.0")){
				holder.tv_distance.setVisibility(View.GONE);
			}else{
				holder.tv_distance.setVisibility(View.VISIBLE);
				holder.tv_distance.setText(collection.getKm());	
			}	
		}else{
			holder.tv_distance.setVisibility(View.GONE);
		}	
		holder.tv_shopname.setText(collection.getName());
		holder.ll_item.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ShopDetailActivity.class);
				intent.putExtra("bussId", collection.getId());
				context.startActivity(intent);			
			}
		});
		holder.delete.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The model is fetched on the first tap and cached. The context must be a
				// MyCollect activity, otherwise the cast throws ClassCastException.
				if(collectionModel==null){
					collectionModel = ((MyCollect)context).getCollectionModel();
				}
				collectionModel.deleteFromCollect(collection.getId(),"10");
			}
		});
		return itemView;
	}
	static class ViewHolder{
		private View convertView;
		private final ImageView iv_shopicon;
		private final RatingBar ratingbar;
		private final TextView tv_shopname;
		private LinearLayout ll_item;
		private ImageView delete;
		private TextView tv_distance;
		private TextView tv_type;

		public ViewHolder(Context context,View view){
			this.convertView = view;
			iv_shopicon = (ImageView) view.findViewById(R.id.iv_shopicon);
			ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
			tv_shopname = (TextView) view.findViewById(R.id.tv_shopname);
			delete = (ImageView) view.findViewById(R.id.delete);
			ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
			tv_distance = (TextView) view.findViewById(R.id.tv_distance);
			tv_type = (TextView) view.findViewById(R.id.tv_type);
		}
		private static ViewHolder holder;
		/**
		 * Reuses the holder in a recycled view's tag, or inflates a new row and tags it with a
		 * fresh holder.
		 */
		public static ViewHolder getInstance(Context context,View view){
			if(view == null){
				view = View.inflate(context, R.layout.item_shop_info, null);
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
	/**
	 * Null until the first delete tap, then shared by every row.
	 */
	private CollectionModel collectionModel;
}
