/*
 * Holds the category screen's four adapters and forwards data loads to CommonWeb. The adapters are
 * built once with the model and handed out through getters, so each caller shares the same
 * instances. requestData passes its arguments straight to loadCategoryData, second before first,
 * and the caller's listener receives the result unchanged. getFirstNews requests a news list for
 * an area and reduces it to a single item.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;

import com.talnoza.mjbmallclientnew.Entity.HomeBeanNew;
import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.adapter.CategoryFirstAdapter;
import com.talnoza.mjbmallclientnew.adapter.CategoryGoodsListAdapter;
import com.talnoza.mjbmallclientnew.adapter.CategorySecondAdapter;
import com.talnoza.mjbmallclientnew.adapter.CategoryThirdAdapter;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;

import java.util.List;

public class CategoryModel extends BaseModel {

    private CommonWeb mCommonWeb;

    private CategoryFirstAdapter categoryFirstAdapter;

    private CategorySecondAdapter categorySecondAdapter;

    private CategoryThirdAdapter categoryThirdAdapter;

    private CategoryGoodsListAdapter categoryGoodsListAdapter;

    public CategoryModel(Context mContext) {
        super(mContext);
        mCommonWeb = new CommonWeb(mContext);
        categoryFirstAdapter = new CategoryFirstAdapter(mContext);
        categorySecondAdapter = new CategorySecondAdapter(mContext);
        categoryThirdAdapter = new CategoryThirdAdapter(mContext);
        categoryGoodsListAdapter = new CategoryGoodsListAdapter(mContext);
    }


    /**
     * Parameter order matters: second comes before first, both here and in the forwarded call.
     */
    public void requestData(String second,String first, final DataListener<HomeBeanNew> dataListener) {
        mCommonWeb.loadCategoryData(second, first,dataListener);
    }


    /**
     * The caller gets a single News, not a list, so the request is wrapped in a listener typed for
     * List<News>.
     */
    public void getFirstNews(String areaId, final DataListener<News> dataListener) {
        // TODO 填写值
        mCommonWeb.getNewsList(areaId, "2", "1", "1", "1", new DataListener<List<News>>() {
            @Override
            public void onSuccess(List<News> newsList) {
                // Only element 0 of the returned list is passed on. A failure is forwarded to the
                // caller's onFailed unchanged.
                dataListener.onSuccess(newsList.get(0));
            }

            @Override
            public void onFailed() {
                dataListener.onFailed();
            }
        });
    }

    public CategoryFirstAdapter getCategoryFirstAdapter() {
        return categoryFirstAdapter;
    }

    public CategorySecondAdapter getCategorySecondAdapter() {
        return categorySecondAdapter;
    }

    public CategoryThirdAdapter getCategoryThirdAdapter() {
        return categoryThirdAdapter;
    }

    public CategoryGoodsListAdapter getCategoryGoodsListAdapter() {
        return categoryGoodsListAdapter;
    }
}
