/*
 * Keeps one shared manager over a channel cache table, reading rows back as ChannelItem objects
 * split by their selected value (1 for the user's channels, 0 for the rest) and seeding the table
 * from two built-in lists when no selected rows exist. Both getManage overloads fill the same
 * static instance. getUserChannel sets the userExist flag that getOtherChannel reads, so the order
 * of those two calls changes what getOtherChannel returns on an empty table. The save methods
 * renumber the items they are given and write them out.
 */
package com.talnoza.mjbmallclientnew.Entity;

import android.database.SQLException;
import android.util.Log;

import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.dao.ChannelDao;
import com.talnoza.mjbmallclientnew.dao.ChannelDao3;
import com.talnoza.mjbmallclientnew.db.SQLHelper;
import com.talnoza.mjbmallclientnew.db.SQLHelper3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelManage
{
  /**
   * Shared by both getManage overloads: whichever runs first builds it, and later calls return it
   * unchanged, whatever helper they pass.
   */
  public static ChannelManage channelManage;
  /**
   * These static lists are returned directly and renumbered in place by the methods below, so
   * every caller works on the same objects.
   */
  public static List<ChannelItem> defaultOtherChannels = new ArrayList();
  public static List<ChannelItem> defaultUserChannels = new ArrayList();
  private ChannelDao3 channelDao3;
  private ChannelDao channelDao;
  /**
   * Set to true only by getUserChannel when it finds stored selected rows, and never reset to
   * false.
   */
  private boolean userExist = false;

  static
  {
    // The default user list has ten entries, all with selected 1 except channel 25, which starts
    // with order 26 and selected 0; every name is an empty string.
    defaultUserChannels.add(new ChannelItem(24, "", R.mipmap.shfw, 1, 1));
    defaultUserChannels.add(new ChannelItem(11, "", R.mipmap.dnbg, 2, 1));
    defaultUserChannels.add(new ChannelItem(20, "", R.mipmap.jc, 3, 1));
    defaultUserChannels.add(new ChannelItem(15, "", R.mipmap.ys, 4, 1));
    defaultUserChannels.add(new ChannelItem(25, "", R.mipmap.cjmc, 26, 0));
    defaultUserChannels.add(new ChannelItem(2, "", R.mipmap.fc, 8, 1));
    defaultUserChannels.add(new ChannelItem(16, "", R.mipmap.ly, 7, 1));
    defaultUserChannels.add(new ChannelItem(10, "", R.mipmap.jj, 9, 1));
    defaultUserChannels.add(new ChannelItem(26, "", R.mipmap.xzl, 32, 1));
    defaultUserChannels.add(new ChannelItem(27, "", R.mipmap.gd, 10, 1));
    defaultOtherChannels.add(new ChannelItem(10, "", R.mipmap.cpby, 2, 0));
    defaultOtherChannels.add(new ChannelItem(7, "", R.mipmap.fzfs, 3, 0));
    defaultOtherChannels.add(new ChannelItem(12, "", R.mipmap.qcsh, 5, 0));
    defaultOtherChannels.add(new ChannelItem(13, "", R.mipmap.my, 6, 0));
    defaultOtherChannels.add(new ChannelItem(14, "", R.mipmap.mrhz, 1, 0));
    defaultOtherChannels.add(new ChannelItem(3, "", R.mipmap.csbh, 9, 0));
    defaultOtherChannels.add(new ChannelItem(4, "", R.mipmap.jjpx, 10, 0));
    defaultOtherChannels.add(new ChannelItem(18, "", R.mipmap.hjzb, 12, 0));
    defaultOtherChannels.add(new ChannelItem(19, "", R.mipmap.gcgg, 13, 0));
    defaultOtherChannels.add(new ChannelItem(8, "", R.mipmap.sjtx, 14, 0));
    defaultOtherChannels.add(new ChannelItem(1, "", R.mipmap.cyms, 2, 0));
    defaultOtherChannels.add(new ChannelItem(21, "", R.mipmap.cwsh, 18, 0));
    defaultOtherChannels.add(new ChannelItem(22, "", R.mipmap.tzlc, 19, 0));
    defaultOtherChannels.add(new ChannelItem(23, "", R.mipmap.bdtc, 20, 0));
    defaultOtherChannels.add(new ChannelItem(5, "", R.mipmap.jdlg, 23, 0));
    defaultOtherChannels.add(new ChannelItem(6, "", R.mipmap.xx, 3, 0));
    defaultOtherChannels.add(new ChannelItem(17, "", R.mipmap.nzcp, 31, 0));
  }

  /**
   * Builds both DAOs from the helper's context, whereas the SQLHelper overload below builds only
   * channelDao and leaves channelDao3 null.
   */
  private ChannelManage(SQLHelper3 dbHelper)
    throws SQLException
  {
    if (this.channelDao3 == null)
      this.channelDao3 = new ChannelDao3(dbHelper.getContext());
    this.channelDao = new ChannelDao(dbHelper.getContext());
  }

  private ChannelManage(SQLHelper dbHelper)
    throws SQLException
  {
    if (this.channelDao == null)
      this.channelDao = new ChannelDao(dbHelper.getContext());
  }

  public static ChannelManage getManage(SQLHelper dbHelper)
    throws SQLException
  {
    if (channelManage == null)
      channelManage = new ChannelManage(dbHelper);
    return channelManage;
  }

  public static ChannelManage getManage(SQLHelper3 dbHelper)
    throws SQLException
  {
    if (channelManage == null)
      channelManage = new ChannelManage(dbHelper);
    return channelManage;
  }

  public void deleteAllChannel()
  {
    // Any exception from clearing the table is printed and swallowed, so callers carry on as if
    // the clear had succeeded.
    try
    {
      this.channelDao.clearFeedTable();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public List<SysAreaBean> getSysArea(int flag)
  {
    return null;
  }

  public List<ChannelItem> getUserChannel(int flag)
  {
    List<Map<String, String>> cacheList = this.channelDao.listCache("selected= ?", new String[] { "1" });
    List<ChannelItem> list;
    // Finding rows marks the user as existing. Each row's id, imageId, orderId and selected
    // strings go through Integer.valueOf, which throws NumberFormatException on a missing or
    // non-numeric value.
    if ((cacheList != null) && (!cacheList.isEmpty()))
    {
      this.userExist = true;
      int count = cacheList.size();
      list = new ArrayList<>();
      for (int i = 0; i < count; i++)
      {
        if ((i == 4) && (flag == 5))
        {
          // with flag 5 the fifth entry is always replaced by the fixed channel 25
          ChannelItem fixedItem = new ChannelItem();
          fixedItem.setId(25);
          fixedItem.setName("");
          fixedItem.setImageId(R.mipmap.cjmc);
          fixedItem.setOrderId(26);
          fixedItem.setSelected(0);
          list.add(fixedItem);
        }
        else
        {
          ChannelItem channelItem = new ChannelItem();
          channelItem.setId(Integer.valueOf(cacheList.get(i).get("id")));
          channelItem.setName(cacheList.get(i).get("name"));
          channelItem.setImageId(Integer.valueOf(cacheList.get(i).get("imageId")));
          channelItem.setOrderId(Integer.valueOf(cacheList.get(i).get("orderId")));
          channelItem.setSelected(Integer.valueOf(cacheList.get(i).get("selected")));
          list.add(channelItem);
        }
      }
    }
    else
    {
      // With no stored selected rows, the table is rebuilt from the defaults and the static
      // defaultUserChannels list itself is returned. Because the save renumbers those objects,
      // channel 25 then has order 4 and selected 1 instead of 26 and 0.
      initDefaultChannel();
      list = defaultUserChannels;
    }
    return list;
  }

  public List<ChannelItem> getOtherChannel()
  {
    List<Map<String, String>> cacheList = this.channelDao.listCache("selected= ?", new String[] { "0" });
    List<ChannelItem> list = new ArrayList<>();
    if ((cacheList != null) && (!cacheList.isEmpty()))
    {
      int count = cacheList.size();
      for (int i = 0; i < count; i++)
      {
        ChannelItem channelItem = new ChannelItem();
        channelItem.setId(Integer.valueOf(cacheList.get(i).get("id")));
        channelItem.setName(cacheList.get(i).get("name"));
        channelItem.setImageId(Integer.valueOf(cacheList.get(i).get("imageId")));
        channelItem.setOrderId(Integer.valueOf(cacheList.get(i).get("orderId")));
        channelItem.setSelected(Integer.valueOf(cacheList.get(i).get("selected")));
        list.add(channelItem);
      }
    }
    else if (!this.userExist)
    {
      // The defaults are returned only while getUserChannel has not found stored user rows; once
      // userExist is true, an empty list comes back instead.
      list = defaultOtherChannels;
    }
    return list;
  }

  public void saveUserChannel(List<ChannelItem> userList)
  {
    // Each item is changed in place before addCache writes it: its orderId becomes its list
    // position, so the third item gets 2, and selected becomes 1.
    for (int i = 0; i < userList.size(); i++)
    {
      ChannelItem channelItem = userList.get(i);
      channelItem.setOrderId(i);
      channelItem.setSelected(1);
      this.channelDao.addCache(channelItem);
    }
  }

  public void saveOtherChannel(List<ChannelItem> otherList)
  {
    for (int i = 0; i < otherList.size(); i++)
    {
      ChannelItem channelItem = otherList.get(i);
      // Same renumbering as saveUserChannel, but every item is marked with selected 0.
      channelItem.setOrderId(i);
      channelItem.setSelected(0);
      this.channelDao.addCache(channelItem);
    }
  }

  private void initDefaultChannel()
  {
    Log.d("deleteAll", "deleteAll");
    // Clearing first and then saving the user list before the other list leaves the table holding
    // only the two default lists, each numbered from 0.
    deleteAllChannel();
    saveUserChannel(defaultUserChannels);
    saveOtherChannel(defaultOtherChannels);
  }
}
