/*
 * Collects a review for an order: four star ratings, a text comment, an anonymity switch and up to
 * five photos, then submits them through OrderLogic and reports the outcome over the event bus.
 * Photos come from the camera or an album picker once runtime permissions are granted. Each
 * original path is kept in mResults and shown through filePaths, while its compressed copy,
 * produced asynchronously by Tiny, goes into updateFiles and is linked back through stringMap.
 * isLoadFinsh is false while compression runs, and opening the image viewer waits for it. The
 * submit result comes back in onSuccess or onFail under the id R.id.releaseEvaluate.
 */
package com.garmeno.ui.user.order;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.ui.user.order.adapter.MyEvaluateAdapter;
import com.garmeno.ui.user.order.adapter.SpacesItemDecoration;
import com.garmeno.ui.user.view.MarqueTextView;
import com.garmeno.ui.user.view.MySelectView;
import com.garmeno.utils.Constants;
import com.garmeno.utils.file.FileUtils;
import com.garmeno.utils.screen.ScreenUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileBatchCallback;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class EvalutaActivity extends BaseActivity implements OptListener{

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_project_picture)
    ImageView ivProjectPicture;
    @Bind(R.id.et_evaluate)
    EditText etEvaluate;
    @Bind(R.id.star_describe)
    TextView starDescribe;
    @Bind(R.id.recycler_add_picture)
    RecyclerView recyclerAddPicture;
    @Bind(R.id.select_view)
    MySelectView selectView;
    @Bind(R.id.iv_staff_header)
    RoundedImageView ivStaffHeader;
    @Bind(R.id.tv_staff_name)
    MarqueTextView tvStaffName;
    @Bind(R.id.ratingbar_project)
    RatingBar ratingbarProject;
    @Bind(R.id.ratingbar_major)
    RatingBar ratingbarMajor;
    @Bind(R.id.ratingbar_service)
    RatingBar ratingbarService;
    @Bind(R.id.ratingbar_communicate)
    RatingBar ratingbarCommunicate;
    @Bind(R.id.ll_select)
    LinearLayout llSelect;
    @Bind(R.id.tv_release)
    TextView tvRelease;
    /**
     * The order, personnel and project ids and the picture and name fields are read from the
     * launching intent in init. customerId comes from the logged-in user and stays null when there
     * is none.
     */
    private String orderNo;
    private RequestManager glideRequestManager;
    private OrderLogic orderLogic;
    private String customerId;
    private String personnelId;
    private String projectId;
    private String projectPicture;
    private String staffHeader;
    private String staffName;
    /**
     * The path list shown by the picture adapter. It is kept ending with addpath (null), the
     * add-picture cell, so new pictures are inserted at size() - 1, just before that cell.
     */
    private List<String> filePaths;
    /**
     * Compressed output paths, which are the files actually uploaded. switchToViewIamgeActivity
     * rebuilds this list from mResults in display order before it opens the viewer.
     */
    private ArrayList<String> updateFiles;
    /**
     * Maps each original picture path to its compressed output path. Entries are only ever put
     * here, never cleared, so any path compressed earlier still resolves.
     */
    private Map<String, String> stringMap;
    private MyEvaluateAdapter myEvaluateAdapter;
    /**
     * False while a Tiny compression is in flight and set back to true in its callback;
     * switchToViewIamgeActivity waits until it is true again.
     */
    private boolean isLoadFinsh = true;
    /**
     * Original paths of the chosen pictures. The camera limit is checked against this list, and it
     * is handed to the album picker as the preselection.
     */
    private ArrayList<String> mResults;
    private String addpath = null;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    private int MAX_NUMBER_PICTURE = 5;
    /**
     * Request codes passed to startActivityForResult; onActivityResult tells the camera, album and
     * viewer results apart by them.
     */
    private int TAKE_PHOTO = 101;
    private String anonymity = "1";
    private int CHOOSE_ABLUM = 102;
    private int VIEW_IMAGE = 103;
    AlertDialog chooseDialog;
    AlertDialog.Builder bulider ;
    /**
     * The item order matters: showSelectPhotoDialog treats index 0 as the camera and index 1 as
     * the album.
     */
    String [] items = {"拍照","相册"};

    /**
     * Every level starts at 0, meaning not yet rated, and onClick refuses to submit while any
     * level is still 0.
     */
    private int domainLevel = 0;
    private int serveLevel = 0;
    private int communicationLevel = 0;
    private int projectLevel = 0;
    private String label = null;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_evaluta;
    }

    /**
     * Views are bound first because every later step reads the bound fields; the intent extras
     * must be read before the image loads that depend on them.
     */
    @Override
    public void init() {
        ButterKnife.bind(this);
        glideRequestManager = Glide.with(this);
        orderLogic = new OrderLogic(this);
        toolbar.setTitle("");
        tvTitle.setText(R.string.evaluate);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        orderNo = getIntent().getStringExtra("orderNo");
        if (AppDroid.getInstance().getUserInfoBean() != null) {
            customerId = AppDroid.getInstance().getUserInfoBean().getId();
        }
        personnelId = getIntent().getStringExtra("personnelId");
        projectId = getIntent().getStringExtra("projectId");
        projectPicture = getIntent().getStringExtra("projectPicture");
        staffHeader = getIntent().getStringExtra("staffHeader");
        staffName = getIntent().getStringExtra("staffName");

        // Picture names from the intent are appended to Constants.IP_PORT_DEFAULT_PICTURE. For
        // both images the staff_header drawable shows while loading and on error.
        glideRequestManager.load(Constants.IP_PORT_DEFAULT_PICTURE + projectPicture).centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.staff_header).error(R.drawable.staff_header)
                .into(ivProjectPicture);
        glideRequestManager.load(Constants.IP_PORT_DEFAULT_PICTURE + staffHeader).centerCrop().dontAnimate().thumbnail(0.5f).placeholder(R.drawable.staff_header).error(R.drawable.staff_header)
                .into(ivStaffHeader);
        tvStaffName.setText(staffName);

        filePaths = new ArrayList<>();
        // The null addpath entry is the add-picture cell; onOptClick treats a null item as a tap
        // on that cell.
        filePaths.add(addpath);
        updateFiles = new ArrayList<String>();
        stringMap = new HashMap<>();
        mResults = new ArrayList<>();

        int spacingInPixels = 24;
        // The column count is the screen width divided by the item width plus spacing, with
        // integer division. For example, a 1080 px screen with a 174 px item gives 1080 / (174 +
        // 24) = 5 columns, and the remainder is dropped.
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(countByWidth(ScreenUtil.getInstance().getScreenWidth(),ScreenUtil.dip2px(this, 58)+spacingInPixels),StaggeredGridLayoutManager.VERTICAL);
        recyclerAddPicture.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        recyclerAddPicture.setLayoutManager(staggeredGridLayoutManager);
        myEvaluateAdapter = new MyEvaluateAdapter(this, filePaths, R.layout.activity_evaluate_item, this);
        recyclerAddPicture.setAdapter(myEvaluateAdapter);

        selectView.setOnCheckedChange(new MySelectView.OnCheckedChange() {
            @Override
            public void onChecked(Boolean isChecked) {
                // Checked sends "1" and unchecked sends "0"; if the switch is never touched, the
                // default "1" is kept.
                if (isChecked) {
                    anonymity = "1";
                } else {
                    anonymity = "0";
                }
            }
        });

        ratingbarProject.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast truncates partial stars, so 3.5 becomes 3. Only the project rating
                // updates the description text.
                projectLevel = (int) RatingCount;
                setDescribe(projectLevel);
            }
        });
        ratingbarMajor.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                domainLevel = (int) RatingCount;
            }
        });
        ratingbarService.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                serveLevel = (int) RatingCount;

            }
        });
        ratingbarCommunicate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                communicationLevel = (int) RatingCount;
            }
        });
    }

    @Override
    public void loadData() {

    }

    @OnClick(R.id.tv_release)
    public void onClick() {
        // The checks run in order and the first failure only shows a toast, so nothing is sent
        // until the comment and all four ratings are set.
        if (TextUtils.isEmpty(etEvaluate.getText())) {
            showToast("评论内容不能为空");
        } else if (projectLevel == 0) {
            showToast("请对项目评分");
        } else if (domainLevel == 0) {
            showToast("请对专业评分");
        } else if (serveLevel == 0) {
            showToast("请对服务评分");
        } else if (communicationLevel == 0) {
            showToast("请对沟通评分");
        } else {
            // Only compressed files still present on disk are uploaded. A missing file is skipped,
            // and an empty list is sent when no pictures were added.
            List<File> files = new ArrayList<File>();
            for (int i=0; i < updateFiles.size(); i++) {
                File file = new File(updateFiles.get(i));
                if (file.exists()) {
                    files.add(file);
                }
            }
            showProgress("正在提交,请稍后....");
                // R.id.releaseEvaluate comes back as msg.what in onSuccess or onFail. Each level
                // goes as a decimal string, so 4 is sent as "4", and label is passed as it stands.
                orderLogic.releaseEvaluate(R.id.releaseEvaluate, orderNo, customerId, personnelId, projectId, etEvaluate.getText().toString(), label, anonymity, domainLevel + "", serveLevel + "", communicationLevel + "", projectLevel + "", files);
        }
    }

    @Override
    public void onOptClick(View view, Object object) {
        // The adapter reports which control was tapped through the view id, and passes that item's
        // path as object.
        switch (view.getId()) {
            case R.id.iv_delete_picture:
                // A delete removes the original path from the adapter and from mResults, and
                // removes its compressed copy from updateFiles by looking it up in stringMap.
                myEvaluateAdapter.removeItem((String) object);
                mResults.remove(object);
                updateFiles.remove(stringMap.get(object));
                break;
            case R.id.iv_add_picture:
                // A null item is the add cell: request storage and camera permissions under code
                // 100, which PermissionGen routes to doSomething or doFailSomething. Any other
                // item opens the viewer at its index in filePaths.
                if (object == null) {
                    PermissionGen.needPermission(this, 100,
                            new String[]{
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA
                            }
                    );
                } else {
                    switchToViewIamgeActivity(filePaths.indexOf(object));
                }
                break;
        }
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.releaseEvaluate:
                MsgBean msgBean = new MsgBean();
                msgBean.setFlag("1114");
                // The event carries the int pair 3 and the list position the launcher passed in,
                // or -1 when none was given. The flag "1114" lets subscribers pick this message
                // out.
                int [] ap = new int [2];
                ap[0] = 3;
                ap[1] = getIntent().getIntExtra("position",-1);
                msgBean.setObject(ap);
                getEventBus().post(msgBean);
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
            case R.id.releaseEvaluate:
                // On failure the screen stays open with the input kept, so the user can submit
                // again.
                hideProgress();
                showToast(infoResult.getDesc());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding is what lets PermissionGen call whichever annotated method matches the
        // request code and the outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 权限申请成功回调
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        showSelectPhotoDialog();
    }

    /**
     *  权限申请失败回调
     */
    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        showToast("请同意相关权限");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not examined here; each branch checks instead for the photo file or for
        // returned data.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO) {
            // takePhoto set imagePath, and onRestoreInstanceState restores it if the activity was
            // recreated while the camera was open. The file exists only if the camera wrote to it.
            File file = new File(imagePath);
            if (file.exists()) {
                isLoadFinsh = false;
                // The original is shown at once, inserted before the add cell, and its compressed
                // copy is recorded later in the callback.
                myEvaluateAdapter.addItem(imagePath, filePaths.size() - 1);
                mResults.add(imagePath);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(file).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile) {
                        if (isSuccess) {
                            updateFiles.add(outfile);
                            stringMap.put(imagePath, outfile);
                        } else {
                            // If compression fails, the new photo is removed from both the list
                            // and the adapter, so it is never uploaded.
                            showAlert("解析照片有误请重新拍摄。。");
                            mResults.remove(imagePath);
                            myEvaluateAdapter.removeItem(imagePath);
                        }
                        isLoadFinsh = true;
                    }
                });
                // Asks the media scanner to index the new photo so it shows up in the gallery and
                // in the album picker.
                sendBroadCaseRemountSDcard(imagePath);
            }
        } else if (requestCode == CHOOSE_ABLUM) {
            // The picker got mResults as its preselection, so the returned list is the whole new
            // selection and replaces the old one rather than adding to it.
            if (data != null) {
                if (mResults != null && mResults.size() > 0) {
                    mResults.clear();
                }
                mResults.addAll(data.getStringArrayListExtra("selector_results"));
                // removeAll of the list itself empties it, and the add cell is then put back as
                // the only entry.
                filePaths.removeAll(filePaths);
                filePaths.add(addpath);
                updateFiles.clear();
                isLoadFinsh = false;
                for (int i = 0; i < mResults.size(); i++) {
                    File file = new File(mResults.get(i));
                    if (file.exists()) {
                        // Only files that exist are shown, but every returned path goes into the
                        // compression batch.
                        myEvaluateAdapter.addItem(mResults.get(i), filePaths.size() - 1);
                    }
                }
                // The snapshot lets output index i be paired with input index i; for example,
                // outfile[1] is mapped to the second selected path.
                final ArrayList<String> mResulttwo = new ArrayList<>();
                mResulttwo.addAll(mResults);
                Tiny.FileCompressOptions options = new Tiny.FileCompressOptions();
                Tiny.getInstance().source(mResults.toArray(new String[mResults.size()])).batchAsFile().withOptions(options).batchCompress(new FileBatchCallback() {
                    @Override
                    public void callback(boolean isSuccess, String[] outfile) {
                        if (isSuccess) {
                            for (int i = 0; i < outfile.length; i++) {
                                // updateFiles was emptied when this selection arrived, so it now
                                // holds the outputs of the whole selection.
                                updateFiles.add(outfile[i]);
                                stringMap.put(mResulttwo.get(i), outfile[i]);
                            }
                        } else {
                            showAlert("解析照片有误请重新拍摄。。");
                            // Walk backwards so every selected picture is removed
                            for (int i = mResults.size() - 1; i >= 0; i--) {
                                String path = mResults.remove(i);
                                myEvaluateAdapter.removeItem(path);
                            }
                        }
                        isLoadFinsh = true;
                    }
                });
            }
        } else if (requestCode == VIEW_IMAGE){
            if (data != null) {
                // The viewer sends back the compressed paths that are still kept.
                ArrayList<String> updateFiles2 = data.getStringArrayListExtra("updateFiles");
                if (updateFiles2 != null) {
                    // An empty result means every picture was dropped, so everything resets to
                    // just the add cell.
                    if (updateFiles2.size() == 0) {
                        filePaths.clear();
                        filePaths.add(addpath);
                        mResults.clear();
                        updateFiles.clear();
                        myEvaluateAdapter.notifyDataSetChanged();
                    } else if (updateFiles2.size() != updateFiles.size()) {
                        filePaths.clear();
                        mResults.clear();
                        updateFiles.clear();
                        updateFiles.addAll(updateFiles2);
                        for (String key : stringMap.keySet()) {
                            for (int i = 0; i < updateFiles2.size(); i++) {
                                if (updateFiles2.get(i).equals(stringMap.get(key))) {
                                    mResults.add(key);
                                    filePaths.add(key);
                                }
                            }
                        }
                        // The add cell is appended last, which keeps the insert-at-size()-1 rule
                        // working.
                        filePaths.add(addpath);
                        myEvaluateAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imagePath is saved so that a camera result arriving after the activity was recreated can
        // still find the photo.
        outState.putString("imagePath", imagePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePath = savedInstanceState.getString("imagePath");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs the ViewBinder's unbind, which nulls every bound field.
        ButterKnife.unbind(this);
    }

    private void setDescribe(int count) {
        // Levels 1 to 5 each get their own label, from the lowest to the highest; any other value
        // leaves the current text unchanged.
        if (count == 1) {
            starDescribe.setText("差");
        } else if (count == 2) {
            starDescribe.setText("一般");
        } else if (count == 3) {
            starDescribe.setText("满意");
        } else if (count == 4) {
            starDescribe.setText("很满意");
        } else if (count == 5) {
            starDescribe.setText("非常满意");
        }
    }

    private void showSelectPhotoDialog(){
        // The dialog is built once and reused, and a call while it is already showing dismisses it
        // instead of showing it again.
        if (chooseDialog == null) {
            bulider = new AlertDialog.Builder(EvalutaActivity.this);
            bulider.setTitle("请选择来源");
            bulider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    chooseDialog.dismiss();
                }
            });
            bulider.setItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (i == 0) {
                        // The camera adds one picture at a time, so it is refused once the limit
                        // is reached, for example when 5 are already chosen. The album path relies
                        // on the picker's own maximum instead.
                        if (mResults != null && mResults.size() >= MAX_NUMBER_PICTURE) {
                            showAlert("最多添加" + MAX_NUMBER_PICTURE);
                        } else {
                            takePhoto();
                        }
                    } else if (i == 1) {
                        chooseAblum();
                    }
                }
            });
            chooseDialog = bulider.create();
        }
        if (chooseDialog.isShowing()) {
            chooseDialog.dismiss();
        } else {
            chooseDialog.show();
        }
    }

    private int countByWidth(int screenWidthPiX, int viewWidthPix) {
        // viewWidthPix is at least the 24 px spacing here, so this never divides by zero.
        int count = screenWidthPiX / viewWidthPix;
        return count;
    }

    private String imagePath;
    private void takePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
        if(Build.VERSION.SDK_INT>=24){
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String dir = FileUtils.getInstance().getRootDirectory();
            // The file is named after the current time in milliseconds under the app's root
            // directory, and its path is kept in imagePath for onActivityResult.
            File imageFile = new File(dir, System.currentTimeMillis()+".png");
            Uri uri = FileProvider.getUriForFile(this,"com.garmeno.fileprovider",imageFile);
            imagePath = imageFile.getPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//指定图片的输出地址
        } else {
            String dir = FileUtils.getInstance().getRootDirectory();
            File imageFile = new File(dir, System.currentTimeMillis()+".png");
            Uri uri = Uri.fromFile(imageFile);
            imagePath = imageFile.getPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);//指定图片的输出地址
        }
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 选择相册
     */
    private void chooseAblum() {
        // The picker is limited to MAX_NUMBER_PICTURE with a size threshold of 100000, shows no
        // camera tile, and starts with the current mResults already selected.
        Intent intent = new Intent(this, ImagesSelectorActivity.class);
        intent.putExtra("selector_max_image_number", MAX_NUMBER_PICTURE);
        intent.putExtra("selector_min_image_size", 100000);
        intent.putExtra("selector_show_camera", false);
        intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
        startActivityForResult(intent, CHOOSE_ABLUM);
    }

    private boolean saveBitmap(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap bitmap = extras.getParcelable("data");
            String dir = FileUtils.getInstance().getRootDirectory();
            File imageFile = new File(dir, System.currentTimeMillis() + ".png");
            imagePath = imageFile.getPath();
            try {
                imageFile.createNewFile();
                FileOutputStream fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    private void sendBroadCaseRemountSDcard(String fileName) {
        Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + fileName));
        sendBroadcast(intent);
    }

    private void switchToViewIamgeActivity(final int position) {
        // The viewer needs a compressed path for every picture, so it opens only when no
        // compression is running. updateFiles is first rebuilt from mResults through stringMap in
        // display order, and its size is the count that onActivityResult compares against later.
        if (isLoadFinsh) {
            Intent intent = new Intent(this, ViewImageActivity.class);
            intent.putExtra("position", position);
            updateFiles.clear();
            Log.i("fdsfdsf", "switchToViewIamgeActivity: "+mResults.size());
            for (int i = 0; i < mResults.size(); i++) {
                updateFiles.add(stringMap.get(mResults.get(i)));
                Log.i("fdsfdsf", "switchToViewIamgeActivity: "+stringMap.get(mResults.get(i)));
            }
            Log.i("fdsfdsf", "switchToViewIamgeActivity: "+updateFiles.size());
            intent.putStringArrayListExtra("updateFiles", updateFiles);
            startActivityForResult(intent, VIEW_IMAGE);
        } else {
            showProgress("图片加载中。。。");
            // While compression is still running, a background thread checks isLoadFinsh every 2
            // seconds and calls this method again once it turns true.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        try {
                            Thread.sleep(2000);
                            if (isLoadFinsh) {
                                switchToViewIamgeActivity(position);
                                hideProgress();
                                break;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }
}
