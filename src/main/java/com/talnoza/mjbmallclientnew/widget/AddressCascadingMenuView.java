/*
 * Shows three linked lists for choosing an address. The first list holds the areas it was given. A
 * tap there loads the matching cities from the database into the second list and empties the
 * third, and a tap in the second list loads districts into the third. A tap in the third joins the
 * three chosen names and hands the string to the registered listener. The chosen names and the
 * current second and third lists are kept in fields, so each later tap can index into the list on
 * screen.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talnoza.mjbmallclientnew.Entity.Area;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.AddressItemAdapter;
import com.talnoza.mjbmallclientnew.db.DBhelper;
import com.talnoza.mjbmallclientnew.interfaces.CascadingMenuViewOnSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市级联菜单 视图
 */
public class AddressCascadingMenuView<T> extends LinearLayout {
    /**
     * 第一级列表
     */
    private ListView firstMenuListView;
    /**
     * 第二级列表
     */
    private ListView secondMenuListView;
    /**
     * 第三级列表
     */
    private ListView thirdMenuListView;
    /**
     * 适配器
     **/
    private AddressItemAdapter firstAdapter, secondAdapter, thirdAdapter;
    /**
     * 选择菜单条目回调接口
     */
    private CascadingMenuViewOnSelectListener mOnSelectListener; //菜单完成选择的回调接口
    private DBhelper dBhelper;

    /**
     * Names chosen at each level. A new first-level tap replaces address1 but leaves address2 and
     * address3 until new taps replace them.
     */
    String address1 = null;
    String address2 = null;
    String address3 = null;

    /**
     * Set only by the list constructor; with the AttributeSet constructor it is still null when
     * handed to the first adapter.
     */
    private List<Area> firstItem; //第一级菜单相关数据
    private List<Area> secondItem = new ArrayList<>(); //第二级菜单相关数据
    private List<Area> thirdItem = new ArrayList<>();  //第三级菜单相关数据

    public AddressCascadingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dBhelper = new DBhelper(context);
        init(context);
    }

    public AddressCascadingMenuView(Context context, List<Area> list) {
        super(context);
        this.firstItem = list;
        dBhelper = new DBhelper(context);
        init(context);
    }

    // 初始化
    private void init(final Context context) {

        // Inflating with attachToRoot true makes this view the parent, so the findViewById calls
        // that follow search the inflated lists.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.view_region, this, true);
        firstMenuListView = (ListView) findViewById(R.id.listView);
        secondMenuListView = (ListView) findViewById(R.id.listView2);
        thirdMenuListView = (ListView) findViewById(R.id.listView3);
        firstAdapter = new AddressItemAdapter(context);
        secondAdapter = new AddressItemAdapter(context);
        thirdAdapter = new AddressItemAdapter(context);
        firstMenuListView.setAdapter(firstAdapter);
        secondMenuListView.setAdapter(secondAdapter);
        thirdMenuListView.setAdapter(thirdAdapter);
        firstAdapter.appendToListAndClear(firstItem);
        firstAdapter.setOnItemClickListener(new AddressItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes firstItem, the list the first adapter shows, and the tapped
                // area's code selects its rows through getCity.
                secondItem = getSecondItem(firstItem.get(position).getCode());
                address1 = firstItem.get(position).getName();
                secondAdapter.appendToListAndClear(secondItem);
                // Clearing the third list stops districts of the earlier choice staying visible
                // after the first level changes.
                thirdAdapter.appendToListAndClear(null);
            }
        });
        secondAdapter.setOnItemClickListener(new AddressItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // secondItem is the list last put into secondAdapter, so position matches the row
                // the user tapped.
                thirdItem = getThirdItem(secondItem.get(position).getCode());
                address2 = secondItem.get(position).getName();
                thirdAdapter.appendToListAndClear(thirdItem);
            }
        });
        thirdAdapter.setOnItemClickListener(new AddressItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                address3 = thirdItem.get(position).getName();
                // The names are joined with no separator, so A, B and C give "ABC".
                mOnSelectListener.getValue(address1 + address2 + address3);
            }
        });
    }

    /**
     * Public so that callers can query the cities of a code directly; the first-level tap uses it.
     */
    public ArrayList<Area> getSecondItem(String pcode) {
        return dBhelper.getCity(pcode);
    }

    public ArrayList<Area> getThirdItem(String pcode) {
        return dBhelper.getDistrict(pcode);
    }

    /**
     * 级联菜单选择返回回调接口
     */
    public void setCascadingMenuViewOnSelectListener(
            CascadingMenuViewOnSelectListener listener) {
        // Must be set before a third-level tap, because that tap calls it.
        this.mOnSelectListener = listener;
    }

}
