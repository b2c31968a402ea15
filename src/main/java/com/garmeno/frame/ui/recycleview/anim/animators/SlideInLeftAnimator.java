package com.garmeno.frame.ui.recycleview.anim.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 条目动画：新增条目从左侧滑入，删除条目向左滑出；移动和变化直接就位
 */
public class SlideInLeftAnimator extends SimpleItemAnimator {
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemoves = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setTranslationX(-holder.itemView.getRootView().getWidth());
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != null && newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        for (final RecyclerView.ViewHolder holder : pendingRemoves) {
            final View view = holder.itemView;
            runningRemoves.add(holder);
            dispatchRemoveStarting(holder);
            view.animate().translationX(-view.getRootView().getWidth()).setDuration(getRemoveDuration())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.animate().setListener(null);
                            view.setTranslationX(0);
                            finish(holder, true);
                        }
                    }).start();
        }
        pendingRemoves.clear();
        for (final RecyclerView.ViewHolder holder : pendingAdds) {
            final View view = holder.itemView;
            runningAdds.add(holder);
            dispatchAddStarting(holder);
            view.animate().translationX(0).setDuration(getAddDuration())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            view.animate().setListener(null);
                            view.setTranslationX(0);
                            finish(holder, false);
                        }
                    }).start();
        }
        pendingAdds.clear();
    }

    private void finish(RecyclerView.ViewHolder holder, boolean remove) {
        if (remove && runningRemoves.remove(holder)) {
            dispatchRemoveFinished(holder);
        } else if (!remove && runningAdds.remove(holder)) {
            dispatchAddFinished(holder);
        } else {
            return;
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        view.animate().cancel();
        view.setTranslationX(0);
        if (pendingRemoves.remove(holder)) {
            dispatchRemoveFinished(holder);
        }
        if (pendingAdds.remove(holder)) {
            dispatchAddFinished(holder);
        }
        // cancel() above normally ends a running animation through its listener
        finish(holder, true);
        finish(holder, false);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningRemoves)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(runningAdds)) {
            endAnimation(holder);
        }
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        return !pendingAdds.isEmpty() || !pendingRemoves.isEmpty()
                || !runningAdds.isEmpty() || !runningRemoves.isEmpty();
    }
}
