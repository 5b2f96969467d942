/*
 * Shows the signed-in user's profile from getUserInfo(): avatar, nickname, bio, phone, and whether
 * WeChat and QQ are bound. The user can change it from here. An avatar change opens a popup that
 * starts the camera or the gallery; the chosen image is decoded at half size, shown, written to a
 * fixed head.jpg path and posted as a multipart upload. Nickname and bio edits go to
 * SettingUpPersonalDataAct and come back through onActivityResult, after which both current texts
 * are posted together. Unbinding WeChat or QQ goes through a confirm dialog, a server call and a
 * profile refresh that may close the screen; exits run returnFinish, which hands mBitmap to the
 * caller.
 */
package com.beltetor.huilanternbookpark.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.beltetor.huilanternbookpark.R;
import com.beltetor.huilanternbookpark.base.BaseActivity;
import com.beltetor.huilanternbookpark.dialog.VideoSoundDialog;
import com.beltetor.huilanternbookpark.http.RetrofitManager;
import com.beltetor.huilanternbookpark.http.SubscriberOnNextListener;
import com.beltetor.huilanternbookpark.http.api.UserApiService;
import com.beltetor.huilanternbookpark.http.subscriber.ProgressSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.HttpResultFunc;
import com.beltetor.huilanternbookpark.http.transformers.SimpleSubscriber;
import com.beltetor.huilanternbookpark.http.transformers.TransformUtils;
import com.beltetor.huilanternbookpark.ui.entity.RegisterEnt;
import com.beltetor.huilanternbookpark.ui.entity.UploadLogo;
import com.beltetor.huilanternbookpark.ui.entity.UserBasicInformation;
import com.beltetor.huilanternbookpark.utils.LoggerUtil;
import com.beltetor.huilanternbookpark.utils.StringUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 类名:个人信息Activity
 */
