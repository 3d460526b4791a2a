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

    /**
     * Keeps the last visibility in case setMenuVisibility comes before the view exists.
     * onViewCreated then applies it.
     */
    private boolean shown = true;

    // MainActivity's tabs share one container: FragmentStatePagerAdapter.setPrimaryItem marks the chosen
    // tab through its menu visibility, so only that tab's view is shown
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        shown = menuVisible;
        if (getView() != null) {
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Called each time the view is created, so initView must build a new view every time.
        return initView();
    }

    // support-v4 r7's Fragment has no getContext()
    public Context getContext() {
        return getActivity();
    }
}
