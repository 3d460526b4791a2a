/*
 * Shows a list of images for the item whose id comes in the "bussId" intent extra, fetched through
 * NewCreateWeb.createChuangye and drawn by the inner adapter with ImageLoader. Two header actions:
 * one confirms and then places a phone call, the other saves the item through createXMshoucang
 * when a user is logged in, keeping the returned id in tag to refuse repeat saves. onCreate binds
 * views before loading data so the callback has a list view to fill.
 */
package com.talnoza.mjbmallclientnew.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.CYitemdata;
import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.talnoza.mjbmallclientnew.widget.EaseAlertDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class CYitemActivity extends Activity implements View.OnClickListener {
	private ListView listview;
	private CYitemdata itemData;
	private String titid;
	private ImageView iviamge;
	/**
	 * Null until the first save request; then holds whatever createXMshoucang returned.
	 */
	private String tag = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cyitem_main);
		titid = getIntent().getStringExtra("bussId");
		initView();
		initData();

	}

	private void initData() {//创业接口
		NewCreateWeb web = new NewCreateWeb(CYitemActivity.this);
		web.createChuangye(titid,
				new DataListener<CYitemdata>() {
					@Override
					public void onSuccess(CYitemdata data) {
						super.onSuccess(data);
						itemData = data;
						// The adapter is built only after data arrives, so on failure the list
						// stays empty.
						CyItemadapter adapter = new CyItemadapter(itemData);
						listview.setAdapter(adapter);
					}

					@Override
					public void onFailed() {
						super.onFailed();
					}
				});

	}

	/**
	 * Every count, item and row reads data.getItmes(), a list of image URI strings, one per row.
	 */
	class CyItemadapter extends BaseAdapter {
		private CYitemdata data;

		public CyItemadapter(CYitemdata itemData) {
			data = itemData;
		}

		@Override
		public int getCount() {
			return data.getItmes().size();
		}

		@Override
		public String getItem(int position) {
			return data.getItmes().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(CYitemActivity.this,
					R.layout.imagecyitem, null);
			ImageView image = (ImageView) view.findViewById(R.id.ivcyitem);
			// ImageLoader fetches the image at that URI and fills the row's view when it is ready.
			ImageLoader.getInstance().displayImage(data.getItmes().get(position),
					image);
			return view;
		}
	}

	// 质量压缩方法
	private Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
		int options = 100;
		// The size check uses whole kilobytes, so anything under 101 KB passes, e.g. 103000 bytes
		// / 1024 = 100; the first pass re-encodes at quality 100 before dropping to 90, 80 and so
		// on.
		while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset(); // 重置baos即让下一次的写入覆盖之前的内容
			image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中
			options -= 10;// 每次都减少10
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// Decodes the final JPEG bytes into a new Bitmap, leaving the input image untouched.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		return bitmap;
	}

	private void initView() {

		listview = (ListView) findViewById(R.id.lv_iamgecyitem);
		LinearLayout ivback = (LinearLayout) findViewById(R.id.llback);
		TextView phone = (TextView) findViewById(R.id.phone);
		TextView shoucang = (TextView) findViewById(R.id.shoucang);
		ivback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		phone.setOnClickListener(this);
		shoucang.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.phone:
				// On confirmation the call is placed with ACTION_CALL, which dials straight away,
				// so the dialog is the only confirmation step.
				new EaseAlertDialog(CYitemActivity.this, null, "确认拨打电话:400-0000000？",
						null, new EaseAlertDialog.AlertDialogUser() {
					@Override
					public void onResult(boolean confirmed, Bundle bundle) {
						if (confirmed) {
							Uri uri = Uri.parse("tel:400-0000000");
							Intent intent = new Intent();
							intent.setAction(Intent.ACTION_CALL);
							intent.setData(uri);
							startActivity(intent);
						}
					}

				}, true).show();
				break;
			case R.id.shoucang:
				NewCreateWeb web = new NewCreateWeb(CYitemActivity.this);

				// Without a stored user no request is sent and a login prompt is shown.
				if (AppApplication.getApp().readUser() != null) {
					if (tag == null) {
						String companyid = web.createXMshoucang("0",titid,
								new DataListener<News>() {
									@Override
									public void onSuccess() {
										super.onSuccess();
										ToastUtil.showToast("收藏成功");
									}

									@Override
									public void onFailed() {
										super.onFailed();
									}
								});
						// tag takes the method's return value at once, before the callback runs,
						// so a second tap is refused even while the first save is pending.
						tag = companyid;
					}else  if(tag.equals(titid)){
						ToastUtil.showToast("已收藏,请勿重复操作");

					}


				} else {
					ToastUtil.showToast("请先登陆");
				}

				break;
			default:
				break;
		}
	}

}
