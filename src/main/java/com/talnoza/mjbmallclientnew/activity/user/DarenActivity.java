/*
 * Runs a three-page sign-up wizard in a ViewPager and sends the applicant's data and two photos to
 * the server. Page 0 collects name, age, ID number, gender and a province/city/county choice
 * loaded through gettext. The "next" TextView validates these fields and stores them with the area
 * in an SQdarenBean saved through AppApplication. Page 1 adds a withdrawal account to the saved
 * bean. Page 2 takes two photos by camera or gallery, crops them and writes each to a cache file;
 * the handler keeps each file in mapfile under its slot, and btnstart uploads both. The slot
 * (flagview), the file counter (photoIndex) and the camera target (tempFile2) are shared activity
 * state, and a slot's choice must be saved through saveophoto before its intent starts.
 */
package com.talnoza.mjbmallclientnew.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;
import com.talnoza.mjbmallclientnew.Entity.SQdarenBean;
import com.talnoza.mjbmallclientnew.R;
import com.talnoza.mjbmallclientnew.adapter.my.NoScrollViewPager;
import com.talnoza.mjbmallclientnew.app.AppApplication;
import com.talnoza.mjbmallclientnew.lib.PagerSlidingTab;
import com.talnoza.mjbmallclientnew.model.LoginModel;
import com.talnoza.mjbmallclientnew.model.gettext;
import com.talnoza.mjbmallclientnew.utils.LogUtil;
import com.talnoza.mjbmallclientnew.utils.RegexUtil;
import com.talnoza.mjbmallclientnew.utils.ToastUtil;
import com.talnoza.mjbmallclientnew.web.DataListener;
import com.talnoza.mjbmallclientnew.web.NewCreateWeb;
import com.talnoza.mjbmallclientnew.widget.PercentLinearLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DarenActivity extends Activity {

    private NoScrollViewPager viewpage;
    private TextView strnext;

    private ImageView bangdingwx;
    private ImageView bangdingzfb;

    private EditText darenname;
    private EditText daren_age;
    private EditText daren_shenfenzheng;
    private RadioButton rbnan;
    private RadioButton rbnv;
    private Bitmap photo;
    private MyDarenAdapter adapter;
    private Handler handler;
    /**
     * City names shown by citySpinner before any province is picked; onCreate seeds one entry.
     */
    private ArrayList<String> listtotal1;
    /**
     * County names, kept parallel with listsanjiareaid: the name at index i pairs with the id at
     * the same index, and every place that changes one list changes the other in step.
     */
    private ArrayList<String> listsanjiname;
    private Button btnstart;
    private ImageView iv_photo1;
    private ImageView iv_photo2;
    private EditText bdzh;
    private Button btnbangding;
    private Spinner provinceSpinner = null;
    private Spinner citySpinner = null;
    private Spinner countySpinner = null;
    ArrayAdapter<String> provinceAdapter = null;
    ArrayAdapter<String> cityAdapter = null;
    ArrayAdapter<String> countyAdapter = null;
    private GoogleApiClient client;
    /**
     * Counter used to name photo files "mjbd r<index>.jpg" without the space, i.e.
     * getPhotoFileName(index); onCreate raises it once, and each camera or gallery result raises
     * it again.
     */
    private int photoIndex;
    File tempFile2;
    File file1;
    private boolean isAvatarChanged = false;
    private int i = 0;
    /**
     * Number of filled photo slots, copied from mapfile.size(); btnstart needs it to be at least
     * 2.
     */
    private int imageCount = 0;
    private SweetAlertDialog pDialog;
    private SQdarenBean sqbean = new SQdarenBean();
    /**
     * Slot key "image" + flagview mapped to that slot's written photo file; btnstart reads
     * "image1" and "image2".
     */
    HashMap<String, File> mapfile = new HashMap<>();

    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    /**
     * Map read back from AppApplication whose key is the photo slot and whose value is the text of
     * the dialog button chosen for it.
     */
    private Map<Integer, String> photoChoice;
    /**
     * Set by the county listener from the parallel lists; stays null until a county is selected,
     * and then the next click uses the first preset county.
     */
    private String spinnerAreaId;
    private String spinnerName;
    private ArrayList<String> listsanjiareaid;

    //全局变量监听拍照区域

    private int flagview;
    private Button iv_daren_one;
    private Button iv_daren_two;
    private Button btn_tuku;
    private Button btn_paizhao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mydarenmain);

        //市数据
        listtotal1 = new ArrayList<>();
        listtotal1.add("北京市");

        //区县数据
        listsanjiname = new ArrayList<>();
        // Sixteen names and sixteen ids are added below in matching order, so index 0 of each list
        // describes the same county until a city selection replaces both lists.
        listsanjiareaid = new ArrayList<>();
        listsanjiname.add("东城区");
        listsanjiname.add("西城区");
        listsanjiname.add("朝阳区");
        listsanjiname.add("丰台区");
        listsanjiname.add("石景山区");
        listsanjiname.add("海淀区");
        listsanjiname.add("门头沟区");
        listsanjiname.add("房山区");
        listsanjiname.add("通州区");
        listsanjiname.add("顺义区");
        listsanjiname.add("昌平区");
        listsanjiname.add("大兴区");
        listsanjiname.add("怀柔区");
        listsanjiname.add("平谷区");
        listsanjiname.add("密云区");
        listsanjiname.add("延庆县");

        //区县id
        listsanjiareaid.add("110101");
        listsanjiareaid.add("110102");
        listsanjiareaid.add("110105");
        listsanjiareaid.add("110106");
        listsanjiareaid.add("110107");
        listsanjiareaid.add("110108");
        listsanjiareaid.add("110109");
        listsanjiareaid.add("110111");
        listsanjiareaid.add("110112");
        listsanjiareaid.add("110113");
        listsanjiareaid.add("110114");
        listsanjiareaid.add("110115");
        listsanjiareaid.add("110116");
        listsanjiareaid.add("110117");
        listsanjiareaid.add("110228");
        listsanjiareaid.add("110229");
        // Progress dialog shown by setPicToView while a cropped photo is written, and dismissed by
        // the handler once the file arrives.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#E23547"));
        pDialog.setTitleText("图片上传中");

        strnext = (TextView) findViewById(R.id.nextdaren);
        photoIndex = 0;
        strnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // savedarenonelist fills the personal fields and moves to page 1 only when
                    // userinfo passes; the area fields and saveDaren run in both branches either
                    // way.
                    LogUtil.e("TAGDarenone",spinnerAreaId+ spinnerName+String.valueOf(darenname)+String.valueOf(daren_age)+String.valueOf(daren_shenfenzheng));
                if (spinnerAreaId!= null && spinnerName != null) {
                    LogUtil.e("TAGDarenone", "1");
                    savedarenonelist();
                    sqbean.setAreaid(spinnerAreaId);
                    sqbean.setArea(spinnerName);
                    AppApplication.getApp().saveDaren(sqbean);
                }else{
                    LogUtil.e("TAGDarenone", spinnerAreaId + spinnerName);
                    savedarenonelist();
                    sqbean.setAreaid("110101");
                    sqbean.setArea("东城区");
                    AppApplication.getApp().saveDaren(sqbean);
                }
            }
        });

        //判断sdcard
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The file name uses photoIndex (0 here) before it is incremented, so the first camera
            // target is "mjbdr0.jpg". The same object is the EXTRA_OUTPUT passed to the camera in
            // the btn_paizhao branch.
            tempFile2 = new File(Environment.getExternalStorageDirectory(), getPhotoFileName(photoIndex));

            // A second File on the same path; deleting any old file leaves the camera a fresh
            // target.
            file1 = new File(tempFile2.getPath());
            // After this step photoIndex is 1, so the first getFile call writes "mjbdr2.jpg" once
            // a result has raised it again.
            photoIndex++;
            if (file1.exists()) {
                file1.delete();
            }
        }

        PagerSlidingTab pagerslidingtab = (PagerSlidingTab) findViewById(R.id.pagerslidingtab);
        LinearLayout ivback = (LinearLayout) findViewById(R.id.llback);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewpage = (NoScrollViewPager) findViewById(R.id.viewpage);
        adapter = new MyDarenAdapter(DarenActivity.this);
        viewpage.setAdapter(new MyDarenAdapter(DarenActivity.this));
        // The tab strip is bound after the pager has an adapter, because it takes its tabs from
        // the pager's pages and titles.
        pagerslidingtab.setViewPager(viewpage);

        //拍照handler
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    // Each finished image is stored under its slot, "image1" (front) or "image2"
                    // (back), so a retaken photo replaces that slot's one.
                    case 1:
                        ToastUtil.showToast("图片上传成功");
                        File result = (File) msg.obj;

                        mapfile.put("image" + flagview, result);
                        // Storing by slot key keeps the count at most 2 when slots 1 and 2 are
                        // used; retaking slot 1 leaves the count unchanged.
                        imageCount = mapfile.size();
                        pDialog.dismiss();
                        break;
                }
            }
        };
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Leaves sqbean untouched and the pager on page 0 when validation fails; saving the bean is
     * left to the caller.
     */
    private void savedarenonelist() {

        if (userinfo(darenname, daren_age, daren_shenfenzheng)) {

            viewpage.setCurrentItem(1);
            sqbean.setName(darenname.getText().toString().trim());
            sqbean.setAge(daren_age.getText().toString().trim());
            sqbean.setIdcard(daren_shenfenzheng.getText().toString().trim());

            // Gender is set only when one radio button is checked; with neither checked the bean
            // keeps its earlier value.
            if (rbnan.isChecked()) {
                sqbean.setGender("男");
            } else if (rbnv.isChecked()) {
                sqbean.setGender("女");
            }

        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Example: index 2 gives "mjbdr2.jpg"; getFile uses this name both on external storage and in
     * the cache dir.
     */
    private String getPhotoFileName(int index) {
        return "mjbdr" + index + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Chains the photo steps: camera and gallery results both start a crop of size 300, and
        // the crop result is handed to setPicToView.
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                // The camera wrote its image to tempFile2 through EXTRA_OUTPUT, so the crop reads
                // from that file and the returned intent is not used.
                startPhotoZoom(Uri.fromFile(tempFile2), 300);
                // Raised before the crop returns, so getFile names the new file with the next
                // index: after onCreate leaves 1, the first result makes it 2.
                photoIndex++;
                break;

            case PHOTO_REQUEST_GALLERY:

                // Without returned data there is no picked image, so no crop starts and photoIndex
                // stays the same.
                if (data != null) {
                    startPhotoZoom(data.getData(), 300);
                    photoIndex++;
                }
                break;

            case PHOTO_REQUEST_CUT:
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
     * With "return-data" true, the crop activity returns the bitmap in the "data" extra, which
     * setPicToView reads; for size 300 the requested output is 350 by 300.
     */
    private void startPhotoZoom(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size + 50);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * Re-encodes as JPEG, lowering quality by 10 per pass until the bytes fit in 100 KB. The first
     * loop pass repeats quality 100, so a 150 KB image tries 100, then 90, and so on. The result
     * is decoded from those bytes.
     */
    private Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;

        while (baos.toByteArray().length / 1024 > 100) {
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }


    private void setPicToView(Intent picdata) {

        Bundle bundle = picdata.getExtras();
        // A missing extras bundle or bitmap stops here with a toast, before any dialog is shown or
        // file written.
        if (bundle == null || bundle.getParcelable("data") == null) {
            ToastUtil.showToast("上传失败");
            return;
        }
        photo = bundle.getParcelable("data");
        compressImage(photo);
        Drawable drawable = new BitmapDrawable(photo);

        // saveophoto stored this map when btn_tuku or btn_paizhao was tapped, before the picker or
        // camera started.
        photoChoice = AppApplication.getApp().readophoto();

        if (photoChoice != null) {

            // Slot 1 values are the labels iv_daren_one passes to showDialog, and slot 2 values
            // are iv_daren_two's; matching uses the exact trimmed text, so a label change there
            // must be made here too.
            if (photoChoice.get(1) != null) {
                switch (photoChoice.get(1)) {
                    case "拍照":
                        iv_photo1.setImageDrawable(drawable);
                        break;
                    case "图库":
                        iv_photo1.setImageDrawable(drawable);
                        break;
                }
            }
            if (photoChoice.get(2) != null) {
                switch (photoChoice.get(2)) {
                    case "立即拍照":
                        iv_photo2.setImageDrawable(drawable);
                        break;
                    case "现有图库":
                        iv_photo2.setImageDrawable(drawable);
                        break;
                }
            }
        } else {
            ToastUtil.showToast("图片上传失败");
        }
        // Shown before the write is posted; the handler's case 1 dismisses it.
        pDialog.show();
        if (bundle != null) {

            // The runnable goes on the main thread's queue ahead of pending messages and runs
            // after this method returns, reading the photo field at that moment.
            new Handler().postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    isAvatarChanged = true;

                    File imageFile = getFile(photo);


                    i++;
                    Message msg = new Message();
                    // what = 1 is the only case the handler acts on.
                    msg.what = 1;
                    msg.obj = imageFile;
                    handler.sendMessage(msg);

                }

            });

        } else {
            ToastUtil.showToast("上传失败");
        }
    }

    /**
     * Encodes the bitmap as JPEG in memory and wraps the bytes for reading; getFile passes quality
     * 100.
     */
    private InputStream Bitmap2InputStream(Bitmap bm, int quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * Writes to the app cache dir under the photoIndex name. photoIndex goes up with each camera or
     * gallery result, so each photo gets its own file. If the write fails, the file is still
     * returned, possibly empty.
     */
    private File getFile(Bitmap bitmap) {
        // This reassigns tempFile2, which is also the camera output path, to the current photoIndex
        // name on external storage.
        tempFile2 = new File(Environment.getExternalStorageDirectory(), getPhotoFileName(photoIndex));
        InputStream in = Bitmap2InputStream(bitmap, 100);

        // Same file name as the new tempFile2, but under the app's cache dir; this cache file is
        // what the upload uses.
        File file = new File(getCacheDir(), getPhotoFileName(photoIndex));
        System.out.println("上传之前文件路径：" + file.getPath());

        // Deleting first lets createNewFile start from an empty file when a name is reused.
        if (file.exists()) {
            file.delete();
        }
        try {
            System.out.println("走创建文件");
            file.createNewFile();
            FileOutputStream fo = new FileOutputStream(file);
            int num = in.available();
            byte buffer[] = new byte[1024];

            // Copies the in-memory JPEG in chunks of up to 1024 bytes until read returns -1.
            while ((num = in.read(buffer)) != -1) {
                fo.write(buffer, 0, num);
                System.out.println("走创建文件" + in.available());
            }
            fo.flush();
            fo.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * 注册信息认证
     */
    public boolean userinfo(TextView etName, TextView etAge, TextView etIdCard) {

        if (etName.getText().toString() == null || etAge.getText().toString() == null || etIdCard.getText().toString() == null) {
            ToastUtil.showToast("请填写完整您的注册信息");
        } else {
            // Name, age and ID number are checked in that order through RegexUtil; the first
            // failure shows its own toast and returns false, and passing all three returns true.
            if (!RegexUtil.checkNameChese(etName.getText().toString())) {
                ToastUtil.showToast("请输入正确的姓名");
                return false;
            } else if (!RegexUtil.isage(etAge.getText().toString())) {
                ToastUtil.showToast("请输入正确的年龄");
                return false;
            } else if (!RegexUtil.isidcard(etIdCard.getText().toString())) {
                ToastUtil.showToast("请输入正确的身份证");
                return false;
            }
        }
        return true;
    }

    /**
     * 三级引动初始化数据
     */
    private List<Map<String, String>> list;
    /**
     * Province name mapped to its id; filled while page 0 is built.
     */
    private Map<String, String> mapone;
    /**
     * Holds one entry per province, and each entry is the same mapone object, so the element at
     * any spinner position resolves any province name to its id.
     */
    private ArrayList<Map<String, String>> list1;
    /**
     * Province names in spinner order.
     */
    private ArrayList<String> listtotal;
    private List<String> listtwototal;
    /**
     * City name mapped to its id; created once on page 0 and added to on each province selection.
     */
    private Map<String, String> maptwo;
    /**
     * Rebuilt on each province selection with one entry per city; the city listener reads it at
     * the selected position.
     */
    private ArrayList<Map<String, String>> listerjiid;

    /**
     * Runs while page 0 is built, after the spinners, listtotal and list1 are set. Each level's
     * selection reloads the next: a province reloads the cities, a city reloads the counties and
     * both parallel lists, and a county sets spinnerName and spinnerAreaId.
     */
    private void setSpinner() {

        //市data
        provinceAdapter = new ArrayAdapter<>(DarenActivity.this, android.R.layout.simple_spinner_item, listtotal);

        //绑定 Adapter到控件
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setSelection(0, true);

        //市二级data
        cityAdapter = new ArrayAdapter<>(DarenActivity.this,
                android.R.layout.simple_spinner_item, listtotal1);

        citySpinner.setAdapter(cityAdapter);
        citySpinner.setSelection(0, true);

        //区县三级
        countyAdapter = new ArrayAdapter<>(DarenActivity.this,
                android.R.layout.simple_spinner_item, listsanjiname);
        countySpinner.setAdapter(countyAdapter);
        countySpinner.setSelection(0, true);

        //市一级选项
        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {

                // The county lists belong to the previous city, so they are emptied before the new
                // cities are loaded.
                listsanjiname.clear();
                listsanjiareaid.clear();
                // The selected province's name is looked up in the list1 entry at the same
                // position to get the id for the city query.
                String id = list1.get(position).get(provinceSpinner.getSelectedItem().toString().trim());
                gettext get = new gettext(DarenActivity.this);
                // Returns child rows of the given id, each with "name" and "id" keys.
                List<Map<String, String>> cityRows = get.getquestiontwo(new String[]{id});
                ArrayList<String> listerji = new ArrayList<String>();
                listerjiid = new ArrayList<Map<String, String>>();
                for (int i = 0; i < cityRows.size(); i++) {
                    // Each row adds the shared maptwo to listerjiid once, so listerjiid has as
                    // many entries as listerji, and a city's position and name find its id.
                    maptwo.put(cityRows.get(i).get("name"), cityRows.get(i).get("id"));

                    String name = cityRows.get(i).get("name");
                    listerji.add(name);

                    listerjiid.add(maptwo);

                }

                Log.e("菜单mingzi", listerji.size() + "");
                Log.e("菜单id", listerjiid.toString());
                Log.e("二级下啦菜单数据", list1.toString());

                cityAdapter = new ArrayAdapter<>(DarenActivity.this,
                        android.R.layout.simple_spinner_item, listerji);
                // Replacing the city adapter is what lets a city selection run the county reload
                // below.
                citySpinner.setAdapter(cityAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //区县
        countySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Reads both parallel lists at the same position, so they must stay the same
                // length and order.
                spinnerName = listsanjiname.get(position);
                spinnerAreaId = listsanjiareaid.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //市2级选项
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long rowId) {

                listsanjiname.clear();
                listsanjiareaid.clear();
                Log.e("asdsadsasadsa", position + "");

                // The clicked position picks the listerjiid entry, and the city's trimmed name
                // picks its id.
                String id = listerjiid.get(position ).get(
                        citySpinner.getSelectedItem().toString().trim());
                Log.e("asdsadsasadsa", id);
                gettext get = new gettext(DarenActivity.this);
                // County rows for the chosen city, each giving the name and id appended below.
                List<Map<String, String>> countyRows = get.getquestiontwo(new String[]{id});
                ArrayList<Map<String, String>> listsanji = new ArrayList<Map<String, String>>();
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < countyRows.size(); i++) {

                    String name = countyRows.get(i).get("name");
                    String iderji = countyRows.get(i).get("id");

                    // Name and id are appended together, keeping index i of both lists paired for
                    // the county listener.
                    listsanjiname.add(name);
                    listsanjiareaid.add(iderji);
                    map.put(name, iderji);

                    listsanji.add(map);
                }
                Log.e("三级下啦菜单数据", countyRows.toString());
                countyAdapter = new ArrayAdapter<>(DarenActivity.this,
                        android.R.layout.simple_spinner_item, listsanjiname);
                // The new adapter wraps the refilled listsanjiname, so the county spinner shows
                // the new city's counties.
                countySpinner.setAdapter(countyAdapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the three wizard pages when the pager asks for them and assigns the activity's view
     * fields, so those fields stay null until their page exists. One onClick handles every button
     * on the pages and in both dialogs, choosing the action by view id.
     */
    class MyDarenAdapter extends PagerAdapter implements View.OnClickListener {
        private Context context;
        private String pageTitle;
        private View view;
        private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
        private static final int PHOTO_REQUEST_GALLERY = 2;
        private static final int PHOTO_REQUEST_CUT = 3;
        /**
         * Only the last created dialog is held here; every dismiss in onClick acts on it.
         */
        private Dialog dialog;

        public MyDarenAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Three pages, matching the three cases in instantiateItem and getPageTitle.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh wrapper layout, and the page's own form is added into its
            // daren_ll container.
            view = View.inflate(context, R.layout.layout_myorder_pager, null);
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.daren_ll);
            switch (position) {
                case 0:
                    LinearLayout darenone = (LinearLayout) View.inflate(context, R.layout.darenone, null);


                    darenname = (EditText) darenone.findViewById(R.id.daren_name);
                    daren_age = (EditText) darenone.findViewById(R.id.daren_age);
                    daren_shenfenzheng = (EditText) darenone.findViewById(R.id.daren_shenfenzheng);

                    provinceSpinner = (Spinner) darenone.findViewById(R.id.spin_province);
                    citySpinner = (Spinner) darenone.findViewById(R.id.spin_city);

                    rbnan = (RadioButton) darenone.findViewById(R.id.rb_sex_nan);
                    rbnv = (RadioButton) darenone.findViewById(R.id.rb_sex_nv);

                    countySpinner = (Spinner) darenone.findViewById(R.id.spin_county);

                    gettext get = new gettext(DarenActivity.this);
                    // Rows are loaded for "1", and only those whose parent_id is "1" become
                    // provinces.
                    list = get.getquestionMap(new String[]{"1"});
                    mapone = new HashMap();
                    maptwo = new HashMap();
                    listtotal = new ArrayList<>();
                    listtwototal = new ArrayList<>();
                    list1 = new ArrayList<Map<String, String>>();

                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).get("parent_id").equals("1")) {

                            listtotal.add(list.get(i).get("name"));

                            mapone.put(list.get(i).get("name"), list.get(i).get("id"));
                            list1.add(mapone);
                        }
                    }
                    // setSpinner uses listtotal and list1, so it must run after the loop fills
                    // them.
                    setSpinner();
                    ll.addView(darenone);
                    break;

                case 1:
                    LinearLayout darentwo = (LinearLayout) View.inflate(context, R.layout.darentwo, null);
                    bangdingwx = (ImageView) darentwo.findViewById(R.id.bangdingwx);
                    bangdingzfb = (ImageView) darentwo.findViewById(R.id.bangdingzfb);
                    bangdingwx.setOnClickListener(this);
                    bangdingzfb.setOnClickListener(this);
                    ll.addView(darentwo);
                    break;

                case 2:
                    // Reaching page 2 clears the "next" text.
                    strnext.setText("");
                    LinearLayout darenthree = (LinearLayout) View.inflate(context, R.layout.darenthree, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    darenthree.setLayoutParams(params);
                    iv_daren_one = (Button) darenthree.findViewById(R.id.iv_daren_one);
                    iv_daren_two = (Button) darenthree.findViewById(R.id.iv_daren_two);
                    iv_photo1 = (ImageView) darenthree.findViewById(R.id.iv_photo1);
                    iv_photo2 = (ImageView) darenthree.findViewById(R.id.iv_photo2);


                    btnstart = (Button) darenthree.findViewById(R.id.btnstart);
                    ll.addView(darenthree);
                    btnstart.setOnClickListener(this);
                    iv_daren_one.setOnClickListener(this);
                    iv_daren_two.setOnClickListener(this);
                    break;
            }

            // The returned view is the key that isViewFromObject compares and destroyItem removes.
            container.addView(view);
            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Positions outside 0 to 2 return whatever title was set last.
            switch (position) {
                case 0:
                    pageTitle = "个人信息";
                    break;
                case 1:
                    pageTitle = "绑定账户";
                    break;
                case 2:
                    pageTitle = "上传照片";
                    break;
            }
            return pageTitle;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_bangding:
                    dialog.dismiss();
                    // At least two characters are needed: "a" is rejected, "ab" is accepted.
                    if (bdzh.getText().length() <= 1) {
                        ToastUtil.showToast("请填写您的提现账户");
                    } else {
                        // Reads the bean saved by the "next" click, sets the account, clears the
                        // wx field, saves it again and moves to page 2.
                        SQdarenBean sqbean1 = AppApplication.getApp().readDaren();

                        sqbean1.setZfb(bdzh.getText().toString());
                        sqbean1.setWx("");
                        AppApplication.getApp().saveDaren(sqbean1);
                        PagerSlidingTab.getTag(true);
                        viewpage.setCurrentItem(2);
                    }
                    break;

                case R.id.iv_daren_one:

                    // The slot is set before the dialog opens, so the later btn_tuku or
                    // btn_paizhao click stores its choice under this key.
                    flagview = 1;
                    showDialog("图库", "拍照");

                    break;
                case R.id.iv_daren_two:
                    flagview = 2;
                    showDialog("现有图库", "立即拍照");
                    break;

                case R.id.btnstart:
                    NewCreateWeb newCreateWeb = new NewCreateWeb(DarenActivity.this);
                    // Upload needs both slots' images stored by the handler.
                    if (imageCount < 2) {
                        ToastUtil.showToast("照片上传失败，请重试");
                    } else {
                        final SweetAlertDialog pDialog = new SweetAlertDialog(DarenActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        pDialog.getProgressHelper().setBarColor(Color.parseColor("#E23547"));
                        pDialog.setTitleText("上传照片中~~");
                        pDialog.show();
                        // Sends both slot files; the success path re-logs in with the stored
                        // mobile, password and this device's id, then closes the activity.
                        newCreateWeb.createDRshenqing(mapfile.get("image1"), mapfile.get("image2"), new DataListener<String>() {
                            @Override
                            public void onSuccess(String data) {
                                super.onSuccess(data);

                                pDialog.dismiss();
                                ToastUtil.showToast("您的审核已经提交，请等待客服审核");

                                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                                String deviceId = tm.getDeviceId();
                                Set<String> deviceIds = new HashSet<String>();
                                deviceIds.add(deviceId);

                                LoginModel mLoginModel = new LoginModel(DarenActivity.this);
                                mLoginModel.loginnew(AppApplication.getApp().readUser().getMobile().trim(), AppApplication.getApp()
                                        .readUser().getPasswordming().trim(), deviceIds);
                                finish();
                            }

                            @Override
                            public void onFailed() {
                                super.onFailed();
                                // Failure only closes the dialog; mapfile keeps both files, so
                                // pressing btnstart again resends them.
                                pDialog.dismiss();
                            }
                        });
                    }

                    break;

                case R.id.bangdingzfb:
                    showDilogbd(R.layout.bangdingzfb_dialog);
                    break;
                case R.id.bangdingwx:
                    // The wx binding only shows a toast.
                    ToastUtil.showToast("暂未开放");
                    break;
                case R.id.btn_quxiao:
                    this.dialog.dismiss();
                    break;

                case R.id.btn_tuku:
                    HashMap<Integer, String> map = new HashMap();
                    // The choice is saved under the current slot before the picker starts, so
                    // setPicToView can find which ImageView to update.
                    map.put(flagview, btn_tuku.getText().toString().trim());
                    AppApplication.getApp().saveophoto(map);
                    // The picked image returns to onActivityResult as PHOTO_REQUEST_GALLERY, and
                    // from there goes on to the crop.
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    ((DarenActivity) context).startActivityForResult(intent, PHOTO_REQUEST_GALLERY);

                    this.dialog.dismiss();
                    break;
                case R.id.btn_paizhao:
                    HashMap<Integer, String> map1 = new HashMap();
                    map1.put(flagview, btn_paizhao.getText().toString().trim());
                    AppApplication.getApp().saveophoto(map1);
                    Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to tempFile2, the same path onActivityResult crops from
                    // for PHOTO_REQUEST_TAKEPHOTO.
                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile2));
                    // The result is handled by the activity's onActivityResult.
                    startActivityForResult(intent2, PHOTO_REQUEST_TAKEPHOTO);
                    this.dialog.dismiss();
                    break;
            }
        }

        /**
         * Shows the given layout in a full-width dialog with y set to the display height. Only the
         * zfb layout gets its bind button and account field wired here.
         */
        public void showDilogbd(int layout) {
            View view = View.inflate(context, layout, null);
            if (layout == R.layout.bangdingzfb_dialog) {
                btnbangding = (Button) view.findViewById(R.id.btn_bangding);
                bdzh = (EditText) view.findViewById(R.id.bdzh);
                btnbangding.setOnClickListener(this);

            }
            dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
            dialog.setContentView(view, new PercentLinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            wl.y = getWindowManager().getDefaultDisplay().getHeight();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(wl);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        }

        /**
         * The two labels become the button texts that saveophoto stores and that setPicToView
         * matches, so each slot's labels must agree with its cases there.
         */
        public void showDialog(String albumText, String cameraText) {
            View view = View.inflate(context, R.layout.photo_choose_dialog,null);

            btn_tuku = (Button) view.findViewById(R.id.btn_tuku);
            btn_tuku.setText(albumText);
            btn_paizhao = (Button) view.findViewById(R.id.btn_paizhao);
            btn_paizhao.setText(cameraText);
            Button btnquxiao = (Button) view.findViewById(R.id.btn_quxiao);
            btn_tuku.setOnClickListener(this);
            btn_paizhao.setOnClickListener(this);
            btnquxiao.setOnClickListener(this);
            // Each call replaces the shared dialog field, and the onClick dismiss calls act on the
            // dialog created last.
            dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
            dialog.setContentView(view, new PercentLinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.main_menu_animstyle);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.x = 0;
            // A fixed y offset of 400 is used here, unlike showDilogbd, which uses the display
            // height.
            wl.y = 400;
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.onWindowAttributesChanged(wl);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        }
    }
}
