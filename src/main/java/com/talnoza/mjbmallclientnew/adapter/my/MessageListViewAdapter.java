/*
 * Shows messages in list rows whose views are filled by xUtils annotation injection the first time
 * a row is inflated. A recycled row returns its holder from the tag. update() then rewrites the
 * icon (through ImageLoader), title, content and time for the message at that position.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Message;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.AdapterBase;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MessageListViewAdapter extends AdapterBase<Message>{


	public MessageListViewAdapter(Context basContext) {
		super(basContext);
	}

	@Override
	protected View getExView(int position, View view, ViewGroup parent) {
		Message message= (Message) getItem(position);
		ViewHolder holder;
		if(view==null){
			holder=new ViewHolder();
			// The row is inflated through the inherited mInflater with no parent.
			view=mInflater.inflate(R.layout.item_message,null);
			// Injection fills the @ViewInject fields from this row, and it must run before
			// update() touches them.
			x.view().inject(holder,view);
			view.setTag(holder);
		}else{
			holder= (ViewHolder) view.getTag();
		}
		holder.update(message);
		return view;
	}

	private static class ViewHolder{
		@ViewInject(R.id.iv_message_icon)
		private ImageView iv_message_icon;
		@ViewInject(R.id.tv_message_title)
		private TextView tv_message_title;
		@ViewInject(R.id.tv_message_content)
		private TextView tv_message_content;
		@ViewInject(R.id.tv_message_time)
		private TextView tv_message_time;
		/**
		 * The holder keeps the last message it displayed. It is replaced on every bind.
		 */
		Message message;
		void update(Message message){
			this.message=message;
			ImageLoader.getInstance().displayImage(message.getIconUrl(),iv_message_icon);
			tv_message_title.setText(message.getTitle());
			tv_message_content.setText(message.getContent());
			tv_message_time.setText(message.getTime());
		}
	}
}
