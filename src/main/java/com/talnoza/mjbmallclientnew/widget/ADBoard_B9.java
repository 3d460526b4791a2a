/*
 * Builds a board of three images in a row container whose height is half the screen width less 13,
 * then passes the images and the bean to the shared helper. Only the bean constructor inflates and
 * fills the layout.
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

public class ADBoard_B9 extends LinearLayout {

    private Context context;
    private ADBoardBeanNew columnList;

    public ADBoard_B9(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADBoard_B9(Context context) {
        super(context);
    }

    public ADBoard_B9(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * Context and bean are stored before initView, which reads them.
     */
    public ADBoard_B9(Context context, ADBoardBeanNew columnList) {
        super(context);
        this.columnList = columnList;
        this.context = context;
        View view = View.inflate(context, R.layout.ad_board_b9, null);
        initView(view);
        addView(view);
    }

    private void initView(View view) {

        // A width of 1080 gives 1067, so the row is (int)(1067 * 0.5) = 533 pixels high; the
        // images themselves are not resized here.
        int width = CommonUtil.getDeviceWidth() - 10 - 3;

        ImageView ll2_imbtn1 = (ImageView) view.findViewById(R.id.ll2_imbtn1);
        ImageView ll2_imbtn2 = (ImageView) view.findViewById(R.id.ll2_imbtn2);
        ImageView ll2_imbtn3 = (ImageView) view.findViewById(R.id.ll2_imbtn3);

        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (width * 0.5));
        ll.setLayoutParams(lp);

        CommonUtil.setImgAndOnClick(context, columnList, ll2_imbtn1, ll2_imbtn2, ll2_imbtn3);

    }

}
