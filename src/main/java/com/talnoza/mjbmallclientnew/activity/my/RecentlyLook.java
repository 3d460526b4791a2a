/*
 * Shows recently viewed goods, read from DbUtils, in a ListView. The tv_save view clears that
 * record: it deletes all entries, queries again and hands the result to the existing adapter so
 * the list redraws.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.RecentlyLookBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.my.RecentlyLookListViewAdapter;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.db.DbUtils;

import java.util.List;

public class RecentlyLook extends BaseActivity {

	private RecentlyLookListViewAdapter recentlyLookListViewAdapter;
	private List<RecentlyLookBean> list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView tv_save = (TextView) findViewById(R.id.tv_save);
		// The activity is the click listener, so taps on tv_save reach onClick below.
		tv_save.setOnClickListener(this);

		ListView listView = (ListView) findViewById(R.id.listView);

		// When the query returns null (nothing viewed yet) no adapter is created.
		list = DbUtils.queryRecentData();
		if (list != null) {
			recentlyLookListViewAdapter = new RecentlyLookListViewAdapter(this, list);
			listView.setAdapter(recentlyLookListViewAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_save:

			DbUtils.deleteAllRecentData();

			list = DbUtils.queryRecentData();
			// The adapter only exists if the first query returned a list. Otherwise the cleared
			// result is kept in the field and nothing is redrawn.
			if (recentlyLookListViewAdapter != null) {
				recentlyLookListViewAdapter.setList(list);
				recentlyLookListViewAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_recentlylook;
	}

}
