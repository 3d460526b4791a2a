/*
 * Binds a list of shops into rows whose views xUtils injects into a static ViewHolder, which is
 * kept in the row tag. getExView reuses the holder for recycled rows and calls update, which
 * stores the ShopItem and fills the name, rating, distance, type and icon. A click on the row
 * container reaches rlMainClick through the @Event binding and opens the shop detail screen for
 * the stored item. The image loader and context live in static fields so the static holder can use
 * them, and each new adapter replaces them for all instances.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.ShopItem;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.ShopDetailActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description:店铺列表适配器
 */
public class ShopEventAdapter extends AdapterBase<ShopItem> {
    private static ImageLoader mImageLoader;
    private static Context mContext;
    public ShopEventAdapter(Context basContext) {
        super(basContext);
        mImageLoader=ImageLoader.getInstance();
        mContext=basContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        ShopItem shopItem=(ShopItem) getItem(position);
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_shop_info, null);
            // Fills the @ViewInject fields and wires the @Event method for this holder; this runs
            // once per newly inflated row.
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        viewHolder.update(shopItem);
        return convertView;
    }
    private static class ViewHolder{
        /**
         * Updated on every bind, so the click handler always uses the shop the row currently
         * shows.
         */
        ShopItem shopItem;
        //店铺图标
        @ViewInject(R.id.iv_shopicon)
        private ImageView iv_shopicon;
        //店铺名称
        @ViewInject(R.id.tv_shopname)
        private TextView tv_shopname;
        //星级
        @ViewInject(R.id.ratingbar)
        private RatingBar ratingBar;
        //距离
        @ViewInject(R.id.tv_distance)
        private TextView tv_distance;
        //店铺类型
        @ViewInject(R.id.tv_type)
        private TextView tv_type;
        //整体布局
        @ViewInject(R.id.rl_main)
        private RelativeLayout rl_main;
        @Event(R.id.rl_main)
        private void rlMainClick(View view){
            Intent intent = new Intent(mContext,ShopDetailActivity.class);
            // The shop id goes to the detail screen under the key "bussId".
            intent.putExtra("bussId",shopItem.getId());
            mContext.startActivity(intent);
        }

        void update(ShopItem shopItem){
            this.shopItem=shopItem;
            if(shopItem.getName()!=null){
                tv_shopname.setText(shopItem.getName());
            }
            if(shopItem.getStar()!=null){
                // The star text is parsed as a float, so "4.5" gives four and a half stars; a null
                // name or star leaves the view showing what it had before.
                ratingBar.setRating(Float.valueOf(shopItem.getStar()));
            }
            if(shopItem.getKm()!=null){
                // The distance is hidden when the app's stored longitude is the text "0.0", even
                // if the shop has a distance.
                if(AppApplication.getApp().getLng().equals("0.0")){
                    tv_distance.setVisibility(View.GONE);
                }else {
                    tv_distance.setVisibility(View.VISIBLE);
                    tv_distance.setText(shopItem.getKm());
                }
            }else {
                tv_distance.setVisibility(View.GONE);
            }
            if(shopItem.getTypeName()!=null){
                // Falls back to 未知 when the type name is missing.
                tv_type.setText("类型："+shopItem.getTypeName());
            }else {
                tv_type.setText("类型："+"未知");
            }
            mImageLoader.displayImage(shopItem.getAvatarUrl(),iv_shopicon);
        }
    }
}
