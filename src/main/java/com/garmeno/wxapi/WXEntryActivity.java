/*
 * Subclasses the Umeng WeChat callback activity without changes, so all its behavior is inherited
 * under this package.
 */
package com.garmeno.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
