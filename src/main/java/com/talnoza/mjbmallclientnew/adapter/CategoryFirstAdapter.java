/*
 * Shows each first-level Category as a centered TextView labelled with its gc_name. Tapping a row
 * fetches the CategoryModel from ClassifyFragment's static instance and empties the third-level
 * adapter. This way old third-level entries disappear when another top category is picked.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Category;
import com.talnoza.mjbmallclientnew.fragment.ClassifyFragment;
import com.talnoza.mjbmallclientnew.model.CategoryModel;

import java.util.ArrayList;

public class CategoryFirstAdapter extends AdapterBase<Category> {
    CategoryModel categoryModel;
    public CategoryFirstAdapter(Context basContext) {
        super(basContext);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {

        // A new TextView is built on every call, and convertView is not reused.
        TextView tv = new TextView(context);
        tv.setText(mList.get(position).getGc_name());

        tv.setPadding(40,10,40,10);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryModel=ClassifyFragment.instance.getCategoryModel();
                // 清空第三级分类列表
                categoryModel.getCategoryThirdAdapter().appendToListAndClear(new ArrayList<>());
            }
        });

        return tv;
    }
}
