package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.talnoza.mjbmallclientnew.Entity.ChannelItem;
import com.talnoza.mjbmallclientnew.Entity.ChannelManage;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.OtherGridAdapter;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.fragment.HomeFragment;

import java.util.ArrayList;

// 频道管理: a tap moves a channel between "my channels" and the others; each change is saved and the home grid rebuilt.
public class SortManagementActivity extends Activity implements AdapterView.OnItemClickListener {

    private GridView userGridView;
    private GridView otherGridView;
    private ArrayList<ChannelItem> userList;
    private ArrayList<ChannelItem> otherList;
    private ChannelManage channelManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_management);
        findViewById(R.id.llback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        channelManage = ChannelManage.getManage(AppApplication.getApp().getSQLHelper());
        // copies: without a saved list ChannelManage hands out its static defaults
        userList = new ArrayList<ChannelItem>(channelManage.getUserChannel(0));
        otherList = new ArrayList<ChannelItem>(channelManage.getOtherChannel());
        userGridView = (GridView) findViewById(R.id.userGridView);
        otherGridView = (GridView) findViewById(R.id.otherGridView);
        userGridView.setOnItemClickListener(this);
        otherGridView.setOnItemClickListener(this);
        showChannels();
    }

    /**
     * New adapters are built on every call, so the grids always show the lists' current order.
     */
    private void showChannels() {
        userGridView.setAdapter(new OtherGridAdapter(this, userList));
        otherGridView.setAdapter(new OtherGridAdapter(this, otherList));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Moves the tapped channel to the other grid, keeps channel 25 in the fifth slot, then
        // saves both lists and refreshes home.
        if (parent == userGridView) {
            // channel 27 ("更多") opens this screen and channel 25 is the home grid's fixed fifth entry, so both stay
            if (userList.get(position).getId() == 27 || userList.get(position).getId() == 25) {
                return;
            }
            // A moved channel is added at the end of the other list.
            otherList.add(userList.remove(position));
        } else {
            userList.add(otherList.remove(position));
        }
        // ChannelManage.getUserChannel(5) shows channel 25 in the fifth slot, whatever the saved list holds there
        for (int i = 0; i < userList.size(); i++) {
            if (userList.get(i).getId() == 25) {
                // The index is computed before the removal. With 3 channels it is 2, which is the
                // end of the shortened list; with 7 channels it is 4.
                userList.add(Math.min(4, userList.size() - 1), userList.remove(i));
                break;
            }
        }
        // The whole table is rewritten: all old rows are deleted first, then both lists are saved
        // in their current order.
        channelManage.deleteAllChannel();
        channelManage.saveUserChannel(userList);
        channelManage.saveOtherChannel(otherList);
        showChannels();
        // Only a home screen that currently exists gets its grid rebuilt.
        if (HomeFragment.homeFragment != null) {
            HomeFragment.homeFragment.setGridView();
        }
    }
}
