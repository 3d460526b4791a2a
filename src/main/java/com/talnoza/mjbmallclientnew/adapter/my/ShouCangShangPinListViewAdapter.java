/*
 * Binds collected goods from the inherited mList into item_collect_goods_info rows that show the
 * product name, image, new price and star rating. Every product-dependent step first checks that
 * the item's product is present. That covers binding, deleting and opening details. The delete
 * area sends the product id to the CollectionModel of the hosting MyCollect activity. Tapping the
 * row opens ProductDetailsActivity with the product id under "bussId". A ViewHolder keeps child
 * views in each row's tag for reuse.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.CollectGoodsItem;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.talnoza.mjbmallclientnew.activity.my.MyCollect;
import com.talnoza.mjbmallclientnew.adapter.AdapterBase;
import com.talnoza.mjbmallclientnew.model.CollectionModel;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShouCangShangPinListViewAdapter extends AdapterBase<CollectGoodsItem>{
	
	private Context context;
	public ShouCangShangPinListViewAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected View getExView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = ViewHolder.getInstance(context, view);
		View itemView= holder.getConvertView();
		// Each field below is set only when the product exists. If it is null, a recycled row
		// keeps the title, image and price from its previous item.
		final CollectGoodsItem collection = mList.get(position);
		if(collection.getProduct()!=null){
			holder.tv_goods_title.setText(collection.getProduct().getName());//商品名称			
		}
		if(collection.getProduct()!=null){
			ImageLoader.getInstance().displayImage(collection.getProduct().getPictureUrl(), holder.iv_goods_image);//商品图片
		}
		if(collection.getProduct()!=null){
			holder.tv_newPrice.setText("￥" + collection.getProduct().getNewPrice());
		}
		// The old price is emptied on every bind, while its paint is given the strikethrough flag.
		holder.tv_oldPrice.setText("");
		holder.tv_oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.ll_delete.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The model is fetched on the first tap and cached. The context must be a
				// MyCollect activity, otherwise the cast throws ClassCastException.
				if(collectionModel==null){
					collectionModel = ((MyCollect)context).getCollectionModel();
				}
				// A collected item without its product has no id to act on, here and in the detail
				// click below. The literal "20" is passed as the second argument here, while the shop
				// adapter passes "10".
				if(collection.getProduct()!=null){
					collectionModel.deleteFromCollect(collection.getProduct().getId(),"20");
				}
			}
		});
		// The star must be an integer string: "4" sets a rating of 4, and a non-numeric value
		// makes Integer.valueOf throw NumberFormatException. A null star leaves the rating from a
		// recycled row in place.
		if(collection.getProduct()!=null && collection.getProduct().getStar()!=null){
			holder.ratingbar.setRating(Integer.valueOf(collection.getProduct().getStar()));
		}

		// Tapping the row opens the detail screen keyed by the product id. Nothing happens when
		// the product is null.
		holder.ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(collection.getProduct()!=null){
					Intent intent = new Intent(context,ProductDetailsActivity.class);
					intent.putExtra("bussId", collection.getProduct().getId());
					context.startActivity(intent);
				}
			}
		});
		return itemView;
	}
	static class ViewHolder{
		private View convertView;
		private final ImageView iv_goods_image;
		private final TextView tv_goods_title;
		private final TextView tv_newPrice;
		private final TextView tv_oldPrice;
		private final RatingBar ratingbar;
		private LinearLayout ll;
		private LinearLayout ll_delete;
		private ImageView iv_delete;

		public ViewHolder(Context context,View view){
			this.convertView = view;
			iv_goods_image = (ImageView) view.findViewById(R.id.iv_goods_image);
			tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
			tv_newPrice = (TextView) view.findViewById(R.id.tv_newPrice);
			tv_oldPrice = (TextView) view.findViewById(R.id.tv_delete_price);
			iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			ll = (LinearLayout) view.findViewById(R.id.ll);
			ll_delete = (LinearLayout) view.findViewById(R.id.ll_delete);
			ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
		}
		private static ViewHolder holder;
		/**
		 * Reuses the holder in a recycled view's tag, or inflates a new row and attaches a fresh
		 * holder.
		 */
		public static ViewHolder getInstance(Context context,View view){
			if(view == null){
				view = View.inflate(context, R.layout.item_collect_goods_info, null);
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
	 * Null until the first delete tap, then shared by all rows.
	 */
	private CollectionModel collectionModel;
}
