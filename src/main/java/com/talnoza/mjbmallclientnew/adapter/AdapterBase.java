/*
 * Generic BaseAdapter that owns its rows in mList and answers count, item and id from that list,
 * leaving only the row views to subclasses through getExView. Data enters through appendToList or
 * appendToListAndClear, and clear empties the list; each of these ends in a single
 * notifyDataSetChanged.
 */
package com.talnoza.mjbmallclientnew.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: keeps the rows in mList and lets subclasses build each row in getExView.
 */
public abstract class AdapterBase<T> extends BaseAdapter {

    protected Context context;
    protected LayoutInflater mInflater;
    /**
     * Created with the adapter and never replaced, so it is never null.
     */
    protected List<T> mList = new ArrayList<T>();

    public AdapterBase(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Returns the live list, not a copy. Changes made through it are not announced until something
     * calls notifyDataSetChanged.
     */
    public List<T> getList() {
        return mList;
    }

    /**
     * A null list adds nothing but still notifies, so a refresh happens either way.
     */
    public void appendToList(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The clear does not notify by itself; the single notification comes from appendToList. An
     * empty or null list therefore leaves the view empty after one refresh.
     */
    public void appendToListAndClear(List<T> list) {
        mList.clear();
        appendToList(list);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it shifts when rows are inserted before it or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call goes straight to getExView, which receives the recycled convertView.
        return getExView(position, convertView, parent);
    }

    protected abstract View getExView(int position, View convertView, ViewGroup parent);
}
