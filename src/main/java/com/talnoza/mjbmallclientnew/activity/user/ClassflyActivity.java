/*
 * Shows the activity_classfly layout and does nothing else on creation.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.os.Bundle;

import com.talnoza.mjbmallclientnew.R;

public class ClassflyActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classfly);
	}
}
