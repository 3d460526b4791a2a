/*
 * Builds each row of a related-news list and reuses row views through a Holder stored in the view
 * tag, so the child views are looked up only when a row is first inflated. Each bind fills the
 * image, title, author, description and date from the News at that position. It also installs a
 * click handler on the row container that opens the news detail screen for that item's id.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.NewsDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Description:相关资讯适配器
 */
public class RelateInfoAdapter extends AdapterBase<News> {
    /**
     * Kept for inflating rows and for starting the detail activity.
     */
    Context context;
    public RelateInfoAdapter(Context basContext) {
        super(basContext);
        this.context=basContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        final News relateInfo=mList.get(position);
        // Only a newly inflated row needs its child views looked up; a recycled row brings its
        // Holder back through getTag.
        if(convertView==null){
            holder=new Holder();
            convertView= View.inflate(context, R.layout.item_relateinfo,null);
            holder.iv_icon=(ImageView) convertView.findViewById(R.id.iv_icon);
            holder.tv_title=(TextView) convertView.findViewById(R.id.tv_title);
            holder.rl_relateinfo=(RelativeLayout) convertView.findViewById(R.id.rl_relateinfo);
            holder.tv_des=(TextView) convertView.findViewById(R.id.tv_des);
            holder.tv_author=(TextView) convertView.findViewById(R.id.tv_author);
            holder.tv_date=(TextView) convertView.findViewById(R.id.tv_date);

            convertView.setTag(holder);
        }else {
            holder=(Holder) convertView.getTag();
        }
        // ImageLoader loads the picture asynchronously into the icon view.
        ImageLoader.getInstance().displayImage(relateInfo.getImageSrc(),holder.iv_icon);
        holder.tv_title.setText(relateInfo.getTitle());
        // Replaced on every bind, so a recycled row opens the item it now shows rather than the
        // one it was first built for.
        holder.rl_relateinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,NewsDetailActivity.class);
                // The detail screen receives the news id under the key "bussId".
                intent.putExtra("bussId",relateInfo.getId());
                context.startActivity(intent);
            }
        });
        holder.tv_author.setText(relateInfo.getUserName());
        holder.tv_des.setText(relateInfo.getDescription());
        holder.tv_date.setText(relateInfo.getCreateDate());
        return convertView;
    }
    class Holder{
        public ImageView iv_icon;
        public TextView tv_title;
        public TextView tv_author;
        private TextView tv_des;
        private TextView tv_date;
        private RelativeLayout rl_relateinfo;
    }

}
