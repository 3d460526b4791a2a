package com.talnoza.mjbmallclientnew.adapter.my;

import android.content.Context;

import com.talnoza.mjbmallclientnew.Entity.ChannelItem;
import com.talnoza.mjbmallclientnew.adapter.OtherGridAdapter;

import java.util.List;

/**
 * Project grid of the classify page: the same icon-and-name cells as the home channel grid.
 */
public class OtherGridCYAdapter extends OtherGridAdapter {

    /**
     * Adds nothing: cells and null handling come from OtherGridAdapter.
     */
    public OtherGridCYAdapter(Context context, List<ChannelItem> channelList) {
        super(context, channelList);
    }
}