public class PersonalDataAct extends BaseActivity {
    @BindView(R.id.iv_backBtn)
    ImageView iv_backBtn;
    @BindView(R.id.tv_mainActTitle)
    TextView tv_mainActTitle;
    @BindView(R.id.civ_userLogo)
    CircleImageView civ_userLogo;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_userSingName)
    TextView tv_userSingName;
    @BindView(R.id.tv_userWeixinBind)
    TextView tv_userWeixinBind;
    @BindView(R.id.tv_userQQBind)
    TextView tv_userQQBind;
    @BindView(R.id.tv_userMobile)
    TextView tv_userMobile;
    @BindView(R.id.ll_setUserSing)
    LinearLayout ll_setUserSing;
    @BindView(R.id.ll_uploadLogo)
    LinearLayout ll_uploadLogo;
    @BindView(R.id.ll_setUserName)
    LinearLayout ll_setUserName;
    @BindView(R.id.ll_setUserWeinxinBtn)
    LinearLayout ll_setUserWeinxinBtn;
    @BindView(R.id.ll_setUserQQBtn)
    LinearLayout ll_setUserQQBtn;
    @BindView(R.id.v_bguserInfo)
    View v_bguserInfo;
    /**
     * Inflated once by initPopupWindow and reused afterwards; its three option views are looked up
     * again on every show.
     */
    private View contentView;
    private PopupWindow mPopupWindow = null;
    /**
     * Popup options for camera, gallery and cancel; their clicks reach onClick only after
     * initPopupWindow has registered this activity as their listener.
     */
    private TextView tv_textOne, tv_textTwo, tv_textCance;

    /* 头像名称 */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * File the camera writes into. It is set in initCamera, restored after the screen is
     * recreated, read by the camera result and deleted after a crop result.
     */
    private File tempFile;
    /**
     * Holds only the cropped bitmap; camera and gallery images are not stored here, so
     * returnFinish sends null unless a crop result arrived.
     */
    private Bitmap mBitmap;
    /* 请求码 */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍摄
    /**
     * Request codes 1 to 3 tell the three image results apart in onActivityResult, and they are
     * only checked when the result is RESULT_OK.
     */
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 0x03; // 相机权限返回值
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 0x04; // 文件赋值权限返回值
    /**
     * RETURN_ONE and RETURN_TWO serve as the request code sent to the edit screen and also as the
     * result code expected back. Because they are not RESULT_OK (-1), they are handled in the else
     * branch of onActivityResult.
     */
    private static final int RETURN_ONE = 0x05; // 名字返回标识
    private static final int RETURN_TWO = 0x06; // 简介返回标识
    /**
     * Which binding the confirm dialog will remove: 0 before any choice, 2 for WeChat, 3 for QQ.
     * It is set when a bound row is tapped and read when tv_yes is tapped.
     */
    private int delBind = 0;

    /**
     * Computed once when the class loads, and every saved avatar overwrites this single file.
     * FileOutputStream does not create folders, so the Cache directory must already exist;
     * otherwise the save throws an IOException that is only printed.
     */
    private static String path = Environment.getExternalStorageDirectory().getPath().toString() + "/HuiLanternBookpark/Cache/" + "head.jpg";

    @Override
    protected int initRootView() {
        return R.layout.personal_data_lay;
    }

    @Override
    protected void initTitle() {
        tv_mainActTitle.setText(getString(R.string.personal_data_title));
    }

    @Override
    protected void initViews() {

    }

    /**
     * Fills the views from the locally stored user info. Each field is written only when
     * non-empty, so an empty value leaves whatever the layout or an earlier call already set.
     */
    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(getUserInfo().getUserLogo())) {
            Picasso.with(this)
                    .load(getUserInfo().getUserLogo())//load tag uri
                    .placeholder(R.drawable.morentoux)//加载过程中的占位图
                    .error(R.drawable.morentoux)
                    .into(civ_userLogo);
        }
        if (!StringUtils.isEmpty(getUserInfo().getUserName())) {
            tv_userName.setText(getUserInfo().getUserName());
        }
        if (!StringUtils.isEmpty(getUserInfo().getAboutMe())) {
            tv_userSingName.setText(getUserInfo().getAboutMe());
        }
        // Only the exact strings "false" and "FALSE" count as unbound. Any other non-empty value,
        // e.g. "False" or "0", shows 已绑定, and an empty value leaves the label untouched.
        if (!StringUtils.isEmpty(getUserInfo().getIsWeiXin())) {
            if ("false".equals(getUserInfo().getIsWeiXin()) || "FALSE".equals(getUserInfo().getIsWeiXin())) {
                tv_userWeixinBind.setText("未绑定");
            } else {
                tv_userWeixinBind.setText("已绑定");
            }
        }
        if (!StringUtils.isEmpty(getUserInfo().getUserPhone())) {
            tv_userMobile.setText(getUserInfo().getUserPhone());
        }
        if (!StringUtils.isEmpty(getUserInfo().getIsQQ())) {
            if ("false".equals(getUserInfo().getIsQQ()) || "FALSE".equals(getUserInfo().getIsQQ())) {
                tv_userQQBind.setText("未绑定");
            } else {
                tv_userQQBind.setText("已绑定");
            }
        }
    }

    /**
     * 获取个人信息
     */
    public void getUserBasicInformation() {
        // Without a user key no request is sent and nothing on screen changes.
        if (!StringUtils.isEmpty(getUserInfo().getUserKey())) {
            RetrofitManager.createService(UserApiService.class)
                    .USER_INFO(getUserInfo().getUserKey())
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new SimpleSubscriber<UserBasicInformation>() {
                        @Override
                        public void onNext(UserBasicInformation userBasicInformation) {
                            // saveInfo has to run before initData, because initData reads from
                            // getUserInfo() and would otherwise show the old values.
                            if ("success".equals(userBasicInformation.getStatus())) {
                                saveInfo(userBasicInformation);
                                initData();
                                // When no login route is left (WeChat "false", QQ "false" and no
                                // mobile), the screen closes through returnFinish. Only lowercase
                                // "false" matches here, unlike the two spellings accepted in
                                // initData.
                                if ("false".equals(userBasicInformation.getInfo().getIs_weixin_bind()) &&
                                        "false".equals(userBasicInformation.getInfo().getIs_qq_bind()) &&
                                        StringUtils.isEmpty(userBasicInformation.getInfo().getMobile())) {
                                    returnFinish();
                                }
                            }
                        }
                    });
        }
    }

    @Override
    protected void initListener() {

    }

    /**
     * Confirm dialog for unbinding, built anew by each showDialog call; its yes and no buttons
     * route to onClick.
     */
    private VideoSoundDialog mDialog = null;
    private TextView tv_no;
    private TextView tv_yes;
    private TextView tv_toastContent;

    /**
     * 弹出dialog
     */
    public void showDialog(String strDialog) {
        mDialog = new VideoSoundDialog(this, R.style.customDialog, R.layout.dialog_pop);
        mDialog.show();
        // Tapping outside or pressing back cancels the dialog without resetting delBind, so the
        // last chosen binding stays recorded.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        tv_no = mDialog.findViewById(R.id.tv_no);
        tv_yes = mDialog.findViewById(R.id.tv_yes);
        tv_toastContent = mDialog.findViewById(R.id.tv_toastContent);
        tv_no.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_toastContent.setText(strDialog);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app may outlive this screen; the new one must still find the photo's file.
        outState.putSerializable("tempFile", tempFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // tempFile comes back null if the camera had not been started before the screen was
        // recreated.
        tempFile = (File) savedInstanceState.getSerializable("tempFile");
    }

    /**
     * Image results arrive with RESULT_OK, while the name and bio editor signals with its own
     * result codes. That is why the text path is chosen by resultCode rather than requestCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PHOTO_REQUEST_CAREMA:// 当取值为1时候拍照
                    if (hasSdcard()) {
                        Log.e("相机图片路径", "" + Uri.fromFile(tempFile));
                        // inSampleSize 2 halves each side, so a 4000x3000 photo decodes to
                        // 2000x1500, a quarter of the pixels and memory.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;// //为了防止拍照的图片过大而内存溢出
                        // The camera wrote into tempFile through EXTRA_OUTPUT. With no mounted
                        // storage no output file was given, so only a toast is shown.
                        Bitmap img = BitmapFactory.decodeFile(tempFile.toString(),
                                options);
                        civ_userLogo.setImageBitmap(img);
                        saveBitmapFile(img);
                    } else {
                        LoggerUtil.toast(this, getString(R.string.person_on_sdk));
                    }
                    break;
                case PHOTO_REQUEST_GALLERY:// 直接从相册获取
                    if (data != null) {
                        //得到图片的路径
                        Uri selectedImage = data.getData();
                        // The gallery returns a content Uri, so the MediaStore DATA column is
                        // queried to get a file path that BitmapFactory.decodeFile can open.
                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        String imagePath = c.getString(columnIndex);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;// //为了防止相册的图片过大而内存溢出
                        Bitmap img = BitmapFactory.decodeFile(imagePath,
                                options);
                        civ_userLogo.setImageBitmap(img);
                        saveBitmapFile(img);
                        c.close();
                    }
                    break;
                case PHOTO_REQUEST_CUT:// 返回的结果
                    if (data != null) {
                        // With return-data set to true, the crop activity returns the bitmap in
                        // the "data" extra. It is kept in mBitmap so returnFinish can pass it
                        // back.
                        mBitmap = data.getParcelableExtra("data");
                        civ_userLogo.setImageBitmap(mBitmap);
                        saveBitmapFile(mBitmap);
                    }
                    // The camera's temp file is removed once the cropped image has been saved
                    // under head.jpg.
                    try {
                        tempFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } else {
            // The edited text is shown first and uploadUserInfo then reads both views, so the
            // other field is resent with its current value.
            switch (resultCode) {
                case RETURN_ONE:
                    tv_userName.setText(data.getStringExtra("returnContent"));
                    uploadUserInfo();
                    break;
                case RETURN_TWO:
                    tv_userSingName.setText(data.getStringExtra("returnContent"));
                    uploadUserInfo();
                    break;
            }
        }

    }

    /**
     * 上传用户头像网络请求
     */
    public void uploadUserLogo(File file) {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        RetrofitManager.createService(UserApiService.class)
                .USER_UPLOAD_LOGO(getUserInfo().getUserKey(), requestBody)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new SimpleSubscriber<UploadLogo>() {
                    @Override
                    public void onNext(UploadLogo uploadLogo) {

                    }
                });
    }

    /**
     * 更新用户信息
     */
    public void uploadUserInfo() {
        // Both texts are read from the views, so this must run after the changed view has been
        // given its new value.
        String strName = tv_userName.getText().toString();
        String strSingName = tv_userSingName.getText().toString();
        // Sex and birthday are sent as empty strings; no value for them is taken from this screen.
        uploadUserDetails(strName, strSingName, "", "");
    }

    /**
     * 上传昵称、简介、性别和生日
     */
    public void uploadUserDetails(String userName, String userSingName, String userSex, String userBirthday) {
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)//表单类型
                .addFormDataPart("nickname", userName)
                .addFormDataPart("about_me", userSingName)
                .addFormDataPart("sex", userSex)
                .addFormDataPart("birthday", userBirthday)
                .build();
        RetrofitManager.createService(UserApiService.class)
                .USER_UPLOAD_INFORMATION(getUserInfo().getUserKey(), requestBody)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new SimpleSubscriber<RegisterEnt>() {
                    @Override
                    public void onNext(RegisterEnt registerEnt) {
                        if ("success".equals(registerEnt.getStatus())) {

                        }
                    }
                });

    }

    /**
     * 返回结果
     */
    public void returnFinish() {
        // mBitmap is null unless a crop result was received, so the caller gets a "bitmap" extra
        // that may be null.
        Bundle b = new Bundle();
        b.putParcelable("bitmap", mBitmap);

        // The launching intent is reused as the result intent, so its original extras go back as
        // well, with result code 1000.
        Intent intent = getIntent();
        intent.putExtras(b);
        setResult(1000, intent);
        finish();
    }

    /**
     * 初始化底部弹出框
     */
    public void initPopupWindow() {
        // The popup and its content view are built only on the first call; later calls reuse them
        // and just reapply the settings and listeners.
        if (null == mPopupWindow) {
            contentView = LayoutInflater.from(PersonalDataAct.this).inflate(R.layout.set_user_info_lay, null);
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        }
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(90000000));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // v_bguserInfo serves as a backdrop while the popup is open, and the dismiss listener
        // hides it again.
        v_bguserInfo.setVisibility(View.VISIBLE);  //设置背景
        mPopupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {// 消失
            @Override
            public void onDismiss() {
                v_bguserInfo.setVisibility(View.GONE);  //使用完之后把背景透明度还原
            }
        });
        // The option views are looked up and bound on each show so their clicks reach onClick.
        tv_textOne = contentView.findViewById(R.id.tv_textOne);
        tv_textTwo = contentView.findViewById(R.id.tv_textTwo);
        tv_textCance = contentView.findViewById(R.id.tv_textCance);
        tv_textOne.setOnClickListener(this);
        tv_textTwo.setOnClickListener(this);
        tv_textCance.setOnClickListener(this);
    }

    /**
     * 调用系统相机
     */
    private void initCamera() {
        // The camera needs both CAMERA and READ_EXTERNAL_STORAGE. If either is missing, both are
        // requested together under CAMERA_PERMISSIONS_REQUEST_CODE, and a toast comes first when
        // the system asks for a camera rationale.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //进行权限请求
            if (ActivityCompat.shouldShowRequestPermissionRationale(PersonalDataAct.this,
                    Manifest.permission.CAMERA)) {
                LoggerUtil.toast(this, getString(R.string.person_once));
                if (ContextCompat.checkSelfPermission(PersonalDataAct.this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(PersonalDataAct.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 判断存储卡是否可以用，可用进行存储
                    if (hasSdcard()) {
                        tempFile = new File(Environment.getExternalStorageDirectory().getPath().toString() + "/HuiLanternBookpark/Cache/", PHOTO_FILE_NAME);
                        // 从文件中创建uri
                        Uri uri = Uri.fromFile(tempFile);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }
                    // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CAREMA
                    startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
                }
            }
            //申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMERA_PERMISSIONS_REQUEST_CODE);
        } else {
            // With both permissions held, the capture intent is started, writing into
            // temp_photo.jpg when storage is mounted. Any exception while starting it is only
            // logged.
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 判断存储卡是否可以用，可用进行存储
                if (hasSdcard()) {
                    tempFile = new File(Environment.getExternalStorageDirectory().getPath().toString() + "/HuiLanternBookpark/Cache/", PHOTO_FILE_NAME);
                    // 从文件中创建uri
                    Uri uri = Uri.fromFile(tempFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                }
                // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CAREMA
                startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
            } catch (Exception e) {
                Log.e("TAG", "!!!!!!!!" + e.toString());
            }
        }
    }

    /**
     * 从相册获取图片
     */
    private void initAlbum() {
        // Without read permission only the permission request is made; the picker opens only when
        // the permission is already held.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //进行权限请求
            ActivityCompat.requestPermissions(PersonalDataAct.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    STORAGE_PERMISSIONS_REQUEST_CODE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
        }
    }

    /**
     * 解除绑定
     *
     * @param type 绑定类型，2为微信，3为QQ
     */
    public void delPhoneBind(String type) {
        // type is sent as bind_status and also parsed back to an int to pick which label to reset,
        // so it must be a numeric string such as "2" or "3".
        Map<String, String> params = new HashMap<>();
        params.put("bind_status", type);

        // On failure only the retry toast in onError is shown; no label or field changes.
        RetrofitManager.createService(UserApiService.class)
                .USER_DELETE_BING_PHONE(getUserInfo().getUserKey(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.defaultSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<RegisterEnt>() {
                    @Override
                    public void onNext(RegisterEnt registerEnt) {
                        if ("success".equals(registerEnt.getStatus())) {
                            // The refresh is asynchronous, so the label below is set at once and
                            // later overwritten by initData with the server's value. The refresh
                            // can also close the screen when no binding or phone is left.
                            getUserBasicInformation();
                            if (Integer.parseInt(type) == 2) {
                                tv_userWeixinBind.setText("未绑定");
                            } else if (Integer.parseInt(type) == 3) {
                                tv_userQQBind.setText("未绑定");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoggerUtil.toast(PersonalDataAct.this, "解除绑定失败，请重试");
                    }
                }, this, "正在解除绑定中..."));
    }

    @Override
    protected void onDestroy() {
        returnFinish();
        super.onDestroy();
    }

    /**
     * 检查设备是否存在SDCard的工具方法
     */
    private boolean hasSdcard() {
        // Only MEDIA_MOUNTED counts; a read-only mount (MEDIA_MOUNTED_READ_ONLY) returns false,
        // since the photo has to be written.
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 有存储的SDCard
            return true;
        } else {
            return false;
        }
    }

    /**
     * 截图
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // Asks the crop activity for a square 1:1 cut scaled to 250x250 JPEG and returned inline
        // as a bitmap. The result arrives under PHOTO_REQUEST_CUT.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框的比例，1：1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后输出图片的尺寸大小
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 保存画好的bitmap为文件文件
     */
    public void saveBitmapFile(Bitmap bitmap) {
        if (bitmap != null) {
            // A null bitmap, e.g. when decodeFile cannot read the image, is skipped and nothing is
            // uploaded.
            File file = new File(path);//将要保存图片的路径
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                // Quality 100 is the JPEG maximum. The stream is flushed and closed before the
                // upload reads the file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
                // The upload starts only after the file is completely written; after an
                // IOException nothing is uploaded.
                uploadUserLogo(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event counts; held-key repeats fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            returnFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @OnClick({R.id.iv_backBtn, R.id.ll_uploadLogo, R.id.ll_setUserName, R.id.ll_setUserSing,
            R.id.ll_setUserWeinxinBtn, R.id.ll_setUserQQBtn})
    public void onClick(View v) {
        // @OnClick binds only the six layout ids. The dialog buttons and popup options reach this
        // method through setOnClickListener(this) in showDialog and initPopupWindow, so mDialog
        // and mPopupWindow are non-null whenever their cases run.
        switch (v.getId()) {
            case R.id.iv_backBtn:
                returnFinish();
                break;
            case R.id.tv_no:
                mDialog.dismiss();
                break;
            case R.id.tv_yes:
                mDialog.dismiss();
                // delBind 2 sends "2" for WeChat and 3 sends "3" for QQ; with 0 the dialog just
                // closes.
                if (delBind == 2) {
                    delPhoneBind(String.valueOf(2));
                } else if (delBind == 3) {
                    delPhoneBind(String.valueOf(3));
                }
                break;
            case R.id.ll_uploadLogo:
                initPopupWindow();
                break;
            case R.id.ll_setUserName:
                // The editor receives the title and the current text under the key "contnet", with
                // RETURN_ONE used as both request code and type.
                Intent intent = new Intent(this, SettingUpPersonalDataAct.class);
                intent.putExtra("title", getString(R.string.per_name));
                intent.putExtra("contnet", tv_userName.getText().toString());
                intent.putExtra("type", RETURN_ONE);
                startActivityForResult(intent, RETURN_ONE);
                break;
            case R.id.ll_setUserSing:
                Intent singIntent = new Intent(this, SettingUpPersonalDataAct.class);
                singIntent.putExtra("title", getString(R.string.per_sing));
                singIntent.putExtra("contnet", tv_userSingName.getText().toString());
                singIntent.putExtra("type", RETURN_TWO);
                startActivityForResult(singIntent, RETURN_TWO);
                break;
            case R.id.ll_setUserWeinxinBtn:
                // The row reacts only when its label reads 已绑定, so tapping an unbound WeChat row
                // does nothing.
                if ("已绑定".equals(tv_userWeixinBind.getText().toString())) {
                    delBind = 2;
                    showDialog("微信已绑定,是否需要解除绑定？");
                }
                break;
            case R.id.ll_setUserQQBtn:
                if ("已绑定".equals(tv_userQQBind.getText().toString())) {
                    delBind = 3;
                    showDialog("QQ已绑定,是否需要解除绑定？");
                }
                break;
            // The popup is dismissed right after the camera or picker starts or the permission is
            // requested.
            case R.id.tv_textOne:
                initCamera();
                mPopupWindow.dismiss();
                break;
            case R.id.tv_textTwo:
                initAlbum();
                mPopupWindow.dismiss();
                break;
            case R.id.tv_textCance:
                mPopupWindow.dismiss();
                break;
        }

    }
}
