/*
 * Resets a password by phone verification code. Tapping the code label checks the phone number,
 * starts a countdown and asks UserLogic to send a code. Submit checks the phone, code and
 * password, then sends the code, type, phone and a transformed MD5 of the password. Replies come
 * back through onSuccess and onFail, keyed by R.id.sendCode or R.id.findPassword in msg.what, with
 * an InfoResult in msg.obj. The showTime flag and the timer are shared by the click handler, the
 * timer callbacks and onFail to block repeat code requests while a countdown runs.
 */
package com.garmeno.ui.user;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.edittext.CleanableEditText;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.ui.user.utils.CountDownTimer;
import com.garmeno.utils.MD5Utils;

public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et_phone)
    CleanableEditText etPhone;
    @Bind(R.id.et_code)
    CleanableEditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_password)
    CleanableEditText etPassword;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private UserLogic userLogic;
    /**
     * Sent as the string "3" in both the code request and the reset request.
     */
    private int type=3;
    /**
     * Sent as the string "2", and only with the code request.
     */
    int operationType=2;

    /**
     * True while a countdown is running. While it is true, taps on the code label do nothing.
     */
    private boolean showTime=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update tvCode after the activity is gone.
        timer.cancel();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        userLogic = new UserLogic(this);
        mTvTitle.setText("忘记密码");
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.iv_left, R.id.btn_submit,R.id.tv_code})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast(getString(R.string.input_phone));
                } else if (etPhone.getText().toString().trim().length() != 11) {
                    showToast(getString(R.string.input_right_phone));
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    showToast(getString(R.string.input_code));
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast(getString(R.string.input_password));
                } else if (etPassword.getText().length() < 6) {
                    showToast(getString(R.string.min_length_password));
                } else {
                    // The password is trimmed, hashed with MD5 and then reordered by getString
                    // before it is sent.
                    userLogic.findPassword(R.id.findPassword,etCode.getText().toString().trim(),"" + type,etPhone.getText().toString().trim(), getMD5(etPassword.getText().toString()
                            .trim()));
                }
                break;
            case R.id.tv_code:
                if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showToast(getString(R.string.input_phone));
                } else if (etPhone.getText().toString().trim().length() != 11) {
                    showToast(getString(R.string.input_right_phone));

                } else {
                    // A second tap during a running countdown sends nothing.
                    if (!showTime) {
                        // The countdown starts and the flag is set before the request goes out. A
                        // failed send is undone in onFail.
                        timer.start();
                        showTime = true;
                        userLogic.sendCode(R.id.sendCode,etPhone.getText().toString().trim(), "" + type, "" + operationType);
                    }
                }
                break;

        }
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.findPassword:
                showToast(infoResult.getDesc());
                // The screen closes only after the reset succeeds. A successful code send just
                // shows its message and leaves the countdown running.
                finish();
                break;
            case R.id.sendCode:
                showToast(infoResult.getDesc());
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.findPassword:
                showToast(infoResult.getDesc());
                break;
            case R.id.sendCode:
                showToast(infoResult.getDesc());
                // A failed code send restores the label, clears the flag and stops the timer, so
                // the user can ask again at once.
                tvCode.setText("获取验证码");
                showTime=false;
                timer.cancel();
                break;

        }
    }
    /**
     * The timer is built with 60 * 1000 and 1000. Each tick shows the remaining milliseconds
     * divided by 1000, so 42500 shows "42秒".
     */
    CountDownTimer timer=new CountDownTimer(60 * 1000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setText(millisUntilFinished / 1000 + "秒");

        }

        @Override
        public void onFinish() {
            tvCode.setText("获取验证码");
            showTime=false;

        }
    };


    /**
     * Hashes the value with MD5Utils and passes the hash through getString, so the result is the
     * hash rotated by two characters.
     */
    public String getMD5(String val) {
        return getString(MD5Utils.toMD5(val));
    }

    // Moves the first two characters of the hash to the end.
    private String getString(String val) {
        String result = "";
        // A null or empty hash skips the substring calls and yields "".
        if (!TextUtils.isEmpty(val)) {
            String firstPart = val.substring(0, 2);
            String twoPart = val.substring(2, val.length());
            // For example, "a1b2c3" becomes "b2c3a1".
            result = twoPart + firstPart;
        }
        return result;
    }

}
