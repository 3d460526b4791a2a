/*
 * Builds the personal-centre page: it inflates the layout, sizes the header and three icon rows
 * from the screen dimensions, and wires each icon to a toast or to another activity, mostly after
 * a login check. The stored user's examine value decides whether the daren entry or the zhuanxing
 * entry is shown, through setdaren, initView's startup logout and onResume. These share the flag
 * field, so a missing user opens the login screen once and later passes only reset the entries.
 * setUserInfo redraws the header and logout button on every resume, and setUserIcon loads the
 * avatar asynchronously and passes its bitmap to blur. initView must run first, because the other
 * methods touch the views it and llmainfindview assign.
 */
package com.talnoza.mjbmallclientnew.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnoza.mjbmallclientnew.Entity.MySH;
import com.talnoza.mjbmallclientnew.Entity.MySuper;
import com.talnoza.mjbmallclientnew.Entity.MyTD;
import com.talnoza.mjbmallclientnew.Entity.MyUser;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.Entity.ZXRWXQ;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.activity.PhotoView;
import com.talnoza.mjbmallclientnew.activity.RebateActivity;
import com.talnoza.mjbmallclientnew.activity.my.AddressManage;
import com.talnoza.mjbmallclientnew.activity.my.EditUserInfo;
import com.talnoza.mjbmallclientnew.activity.my.MyCollect;
import com.talnoza.mjbmallclientnew.activity.my.MyOrderList;
import com.talnoza.mjbmallclientnew.activity.my.MySetting;
import com.talnoza.mjbmallclientnew.activity.user.ChuangyeXQActivity;
import com.talnoza.mjbmallclientnew.activity.user.DarenActivity;
import com.talnoza.mjbmallclientnew.activity.user.TestclientActivity;
import com.talnoza.mjbmallclientnew.activity.user.UserLogin;
import com.talnoza.mjbmallclientnew.activity.user.ZhuanxingActivity;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.base.BaseFragment;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.FastBlur;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.CommonWeb;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.talnoza.mjbmallclientnew.widget.EaseAlertDialog;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.x;

public class PersonageFragment extends BaseFragment {

    /**
     * Declared here but never assigned in this class; the code reaches the application through
     * AppApplication.getApp() instead.
     */
    protected AppApplication appApplication;
    private ImageView iv_user_sex;
    private RelativeLayout rl_user_info;
    private LinearLayout daren;
    private TextView logout;
    /**
     * Static, so the field keeps pointing at the icon view from the most recently inflated layout,
     * shared by every instance.
     */
    private static ImageView iv_user_icon;
    private TextView tv_username;
    private ImageView iv_scan_code;
    String balance;
    /**
     * Starts as "1001" and is replaced by the user's login name whenever setUserInfo finds a
     * stored user.
     */
    private String im_name = "1001";
    private ImageView iv_bg;
    /**
     * Set to this in initView, so it refers to the most recently created fragment.
     */
    public static PersonageFragment instance;
    private ImageView chuangye;
    private String url;
    private LinearLayout zhuanxing;

    /**
     * Becomes true once setdaren has opened the login screen for a missing user; it stops setdaren
     * from opening it again and makes onResume call setdaren again.
     */
    private boolean flag = false;

