/*
 * Lists comments with the user's avatar, name, content, update date and a star rating, reusing
 * each row through a ViewHolder stored in the view's tag. The star value arrives as a string and
 * is rounded to a whole number before it is shown.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.CommentItem;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.AdapterBase;
import com.talnoza.mjbmallclientnew.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyCommentListAdapter extends AdapterBase<CommentItem.ListBean>{

	public MyCommentListAdapter(Context basContext) {
		super(basContext);
	}

	@Override
	protected View getExView(int position, View view, ViewGroup parent) {
		// getInstance inflates item_goods_comment when view is null. Otherwise it returns the
		// holder from the tag, so every field is reset on each bind.
		ViewHolder holder = ViewHolder.getInstance(context, view);
        view = holder.getConvertView();
        CommentItem.ListBean item = mList.get(position);

		// getUser() must return a user, since both the photo URL and the name are read from it.
		ImageLoader.getInstance().displayImage(item.getUser().getPhotoUrl(),holder.imageHead);
		holder.textName.setText(item.getUser().getName());
        holder.textContent.setText(item.getContent());
        holder.textTime.setText(item.getUpdateDate());

		// A comment with no star value is shown with 4 stars.
		int star = 4;
		// The value is rounded half up: "3.5" gives (35 + 5) / 10 = 4.0, which becomes 4, while
		// "3.4" gives 3.9, which becomes 3. A string that does not parse throws
		// NumberFormatException.
		if(item.getStar()!=null)
			star = (int)((Float.parseFloat(item.getStar())*10.0f+5.0f)/10.0f);

		holder.ratingBar.setRating(star);

		return view;
	}



	/**
	 * 功能:作为ListView--Item的复用
	 *
	 */
	static class ViewHolder {
		/**
		 * This static slot is overwritten on each getInstance call and returned at once. The
		 * holder for each row is kept in its view's tag.
		 */
		private static ViewHolder holder;
		private View convertView;

		public View getConvertView() {
			return convertView;
		}

		private CircularImage imageHead;
		private final TextView textName;
		private final TextView textTime;
		private final TextView textContent;
		private RatingBar ratingBar;


		//通过ViewHolder获取对应的Item布局的控件
		public ViewHolder(Context context, View view) {
			convertView = view;
			imageHead = (CircularImage) view.findViewById(R.id.imageHead);
			textName = (TextView) view.findViewById(R.id.textName);
			textTime = (TextView) view.findViewById(R.id.textTime);
			textContent = (TextView) view.findViewById(R.id.textContent);
			// The rating bar is looked up under the id ratingbar.
			ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
		}

		/**
		 * 获取对应的ViewHolder----holder
		 *
		 * @param context
		 * @param view
		 * @return
		 */
		public static ViewHolder getInstance(Context context, View view) {

			if (view == null) {
				view = View.inflate(context, R.layout.item_goods_comment, null);
				holder = new ViewHolder(context, view);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			return holder;

		}

	}
}
