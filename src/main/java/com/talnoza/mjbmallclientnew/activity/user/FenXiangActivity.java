/*
 * Shows one goods item's details and lets a logged-in user share it for commission. onCreate reads
 * the "id" extra, binds the views in initView and, when an id is present, asks GoodsModel for the
 * details. On success the result is kept in mGoodsForDetails, saved as a recently viewed entry
 * through DbUtils and shown by adaptiveData. The share button needs both a stored user and loaded
 * details before initShareSDK builds a OnekeyShare whose link carries the user id and product id.
 * A completed share closes the activity.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.talnoza.mjbmallclientnew.Entity.GoodsForDetailsone;
import com.talnoza.mjbmallclientnew.Entity.RecentlyLookBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.db.DbUtils;
import com.talnoza.mjbmallclientnew.model.GoodsModel;
import com.talnoza.mjbmallclientnew.utils.DateUtils;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.HashMap;

public class FenXiangActivity extends Activity implements View.OnClickListener {
	private TextView tv_goods_name;// 商品名
	private TextView tv_newPrice;// 商品现价
	private TextView tv_delete_price;// 商品原价
	private ImageButton ib_shoucang;// 收藏按钮开关
	private RatingBar ratingbar;// 商家星级
	private TextView tv_address;// 商家地址
	private TextView tv_phone;// 商家电话
	/**
	 * Set only by a successful detail request; the share button checks it for null, so sharing
	 * stays inert until the details arrive.
	 */
	private GoodsForDetailsone mGoodsForDetails;// 请求回来的详情
	private WebView webView;// 商品介绍
	private TextView tv_goods_desc;// 商品介绍(也可用webview),实际用这个显示商品描述
	private ImageView ivslider;// 轮播图
	private ImageView iv_brandicon;// 品牌icon
	private TextView tv_sale;// 销售件数
	private TextView tv_brand;// 品牌名称
	private TextView tv_stock;// 库存
	private TextView tv_collect;
	private TextView sharemoney;// 分享金
	private TextView tv_store;// 店铺名称
	/**
	 * Never read.
	 */
	int flag = 0;

	/**
	 * Becomes 1 only when the loaded details report a favorite; nothing here sets it back to 0.
	 */
	private int isFavorite = 0;// isFavorite:0-未收藏 1-已收藏

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fenxiang);

		// When this extra is missing, no request is made and the share button gets no click
		// listener.
		final String inqueryid = getIntent().getStringExtra("id");

		// 初始化控件
		initView();
		 Button btn= (Button) findViewById(R.id.btn_startfenxiang);
		 ImageView ivback= (ImageView) findViewById(R.id.iv_back);
		 ivback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				FenXiangActivity.this.finish();
			}
		});

		// 请求数据
		GoodsModel mGoodsModel = new GoodsModel(FenXiangActivity.this);

		if (inqueryid != null) {
			mGoodsModel
					.getGoodsForDetails(inqueryid, new DataListener<GoodsForDetailsone>() {

						@Override
						public void onSuccess(GoodsForDetailsone data) {
							super.onSuccess(data);
							// Stored first so the share button can use it, even if saving or
							// display below fails.
							mGoodsForDetails = data;

							// 保存到最近浏览
							RecentlyLookBean recentbean = new RecentlyLookBean();
							// The recently viewed entry copies id, picture, current price and
							// name, and stamps the current time through DateUtils.
							recentbean.setId(data.getId());
							recentbean.setIconurl(data.getPictureUrl());
							recentbean.setLooktime(DateUtils
									.getStringDate(new Date()));
							recentbean.setNewprice(data.getNewPrice());
							recentbean.setGoodsname(data.getName());
							DbUtils.saveRecentData(recentbean);

							adaptiveData(data);
						}

						// Both failure callbacks only call super, so the views keep their layout
						// defaults and mGoodsForDetails stays null.
						@Override
						public void onFailed() {
							super.onFailed();

						}

						@Override
						public void onFailed(String data) {
							super.onFailed(data);
						}
					});

			// Calls readUser().getId() at click time; without a stored user nothing is shared.
			btn.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					if (AppApplication.getApp().readUser() == null) {
						ToastUtil.showToast("请先登录");
						return;
					}
					if(mGoodsForDetails != null){
						initShareSDK(AppApplication.getApp().readUser()
								.getId(), inqueryid);
					}
				}
				
			});
		}



	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_newPrice = (TextView) findViewById(R.id.tv_newPrice);
		tv_delete_price = (TextView) findViewById(R.id.tv_delete_price);
		ratingbar = (RatingBar) findViewById(R.id.ratingbar);
		tv_address = (TextView) findViewById(R.id.tv_address);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_goods_desc = (TextView) findViewById(R.id.tv_goods_desc);
		// 设置点击事件
		tv_address.setOnClickListener(this);
		tv_phone.setOnClickListener(this);
		tv_sale = (TextView) findViewById(R.id.tv_sale);
		sharemoney= (TextView) findViewById(R.id.tv_sharemoney);
		tv_brand = (TextView) findViewById(R.id.tv_brand);
		// 轮播图
		ivslider = (ImageView) findViewById(R.id.slider);
		iv_brandicon = (ImageView) findViewById(R.id.iv_brandicon);
		tv_stock = (TextView) findViewById(R.id.tv_stock);
		tv_store = (TextView) findViewById(R.id.tv_store);
		tv_collect = (TextView) findViewById(R.id.tv_collect);
		ib_shoucang = (ImageButton) findViewById(R.id.ib_shoucang);
	}

	/**
	 * 适配数据
	 */
	private void adaptiveData(GoodsForDetailsone data) {
		if (data == null) {
			ToastUtil.showToast("网络连接失败，请重试！");
			return;
		} else {
			// 设置收藏
			if (data.getIsFavorite() != null) {
				if (data.getIsFavorite().equals("1")) {
					ib_shoucang.setImageResource(R.drawable.shoucang_red);
					isFavorite = 1;
				} else {
					ToastUtil.showToast("分享链接已经过期");
				}

			}
			sharemoney.setText(data.getShareMoney());
			if (data.getName() == null) {
				tv_goods_name.setText("暂无名称");
			} else {

				tv_goods_name.setText(data.getName());
			}

			// 新的价格
			if (data.getNewPrice() == null) {
				tv_newPrice.setText("暂无定价");
			} else {
				tv_newPrice.setText("￥" + data.getNewPrice());
			}

			// 旧价格
			if (data.getPrice() == null) {

				tv_delete_price.setText("暂无定价");
			} else {
				tv_delete_price.setText("￥" + data.getPrice());
				// 设置中划线（删除格式）
				tv_delete_price.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG);
			}
			// 星级别
			if (data.getStore() != null && data.getStore().getStar() != null) {

				// The star string is parsed with Float.valueOf, so a non-numeric value throws
				// NumberFormatException.
				ratingbar.setRating(Float.valueOf(data.getStore().getStar()));
			}

			if (data.getStore() == null || data.getStore().getAddress() == null) {
				tv_address.setText("商家太懒了,未填写店铺地址");

			} else {
				tv_address.setText(" 地址 : " + data.getStore().getAddress());
			}

			if (data.getCollect() != null) {
				tv_collect.setText("被收藏：" + data.getCollect() + "次");
			}

			if (data.getStore() == null || data.getStore().getPhone() == null) {

				tv_phone.setText(" 电话 : " + "商家太懒了,未填写电话");
			} else {

				tv_phone.setText(" 电话 : " + data.getStore().getPhone());
			}

			if (data.getIntroduce() != null) {
				tv_goods_desc.setText(data.getIntroduce());
			}

			if (data.getSellCount() != null) {
				tv_sale.setText("销售" + data.getSellCount() + "件");
			}
			if (data.getMjbBrand() != null) {
				// String concatenation turns a null brand name into the text "null".
				tv_brand.setText("品牌：" + data.getMjbBrand().getName());
				if (data.getMjbBrand().getIconUrl1() != null) {
					ImageLoader.getInstance().displayImage(
							data.getMjbBrand().getIconUrl1(), iv_brandicon);
				}

			}
			if (data.getStock() != null) {
				tv_stock.setText("库存" + data.getStock() + "件");
			}
			if (data.getStore() != null) {
				tv_store.setText(" 店铺：" + data.getStore().getName());
			}

			if (data.getPictureUrl() != null) {
				 ImageLoader.getInstance().displayImage(data.getPictureUrl(),
				 ivslider);
			}
		}
	}

	/**
	 * 分享sdk
	 */
	public void initShareSDK(String recomendid, String productid) {
		// Called only after the click handler has checked that mGoodsForDetails is not null;
		// recomendid is the sharing user's id.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle("好物商城生活更美好");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("分享商品得到佣金" + mGoodsForDetails.getSearchKey());
		// 这个是图片的路径
		oks.setImageUrl(mGoodsForDetails.getPictureUrl());

		oks.setImageUrl(mGoodsForDetails.getPictureUrl());
		// imageUrl是图片的网络路径，新浪微博、人人网、QQ空间和Linked-In支持此字段
		// url在微信、微博，Facebook等平台中使用
		oks.setUrl("http://203.0.113.10/mjbmall/alipay/index?recomendId="
				+ recomendid + "&productId=" + productid);
		// site是分享此内容的网站名称，仅在QQ空间使用
		oks.setSite("好物商城");
		// siteUrl是分享此内容的网站地址，仅在QQ空间使用
		oks.setSiteUrl("http://203.0.113.10/mjbmall/alipay/index?recomendId="
				+ recomendid + "&productId=" + productid);

		// 分享回调
		oks.setCallback(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int i,
					HashMap<String, Object> hashMap) {
				FenXiangActivity.this.finish();

			}


			@Override
			public void onError(Platform platform, int i, Throwable throwable) {
				throwable.printStackTrace();

			}

			@Override
			public void onCancel(Platform platform, int i) {

			}
		});
		// 启动分享GUI
		oks.show(this);
	}

	@Override
	public void onClick(View v) {
		// Only iv_back is matched, so the address and phone views that initView routes here do
		// nothing when tapped; the back arrow has its own listener in onCreate.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}
}
