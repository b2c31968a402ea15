/*
 * Every screen is registered with the default EventBus from onCreate until onDestroy, and gets a
 * login round-trip through onActivityResult. The base also offers shared helpers: one reusable
 * progress dialog, one alert at a time, toasts, navigation and TabLayout indicator sizing.
 */
package com.garmeno.frame.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garmeno.frame.interfaces.IResultListener;
import com.garmeno.frame.model.MsgBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有页面的基类：onCreate 里依次 setContentView(getLayoutResId()) → setStatusBar() → init() → loadData()，
 * 子类在 init() 开头自己 ButterKnife.bind(this)。
 * 请求结果由 Logic 回调 onSuccess / onFail：Message.what = 请求 tag（R.id），Message.obj = InfoResult。
 * EventBus 消息 MsgBean 送到 handlerMeg。
 */
public abstract class BaseActivity extends AppCompatActivity implements IResultListener {

    /**
     * 登录页的请求码与登录成功的返回码
     */
    private static final int LOGIN = 1001;

    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        setStatusBar();
        // Registered before init and loadData, so events posted while they run reach handlerMeg.
        // The inherited @Subscribe method gives EventBus a subscriber method on every subclass.
        getEventBus().register(this);
        init();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Events and dialogs are dropped before super.onDestroy, so neither outlives the screen.
        getEventBus().unregister(this);
        hideProgress();
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从登录页登录成功回来，重新执行登录前被打断的操作
        if (requestCode == LOGIN && resultCode == LOGIN) {
            reloadData();
        }
    }

    public abstract int getLayoutResId();

    public abstract boolean isSupportSwipeBack();

    public abstract void init();

    public abstract void loadData();

    @Override
    public abstract void onSuccess(Message msg);

    @Override
    public abstract void onFail(Message msg);

    /**
     * 状态栏；默认用主题的颜色
     */
    public void setStatusBar() {
    }

    /**
     * 登录成功返回后调用
     */
    public void reloadData() {
    }

    /**
     * 用户取消了进度框
     */
    public void backDialogClick() {
    }

    /**
     * EventBus 消息（主线程）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerMeg(MsgBean msg) {
    }

    public EventBus getEventBus() {
        return EventBus.getDefault();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showAlert(String msg) {
        // Only one alert shows at a time. The OK button has no listener, so it only closes the
        // dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 可取消的进度框，取消时回调 backDialogClick()
     */
    public void showProgress(String msg) {
        // The dialog is built once and reused, so later calls only change its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
            // Back cancels the dialog and calls backDialogClick, but a touch outside it does not.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    backDialogClick();
                }
            });
        }
        progressDialog.setMessage(msg);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void switchTo(Activity activity, Class<?> cls) {
        // Starts cls from the activity given, which need not be this one, with no extras or flags.
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * TabLayout 指示器宽度：每个 tab 左右各留 leftDip / rightDip 的边距（取代 tab 的内边距）；
     * 放不下时边距按比例缩小，tab 至少留出标题的宽度。TabLayout 的宽度变了就重新分配
     */
    public static void setIndicator(final TabLayout tabs, final int leftDip, final int rightDip) {
        // Applied at once. Before the first layout the strip width is 0, so spare is 0 and the
        // margins come out 0; the listener below refits once the width is known.
        fitIndicator(tabs, leftDip, rightDip);
        tabs.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Only a change of width triggers a refit. It is posted so the new layout params
                // apply after the current layout pass, not inside it.
                if (right - left != oldRight - oldLeft) {
                    tabs.post(new Runnable() {
                        @Override
                        public void run() {
                            fitIndicator(tabs, leftDip, rightDip);
                        }
                    });
                }
            }
        });
    }

    private static void fitIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Assumes the TabLayout's first child is the LinearLayout that holds the tab views.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        float density = tabs.getResources().getDisplayMetrics().density;
        // With no tabs the loop never runs, so the division by the child count is never reached.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Spare room left in a tab's equal share of the strip beyond its unpadded width: a
            // 1080px strip with 4 tabs and a 200px title gives 270 - 200 = 70.
            int spare = Math.max(0, strip.getWidth() / strip.getChildCount() - tab.getMeasuredWidth());
            // Converts dip to pixels, rounded; at density 3, 12dip gives 36.5, which becomes 36px.
            int left = (int) (leftDip * density + 0.5f);
            int right = (int) (rightDip * density + 0.5f);
            // Width 0 with weight 1 gives every tab an equal share, the same share the spare
            // computation uses.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            // When the margins don't fit, spare is split in the ratio left:right. For left 36,
            // right 36 and spare 70, each side gets 70*36/72 = 35.
            params.leftMargin = left + right > spare ? spare * left / (left + right) : left;
            params.rightMargin = left + right > spare ? spare * right / (left + right) : right;
            tab.setLayoutParams(params);
            tab.invalidate();
        }
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
