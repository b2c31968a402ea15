/*
 * Abstract base for fragments. Each instance registers with the default EventBus in onCreate and
 * unregisters in onDestroy, so handlerMeg receives MsgBean posts for the whole fragment lifetime,
 * not only while the view exists. onCreateView inflates the layout id from setContentView() and
 * binds ButterKnife fields to it. Once the view exists, init() and then loadData() run, so loading
 * can rely on setup done in init. Subclasses also implement the IResultListener callbacks.
 */
package com.garmeno.frame.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.garmeno.frame.interfaces.IResultListener;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * 所有 Fragment 的基类：onCreateView 填充 setContentView() 的布局并 ButterKnife 绑定，
 * 视图建好后依次 init() → loadData()。
 * 请求结果由 Logic 回调 onSuccess / onFail：Message.what = 请求 tag（R.id），Message.obj = InfoResult。
 * EventBus 消息 MsgBean 送到 handlerMeg。
 */
public abstract class BaseFragment extends Fragment implements IResultListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus rejects classes with no @Subscribe method; handlerMeg supplies one, so
        // subclasses need not declare their own.
        getEventBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(setContentView(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after ButterKnife binding, so bound views are already set when init uses them.
        init();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate; unregistering first stops deliveries before the
        // fragment finishes destroying.
        getEventBus().unregister(this);
        super.onDestroy();
    }

    /**
     * 布局 id
     */
    protected abstract int setContentView();

    public abstract void init();

    public abstract void loadData();

    @Override
    public abstract void onSuccess(Message msg);

    @Override
    public abstract void onFail(Message msg);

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
        // Uses getActivity(), which is null once the fragment is detached, so call this only while
        // attached.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void switchTo(Activity activity, Class<?> cls) {
        // Starts cls from the given activity with a plain explicit Intent that has no extras or
        // flags.
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * TabLayout 指示器宽度：每个 tab 左右各留 leftDip / rightDip 的边距
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Delegates to the static helper in BaseActivity, so fragments and activities share it.
        BaseActivity.setIndicator(tabs, leftDip, rightDip);
    }
}
