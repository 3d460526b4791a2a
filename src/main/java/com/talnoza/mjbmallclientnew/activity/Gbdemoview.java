package com.talnoza.mjbmallclientnew.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image view of GbdemoActivity, which shows one image loaded from a URL.
 */
public class Gbdemoview extends ImageView {

    /**
     * This two-argument constructor is what lets a layout inflate the view from XML.
     */
    public Gbdemoview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
