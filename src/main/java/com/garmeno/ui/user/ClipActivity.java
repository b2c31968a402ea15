/*
 * Shows the image whose file path arrives in the "path" extra, lets the user crop it, saves the
 * crop as a PNG and returns the new path to the caller. Every exit sets the same result code,
 * REQUEST_FROM_CLIP, with a "path" extra. That extra is empty when the user leaves by the back key
 * or back arrow, and it is the saved file's path after a save. The caller therefore tells cancel
 * from save by the extra, not by the result code. Saving runs on a worker thread while a progress
 * dialog is shown.
 */
package com.garmeno.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.ui.user.clip.ClipImageLayout;
import com.garmeno.ui.user.utils.ImageTools;
import com.garmeno.utils.Constants;
import com.garmeno.utils.file.FileUtils;

import java.io.File;
import java.util.UUID;

public class ClipActivity extends BaseActivity{
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.id_clipImageLayout)
    ClipImageLayout idClipImageLayout;

    private ProgressDialog loadingDialog;
    private String path;
    /**
     * Used as the result code passed to setResult, not as a request code. It is a public,
     * non-final instance field.
     */
    public int REQUEST_FROM_CLIP = 3333;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate because a window feature must be requested before any
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Locks the crop screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_clipimage;
    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        tvTitle.setText("裁剪");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.back);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setTitle("请稍后...");

        // A missing extra, an empty path or a file that does not exist all lead to the same toast,
        // and the layout is then left without a bitmap.
        path = (String) getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(path) || !(new File(path).exists()))
        {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
        }else {
            // A null result from the decode is treated as a load failure, exactly like a missing
            // file.
            Bitmap bitmap = ImageTools.getInstance().convertToBitmap(path, 600, 600);
            if (bitmap == null) {
                Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            } else {
                idClipImageLayout.setBitmap(bitmap);
            }
        }
    }

    /**
     * The hardware back key returns an empty path, just like the back arrow, and consumes the
     * event.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("path", "");
            setResult(REQUEST_FROM_CLIP, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }



    @OnClick({R.id.iv_left, R.id.tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Intent intent = new Intent();
                intent.putExtra("path", "");
                setResult(REQUEST_FROM_CLIP, intent);
                finish();
                break;
            case R.id.tv_right:
                // The dialog is shown on the UI thread before the worker starts.
                loadingDialog.show();
                // Clipping, writing the file and finishing all happen on this background thread,
                // so the UI thread is not held while the PNG is written.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Ensures the photo directory exists before a file is written into it.
                        FileUtils.getInstance().createPhotoDirectory();
                        Bitmap bitmap = idClipImageLayout.clip();
                        // A random UUID keeps each saved crop distinct, giving a name such as the
                        // photo directory plus "/<uuid>.png".
                        String path = Constants.DEFAULT_PHOTO_IMAGE_DIR + File.separator + UUID.randomUUID().toString() + ".png";
                        ImageTools.getInstance().savePhotoToSDCard(bitmap, path);
                        loadingDialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("path", path);
                        // The caller receives the new file's path under the same "path" key that
                        // the cancel paths leave empty.
                        setResult(REQUEST_FROM_CLIP, intent);
                        finish();
                    }
                }).start();

                break;
        }
    }

}
