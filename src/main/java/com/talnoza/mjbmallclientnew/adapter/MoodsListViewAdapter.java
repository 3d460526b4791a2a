/*
 * Supplies a ListView with one row per string in the given list, each row inflated from
 * item_goods_info through the nested ViewHolder. Only the list size matters: getView inflates or
 * recycles a row and returns it without writing any data into it. getItem and getItemId return
 * null and 0 for every position. The holder keeps references to the row's child views, including
 * address and distance fields, in the view's tag.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.R;

import java.util.List;

public class MoodsListViewAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    public MoodsListViewAdapter(Context context,List<String> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The row count is just the list size, and the strings themselves are never shown.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position, so callers cannot get the underlying string through the
        // adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder hands back a row whose views keep whatever the layout or an earlier bind put
        // there, since nothing is set here.
        ViewHolder  holder = ViewHolder.getInstance(context, convertView);

        return  holder.getView();
    }

    static class ViewHolder {

        private static ViewHolder holder;
        private View view;
        private final TextView tv_goods_title;
        private final TextView tv_newPrice;
        private final TextView tv_delete_price;
        private final ImageView iv_goods_image;
        private final RatingBar ratingbar;
        private final TextView tv_distance;
        private final TextView tv_address;

        /**
         * The findViewById lookups run only when a row is first inflated. Recycled rows reach the
         * same references through the tag.
         */
        public ViewHolder(Context context, View view) {
            this.view = view;
            iv_goods_image = (ImageView) view.findViewById(R.id.iv_goods_image);
            tv_goods_title = (TextView) view.findViewById(R.id.tv_goods_title);
            ratingbar = (RatingBar) view.findViewById(R.id.ratingbar);
            tv_address = (TextView) view.findViewById(R.id.tv_address);

            tv_newPrice = (TextView) view.findViewById(R.id.tv_newPrice);
            tv_delete_price = (TextView) view.findViewById(R.id.tv_delete_price);
            tv_distance = (TextView) view.findViewById(R.id.tv_distance);


        }


        /**
         * A null convertView inflates item_goods_info, builds a holder and tags the view with it.
         * A non-null one reads the holder back from the tag, so only views created here may be
         * passed in.
         */
        public static ViewHolder getInstance(Context context, View convertView) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_goods_info, null);
                holder = new ViewHolder(context, convertView);
                convertView.setTag(holder);
                viewHolder = holder;
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            return viewHolder;
        }

        /**
         * Returns the row the holder was built for, which is the view getView hands to the
         * ListView.
         */
        public View getView() {
            return view;
        }
    }
}
