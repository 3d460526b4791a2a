/*
 * Shows each second-level Category as a padded TextView labelled with its gc_name, building a new
 * view on every call. A row tap looks up the CategoryModel from ClassifyFragment's static instance
 * and stores it in the categoryModel field.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Category;
import com.talnoza.mjbmallclientnew.fragment.ClassifyFragment;
import com.talnoza.mjbmallclientnew.model.CategoryModel;

public class CategorySecondAdapter extends AdapterBase<Category>
 {

    /**
     * Assigned only inside the click handler, so it stays null until a row has been tapped.
     */
    CategoryModel categoryModel;

    public CategorySecondAdapter(Context context) {
        super(context);

    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        final TextView tv = new TextView(context);
        tv.setPadding(40,10,40,10);
        tv.setText(mList.get(position).getGc_name());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryModel= ClassifyFragment.instance.getCategoryModel();
            }
        });
        return tv;
    }
}
