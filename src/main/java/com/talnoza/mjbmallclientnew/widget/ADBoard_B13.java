/*
 * One large image plus three small ones. Unlike the templates that ADBoard creates, this one takes
 * a list of ADBoardBeanNew.Details instead of a single bean. It inflates ad_board_b13, sets the
 * container to half of the adjusted device width, and gives the first ImageView a half-width
 * height and the other three a quarter-width height.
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
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;

import java.util.List;

/**
 * 模板B13：一张大图加三张小图
 */
public class ADBoard_B13 extends LinearLayout {

	private Context context;
	private List<ADBoardBeanNew.Details> columnList;

	public ADBoard_B13(Context context) {
		super(context);
	}

	public ADBoard_B13(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ADBoard_B13(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The list reference is stored as given before initView runs.
	 */
	public ADBoard_B13(Context context, List<ADBoardBeanNew.Details> columnList) {
		super(context);
		this.columnList=columnList;
		this.context=context;
		View view= View.inflate(context, R.layout.ad_board_b13, null);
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
		LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(0.5*deviceWidth));
		ll.setLayoutParams(lp);
		// These casts require the parent of each ImageView in ad_board_b13 to be a LinearLayout;
		// otherwise a ClassCastException is thrown. The params objects are edited in place and
		// then reapplied with setLayoutParams so that the new heights take effect.
		ViewGroup.LayoutParams lp1 = (LinearLayout.LayoutParams)ll2_imbtn1.getLayoutParams();
		ViewGroup.LayoutParams lp2 = (LinearLayout.LayoutParams)ll2_imbtn2.getLayoutParams();
		ViewGroup.LayoutParams lp3 = (LinearLayout.LayoutParams)ll2_imbtn3.getLayoutParams();
		ViewGroup.LayoutParams lp4 = (LinearLayout.LayoutParams)ll2_imbtn4.getLayoutParams();
		// Example: a width of 1093 minus 13 is 1080, giving (int)(0.5*1080)=540 for the first
		// image and (int)(0.25*1080)=270 for each of the other three.
		lp1.height=(int)(0.5*deviceWidth);
		lp2.height=(int)(0.25*deviceWidth);
		lp3.height=(int)(0.25*deviceWidth);
		lp4.height=(int)(0.25*deviceWidth);
		ll2_imbtn1.setLayoutParams(lp1);
		ll2_imbtn2.setLayoutParams(lp2);
		ll2_imbtn3.setLayoutParams(lp3);
		ll2_imbtn4.setLayoutParams(lp4);
		AppApplication.getApp().readUser();

		for (int x=0;x<4;x++){
		}
	}

}
