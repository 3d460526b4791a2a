/*
 * Binds GoodsItem entries to item_goods_info rows, using xUtils annotation injection for the child
 * views and the click handler. getExView inflates a row once and lets x.view().inject fill the
 * ViewHolder's annotated fields and wire its @Event method. The holder is kept in the row's tag,
 * and every bind calls update with the item at that position. The holder remembers the bound item,
 * so a tap on ll_item opens ProductDetailsActivity for that item. The context and image loader are
 * static, are rewritten by each constructor call, and are shared by all holders.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.GoodsItem;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GoodsEventAdapter extends AdapterBase<GoodsItem> {
    /**
     * Static so the static nested ViewHolder can start activities. The most recently constructed
     * adapter's context is the one used.
     */
    private static Context mContext;
    private static ImageLoader mImageLoader;

    public GoodsEventAdapter(Context basContext) {
        super(basContext);
        mImageLoader = ImageLoader.getInstance();
        mContext = basContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {

        GoodsItem goods = (GoodsItem) getItem(position);
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_goods_info, null);
            // Injection has to run before update, because update writes into the injected views.
            // Without it those fields would still be null.
            x.view().inject(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.update(goods);

        return convertView;
    }


    private static class ViewHolder {
        /**
         * Replaced on every update, so tapping a recycled row opens the item it currently shows,
         * not the one it was first inflated for.
         */
        GoodsItem goodsItem;
        @ViewInject(R.id.tv_goods_title)
        private TextView tv_goods_title;
        @ViewInject(R.id.tv_newPrice)
        private TextView tv_newPrice;
        @ViewInject(R.id.tv_delete_price)
        private TextView tv_delete_price;
        @ViewInject(R.id.iv_goods_image)
        private ImageView iv_goods_image;
        @ViewInject(R.id.ratingbar)
        private RatingBar ratingBar;
        @ViewInject(R.id.rl_item)
        private RelativeLayout rl_item;

        @Event(R.id.ll_item)
        private void llItemClick(View view){
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("bussId",goodsItem.getId());
            // When the item has no store, "iselectronic" is sent as null instead of reading
            // through a missing store.
            intent.putExtra("iselectronic",goodsItem.getStore() == null ? null : goodsItem.getStore().getIsElectronic());
            mContext.startActivity(intent);
        }


        void update(GoodsItem goods){

            goodsItem = goods;
            if (goods.getName() == null) {
                tv_goods_title.setText("商品暂无名称");
            } else {
                tv_goods_title.setText(goods.getName());
            }
            // The star text goes through Float.valueOf, so text that is not numeric throws
            // NumberFormatException.
            if (goods.getStore() != null && goods.getStore().getStar() != null) {
                ratingBar.setRating(Float.valueOf(goods.getStore().getStar()));
            }

            if (goods.getNewPrice() != null) {
                tv_newPrice.setText("￥" + goods.getNewPrice());
            } else {
                tv_newPrice.setText("");
            }
            if (goods.getPrice() != null) {
                tv_delete_price.setText("￥" + goods.getPrice());
            } else {
                tv_delete_price.setText("");
            }
            // setFlags replaces all of the paint's flags with just the strike-through flag.
            tv_delete_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The check is on getPicture, but the loaded address comes from getPictureUrl. The
            // null branch still calls the loader, so a recycled row does not keep showing the
            // previous item's picture.
            if (goods.getPicture() != null) {
                mImageLoader.displayImage(goods.getPictureUrl(), iv_goods_image);
            } else {
                mImageLoader.displayImage(null, iv_goods_image);
            }
        }
    }

}
