/*
 * A static help page that only shows its layout; the back icon closes it, and the screen loads no
 * data and ignores the success and failure callbacks.
 */
package com.garmeno.ui.user;

import android.os.Message;
import android.view.View;

import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;

/**
 * 红包说明（RedPacketActivity 右上角"说明"）
 */
public class RedNoteActivity extends BaseActivity {

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_red_note;
    }

    @Override
    public void init() {
        // The screen has no other control, so this back icon is its only exit besides the system
        // back and swipe-back.
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }
}
