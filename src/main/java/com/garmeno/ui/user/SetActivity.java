/*
 * Shows the settings screen: the version name, the current image-cache size, and rows that open
 * other screens, clear the image disk cache or log out. Cache clearing is a chain of steps.
 * Showing the lazily built clearDialog sends CLEAE_SIZE, whose handler starts a thread that calls
 * Glide's clearDiskCache. That thread then posts CLEAE_SIZE_DELAY one second later to dismiss the
 * dialog and measure the cache again with GetDiskCacheSize. The destroyed flag and the handler
 * purge in onDestroy keep that delayed step from touching views after the screen is gone. Logout
 * clears the in-memory and stored user and opens LoginActivity.
 */
package com.garmeno.ui.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.user.task.GetDiskCacheSize;
import com.garmeno.ui.user.view.PaperShredderView;

import java.io.File;

public class SetActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_right)
    TextView mTvRight;
    @Bind(R.id.linear_one)
    LinearLayout mLinearOne;
    @Bind(R.id.linear_two)
    LinearLayout mLinearTwo;
    @Bind(R.id.linear_three)
    LinearLayout mLinearThree;
    @Bind(R.id.linear_four)
    LinearLayout mLinearFour;
    @Bind(R.id.linear_five)
    LinearLayout mLinearFive;
    @Bind(R.id.linear_six)
    LinearLayout mLinearSix;
    @Bind(R.id.linear_seven)
    LinearLayout mLinearSeven;
    @Bind(R.id.linear_eight)
    LinearLayout mLinearEight;
    @Bind(R.id.tv_version_information)
    TextView tvVersionInformation;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    PaperShredderView mPaperShredderView;
    /**
     * Message codes for the two cache-clearing steps; they only need to differ from each other,
     * since this handler receives no other messages.
     */
    private final int CLEAE_SIZE = 1015;
    private final int CLEAE_SIZE_DELAY = 1016;
    Dialog clearDialog;
    /**
     * Checked as well as purging the queue, because the worker thread can post its delayed message
     * after removeCallbacksAndMessages has already run.
     */
    private boolean destroyed;
    /**
     * Built at field initialization, so it attaches to the looper of the thread that constructs
     * the activity; the CLEAE_SIZE_DELAY step touches the dialog and tvCacheSize and relies on
     * this.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case CLEAE_SIZE:
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Glide requires clearDiskCache to run off the main thread, so each
                            // clear request starts its own thread.
                            Glide.get(SetActivity.this).clearDiskCache();
                            Message message = new Message();
                            message.what = CLEAE_SIZE_DELAY;
                            // The one-second delay counts from the end of clearing, so the dialog
                            // stays up at least that long after the work is done.
                            handler.sendMessageDelayed(message, 1000);
                        }
                    }).start();
                    break;
                case CLEAE_SIZE_DELAY:
                    if (destroyed) {
                        break;
                    }
                    clearDialog.dismiss();
                    // Measures the same directory that init measured, so the label shows the size
                    // left after clearing.
                    new GetDiskCacheSize(SetActivity.this,tvCacheSize).execute(new File(getCacheDir(), "image_manager_disk_cache"));
                    break;

            }
            // Returning false lets the Handler's own handleMessage run too, and this Handler does
            // not override it.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void onDestroy() {
        // Set before the purge so a message the worker thread posts afterwards is ignored when it
        // arrives.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_set;
    }

    @Override
    public void init() {
        ButterKnife.bind(this);
        mTvTitle.setText("设置");
        tvVersionInformation.setText(getVersionName());
        // Passes tvCacheSize so the task can write the measured size into it.
        new GetDiskCacheSize(SetActivity.this,tvCacheSize).execute(new File(getCacheDir(), "image_manager_disk_cache"));
    }

    @Override
    public void loadData() {

    }

    @OnClick({R.id.iv_left, R.id.linear_one, R.id.linear_two, R.id.linear_three, R.id.linear_four, R.id.linear_five, R.id.linear_six, R.id.linear_seven, R.id.linear_eight})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.linear_one:
                // 修改密码
                switchTo(this, ForgetPasswordActivity.class);
                break;
            case R.id.linear_two:
                // 消息推送设置

                switchTo(this, MessageNoticeSetActivity.class);

                break;
            case R.id.linear_three:
                // 清除缓存
                clearSizeDialog();
                break;
            case R.id.linear_four:
                // 用户协议
                switchTo(this, UserProtocolActivity.class);
                break;
            case R.id.linear_six:
                // 关于我们
                switchTo(this, AboutUsActivity.class);
                break;
            case R.id.linear_seven:
                // 意见反馈
                switchTo(this, AdviceActivity.class);
                break;
            case R.id.linear_eight:
                // 退出
                dialogExit();
                break;
        }
    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }

    /**
     * 退出系统
     */
    protected void dialogExit() {
        // Confirming logs out: it clears the user held by AppDroid, deletes the stored user when
        // one exists, opens LoginActivity with flag 3 and closes this screen. Cancelling only
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认退出？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                AppDroid.getInstance().setUserInfoBean(null);
                UserInfoBean userInfo=UserbeanOperation.getInstance().getUser();
                if(UserbeanOperation.getInstance().getUser()!=null){
                    UserbeanOperation.getInstance().deleteUser(userInfo);
                }
                Intent i = new Intent(SetActivity.this, LoginActivity.class);
                i.putExtra("flag", 3);
                startActivity(i);
                finish();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }

        });
        builder.create().show();
    }

    /**
     * 获取当前版本
     */
    private String getVersionName() {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = null;
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        return version;
    }

    /**
     * 清理 缓存 Dialog
     */
    private void clearSizeDialog() {
        // The dialog and its shredder view are built once and then reused. Later calls toggle its
        // visibility, and every show fires onShow again, which starts a fresh animation and a new
        // clear.
        if (clearDialog == null) {
            clearDialog = new Dialog(this, R.style.reddialog);
            View dialog_clear_data = LayoutInflater.from(this).inflate(R.layout.dialog_clear_data, null);
            mPaperShredderView = dialog_clear_data.findViewById(R.id.mPaperShredderView);
            mPaperShredderView.setSherderProgress(true);
            mPaperShredderView.setTitle("清理缓存");
            mPaperShredderView.setTextColor(Color.WHITE);
            mPaperShredderView.setPaperColor(Color.WHITE);
            mPaperShredderView.setBgColor(getColor(this, R.color.colorAccent));
            mPaperShredderView.setTextShadow(true);
            mPaperShredderView.setPaperEnterColor(getColor(this, R.color.colorAccent));
            clearDialog.setContentView(dialog_clear_data);
            // Dismiss and cancel both stop the shredder animation, covering the dismiss from the
            // handler and a back-key cancel.
            clearDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mPaperShredderView.stopAnim();
                }
            });
            clearDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    // Sending CLEAE_SIZE from onShow ties each clear to the dialog becoming
                    // visible.
                    mPaperShredderView.startAnim(3000);
                    Message message = new Message();
                    message.what = CLEAE_SIZE;
                    handler.sendMessage(message);
                }
            });
            clearDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    mPaperShredderView.stopAnim();
                }
            });
            // Outside taps cannot close the dialog while clearing runs; the back key still can,
            // and that path goes through onCancel.
            clearDialog.setCanceledOnTouchOutside(false);
            clearDialog.show();
        } else {
            if (clearDialog.isShowing()) {
                clearDialog.dismiss();
            } else {
                clearDialog.show();
            }
        }
    }
}
