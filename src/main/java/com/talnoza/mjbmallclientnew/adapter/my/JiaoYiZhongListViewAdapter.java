/*
 * Binds orders (OrderDemo) to list rows for the in-progress tab of my orders, reusing each row
 * through a ViewHolder kept in the view's tag. Each row shows the store name, the goods name, an
 * image loaded with ImageLoader, the unit price, a derived quantity and the total. The order state
 * code sets the state label and the button texts, and no click listeners are attached. btn_1 is
 * hidden on every bind.
 */
package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 功能: 我的订单---交易中
 */
public class JiaoYiZhongListViewAdapter extends BaseAdapter {
    private List<OrderDemo> list;   //适配器的数据源---数据类型
    private Context context;//上下文环境

    public JiaoYiZhongListViewAdapter(Context context, List<OrderDemo> list) {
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
        // The holder comes from getInstance, which inflates a new row only when convertView is
        // null. Otherwise it reads the holder back from the tag.
        ViewHolder holder = ViewHolder.getInstance(context, convertView);
        convertView = holder.getConvertView();
        OrderDemo order = list.get(position);
        //获取订单对应的信息---赋值
        holder.tv_shopname.setText(order.getStore_name());//商店的名称
        holder.tv_goods_title.setText(order.getGoods_name());//商品的名称
        ImageLoader.getInstance().displayImage(order.getGoods_image(),holder.iv_goods_image);//实现商品的图片获取
        holder.tv_newPrice.setText("￥" + order.getGoods_price());//显示新价格
        // The quantity is (int)(amount / price) and truncates. Example: amount "90" and price "30"
        // give 3, shown as "x3". Both strings must parse as numbers.
        holder.tv_count.setText("x" + (int) (Double.valueOf(order.getOrder_amount()) / Double.valueOf(order.getGoods_price())));//显示商品的数量
        holder.tv_total_price.setText("合计："+order.getOrder_amount());//实现商品的总金额
        // The visibility is set on every bind, so a recycled row never shows btn_1.
        holder.btn_1.setVisibility(View.INVISIBLE);//btn_1不显示
        //订单的状态
        if (order.getOrder_state().equals("10")) {
            holder.tv_order_state.setText("已下单");    //订单状态
            holder.btn_2.setText("提醒发货");
            holder.btn_1.setText("取消订单");
        } else if (order.getOrder_state().equals("0")) {
            holder.tv_order_state.setText("已发货");    //订单状态
            holder.btn_2.setText("查看物流");
        } else if (order.getOrder_state().equals("40")) {
            holder.tv_order_state.setText("交易完成");    //订单状态
            holder.btn_2.setText("评价");
        }
        return convertView;
    }

    /**
     * 功能:作为ListView--Item的复用
     *
     */
    static class ViewHolder {
        /**
         * This static slot is overwritten on every getInstance call and returned immediately. The
         * holder for each row lives in its view's tag.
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

            // The row is inflated with a null parent. Storing the holder in the tag is what lets
            // the else branch reuse it.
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
