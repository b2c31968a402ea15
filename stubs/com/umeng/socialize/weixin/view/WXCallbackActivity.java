/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no public registry serves.
 * WXCallbackActivity: the base of the app's wxapi.WXEntryActivity, the screen WeChat returns
 * to after a share. The stand-in never hands a share to WeChat, so there is no result to
 * deliver: the screen closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
