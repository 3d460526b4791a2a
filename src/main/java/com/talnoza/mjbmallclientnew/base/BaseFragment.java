package com.talnoza.mjbmallclientnew.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Base of the app's fragments: the view is what the subclass's initView builds. */
public abstract class BaseFragment extends Fragment {

    protected abstract View initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView();
    }

    // support-v4 r7's Fragment has no getContext()
    public Context getContext() {
        return getActivity();
    }
}
