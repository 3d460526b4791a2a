/*
 * Inflates the product_show layout and returns it as this fragment's view, with no further
 * behaviour.
 */
package com.talnoza.mjbmallclientnew.fragment.product_fragment;

import android.view.View;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.base.BaseFragment;

/**
 * This fragment are products details.
 *
 */
public class ProductShowFragment extends BaseFragment {

	private View view;


	@Override
	protected View initView() {

		view = getActivity().getLayoutInflater().inflate(R.layout.product_show,
				null);

		return view;
	}


}
