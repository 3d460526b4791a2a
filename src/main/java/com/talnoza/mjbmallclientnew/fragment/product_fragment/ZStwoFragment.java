/*
 * Shows a button that opens MainActivity with the extra flag "nofalse" and then finishes the
 * hosting activity. Text given to newInstance travels in the arguments bundle under "hello" and is
 * read back when the view is created.
 */
package com.talnoza.mjbmallclientnew.fragment.product_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.MainActivity;

public class ZStwoFragment extends Fragment {

    private String defaultHello = "default value";
    private String hello;
    private TextView textView;

    /**
     * Arguments, unlike constructor parameters, are kept when the system recreates the fragment.
     */
    static ZStwoFragment newInstance(String hello) {
        ZStwoFragment newFragment = new ZStwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hello", hello); // key，value
        newFragment.setArguments(bundle);
        return newFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Falls back to defaultHello only when there are no arguments at all; a bundle without the
        // key yields null.
        hello = bundle != null ? bundle.getString("hello") : defaultHello;

        View view = inflater.inflate(R.layout.fragment_test01, container, false);
        Button btn = (Button)view.findViewById(R.id.btn_zs);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("flag", "nofalse");
                getActivity().startActivity(intent);
                // Finishing after startActivity removes the current activity, so Back does not
                // return to it.
                getActivity().finish();
            }
        });
        return view;
    }
}
