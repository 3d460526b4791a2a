/*
 * Lists areas as single-line choices with one highlighted selection. Each bind stores the row
 * position in the TextView tag and attaches one shared listener. A click reads the tag, calls
 * setSelectedPosition to remember the chosen name and redraw the list, and then reports the click
 * to the OnItemClickListener if one is set. A row is drawn as selected when its name equals the
 * remembered name, so rows are matched by name rather than by position.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.DB_Area;
import com.talnoza.mjbmallclientnew.R;

public class ThirdItemAdapter extends AdapterBase<DB_Area> {

    /**
     * Built once in init; the tag on the clicked view tells it which row was hit.
     */
    private View.OnClickListener onClickListener;

    private int selectedPos = -1;

    /**
     * Compared against each row's name in getExView; a null value matches no row.
     */
    private String selectedText = "";// 选中项

    public ThirdItemAdapter(Context basContext) {
        super(basContext);
        init();
    }

    private void init() {

        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPos = (Integer) v.getTag(); // this v is the
                // txt_item in the
                // ConvertView like
                // below
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    /**
     * 设置选中的position,并通知刷新
     * @param position
     */
    public void setSelectedPosition(int position) {
        // Positions at or above the list size change nothing and trigger no refresh.
        if (mList != null && position < mList.size()) {
            selectedPos = position;
            selectedText = mList.get(position).getName();
            // Redraws all visible rows, so the old highlight is cleared and the new one shown.
            notifyDataSetChanged();
        }
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        String name = "";

        View layout_item;

        TextView txt_item;

        if (convertView == null) {
            layout_item = LayoutInflater.from(context).inflate(
                    R.layout.choose_item, parent, false);

            txt_item = (TextView) layout_item.findViewById(R.id.tv);
        } else {
            layout_item = convertView;
            txt_item = (TextView) layout_item.findViewById(R.id.tv);
        }

        txt_item.setTag(position);
        if (mList != null && position < mList.size()) {
            name = mList.get(position).getName();
        }
        txt_item.setText(mList.get(position).getName());
        txt_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        // For example, after a row named X is chosen, every row named X gets the selected drawable
        // and the rest get the normal selector.
        if (selectedText != null && selectedText.equals(name)) {
            txt_item.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.choose_item_selected));
        } else {
            txt_item.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.choose_eara_item_selector));
        }
        txt_item.setPadding(20, 0, 0, 0);

        // Reattached on each bind; the shared listener keeps no per-row state apart from the tag.
        txt_item.setOnClickListener(onClickListener);

        return layout_item;
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

}
