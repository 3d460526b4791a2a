/*
 * Builds a board of three square images in a row, each a third of the screen width less 2, with
 * the row given the same height. Only the bean constructor inflates the layout, sizes the row and
 * each image, and then passes the images with the bean to the shared helper; the other
 * constructors leave it empty.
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

public class ADBoard_B7 extends LinearLayout {

    private Context context;
    private ADBoardBeanNew columnList;

    public ADBoard_B7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ADBoard_B7(Context context) {
        super(context);
    }

    public ADBoard_B7(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * initView reads the stored context and bean, so they are assigned first.
     */
    public ADBoard_B7(Context context, ADBoardBeanNew columnList) {
        super(context);
        this.columnList = columnList;
        this.context = context;
        View view = View.inflate(context, R.layout.ad_board_b7, null);
        initView(view);
        addView(view);
    }

    private void initView(View view) {

        // For a 1080 width this is 1078, and a third is (int)(1078 * (1f / 3)) = 359. The three
        // images then take 1077 pixels and the row is 359 high.
        int width = CommonUtil.getDeviceWidth() - 2;



        ImageView ll2_imbtn1 = (ImageView) view.findViewById(R.id.ll2_imbtn1);
        ImageView ll2_imbtn2 = (ImageView) view.findViewById(R.id.ll2_imbtn2);
        ImageView ll2_imbtn3 = (ImageView) view.findViewById(R.id.ll2_imbtn3);


        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll);
        LinearLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (width * (1f / 3)));
        ll.setLayoutParams(lp);


        // The casts require the images' parent in ad_board_b7 to be a LinearLayout. Editing the
        // existing params keeps any other attributes set in the layout file.
        LinearLayout.LayoutParams lp1 = (LayoutParams) ll2_imbtn1.getLayoutParams();
        LinearLayout.LayoutParams lp2 = (LayoutParams) ll2_imbtn2.getLayoutParams();
        LinearLayout.LayoutParams lp3 = (LayoutParams) ll2_imbtn3.getLayoutParams();


        // Height equals width, so each image is square.
        lp1.height = (int) (width * (1f / 3));
        lp1.width = (int) (width * (1f / 3));


        lp2.height = (int) (width * (1f / 3));
        lp2.width = (int) (width * (1f / 3));


        lp3.height = (int) (width * (1f / 3));
        lp3.width = (int) (width * (1f / 3));

        ll2_imbtn1.setLayoutParams(lp1);
        ll2_imbtn2.setLayoutParams(lp2);

        ll2_imbtn3.setLayoutParams(lp3);


        CommonUtil.setImgAndOnClick(context, columnList, ll2_imbtn1, ll2_imbtn2, ll2_imbtn3);

    }
}
