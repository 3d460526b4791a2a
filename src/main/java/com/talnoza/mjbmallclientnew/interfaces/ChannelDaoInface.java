/*
 * Declares cache storage for ChannelItem records. Callers can add an entity, or delete and list
 * rows chosen by a where clause with bound values. They can update rows using Android
 * ContentValues, view a single row as a string map, or clear a table. List and view results are
 * plain string-to-string maps rather than ChannelItem objects.
 */
package com.talnoza.mjbmallclientnew.interfaces;

import android.content.ContentValues;

import com.talnoza.mjbmallclientnew.Entity.ChannelItem;

import java.util.List;
import java.util.Map;

public interface ChannelDaoInface {

    public boolean addCache(ChannelItem entity);

    public boolean deleteCache(String where, String[] whereValue);

    public boolean updateCache(ContentValues values, String where,
                               String[] whereValue);

    public List<Map<String, String>> listCache(String where,
                                               String[] whereValue);

    public Map<String, String> viewCache(String where, String[] whereValue);

    public void clearFeedTable();
}
