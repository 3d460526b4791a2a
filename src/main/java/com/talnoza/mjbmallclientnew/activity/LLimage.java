/*
 * Lists the goods of one or more orders passed in the intent, inflating one row per item into
 * ll_main. The flag extra selects the shape of the okorder extra: "1" means a list of order lists,
 * which are flattened in order; "2" means a single flat list. Each row shows the image, name,
 * price and count, and opens that item's product details when tapped. The back layout closes the
 * screen.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LLimage extends Activity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.llimage_main);
		final LinearLayout ll_main = (LinearLayout) findViewById(R.id.ll_main);
		LinearLayout ivback= (LinearLayout) findViewById(R.id.llback);
		ivback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The flag extra must be present: a switch on a null String throws NullPointerException;
		// any value other than "1" or "2" adds no rows.
		Intent intent=getIntent();
		String flag=intent.getStringExtra("flag");
		switch (flag){
			case "1":
				// For flag "1" the extra must deserialize as a list of lists; all items of every
				// inner list are added, so two orders of 2 and 3 goods give 5 rows.
				List<List<OrderDemo>> okorder= (List<List<OrderDemo>>) intent.getSerializableExtra("okorder");
				for (List<OrderDemo> orderDemos:okorder){
					// orderDemo is final so each row's click listener captures its own item and
					// opens that item's goods id.
					for (final OrderDemo orderDemo:orderDemos){
						View view = View.inflate(this, R.layout.item_myorderlist_goods_ll, null);
						LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_main);
						ImageView iv_goods_image = (ImageView) view.findViewById(R.id.iv_goods_image);
						TextView tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
						TextView tv_newPrice = (TextView) view.findViewById(R.id.tv_newPrice);
						TextView tv_oldPrice = (TextView) view.findViewById(R.id.tv_oldPrice);
						TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
						// each item row opens its own product
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent1 = new Intent(LLimage.this, ProductDetailsActivity.class);
								intent1.putExtra("bussId", orderDemo.getGoods_id());
								startActivity(intent1);
							}
						});
						ImageLoader.getInstance().displayImage(orderDemo.getGoods_image(), iv_goods_image);
						tv_goods_title.setText(orderDemo.getGoods_name());
						tv_newPrice.setText("￥" + orderDemo.getGoods_price());
						// The old-price field is blanked, so rows show only the current price
						// prefixed with ￥.
						tv_oldPrice.setText("");
						// The quantity is shown as "x" plus the count, e.g. a count of 2 displays
						// "x2".
						tv_count.setText("x" + orderDemo.getCount());

						ll_main.addView(view);
					}

				}
				break;
			case "2":
				// For flag "2" the same extra key holds a flat list instead, and each item gets a
				// row built exactly as in case "1".
				List<OrderDemo> orderDemos= (List<OrderDemo>) intent.getSerializableExtra("okorder");
				for (final OrderDemo orderDemo:orderDemos){
				View view = View.inflate(this, R.layout.item_myorderlist_goods_ll, null);
				LinearLayout layout = (LinearLayout) view.findViewById(R.id.ll_main);
				ImageView iv_goods_image = (ImageView) view.findViewById(R.id.iv_goods_image);
				TextView tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
				TextView tv_newPrice = (TextView) view.findViewById(R.id.tv_newPrice);
				TextView tv_oldPrice = (TextView) view.findViewById(R.id.tv_oldPrice);
				TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(LLimage.this, ProductDetailsActivity.class);
                        intent1.putExtra("bussId", orderDemo.getGoods_id());
                        startActivity(intent1);
                    }
                });
				ImageLoader.getInstance().displayImage(orderDemo.getGoods_image(), iv_goods_image);
				tv_goods_title.setText(orderDemo.getGoods_name());
				tv_newPrice.setText("￥" + orderDemo.getGoods_price());
				tv_oldPrice.setText("");
				tv_count.setText("x" + orderDemo.getCount());

				ll_main.addView(view);
				}
				break;
		}

	}


}
