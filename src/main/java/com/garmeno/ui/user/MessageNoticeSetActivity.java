/*
 * Lets the user toggle three notice switches, each tied to one stored key. bindSwitch reads the
 * saved value to set the initial state, then writes "1" or "0" on every change, so there is no
 * separate save step.
 */
package com.garmeno.ui.user;

import android.os.Message;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.utils.SPDBHelper;

/**
 * 消息推送设置：各开关保存在 SharedPreferences（"1" 开，"0" 关，默认开）
 */
public class MessageNoticeSetActivity extends BaseActivity {

    private SPDBHelper spdbHelper;

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_message_notice_set;
    }

    @Override
    public void init() {
        // spdbHelper must be created before the bindSwitch calls below, which read from it.
        spdbHelper = new SPDBHelper();
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindSwitch(R.id.switch_notice, "noticePush");
        bindSwitch(R.id.switch_sound, "noticeSound");
        bindSwitch(R.id.switch_vibrate, "noticeVibrate");
    }

    private void bindSwitch(int id, final String key) {
        SwitchCompat switchCompat = findViewById(id);
        // Only the exact string "1" counts as on. A missing key falls back to "1", so a fresh
        // install shows every switch on, while any other stored value shows off.
        switchCompat.setChecked("1".equals(spdbHelper.getString(key, "1")));
        // The listener is attached after setChecked, so restoring the saved state does not write
        // it back.
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                spdbHelper.putString(key, isChecked ? "1" : "0");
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