    @Override
    protected View initView() {
        // llmainfindview also calls setdaren, which may start the login activity, so the login
        // screen can open while this view is still being built.
        instance = this;
        View view = View.inflate(getActivity(), R.layout.fragment_mine_new, null);
        LinearLayout llmain = (LinearLayout) view.findViewById(R.id.grgridview);
        llmainfindview(llmain);
        iv_user_icon = (ImageView) view.findViewById(R.id.iv_user_icon);
        tv_username = (TextView) view.findViewById(R.id.tv_username);
        iv_user_sex = (ImageView) view.findViewById(R.id.iv_user_sex);
        rl_user_info = (RelativeLayout) view.findViewById(R.id.rl_user_info);
        iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_user_info.getLayoutParams();
        // Header height is 30% of the device height, truncated to int; a 1920-pixel-tall device
        // gives 576.
        params.height = (int) (CommonUtil.getDeviceHeight() * 0.3);
        rl_user_info.setLayoutParams(params);
        logout = (TextView) view.findViewById(R.id.logout);
        iv_scan_code = (ImageView) view.findViewById(R.id.iv_scan_code);


        LinearLayout ll_btn1 = (LinearLayout) view.findViewById(R.id.ll_btn1);
        ll_btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first three buttons only show a "stay tuned" toast; none of them navigates
                // anywhere.
                ToastUtil.showToast("敬请期待");
            }
        });

        LinearLayout ll_btn2 = (LinearLayout) view.findViewById(R.id.ll_btn2);
        ll_btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("敬请期待");
            }
        });

        LinearLayout ll_btn3 = (LinearLayout) view.findViewById(R.id.ll_btn3);
        ll_btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast("敬请期待");
            }
        });

        LinearLayout ll_btn4 = (LinearLayout) view.findViewById(R.id.ll_btn4);
        return view;
    }

    /**
     * Sizes the three rows, attaches the click handlers to the icons inside them and assigns the
     * daren and zhuanxing fields, which setdaren reads at its end.
     */
    private void llmainfindview(LinearLayout llmain) {
        LinearLayout ll1 = (LinearLayout) llmain.findViewById(R.id.ll1);
        LinearLayout ll2 = (LinearLayout) llmain.findViewById(R.id.ll2);
        LinearLayout ll3 = (LinearLayout) llmain.findViewById(R.id.ll3);
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, width * 10 / 45);
        ll1.setLayoutParams(llp);
        ll2.setLayoutParams(llp);
        ll3.setLayoutParams(llp);
        ImageView qianbao = (ImageView) ll1.findViewById(R.id.iv_qianbao);
        qianbao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wallet needs both the login flag and a stored user record; each failing
                // check shows its own "please log in" toast.
                Boolean isLogin = CommonUtil.isLogin();
                if(isLogin){
                    CommonWeb util = new CommonWeb(getActivity());
                    if (AppApplication.getApp().readUser() == null) {
                        Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), RebateActivity.class);
                        startActivity(intent);
                    }
                }else{
                    Toast.makeText(getActivity(), "请先登录~~", Toast.LENGTH_SHORT).show();
                }
            }
        });
        ImageView dingdan = (ImageView) ll1.findViewById(R.id.iv_dingdan);
        dingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyOrderList.class);
                getActivity().startActivity(intent);
            }
        });
        ImageView shoucang = (ImageView) ll1.findViewById(R.id.iv_shoucang);
        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyCollect.class);
                getActivity().startActivity(intent);
            }
        });

        daren = (LinearLayout) ll2.findViewById(R.id.daren);
        daren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a login and a stored user; an examine value of "" or "2" opens the
                // application screen, and any other value, such as "0" or "1", only shows the
                // "under review, don't resubmit" toast.
                if (CommonUtil.isLogin() && AppApplication.getApp().readUser() != null) {
                    if (AppApplication.getApp().readUser().getExamine().equals("") || AppApplication.getApp().readUser().getExamine().equals("2")) {
                        Intent intent = new Intent(getActivity(), DarenActivity.class);
                        getActivity().startActivity(intent);
                    } else {
                        ToastUtil.showToast("您的申请正在审核 请不要重复提交");
                    }
                } else {
                    ToastUtil.showToast("您先登陆");
                }
            }
        });

        chuangye = (ImageView) ll2.findViewById(R.id.chuangye);
        chuangye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isLogin()) {
                    Intent intent = new Intent(getActivity(), ChuangyeXQActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtil.showToast("您先登陆");
                }
            }
        });

        zhuanxing = (LinearLayout) ll2.findViewById(R.id.zhuanxing);
        zhuanxing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtil.isLogin() && AppApplication.getApp().readUser() != null) {
                    // The zhuanxing screen opens only after the request's success callback; if the
                    // request fails, nothing is shown.
                    NewCreateWeb web = new NewCreateWeb(getActivity());
                    web.createZXRWXQ(new DataListener<ZXRWXQ>() {
                        @Override
                        public void onSuccess(ZXRWXQ data) {
                            super.onSuccess(data);
                            ArrayList<Object> list = new ArrayList<Object>();
                            MySH sh = new MySH();
                            MyUser myUser = new MyUser();
                            MySuper mySuper = new MySuper();
                            MyTD myTD = new MyTD();

                            // Each of the eight fields is compared with the literal text "null"
                            // and replaced by "0" in that case. The values are copied into four
                            // holder objects: sh, mySuper, myUser and myTD.
                            if (!data.getSroreNumber().equals("null")) {
                                sh.setSroreNumber(data.getSroreNumber());
                            } else {
                                sh.setSroreNumber("0");
                            }

                            if (!data.getStoreNum().equals("null")) {
                                sh.setStoreNum(data.getStoreNum());
                            } else {
                                sh.setStoreNum("0");
                            }

                            if (!data.getVipNum().equals("null")) {
                                mySuper.setVipNum(data.getVipNum());
                            } else {
                                mySuper.setVipNum("0");
                            }

                            if (!data.getVipNumber().equals("null")) {
                                mySuper.setVipNumber(data.getVipNumber());
                            } else {
                                mySuper.setVipNumber("0");
                            }

                            if (!data.getUserNumber().equals("null")) {
                                myUser.setUserNumber(data.getUserNumber());
                            } else {
                                myUser.setUserNumber("0");
                            }

                            if (!data.getUserNum().equals("null")) {
                                myUser.setUserNum(data.getUserNum());
                            } else {
                                myUser.setUserNum("0");
                            }

                            if (!data.getDarenNum().equals("null")) {
                                myTD.setDarenNum(data.getDarenNum());
                            } else {
                                myTD.setDarenNum("0");
                            }

                            if (!data.getDarenNumber().equals("null")) {
                                myTD.setDarenNumber(data.getDarenNumber());
                            } else {
                                myTD.setDarenNumber("0");
                            }

                            // The holders go into the list in the order sh, myUser, myTD, mySuper.
                            list.add(sh);
                            list.add(myUser);
                            list.add(myTD);
                            list.add(mySuper);
                            Intent intent = new Intent(getActivity(), ZhuanxingActivity.class);
                            // This putExtra overload requires ZXRWXQ to be Serializable or
                            // Parcelable. The ArrayList is passed as a Serializable, so every
                            // holder object must be serializable too.
                            intent.putExtra("zxrwxqdata", data);
                            intent.putExtra("list", list);
                            getActivity().startActivity(intent);
                        }
                    });
                } else {
                    ToastUtil.showToast("您先登陆");
                }
            }
        });


        ImageView rl_shopaddress = (ImageView) ll2.findViewById(R.id.rl_shopaddress);
        rl_shopaddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddressManage.class);
                getActivity().startActivity(intent);
            }
        });

        // Opens TestclientActivity without any login check.
        ImageView rltestjiekou = (ImageView) ll3.findViewById(R.id.testjiekou);
        rltestjiekou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TestclientActivity.class);
                getActivity().startActivity(intent);
            }
        });

        //审核状态为0的已登录用户退出并重新登录
        if (AppApplication.getApp().readUser() != null) {
            // This runs before setdaren below, so the visibility decision sees the user state
            // after a user with examine "0" has been logged out.
            if (AppApplication.getApp().readUser().getExamine().equals("0")) {
                AppApplication.getApp().logoutUser();
            }
        }
        setdaren();
    }

    //设置判断是否为达人
    public void setdaren() {
        //本地获取达人信息
        if (AppApplication.getApp().readUser() != null) {
            //0审核中 1通过
            switch (AppApplication.getApp().readUser().getExamine()) {
                // Examine "1" hides the application entry and shows zhuanxing; "" and "0" do the
                // reverse. Any other value, such as "2", changes neither view and leaves flag
                // untouched.
                case "1":
                    LogUtil.e("tagapp", "通过");
                    daren.setVisibility(View.GONE);
                    zhuanxing.setVisibility(View.VISIBLE);
                    flag = false;
                    break;
                case "":
                    LogUtil.e("tagapp", "为申请");
                    daren.setVisibility(View.VISIBLE);
                    zhuanxing.setVisibility(View.GONE);
                    flag = false;
                    break;
                case "0":
                    LogUtil.e("tagapp", "审核中");
                    daren.setVisibility(View.VISIBLE);
                    zhuanxing.setVisibility(View.GONE);
                    flag = false;
                    break;
            }
        } else if (AppApplication.getApp().readUser() == null && flag) {
            LogUtil.e("tagapp", "true");
            daren.setVisibility(View.VISIBLE);
            zhuanxing.setVisibility(View.GONE);

        } else if (AppApplication.getApp().readUser() == null && !flag) {
            LogUtil.e("tagapp", "false");
            // First time with no user: opens the login screen and sets flag, so onResume will call
            // setdaren again when the fragment comes back.
            Intent intent = new Intent(getActivity(), UserLogin.class);
            LogUtil.e("重复加载", "user");
            flag = true;
            startActivity(intent);

        }
    }

    /**
     * Called from onResume and again from the logout handler, so the header always shows the
     * current login state.
     */
    public void setUserInfo() {
        User user = AppApplication.getApp().readUser();

        if (user != null) {
            im_name = user.getLoginName();
        }

        // Final because the header click listener below captures it; that listener acts on the
        // login state from this call, not the state at click time.
        final Boolean isLogin = CommonUtil.isLogin();
        if (isLogin) {
            logout.setVisibility(View.VISIBLE);

            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs out, resets the entries and header, then calls setUserInfo again so it
                    // takes the logged-out branch and changes the header click to open the login
                    // screen.
                    AppApplication.getApp().logoutUser();
                    daren.setVisibility(View.VISIBLE);
                    zhuanxing.setVisibility(View.GONE);
                    iv_user_sex.setVisibility(View.INVISIBLE);
                    logout.setVisibility(View.INVISIBLE);
                    rl_user_info.setBackgroundResource(R.drawable.me_bg);
                    setUserInfo();
                }
            });

            // Inside the logged-in branch, user is dereferenced without a null check, so this
            // branch expects readUser to return a user whenever isLogin is true. A null display
            // name falls back to the login name.
            tv_username.setText(user.getName() == null ? user.getLoginName() : user.getName());
            iv_user_icon.setVisibility(View.VISIBLE);
            // "10" shows the male icon and "20" the female icon; any other non-null value keeps
            // the previous image. A null sex sets the question-mark icon but does not change the
            // view's visibility.
            if (user.getSex() != null) {
                iv_user_sex.setVisibility(View.VISIBLE);
                if ("10".equals(user.getSex())) {
                    iv_user_sex.setImageResource(R.drawable.userinfo_icon_male);
                } else if ("20".equals(user.getSex())) {
                    iv_user_sex.setImageResource(R.drawable.userinfo_icon_female);
                }
            } else {
                iv_user_sex.setImageResource(R.drawable.wenhao);
            }

            if (user.getPhotoUrl() != null) {
                // The avatar loads asynchronously; until it arrives, the icon keeps its previous
                // image.
                setUserIcon(user.getPhotoUrl());
            }

            iv_scan_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MySetting.class);
                    getActivity().startActivity(intent);
                }
            });
        } else {
            // When logged out, the settings listener on iv_scan_code is not removed, so a listener
            // attached earlier still works.
            logout.setVisibility(View.INVISIBLE);
            tv_username.setText("点击登录");
            iv_user_icon.setImageResource(R.drawable.widget_dface);
        }

        rl_user_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isLogin) {
                    Intent intent = new Intent(getActivity(), EditUserInfo.class);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), UserLogin.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }


    @SuppressLint("NewApi")
    private void blur(Bitmap bkg) {
        float radius = 15;
        Bitmap overlay = Bitmap.createBitmap(bkg.getWidth(), bkg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        FastBlur.doBlur(overlay, (int) radius, true);
        iv_bg.setImageResource(R.drawable.grblack);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in the login or edit-profile screens show up when
        // the user returns.
        setUserInfo();
        if (AppApplication.getApp().readUser() != null) {
            // Shows zhuanxing for examine "1" even when flag is false, which is when setdaren is
            // skipped below.
            if (AppApplication.getApp().readUser().getExamine().equals("1")) {
                daren.setVisibility(View.GONE);
                zhuanxing.setVisibility(View.VISIBLE);
            }
        }

        // True only after setdaren has opened the login screen. Calling setdaren again then picks
        // the right entries for the user who just logged in, or resets them if there is still no
        // user.
        if (flag) {
            setdaren();
        }
    }

    private void call() {
        // Shows a confirmation dialog and dials only after confirmation. ACTION_CALL starts the
        // call directly, so the app needs the CALL_PHONE permission.
        final EaseAlertDialog alertDialog = new EaseAlertDialog(getActivity(),
                null, "确认拨打电话:400-0000000？", null,
                new EaseAlertDialog.AlertDialogUser() {
                    @Override
                    public void onResult(boolean confirmed, Bundle bundle) {

                        if (confirmed) {
                            Uri uri = Uri.parse("tel:400-0000000");
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_CALL);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }

                }, true);
        alertDialog.show();
    }


    /**
     * Loads the avatar through xUtils. Only success has any effect: errors and cancellation leave
     * the icon as it was.
     */
    public void setUserIcon(String photourl) {
        x.image().loadDrawable(photourl, null, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                iv_user_icon.setImageDrawable(result);
                // The click handler is attached only after a successful load. It opens the
                // full-size viewer with the same URL, and only while a user is stored.
                iv_user_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppApplication.getApp().readUser() != null) {
                            Intent intent = new Intent(getActivity(), PhotoView.class);
                            intent.putExtra("url", photourl);
                            getActivity().startActivity(intent);
                        }
                    }
                });
                // The cast expects the loader to return a BitmapDrawable, because blur needs its
                // Bitmap.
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

}
