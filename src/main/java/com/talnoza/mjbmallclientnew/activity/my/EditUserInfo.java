/*
 * Profile editing screen: fills its views from the stored User, lets the user choose an avatar
 * from the gallery or the camera, and saves nickname, pay text, sex code and the newest avatar
 * file through UserInfoModel. The avatar path goes showDialog, then the gallery or camera result
 * in onActivityResult, then a 1:1 crop intent whose returned bitmap setPicToView shows. getFile
 * writes that bitmap as a JPEG on external storage, and a what=1 message to handler stores the
 * file in mapfile. Saving is refused until at least one crop has produced a file and the nickname
 * is not blank.
 */
package com.talnoza.mjbmallclientnew.activity.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.talnoza.mjbmallclientnew.Entity.User;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.app.MyURL;
import com.talnoza.mjbmallclientnew.model.UserInfoModel;
import com.talnoza.mjbmallclientnew.utils.CommonUtil;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.widget.PercentLinearLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 个人资料设置 用来修改用户名信息
 */

public class EditUserInfo extends Activity implements View.OnClickListener {
    /**
     * Loaded from AppApplication in onCreate; initData reads it without a null check, so a stored
     * user must exist.
     */
    private User user;

    private ImageView iv_user_icon;
    private RadioButton rb_sex_nan;
    private RadioButton rb_sex_nv;
    private EditText et_username;
    /**
     * Created by showDialog; the runnable posted in setPicToView dismisses it, so it must exist by
     * the time a crop comes back.
     */
    private Dialog dialog;
    private UserInfoModel mUserInfoModel;
    private Button btn;
    private EditText bdzfb;
    private TextView tvtjm;

    // 添加拍照
    private static int DIALOG_ID = 0;
    /**
     * Output target of the camera intent; getFile later points it at a new time-stamped file.
     */
    File tempFile;
    private Bitmap photo;
    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and crop results apart.
     */
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    // 自定义Handler
    public Handler handler;
    /**
     * Keys run "image1", "image2", ... in crop order; older entries stay, and save sends only the
     * newest.
     */
    private HashMap<String, File> mapfile = new HashMap<>();

