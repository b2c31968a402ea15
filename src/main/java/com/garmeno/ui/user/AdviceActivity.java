/*
 * Collects free-text feedback and submits it through UserLogic, tagging the request with
 * R.id.setdAdvice. The init method binds the views, sets the title, creates the logic object and
 * shows the counting text field. A submit with non-empty text shows a progress dialog and sends
 * the request. The reply arrives in onSuccess or onFail, where msg.what picks the case and msg.obj
 * is cast to InfoResult so its description can be toasted. On success the screen closes; on
 * failure it stays open so the user can resend.
 */
package com.garmeno.ui.user;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.edittext.FJEditTextCount;
import com.garmeno.logic.user.logic.UserLogic;

public class AdviceActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.et_advice)
    FJEditTextCount mEtAdvice;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;

    private UserLogic userLogic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is being destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_advice;
    }

    @Override
    public void init() {
        // Binding must happen before any bound field is touched, or the setText call below would
        // hit a null field.
        ButterKnife.bind(this);
        mTvTitle.setText("意见反馈");
        // Submitting relies on this object, so OnClick works only after init has run.
        userLogic = new UserLogic(this);
        mEtAdvice.show();
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.iv_left, R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.btn_submit:
                // There is no trim, so whitespace-only text passes this check and is sent.
                if (TextUtils.isEmpty(mEtAdvice.getText().toString())) {
                    showToast("请输入您的意见");
                    return;
                } else{
                    showProgress("正在提交,请稍后...");
                    // The first argument is the tag that comes back as msg.what. The user's id and
                    // phone come from the shared user info, and the typed text is sent last.
                    userLogic.setdAdvice(R.id.setdAdvice,"3", String.valueOf(AppDroid.getInstance().getUserInfoBean().getId()),AppDroid.getInstance().getUserInfoBean().getPhone(),"",mEtAdvice.getText().toString());
                }
        }
    }

    @Override
    public void onSuccess(Message msg) {
        // The cast runs before the switch, so every message delivered here must carry an
        // InfoResult in obj.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.setdAdvice:
                hideProgress();
                showToast(infoResult.getDesc());
                // The screen closes only after the server reports success.
                finish();
                break;
        }

    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.setdAdvice:
                // Hides the progress dialog but keeps the screen and its text open for another
                // try.
                hideProgress();
                showToast(infoResult.getDesc());
                break;
        }

    }
}
