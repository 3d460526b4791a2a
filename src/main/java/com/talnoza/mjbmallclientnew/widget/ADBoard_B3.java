/*
 * Four-image template: it inflates ad_board_b3, sets the row height to a quarter of the device
 * width minus 15, and passes the four ImageViews, in order, with the shared bean to
 * CommonUtil.setImgAndOnClick.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnoza.mjbmallclientnew.Entity.ADBoardBeanNew;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;

/**
 * 模板B3：四张图
 */
public class ADBoard_B3 extends LinearLayout {

	private Context context;
	private ADBoardBeanNew columnList;
	public ADBoard_B3(Context context) {
		super(context);
	}

	public ADBoard_B3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ADBoard_B3(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only this constructor inflates and fills the layout. The fields are assigned before initView
	 * reads them.
	 */
	public ADBoard_B3(Context context, ADBoardBeanNew columnList) {
		super(context);
		this.columnList=columnList;
		this.context=context;
		View view= View.inflate(context, R.layout.ad_board_b3, null);
		initView(view);
		addView(view);
	}

	private void initView(View view) {
		// Each template hard-codes its own offset, which is 15 here, 12 in B1 and 13 in B2.
		int deviceWidth = CommonUtil.getDeviceWidth()-15;
		ImageView ll4_imbtn1=(ImageView)view.findViewById(R.id.ll4_imbtn1);//一层图
		ImageView ll4_imbtn2=(ImageView)view.findViewById(R.id.ll4_imbtn2);//一层图
		ImageView ll4_imbtn3=(ImageView)view.findViewById(R.id.ll4_imbtn3);//一层图
		ImageView ll4_imbtn4=(ImageView)view.findViewById(R.id.ll4_imbtn4);//一层图
		LinearLayout ll= (LinearLayout) view.findViewById(R.id.ll);
		// Example: a width of 1095 minus 15 is 1080, so the row is (int)(0.25*1080)=270 tall and
		// holds all four images.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.25*deviceWidth));
		ll.setLayoutParams(lp);
		// The images are passed in the order ll4_imbtn1 to ll4_imbtn4, and argument position is
		// what distinguishes them in this call.
		CommonUtil.setImgAndOnClick(context,columnList,ll4_imbtn1,ll4_imbtn2,ll4_imbtn3,ll4_imbtn4);
	}

}
