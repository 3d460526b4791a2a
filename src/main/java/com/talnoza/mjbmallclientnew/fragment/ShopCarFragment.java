/*
 * Shows the shopping cart loaded from AppApplication's stored list. The user can tick items one at
 * a time or all at once, see the running total, clear the cart and start checkout. The adapter
 * holds each item's checked flag and reports changes back through a listener, which refills
 * mainorderList. Both the total and checkout read only that list. At checkout the selection is
 * grouped by store id and sent to OkOrderActivity, after a login check and, when more than one
 * store is involved, a confirmation dialog.
 */
package com.talnoza.mjbmallclientnew.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.OkOrderActivity;
import com.talnoza.mjbmallclientnew.activity.user.UserLogin;
import com.talnoza.mjbmallclientnew.adapter.ShopCarListViewAdapter;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.base.BaseFragment;
import com.talnoza.mjbmallclientnew.widget.EaseAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车的fragment
 *
 */
public class ShopCarFragment extends BaseFragment implements View.OnClickListener {
	
	private LinearLayout shop_car_select_all;// 选择状态
	private ListView listView;//设置listview
	private CheckBox shop_car_checkall;//是否全选
	
	private TextView tv_clear;//清楚购物车
	private View view;
	
	private Boolean check_stata=false;// 结算
	private Boolean check_all_stata=false;// 全选
	/**
	 * Rebuilt from zero on every getTotalPrice call rather than adjusted incrementally.
	 */
	private double totalprice = 0.00;// 总价格
	private ArrayList<OrderDemo> list;
	/**
	 * Either "0" or "1"; reset at the start of every checkout.
	 */
	private String shopaddress="0";
	private TextView tv_order;//提交订单
	private TextView tv_totalprice;//总价格
	private ShopCarListViewAdapter adapter;

	private ImageView iv_tag;
	/**
	 * Points at the fragment whose initView ran most recently.
	 */
	public static ShopCarFragment instance;
	private OrderDemo order;
	/**
	 * Set to 1 while onSelectAllChanged ticks the checkbox, so the checkbox listener skips its
	 * bulk update of every item.
	 */
	int state=0;
	
	/**
	 * The currently ticked items; the total and checkout both read from this list.
	 */
	List<OrderDemo> mainorderList=new ArrayList<OrderDemo>();
	/**
	 * Distinct store ids in first-seen order, rebuilt on each splitOrderList call.
	 */
	private List<String> storeIds;

