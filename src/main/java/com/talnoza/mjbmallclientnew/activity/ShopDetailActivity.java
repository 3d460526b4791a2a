/*
 * Shows one shop's header (banner, avatar, name, star rating, follower count, favourite icon) and
 * its goods list, both loaded by the shop id that the launching intent carries under "bussId".
 * onCreate builds the shop and goods models, then initView wires the views, refresh callbacks and
 * filter buttons, and initDatas reads the id and starts the first two loads. The refresh,
 * favourite and filter listeners all share shop_id, the isNew filter and the isFavorite state.
 * Pull-down reloads the header and the first page of goods, pull-up asks the goods model for more,
 * and checking a filter button changes isNew and reloads the goods.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talnoza.mjbmallclientnew.Entity.GoodsImage;
import com.talnoza.mjbmallclientnew.Entity.SearchGoods;
import com.talnoza.mjbmallclientnew.Entity.ShopForDetails;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.interfaces.RefreshListener;
import com.talnoza.mjbmallclientnew.model.CollectionModel;
import com.talnoza.mjbmallclientnew.model.GoodsModel;
import com.talnoza.mjbmallclientnew.model.ShopModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 店铺详情的界面。
 */
public class ShopDetailActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
	/**
	 * 是否是第一次打开界面
	 */
	private boolean isFirst = true;
	private ScrollView scrollView;
	private RadioButton rb1, rb2, rb3, rb4, rb5;//选择框
	private TextView tv_shopname, tv_fensi;//名字。粉丝数量
	private RatingBar rb_star;//评分
	private MyListView listView;
	private MaterialRefreshLayout materialRefreshLayout;//刷新控件
	private ImageView iv_shopimage, iv_shopicon, iv_collection;//店铺图片，店铺头像，店铺收藏
	private ImageLoader mImageLoader;
	private CollectionModel collectionModel;

	private List<GoodsImage> goodsImageList;//商品图片
	private ShopForDetails shopInfo;
	private String shop_id;//店铺id
	/**
	 * Filter sent to both goods requests; onCheckedChanged sets it to "all", "1" or "activity".
	 */
	private String isNew="all";//商品筛选类型，默认全部商品
	/**
	 * 0 while the shop is not a favourite, 1 once setHeadMessage sees "1" from the server or
	 * addCollect succeeds; the favourite icon's click handler reads it.
	 */
	private int isFavorite = 0;

	private ShopModel mShopModel;

	private GoodsModel mGoodsModel;//店铺里的商品数据model
	Context context;

	/**
	 * 拿到传过来的店铺id。根据店铺id去访问网络，拿到店铺头部的信息及店铺中的商品
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		AppApplication.getApp().saveActivityToList(this);
		if (mShopModel == null) {
			mShopModel = new ShopModel(this);
		}
		mGoodsModel = new GoodsModel(this);
		// When the goods model reports that a refresh has finished, the load-more animation is
		// stopped here as well.
		mGoodsModel.setmRefreshListener(new RefreshListener() {
			@Override
			public void refreshFinish() {
			materialRefreshLayout.finishRefreshLoadMore();
			}
		});
		// initView runs before initDatas, so the views that the load callbacks scroll and fill are
		// already bound when those callbacks run.
		initView();
		initDatas();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_shopdetail;
	}


	@Override
	public void onClick(View v) {

	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		rb1 = (RadioButton) findViewById(R.id.rb_1);
		rb2 = (RadioButton) findViewById(R.id.rb_2);
		rb3 = (RadioButton) findViewById(R.id.rb_3);
		rb4 = (RadioButton) findViewById(R.id.rb_4);
		rb5 = (RadioButton) findViewById(R.id.rb_5);
		CardView cardView = (CardView) findViewById(R.id.cardView1);
		// Alpha runs from 0 to 255, so 75 leaves the card background about 29% opaque.
		cardView.getBackground().setAlpha(75);
		listView = (MyListView) findViewById(R.id.myListView);
		materialRefreshLayout = (MaterialRefreshLayout) findViewById(R.id.refresh_view);
		//刷新用控件，实现下拉、上拉功能
		CommonUtil.initRefreshLayout(materialRefreshLayout, true, new MaterialRefreshListener() {
			@Override
			public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
				//下拉刷新事件
				mShopModel.getShopMessage(shop_id, new DataListener<ShopForDetails>() {
					@Override
					public void onSuccess(ShopForDetails data) {
						if (data != null) {
							setHeadMessage(data);
						}
						scrollView.scrollTo(0, 0);
						materialRefreshLayout.finishRefresh();
					}
				});
				// The goods reload runs beside the header reload, and each success calls
				// finishRefresh, so either reply can end the animation.
				mGoodsModel.getGoodsAtShop(shop_id, isNew, "top", new DataListener<SearchGoods>() {
					@Override
					public void onSuccess() {
						scrollView.scrollTo(0, 0);
						materialRefreshLayout.finishRefresh();
					}
				});
			}

			@Override
			public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
				//加载更多
				mGoodsModel.getMoreGoodsAtShop(shop_id, isNew, "top", new DataListener<SearchGoods>() {
					@Override
					public void onSuccess() {
						materialRefreshLayout.finishRefreshLoadMore();
					}
				});
			}
		});
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		iv_shopimage = (ImageView) findViewById(R.id.iv_shopimage);
		iv_shopicon = (ImageView) findViewById(R.id.iv_shopicon);
		iv_collection = (ImageView) findViewById(R.id.iv_collection);
		iv_collection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new favourite is sent only while isFavorite is 0 and the header has loaded,
				// since shopInfo supplies the shop id; before the header arrives a tap does
				// nothing, and once favourited a tap shows a toast.
				if (isFavorite == 0) {
					// The collection model is created on the first tap and reused after that.
					if (collectionModel == null) {
						collectionModel = new CollectionModel(context);
					}
					if (shopInfo != null) {
						collectionModel.addCollect(shopInfo.getId(), "10", new DataListener() {
									@Override
									public void onSuccess() {
										iv_collection.setImageResource(R.drawable.shoucang_red);
										// The icon and the flag are updated only after the server
										// accepts the favourite.
										isFavorite = 1;
									}
								}

						);
					}
				} else {
					ToastUtil.showToast("您已经收藏过此店铺");
				}
			}
		});
		tv_shopname = (TextView) findViewById(R.id.tv_shopname);
		tv_fensi = (TextView) findViewById(R.id.tv_fensi);
		rb_star = (RatingBar) findViewById(R.id.rb_star);
		rb1.setOnCheckedChangeListener(this);
		rb2.setOnCheckedChangeListener(this);
		rb3.setOnCheckedChangeListener(this);
		rb4.setOnCheckedChangeListener(this);
		rb5.setOnCheckedChangeListener(this);

		// Checking rb2 fires onCheckedChanged while isFirst is still true, so isNew becomes "all"
		// without a request; shop_id is still unset at this point and is read in initDatas.
		rb2.setChecked(true);
	}

	/**
	 * 从网络获取店铺头部信息及店铺中的商品
	 */
	private void initDatas() {
		mImageLoader = ImageLoader.getInstance();
		// Stored in a field because the refresh, load-more and filter callbacks read it later.
		shop_id = getIntent().getExtras().getString("bussId");
		mShopModel.getShopMessage(shop_id, new DataListener<ShopForDetails>() {
			@Override
			public void onSuccess(ShopForDetails data) {
				setHeadMessage(data);
				scrollView.scrollTo(0, 0);
			}
		});
		mGoodsModel.getGoodsAtShop(shop_id, isNew, "top", new DataListener<SearchGoods>() {
			@Override
			public void onSuccess() {
				// The list gets the goods model's adapter once the first goods load succeeds.
				listView.setAdapter(mGoodsModel.getmGoodsEventAdapter());
				scrollView.scrollTo(0, 0);
			}
		});
	}

	/**
	 * 根据获取到的数据，设置店铺头部信息
	 *
	 * @param data 店铺信息
	 */
	private void setHeadMessage(ShopForDetails data) {
		// Kept so the favourite click can send this shop's id.
		shopInfo = data;

		mImageLoader.displayImage(data.getLogoUrl(), iv_shopimage);
		mImageLoader.displayImage(data.getAvatarUrl(), iv_shopicon, CommonUtil.getHeadOption());
		tv_shopname.setText(data.getName());
		if (data.getStar() != null) {
			// The star value arrives as a string, so "4.5" becomes a rating of 4.5; when it is
			// null the bar keeps its current rating.
			rb_star.setRating(Float.valueOf(data.getStar()));
		}

		// This only ever switches the state to favourited; nothing here resets it to 0.
		if (data.getIsFavorite() != null && data.getIsFavorite().equals("1")) {
			iv_collection.setImageResource(R.drawable.shoucang_red);
			isFavorite = 1;
		}
		if (data.getCollect() != null) {
			tv_fensi.setText("粉丝数量：" + data.getCollect());
		}

	}


	/**
	 * 跳转商品详情界面
	 *
	 * @param goodsId 商品id
	 */
	private void gotoProductActivity(String goodsId) {
		// With no goods images present it shows a "please wait" toast and returns; otherwise it
		// opens ProductDetailsActivity with the id as "goodsId".
		if (goodsImageList == null || goodsImageList.size() == 0) {
			ToastUtil.showToast("商品正在加载中请稍后...");
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, ProductDetailsActivity.class);
		intent.putExtra("goodsId", goodsId);
		startActivity(intent);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Only the button that becomes checked is handled, so a button turning unchecked never
		// starts a reload.
		if (isChecked) {
			switch (buttonView.getId()) {
				case R.id.rb_2:
					isNew="all";
					break;
				case R.id.rb_3:
					isNew="1";
					break;
				case R.id.rb_4:
					isNew="activity";
					break;
				// rb1 and rb5 keep the previous isNew value but still reach the reload below.
				default:
					break;
			}
			// The check made during initView is skipped, because initDatas does the first load.
			if (!isFirst) {
				mGoodsModel.getGoodsAtShop(shop_id, isNew, "top", new DataListener<SearchGoods>() {
					@Override
					public void onSuccess(SearchGoods data) {
						super.onSuccess(data);
					}
				});
			}
			isFirst = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AppApplication.getApp().deleteActivityAtList(this);
		// Clears the shop model's goods adapter when the screen goes away.
		mShopModel.getmGoodsEventAdapter().clear();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Passes the tapped row position to the shop model.
		mShopModel.selectGoods(position);
	}
}
