/*
 * Shows a single text view and stores itself in the static instance field so other code can write
 * text into it through setTv.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;

public class HttpDemoActivity extends AppCompatActivity{
    public static HttpDemoActivity instance;
	TextView tv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_http_demo);
        instance=this;
		tv= (TextView) findViewById(R.id.tv);
	}

	public void setTv(final String string){
       // Concatenating with an empty string shows a null argument as the text "null".
       tv.setText(""+string);
	}
}
