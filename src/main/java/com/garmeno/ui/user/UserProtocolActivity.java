/*
 * Shows the user agreement in a WebView under a titled header, with a back icon that finishes the
 * activity. init binds the views, sets the title and loads the page. onDestroy unbinds them, so
 * the view fields are only usable between those two calls. The network callbacks and loadData do
 * nothing on this screen.
 */
package com.garmeno.ui.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;

public class UserProtocolActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.webView)
    WebView mWebView;
    /**
     * Read once when the activity instance is built. The system property, if set, replaces the
     * default base, and the policy path is appended to it.
     */
    private String path = System.getProperty("garmeno.server", "https://www.company.example") + "/wechat/my/policy_no_title";// 设置 garmeno.server 时取其主机

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind the view fields are null, so nothing may touch them past this point.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        mTvTitle.setText("用户协议");
        // The page is always loaded from the path field. Nothing else on this screen is
        // fetched.
        mWebView.loadUrl(path);
    }

    @Override
    public void loadData() {

    }

    /**
     * The binder attaches this only to the back icon; the switch ignores any other id.
     */
    @OnClick({R.id.iv_left})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
