/*
 * Sets up a screen from the test_ad layout, then builds sample advertising-board data in memory in
 * initData. onCreate binds the two views first and calls initData last, so the views are already
 * looked up when initData runs. initData fills a local list with three ADBoardBean entries. Each
 * entry has a name, an int array passed to setBoards and five ColumnListBean columns, each
 * carrying a photo URL, a type string and a business id. The three entries differ only in their
 * boards array and, for the third, in the photo URL of its last column.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.talnoza.mjbmallclientnew.Entity.ADBoardBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.MyURL;
import com.talnoza.mjbmallclientnew.widget.ADLayout;

import java.util.ArrayList;
import java.util.List;

public class TestAdBoard extends Activity {

    private LinearLayout ll;
    private ADLayout adlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, because they search the
        // content view set here.
        setContentView(R.layout.test_ad);
        ll = (LinearLayout) findViewById(R.id.ll);
        // The cast requires the view with id adlayout in test_ad to be an ADLayout; any other view
        // type would throw ClassCastException here.
        adlayout = (ADLayout) findViewById(R.id.adlayout);

        // Runs after both views are bound, so initData can rely on ll and adlayout already being
        // looked up.
        initData();
    }

    /**
     * Builds the sample data from scratch on each call; the list is a local variable, so nothing
     * is kept in a field between calls.
     */
    private void initData() {
        // Boards are added in insertion order, so the order of the three blocks below is their
        // order in this list.
        List<ADBoardBean> santianList = new ArrayList<>();

        // First board: boards array {1, 9} and five columns whose type strings run 10, 20, 30, 10,
        // 10, all sharing TEST_IMAGE_6 and the same business id.
        ADBoardBean adBoardBean = new ADBoardBean();
        adBoardBean.setName("广告位1");
        adBoardBean.setBoards(new int[]{1,9});
        List<ADBoardBean.ColumnListBean> columnListBeanList = new ArrayList<>();
        ADBoardBean.ColumnListBean columnListBean = new ADBoardBean.ColumnListBean();
        columnListBean.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean.setType("10");
        columnListBean.setBussId("45895322");
        columnListBeanList.add(columnListBean);
        ADBoardBean.ColumnListBean columnListBean1 = new ADBoardBean.ColumnListBean();
        columnListBean1.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean1.setType("20");
        columnListBean1.setBussId("45895322");
        columnListBeanList.add(columnListBean1);
        ADBoardBean.ColumnListBean columnListBean2 = new ADBoardBean.ColumnListBean();
        columnListBean2.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean2.setType("30");
        columnListBean2.setBussId("45895322");
        columnListBeanList.add(columnListBean2);
        ADBoardBean.ColumnListBean columnListBean3 = new ADBoardBean.ColumnListBean();
        columnListBean3.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean3.setType("10");
        columnListBean3.setBussId("45895322");
        columnListBeanList.add(columnListBean3);
        ADBoardBean.ColumnListBean columnListBean4 = new ADBoardBean.ColumnListBean();
        columnListBean4.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean4.setType("10");
        columnListBean4.setBussId("45895322");
        columnListBeanList.add(columnListBean4);
        // The column list is attached only once all five columns have been added to it.
        adBoardBean.setColumnList(columnListBeanList);
        santianList.add(adBoardBean);

        // Second board repeats the first with boards {5}; its name string equals the first
        // board's, so the name alone doesn't tell the boards apart.
        ADBoardBean adBoardBean2 = new ADBoardBean();
        adBoardBean2.setName("广告位1");
        adBoardBean2.setBoards(new int[]{5});
        List<ADBoardBean.ColumnListBean> columnListBeanList2 = new ArrayList<>();
        ADBoardBean.ColumnListBean columnListBean_2 = new ADBoardBean.ColumnListBean();
        columnListBean_2.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean_2.setType("10");
        columnListBean_2.setBussId("45895322");
        columnListBeanList2.add(columnListBean_2);
        ADBoardBean.ColumnListBean columnListBean1_2 = new ADBoardBean.ColumnListBean();
        columnListBean1_2.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean1_2.setType("20");
        columnListBean1_2.setBussId("45895322");
        columnListBeanList2.add(columnListBean1_2);
        ADBoardBean.ColumnListBean columnListBean2_2 = new ADBoardBean.ColumnListBean();
        columnListBean2_2.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean2_2.setType("30");
        columnListBean2_2.setBussId("45895322");
        columnListBeanList2.add(columnListBean2_2);
        ADBoardBean.ColumnListBean columnListBean3_2 = new ADBoardBean.ColumnListBean();
        columnListBean3_2.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean3_2.setType("10");
        columnListBean3_2.setBussId("45895322");
        columnListBeanList2.add(columnListBean3_2);
        ADBoardBean.ColumnListBean columnListBean4_2 = new ADBoardBean.ColumnListBean();
        columnListBean4_2.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean4_2.setType("10");
        columnListBean4_2.setBussId("45895322");
        columnListBeanList2.add(columnListBean4_2);
        adBoardBean2.setColumnList(columnListBeanList2);
        santianList.add(adBoardBean2);

        // Third board uses boards {8}; its columns match the other boards' except the last one.
        ADBoardBean adBoardBean3 = new ADBoardBean();
        adBoardBean3.setName("广告位1");
        adBoardBean3.setBoards(new int[]{8});
        List<ADBoardBean.ColumnListBean> columnListBeanList3 = new ArrayList<>();
        ADBoardBean.ColumnListBean columnListBean_3 = new ADBoardBean.ColumnListBean();
        columnListBean_3.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean_3.setType("10");
        columnListBean_3.setBussId("45895322");
        columnListBeanList3.add(columnListBean_3);
        ADBoardBean.ColumnListBean columnListBean1_3 = new ADBoardBean.ColumnListBean();
        columnListBean1_3.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean1_3.setType("20");
        columnListBean1_3.setBussId("45895322");
        columnListBeanList3.add(columnListBean1_3);
        ADBoardBean.ColumnListBean columnListBean2_3 = new ADBoardBean.ColumnListBean();
        columnListBean2_3.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean2_3.setType("30");
        columnListBean2_3.setBussId("45895322");
        columnListBeanList3.add(columnListBean2_3);
        ADBoardBean.ColumnListBean columnListBean3_3 = new ADBoardBean.ColumnListBean();
        columnListBean3_3.setPhotoUrl(MyURL.TEST_IMAGE_6);
        columnListBean3_3.setType("10");
        columnListBean3_3.setBussId("45895322");
        columnListBeanList3.add(columnListBean3_3);
        ADBoardBean.ColumnListBean columnListBean4_3 = new ADBoardBean.ColumnListBean();
        // This fifth column gets an empty photo URL instead of TEST_IMAGE_6, the only column
        // across the three boards whose image differs.
        columnListBean4_3.setPhotoUrl("");
        columnListBean4_3.setType("10");
        columnListBean4_3.setBussId("45895322");
        columnListBeanList3.add(columnListBean4_3);
        adBoardBean3.setColumnList(columnListBeanList3);
        santianList.add(adBoardBean3);

    }

}
