/*
 * Binds a list of Goods to rows inflated from item_goods_info, showing title, current price,
 * market price, image and rating. The nested ViewHolder inflates a new row when there is no
 * recycled view and keeps its child views in the row's tag. As a result, getExView only copies
 * fields from the Goods at that position into the cached views. Images go through the Universal
 * Image Loader singleton.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Goods;
import com.talnoza.mjbmallclientnew.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CategoryGoodsListAdapter extends AdapterBase<Goods> {

    public CategoryGoodsListAdapter(Context basContext) {
        super(basContext);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = ViewHolder.getInstance(context, convertView);

        //获取商品信息
        Goods goods = mList.get(position);
        holder.tv_goods_title.setText(goods.getGoods_name());
        holder.tv_newPrice.setText(goods.getGoods_price());
        // The market price is shown in the tv_delete_price view.
        holder.tv_delete_price.setText(goods.getGoods_marketprice());
        ImageLoader.getInstance().displayImage(goods.getGoods_image(), holder.iv_goods_image);
        // Store credit arrives as text. Integer.parseInt accepts only whole-number text, so a
        // value such as "4.5" or null throws NumberFormatException.
        holder.ratingbar.setProgress(Integer.parseInt(goods.getStore_credit()));

        // This is either the newly inflated row or the recycled convertView the holder was tagged
        // onto.
        return holder.getView();
    }


    static class ViewHolder {

        private static ViewHolder holder;
        private View view;
        private final TextView tv_goods_title;
        private final TextView tv_newPrice;
        private final TextView tv_delete_price;
        private final ImageView iv_goods_image;
        private final RatingBar ratingbar;




        public ViewHolder(Context context,View view) {

            //初始化
            this.view = view;
            iv_goods_image = (ImageView) view.findViewById(R.id.iv_goods_image);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
            tv_newPrice = (TextView) view.findViewById(R.id.tv_newPrice);
            tv_delete_price = (TextView) view.findViewById(R.id.tv_delete_price);
        }


        /**
         * A null convertView inflates item_goods_info, builds a holder and stores it in the tag. A
         * non-null one reads the holder back from the tag, so recycled views must have been made
         * by this method.
         */
        public static ViewHolder getInstance(Context context,View convertView) {
            ViewHolder viewHolder;
            if (convertView==null){
                convertView=View.inflate(context, R.layout.item_goods_info,null);
                holder = new ViewHolder(context,convertView);
                convertView.setTag(holder);
                viewHolder = holder;
            }else{
                viewHolder= (ViewHolder) convertView.getTag();
            }
            return viewHolder;
        }
        public View getView() {
            return view;
        }
    }
}
