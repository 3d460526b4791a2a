/*
 * Single-screen activity with no fields or state of its own; all its work happens in onCreate.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnoza.mjbmallclientnew.R;

// Shows the image of the "url" extra full screen; a tap closes it.
public class PhotoView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        ImageView iv_photo = (ImageView) findViewById(R.id.iv_photo);
        // ImageLoader must have been initialised before getInstance is used here.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("url"), iv_photo);
        // The listener sits on the image view itself, so only taps inside its bounds close the
        // screen.
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
