package com.talnoza.mjbmallclientnew;

import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.xutils.common.Callback;
import org.xutils.x;

public class DbgTest extends MallTest {
    void load(String url) {
        final String[] r = {null};
        x.image().loadDrawable(url, null, new Callback.CommonCallback<Drawable>() {
            public void onSuccess(Drawable d) { r[0] = "ok " + d; }
            public void onError(Throwable ex, boolean b) { r[0] = "err " + ex; ex.printStackTrace(); }
            public void onCancelled(Callback.CancelledException c) { r[0] = "cancel"; }
            public void onFinished() { }
        });
        waitFor("x", () -> r[0] != null);
        System.out.println("DBGRESULT " + r[0]);
    }
    @Test public void a() { load("http://127.0.0.1:18130/mjbmall/img/a.jpg"); }
    @Test public void b() { load("http://127.0.0.1:18130/mjbmall/img/b.jpg"); }
    @Test public void c() { load("http://127.0.0.1:18130/mjbmall/img/a.jpg"); }
}
