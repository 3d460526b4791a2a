/*
 * Shows a three-column picker in which choosing an item in one column loads the next. A province
 * click asks CommonWeb for that province's counties, which fill the second column, and a click
 * there asks for that entry's areas, which fill the third. Each reply is copied field by field
 * (id, name, parent id) into DB_City or DB_Area objects kept in secondItem and thirdItem, and
 * those same lists are indexed by the clicked position later on. A click in the third column hands
 * the chosen DB_Area to the listener set through setCascadingMenuViewOnSelectListener, if one is
 * set.
 */
package com.talnoza.mjbmallclientnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talnoza.mjbmallclientnew.Entity.AreaForOpen;
import com.talnoza.mjbmallclientnew.Entity.CountyForOpen;
import com.talnoza.mjbmallclientnew.Entity.DB_Area;
import com.talnoza.mjbmallclientnew.Entity.DB_City;
import com.talnoza.mjbmallclientnew.Entity.DB_Province;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.MenuItemAdapter;
import com.talnoza.mjbmallclientnew.adapter.SecondItemAdapter;
import com.talnoza.mjbmallclientnew.adapter.ThirdItemAdapter;
import com.talnoza.mjbmallclientnew.interfaces.CascadingMenuViewOnSelectListener;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;

import java.util.ArrayList;
import java.util.List;

public class CascadingMenuView<T> extends LinearLayout {

    private static final String TAG = CascadingMenuView.class.getSimpleName();
    private ListView firstMenuListView, secondMenuListView, thirdMenuListView;
    private MenuItemAdapter firstAdapter;
    private SecondItemAdapter secondAdapter;
    private ThirdItemAdapter thirdAdapter;
    /**
     * Province rows, assigned only by the list constructor and read by position on a first-column
     * click, so they must match what firstAdapter shows.
     */
    private List<DB_Province> firstItem;
    private List<DB_Area> thirdItem = new ArrayList<>();
    /**
     * Reused across loads: it is cleared and refilled in each onSuccess rather than replaced, so a
     * reported row index always maps into the latest reply.
     */
    private List<DB_City> secondItem = new ArrayList<>();
    private CommonWeb comweb;

    public CascadingMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * firstItem has to be assigned before init, because init hands it to the first adapter
     * straight away.
     */
    public CascadingMenuView(Context context, List<DB_Province> menuList) {
        super(context);
        this.firstItem = menuList;
        init(context);
    }

    private CascadingMenuViewOnSelectListener mOnSelectListener;

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true so the layout's views become children of this LinearLayout, which
        // is what lets the findViewById calls below find the three lists.
        inflater.inflate(R.layout.view_region, this, true);
        firstMenuListView = (ListView) findViewById(R.id.listView);
        secondMenuListView = (ListView) findViewById(R.id.listView2);
        thirdMenuListView = (ListView) findViewById(R.id.listView3);
        firstAdapter = new MenuItemAdapter(context);
        secondAdapter = new SecondItemAdapter(context);
        thirdAdapter = new ThirdItemAdapter(context);
        firstMenuListView.setAdapter(firstAdapter);
        secondMenuListView.setAdapter(secondAdapter);
        thirdMenuListView.setAdapter(thirdAdapter);
        comweb = new CommonWeb(context);
        firstAdapter.appendToListAndClear(firstItem);
        firstAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The position is a row index into firstItem, so clicking the third row sends
                    // the id of firstItem.get(2).
                    String provinceId = firstItem.get(position).getId();
                    comweb.getOpenForAreanewtwo(provinceId,new DataListener<List<CountyForOpen>>() {
                        @Override
                        public void onSuccess(List<CountyForOpen> data) {
                            super.onSuccess(data);
                            // Clearing before refilling makes a second province click replace the
                            // earlier cities instead of adding to them.
                            secondItem.clear();
                            for (int i = 0; i < data.size(); i++) {
                                DB_City db_city = new DB_City();
                                db_city.setId(data.get(i).getId());
                                db_city.setName(data.get(i).getName());
                                db_city.setParentId(data.get(i).getParentId());
                                secondItem.add(db_city);
                            }
                            secondAdapter.appendToListAndClear(secondItem);
                            // a new province empties the district list
                            thirdAdapter.appendToListAndClear(null);
                        }
                    });
                } catch (Exception e) {
                    // An exception thrown while starting the request, such as a position outside
                    // firstItem, is only printed and leaves all three columns as they were.
                    e.printStackTrace();
                }

            }
        });
        secondAdapter.setOnItemClickListener(new SecondItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    String cityId = secondItem.get(position).getId();
                    comweb.getOpenForAreanewthree(cityId,new DataListener<List<AreaForOpen>>() {
                        @Override
                        public void onSuccess(List<AreaForOpen> data) {
                            super.onSuccess(data);
                            // Same clear-then-fill step as for cities, so each city click shows
                            // only that city's areas.
                            thirdItem.clear();
                            for (int i = 0; i < data.size(); i++) {
                                DB_Area db_area = new DB_Area();
                                db_area.setId(data.get(i).getId());
                                db_area.setName(data.get(i).getName());
                                db_area.setParentId(data.get(i).getParentId());
                                thirdItem.add(db_area);
                            }
                            // Unlike a province reply, a city reply leaves the second column
                            // alone, so the user can still pick another city.
                            thirdAdapter.appendToListAndClear(thirdItem);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        thirdAdapter.setOnItemClickListener(new ThirdItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // thirdItem holds the most recent city reply, the same rows the third adapter was
                // given, so the clicked position picks the matching area.
                DB_Area db_area = thirdItem.get(position);
                if (mOnSelectListener != null)
                    mOnSelectListener.getValue(db_area);
            }
        });

    }

    /**
     * Replaces any earlier listener; passing null stops selections from being reported.
     */
    public void setCascadingMenuViewOnSelectListener(

            CascadingMenuViewOnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

}
