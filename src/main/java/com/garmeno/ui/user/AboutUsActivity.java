/*
 * Shows the about screen. init wires the back button and fills the version line from the installed
 * package's versionName. The screen sends no requests, so loadData and the result callbacks are
 * empty.
 */
package com.garmeno.ui.user;

import android.content.pm.PackageManager;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;

/**
 * 关于我们：应用名称、版本和简介
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void init() {
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvVersion = findViewById(R.id.tv_version);
        try {
            // Looking up the app's own package should not fail. If it does, the version text keeps
            // its layout default and the stack trace is printed.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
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
