/*
 * Wraps CommonWeb for the home screen. Home data, the area check and the open-city list are passed
 * straight through with the caller's listener. Local-business column lists come in three
 * orderings, and each ordering has its own page counter: a request method resets its counter to 1
 * and fetches page "1", and the matching load-more method increments the counter and then fetches
 * that page.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;

import com.talnoza.mjbmallclientnew.Entity.AreaMessage;
import com.talnoza.mjbmallclientnew.Entity.CityForOpen;
import com.talnoza.mjbmallclientnew.Entity.HomeBeanNew;
import com.talnoza.mjbmallclientnew.Entity.HomeBenaNewCate;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;

import java.util.ArrayList;
import java.util.List;

public class HomeModel extends BaseModel {

    /**
     * pageNo1, pageNo2 and pageNo3 hold the last page requested for the hot, credit and active
     * orderings, in that order.
     */
    private int pageNo1=1;
    private int pageNo2=1;
    private int pageNo3=1;

    private CommonWeb commonWeb;

    public HomeModel(Context mContext) {
        super(mContext);
        commonWeb = new CommonWeb(mContext);
    }

    /**
     * 下载首页数据
     */
    public void requestData(Context context ,String area_id ,final DataListener<HomeBeanNew> dataListener){
        commonWeb.loadHomeData(context, area_id,dataListener);
    }




    /**
     * 获取选择城市的开通状态
     */
    public void checkAreaExist(String area_id,final DataListener<AreaMessage> dataListener){
        commonWeb.checkAreaExist(area_id, dataListener);
    }

    /**
     * 获取已开通的城市列表
     */
    public void getOpenForArea(final DataListener<ArrayList<CityForOpen>> dataListener){
        commonWeb.getOpenForArea(dataListener);
    }


    /**
     * 按人气排序本地业务，如住宿，美食或美妆等
     */
    public void requestHomeColumnDataByHot( String area_id,String areaPosId,final DataListener<List<HomeBenaNewCate>> dataListener){
        // The counter is reset here so that a later load-more continues from page 2.
        pageNo1=1;
        // The three orderings differ only in the fourth argument, "10", "20" or "30", which is the
        // same in each request and load-more pair.
        commonWeb.loadHomeColumnData(area_id,"1",areaPosId,"10",dataListener);
    }

    /**
     * 按信用排序本地业务，如住宿，美食或美妆等
     */
    public void requestHomeColumnDataByCredit( String area_id,String areaPosId,final DataListener<List<HomeBenaNewCate>> dataListener){
        pageNo2=1;
        commonWeb.loadHomeColumnData(area_id,"1",areaPosId,"20",dataListener);
    }

    /**
     * 按活动排序本地业务，如住宿，美食或美妆等
     */
    public void requestHomeColumnDataByActive( String area_id,String areaPosId,final DataListener<List<HomeBenaNewCate>> dataListener){
        pageNo3=1;
        commonWeb.loadHomeColumnData(area_id,"1",areaPosId,"30",dataListener);
    }

    /**
     * 加载更多按人气排序的本地业务，如住宿，美食或美妆等
     */
    public void loadMorehHomeColumnDataByHot( String area_id,String areaPosId,final DataListener<List<HomeBenaNewCate>> dataListener){
        // The counter advances before the request whatever its outcome: after a request and two
        // load-mores, page "3" is fetched, and a failed load-more still leaves the counter
        // advanced.
        pageNo1++;

        commonWeb.loadHomeColumnData(area_id,String.valueOf(pageNo1),areaPosId,"10",dataListener);
    }

    /**
     * 加载更多按信用排序的本地业务，如住宿，美食或美妆等
     */
    public void loadMorehHomeColumnDataByCredit( String area_id,String areaPosId,final DataListener<List<HomeBenaNewCate>> dataListener){
        pageNo2++;

        commonWeb.loadHomeColumnData(area_id,String.valueOf(pageNo2),areaPosId,"20",dataListener);
    }

    /**
     * 加载更多按活动排序的本地业务，如住宿，美食或美妆等
     */
    public void loadMorehHomeColumnDataByActive( String area_id,String areaPosId,final DataListener<List<HomeBenaNewCate>> dataListener){
        pageNo3++;
        commonWeb.loadHomeColumnData(area_id,String.valueOf(pageNo3),areaPosId,"30",dataListener);
    }
}
