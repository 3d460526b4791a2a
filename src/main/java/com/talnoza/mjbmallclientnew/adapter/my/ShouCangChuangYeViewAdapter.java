/*
 * Binds ChuangyeBean entries from the inherited mList into chuangye_list_item rows that show the
 * logo, description and keyword. A ViewHolder keeps each row's child views in its tag, so recycled
 * rows skip the lookups. The cancel icon on a row asks the CollectionModel of the hosting
 * MyCollect activity to delete that entry by id. This adapter never changes mList itself.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.ChuangyeBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.my.MyCollect;
import com.talnoza.mjbmallclientnew.adapter.AdapterBase;
import com.talnoza.mjbmallclientnew.model.CollectionModel;
import com.nostra13.universalimageloader.core.ImageLoader;

/*
 * 创业 
 */
public class ShouCangChuangYeViewAdapter extends AdapterBase<ChuangyeBean>{
	
	private Context context;
	public ShouCangChuangYeViewAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	protected View getExView(final int position, View view, ViewGroup parent) {
		ViewHolder holder = ViewHolder.getInstance(context, view);
		View itemView= holder.getConvertView();
		final ChuangyeBean collection = mList.get(position);

		ImageLoader.getInstance().displayImage(collection.getLogo(), holder.iviamge);
		holder.cyneirong.setText(collection.getDesctiption());
		holder.cytitle.setText(collection.getKeyword());

		holder.ivquxiao.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// The model is fetched on the first tap and cached in the field. The context must
				// be a MyCollect activity, otherwise the cast throws ClassCastException.
				if(collectionModel==null){
					collectionModel = ((MyCollect)context).getCollectionModel();
				}
				collectionModel.deleteFromChuangYe(collection.getId());
			}
		});
		
		return itemView;
	}
	static class ViewHolder{
		private View convertView;
		private ImageView iviamge;
		private TextView cyneirong,cytitle;
		private ImageView ivquxiao;

		public ViewHolder(Context context,View view){
			this.convertView = view;
			cyneirong = (TextView) view.findViewById(R.id.tv_chuangyeneirong);
			cytitle = (TextView) view.findViewById(R.id.tv_chuangye_title);
			iviamge = (ImageView) view.findViewById(R.id.iv_chuangye_image);
			ivquxiao =(ImageView)view.findViewById(R.id.iv_quxiao);
		}
		private static ViewHolder holder;
		/**
		 * Reuses the holder stored in a recycled view's tag, or inflates a new row and tags it
		 * with a fresh holder.
		 */
		public static ViewHolder getInstance(Context context,View view){
			if(view == null){
				view = View.inflate(context, R.layout.chuangye_list_item, null);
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
	 * Stays null until the first cancel tap, then is shared by every row of this adapter.
	 */
	private CollectionModel collectionModel;
}
