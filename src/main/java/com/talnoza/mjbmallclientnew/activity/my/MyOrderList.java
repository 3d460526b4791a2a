/*
 * Shows the user's orders in a pull-to-refresh ListView backed by an OrderListModel, which both
 * supplies the adapter and performs every load. The first page is requested in onCreate. Pulling
 * down requests it again, and pulling up asks the model for more. A result code of 1 from a
 * started activity also reloads the list.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.my.MyOrderAdapter;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.OrderListModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;

public class MyOrderList extends BaseActivity {

	Context context;

	/**
	 * Kept in a field because the refresh listener and onActivityResult call it after onCreate has
	 * returned.
	 */
	private OrderListModel orderListModel;
	private MyOrderAdapter myOrderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		ListView listView = (ListView) findViewById(R.id.listView);
		MaterialRefreshLayout refresh_view = (MaterialRefreshLayout) findViewById(R.id.refresh_view);
		refresh_view.setLoadMore(true);

		orderListModel = new OrderListModel(this);

		// The adapter comes from the model, so the list shows whatever the model puts into that
		// adapter instance.
		myOrderAdapter = orderListModel.getMyOrderAdapter();

		orderListModel.requestOrderList();

		listView.setAdapter(myOrderAdapter);

		CommonUtil.initRefreshLayout(refresh_view, false, new MaterialRefreshListener() {
			@Override
			public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
				orderListModel.requestOrderList();
				// The indicator is ended right after the request call returns.
				materialRefreshLayout.finishRefresh();

			}

			@Override
			public void onRefreshLoadMore(MaterialRefreshLayout refreshLayout) {
				orderListModel.loadMoreOrderList();
				refreshLayout.finishRefreshLoadMore();

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == 1) {
			orderListModel.requestOrderList();
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_myorderlist;
	}

}
