/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no public registry serves.
 * UMShareAPI: the per-app entry the screens hand their lifecycle to. The stand-in never leaves
 * the app for a platform (see ShareAction), so there is never a pending sign-in or share to
 * save, restore or complete: these calls have nothing to do.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Would finish a sign-in interrupted by the process being killed; none is ever pending. */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState, UMAuthListener listener) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
