/*
 * Four-image template: it inflates ad_board_b12, finds its four ImageViews, and sets the height of
 * the container with ID ll to half of the device width minus 13.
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
 * 模板B12：四张图
 */
public class ADBoard_B12 extends LinearLayout {

	private Context context;
	private ADBoardBeanNew columnList;

	public ADBoard_B12(Context context) {
		super(context);
	}

	public ADBoard_B12(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ADBoard_B12(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Only this constructor inflates the layout. The other constructors produce an empty
	 * LinearLayout.
	 */
	public ADBoard_B12(Context context, ADBoardBeanNew columnList) {
		super(context);
		this.columnList=columnList;
		this.context=context;
		View view= View.inflate(context, R.layout.ad_board_b12, null);
		initView(view);
		addView(view);
	}

	private void initView(View view) {
		int deviceWidth = CommonUtil.getDeviceWidth()-13;
		ImageView ll2_imbtn1=(ImageView)view.findViewById(R.id.ll2_imbtn11);//一层图
		ImageView ll2_imbtn2=(ImageView)view.findViewById(R.id.ll2_imbtn22);//二层图
		ImageView ll2_imbtn3=(ImageView)view.findViewById(R.id.ll2_imbtn33);//三层图
		ImageView ll2_imbtn4=(ImageView)view.findViewById(R.id.ll2_imbtn44);//四层图
		LinearLayout ll= (LinearLayout) view.findViewById(R.id.ll);
		// Example: a width of 1093 minus 13 is 1080, so the container is (int)(0.5*1080)=540 tall.
		// Its width stays MATCH_PARENT.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(0.5*deviceWidth));
		ll.setLayoutParams(lp);
		for (int x=0;x<4;x++){
		}
 	}

}
