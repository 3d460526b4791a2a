/*
 * Static helpers for an Android shopping client, grouped loosely: search history kept as one
 * comma-joined preference string, distance text between the app's stored position and a target
 * coordinate, banner and slider setup whose clicks open store, product, news or company screens,
 * network checks with prompts, cache wiping tied to a stored version name, device identifiers,
 * cached image display options, resource accessors and coordinate shifts. The static
 * ConnectivityManager field is set by checkNetworkState and read by isNetworkAvailable, so the
 * first must run before the second. The static transformers list and the three option fields are
 * created lazily on first use and then kept for the life of the process.
 */
package com.talnoza.mjbmallclientnew.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.talnoza.mjbmallclientnew.Entity.ADBoardBeanNew;
import com.talnoza.mjbmallclientnew.Entity.SlideImageBean;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.NewsDetailActivity;
import com.talnoza.mjbmallclientnew.activity.PhotoView;
import com.talnoza.mjbmallclientnew.activity.ProductDetailsActivity;
import com.talnoza.mjbmallclientnew.activity.ShopDetailActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.ConfigName;
import com.talnoza.mjbmallclientnew.app.Constant;
import com.talnoza.mjbmallclientnew.fragment.CYitemActivity;
import com.talnoza.mjbmallclientnew.widget.EaseAlertDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 公共方法类
 */
@SuppressWarnings("deprecation")
public class CommonUtil {

	private static final String TAG = "CommonUtil";

	// 网络
	private static ConnectivityManager manager;

	/**
	 * Earth radius in kilometres, so the haversine angle times this value gives kilometres.
	 */
	private static double EARTH_RADIUS = 6378.137;

	/**
	 * Splits the stored string on commas and skips empty pieces, such as the single "" produced
	 * when nothing is stored. Keeps only the last ten, then reverses so the newest comes first.
	 * For example, stored "a,b,c," gives [c, b, a], and twelve entries lose the two oldest. Only
	 * the returned list is capped; the stored string is left as it is.
	 */
	public static List<String> getSearchHistory(Context context) {

		String str = ConfigUtils.getString(context,
				Constant.SEARCH_HISTORY, "");
		String[] src = str.split(",");
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < src.length; i++) {

			if (!src[i].equals("")) {

				list.add(src[i]);

			}

		}

		// The size is taken before removing, so the loop runs exactly len - 10 times and always
		// removes from the front, where the oldest entries are.
		int len = list.size();
		if (len > 10) {

			for (int i = 0; i < len - 10; i++) {

				list.remove(0);

			}

		}
		Collections.reverse(list);

