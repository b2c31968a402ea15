/*
 * Shows a collapsing toolbar over a tab strip and a pager that holds four evaluation pages. init
 * binds the views and installs the toolbar as the action bar. It then builds the four fragments in
 * a fixed order and hands them, with the matching titles, to EvaluateFragmentAdapter. The pager
 * drives the tabs through setupWithViewPager, and onDestroy releases the bound views.
 */
package com.garmeno.ui.staff;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garmeno.R;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.ui.staff.adapter.EvaluateFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity {

    @Bind(R.id.backdrop)
    ImageView backdrop;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    private AllEvaluateFragment allEvaluateFragment;
    private GoodEvaluateFragment goodEvaluateFragment;
    private MiddleEvaluateFragment middleEvaluateFragment;
    private BadEvaluateFragment badEvaluateFragment;
    private EvaluateFragmentAdapter evaluateFragmentAdapter;

    private List<Fragment> fragments=new ArrayList<>();
    /**
     * Indexed in step with fragments: titles[i] labels fragments.get(i), so both must keep the
     * same order and the same length of four.
     */
    private String[] titles={"全部","好评","中评","差评"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void init() {
        // Must run before any bound field is touched below, since those fields stay null until
        // they are bound.
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.project_details);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // getSupportActionBar reads the toolbar installed here, so these two calls must stay in
        // this order.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        allEvaluateFragment=AllEvaluateFragment.newInstance();
        goodEvaluateFragment=GoodEvaluateFragment.newInstance();
        middleEvaluateFragment=MiddleEvaluateFragment.newInstance();
        badEvaluateFragment=BadEvaluateFragment.newInstance();

        // Added in the same order as the titles array, so each page lines up with its tab label.
        fragments.add(allEvaluateFragment);
        fragments.add(goodEvaluateFragment);
        fragments.add(middleEvaluateFragment);
        fragments.add(badEvaluateFragment);

        evaluateFragmentAdapter=new EvaluateFragmentAdapter(getSupportFragmentManager(),
                fragments,
                titles);
        viewpager.setAdapter(evaluateFragmentAdapter);
        // There are four pages, so a limit of 4 keeps every page other than the current one alive
        // while swiping and none is torn down and rebuilt.
        viewpager.setOffscreenPageLimit(4);

        // Creates one tab per adapter page and takes each tab's text from the adapter's page
        // titles, so this call must follow setAdapter.
        tabs.setupWithViewPager(viewpager);


    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Message msg) {

    }

    @Override
    public void onFail(Message msg) {

    }
}
