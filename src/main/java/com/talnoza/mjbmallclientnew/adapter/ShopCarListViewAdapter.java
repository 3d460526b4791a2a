/*
 * Drives the shopping cart list, where each row shows one OrderDemo with a checkbox, a quantity
 * stepper and a delete action. Every change is written back to the backing list and saved through
 * AppApplication. Checked items are mirrored in orderList, which refrashOrderList rebuilds from
 * the list after each change and hands to the OnListItemChangedListener, along with select-all
 * notices. getView inflates a fresh row on every call, so per-row UI state such as an open edit
 * panel lasts only until the next notifyDataSetChanged. removeOrderGoods drops the checked items
 * once an order has been placed.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:购物车
 */
public class ShopCarListViewAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The cart items; the adapter removes entries and changes counts and checked flags on this
     * same list object, so the caller's list changes too.
     */
    private ArrayList<OrderDemo> list;

    int flag;
    private static HashMap<Integer, Boolean> isSelected;
    private Animation in_lefttoright;
    private Animation out_lefttoright;
    private Animation out_righttoleft;
    private Animation in_righttoleft;

    private TextView tv_shopname;
    private TextView tv_menu;
    private CheckBox checkbox;
    private ImageView iv_goods_image;
    private TextView tv_goods_title;
    private TextView tv_goodstype;
    private TextView tv_newPrice;
    private TextView tv_count;
    private RelativeLayout rl_edit;
    private TextView tv_jianhao;
    private TextView tv_shuzi;
    private TextView tv_jiahao;
    private TextView tv_delete;
    private LinearLayout ll_checkbox_layout;
    private LinearLayout ll_goodsinfo;

    /**
     * The row whose edit panel was opened last; -1 means none.
     */
    int currentPosition=-1;

    List<ShopCarViewHolder>holderlist=new ArrayList<ShopCarViewHolder>();

    private int isSelectAll=0;

    /**
     * Set to 1 while an edit is under way and back to 0 when it is finished.
     */
    int state=0;//状态

    /**
     * Holds the checked items in list order; getOrderList returns this same instance and the
     * listener receives it.
     */
    List<OrderDemo>orderList=new ArrayList<OrderDemo>();

    public ShopCarListViewAdapter(Context context, ArrayList<OrderDemo> list, OnListItemChangedListener listener) {
        this.context = context;
        this.list = list;
        // The listener is called on every change without a null check, so it must not be null.
        this.listener = listener;
        isSelected = new HashMap<Integer, Boolean>();
    }


    //获取Item的数量
    @Override
    public int getCount() {
        // Counts every cart item, whether checked or not.
        return list.size();
    }

    //获取指定的Item
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    //获取指定Item的id
    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<OrderDemo>getOrderList(){
        // Returns the live list, not a copy; its contents change whenever a row is edited.
        return orderList;
    }

    //获取Item的View
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        for (OrderDemo order:list){

        }
        final OrderDemo order=list.get(position);
        //对Item进行赋值……
        layoutInflater = LayoutInflater.from(context);
        // No convertView reuse: each row is inflated anew, and its listeners capture this position
        // and this order.
        View view = layoutInflater.inflate(R.layout.shop_car_list_item, null);

        final TextView tv_shopname= (TextView) view.findViewById(R.id.tv_shopname);
        final TextView tv_menu= (TextView) view.findViewById(R.id.tv_menu);
        final CheckBox checkbox= (CheckBox) view.findViewById(R.id.checkbox);
        final ImageView iv_goods_image= (ImageView) view.findViewById(R.id.iv_goods_image);
        final TextView tv_goods_title= (TextView) view.findViewById(R.id.tv_goods_title);
        final TextView tv_newPrice= (TextView) view.findViewById(R.id.tv_newPrice);
        final TextView tv_count= (TextView) view.findViewById(R.id.tv_count);
        final RelativeLayout rl_edit= (RelativeLayout) view.findViewById(R.id.rl_edit);
        final TextView tv_jianhao= (TextView) view.findViewById(R.id.tv_jianhao);
        final TextView tv_shuzi= (TextView) view.findViewById(R.id.tv_shuzi);
        final TextView tv_jiahao= (TextView) view.findViewById(R.id.tv_jiahao);
        final TextView tv_delete= (TextView) view.findViewById(R.id.tv_delete);
        final LinearLayout ll_checkbox_layout= (LinearLayout) view.findViewById(R.id.ll_checkbox_layout);
        final LinearLayout ll_goodsinfo= (LinearLayout) view.findViewById(R.id.ll_goodsinfo);

        //赋值
        tv_shopname.setText(order.getStore_name());
        ImageLoader.getInstance().displayImage(order.getGoods_image(), iv_goods_image);
        tv_goods_title.setText(order.getGoods_name());
        // The price gets a leading ￥ and the count a leading x; for example, price 12.5 and count
        // 3 show as "￥12.5" and "x3".
        tv_newPrice.setText("￥"+order.getGoods_price());
        tv_count.setText("x"+order.getCount());
        tv_shuzi.setText(""+order.getCount());
        // Set before the change listener is attached below, so binding a row fires no selection
        // callbacks.
        checkbox.setChecked(order.isChecked());

        tv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label itself holds the row's mode: 编辑 opens the edit panel, and 完成 closes it
                // and commits the count.
                if (tv_menu.getText().equals("编辑")){
                    state=1;
                    currentPosition=position;
                    ((TextView)v).setText("完成");
                    ((TextView)v).setTextColor(0xffff0000);
                    rl_edit.setVisibility(View.VISIBLE);
                }
                else if(tv_menu.getText().equals("完成")){
                    state=1;
                    ((TextView)v).setTextColor(0xff000000);
                    ((TextView)v).setText("编辑");
                    rl_edit.setVisibility(View.INVISIBLE);

                    // The stepper value becomes the item's count; then the checked list is rebuilt
                    // and saved, and the listener is told.
                    order.setCount(Integer.valueOf(tv_shuzi.getText().toString()));
                    refrashOrderList();
                    listener.onItemChanged(orderList);
                    state=0;
                    // Rebuilds every row from the layout, which also resets this row's label and
                    // panel.
                    notifyDataSetChanged();
                }
            }
        });

        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time; notifyDataSetChanged rebinds all
                // rows, so later clicks use the shifted positions.
                list.remove(position);
                // Saved before the refresh; refrashOrderList saves it again while rebuilding the
                // checked list.
                AppApplication.getApp().saveShopcarList(list);
                notifyDataSetChanged();

                refrashOrderList();
                listener.onItemChanged(orderList);

                ToastUtil.showToast("删除成功");
            }
        });

        tv_jianhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One less than the shown count; the label is lowered only while the result stays
                // above zero, so 1 stays 1.
                int i=Integer.valueOf(tv_shuzi.getText().toString())-1;
                if(i>0){
                    tv_shuzi.setText(""+i);
                }

                // The count is committed at once, before 完成 is pressed, and the cart is saved
                // through refrashOrderList.
                order.setCount(Integer.valueOf(tv_shuzi.getText().toString()));
                refrashOrderList();
                listener.onItemChanged(orderList);
            }
        });

        tv_jiahao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int i=Integer.valueOf(tv_shuzi.getText().toString())+1;
                // The label rises only while the result stays below 50, so 49 is the largest
                // count: 49 plus one leaves 49.
                if(i<50){
                    tv_shuzi.setText(""+i);
                }

                order.setCount(Integer.valueOf(tv_shuzi.getText().toString()));
                refrashOrderList();
                listener.onItemChanged(orderList);
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking an item sends onSelectAllChanged(true) only when that makes every item
                // checked; onItemChanged is sent in both branches.
                if (isChecked) {
                    order.setChecked(true);
                    if(isSelectAll()){
                        refrashOrderList();
                        listener.onSelectAllChanged(true);
                    }else{
                        refrashOrderList();
                    }
                    listener.onItemChanged(orderList);
                } else {
                    order.setChecked(false);
                    // Right after this item is unchecked, at least one item is unchecked, so this
                    // branch always runs and onSelectAllChanged(false) is sent on every uncheck.
                    if(!isSelectAll()){
                        refrashOrderList();
                        listener.onSelectAllChanged(false);
                    }
                    else{
                        refrashOrderList();
                    }
                    listener.onItemChanged(orderList);
                }
            }
        });

        // Tapping the checkbox area, the image or the goods info toggles the checkbox, which runs
        // the same listener as tapping it directly.
        ll_checkbox_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox.setChecked(!checkbox.isChecked());
            }
        });

        iv_goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox.setChecked(!checkbox.isChecked());
            }
        });
        ll_goodsinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox.setChecked(!checkbox.isChecked());
            }
        });

        return view;
    }

    /**
     * Stops at the first unchecked item, so checked, checked, unchecked gives false at the third;
     * an empty cart counts as all selected.
     */
    private boolean isSelectAll(){
        boolean flag=true;
        for(OrderDemo order:list){
            if(!order.isChecked()) {
                flag =false;
                return flag;
            }
        }
        return flag;
    }

    //根据选择更新选择的商品列表
    private void refrashOrderList(){
        // Cleared and refilled in place, so anyone holding the list returned by getOrderList sees
        // the new contents. The cart is saved too, so a changed count is kept.
        AppApplication.getApp().saveShopcarList(list);
        orderList.clear();
        for (OrderDemo order:list){
            if(order.isChecked()) {
                orderList.add(order);
            }
        }
    }


    private void closeLastMenu(){
        if(currentPosition!=-1) {
            out_lefttoright = AnimationUtils.loadAnimation(context, R.anim.out_lefttoright);
            out_lefttoright.setFillAfter(true);
            out_lefttoright.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    holderlist.get(currentPosition).rl_edit.setVisibility(View.GONE);
                    notifyDataSetChanged();
                    state=0;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            ShopCarViewHolder holder = holderlist.get(currentPosition);
            if (holder.tv_menu.getText().toString().equals("完成")) {
                holder.tv_menu.setTextColor(0xff000000);
                holder.tv_menu.setText("编辑");
                holder.rl_edit.setVisibility(View.VISIBLE);
                holder.rl_edit.startAnimation(out_lefttoright);

                list.get(currentPosition).setCount(Integer.valueOf(holder.tv_shuzi.getText().toString()));
                listener.onItemChanged(orderList);
            }
        }
    }

    /**
     * 删除已下单的商品
     */
    public void removeOrderGoods(){
        // 倒序遍历，避免删除后跳过相邻的选中项
        for(int x=list.size()-1;x>=0;x--){
            // Only checked items are removed, and the cart is saved afterwards; orderList is not
            // rebuilt here.
            if(list.get(x).isChecked()){
                list.remove(x);
            }
        }
        AppApplication.getApp().saveShopcarList(list);
        notifyDataSetChanged();
    }

    //回调接口
    //1、当购物车数量变化时调用
    //2、当购物车是否全选时调用
    OnListItemChangedListener listener;
    /**
     * onItemChanged receives the checked items after any count, check or delete change;
     * onSelectAllChanged reports whether every item is checked.
     */
    public interface OnListItemChangedListener{
        void onItemChanged(List<OrderDemo> orderList);
        void onSelectAllChanged(boolean isSelectAll);
    }

    class ShopCarViewHolder{
        private TextView tv_shopname;
        private TextView tv_menu;
        private CheckBox checkbox;
        private ImageView iv_goods_image;
        private TextView tv_goods_title;
        private TextView tv_goodstype;
        private TextView tv_newPrice;
        private TextView tv_count;
        private RelativeLayout rl_edit;
        private TextView tv_jianhao;
        private TextView tv_shuzi;
        private TextView tv_jiahao;
        private TextView tv_delete;
        private LinearLayout ll_checkbox_layout;
        private LinearLayout ll_goodsinfo;
    }
}