		return list;

	}

	/**
	 * Appends the term plus a trailing comma, which is the separator getSearchHistory splits on.
	 * The duplicate check is a substring test, so "es" counts as already present when "shoes," is
	 * stored. A term that contains a comma becomes several entries when read back.
	 */
	public static void saveSearchHistory(Context context, String str) {

		String s = ConfigUtils.getString(context,
				Constant.SEARCH_HISTORY, "");
		StringBuilder sb = new StringBuilder(s);
		sb.append(str + ",");

		if (!s.contains(str + ",")) {

			ConfigUtils.putString(context, Constant.SEARCH_HISTORY,
					sb.toString());

		}

	}

	/**
	 * Degrees to radians; 180 becomes π.
	 */
	private static double
	rad(double d) {
		return d * Math.PI / 180.0;
	}

	/**
	 * 通过经纬度计算距离
	 */
	public static String calculateDistanceByGPS(Context context, String latitude, String longitude) {
		// Returns text such as "523.4m" or "1.2Km", or "0" with no unit when there is no position.
		String result = "0";
		String mylatitude = AppApplication.getApp().getLat();
		String mylongitude = AppApplication.getApp().getLng();
		// A stored position of exactly "0.0" is treated as having no fix yet.
		if (mylatitude.equals("0.0") || mylongitude.equals("0.0")) {
			return "0";
		}
		// Only the user's own coordinates are shifted; the target pair is used as given. The
		// longitude result is held in a temporary because bd_lat overwrites mylatitude, and both
		// shifts need the original pair.
		String mybdlongitude = bd_lng(mylatitude,mylongitude);
		mylatitude = bd_lat(mylatitude,mylongitude);
		mylongitude = mybdlongitude;
		double radLat1 = rad(Double.parseDouble(mylatitude));
		double radLat2 = rad(Double.parseDouble(latitude));
		double a = radLat1 - radLat2;
		double b = rad(Double.parseDouble(mylongitude)) - rad(Double.parseDouble(longitude));

		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Kilometres × 10000, rounded, then ÷ 10 gives metres with one decimal. For example,
		// 1.23456 km becomes 12345.6, rounds to 12346, and ÷ 10 gives 1234.6 m.
		s = Math.round(s * 10000) / 10.0;//转米
		// Above 1000 m the value is shown in km rounded half-up to one decimal: 1234.6 m becomes
		// 1.2346, then 1.2, giving "1.2Km". Exactly 1000.0 stays in metres as "1000.0m".
		if(s > 1000){
			s = s/1000;//转千米
			s = new BigDecimal(s).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			result = String.valueOf(s + "Km");
		} else {
			s = new BigDecimal(s).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
			result = String.valueOf(s + "m");
		}
		return result;
	}

	/**
	 * On success the loaded drawable replaces the view's image. Errors and cancellation leave the
	 * current image in place, and context is not used.
	 */
	public static void setUserIconphoto(String photourl,final ImageView iv,Context context){

		x.image().loadDrawable(photourl, null, new Callback.CommonCallback<Drawable>() {
			@Override
			public void onSuccess(Drawable drawable) {
				iv.setImageDrawable(drawable);
				BitmapDrawable bd = (BitmapDrawable) drawable;
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onFinished() {

			}

		});


	}

	/*设置图片及其点击事件*/
	public static void setImgAndOnClick(final Context context, final ADBoardBeanNew adBoard, ImageView... images){
		// Pairs images[i] with details[i]. Once i passes the end of the details list, flag becomes
		// 1 and is never reset, so every remaining view gets the placeholder banner. For example,
		// 3 details and 5 views means views 0–2 are loaded and clickable, while views 3–4 show
		// R.drawable.banner.
		int flag = 0;
		ADBoardBeanNew.Details bean = null;
		LogUtil.e("V",images.length+"");
		for(int i =0; i<images.length; i++) {
			LogUtil.e("长度",i+"");
			LogUtil.e("长度",adBoard.getDetails().size()+"");

			if(i < adBoard.getDetails().size()){
				bean = adBoard.getDetails().get(i);
				LogUtil.e("长度",bean.toString());
			}else {
				flag = 1;
			}

			LogUtil.e("长度",flag+"");

			switch (flag){

				case 0:
					try{

						LogUtil.e("添加adlayout图片", ""+i);

						// Any exception in this block is swallowed. The image may already be
						// requested, but the view is then left without a click handler.
						final ImageView img = images[i];
						img.setScaleType(ImageView.ScaleType.FIT_XY);
						LogUtil.e("添加adlayout图片", "phototurl"+img);
						LogUtil.e("添加adlayout图片", "phototurl"+bean.getPhotourl());
						ImageLoader.getInstance().displayImage(bean.getPhotourl(), img);

						WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
						wm.getDefaultDisplay().getWidth();
						// bean is reassigned on each pass, so a final copy is captured for the
						// listener.
						final ADBoardBeanNew.Details finalBean = bean;
						// The map keys carry the view's index as a suffix; the second image reads
						// "productVo1", "storeVo1" and "companyVo1".
						final String bussid = finalBean.getVo().get("productVo"+i);
						final String storeid = finalBean.getVo().get("storeVo"+i);
						final String companyid = finalBean.getVo().get("companyVo"+i);

						img.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = null;
								LogUtil.e("BeanImage",finalBean.toString());
								// Type "10" opens the store screen with the store id, "20" the
								// product screen, "30" the news screen with no extra, and "40" the
								// company screen. Any other non-null type does nothing, and a null
								// type shows a bare SweetAlertDialog.
								if(finalBean.getType() != null){
									if(finalBean.getType().equals("10")){//店铺
										intent = new Intent(context, ShopDetailActivity.class);
										intent.putExtra("bussId", storeid );
										context.startActivity(intent);
									}else if(finalBean.getType().equals("20")){//产品
										intent = new Intent(context, ProductDetailsActivity.class);
										intent.putExtra("bussId", bussid );
										context.startActivity(intent);
									}else if(finalBean.getType().equals("30")){//文章
										intent = new Intent(context, NewsDetailActivity.class);
										context.startActivity(intent);
									}else if(finalBean.getType().equals("40")){//公司
										intent = new Intent(context, CYitemActivity.class);
										intent.putExtra("bussId", companyid );
										context.startActivity(intent);
									}
								}else {
									SweetAlertDialog sad = new SweetAlertDialog(context);
									sad.show();
								}

							}
						});
					}catch (Exception e){

					}

					break;

				case 1:

					images[i].setImageResource(R.drawable.banner);

					break;

				default:
					break;

			}

		}


	}



	/**
	 * 工具：获取字节数组的md5值
	 *
	 * @return 小写十六进制字符串，失败时为null
	 */
	public static String getMD5String(byte[] bytes) {
		// Lowercase hex digits indexed by nibble value.
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String md = null;
		try {
			// 获取md5加密对象
			MessageDigest algorithm = MessageDigest.getInstance("MD5");
			// 获取加密得到的字节数组
			algorithm.update(bytes);
			byte[] digest = algorithm.digest();
			// 转化为字符串
			int length = digest.length;
			char str[] = new char[length * 2];
			int k = 0;
			for (int i = 0; i < length; i++) {
				byte byte0 = digest[i];
				// The byte is sign-extended to an int, and masking with 0xf keeps one nibble. A
				// digest byte 0xA7 therefore yields 'a' then '7', and 16 digest bytes become 32
				// characters. Any exception leaves md null.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			md = new String(str);
		} catch (Exception e) {
		}
		return md;
	}

	/**
	 * 工具：检测网络状态
	 *
	 * @return boolean
	 */
	public static boolean checkNetworkState(Context context) {
		// Stores the ConnectivityManager in the shared static field before isNetworkAvailable
		// reads it. flag stays false when there is no active network.
		boolean flag = false;
		manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager.getActiveNetworkInfo() != null) {
			flag = manager.getActiveNetworkInfo().isAvailable();
		}
		if (!flag) {
			setNetwork(context);
		} else {
			isNetworkAvailable(context);
		}
		return flag;
	}

	// 设置网络
	public static void setNetwork(final Context context) {
		// The "no wifi" toast appears whenever no network is available, not only when Wi-Fi is
		// off. Confirming the dialog opens the system Wi-Fi settings.
		Toast.makeText(context, "未连接wifi", Toast.LENGTH_SHORT).show();
		new EaseAlertDialog(context, null, "去设置网络？", null, new EaseAlertDialog.AlertDialogUser() {
			@Override
			public void onResult(boolean confirmed, Bundle bundle) {
				if (confirmed) {
					Intent mIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
					context.startActivity(mIntent);
				}
			}
		}, true).show();
	}

	/**
	 * Reads mobile and Wi-Fi states, but the branches have no body. Its only visible effect is the
	 * "check your network" toast when an exception occurs, for instance when manager is still null
	 * because checkNetworkState has not run.
	 */
	public static void isNetworkAvailable(Context context) {
		try {
			NetworkInfo.State gprs = manager.getNetworkInfo(
					ConnectivityManager.TYPE_MOBILE).getState();
			NetworkInfo.State wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
					.getState();

			if (gprs != NetworkInfo.State.CONNECTED) {
				if (gprs == NetworkInfo.State.CONNECTING) {
				}
			}
			if (wifi != NetworkInfo.State.CONNECTED) {
				if (wifi == NetworkInfo.State.CONNECTING) {
				}

			}
		} catch (Exception e) {

			ToastUtil.showToast("请检查您的网络");
		}
	}

	/**
	 * Deletes the direct children of the cache, databases, cache, files and, when mounted,
	 * external-cache directories; shared_prefs is added only when type is 0. It then records the
	 * current version name. Any exception stops the remaining steps, so the version is not
	 * recorded.
	 */
	public static void clearCache(final Context context, int type) {
		try {
			// 清除缓存类
			deleteFilesByDirectory(context.getCacheDir());

			// 清除数据库缓存
			deleteFilesByDirectory(new File("/data/data/"
					+ context.getPackageName() + "/databases"));

			// 情况SharedPreference缓存
			if (type == 0) {
				deleteFilesByDirectory(new File("/data/data/"
						+ context.getPackageName() + "/shared_prefs"));
			}

			// 清除自定义目录下的文件
			deleteFilesByDirectory(new File("/data/data/"
					+ context.getPackageName() + "/cache"));

			deleteFilesByDirectory(new File("/data/data/"
					+ context.getPackageName() + "/files"));

			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				deleteFilesByDirectory(context.getExternalCacheDir());
			}

			// 设置升级清除缓存的版本号
			ConfigUtils.putString(context, ConfigName.VERSION_NAME,
					getAppVersionName(context));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A stored version that differs from the installed one triggers a full wipe including
	 * shared_prefs. On first run the stored "" differs from any non-empty version name. If both
	 * are "", nothing is cleared.
	 */
	public static void clearCacheForUpdate(Context context) {
		String oldVersion = ConfigUtils.getString(context,
				ConfigName.VERSION_NAME, "");
		String currentVersion = getAppVersionName(context);

		if (!oldVersion.equals(currentVersion)) {
			clearCache(context, 0);
		}
	}

	/**
	 * Removes only direct children. File.delete returns false for a non-empty subdirectory, so
	 * those are silently kept. A null from listFiles throws, which clearCache catches.
	 */
	private static void deleteFilesByDirectory(File directory) {
		if (directory != null && directory.exists() && directory.isDirectory()) {
			for (File item : directory.listFiles()) {
				item.delete();
			}
		}
	}

	/**
	 * 初始化RefreshLayout
	 */
	public static void initRefreshLayout(MaterialRefreshLayout mRefreshLayout,
										 boolean isCanLoadMore, MaterialRefreshListener listener) {
		mRefreshLayout.setLoadMore(isCanLoadMore);
		mRefreshLayout.setMaterialRefreshListener(listener);
	}

	/**
	 * Confirming starts ACTION_CALL, which dials straight away and throws SecurityException unless
	 * the app holds the CALL_PHONE permission.
	 */
	public static void showCallDialog(final Context context, final String tel) {
		new EaseAlertDialog(context, null, "确认拨打电话:" + tel, null, new EaseAlertDialog.AlertDialogUser() {
			@Override
			public void onResult(boolean confirmed, Bundle bundle) {
				if (confirmed) {
					Uri uri = Uri.parse("tel:" + tel);
					Intent intent = new Intent();
					intent.setAction("android.intent.action.CALL");
					intent.setData(uri);
					context.startActivity(intent);
				}
			}
		}, true).show();

	}

	/**
	 * Its null state acts as a first-call flag shared by both slider loaders; whichever loader
	 * runs first creates the list, so the other's first-time branch is skipped from then on.
	 */
	private static List<SliderLayout.Transformer> transformers = null;

	/**
	 * 加载slider
	 */
	public static void loadSlider(final SliderLayout mSliderLayout,
								  List<SlideImageBean> adImageList, final Context context) {
		// On the first call overall, auto-cycling is stopped before the sliders are rebuilt.
		if (transformers == null) {
			transformers = new ArrayList<SliderLayout.Transformer>();
			mSliderLayout.stopAutoCycle();
		}

		// A null list keeps the existing slides, but the animation, duration and auto-cycle below
		// are still applied.
		if (adImageList != null) {
			mSliderLayout.removeAllSliders();

			for (int s = 0; s < adImageList.size(); s++) {

				// Cycling is stopped while slides are added and only restarted at the end of the
				// method.
				mSliderLayout.stopAutoCycle();


				final SlideImageBean banner = adImageList.get(s);
				TextSliderView textSliderView = new TextSliderView(context);
				System.out.println("轮播图图片的url：" + banner.getPhotourl());
				textSliderView.image(banner.getPhotourl());
				textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
				banner.getType();

				textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
					@Override
					public void onSliderClick(BaseSliderView slider) {
						LogUtil.e("点击了：",banner.toString());
						LogUtil.e("点击了：",banner.getVo().toString());
						// Navigation happens only when exactly one of "storeVo" and "productVo" is
						// set; with both or neither, a click does nothing.
						if(banner.getVo().get("storeVo") != null && banner.getVo().get("productVo") == null){
							Intent intent = new Intent(context, ShopDetailActivity.class);
							intent.putExtra("bussId", banner.getVo().get("storeVo"));
							context.startActivity(intent);
						}else if(banner.getVo().get("productVo") != null && banner.getVo().get("storeVo") == null){
							Intent intent = new Intent(context, ProductDetailsActivity.class);
							intent.putExtra("bussId", banner.getVo().get("productVo"));
							context.startActivity(intent);

						}
					}
				});
				mSliderLayout.addSlider(textSliderView);
			}
		}
		mSliderLayout.setCustomAnimation(new DescriptionAnimation());
		// Each slide is shown for 8000, against 6000 in loadSlider1.
		mSliderLayout.setDuration(8000);
		mSliderLayout.startAutoCycle();
	}
	//商家轮播图
	public static void loadSlider1(final SliderLayout mSliderLayout,List<SlideImageBean> adImageList, final Context context) {
		// On the first call overall, Accordion is added to the shared list.
		if (transformers == null) {
			transformers = new ArrayList<SliderLayout.Transformer>();
			transformers.add(SliderLayout.Transformer.Accordion);

		}

		if (adImageList != null) {
			mSliderLayout.removeAllSliders();

			// Each click opens PhotoView with that slide's photo URL in the "url" extra.
			for (final SlideImageBean banner : adImageList) {
				mSliderLayout.stopAutoCycle();
				TextSliderView textSliderView = new TextSliderView(context);
				textSliderView.image(banner.getPhotourl());
				textSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
				textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
					@Override
					public void onSliderClick(BaseSliderView slider) {
						Intent intent = new Intent(context, PhotoView.class);
						intent.putExtra("url",banner.getPhotourl());
						context.startActivity(intent);

					}


				});

				mSliderLayout.addSlider(textSliderView);
			}

		}

		mSliderLayout.setCustomAnimation(new DescriptionAnimation());
		mSliderLayout.setDuration(6000);
		mSliderLayout.startAutoCycle();

	}
	public static void logoutHX(final HXListener listener) {
		new Thread() {
			@Override
			public void run() {
			}
		}.start();
	}

	/** 转换分数 */
	public static int parseRating(String gradeName) {
		// Names other than the five grade strings fall through to 5, so unknown grades rate
		// highest. "三级" gives 3. A null name throws NullPointerException in the string switch.
		int rating = 5;
		switch (gradeName) {
		case "一级":
			rating = 1;
			break;
		case "二级":
			rating = 2;
			break;
		case "三级":
			rating = 3;
			break;
		case "四级":
			rating = 4;
			break;
		case "五级":
			rating = 5;
			break;
		default:
			break;

		}
		return rating;
	}

	public interface HXListener {
		void onLoginSuccess();

		void onLoginFailed();
		void onLogoutSuccess();

		void onLogoutFailed();
	}

	public static void loginHX(final Context context, final HXListener listener) {

		User user = AppApplication.getApp().readUser();
		if (user == null) {
			return;
		}
	}

	/**
	 * Built on first request by the matching getter and then reused for every later request.
	 */
	private static DisplayImageOptions adsOption = null;

	private static DisplayImageOptions goodsOption = null;

	private static DisplayImageOptions headOption = null;

	/**
	 * Returns "" when the version name is missing or empty, or when the lookup throws, since
	 * versionName starts as "".
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}

		return versionName;
	}

	/**
	 * 获取apk的出来的版本号
	 */
	private static int getVersionCode(Context context) {
		// Looks up a fixed package name rather than context.getPackageName(), and returns 0 when
		// that package is not installed.
		int versionCode = 0;
		try {
			PackageManager packageManage = context.getPackageManager();
			PackageInfo packageInfo = packageManage.getPackageInfo(
					"com.meijubao.mjbmanager", 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionCode;
	}

	/**
	 * 获取设备宽度
	 */
	public static int getDeviceWidth() {
		// Pixel size from the current display metrics, so width and height swap when the screen
		// rotates.
		return AppApplication.getApp().getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * 获取设备高度
	 */
	public static int getDeviceHeight() {
		return AppApplication.getApp().getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 获取资源颜色
	 *
	 * @param resid
	 * @return
	 */
	public static int getResColor(int resid) {
		Resources rs = AppApplication.getApp().getResources();
		return rs.getColor(resid);
	}

	/**
	 * 获取设备id（依次取deviceId、mac、android id）
	 */
	public static String getDeviceId(Context c) {
		// Falls back from the telephony device id to the Wi-Fi MAC and then to ANDROID_ID, taking
		// the first that is non-empty. Any exception, such as a missing phone-state permission,
		// skips all fallbacks and returns null.
		String deviceInfo = null;
		try {
			new JSONObject();
			TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();

			WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);

			String mac = wifi.getConnectionInfo().getMacAddress();

			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						c.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}

			deviceInfo = device_id;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceInfo;
	}

	/**
	 * 获取设备信息（mac和device_id）的JSON字符串
	 */
	public static String getDeviceInfo(Context c) {
		// Builds the same id with the same fallbacks, but always puts the raw MAC under "mac",
		// even when device_id came from telephony. Returns the JSON text, or null if any step
		// throws.
		String deviceInfo = null;
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();

			WifiManager wifi = (WifiManager) c.getSystemService(Context.WIFI_SERVICE);

			String mac = wifi.getConnectionInfo().getMacAddress();
			json.put("mac", mac);

			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						c.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);

			deviceInfo = json.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceInfo;
	}

	/**
	 * Ads and goods options share one configuration: RGB_565 bitmaps, the default_tupian
	 * placeholder for loading and failure, exact scaling and disk caching.
	 */
	public static DisplayImageOptions getAdsOption() {
		if (adsOption == null) {
			adsOption = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageOnFail(R.drawable.default_tupian)
					.showImageOnLoading(R.drawable.default_tupian)
					.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
					.build();
		}

		return adsOption;

	}

	public static DisplayImageOptions getGoodsOption() {
		if (goodsOption == null) {
			goodsOption = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageOnFail(R.drawable.default_tupian)
					.showImageOnLoading(R.drawable.default_tupian)
					.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisk(true)
					.build();
		}
		return goodsOption;
	}

	/**
	 * Same settings as the ads options, but with the default avatar drawable as placeholder.
	 */
	public static DisplayImageOptions getHeadOption() {
		if (headOption == null) {
			headOption = new DisplayImageOptions.Builder()
					.bitmapConfig(Bitmap.Config.RGB_565)
					.showImageOnFail(R.drawable.default_touxiang)
					.showImageOnLoading(R.drawable.default_touxiang)
					// 设置下载的图片是否缓存在SD卡中
					.cacheOnDisk(true)
					.imageScaleType(ImageScaleType.EXACTLY).build();
		}
		return headOption;
	}

	/**
	 * 隐藏软件键盘
	 */
	public static void closeKeyBoard(Context context) {
		// The context must be an Activity or the cast throws. Nothing happens when the window has
		// no decor view yet.
		View view = ((Activity) context).getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) ((Activity) context)
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}

	}

	/**
	 * Parses as float and formats with two decimals and a trailing space, so "12.5" gives "12.50
	 * ". Non-numeric input throws NumberFormatException, and the decimal mark follows the default
	 * locale.
	 */
	public static String priceFormat(String str) {
		float price = Float.valueOf(str);
		return String.format("%.2f ", price);
	}

	public static boolean isLogin() {

		// Logged in means only that readUser returns a user object.
		User user = AppApplication.getApp().readUser();
		if (user != null) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Each row is built with getView and measured unconstrained via measure(0, 0). The rows'
	 * heights are summed, and the dividers between them are added. Three 100 px rows with a 2 px
	 * divider give 300 + 2 × 2 = 304. The list must already have layout params.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		if (listView == null) {
			return;
		}
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		if(listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}

	/**
	 * Handler.post always queues, so r runs later even when called from the handler's own thread.
	 */
	public static void runOnUIThread(Runnable r) {
		AppApplication.getMainHandler().post(r);
	}

	// 获取Resources对象
	public static Resources getResources() {
		// Uses the application context, so these accessors work without an Activity.
		return AppApplication.getContext().getResources();
	}

	// 获取Drawable
	public static Drawable getDrawable(int resId) {
		return getResources().getDrawable(resId);
	}

	// 获取String
	public static String getString(int resId) {
		return getResources().getString(resId);
	}

	// 获取资源color
	public static int getColor(int resId) {
		return getResources().getColor(resId);
	}

	// 获取资源dimens
	public static float getDimens(int resId) {
		return getResources().getDimension(resId);
	}

	// 获取资源strings
	public static String[] getStringArray(int resId) {
		return getResources().getStringArray(resId);
	}


	/**
	 * 移除父类
	 * <p>
	 * 必须要有父类的View
	 */
	public static void removeSelfFromParent(View view) {
		// A null view, or a parent that is not a ViewGroup, leaves it untouched.
		if (view != null) {
			ViewParent parent = view.getParent();
			if (parent instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) parent;
				group.removeView(view);
			}
		}
	}



	/**
	 * Treats longitude as x and latitude as y, and takes the point in polar form. It adds small
	 * sine and cosine terms of x_pi to the radius and angle, then converts back and adds 0.006 to
	 * the sine component. Non-numeric input throws NumberFormatException.
	 */
	public static String bd_lat (String gg_lat,String gg_lon){
		double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		double x = Double.valueOf(gg_lon);
		double y = Double.valueOf(gg_lat);
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double bd_lat = z * Math.sin(theta) + 0.006;
		return bd_lat+"";
	}

	/**
	 * Repeats bd_lat's radius and angle steps and returns the cosine component plus 0.0065.
	 * Because the two helpers each start from the unshifted pair, callers must pass the original
	 * values to both.
	 */
	public static String bd_lng( String gg_lat,String gg_lon){
		double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		double x = Double.valueOf(gg_lon);
		double y = Double.valueOf(gg_lat);
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		double bd_lon = z * Math.cos(theta) + 0.0065;
		return bd_lon+"";
	}

	/*百度拾取器在线经纬度转换高德经纬度
   * @param bd_lat
   * @param bd_lon
   */
	public static  String gd_lat(String bd_lat,String bd_lon){
		// Subtracts the 0.0065 and 0.006 offsets first, then subtracts the perturbation terms,
		// here using Math.PI rather than x_pi, and returns the sine component as text.
		double x = Double.valueOf(bd_lon) - 0.0065;
		double y = Double.valueOf(bd_lat) - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(Math.PI * y);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(Math.PI * x);
		Double gg_lon = z * Math.cos(theta);
		Double gg_lat = z * Math.sin(theta);
		LogUtil.e("高德坐标lat",""+gg_lat);
		return String.valueOf(gg_lat);
	}
	/**
	 * Same steps as gd_lat, but returns the cosine component.
	 */
	public static  String gd_lng(String bd_lat,String bd_lon){
		double x = Double.valueOf(bd_lon) - 0.0065;
		double y = Double.valueOf(bd_lat) - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(Math.PI * y);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(Math.PI * x);
		Double gg_lon = z * Math.cos(theta);
		Double gg_lat = z * Math.sin(theta);
		LogUtil.e("高德坐标lon",""+gg_lon);
		return String.valueOf(gg_lon);
	}

	/**
	 * user must be non-null. A failed load shows the fallback avatar drawable, while cancellation
	 * leaves the current image.
	 */
	public static void createPhoto(final ImageView photo_user, final User user) {
		String photourl = user.getPhotoUrl();

		x.image().loadDrawable(photourl, null, new Callback.CommonCallback<Drawable>() {
			@Override
			public void onSuccess(Drawable drawable) {
				photo_user.setImageDrawable(drawable);
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				photo_user.setImageResource(R.drawable.buddy_7_mb5ucom);
			}
		});
	}

}
