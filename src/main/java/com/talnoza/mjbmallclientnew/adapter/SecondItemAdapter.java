/*
 * Shows a list of cities as single-line choices and keeps one of them highlighted. Each row's
 * TextView carries its position in its tag, and one shared click listener reads that tag. The
 * listener records the choice through setSelectedPosition, which stores the chosen name and
 * refreshes the list, and then passes the click on to the optional OnItemClickListener.
 * Highlighting compares each row's name with the stored name, so every row whose name matches is
 * drawn as selected.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.DB_City;
import com.talnoza.mjbmallclientnew.R;

public class SecondItemAdapter extends AdapterBase<DB_City> {

    /**
     * Created once in init and shared by all rows; it tells rows apart by the tag set in
     * getExView.
     */
    private View.OnClickListener onClickListener;

    /**
     * Stays -1 until a city is chosen.
     */
    private int selectedPos = -1;

    private String selectedText = "";// 选中项

    public SecondItemAdapter(Context basContext) {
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
                // Called after the selection is stored, so the receiver already sees the new
                // highlight state.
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
        // Positions at or beyond the list size are ignored and leave the current choice unchanged.
        if (mList != null && position < mList.size()) {
            selectedPos = position;
            selectedText = mList.get(position).getName();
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

        // Set on every bind because a recycled row may have held another position.
        txt_item.setTag(position);
        if (mList != null && position < mList.size()) {
            name = mList.get(position).getName();
        }
        txt_item.setText(mList.get(position).getName());
        txt_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        if (selectedText != null && selectedText.equals(name)) {
            txt_item.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.choose_item_selected));
        } else {
            txt_item.setBackgroundDrawable(context.getResources().getDrawable(
                    R.drawable.choose_eara_item_selector));
        }
        // Padding is in pixels: 20 on the left and none on the other sides.
        txt_item.setPadding(20, 0, 0, 0);

        txt_item.setOnClickListener(onClickListener);

        return layout_item;
    }

    private SecondItemAdapter.OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(SecondItemAdapter.OnItemClickListener l) {
        // Passing null removes the callback; clicks still change the selection.
        mOnItemClickListener = l;
    }

}