	@Override
	protected View initView() {
		instance = this;
		view = View.inflate(getActivity(),
				R.layout.fragment_shop_car, null);
		listView = (ListView) view.findViewById(R.id.shop_car_list_view);
		shop_car_select_all = (LinearLayout) view.findViewById(R.id.shop_car_select_all);
		shop_car_checkall = (CheckBox) view.findViewById(R.id.shop_car_checkall);
		iv_tag = (ImageView) view.findViewById(R.id.iv_tag);
		tv_order = (TextView) view.findViewById(R.id.tv_order);
		shop_car_checkall.setOnClickListener(this);
		tv_totalprice = (TextView) view.findViewById(R.id.tv_total_price);
		tv_clear = (TextView) view.findViewById(R.id.tv_clear);
		// Must run after listView and tv_totalprice are looked up, because it attaches the adapter
		// to listView and its listener writes to tv_totalprice.
		initData();
		tv_clear.setOnClickListener(this);
		tv_order.setOnClickListener(this);
		shop_car_checkall
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					// 全选按钮
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// A change made by onSelectAllChanged arrives with state 1; it only resets
						// the flag, so the adapter's own selection is kept instead of every item
						// being ticked or cleared.
						if (state==1){
							state=0;
						}else {
							if (isChecked){

						double total = 0;
						Map<String, List<String>> map = new HashMap<String, List<String>>();
						if (list.size() > 0) {
							for (OrderDemo order : list) {
								order.setChecked(true);
								List<String> value = new ArrayList<String>();

								// Each line adds its unit amount times its count; for example "10"
								// x2 and "5.5" x1 give 25.5, shown as "￥25.5" because the double
								// is concatenated without formatting.
								total += Double.parseDouble(order.getOrder_amount()) * order.getCount();
							}
							mainorderList.clear();
							mainorderList.addAll(list);
							tv_totalprice.setText("￥"+total);

							adapter.notifyDataSetChanged();
						}


					} else {
						// Unticking clears mainorderList as well, so checkout then sees nothing
						// selected.
						if (list.size() > 0) {
							// 对比是否选中物品 选中true 否则false
							for (OrderDemo order : list) {
								order.setChecked(false);
							}
							mainorderList.clear();
							tv_totalprice.setText("￥0.00");
							adapter.notifyDataSetChanged();
						}

				}
			}
		}
				});
		return view;
	}

	//数据更新刷新
	public void refrashDataAndNotify() {
		// Refills the same list instance the adapter was built with, so the adapter sees the new
		// rows without being recreated; the list stays empty when the stored list is null.
		list.clear();
		if (AppApplication.getApp().readShopcarList() != null) {
			list.addAll(AppApplication.getApp().readShopcarList());
		}
		adapter.notifyDataSetChanged();
	}
	/**
	 * Sums amount times count over mainorderList, skipping null entries. An empty selection
	 * returns "￥0.00", while a non-empty one uses plain double text: three items at "2.5" give
	 * "￥7.5".
	 */
	private String getTotalPrice(){
		String s="￥0.00";;
		totalprice =0.00;
		if (mainorderList.size()!=0){

			for (OrderDemo order :mainorderList){
				if (order!=null){
					totalprice+=Double.parseDouble(order.getOrder_amount()) * order.getCount();
				}
			}
			s="￥"+String.valueOf(totalprice);

		}


		return s;
	}
	/** * 
	 * 数据初始化	 *
	 */
	private void initData() {
		list = new ArrayList<OrderDemo>();
		// The adapter receives list itself, so the in-place refills done by refrashDataAndNotify
		// reach it.
		adapter = new ShopCarListViewAdapter(getActivity(), list,new ShopCarListViewAdapter.OnListItemChangedListener() {
			@Override
			public void onItemChanged(List<OrderDemo> orderList) {
				// Replaces the whole selection with the list the adapter reports each time a
				// single item changes, then recomputes the total.
				mainorderList.clear();
				mainorderList.addAll(orderList);
				tv_totalprice.setText(getTotalPrice());

			}

			@Override
			public void onSelectAllChanged(boolean isSelectAll) {
				// setChecked only calls the checkbox listener when the value actually changes, so
				// state is reset to 0 right afterwards in either case.
				state=1;//如果单品选择调用全选按钮的方法了

				mainorderList.clear();
				mainorderList.addAll(adapter.getOrderList());
				shop_car_checkall.setChecked(isSelectAll);
				state=0;
				tv_totalprice.setText(getTotalPrice());

			}
		});
		listView.setAdapter(adapter);
		//购物车标志显示或隐藏
		this.CarVisibility(list.size(), iv_tag);
		this.refrashDataAndNotify();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_clear:
			//全部删除点击事件
			if (list.size() > 0) {
				new EaseAlertDialog(getActivity(), null, "清空购物车？", null,
						new EaseAlertDialog.AlertDialogUser() {
					@Override
					public void onResult(boolean confirmed,
										 Bundle bundle) {
						if (confirmed) {
							// The empty list is saved before refrashDataAndNotify, so the reload
							// reads back nothing and empties both list and the rows.
							AppApplication.getApp().saveShopcarList(new ArrayList<OrderDemo>());
							ShopCarFragment.this.CarVisibility(0, iv_tag);
							ShopCarFragment.this.refrashDataAndNotify();
							// Unticking may run the checkbox listener, which does nothing on an
							// empty list; mainorderList is therefore cleared explicitly here.
							shop_car_checkall.setChecked(false);
							mainorderList.clear();
							tv_totalprice.setText("￥0");
						}
					}
				}, true).show();
			}
			break;
		// 提交订单
		case R.id.tv_order:
			// Nothing happens when no item is ticked.
			if (mainorderList.size() > 0) {
				//下单需要登录
				final User user = AppApplication.getApp().readUser();
				//处理实体店
				if (user != null) {
					// Also refills storeIds with the distinct store ids, which is passed on to
					// OkOrderActivity.
					final List<List<OrderDemo>> orderlist = splitOrderList(mainorderList);
					// Reset here so that a "1" from an earlier checkout does not carry over.
					shopaddress = "0";
					for(int i=0; i< orderlist.size(); i++){
						List<OrderDemo> storeOrders = orderlist.get(i);

						for(int j=0; j< storeOrders.size(); j++){
							// shopaddress becomes "1" if any selected item has isec "1".
							if(storeOrders.get(j).getIsec().equals("1")){
								shopaddress = "1";
							}
					}
					}


					// A single store goes straight to OkOrderActivity; several stores first show a
					// dialog naming the store count, which is also the number of orders.
					if (orderlist.size()!=1){
						new EaseAlertDialog(getActivity(), null, "您选择的商品来自" + orderlist.size() + "个店铺\n系统将自动为您拆分成" + orderlist.size() + "个订单\n确认以继续", null,
								new EaseAlertDialog.AlertDialogUser() {

									@Override
									public void onResult(boolean confirmed,
														 Bundle bundle) {
										if (confirmed) {
											//将选中的商品传到提交订单页面
											Intent intent = new Intent(getActivity(),
													OkOrderActivity.class);
											// Groups follow the same order as storeIds, so entry i
											// of "temp" is the store id of group i.
											intent.putExtra("orderlist", (Serializable)orderlist);
											intent.putExtra("shopaddress",shopaddress);
											intent.putExtra("temp", (Serializable)storeIds);
											intent.putExtra("flag", "shopcar");
											getActivity().startActivity(intent);
										}
									}
								}, true).show();
					}else {
						// Same extras as the confirmed multi-store path, without the dialog.
						Intent intent = new Intent(getActivity(),
								OkOrderActivity.class);
						intent.putExtra("orderlist",(Serializable) orderlist);
						intent.putExtra("temp", (Serializable)storeIds);
						intent.putExtra("shopaddress",shopaddress);
						intent.putExtra("flag", "shopcar");
						getActivity().startActivity(intent);
					}
				} else {
					// 跳转到登录页面
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getActivity());
					// No stored user: a dialog offers either cancel or a jump to the login screen.
					builder.setNegativeButton("取消",
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										android.content.DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
					builder.setPositiveButton("去登录",
							new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(
										android.content.DialogInterface dialog,
										int which) {
									//用户登录
									Intent intent = new Intent(ShopCarFragment.this
											.getActivity(), UserLogin.class);
									intent.putExtra("index", 4);
									// 跳转登录界面
									ShopCarFragment.this.getActivity().startActivity(intent);
									dialog.dismiss();

								}
							});
					builder.setTitle("提示");
					builder.setMessage("请登录后下单");
					builder.create().show();

				}
				

			}
			break;
		}

	}
	/**
	 * Clears the selection and the total, then delegates to the adapter's removeOrderGoods; list
	 * is not reloaded here.
	 */
	public void removeOrderGoods() {
		mainorderList.clear();
		tv_totalprice.setText("￥0.00");
		adapter.removeOrderGoods();

	}
	@Override
	public void onPause() {
		super.onPause();
		
	}

	@Override
	public void onResume() {
		// Unticking select-all, when it was ticked and state is 0, runs its listener and unticks
		// every item, so each resume starts with nothing selected.
		super.onResume();
		// 购物车显示消失标志
		this.CarVisibility(list.size(), iv_tag);
		showJieSuan();// 显示合计结算选择
		shop_car_checkall.setChecked(false);
	}

	/** 
	 * 购物车显示消失标志	 *
	 */
	public void CarVisibility(int count, ImageView iv) {
		if (count == 0) {
			iv.setVisibility(View.VISIBLE);
			
		}else{
			iv.setVisibility(View.GONE);
		}
	}
	/** 
	 * 显示合计结算选择
	 */
	public void showJieSuan() {
		// The duration is set to 1000 ms, overriding whatever duration the animation resource
		// defines.
		Animation anim = AnimationUtils.loadAnimation(
				getActivity(), R.anim.abc_slide_in_bottom);
		anim.setDuration(1000);
		shop_car_select_all.startAnimation(anim);
	}

	//根据storeId进行分组
	private List<List<OrderDemo>> splitOrderList(List<OrderDemo> orderDemos){
		// Works in two passes. The first collects distinct store ids in first-seen order; the
		// second builds one group per id, keeping the items' original order. For example, stores
		// A, B, A give storeIds [A, B] and groups [[1st, 3rd], [2nd]]. An empty input yields empty
		// results.
		List<List<OrderDemo>> resultList = new ArrayList<>();
		storeIds= new ArrayList<String>();
		for (int x=0; x< orderDemos.size(); x++){
			OrderDemo orderDemo = orderDemos.get(x);

			if (!storeIds.contains(orderDemo.getStore_id())){
				storeIds.add(orderDemo.getStore_id());
			}
		}
		for (int x=0; x< storeIds.size(); x++){
			List<OrderDemo> orders = new ArrayList<>();
			for (int y=0; y< orderDemos.size(); y++){
				if(orderDemos.get(y).getStore_id().equals(storeIds.get(x))){
					orders.add(orderDemos.get(y));
				}
			}
			resultList.add(orders);
		}

		return resultList;
	}
}
