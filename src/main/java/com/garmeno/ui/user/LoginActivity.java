/*
 * Login screen: it fills the username and password fields from locally saved values and checks
 * that both are non-empty. It then sends the username and a transformed MD5 of the password
 * through UserLogic under the request id R.id.login. Replies arrive in onSuccess or onFail as a
 * Message whose what is that id and whose obj is an InfoResult. On success it saves the
 * credentials, stores the returned user as the app-wide current user, and finishes with result
 * code 1001.
 */
package com.garmeno.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.crop.image.CropIwaResultReceiver;
import com.garmeno.frame.ui.edittext.CleanableEditText;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.utils.MD5Utils;
import com.garmeno.utils.SPDBHelper;

/**
 * @描述:    用户登录
 */
public class LoginActivity extends BaseActivity {
    private CropIwaResultReceiver cropResultReceiver;
    @Bind(R.id.iv_left)
    ImageView           mIvLeft;
    @Bind(R.id.tv_title)
    TextView            mTvTitle;
    @Bind(R.id.tv_right)
    TextView            mTvRight;
    @Bind(R.id.username)
    CleanableEditText   mUsername;
    @Bind(R.id.password)
    CleanableEditText   mPassword;
    @Bind(R.id.btn_login)
    Button              mBtnLogin;
    @Bind(R.id.tv1)
    TextView            mTv1;
    @Bind(R.id.tv2)
    TextView            mTv2;
    private SPDBHelper  spdbHelper;
    private UserLogic   userLogic;
    /**
     * Read from the intent extra flag in init, defaulting to 1; the value 3 makes the back key and
     * the back icon exit the whole client instead of finishing only this screen.
     */
    private int         flag    = 1;
    /**
     * Result code set when tv2 is clicked, distinct from the 1001 set after a successful login, so
     * the caller can tell the two exits apart.
     */
    private int         LOOK_AROUND = 1002;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    public void init() {
        // Binding must come first because every line below reads the bound view fields.
        ButterKnife.bind(this);
        userLogic = new UserLogic(this);
        spdbHelper = new SPDBHelper();
        mIvLeft.setImageResource(R.drawable.back_x);
        flag = super.getIntent().getIntExtra("flag", 1);
        mTvTitle.setText("登录");
        mTvRight.setText("注册");
        mTvRight.setVisibility(View.VISIBLE);
        mUsername.setText(spdbHelper.getString("userName", ""));
        mPassword.setText(spdbHelper.getString("password", ""));
    }

    @Override
    public void loadData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsumeEvent = false;
        // The back key is always consumed here, so default back handling never runs; other keys go
        // to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flag == 3) {
                AppDroid.getInstance().exitClient();
            } else {
                AppDroid.getInstance().finishActivity(this);
            }
            isConsumeEvent = true;
        } else {
            isConsumeEvent = super.onKeyDown(keyCode, event);
        }
        return isConsumeEvent;
    }

    @Override
    public void backDialogClick() {
        super.backDialogClick();
        // Uses the same id the login request was sent with, R.id.login, so the cancel targets that
        // request.
        userLogic.cancleRequest(R.id.login);
    }

    @OnClick({R.id.btn_login,R.id.tv1,R.id.tv2,R.id.iv_left,R.id.tv_right})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                if (flag == 3) {
                    AppDroid.getInstance().exitClient();
                } else {
                    finish();
                }
                break;
            case R.id.tv_right:
                switchTo(this, RegisterActivity.class);
                break;
            case R.id.btn_login: {
                String username = mUsername.getText().toString();
                String password = mPassword.getText().toString();
                // The checks use the untrimmed text while the request uses trimmed text, so input
                // of only spaces passes and is sent as an empty string.
                if (TextUtils.isEmpty(username)) {
                    showToast(getString(R.string.input_phone));
                } else if (TextUtils.isEmpty(password)) {
                    showToast(getString(R.string.input_password));
                } else {
                    showProgress("正在登录,请稍后...");
                    userLogic.userlogin(R.id.login, mUsername.getText().toString().trim(), getMD5(mPassword.getText().toString().trim()));
                }
            }
            break;
            case R.id.tv1:
                switchTo(this, ForgetPasswordActivity.class);
                break;
            case R.id.tv2:
                setResult(LOOK_AROUND);
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.login:
                spdbHelper.putString("userName", mUsername.getText().toString().trim());
                spdbHelper.putString("password", mPassword.getText().toString().trim());
                UserInfoBean userBean = (UserInfoBean) result.getExtraObj();
                // When a user is already stored, deleteUser is called with the new bean before it
                // is inserted and set as the current user on AppDroid.
                if (UserbeanOperation.getInstance().getUser() != null) {
                    UserbeanOperation.getInstance().deleteUser(userBean);
                }
                UserbeanOperation.getInstance().insertUser(userBean);
                AppDroid.getInstance().setUserInfoBean(userBean);
                //成功
                hideProgress();
                showAlert(result.getDesc());
                Intent intent = new Intent();
                // Result code 1001 tells the caller the login succeeded; the intent carries no
                // extras.
                setResult(1001, intent);
                finish();
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult result = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.login:
                hideProgress();
                showAlert(result.getDesc());
                break;
        }
    }

    /**
     * Hashes the value with MD5Utils, then moves the hash's first two characters to the end
     * through getString(String); a hash abcdef would become cdefab.
     */
    public String getMD5(String val) {
        String md5 = MD5Utils.toMD5(val);
        String resultString = getString(md5);
        return resultString;
    }
    /**
     * Overloads Activity's getString(int), so the getString(R.string...) calls above still reach
     * the resource lookup. An empty or null value returns an empty string.
     */
    private String getString(String val) {
        String resultString = "";
        if (!TextUtils.isEmpty(val)) {
            String result = val.substring(0, 2);
            String result1 = val.substring(2, val.length());
            resultString = result1 + result;
        }
        return resultString;
    }
}
