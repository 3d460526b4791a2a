/*
 * Loads the image named by the "url" extra into the layout's Gbdemoview through Universal Image
 * Loader's shared instance, with no further handling of that view.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.os.Bundle;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.Gbdemoview;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GbdemoActivity extends Activity {

	@Override
	protected void onCreate( Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			setContentView(R.layout.gbdemoactivity);
			Gbdemoview gb=(Gbdemoview) findViewById(R.id.gbdimage);
			String url=getIntent().getStringExtra("url");
			
			ImageLoader.getInstance().displayImage(url, gb);
			
	}

}
