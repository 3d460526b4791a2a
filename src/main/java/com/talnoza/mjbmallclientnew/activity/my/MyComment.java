/*
 * Shows the comment list for one goods item whose id arrives as the "goodsId" intent extra. A
 * CommentModel loads that list and supplies the adapter that is bound to the ListView.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.my.MyCommentListAdapter;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.CommentModel;

public class MyComment extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String goodsId = getIntent().getStringExtra("goodsId");
		// Without the extra nothing is loaded or bound, so the list stays empty.
		if (goodsId != null) {

			ListView listView = (ListView) findViewById(R.id.listView);
			CommentModel commentModel = new CommentModel(this);
			MyCommentListAdapter myCommentListAdapter = commentModel.getMyCommentListAdapter();
			commentModel.loadGoodsCommentList(goodsId);
			listView.setAdapter(myCommentListAdapter);

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mycomment;
	}

}
