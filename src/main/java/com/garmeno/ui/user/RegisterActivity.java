/*
 * Runs the phone-number registration screen: it requests an SMS code with a 60-second resend
 * countdown and submits phone, code and a transformed password hash through UserLogic. init binds
 * the views and builds a Handler. Tapping tvCode starts a Timer whose background ticks post to
 * that Handler, which decrements the shared countDown field and updates the label. UserLogic calls
 * are tagged with R.id.sendCode or R.id.customerRegister, and onSuccess and onFail switch on those
 * same values. onDestroy stops the timer and drains the Handler before the views are unbound.
 */
package com.garmeno.ui.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.edittext.CleanableEditText;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.utils.MD5Utils;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterActivity extends BaseActivity{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_phone)
    CleanableEditText etPhone;
    @Bind(R.id.et_code)
    CleanableEditText etCode;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.et_password)
    CleanableEditText etPassword;
    @Bind(R.id.et_confirm_password)
    CleanableEditText etConfirmPassword;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    private UserLogic userLogic;
    /**
     * type and operationType go out as strings with every code request.
     */
    int type=3;
    int operationType=1;
    /**
     * Seconds left in the resend countdown; exactly 60 means no countdown is running, which
     * onClick checks before starting a new timer.
     */
    int countDown=60;
    private Handler handler;
    private Timer timer;
    private TimerTask timerTask;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Stopping the timer and dropping queued ticks before unbind keeps handleMessage from
        // writing to tvCode after its field is nulled.
        if(timer!=null){
            timer.cancel();
        }
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_register;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        userLogic=new UserLogic(this);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("注册");
        // The no-argument Handler attaches to the looper of the thread running init, so ticks sent
        // from the Timer thread are handled there and may touch tvCode. Example: the first tick
        // turns 60 into 59 and shows 59; the sixtieth reaches 0, stops the timer, restores the
        // idle label and sets countDown back to 60.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                countDown--;
                if(countDown==0){
                    timerTask.cancel();
                    timer.cancel();
                    tvCode.setText("获取验证码");
                    // Resetting to 60 is what lets the next tvCode tap start a new countdown.
                    countDown=60;
                }else{
                    tvCode.setText("重新获取短信("+countDown+")");
                }
            }
        };
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Message msg) {
        // msg.obj is cast without a check, so both callbacks expect an InfoResult for each request
        // tag.
        InfoResult infoResult= (InfoResult) msg.obj;
        switch (msg.what){
            case R.id.customerRegister:
                hideProgress();
                showToast(infoResult.getDesc());
                finish();
                break;
            case R.id.sendCode:
                showToast(infoResult.getDesc());
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult= (InfoResult) msg.obj;
        switch (msg.what){
            case R.id.customerRegister:
                hideProgress();
                showToast(infoResult.getDesc());
                break;
            case R.id.sendCode:
                showToast(infoResult.getDesc());
                // A failed send stops and resets the countdown at once, so the user can request a
                // code again without waiting.
                timerTask.cancel();
                timer.cancel();
                tvCode.setText("获取验证码");
                countDown=60;
                break;
        }
    }


    @OnClick({R.id.tv_code, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_code:
                if(TextUtils.isEmpty(etPhone.getText())){
                    showToast("请输入手机号");
                    return;
                }
                // Any other value means a countdown is running, so taps during it are ignored and
                // no second timer is created.
                if(countDown==60){
                    timerTask=new TimerTask() {
                        @Override
                        public void run() {
                            Log.i("dfdsfd", "run: "+countDown);
                            Message message=new Message();
                            handler.sendMessage(message);
                        }
                    };
                    timer=new Timer();
                    // First tick after 100 ms, then one every 1000 ms.
                    timer.schedule(timerTask, 100, 1000);
                    // The request goes out right after the countdown starts; a failure reported
                    // under R.id.sendCode undoes the countdown in onFail.
                    userLogic.sendCode(R.id.sendCode,etPhone.getText().toString(),type+"",operationType+"");

                }

                break;
            case R.id.btn_submit:
                if (TextUtils.isEmpty(etPhone.getText())) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText())) {
                    showToast("请输入验证码");
                    return;
                }
                if (TextUtils.isEmpty(etPassword.getText())) {
                    showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(etConfirmPassword.getText())) {
                    showToast("请确认密码");
                    return;
                }
                // The two entries are compared as plain strings only after each is known to be
                // non-empty.
                if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
                    showToast("密码不一致");
                    return;
                }
                showProgress("注册中....");
                // Only the transformed hash from getMD5 is sent, not the typed password; the
                // R.id.customerRegister tag is what onSuccess and onFail match to hide the
                // progress dialog.
                userLogic.customerRegister(R.id.customerRegister, getMD5(etPassword.getText().toString()), etPhone.getText().toString(), etCode.getText().toString());
                break;
        }
    }

    /**
     * 密码MD5加密
     */
    public String getMD5(String val) {
        // Hashes with MD5Utils.toMD5, then rotates the result through getString.
        return getString(MD5Utils.toMD5(val));
    }

    /**
     * 将前两个字符移到末尾
     */
    private String getString(String val){
        // Returns the input with its first two characters moved to the end, so "abcdef" becomes
        // "cdefab"; null or empty input yields an empty string.
        String s = "";
        if(!TextUtils.isEmpty(val)){
            String temp1 = val.substring(0, 2);
            String temp2 = val.substring(2, val.length());
            s = temp2 + temp1;
        }
        return s;
    }

}
