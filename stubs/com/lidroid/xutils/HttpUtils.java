// Stand-in for xUtils 2 HttpUtils (HTTP helper): sends RequestParams over Apache httpclient on a background thread, answers on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

    private final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());

    private final Handler handler = new Handler(Looper.getMainLooper());

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public void configCookieStore(CookieStore cookieStore) {
        httpClient.setCookieStore(cookieStore);
    }

    // POST answers are never cached, so the expiry has nothing to apply to.
    public void configCurrentHttpCacheExpiry(long expiry) {
    }

    /**
     * The method argument is ignored and every request goes out as a POST, unlike xUtils, whose
     * send uses the HttpMethod it is given.
     */
    public void send(HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        new Thread(() -> {
            try {
                HttpPost post = new HttpPost(url);
                post.setEntity(params.getEntity());
                HttpResponse response = httpClient.execute(post);
                HttpEntity entity = response.getEntity();
                String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
                int status = response.getStatusLine().getStatusCode();
                if (status >= 300) {
                    String reason = response.getStatusLine().getReasonPhrase();
                    handler.post(() -> callBack.onFailure(new HttpException(status + " " + reason), reason));
                } else {
                    handler.post(() -> callBack.onSuccess(new ResponseInfo<String>(body)));
                }
            } catch (Exception e) {
                handler.post(() -> callBack.onFailure(new HttpException(e), e.toString()));
            }
        }).start();
    }
}
