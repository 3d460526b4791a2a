/*
 * Single-image template: it inflates ad_board_b1, sets its container's height to a quarter of the
 * device width minus 12, and passes the one ImageView together with the shared ADBoardBeanNew to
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
 * 模板B1：一张图
 */
public class ADBoard_B1 extends LinearLayout {

	private Context context;
	private ADBoardBeanNew columnList;
	public ADBoard_B1(Context context) {
		super(context);
	}

	public ADBoard_B1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ADBoard_B1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * This is the only constructor that builds content. Both fields must be set before initView
	 * runs, because initView reads them.
	 */
	public ADBoard_B1(Context context, ADBoardBeanNew columnList) {
		super(context);
		this.columnList=columnList;
		this.context=context;
		View view= View.inflate(context, R.layout.ad_board_b1, null);
		initView(view);
		addView(view);
	}

	private void initView(View view) {
		int deviceWidth = CommonUtil.getDeviceWidth()-12;
		ImageView ll1_imbtn1=(ImageView)view.findViewById(R.id.ll1_imbtn1);//一层图
		LinearLayout ll= (LinearLayout) view.findViewById(R.id.ll);
		// Example: a device width of 1092 becomes 1080 after subtracting 12, so the row is
		// (int)(0.25F*1080)=270 tall. The cast truncates any fraction.
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.25F*deviceWidth));
		ll.setLayoutParams(lp);
		CommonUtil.setImgAndOnClick(context,columnList,ll1_imbtn1);
	}

}
