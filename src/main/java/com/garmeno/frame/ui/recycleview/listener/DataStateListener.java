package com.garmeno.frame.ui.recycleview.listener;

/**
 * 列表数据状态回调：1 无网络，2 无数据，3 加载失败，4 有数据
 */
public interface DataStateListener {
    void onDataState(int state);
}
