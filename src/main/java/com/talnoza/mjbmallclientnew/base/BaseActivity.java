package com.talnoza.mjbmallclientnew.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/** Base of the app's screens: sets the subclass's layout and is the click listener of its views. */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    /**
     * Called from BaseActivity.onCreate, which runs before the rest of the subclass's onCreate, so
     * it must not rely on fields set there.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    /**
     * Empty by default. Subclasses that register clicks override it.
     */
    @Override
    public void onClick(View v) {
    }
}
