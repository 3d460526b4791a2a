/*
 * Shows one news article. xUtils annotations set the layout, bind the views and the back button,
 * and x.view().inject(this) performs that binding in onCreate. The article is fetched through
 * RelateInfoModel, keyed by the "bussId" intent extra. On success the title, author, date and
 * category labels are filled, and the HTML body is loaded into the WebView.
 */
package com.talnoza.mjbmallclientnew.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.talnoza.mjbmallclientnew.Entity.NewsDetail;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.model.RelateInfoModel;
import com.talnoza.mjbmallclientnew.web.DataListener;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_news_detail)
public class NewsDetailActivity extends Activity {
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_author)
    private TextView tv_author;
    @ViewInject(R.id.tv_date)
    private TextView tv_date;
    @ViewInject(R.id.tv_category)
    private TextView tv_category;
    @ViewInject(R.id.webView)
    private WebView webView;

    /**
     * xUtils wires this private method to clicks on iv_back during inject, and it closes the
     * screen.
     */
    @Event(R.id.iv_back)
    private void onBackClick(View v){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelateInfoModel model = new RelateInfoModel(this);
        // Injection must come before the callback uses the fields. It also applies the
        // @ContentView layout, since onCreate never calls setContentView.
        x.view().inject(this);
        model.getNewsDetail(getIntent().getStringExtra("bussId"), new DataListener<NewsDetail>() {
            @Override
            public void onSuccess(NewsDetail data) {
                tv_title.setText(data.getTitle());
                tv_author.setText("作者：" + data.getUserName());
                tv_date.setText(data.getCreateDate());
                tv_category.setText("分类：" + data.getCategoryName());
                // The content is rendered as UTF-8 HTML with a null base URL, so relative links
                // and images in it have no page address to resolve against.
                webView.loadDataWithBaseURL(null, data.getArticleData().getContent(), "text/html", "UTF-8", null);
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
