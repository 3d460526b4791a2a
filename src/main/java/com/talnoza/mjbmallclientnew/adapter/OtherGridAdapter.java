/*
 * Feeds a grid with one cell per ChannelItem, filling an icon from the item's image resource id
 * and a label from its name. The list is kept by reference, so the grid shows whatever that list
 * holds when it next asks.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.ChannelItem;
import com.talnoza.mjbmallclientnew.R;

import java.util.List;

/**
 * Channel grid: each cell shows a channel's icon and name.
 */
public class OtherGridAdapter extends BaseAdapter {

    private Context context;
    private List<ChannelItem> channelList;

    public OtherGridAdapter(Context context, List<ChannelItem> channelList) {
        this.context = context;
        this.channelList = channelList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return channelList == null ? 0 : channelList.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        return channelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is, and only a missing one is inflated, with no parent.
        // Scrolling therefore does not inflate a new layout for every position.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_other_grid, null);
        }
        ChannelItem channel = channelList.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_other_grid)).setImageResource(channel.getImageId());
        ((TextView) convertView.findViewById(R.id.tv_other_grid)).setText(channel.getName());
        return convertView;
    }
}
