/*
 * Shows and edits the signed-in user's profile (avatar, name, number, brief, signature) and saves
 * it through UserLogic. init binds the views and fills them from values cached in SPDBHelper.
 * loadData then requests fresh data, and its onSuccess reply re-caches the values with getNews and
 * refills the views with setNews. Changing the avatar runs a permission check, a source dialog,
 * the camera or gallery, Tiny compression and a ClipActivity crop; headerPath carries the current
 * image file between these onActivityResult steps. Save uploads the text fields plus that file if
 * it exists, posts an event bus message on success and closes the screen.
 */
package com.garmeno.ui.user;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.view.editext.NoEmojiEditext;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.user.utils.PhotoClipperUtil;
import com.garmeno.ui.user.view.MarqueTextView;
import com.garmeno.utils.Constants;
import com.garmeno.utils.SPDBHelper;
import com.garmeno.utils.file.FileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * description:完善用户信息界面
 **/
public class PerfectUserActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.simpleDraweeView)
    SimpleDraweeView simpleDraweeView;
    @Bind(R.id.linear_one)
    LinearLayout linearOne;
    @Bind(R.id.et_two)
    EditText etTwo;
    @Bind(R.id.linear_two)
    LinearLayout linearTwo;
    @Bind(R.id.tv_three)
    TextView tvThree;
    @Bind(R.id.linear_three)
    LinearLayout linearThree;
    @Bind(R.id.linear_four)
    LinearLayout linearFour;
    @Bind(R.id.tv_signature)
    MarqueTextView tvSignature;
    @Bind(R.id.linear_five)
    LinearLayout linearFive;
    @Bind(R.id.et_brief)
    NoEmojiEditext etBrief;
    @Bind(R.id.linear_six)
    LinearLayout linearSix;
    /**
     * Cache of the last loaded profile, tagged with the id of the user it belongs to; created in
     * init before setNews reads it.
     */
    private SPDBHelper spdbHelper;

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * Path of the candidate avatar file. takePhoto sets it before capture, the crop result
     * replaces it, and a failed capture or parse resets it to ""; save uploads it only if a file
     * exists at this path.
     */
    private String headerPath = "";
    /**
     * Request codes that let onActivityResult tell the four started-for-result flows apart, so all
     * four must stay distinct.
     */
    private int TAKE_PHOTO = 101;
    private int CHOOSE_ABLUM = 102;
    private int CUT_PICTURE = 103;
    private int SIGNATURE = 104;
    /**
     * Built lazily by showChooseDialog and reused on every later call.
     */
    Dialog dialog;
    /**
     * Order matters: index 0 runs takePhoto and any other index runs chooseAblum.
     */
    String[] itmes = new String[]{"拍照", "相册"};
    private UserLogic userLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view fields that ButterKnife.bind set in init.
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_perferct_user;
    }

    @Override
    public void init() {
        // Binding must come first, because the setText calls below and setNews use the bound
        // fields.
        ButterKnife.bind(this);
        mTvTitle.setText("个人信息");
        mTvRight.setText("保存");
        mTvRight.setVisibility(View.VISIBLE);
        mIvLeft.setImageResource(R.drawable.back);
        // setNews calls getId() on AppDroid's user bean without a null check, so init requires a
        // signed-in user.
        spdbHelper = new SPDBHelper();
        userLogic = new UserLogic(this);
        // Fills the views from the cache at once, before the network reply to loadData arrives.
        setNews();
    }

    @Override
    public void loadData() {
        // The request is made only when a user with a non-empty id is present; otherwise the views
        // keep their cached values.
        if (AppDroid.getInstance().getUserInfoBean() != null && !TextUtils.isEmpty(AppDroid.getInstance().getUserInfoBean().getId())) {
            userLogic.getCustomerNew(R.id.getCustomerNew, AppDroid.getInstance().getUserInfoBean().getId());
        }
    }

    @OnClick({R.id.iv_left, R.id.tv_right, R.id.linear_one, R.id.linear_four, R.id.linear_five})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right://保存用户信息
                // This list holds at most one file, the avatar.
                List<File> files = new ArrayList<>();
                File file = new File(headerPath);
                if (file.exists()) {
                    files.add(file);
                }
                showProgress("正在保存...");
                // With no file at headerPath the path is sent blank. For example, a cancelled
                // capture leaves "", new File("") does not exist, so files is empty and header
                // stays "".
                if (files.size() == 0) {
                    headerPath = "";
                }
                // Name is sent untrimmed while signature and brief are trimmed; the number shown
                // in tvThree is not passed.
                userLogic.setCustomerNew(R.id.setCustomerNew, AppDroid.getInstance().getUserInfoBean().getId(), "", etTwo.getText().toString(), "", headerPath, tvSignature.getText().toString().trim(), etBrief.getText().toString().trim(), files);
                break;
            case R.id.linear_one://调用裁剪图片
                // Request code 100 links the grant result to doSomething and doFailSomething
                // below, so the three must change together.
                PermissionGen.needPermission(this, 100, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        }
                );
                break;
            case R.id.linear_four:
                showToast("待开发...");
                break;
            case R.id.linear_five:
                Intent intent = new Intent(this, SignatureActivity.class);
                // getText returns a CharSequence, so it goes in as a CharSequence extra; the
                // edited text comes back as a String extra under the same key and is handled in
                // the SIGNATURE branch.
                intent.putExtra("signature", tvSignature.getText());
                startActivityForResult(intent, SIGNATURE);
                break;
        }
    }

    @Override
    public void onSuccess(Message msg) {
        // The cast happens before the switch, so every message routed here must carry an
        // InfoResult.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getCustomerNew:
                UserInfoBean userInfoBean = (UserInfoBean) infoResult.getExtraObj();
                // The bean is stored globally, then getNews writes it to the cache before setNews
                // reads it back; reversing the two calls would show stale values.
                AppDroid.getInstance().setUserInfoBean(userInfoBean);
                getNews(userInfoBean.getHeader(), userInfoBean.getName(), userInfoBean.getPhone(), userInfoBean.getIntroduce(), userInfoBean.getSignature());
                setNews();
                break;

            case R.id.setCustomerNew://保存
                MsgBean msgBean = new MsgBean();
                // The event bus message carries this flag value, so any subscriber matching on it
                // must use the same string.
                msgBean.setFlag("2223");
                getEventBus().post(msgBean);
                // Hides the progress shown by the save handler before the toast appears and the
                // screen closes.
                hideProgress();
                showToast(infoResult.getDesc());
                finish();
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            // Only save failures are handled; a failed getCustomerNew leaves the cached values on
            // screen.
            case R.id.setCustomerNew:
                hideProgress();
                showToast(infoResult.getDesc());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branches check only requestCode, not resultCode. A cancelled camera therefore shows
        // up as no file at headerPath, which resets it.
        if (requestCode == TAKE_PHOTO) {
            File file = new File(headerPath);
            if (file.exists()) {
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                // Compression is asynchronous, and the crop screen is opened from its callback
                // with the compressed copy's path, not the original file.
                Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        if (isSuccess) {
                            Intent intent = new Intent(PerfectUserActivity.this, ClipActivity.class);
                            intent.putExtra("path", outfile);
                            startActivityForResult(intent, CUT_PICTURE);
                        } else {
                            showAlert("解析照片有误请重新拍摄。。");
                            // A camera parse failure clears headerPath; the gallery failure branch
                            // below leaves it unchanged.
                            headerPath = "";
                        }
                    }
                });
            } else {
                headerPath = "";
            }
        } else if (requestCode == CHOOSE_ABLUM) {
            if (data != null) {
                // 得到图片的全路径
                Uri uri = data.getData();
                // Turns the picker's content Uri into a file path, which then goes through the
                // same compress-and-crop path as the camera branch.
                String path = PhotoClipperUtil.getPath(getBaseContext(), uri);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(path).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        if (isSuccess) {
                            Intent intent = new Intent(PerfectUserActivity.this, ClipActivity.class);
                            intent.putExtra("path", outfile);
                            startActivityForResult(intent, CUT_PICTURE);
                        } else {
                            showAlert("解析照片有误请重新拍摄。。");
                        }
                    }
                });
            } else {
                headerPath = "";
            }
        } else if (requestCode == CUT_PICTURE) {
            if (data != null) {
                headerPath = data.getStringExtra("path");
                if (!TextUtils.isEmpty(headerPath)) {
                    File file = new File(headerPath);
                    if (file.exists()) {
                        Uri uri = Uri.parse("file://" + headerPath);
                        simpleDraweeView.setImageURI(uri);
                    }
                }
            }
        } else if (requestCode == SIGNATURE) {
            if (data != null) {
                // Shows the text returned by SignatureActivity; it is saved only when the user
                // taps save.
                tvSignature.setText(data.getStringExtra("signature"));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the @PermissionSuccess or @PermissionFail
        // method tagged with the same request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // Runs only after all three requested permissions are granted.
        showChooseDialog();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        showToast("请同意相关权限");
    }

    private void getNews(String header, String name, String number, String brief, String signature) {
        // Tags the cached values with the current user's id; these keys must match the ones
        // setNews reads.
        spdbHelper.putString("userId", AppDroid.getInstance().getUserInfoBean().getId());
        spdbHelper.putString("header", header);
        spdbHelper.putString("name", name);
        spdbHelper.putString("number", number);
        spdbHelper.putString("brief", brief);
        spdbHelper.putString("signature", signature);
    }

    private void setNews() {
        // The default is the current id, so with nothing cached the check passes and the fields
        // get empty defaults. If the cache belongs to another user (cached "A", current "B"), the
        // views are left untouched.
        String userId = spdbHelper.getString("userId", AppDroid.getInstance().getUserInfoBean().getId());
        if (AppDroid.getInstance().getUserInfoBean().getId().equals(userId)) {
            String header = spdbHelper.getString("header", null);
            if (header != null) {
                // The cached header is appended to the Constants.IP_PORT_DEFAULT_PICTURE prefix to
                // form the image URL.
                simpleDraweeView.setImageURI(Constants.IP_PORT_DEFAULT_PICTURE + header);
            }
            etTwo.setText(spdbHelper.getString("name", ""));
            tvThree.setText(spdbHelper.getString("number", ""));
            etBrief.setText(spdbHelper.getString("brief", ""));
            tvSignature.setText(spdbHelper.getString("signature", ""));
        }
    }

    private void showChooseDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).setTitle("请选择来源").setItems(itmes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        takePhoto();
                    } else {
                        chooseAblum();
                    }
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create();
        }
        // Each call toggles the dialog: it dismisses the dialog if it is showing and shows it
        // otherwise.
        if (dialog.isShowing()) {
            dialog.dismiss();
        } else {
            dialog.show();
        }
    }

    /**
     * 照相
     */
    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        Uri mCameraTempUri;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String path = FileUtils.getInstance().getRootDirectory();
            // A timestamp name gives each capture a new file; headerPath records it so the
            // TAKE_PHOTO branch can find the result.
            File mCameraImageFile = new File(path, System.currentTimeMillis() + ".png");
            mCameraTempUri = FileProvider.getUriForFile(this, "com.garmeno.fileprovider", mCameraImageFile);
            headerPath = mCameraImageFile.getPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraTempUri);
        } else {
            String path = FileUtils.getInstance().getRootDirectory();
            File mCameraImageFile = new File(path, System.currentTimeMillis() + ".png");
            mCameraTempUri = Uri.fromFile(mCameraImageFile);
            headerPath = mCameraImageFile.getPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraTempUri);
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 相册
     */
    private void chooseAblum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // Limits the picker to JPEG images, and CATEGORY_OPENABLE asks for Uris that can be opened
        // as streams.
        intent.setType("image/jpeg");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, CHOOSE_ABLUM);
    }
}
