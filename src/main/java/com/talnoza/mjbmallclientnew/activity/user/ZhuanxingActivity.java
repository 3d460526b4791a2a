/*
 * Shows a user's promotion-task screen: a header with name, level badge and avatar, and a two-page
 * pager. The first page lists four progress rows that can start share invitations, and the second
 * page shows guide texts. onCreate first copies a PNG from the classpath assets to external
 * storage so initShareSDK can attach it as the share image. It then wires the pager and reads the
 * ZXRWXQ object and progress list from the launching Intent before setUserInfo uses them. Sharing
 * goes through ShareSDK's OnekeyShare, and the avatar is loaded asynchronously with xUtils.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.talnoza.mjbmallclientnew.Entity.MySH;
import com.talnoza.mjbmallclientnew.Entity.MySuper;
import com.talnoza.mjbmallclientnew.Entity.MyTD;
import com.talnoza.mjbmallclientnew.Entity.MyUser;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.Entity.ZXRWXQ;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.PhotoView;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.lib.PagerSlidingTab;
import com.talnoza.mjbmallclientnew.utils.FastBlur;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

/***
 * 转型达人首页
 */
public class ZhuanxingActivity extends Activity {
    /**
     * iv_user_sex displays the level badge that setUserInfo picks from datazx's lever value.
     */
    private ImageView iv_user_icon,iv_user_sex;
    private TextView tv_username;
    private LinearLayout iv_back;
    /**
     * Task detail object read from the "zxrwxqdata" Intent extra. setUserInfo reads its level and
     * the second pager page reads its four guide texts, so it must be non-null when either runs.
     */
    private ZXRWXQ datazx;
    /**
     * Progress entries from the "list" extra. Indexes 0 to 3 must hold a MySH, MyUser, MyTD and
     * MySuper in that order, because MyZhuanxingAdapter casts each entry by its position.
     */
    private List<Object> list;
    /**
     * Holds the last title returned by getPageTitle, which is the only place that writes it.
     */
    private String pageTitle;
    private TextView fenxiang;
    private Button btnsj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuanxingmain);
        iv_user_sex = (ImageView) findViewById(R.id.iv_user_sex);
        tv_username = (TextView) findViewById(R.id.tv_username);
        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        iv_back = (LinearLayout) findViewById(R.id.llback);
        fenxiang = (TextView) findViewById(R.id.fenxiang);
        // Runs before any share can start, so the image file that initShareSDK attaches already
        // exists. The copy is redone on every creation and replaces the earlier file.
        sendImgFriend();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZhuanxingActivity.this.finish();
            }
        });
        PagerSlidingTab pagerslidingtab = (PagerSlidingTab) findViewById(R.id.pagerslidingtab);
        ViewPager viewpage = (ViewPager) findViewById(R.id.viewpage);
        // ZhuanxingAdapter supplies the two pages; passing this Activity as context also lets the
        // inner row adapter inflate its rows.
        viewpage.setAdapter(new ZhuanxingAdapter(this));
        pagerslidingtab.setViewPager(viewpage);
        PagerSlidingTab.getTag(true);
        Intent intent = getIntent();
        // Both extras are cast without checks. A missing extra leaves the field null, and
        // setUserInfo below dereferences datazx whenever a user is stored.
        datazx = (ZXRWXQ) intent.getSerializableExtra("zxrwxqdata");
        list = (List<Object>) intent.getSerializableExtra("list");
        // Must stay after the extras are read, because it switches on datazx's level.
        setUserInfo();
    }
    //将InputStream转换成byte[]
    private byte[] InputStreamToByte(InputStream is) throws IOException {
        // Copies the stream one byte at a time into memory until read returns -1, so the whole
        // image ends up in the returned array.
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        while ((ch = is.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    //将byte[]写入SD卡中
    public void writetoSDCard(byte[] imgdata) {
        try {
            // FileOutputStream truncates any existing file at this fixed path, so each call
            // replaces the previous image. Any I/O failure is printed and then dropped, so the
            // caller gets no signal.
            FileOutputStream fout = new FileOutputStream(new File("/sdcard/mjbiconnew.png"));
            try {
                fout.write(imgdata);
                fout.flush();
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    //将asset下面的图片写入SD卡
    public void sendImgFriend() {
        //获取资源图片的InputStream输入流
        InputStream is = getClass().getResourceAsStream("/assets/mjbicon.png");

        // The resource is read fully into bytes before anything is written, so an IOException
        // while reading skips the write entirely.
        try {
            //调用writetoSDCard把图片写入SD卡中
            //调用InputStreamToByte把输入流转换成byte[]，InputStreamToByte（is）；
            writetoSDCard(InputStreamToByte(is));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /***
     * 转型达人分享
     */

    public void initShareSDK(String rec,final String tag) {
        // The share image is looked up by the same file name that writetoSDCard writes, under the
        // external storage directory, so sendImgFriend must have run first.
        String path_img = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/mjbiconnew.png";
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 设置分享的图片图片
        oks.setImagePath(path_img);
        // tag selects the invitation. "1" and "2" share the registration link with different
        // titles and texts, and "3" shares the store-creation link. rec is appended as the
        // recommender query value. Any other tag leaves title, text and links unset but still
        // opens the share UI.
        if(tag.equals("1")){
            oks.setTitle("惠众用户注册邀请");
            oks.setUrl("http://www.shop.example/mall/alipay/registerIndex?recomendId=" + rec);
            oks.setText("满足随意购的消费需求,提供物美价廉的商品信息," +
                    "成为达人还能获得更多收益!");
            oks.setSiteUrl("http://www.shop.example/mall/alipay/registerIndex?recomendId=" + rec);
            oks.setTitleUrl("http://www.shop.example/mall/alipay/registerIndex?recomendId=" + rec);
        }else if(tag.equals("2")){
            oks.setTitle("惠众转型达人注册邀请");
            oks.setUrl("http://www.shop.example/mall/alipay/registerIndex?recomendId=" + rec);
            oks.setText("不投资 不租房 不囤货 零风险开启您的创业之旅");
            oks.setSiteUrl("http://www.shop.example/mall/alipay/registerIndex?recomendId=" + rec);
            oks.setTitleUrl("http://www.shop.example/mall/alipay/registerIndex?recomendId=" + rec);
        }else if(tag.equals("3")){
            oks.setTitle("惠众商企入驻邀请");
            oks.setUrl("http://www.shop.example/mall/alipay/h5createStore?recommendId=" + rec);
            oks.setText("轻松开启您的转型升级之旅！不扣点的良性发展之路！更多福利在等您!");
            oks.setSiteUrl("http://www.shop.example/mall/alipay/h5createStore?recommendId=" + rec);
            oks.setTitleUrl("http://www.shop.example/mall/alipay/h5createStore?recommendId=" + rec);
        }
        oks.setSite(" 惠众-商企转型优选平台");

        // 是否直接分享（true则直接分享）
        oks.setSilent(true);
        // Only failures are acted on, by logging and printing the stack trace; completion and
        // cancel do nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtil.e("devtag", "分享失败");
                throwable.printStackTrace();
            }
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(this);

    }


    /**
     * 模糊处理
     *
     * @param bkg
     */
    @SuppressLint("NewApi")
    private void blur(Bitmap bkg) {
        // The radius is passed to FastBlur as the int 15.
        float radius = 15;
        // bkg is drawn with bitmap filtering onto a new mutable ARGB_8888 bitmap of the same size,
        // so FastBlur works on this copy and not on the loaded drawable's bitmap.
        Bitmap overlay = Bitmap.createBitmap(bkg.getWidth(), bkg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        FastBlur.doBlur(overlay, (int) radius, true);
    }

    /**
     * 得到用户头像
     *
     * @param photourl
     */
    public void setUserIcon(final String photourl) {
        // Loads asynchronously with no image options, so the avatar appears after setUserInfo has
        // returned. Load errors and cancellation leave the avatar view as it was.
        x.image().loadDrawable(photourl, null, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                iv_user_icon.setImageDrawable(result);
                // The click listener is attached only after a successful load, so a failed load
                // leaves the avatar without one. The same URL is handed to PhotoView under "url".
                iv_user_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ZhuanxingActivity.this, PhotoView.class);
                        intent.putExtra("url", photourl);
                        startActivity(intent);
                    }
                });
                // Assumes the loaded drawable is a BitmapDrawable; any other Drawable type would
                // throw ClassCastException here.
                BitmapDrawable bd = (BitmapDrawable) result;
                Bitmap bm = bd.getBitmap();
                blur(bm);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 设置用户信息
     */
    public void setUserInfo() {
        // With no stored user, the header is left as the layout defines it and no avatar load
        // starts.
        User user = AppApplication.getApp().readUser();
        //已登录时
        if (user != null) {
            // Falls back to the login name when the display name is null.
            tv_username.setText(user.getName() == null ? user.getLoginName() : user.getName());
            //登录后设置信息
            iv_user_icon.setVisibility(View.VISIBLE);
            iv_user_sex.setVisibility(View.VISIBLE);
            //根据等级设置等级图标
            switch (datazx.getLever()) {
                case "1":
                    iv_user_sex.setImageResource(R.drawable.lv1);
                    break;
                case "2":
                    iv_user_sex.setImageResource(R.drawable.lv2);
                    break;
                case "3":
                    iv_user_sex.setImageResource(R.drawable.lv3);
                    break;
                case "4":
                    iv_user_sex.setImageResource(R.drawable.lv4);
                    break;
                case "5":
                    iv_user_sex.setImageResource(R.drawable.lv5);
                    break;
                case "6":
                    iv_user_sex.setImageResource(R.drawable.lv6);
                    break;
                case "7":
                    iv_user_sex.setImageResource(R.drawable.lv7);
                    break;
                case "8":
                    iv_user_sex.setImageResource(R.drawable.lv8);
                    break;
                case "9":
                    iv_user_sex.setImageResource(R.drawable.lv9);
                    break;
                default:
                    break;
            }

            // Avatar loading is skipped when the photo URL is null.
            if (user.getPhotoUrl() != null) {
                setUserIcon(user.getPhotoUrl());
            }
        }
    }

    class ZhuanxingAdapter extends PagerAdapter {

        /**
         * Context handed in by the Activity; MyZhuanxingAdapter inflates its rows with it.
         */
        private Context context;

        public ZhuanxingAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two cases handled in instantiateItem and
            // getPageTitle.
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Every page uses the same wrapper layout. Page-specific content is inflated
            // separately and added into its daren_ll container.
            View view = View.inflate(ZhuanxingActivity.this, R.layout.layout_myorder_pager, null);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.daren_ll);
            switch (position) {
                case 0:
                    LinearLayout darenone = (LinearLayout) View.inflate(ZhuanxingActivity.this, R.layout.zhuanxingone, null);
                    ListView lvlist = (ListView) darenone.findViewById(R.id.lv_main);
                    // The rows read list when they are drawn, so list must already hold its four
                    // entries.
                    lvlist.setAdapter(new MyZhuanxingAdapter());
                    ll.addView(darenone);
                    lvlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Row positions map to share tags out of numeric order: row 0 gives
                            // "3" (store invitation), row 1 gives "1" (user invitation), row 2
                            // gives "2" (transformation invitation). Row 3 shares nothing.
                            // Without a stored user no row shares.
                            if (AppApplication.getApp().readUser() == null) {
                                ToastUtil.showToast("请先登录");
                                return;
                            }
                            switch (position){
                                case 0:
                                    // The stored user's id is passed as rec, the recommender value
                                    // placed in the shared link.
                                    initShareSDK(AppApplication.getApp().readUser().getId(),"3");
                                    break;
                                case 1:
                                    initShareSDK(AppApplication.getApp().readUser().getId(),"1");
                                    break;
                                case 2:
                                    initShareSDK(AppApplication.getApp().readUser().getId(),"2");
                                    break;
                            }
                        }
                    });
                    break;
                case 1:
                    // Strategy page: fills four text views from datazx, which must be non-null
                    // when this page is built.
                    LinearLayout darentwo = (LinearLayout) View.inflate(ZhuanxingActivity.this, R.layout.zhuanxing_gonglue, null);
                    ll.addView(darentwo);
                    TextView tvgl1= (TextView) darentwo.findViewById(R.id.tvgl1);
                    TextView tvgl4= (TextView) darentwo.findViewById(R.id.tvgl4);
                    TextView tvgl5= (TextView) darentwo.findViewById(R.id.tvgl5);
                    TextView tvgl6= (TextView) darentwo.findViewById(R.id.tvgl6);
                    tvgl1.setText(datazx.getDarenText());
                    tvgl4.setText(datazx.getStoreText());
                    tvgl5.setText(datazx.getUserText());
                    tvgl6.setText(datazx.getVipText());
                    break;
            }
            // The inflated wrapper itself is the page key returned to ViewPager. isViewFromObject
            // relies on this identity, and destroyItem removes the page by casting the key back to
            // View.
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                // Any position other than 0 gets the second title. The title is stored in the
                // shared pageTitle field before being returned.
                pageTitle = "我的任务";
            } else {
                pageTitle = "任务攻略";
            }
            return pageTitle;
        }

        class MyZhuanxingAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                // Always four rows regardless of list size. list must have at least four entries,
                // or getItem and getView throw IndexOutOfBoundsException.
                return 4;
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Counts how many of the four entries meet the comparison in the loop below.
                int flag=0;
                // A fresh row is inflated on every call and convertView is not reused, so
                // visibility changes such as hiding fazhan3 never carry over to another row.
                LinearLayout view = (LinearLayout) View.inflate(context, R.layout.zhuanxing_item, null);
                TextView tvname = (TextView) view.findViewById(R.id.tv_name);
                ImageView zcdr= (ImageView) view.findViewById(R.id.zcdr);
                TextView fazhan1 = (TextView) view.findViewById(R.id.fazhan1);
                TextView fazhan2 = (TextView) view.findViewById(R.id.fazhan2);
                TextView fazhan3 = (TextView) view.findViewById(R.id.fazhan3);
                TextView fazhan4 = (TextView) view.findViewById(R.id.fazhan4);
                ImageView ivwancheng = (ImageView) view.findViewById(R.id.yiwancheng);
                // Each index from 0 to 3 is cast to its expected type and counted when its ...Num
                // value is no greater than its ...Number value. For example, storeNum "5" with
                // sroreNumber "3" gives 5 <= 3, which is not counted. Entries past index 3 are
                // skipped, and a non-numeric value throws NumberFormatException.
                for(int i=0;i<list.size();i++) {
                    switch (i) {
                        case 0:
                            if (Integer.parseInt(((MySH) list.get(i)).getStoreNum())
                                    <= Integer.parseInt(((MySH) list.get(i)).getSroreNumber())) {
                                flag++;
                            }
                            break;
                        case 1:
                            if (Integer.parseInt(((MyUser) list.get(i)).getUserNum())
                                    <= Integer.parseInt(((MyUser) list.get(i)).getUserNumber())) {
                                flag++;
                            }
                            break;
                        case 2:
                            if (Integer.parseInt(((MyTD) list.get(i)).getDarenNum())
                                    <= Integer.parseInt(((MyTD) list.get(i)).getDarenNumber())) {
                                flag++;
                            }
                            break;
                        case 3:
                            if (Integer.parseInt(((MySuper) list.get(i)).getVipNum())
                                    <= Integer.parseInt(((MySuper) list.get(i)).getVipNumber())) {
                                flag++;
                            }
                            break;
                    }
                }
                switch (position) {
                    case 0:
                        tvname.setText("我的商业");
                        // When both counts are the string "0", the row shows a bare 0 and hides
                        // the slash part. Otherwise it shows sroreNumber and then "/" with
                        // storeNum, e.g. "3" and "/5".
                        if(((MySH) list.get(position)).getSroreNumber().equals("0")&&((MySH) list.get(position)).getStoreNum().equals("0")){
                            fazhan1.setText("发展");
                            fazhan2.setText("0");
                            fazhan3.setVisibility(View.GONE);
                            fazhan4.setText("个商业");
                        }else {
                            fazhan1.setText("发展");
                            fazhan2.setText(((MySH) list.get(position)).getSroreNumber());
                            fazhan3.setText("/" + ((MySH) list.get(position)).getStoreNum());
                            fazhan4.setText("个商业");
                        }
                        // Rows 0 to 2 never show the completion image; only zcdr is visible on
                        // them.
                        ivwancheng.setVisibility(View.GONE);
                        zcdr.setVisibility(View.VISIBLE);

                        break;
                    case 1:
                        tvname.setText("我的用户");
                        // Same display rule as row 0, using the user counts.
                        if(((MyUser) list.get(position)).getUserNumber().equals("0")&&((MyUser) list.get(position)).getUserNum().equals("0")){
                            fazhan1.setText("发展");
                            fazhan2.setText("0");
                            fazhan3.setVisibility(View.GONE);
                            fazhan4.setText("个用户");
                        }else {
                            fazhan1.setText("发展");
                            fazhan2.setText(((MyUser) list.get(position)).getUserNumber());
                            fazhan3.setText("/" + ((MyUser) list.get(position)).getUserNum());
                            fazhan4.setText("个新用户");
                        }
                        ivwancheng.setVisibility(View.GONE);
                        zcdr.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tvname.setText("我的团队");
                        // Same display rule as row 0, using the team counts.
                        if(((MyTD) list.get(position)).getDarenNumber().equals("0")&&((MyTD) list.get(position)).getDarenNum().equals("0")){
                            fazhan1.setText("发展");
                            fazhan2.setText("0");
                            fazhan3.setVisibility(View.GONE);
                            fazhan4.setText("个转型达人");
                        }else {
                            fazhan1.setText("发展");
                            fazhan2.setText(((MyTD) list.get(position)).getDarenNumber());
                            fazhan3.setText("/" + ((MyTD) list.get(position)).getDarenNum());
                            fazhan4.setText("个转型达人");
                        }
                        ivwancheng.setVisibility(View.GONE);
                        zcdr.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        tvname.setText("我的 VIP");
                        // Same display rule as row 0, using the VIP counts.
                        if(((MySuper) list.get(position)).getVipNumber().equals("0")&&((MySuper) list.get(position)).getVipNum().equals("0")){
                            fazhan1.setText("发展");
                            fazhan2.setText("0");
                            fazhan3.setVisibility(View.GONE);
                            fazhan4.setText("个VIP");
                        }else {
                            fazhan1.setText("发展");
                            fazhan2.setText(((MySuper) list.get(position)).getVipNumber());
                            fazhan3.setText("/" + ((MySuper) list.get(position)).getVipNum());
                            fazhan4.setText("个VIP");
                        }
                        // Only the VIP row shows a completion image. It uses zxywc when vipNum <=
                        // vipNumber (e.g. "2" and "2") and zxwwc otherwise, and zcdr is hidden in
                        // both cases.
                        if(Integer.parseInt(((MySuper) list.get(position)).getVipNum())
                                <= Integer.parseInt(((MySuper) list.get(position)).getVipNumber())){
                            ivwancheng.setImageResource(R.drawable.zxywc);
                            zcdr.setVisibility(View.GONE);
                        }else {
                            ivwancheng.setImageResource(R.drawable.zxwwc);
                            zcdr.setVisibility(View.GONE);
                        }
                        break;
                }
                return view;
            }
        }
    }
}
