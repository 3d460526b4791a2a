/*
 * Shows a refreshable list of news items for the category id passed in the launching intent. The
 * model supplies the adapter set on the list; the activity only asks the model to load and reacts
 * to the callbacks by toggling the empty-state view and stopping the refresh indicators. A first
 * load runs in onCreate, pull-to-refresh reloads the same category, and load-more asks for further
 * pages until the first failure, after which a flag short-circuits further requests.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.RelateInfoAdapter;
import com.talnoza.mjbmallclientnew.base.BaseActivity;
import com.talnoza.mjbmallclientnew.model.RelateInfoModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;

import java.util.List;

/**
 * 相关资讯数据
 */
public class RelatedInfoActivity extends BaseActivity {

    private RelateInfoModel relateInfoModel;
    private MaterialRefreshLayout refresh_view;
    private RelativeLayout rl_empty;
    private String categoryid;
    /**
     * 0 while more pages may exist; set to 1 on the first failed load-more, after which load-more
     * only shows the toast and stops the indicator without calling the model.
     */
    private int flag=0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_information;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null if the launching intent has no "categoryid" extra; the value is passed unchanged to
        // every model call.
        categoryid= getIntent().getStringExtra("categoryid");
        ListView listView = (ListView) findViewById(R.id.listView);
        refresh_view =        (MaterialRefreshLayout) findViewById(R.id.refresh_view);
        rl_empty =        (RelativeLayout) findViewById(R.id.rl_empty);
        relateInfoModel =new RelateInfoModel(this);
        RelateInfoAdapter relateInfoAdapter = relateInfoModel.getRelateInfoAdapter();
        listView.setAdapter(relateInfoAdapter);
        loadData();
        // Every refresh and load-more path ends with finishRefresh or finishRefreshLoadMore, on
        // success and on failure, so the indicator is stopped whichever way the request ends.
        CommonUtil.initRefreshLayout(refresh_view, true, new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                    relateInfoModel.loadRelateInfo(categoryid, new DataListener<List<News>>() {
                        @Override
                        public void onSuccess(List<News> data) {
                            // The empty view shows for a null or zero-length result, such as a
                            // category with no news, and hides otherwise.
                            if (data==null||data.size()==0){
                                rl_empty.setVisibility(View.VISIBLE);
                            }else{
                                rl_empty.setVisibility(View.GONE);
                            }
                            materialRefreshLayout.finishRefresh();
                        }

                        @Override
                        public void onFailed() {
                            super.onFailed();
                            materialRefreshLayout.finishRefresh();
                        }
                    });

            }      @Override
            public void onRefreshLoadMore(final MaterialRefreshLayout materialRefreshLayout) {
                if (flag==0){
                    relateInfoModel.loadMore(categoryid, new DataListener<List<News>>() {

                        @Override
                        public void onSuccess(List<News> data) {
                            materialRefreshLayout.finishRefreshLoadMore();
                        }
                        @Override
                        public void onFailed() {
                            // A failure is taken as the end of the list rather than a passing
                            // error, so one failed page turns off all later load-more requests.
                            ToastUtil.showToast("没有更多数据了");
                            flag=1;
                            materialRefreshLayout.finishRefreshLoadMore();
                        }
                    });
                }else{
                    ToastUtil.showToast("没有更多数据了");
                    materialRefreshLayout.finishRefreshLoadMore();
                }
            }
        });



    }

    /**
     * First load for onCreate; it uses the same empty-view rule as refresh, but it has no
     * indicator to stop and no onFailed override of its own.
     */
    private void loadData() {
            relateInfoModel.loadRelateInfo(categoryid, new DataListener<List<News>>() {
                @Override
                public void onSuccess(List<News> data) {
                    if (data==null||data.size()==0){
                        rl_empty.setVisibility(View.VISIBLE);
                    }else{
                        rl_empty.setVisibility(View.GONE);
                    }


                }
            });


    }

    /**
     * Overrides the base class click handler with no action; the list and the refresh layout use
     * their own listeners.
     */
    @Override
    public void onClick(View v) {

    }

}
