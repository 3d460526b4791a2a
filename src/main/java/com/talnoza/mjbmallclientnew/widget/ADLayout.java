/*
 * Adds one ADBoard for each bean of the list given to setData, in list order, each with a 10-pixel
 * top margin.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.talnoza.mjbmallclientnew.Entity.ADBoardBeanNew;

import java.util.List;

public class ADLayout extends LinearLayout {


    /**
     * Set only by the AttributeSet constructor; the other constructors leave it null, and initView
     * passes it to every ADBoard.
     */
    private Context context;
    private List<ADBoardBeanNew> list;

    public ADLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    public ADLayout(Context context) {
        super(context);
    }

    public ADLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each call replaces the boards shown before with those of the new list.
     */
    public void setData(List<ADBoardBeanNew> list) {
        this.list = list;
        removeAllViews();
        initView();
    }

    private void initView() {

        ADBoard ad;
        ADBoardBeanNew adboardbean;

        for (int x = 0; x < list.size(); x++) {

            adboardbean = list.get(x);
            Log.e("TAGSSSSAASAA" + x, list.size() + "");
            Log.e("TAGSSSSAASAA" + x, adboardbean.toString());

            // The comma-separated posFormworkId is split into an array, so "1,2" becomes
            // {"1","2"}, before the board is built with the whole bean.
            ad = new ADBoard(context, adboardbean.getId(), adboardbean.getName(), adboardbean.getType(), adboardbean.getPosFormworkId().split(","), adboardbean, true);
            addView(ad);

            // addView gives the child default LinearLayout params if it has none, so the params
            // are read after it and then given the margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ad.getLayoutParams();
            layoutParams.setMargins(0, 10, 0, 0);
            ad.setLayoutParams(layoutParams);
        }

    }

}
