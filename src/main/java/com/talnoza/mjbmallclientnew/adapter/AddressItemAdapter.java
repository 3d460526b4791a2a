/*
 * Renders a list of Area entries as choice rows and tracks one selected entry. A single click
 * listener reads the row position from the clicked TextView's tag and records it through
 * setSelectedPosition. It then forwards the view and position to the optional OnItemClickListener.
 * The selection is kept by name, not by index, so after notifyDataSetChanged getExView highlights
 * any row whose name equals the stored name.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.Area;
import com.talnoza.mjbmallclientnew.R;

/**
 * 显示地址选择的设德尔Adapter
 */
public class AddressItemAdapter extends AdapterBase<Area> {
    private View.OnClickListener onClickListener;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Starts at -1 for "nothing chosen yet". Later it only takes positions that passed the bounds
     * check in setSelectedPosition.
     */
    private int selectedPos = -1;

    /**
     * Name of the chosen entry, which getExView compares against each row's name. Because of this,
     * two entries with the same name are both highlighted.
     */
    private String selectedText = "";

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public AddressItemAdapter(Context basContext) {
        super(basContext);
        init();
    }

    private void init() {
        // One listener instance serves every row. It depends on getExView having stored the
        // Integer position as the view's tag.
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
     * A null list, or a position at or beyond the list size, leaves the selection untouched. A
     * valid position stores that entry's name and redraws the list so the highlight moves.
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
        // Set on every bind, because a recycled row may now show a different position. The click
        // listener reads it back from here.
        tv.setTag(position);

        String name = "";
        if (mList != null && position < mList.size()) {
            name = mList.get(position).getName();
        }
        tv.setText(mList.get(position).getName());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Example: if the entry named "X" was selected, every row named "X" gets the
        // choose_item_selected drawable, and all other rows get the selector drawable.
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
