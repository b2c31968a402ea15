/*
 * Shows a swipeable pager over a list of local image paths passed in the Intent, starting at the
 * given position, and lets the user delete the image being shown. The path list is the shared
 * state: init reads it, the adapter and the title counter render it, and the delete dialog removes
 * from it. Each exit path (back key, toolbar arrow, deleting the last image) writes the list back
 * into the Intent and returns it as the result with code 111. Bitmaps for every path are decoded
 * once in init into a memory cache handed to the adapter.
 */
package com.garmeno.ui.user.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.R;
import com.garmeno.ui.user.order.adapter.ViewImageAdapter;
import com.garmeno.ui.user.view.ViewPagerFixed;

import java.util.ArrayList;

/**
 *  查看图片
 */
public class ViewImageActivity extends AppCompatActivity{
    @Bind(R.id.vp_photo)
    ViewPagerFixed vpPhoto;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_delete)
    TextView tvDelete;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private int index=0;
    /**
     * Result code handed back to the caller. The field hides Activity.RESULT_OK, so the caller
     * receives 111, not the platform's -1.
     */
    private int RESULT_OK = 111;
    private ArrayList<String> updateFiles;
    private ViewImageAdapter viewImageAdapter;
    private LruCache<String,Bitmap> lruCacheBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        // Binding must come before init, which uses the bound toolbar, title and pager views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                // The back key only attaches the possibly shortened list and sets the result.
                // Returning super's value leaves the default handling to close the activity.
                getIntent().putStringArrayListExtra("updateFiles", updateFiles);
                setResult(RESULT_OK, getIntent());
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    Dialog deleteDialog;
    private void init() {
        // A missing path list leaves updateFiles null, and the size call just below then fails, so
        // callers must always pass this extra.
        index = getIntent().getIntExtra("position", 0);
        updateFiles = getIntent().getStringArrayListExtra("updateFiles");
        toolbar.setTitle("");
        // The counter is 1-based: position 2 of 5 paths shows "3/5".
        tvTitle.setText(index + 1 + "/" + updateFiles.size());
        tvDelete.setBackgroundResource(R.drawable.delete_white);
        toolbar.setNavigationIcon(R.drawable.back_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getIntent().putStringArrayListExtra("updateFiles",updateFiles);
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
        // The budget is an eighth of the heap limit in bytes, the same unit sizeOf charges per
        // bitmap. A 256 MB limit gives 32 MB, and the least recently used bitmaps are evicted once
        // decoded bitmaps exceed that.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        int cacheSize = maxMemory / 8;
        lruCacheBitmap=new LruCache<String, Bitmap>(cacheSize){
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        // Every path is decoded at full size before the pager is shown.
        for (int i=0;i<updateFiles.size();i++){
            lruchCacheB(updateFiles.get(i));
        }
        vpPhoto.setOffscreenPageLimit(3);
        viewImageAdapter = new ViewImageAdapter(this,updateFiles,lruCacheBitmap);
        vpPhoto.setAdapter(viewImageAdapter);
        // The start page is selected before the listener is added, so this jump does not pass
        // through onPageSelected. The title was already set above.
        vpPhoto.setCurrentItem(index);
        vpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvTitle.setText(position + 1 + "/" + updateFiles.size());
                // index follows the visible page so that the delete dialog removes the image being
                // shown.
                index=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.tv_delete)
    public void onClick() {
        showDeleteDialog();
    }

    private void lruchCacheB(String imagePath){
        Bitmap bitmap=BitmapFactory.decodeFile(imagePath);
        // A missing or undecodable file gives null and is left out of the cache.
        if (bitmap != null) {
            lruCacheBitmap.put(imagePath,bitmap);
        }
    }

    private void showDeleteDialog() {
        // The dialog is built once and reused. Its handlers read index and updateFiles at click
        // time, so they act on the current page.
        if (deleteDialog == null) {
            deleteDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除").
                                            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            }).setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The adapter is handed the shortened list and redraws. The same index now
                    // points at the following image, so deleting image 2 of 4 shows "2/3".
                    updateFiles.remove(index);
                    viewImageAdapter.setImagePaths(updateFiles);
                    viewImageAdapter.notifyDataSetChanged();
                    if(updateFiles.size() > 0) {
                        if (index + 1 <= updateFiles.size()) {
                            tvTitle.setText(index + 1 + "/" + updateFiles.size());
                        }
                    }else{
                        getIntent().putStringArrayListExtra("updateFiles",updateFiles);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    }
                }
            }).create();
        }

        // Calling this while the dialog is showing closes it rather than opening it again.
        if(deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }else{
            deleteDialog.show();
        }
    }
}
