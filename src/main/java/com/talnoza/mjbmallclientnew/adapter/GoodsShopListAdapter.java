/*
 * Shows a mixed list of HomeBenaNewCate entries in the ListView given to the constructor, each
 * entry either a shop or a product. getItemViewType maps type text "10" to view type 0 (a shop row
 * from item_shop_info) and "20" to 1 (a product row from item_goods_info). getView inflates and
 * caches child views for each type, then fills them from getStoreVo or getProductVo. The
 * constructor also sets the ListView's item-click listener, which uses the same mapping to open
 * ShopDetailActivity or ProductDetailsActivity with the matching id as "bussId".
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.HomeBenaNewCate;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.talnoza.mjbmallclientnew.activity.ShopDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 商铺和商品 适配器
 */
public class GoodsShopListAdapter extends BaseAdapter {


    Context context;
    List<HomeBenaNewCate> list;
    private LayoutInflater mInflater;
    ListView listView;

    /**
     * Building this adapter replaces any item-click listener already set on the given ListView.
     */
    public GoodsShopListAdapter(final Context context, List<HomeBenaNewCate> list, ListView listView) {
        super();
        this.context = context;
        this.list = list;
        this.listView = listView;
        mInflater=(LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 0 opens the shop details screen and type 1 opens the product screen, each
                // with its own id as "bussId".
                int type = getItemViewType(position);
                if(type==0){
                    Intent intent = new Intent(context, ShopDetailActivity.class);
                    // For shop rows, getBussId uses the store id and falls back to the product id
                    // when getStoreVo is null.
                    intent.putExtra("bussId",getBussId(position));
                    context.startActivity(intent);
                }else if(type==1){
                    Intent intent = new Intent(context, ProductDetailsActivity.class);
                    // Product rows take the id directly from getProductVo.
                    intent.putExtra("bussId",list.get(position).getProductVo().getId());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the id argument of onItemClick carries nothing. The click
        // handler uses position instead.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: "10" gives 0, "20" gives 1, and any other text such as "30" gives -1. A null
        // type throws NullPointerException, because equals is called on it.
        if (list.get(position).getType().equals("10")) {
            return 0;

        } else if (list.get(position).getType().equals("20")) {
            return 1;
        }
        return -1;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView keep shop rows and product rows in separate recycle
        // pools. That way a recycled convertView always has the layout its type expects.
        return 2;
    }
    /**
     * Example: if the store is present its id is returned, otherwise the product's id. If both are
     * null, this throws NullPointerException.
     */
    public String getBussId(int position){
        if (list.get(position).getStoreVo()!=null){
            return list.get(position).getStoreVo().getId();
        }
        return list.get(position).getProductVo().getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder holder;

        // Each case fills only its own type's holder fields, and the other type's fields stay
        // null. This works because the recycle pools never hand a shop row to a product position
        // or the reverse.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case 0:

                    convertView = mInflater.inflate(R.layout.item_shop_info, null);
                    holder.shop_iv_shopicon = (ImageView) convertView.findViewById(R.id.iv_shopicon);
                    holder.shop_ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
                    holder.shop_rl_main = (RelativeLayout) convertView.findViewById(R.id.rl_main);
                    holder.shop_tv_shopname = (TextView) convertView.findViewById(R.id.tv_shopname);
                    holder.shop_tv_type = (TextView) convertView.findViewById(R.id.tv_type);
                    holder.shop_tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
                    break;
                case 1:

                    convertView = mInflater.inflate(R.layout.item_goods_info, null);
                    holder.goods_iv_goods_image = (ImageView) convertView.findViewById(R.id.iv_goods_image);
                    holder.goods_ratingbar = (RatingBar) convertView.findViewById(R.id.ratingbar);
                    holder.goods_ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
                    holder.goods_tv_goods_title = (TextView) convertView.findViewById(R.id.tv_goods_title);
                    holder.goods_tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
                    holder.goods_tv_newPrice = (TextView) convertView.findViewById(R.id.tv_newPrice);
                    holder.goods_tv_delete_price = (TextView) convertView.findViewById(R.id.tv_delete_price);

                    break;
                default:
                    break;
            }

            convertView.setTag(holder);

        } else {
            // The recycled view comes from the same type's pool, so the holder in its tag has the
            // fields this type's branch below uses.
            holder = (ViewHolder) convertView.getTag();


        }
        switch (type) {
            case 0:
                HomeBenaNewCate storBean = (HomeBenaNewCate) getItem(position);
                if (storBean == null) break;
                String title = null;
                if (storBean.getStoreVo().getName() != null) {
                    title = storBean.getStoreVo().getName();
                }
                holder.shop_tv_shopname.setText(storBean.getStoreVo().getName());
                if (storBean.getStoreVo().getStar() != null) {
                    // Star comes as text and is parsed as a float, so "4.5" gives four and a half
                    // stars and text that is not numeric throws NumberFormatException.
                    holder.shop_ratingbar.setRating(Float.parseFloat(storBean.getStoreVo().getStar()));
                }
                // The area name is shown after the "类型: " label, and "未知" is used when it is
                // missing.
                if (storBean.getStoreVo().getAreaName() != null) {
                    holder.shop_tv_type.setText("类型: " + storBean.getStoreVo().getAreaName());
                } else {
                    holder.shop_tv_type.setText("类型: 未知");
                }
                // Shop rows remove the distance view from the layout (GONE), while product rows
                // only hide it (INVISIBLE) so it keeps its space.
                holder.shop_tv_distance.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(storBean.getStoreVo().getAvatarUrl(), holder.shop_iv_shopicon);
                break;
            case 1:
                HomeBenaNewCate goodsBean = (HomeBenaNewCate) getItem(position);
                if (goodsBean == null) break;
                holder.goods_tv_goods_title.setText(goodsBean.getProductVo().getName());
                holder.goods_tv_newPrice.setText("￥" + goodsBean.getProductVo().getNewPrice());
                // The struck-out price is switched both on and off, because a recycled row may
                // have been hidden for an earlier product.
                if (goodsBean.getProductVo().getPrice() != null) {
                    holder.goods_tv_delete_price.setVisibility(View.VISIBLE);
                    holder.goods_tv_delete_price.setText("￥" + goodsBean.getProductVo().getPrice());
                } else
                    holder.goods_tv_delete_price.setVisibility(View.GONE);
                ImageLoader.getInstance().displayImage(goodsBean.getProductVo().getPictureUrl(), holder.goods_iv_goods_image);
                if (goodsBean.getProductVo().getStar() != null) {
                    holder.goods_ratingbar.setRating(Float.parseFloat(goodsBean.getProductVo().getStar()));
                }
                holder.goods_tv_distance.setVisibility(View.INVISIBLE);
                break;
        }

        return convertView;
    }

    /**
     * One holder class serves both row kinds. The shop_ fields are filled only for type 0 rows and
     * the goods_ fields only for type 1 rows.
     */
    public static class ViewHolder {
        public int type;
        public ImageView shop_iv_shopicon;
        public RatingBar shop_ratingbar;
        public RelativeLayout shop_rl_main;
        public TextView shop_tv_shopname;
        public TextView shop_tv_type;
        public TextView shop_tv_distance;

        public ImageView goods_iv_goods_image;
        public RatingBar goods_ratingbar;
        public LinearLayout goods_ll_item;
        public TextView goods_tv_newPrice;
        public TextView goods_tv_delete_price;
        public TextView goods_tv_distance;
        public TextView goods_tv_goods_title;

    }
}