    /**
     * Counts successful crops; each one stores its file under key "image" + imageCount, so the
     * newest is always "image" + imageCount.
     */
    private int imageCount = 0;// 记录是否已经成功上传一张图片
    private boolean isAvatarChanged = false;// 是否更换过头像

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_userinfo);
        // The name comes from the current time to the second, so a file with the same name is
        // deleted first.
        tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
        //删除原有temp文件
        File mTempFile = new File(tempFile.getPath());
        if (mTempFile.exists())
            mTempFile.delete();
        mUserInfoModel = new UserInfoModel(this);

        user = AppApplication.getApp().readUser();
        LinearLayout iv_back = (LinearLayout) findViewById(R.id.llback);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 创建Handler对象
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 2:
                        User user = (User) msg.obj;
                        onCreate(null);
                        break;
                    case 1:
                        imageCount++;
                        ToastUtil.showToast("图片上传成功");
                        File imageFile = (File) msg.obj;
                        mapfile.put("image" + imageCount, imageFile);
                        LogUtil.e("Image" + imageCount, imageFile.getPath());
                        break;
                }
            }
        };

        RelativeLayout rl_select_icon = (RelativeLayout) findViewById(R.id.rl_select_icon);
        rl_select_icon.setOnClickListener(this);

        RelativeLayout rl_edit_nick = (RelativeLayout) findViewById(R.id.rl_edit_nick);
        rl_edit_nick.setOnClickListener(this);

        RelativeLayout rl_select_sex = (RelativeLayout) findViewById(R.id.rl_select_sex);
        rl_select_sex.setOnClickListener(this);

        RelativeLayout rl_detail_userinfo = (RelativeLayout) findViewById(R.id.rl_detail_userinfo);
        rl_detail_userinfo.setOnClickListener(this);

        TextView tv_save = (TextView) findViewById(R.id.tv_save);
        tv_save.setOnClickListener(this);

        iv_user_icon = (ImageView) findViewById(R.id.iv_user_icon);
        rb_sex_nan = (RadioButton) findViewById(R.id.rb_sex_nan);
        rb_sex_nv = (RadioButton) findViewById(R.id.rb_sex_nv);
        et_username = (EditText) findViewById(R.id.et_username);
        tvtjm = (TextView) findViewById(R.id.et_tjmneirong);
        btn = (Button) findViewById(R.id.btn);
        bdzfb = (EditText) findViewById(R.id.et_bdzfb);
        // Copies the text shown in tvtjm, which initData fills with the user id, to the clipboard.
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cm.setText(tvtjm.getText().toString());
                ToastUtil.showToast("复制成功");

            }
        });
        initData();
    }

    /**
     * Every view is filled only when its User value is non-null, so missing fields keep the
     * layout's defaults.
     */
    private void initData() {
        if (AppApplication.getApp().readUser() != null) {
            tvtjm.setText(AppApplication.getApp().readUser().getId());
        }
        if (user.getPhotoUrl() != null) {
            ImageLoader.getInstance().displayImage(user.getPhotoUrl(), iv_user_icon, CommonUtil.getHeadOption());
        }
        if (user.getName() != null) {
            et_username.setText(user.getName());
        }

        if (user.getSex() != null) {
            // "10" checks rb_sex_nan and "20" checks rb_sex_nv; any other value leaves both as
            // they are, and save sends "10" only when rb_sex_nan is checked, otherwise "20".
            if (user.getSex().equals("10")) {
                rb_sex_nan.setChecked(true);
            } else if (user.getSex().equals("20")) {
                rb_sex_nv.setChecked(true);
            }
        }

        if (user.getPay() != null) {
            bdzfb.setText(user.getPay());
        }
    }

    /* 显示对话框 */
    public void showDialog(String albumText, String cameraText) {
        View view = getLayoutInflater().inflate(R.layout.photo_choose_dialog, null);
        Button btn_tuku = (Button) view.findViewById(R.id.btn_tuku);
        btn_tuku.setText(albumText);
        Button btn_paizhao = (Button) view.findViewById(R.id.btn_paizhao);
        btn_paizhao.setText(cameraText);
        Button btn_quxiao = (Button) view.findViewById(R.id.btn_quxiao);
        btn_tuku.setOnClickListener(this);
        btn_paizhao.setOnClickListener(this);
        btn_quxiao.setOnClickListener(this);
        dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new PercentLinearLayout.LayoutParams(PercentLinearLayout.LayoutParams.MATCH_PARENT,
                PercentLinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Checks run in this order: no crop yet, then a blank nickname or no file under the
            // newest key; e.g. after one crop imageCount is 1 and mapfile.get("image1") is sent.
            case R.id.tv_save:
                LogUtil.e("NNNNNNN2", "" + imageCount);
                if (imageCount < 1) {
                    ToastUtil.showToast("图片有误，请重试");
                } else if (et_username.getText().toString().trim().equals("")
                        || mapfile.get("image" + imageCount) == null) {
                    ToastUtil.showToast("请输入昵称同时更改头像");
                } else {
                    // 访问服务器 网络更新数据
                    mUserInfoModel.modifyUserInfo(
                            this,
                            et_username.getText().toString().trim(),
                            bdzfb.getText().toString().trim(),
                            rb_sex_nan.isChecked() ? "10" : "20",
                            mapfile.get("image" + imageCount));
                }
                break;
            case R.id.rl_edit_nick:
                break;
            case R.id.rl_select_icon:
                DIALOG_ID = 0;
                showDialog("图库", "拍照");
                break;
            case R.id.rl_select_sex:
                break;
            case R.id.rl_detail_userinfo:
                Intent intent1 = new Intent(this, DetailUserInfo.class);
                startActivity(intent1);
                break;
            case R.id.btn_tuku:
                // 激活系统图库，选择一张图片
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_GALLERY
                startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
                break;
            case R.id.btn_paizhao:
                // 利用系统自带的相机应用:拍照
                Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes its full image into tempFile, and the PHOTO_REQUEST_TAKEPHOTO
                // result then crops that file.
                intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                startActivityForResult(intent2, PHOTO_REQUEST_TAKEPHOTO);
                break;
            case R.id.btn_quxiao:
                dialog.dismiss();
                break;

        }
    }

    /**
     * Uploads tempFile asynchronously to the bucket under "img/mjbusericon/" plus the user id;
     * progress, success and failure are only logged.
     */
    private void uploadOSS() {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(MyURL.OSS_ACCESS_KEY,
                MyURL.OSS_ACCESS_SECRET);
        OSS oss = new OSSClient(this, MyURL.OSS_IMG_URL, credentialProvider);

        PutObjectRequest put = new PutObjectRequest("demo-bucket",
                "img/mjbusericon/" + user.getId(), tempFile.getAbsolutePath());

        // 异步设置上传进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                LogUtil.i("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        oss.asyncPutObject(put,
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request,
                                          PutObjectResult result) {
                        LogUtil.i("PutObject", "上传头像成功");
                    }

                    @Override
                    public void onFailure(PutObjectRequest request,
                                          ClientException clientExcepion, ServiceException serviceException) {
                        // 请求异常
                        if (clientExcepion != null) {
                            // 本地异常如网络异常等
                            clientExcepion.printStackTrace();
                        }
                        if (serviceException != null) {
                            // 服务异常
                            LogUtil.i("ErrorCode", serviceException.getErrorCode());
                            LogUtil.i("RequestId", serviceException.getRequestId());
                            LogUtil.i("HostId", serviceException.getHostId());
                            LogUtil.i("RawMessage", serviceException.getRawMessage());
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // resultCode is not checked; only a null data skips the gallery and crop branches, while
        // the camera branch always starts a crop of tempFile.
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:// 拍照
                startPhotoZoom(Uri.fromFile(tempFile), 300);

                break;
            case PHOTO_REQUEST_GALLERY:// 图库
                if (data != null) {
                    startPhotoZoom(data.getData(), 300);
                }

                break;
            case PHOTO_REQUEST_CUT:// 截取完成
                if (data != null) {
                    setPicToView(data);
                }

                break;

            default:
                break;

        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the system crop activity for a square size × size image; with size 300 that is 300×300,
     * returned as a bitmap in the "data" extra because return-data is true.
     */
    private void startPhotoZoom(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY是剪裁图片的宽高
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);

        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    private void setPicToView(Intent picdata) {
        // A result without extras or without the bitmap in them changes nothing.
        Bundle bundle = picdata.getExtras();
        if (bundle == null || bundle.getParcelable("data") == null) return;
        photo = bundle.getParcelable("data");
        Drawable drawable = new BitmapDrawable(photo);
        iv_user_icon.setImageDrawable(drawable);
        // postAtFrontOfQueue runs the file write on the main thread ahead of other queued
        // messages, then reports the file to handler.
        if (bundle != null) {
            new Handler().postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    isAvatarChanged = true;
                    dialog.dismiss();
                    LogUtil.e("XXXXXXXXXXXXXXXXXXXXXXX", String.valueOf(photo));
                    File imageFile = getFile(photo);
                    // If writing failed no message is sent, so imageCount stays the same and save
                    // keeps refusing.
                    if (imageFile == null) return;
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = imageFile;
                    handler.sendMessage(msg);
                }
            });

        }
    }

    /**
     * Compresses the bitmap to a JPEG at quality 100 in memory, then copies it into a new
     * time-stamped file on external storage in 1024-byte chunks; returns null on any IOException.
     */
    private File getFile(Bitmap photo) {
        tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
        InputStream is = Bitmap2InputStream(photo, 100);
        System.out.println("上传之前文件路径：" + tempFile.getPath());
        File mtempFile = new File(tempFile.getPath());
        if (mtempFile.exists())
            mtempFile.delete();
        try {

            System.out.println("走创建文件");
            mtempFile.createNewFile();
            // 写入新文件
            FileOutputStream fo = new FileOutputStream(mtempFile);
            // The available byte count is only logged; the copy loop runs until read returns -1.
            int c = is.available();
            LogUtil.e("tagbbb", c + "");
            byte[] b = new byte[1024];
            int len;
            while ((len = is.read(b)) != -1) {
                fo.write(b, 0, len);
                System.out.println("走创建文件" + is.available());
            }
            fo.flush();
            fo.close();
            // 关闭吞吐流
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        LogUtil.e("File", mtempFile.getPath());
        return mtempFile;
    }

    private InputStream Bitmap2InputStream(Bitmap bm, int quality) {
        // The whole JPEG is held in memory and wrapped as a ByteArrayInputStream for getFile to
        // copy.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted 'IMG' is literal text, so names look like IMG_yyyyMMdd_HHmmss.jpg, unique
        // only to the second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
}
