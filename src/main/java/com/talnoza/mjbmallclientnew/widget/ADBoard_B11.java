/*
 * Four-image template with price labels. It inflates ad_board_b11, looks up four ImageViews and
 * two sets of four price TextViews, and sets the heights of two rows from the device width minus
 * 15. The price views are collected into two lists with matching order, so index i in tvlist and
 * index i in tvnewlist refer to the same numbered slot.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.ADBoardBeanNew;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;

import java.util.ArrayList;

/**
 * 模板B11：四张图及价格
 */
public class ADBoard_B11 extends LinearLayout {

	private Context context;
	private ADBoardBeanNew columnList;
	private TextView tvprice1;
	private TextView tvprice2;
	private TextView tvprice3;
	private TextView tvprice4;
	private TextView newprice1;
	private TextView newprice2;
	private TextView newprice3;
	private TextView newprice4;

	public ADBoard_B11(Context context) {
		super(context);
	}

	public ADBoard_B11(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ADBoard_B11(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * This is the only constructor that inflates and sizes the layout. The other three
	 * constructors leave the template empty.
	 */
	public ADBoard_B11(Context context, ADBoardBeanNew columnList) {
		super(context);
		this.columnList=columnList;
		this.context=context;
		View view= View.inflate(context, R.layout.ad_board_b11, null);
		initView(view);
		addView(view);
	}

	private void initView(View view) {
		// Example: a width of 1095 minus 15 gives 1080, so llone is (int)(0.25*1080)=270 tall and
		// lltwo is (int)(0.125*1080)=135 tall.
		int deviceWidth = CommonUtil.getDeviceWidth()-15;
		ImageView ll2_imbtn1=(ImageView)view.findViewById(R.id.ll2_imbtn11);//一层图
		ImageView ll2_imbtn2=(ImageView)view.findViewById(R.id.ll2_imbtn22);//二层图
		ImageView ll2_imbtn3=(ImageView)view.findViewById(R.id.ll2_imbtn33);//三层图
		ImageView ll2_imbtn4=(ImageView)view.findViewById(R.id.ll2_imbtn44);//四层图
		tvprice1=(TextView)view.findViewById(R.id.price1);
		tvprice2=(TextView)view.findViewById(R.id.price2);
		tvprice3=(TextView)view.findViewById(R.id.price3);
		tvprice4=(TextView)view.findViewById(R.id.price4);
		newprice1=(TextView)view.findViewById(R.id.newprice1);
		newprice2=(TextView)view.findViewById(R.id.newprice2);
		newprice3=(TextView)view.findViewById(R.id.newprice3);
		newprice4=(TextView)view.findViewById(R.id.newprice4);
		// The order of both lists follows the numbered IDs: price1 to price4 and newprice1 to
		// newprice4.
		ArrayList<TextView> tvlist=new ArrayList<>();
		tvlist.add(tvprice1);
		tvlist.add(tvprice2);
		tvlist.add(tvprice3);
		tvlist.add(tvprice4);
		ArrayList<TextView> tvnewlist=new ArrayList<>();
		tvnewlist.add(newprice1);
		tvnewlist.add(newprice2);
		tvnewlist.add(newprice3);
		tvnewlist.add(newprice4);
		LinearLayout ll= (LinearLayout) view.findViewById(R.id.llone);
		// Replacing the layout params keeps MATCH_PARENT width but overrides whatever height
		// ad_board_b11 declares for llone.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(0.25*deviceWidth));
		ll.setLayoutParams(lp);
		LinearLayout lltwo= (LinearLayout) view.findViewById(R.id.lltwo);
		LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(0.125*deviceWidth));
		lltwo.setLayoutParams(lp1);
 	}

}
