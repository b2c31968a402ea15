/*
 * Wires GuideActivity's pager and four indicator images for ButterKnife. bind finds each required
 * view by id in the source and casts it into the target's field. unbind sets those five fields
 * back to null.
 */
package com.garmeno.ui.user.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garmeno.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong type fails here with the quoted field name, so the
        // inflated layout must hold all five ids.
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
        target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
        view = finder.findRequiredView(source, R.id.iv_two, "field 'ivTwo'");
        target.ivTwo = finder.castView(view, R.id.iv_two, "field 'ivTwo'");
        view = finder.findRequiredView(source, R.id.iv_three, "field 'ivThree'");
        target.ivThree = finder.castView(view, R.id.iv_three, "field 'ivThree'");
        view = finder.findRequiredView(source, R.id.iv_four, "field 'ivFour'");
        target.ivFour = finder.castView(view, R.id.iv_four, "field 'ivFour'");
    }

    @Override
    public void unbind(T target) {
        target.pager = null;
        target.ivOne = null;
        target.ivTwo = null;
        target.ivThree = null;
        target.ivFour = null;
    }
}
