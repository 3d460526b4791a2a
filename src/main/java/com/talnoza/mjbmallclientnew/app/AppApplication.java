/*
 * Sets up the process-wide singleton, context and main-thread handler in onCreate, and initialises
 * xUtils and the image loader. The rest of the app then reads and writes through getApp(). Objects
 * are stored as Gson JSON under fixed keys in one private preferences file, while the session and
 * coordinates are plain strings. The slide images and open activities live only in memory, and the
 * two database helpers are made on demand.
 */
package com.talnoza.mjbmallclientnew.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talnoza.mjbmallclientnew.Entity.District;
import com.talnoza.mjbmallclientnew.Entity.OrderDemo;
import com.talnoza.mjbmallclientnew.Entity.SQdarenBean;
import com.talnoza.mjbmallclientnew.Entity.SlideImageBean;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.db.SQLHelper;
import com.talnoza.mjbmallclientnew.db.SQLHelper3;

import org.xutils.x;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The application: keeps the user, area, cart and other state in SharedPreferences (as JSON). */
public class AppApplication extends Application {

    /**
     * Set in onCreate; until then getApp, getContext and getMainHandler return null.
     */
    private static AppApplication app;
    private static Context context;
    private static Handler mainHandler;

    private static final String PREFS = "app_data";
    private static final String USER = "user";
    private static final String DISTRICT = "district";
    private static final String SHOPCAR = "shopcar";
    private static final String HISTORY = "history";
    private static final String SESSION = "session";
    private static final String DAREN = "daren";
    private static final String PHOTO = "photo";
    private static final String LAT = "lat";
    private static final String LNG = "lng";
    private static final String DEFAULT_LAT = "39.4854";
    private static final String DEFAULT_LNG = "115.9744";

    private Gson gson = new Gson();
    private List<SlideImageBean> ADImageList;
    private List<Activity> activityList = new ArrayList<Activity>();
    private SQLHelper sqlHelper;
    private SQLHelper3 sqlHelper3;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = getApplicationContext();
        // Bound to the main looper, so work posted from any thread runs on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper());
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static AppApplication getApp() {
        return app;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    private SharedPreferences prefs() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private void put(String key, Object value) {
        // A null value writes a null string, which SharedPreferences treats as removing the key,
        // so the matching read then returns null. commit writes synchronously before returning.
        prefs().edit().putString(key, value == null ? null : gson.toJson(value)).commit();
    }

    private <T> T get(String key, Type type) {
        // An absent key yields a null string and Gson turns that into null, so every read method
        // returns null when nothing was saved. List and map reads pass a TypeToken type so that
        // elements keep their generic type.
        return gson.fromJson(prefs().getString(key, null), type);
    }

    public User readUser() {
        return get(USER, User.class);
    }

    public void saveUser(User user) {
        put(USER, user);
    }

    public void clearUser() {
        put(USER, null);
    }

    public void logoutUser() {
        put(USER, null);
    }

    public District readDistrict() {
        return get(DISTRICT, District.class);
    }

    public void saveDistrict(District district) {
        put(DISTRICT, district);
    }

    public ArrayList<OrderDemo> readShopcarList() {
        return get(SHOPCAR, new TypeToken<ArrayList<OrderDemo>>() {
        }.getType());
    }

    public void saveShopcarList(List<OrderDemo> list) {
        put(SHOPCAR, list);
    }

    public ArrayList<String> readHistory() {
        return get(HISTORY, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    // newest first, no repeats, three kept: LocationActivity shows up to three
    public void saveHistory(String name) {
        ArrayList<String> list = readHistory();
        if (list == null) {
            list = new ArrayList<String>();
        }
        // Trace: with [A, B, C], saving B gives [B, A, C]. Saving D gives [D, A, B, C], which the
        // loop then cuts to [D, A, B].
        list.remove(name);
        list.add(0, name);
        while (list.size() > 3) {
            list.remove(3);
        }
        put(HISTORY, list);
    }

    public String readSession() {
        // The session is stored as a plain string rather than JSON, so it bypasses get and put.
        return prefs().getString(SESSION, null);
    }

    public void saveSession(String session) {
        prefs().edit().putString(SESSION, session).commit();
    }

    public SQdarenBean readDaren() {
        return get(DAREN, SQdarenBean.class);
    }

    public void saveDaren(SQdarenBean daren) {
        put(DAREN, daren);
    }

    public HashMap<Integer, String> readophoto() {
        return get(PHOTO, new TypeToken<HashMap<Integer, String>>() {
        }.getType());
    }

    public void saveophoto(HashMap<Integer, String> map) {
        put(PHOTO, map);
    }

    public List<SlideImageBean> getADImageList() {
        // Kept only in memory, so it is null in a new process until setADImageList runs.
        return ADImageList;
    }

    public void setADImageList(List<SlideImageBean> list) {
        ADImageList = list;
    }

    public String getLat() {
        // Coordinates are stored as strings; until saveLatLng has run, the fixed defaults are
        // returned.
        return prefs().getString(LAT, DEFAULT_LAT);
    }

    public String getLng() {
        return prefs().getString(LNG, DEFAULT_LNG);
    }

    public void saveLatLng(double lat, double lng) {
        prefs().edit().putString(LAT, String.valueOf(lat)).putString(LNG, String.valueOf(lng)).commit();
    }

    public void saveActivityToList(Activity activity) {
        activityList.add(activity);
    }

    public void deleteActivityAtList(Activity activity) {
        activityList.remove(activity);
    }

    public void closeAllActivities() {
        // Loops over a copy, so any change to activityList while activities finish does not break
        // the iteration. The list is emptied afterwards.
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    public SQLHelper getSQLHelper() {
        // Made on the first call and reused after that, so every caller gets the same helper.
        if (sqlHelper == null) {
            sqlHelper = new SQLHelper(this);
        }
        return sqlHelper;
    }

    public SQLHelper3 getSQLHelper3() {
        if (sqlHelper3 == null) {
            sqlHelper3 = new SQLHelper3(this);
        }
        return sqlHelper3;
    }
}
