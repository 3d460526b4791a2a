/*
 * Renders DB_Province entries as choice rows and keeps track of one selected entry. Every row
 * shares a click listener that reads the row position from the TextView's tag and stores it
 * through setSelectedPosition. It then passes the view and position on to the optional
 * OnItemClickListener. The selection is held by name, so after notifyDataSetChanged getExView
 * highlights every row whose name matches.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.DB_Province;
import com.talnoza.mjbmallclientnew.R;

/**
 * 显示菜单选择的显示的Adapter
 */

public class MenuItemAdapter extends AdapterBase<DB_Province> {
    private View.OnClickListener onClickListener;
    private OnItemClickListener mOnItemClickListener;

    /**
     * -1 until a selection is made. It is only overwritten with a position that passed the size
     * check in setSelectedPosition.
     */
    private int selectedPos = -1;

    /**
     * Name that each row is compared against when binding, so provinces sharing a name are all
     * highlighted together.
     */
    private String selectedText = "";

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    public MenuItemAdapter(Context basContext) {
        super(basContext);
        init();
    }

    private void init() {
        // Built once and attached to every row. It relies on getExView having put the Integer
        // position in the tag.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPos = (int) view.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, selectedPos);
                }
            }
        };

    }

    /**
     * A null list, or a position equal to or above the size, changes nothing. Otherwise the
     * entry's name is recorded and the list is redrawn so the highlight moves.
     */
    public void setSelectedPosition(int position) {
        if (mList != null && position < mList.size()) {
            selectedPos = position;
            selectedText = mList.get(selectedPos).getName();
            notifyDataSetChanged();
        }
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        View view;
        TextView tv;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.choose_item, parent, false);
            tv = (TextView) view.findViewById(R.id.tv);
        } else {
            view = convertView;
            tv = (TextView) view.findViewById(R.id.tv);
        }
        // Refreshed on each bind, since a recycled row can move to another position. The shared
        // click listener reads it back from here.
        tv.setTag(position);

        String name = "";
        if (mList != null && position < mList.size()) {
            name = mList.get(position).getName();
        }
        tv.setText(mList.get(position).getName());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Example: after choosing an entry named "A", each row named "A" gets choose_item_selected
        // and all others get choose_eara_item_selector.
        if (selectedText != null && selectedText.equals(name)) {
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.choose_item_selected));
        } else {
            tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.choose_eara_item_selector));
        }
        tv.setPadding(20, 0, 0, 0);
        tv.setOnClickListener(onClickListener);

        return view;

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
