/*
 * Fetches one news detail, plus a paged list of related news for a category, through CommonWeb.
 * Each page goes into one RelateInfoAdapter that callers get from getRelateInfoAdapter.
 * loadRelateInfo always requests page 1 with 10 items, replaces the adapter contents and sets the
 * shared page counter to 2. loadMore then requests the page that counter holds, appends the
 * results and advances the counter. So loadRelateInfo should run first for a category, and both
 * methods pass the raw page on to the caller's listener.
 */
package com.talnoza.mjbmallclientnew.model;

import android.content.Context;

import com.talnoza.mjbmallclientnew.Entity.News;
import com.talnoza.mjbmallclientnew.Entity.NewsDetail;
import com.talnoza.mjbmallclientnew.adapter.RelateInfoAdapter;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;

import java.util.List;

public class RelateInfoModel extends BaseModel {

    private CommonWeb commonWeb;

    private RelateInfoAdapter relateInfoAdapter;

    private Context context;

    public RelateInfoModel(Context mContext) {
        super(mContext);
        commonWeb = new CommonWeb(mContext);
        relateInfoAdapter = new RelateInfoAdapter(mContext);
        context = mContext;
    }
    /**
     * 加载资讯详情
     * @param newsId
     * @param listener
     */
    public void getNewsDetail(String newsId, DataListener<NewsDetail> listener) {
        commonWeb.getNewsDetail(newsId,listener);
    }
    /**
     * 获取相关资讯
     */
    public void loadRelateInfo(final String categoryId, final DataListener<List<News>> dataListener){

        commonWeb.getNewsList(categoryId,"2","1","1","10",new DataListener<List<News>>() {
            @Override
            public void onSuccess(List<News> data) {
                // Replaces the list rather than appending, so a refresh does not stack onto
                // earlier results.
                relateInfoAdapter.appendToListAndClear(data);
                // The counter is reset only on success, so a failed refresh leaves it where the
                // last loadMore left it.
                page = 2;
                dataListener.onSuccess(data);
            }

            @Override
            public void onFailed() {
                dataListener.onFailed();
            }
        });
    }

    /**
     * Next page for loadMore; each first load shows page 1, so it starts at 2 and goes back to 2.
     */
    int page = 2;
    /**
     * 加载更多
     * @param dataListener
     */
    public void loadMore(final String categoryId, final DataListener<List<News>> dataListener) {

        commonWeb.getNewsList(categoryId, "2", "1", String.valueOf(page), "10", new DataListener<List<News>>() {
            @Override
            public void onSuccess(List<News> data) {
                relateInfoAdapter.appendToList(data);
                dataListener.onSuccess(data);
                // The counter advances only after success, so a failed load retries the same page.
                // For example, after a refresh sets it to 2, two successful loads request pages 2
                // and 3 and leave it at 4.
                page ++;
            }

            @Override
            public void onFailed() {
                // Unlike a failed refresh, a failed load-more shows its own toast before telling
                // the caller.
                ToastUtil.showToast("获取相关资讯失败，请重试");
                dataListener.onFailed();
            }
        });
    }

    public RelateInfoAdapter getRelateInfoAdapter() {
        return relateInfoAdapter;
    }

}
