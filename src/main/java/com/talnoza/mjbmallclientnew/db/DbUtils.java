/*
 * Wraps an xUtils DbManager for a database named "database.db" and offers static helpers to save,
 * query and delete goods, recently viewed items and a three-level area list. The config and the
 * manager are cached in static fields; getDbManager creates them lazily through getDaoConfig. Each
 * helper catches the library's exception and prints its stack trace, so callers see failures only
 * as missing or null data.
 */
package com.talnoza.mjbmallclientnew.db;

import android.os.Environment;

import com.talnoza.mjbmallclientnew.Entity.AreaForOpen;
import com.talnoza.mjbmallclientnew.Entity.CityForOpen;
import com.talnoza.mjbmallclientnew.Entity.CountyForOpen;
import com.talnoza.mjbmallclientnew.Entity.DB_Area;
import com.talnoza.mjbmallclientnew.Entity.DB_City;
import com.talnoza.mjbmallclientnew.Entity.DB_Province;
import com.talnoza.mjbmallclientnew.Entity.Goods;
import com.talnoza.mjbmallclientnew.Entity.RecentlyLookBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbUtils {
    /**
     * Cached manager; null until the first getDbManager call.
     */
    static DbManager db;
    static DbManager.DaoConfig daoConfig;
    /**
     * Builds the config once and returns the same instance afterwards. The version is 1 and the
     * upgrade listener is empty, so an upgrade runs no table changes of its own.
     */
    public static DbManager.DaoConfig getDaoConfig() {
        new File(Environment.getExternalStorageDirectory().getPath());
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName("database.db")
                    .setDbVersion(1)
                    .setAllowTransaction(true)
                    .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        }
                    });
        }
        return daoConfig;
    }

    public static DbManager getDbManager() {
        // The manager is built only while daoConfig is still unset. getDaoConfig sets daoConfig
        // during that first call, so later calls return the cached db.
        if (daoConfig == null) {
            db = x.getDb(getDaoConfig());
        }
        return db;
    }

    /***
     * 保存商品
     */
    public static void saveGoodsData(Goods goods){
        try {
            // replace overwrites a row with the same primary key instead of failing, so this both
            // inserts and updates.
            getDbManager().replace(goods);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /***
     * 查询商品列表
     */
    public static List<Goods> queryGoodsData() {
        List<Goods> goodsList = new ArrayList<Goods>();
        try {
            // findAll's result replaces the empty list, so whatever it yields, null included,
            // reaches the caller. The empty list is returned only when a DbException is thrown.
            goodsList = getDbManager().selector(Goods.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return goodsList;
    }
    public static void deleteGoodsData(Goods goods){
        try {
             getDbManager().delete(goods);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /***
     * 保存浏览记录
     */
    public static void saveRecentData(RecentlyLookBean goods){
        try {
            getDbManager().replace(goods);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /***
     * 查看记录
     */
    public static List<RecentlyLookBean> queryRecentData() {
        List<RecentlyLookBean> goodsList = new ArrayList<RecentlyLookBean>();
        try {
            goodsList = getDbManager().selector(RecentlyLookBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return goodsList;
    }
    /***
     * 删除浏览记录
     */
    public static  void deleteRecentData(RecentlyLookBean data){
        try {
            getDbManager().delete(data);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /***
     * 删除所有浏览记录
     */
    public static  void deleteAllRecentData(){
        List<RecentlyLookBean> recentlyLookBeanList = new ArrayList<>();
        try {
            recentlyLookBeanList =  getDbManager().selector(RecentlyLookBean.class).findAll();
            // findAll returns null when the table has not been created yet
            if (recentlyLookBeanList != null) {
                for (RecentlyLookBean bean: recentlyLookBeanList) {
                    // Rows are removed one delete call at a time, so a failure partway leaves the
                    // later rows in place.
                    getDbManager().delete(bean);
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static List<DB_Province> getProvinceList(){
        // Unlike the other queries, the result starts as null, so a DbException returns null
        // rather than an empty list.
        List<DB_Province> list = null;
        try {
            list = getDbManager().selector(DB_Province.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void clearAreaTable(){
        try{
            // Drops the three area tables in this order; if one drop throws, the ones after it are
            // skipped.
            getDbManager().dropTable(DB_Province.class);
            getDbManager().dropTable(DB_City.class);
            getDbManager().dropTable(DB_Area.class);
        }catch (DbException e){
            e.printStackTrace();
        }
    }
    public static void saveAreaList(List<CityForOpen> list){
        try{
            // Flattens the nested list into three tables: each CityForOpen becomes a DB_Province
            // row, its CountyForOpen children become DB_City rows, and their AreaForOpen children
            // become DB_Area rows, each keeping its parent id from the source. For example, 2
            // cities with 3 counties each and 4 areas per county make 2 + 6 + 24 = 32 replace
            // calls.
            for(CityForOpen city : list){
                DB_Province province = new DB_Province();
                province.setId(city.getId());
                province.setName(city.getName());
                getDbManager().replace(province);
                if(city.getList() != null){
                    for(CountyForOpen ent : city.getList()){
                        DB_City county = new DB_City();
                        county.setId(ent.getId());
                        county.setName(ent.getName());
                        county.setParentId(ent.getParentId());
                        getDbManager().replace(county);
                        if(ent.getList() != null){
                            for(AreaForOpen area : ent.getList()){
                                DB_Area ar = new DB_Area();
                                ar.setId(area.getId());
                                ar.setName(area.getName());
                                ar.setParentId(area.getParentId());
                                getDbManager().replace(ar);
                            }
                        }
                    }
                }

            }
        }catch (Exception e){
            // Any Exception is caught here, not only DbException. A null list stops the save
            // before any write, and rows replaced before a later failure stay written.
            e.printStackTrace();
        }
    }
}
