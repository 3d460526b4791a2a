/*
 * Builds a board of two images, each half the screen width wide and a sixth of it high, inside a
 * row that is also a sixth of the screen width high. Only the bean constructor inflates and sizes
 * the layout, then passes both images and the bean to the shared helper.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnoza.mjbmallclientnew.Entity.ADBoardBeanNew;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;

public class ADBoard_B6 extends LinearLayout {

    private Context context;
    private ADBoardBeanNew columnList;

    public ADBoard_B6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADBoard_B6(Context context) {
        super(context);
    }

    public ADBoard_B6(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    
    /**
     * Stores the bean and context before initView reads them, then attaches the sized layout.
     */
    public ADBoard_B6(Context context, ADBoardBeanNew columnList) {
    	super(context);
    	this.columnList = columnList;
    	this.context = context;
    	View view = View.inflate(context, R.layout.ad_board_b6, null);
    	initView(view);
    	addView(view);
    }

	private void initView(View view) {
		
		int width = CommonUtil.getDeviceWidth();  
		  
		ImageView ll2_imbtn1 = (ImageView) view.findViewById(R.id.ll2_imbtn1);
		ImageView ll2_imbtn2 = (ImageView) view.findViewById(R.id.ll2_imbtn2); 
		
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
	    LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (width * (1f/6)));
	    ll.setLayoutParams(lp);
	    
	    // Casting to LinearLayout.LayoutParams requires the images' parent in ad_board_b6 to be a
	    // LinearLayout, otherwise a ClassCastException is thrown. The existing params are edited,
	    // so other attributes from the layout file are kept.
	    LinearLayout.LayoutParams lp1 = (LayoutParams) ll2_imbtn1.getLayoutParams();
	    LinearLayout.LayoutParams lp2 = (LayoutParams) ll2_imbtn2.getLayoutParams();
	    // With a 1080 width each image is 540 wide and (int)(1080 * (1f/6)) = 180 high, the same
	    // as the row, so two images span the full width when it is even.
	    lp1.width = (int) (width * 0.5f);
	    lp1.height = (int) (width * (1f/6));
	    lp2.width = (int) (width * 0.5f);
	    lp2.height = (int) (width * (1f/6));
	    ll2_imbtn1.setLayoutParams(lp1);
	    ll2_imbtn2.setLayoutParams(lp2);
	    
	    CommonUtil.setImgAndOnClick(context, columnList, ll2_imbtn1, ll2_imbtn2);
		
	}

}
