/*
 * Binds orders (OrderDemo) to list rows for the completed-trade tab of my orders, reusing each row
 * through a ViewHolder kept in the view's tag. Each row shows the store name, the goods name, an
 * image loaded with ImageLoader, the unit price, a quantity derived from the total divided by the
 * price, and the total. The order state code picks the state label and the text of btn_2. Only
 * state "40" gets a click action on btn_2, which opens CreateComment with the goods details in a
 * Bundle.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.my.CreateComment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 功能: 我的订单里面,交易完成状态ListView 的适配器
 */
public class JiaoYiWanChengListViewAdapter extends BaseAdapter {
    private List<OrderDemo> list;   //适配器的数据源---数据类型
    private Context context;//上下文环境

    public JiaoYiWanChengListViewAdapter(Context context, List<OrderDemo> list) {
        this.context = context;
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is either newly inflated when convertView is null or taken from the recycled
        // view's tag, so every field below must be set again on each bind.
        ViewHolder holder = ViewHolder.getInstance(context, convertView);
        convertView = holder.getConvertView();
        final OrderDemo order = list.get(position);
        //获取订单对应的信息---赋值
        holder.tv_shopname.setText(order.getStore_name());//商店的名称
        holder.tv_goods_title.setText(order.getGoods_name());//商品的名称
        ImageLoader.getInstance().displayImage(order.getGoods_image(),holder.iv_goods_image);//实现商品的图片获取
        holder.tv_newPrice.setText("￥" + order.getGoods_price());//显示新价格
        // The quantity is (int)(amount / price), which truncates. Example: amount "59.8" and price
        // "29.9" give 2.0, shown as "x2". Both strings must parse as numbers or Double.valueOf
        // throws.
        holder.tv_count.setText("x" + (int) (Double.valueOf(order.getOrder_amount()) / Double.valueOf(order.getGoods_price())));//显示商品的数量
        holder.tv_total_price.setText("合计："+order.getOrder_amount());//实现商品的总金额
        //订单的状态
        holder.btn_2.setOnClickListener(null);
        // A code other than "10", "0" or "40" leaves the label and button text as the recycled row
        // or the layout last had them. A null state throws on equals.
        if (order.getOrder_state().equals("10")) {
            holder.tv_order_state.setText("已下单");    //订单状态
            holder.btn_2.setText("联系卖家");
        } else if (order.getOrder_state().equals("0")) {
            holder.tv_order_state.setText("已取消");    //订单状态
            holder.btn_2.setText("查看物流");
        } else if (order.getOrder_state().equals("40")) {
            holder.tv_order_state.setText("交易完成");    //订单状态
            holder.btn_2.setText("评价");
            holder.btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order is captured when the row is bound, so the Bundle carries that
                    // row's values even if the row is scrolled and reused later.
                    Intent intent = new Intent(context, CreateComment.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopname",order.getStore_name());
                    bundle.putString("goodsicon",order.getGoods_image());
                    bundle.putString("goodsname",order.getGoods_name());
                    bundle.putDouble("price",Double.parseDouble(order.getGoods_price()));
                    // The count is computed with the same truncating division as tv_count, so the
                    // comment screen receives the number shown in the row.
                    bundle.putInt("count",(int) (Double.valueOf(order.getOrder_amount()) / Double.valueOf(order.getGoods_price())));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        return convertView;
    }

    /**
     * 功能:作为ListView--Item的复用
     *
     */
    static class ViewHolder {
        /**
         * This static slot is overwritten on every getInstance call and returned at once. The
         * holder for each row is the one stored in that row's tag.
         */
        private static ViewHolder holder;
        private View convertView;

        public View getConvertView() {
            return convertView;
        }

        private final TextView tv_shopname;
        private final TextView tv_goods_title;
        private final ImageView iv_goods_image;
        private final RatingBar ratingbar;
        private final TextView tv_newPrice;
        private final TextView tv_order_state;
        private final TextView tv_oldPrice;
        private final TextView tv_count;
        private final TextView tv_total_price;
        private final Button btn_1;
        private final Button btn_2;

        //通过ViewHolder获取对应的Item布局的控件
        public ViewHolder(Context context, View view) {
            convertView = view;
            iv_goods_image = (ImageView) view.findViewById(R.id.iv_goods_image);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
            tv_shopname = (TextView) view.findViewById(R.id.tv_shopname);
            tv_newPrice = (TextView) view.findViewById(R.id.tv_newPrice);
            tv_order_state = (TextView) view.findViewById(R.id.tv_order_state);
            tv_oldPrice = (TextView) view.findViewById(R.id.tv_oldPrice);
            tv_count = (TextView) view.findViewById(R.id.tv_count);
            tv_total_price = (TextView) view.findViewById(R.id.tv_total_price);
            btn_1 = (Button) view.findViewById(R.id.btn_1);
            btn_2 = (Button) view.findViewById(R.id.btn_2);
        }

        /**
         * 获取对应的ViewHolder----holder
         *
         * @param context
         * @param view
         * @return
         */
        public static ViewHolder getInstance(Context context, View view) {

            // A new row is inflated with a null parent and tagged with its holder, so later calls
            // with the same view skip findViewById.
            if (view == null) {
                view = View.inflate(context, R.layout.item_myorderlist_goods_info, null);
                holder = new ViewHolder(context, view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            return holder;

        }

    }
}
