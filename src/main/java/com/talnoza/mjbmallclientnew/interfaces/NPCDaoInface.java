/*
 * Declares cache storage for four NPCITEM bean kinds: QitaBean, JiangliBean, FenxiangBean and
 * DingdanBean. Each kind has its own addCache and updateCache overload, so the bean's static type
 * decides which overload runs. Deletes, lists and single-row views take a where clause with bound
 * values instead of a bean. listCache also has a form with an extra flag that names the table to
 * read.
 */
package com.talnoza.mjbmallclientnew.interfaces;

import com.talnoza.mjbmallclientnew.Entity.NPCITEM;

import java.util.List;
import java.util.Map;

public interface NPCDaoInface {

    public boolean addCache(NPCITEM.QitaBean entity);//其他

    public boolean addCache(NPCITEM.JiangliBean entity);//奖励

    public boolean addCache(NPCITEM.FenxiangBean entity);//分享

    public boolean addCache(NPCITEM.DingdanBean entity);//订单

    /**
     * Takes no bean or flag, so the implementation alone decides which table this acts on.
     */
    public boolean deleteCache(String where, String[] whereValue);

    public boolean updateCache(NPCITEM.QitaBean entity, String where, String[] whereValue);//其他

    public boolean updateCache(NPCITEM.JiangliBean entity, String where, String[] whereValue);//奖励

    public boolean updateCache(NPCITEM.FenxiangBean entity, String where, String[] whereValue);//分享

    public boolean updateCache(NPCITEM.DingdanBean entity, String where, String[] whereValue);//订单


    /**
     * Same as the two-argument form, but flag names the table to read: "jiangli", "fenxiang",
     * "dingdan" or "qita".
     */
    public List<Map<String, String>> listCache(String where,
                                               String[] whereValue,
                                               String flag);



    public List<Map<String, String>> listCache(String where, String[] whereValue);

    public Map<String, String> viewCache(String where, String[] whereValue);

    public void clearFeedTable();
}
