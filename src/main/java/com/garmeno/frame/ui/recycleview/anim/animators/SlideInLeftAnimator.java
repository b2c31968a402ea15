/*
 * Item animator that keeps DefaultItemAnimator's behavior and also slides each added row in from
 * the left across the screen width, over the add duration.
 */
package com.garmeno.frame.ui.recycleview.anim.animators;

import android.animation.ObjectAnimator;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目动画：支持库的默认动画，新增条目另外从左侧滑入
 */
public class SlideInLeftAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // This slide starts at the same time as the default add animation that super sets up.
        ObjectAnimator.ofFloat(view, "translationX", -view.getResources().getDisplayMetrics().widthPixels, 0)
                .setDuration(getAddDuration()).start();
        return super.animateAdd(holder);
    }
}
