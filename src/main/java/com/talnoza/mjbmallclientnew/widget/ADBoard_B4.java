/*
 * Builds a board of three images in a row whose height is a quarter of the screen width less 14,
 * then hands the images and the bean to a shared helper. Only the constructor taking a bean
 * inflates and fills the layout; the other constructors leave the view empty.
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

public class ADBoard_B4 extends LinearLayout {

    private Context context;
    private ADBoardBeanNew columnList;

    public ADBoard_B4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADBoard_B4(Context context) {
        super(context);
    }

    public ADBoard_B4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * initView reads context and columnList, so both are stored before it runs, and the sized
     * layout is attached afterwards.
     */
    public ADBoard_B4(Context context, ADBoardBeanNew columnList) {
        super(context);
        this.columnList = columnList;
        this.context = context;
        View view = View.inflate(context, R.layout.ad_board_b4, null);
        initView(view);
        addView(view);
    }

    private void initView(View view) {

        // For a device width of 1080 this is 1066, so the row below gets (int)(1066 * 0.25) = 266
        // pixels of height.
        int width = CommonUtil.getDeviceWidth() - 10 - 4;

        ImageView ll4_imbtn1 = (ImageView) view.findViewById(R.id.ll4_imbtn1);
        ImageView ll4_imbtn2 = (ImageView) view.findViewById(R.id.ll4_imbtn2);
        ImageView ll4_imbtn3 = (ImageView) view.findViewById(R.id.ll4_imbtn3);

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (width * 0.25));
        ll.setLayoutParams(lp);

        CommonUtil.setImgAndOnClick(context, columnList, ll4_imbtn1, ll4_imbtn2, ll4_imbtn3);


    }

}
