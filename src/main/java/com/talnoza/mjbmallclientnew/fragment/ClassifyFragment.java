/*
 * Shows a two-level category browser: a list of top-level categories beside a grid that starts
 * with locally stored channels and is later replaced by the children of a tapped category. When
 * the user is logged in, initdata requests the categories whose parent is "0" into list and binds
 * them to the list view. Tapping a row requests that row's children, and a worker thread posts
 * them to the handler, which rebuilds the grid on the thread that created it. initView must run
 * before initdata, because initdata uses listView_1. Both onCreateView and onResume trigger the
 * request.
 */
package com.talnoza.mjbmallclientnew.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.ChannelItem;
import com.talnoza.mjbmallclientnew.Entity.ChannelManage;
import com.talnoza.mjbmallclientnew.Entity.TreecateLog;
import com.talnoza.mjbmallclientnew.Entity.Treeone;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.TreeLOGActivity;
import com.talnoza.mjbmallclientnew.adapter.my.OtherGridCYAdapter;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.base.BaseFragment;
import com.talnoza.mjbmallclientnew.model.CategoryModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.widget.OtherGridView;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {

	/**
	 * Holds the most recent instance, set each time initView runs.
	 */
	public static ClassifyFragment instance = null;
	private OtherGridView othergridview;
	CategoryModel categoryModel;
	Handler handler;
	private ListView listView_1;
	/**
	 * Top-level rows bound to the list view; row taps index it by position, so it must stay the
	 * list the current adapter shows.
	 */
	List<Treeone> list;
	/**
	 * Latest child list from a row tap, read by the worker thread when it builds message 1.
	 */
	List<Treeone> children;
	TreecateLog list2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Also fills the grid from stored channels, so the grid shows those until a row is tapped.
		View view = initView();
		if (!CommonUtil.isLogin()) {
			ToastUtil.showToast("登陆之后可查看具体信息");
		} else {
			initdata();
		}
		// Message codes: 1 carries a child List<Treeone> and shows it in the grid, 2 reports a failed
		// request, and 11 carries a List<TreecateLog> and opens TreeLOGActivity when it is
		// non-null.
		handler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					List<Treeone> children = (List<Treeone>) msg.obj;
					if (children == null) {
						ToastUtil.showToast("暂时没有查询到相关分类");
					} else {
						ArrayList<ChannelItem> childList = new ArrayList<ChannelItem>();
						for (Treeone child : children) {
							// Child ids arrive as strings and must be numeric, or Integer.parseInt
							// throws here.
							childList.add(new ChannelItem(Integer.parseInt(child.getId()), child.getName(), 0, 0, 0));
						}
						othergridview.setAdapter(new OtherGridCYAdapter(getActivity(), childList));
					}
					// Runs on the null path too, so the grid stays visible with its previous
					// adapter after the toast.
					othergridview.setVisibility(View.VISIBLE);
					break;
				case 2:
					ToastUtil.showToast("暂时没有查询到相关分类");
					break;
				case 11:
					List<TreecateLog> logs = (List<TreecateLog>) msg.obj;
					if (logs == null) {
						ToastUtil.showToast("暂时没有查询到相关分类");
					} else

					{
					Intent intent = new Intent(getActivity(),TreeLOGActivity.class);
					startActivity(intent);
					}
					 break;
				}
			};

		};
		return view;
	}

	private void initdata() {
		// Created on every load; getCategoryModel returns whichever instance was made last, or
		// null before the first logged-in load.
		categoryModel = new CategoryModel(getActivity());
		final CommonWeb commweb = new CommonWeb(getActivity());

		// Parent id "0" requests the top-level categories; each success replaces list and rebinds
		// the list view.
		commweb.createTreeone("0", new DataListener<List<Treeone>>() {
			@Override
			public void onSuccess(List<Treeone> data) {
				super.onSuccess(data);
				list = data;
				OnetreeAdapter adapter = new OnetreeAdapter(list);
				listView_1.setAdapter(adapter);

			}

		});
		listView_1.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position picks the parent id from list, for example position 2
				// requests the children of the third top-level row.
				commweb.createTreeone(list.get(position).getId(),
						new DataListener<List<Treeone>>() {
							@Override
							public void onSuccess(List<Treeone> data) {
								super.onSuccess(data);
								children = data;
								com.talnoza.mjbmallclientnew.Entity.Message evt = new com.talnoza.mjbmallclientnew.Entity.Message();
								// Success is handed to the handler as message 1 from a new thread,
								// and the handler applies it to the grid on its own thread.
								Runnable send = new Runnable() {
									public void run() {
										Message msg = new Message();
										msg.what = 1;
										msg.obj = children;
										handler.sendMessage(msg);
									}

								};

								Thread thread = new Thread(
										send);
								thread.start();

							}

							@Override
							public void onFailed() {
								super.onFailed();
								// Failure sends message 2 with no payload, which only shows a
								// toast.
								Runnable send = new Runnable() {
									public void run() {
										Message msg = new Message();
										msg.what = 2;
										handler.sendMessage(msg);
									}

								};

								Thread thread = new Thread(
										send);
								thread.start();

							}
						});

			}
		});

	}

	@Override
	protected View initView() {

		instance = this;
		View view = View.inflate(getActivity(), R.layout.fragment_category,
				null);
		listView_1 = (ListView) view.findViewById(R.id.listView_1);
		listView_1.setVerticalScrollBarEnabled(false);
		listView_1.setFastScrollEnabled(false);
		othergridview = (OtherGridView) view.findViewById(R.id.otherGridView);
		// Grid contents and its tap listener are set once here, before any request, so later child
		// lists reuse this listener.
		setChannelItemCY();

		return view;
	}

	private void setChannelItemCY() {
		// Fills the grid from locally stored user channels of type 0; a tap opens the shown channel's projects.
		final ArrayList<ChannelItem> userChannelList = (ArrayList<ChannelItem>) ChannelManage
				.getManage(
						AppApplication.getApp().getSQLHelper()).getUserChannel(
						0);
		OtherGridCYAdapter otherGridAdapter = new OtherGridCYAdapter(
				getActivity(), userChannelList);
		othergridview.setAdapter(otherGridAdapter);

		othergridview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(), CYitemActivity.class);
				// Reads the id from whatever adapter the grid holds at tap time, so after a row
				// tap the extra carries a child category id rather than a stored channel id.
				intent.putExtra("bussId", String.valueOf(((ChannelItem) parent.getItemAtPosition(position)).getId()));
				startActivity(intent);

			}
		});

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// On first display this runs right after onCreateView, so the top-level request is sent
		// twice and the row listener is set again, replacing the earlier one.
		if (!CommonUtil.isLogin()) {
			ToastUtil.showToast("登陆之后可查看具体信息");
		} else {
			initdata();
		}
	}

	public CategoryModel getCategoryModel() {
		return categoryModel;
	}

	class OnetreeAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		List<Treeone> list;

		public OnetreeAdapter(List<Treeone> list) {
			super();
			// Keeps the caller's list reference, so count and rows follow that list.
			this.list = list;
			this.mInflater = LayoutInflater.from(getActivity());
		}

		@Override
		public int getCount() {
			return this.list.size();
		}

		@Override
		public Treeone getItem(int position) {
			return this.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder vh;
			// Inflates and caches the two text views only for a new row; recycled rows reuse the
			// holder stored in the tag.
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = mInflater.inflate(R.layout.treeone, parent, false);
				vh.parint = (TextView) convertView.findViewById(R.id.tv_parint);
				vh.name = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// The first text view shows the category id string itself.
			vh.parint.setText(this.list.get(position).getId());
			vh.name.setText(this.list.get(position).getName());
			return convertView;
		}

		private class ViewHolder {
			TextView name;
			TextView parint;

		}

	}
}
