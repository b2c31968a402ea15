/*
 * Second page of EvaluateActivity's pager, shown under the 好评 title. It inflates the
 * fragment_evaluate layout shared by all four evaluation pages.
 */
package com.garmeno.ui.staff;

import android.os.Message;

import com.garmeno.R;
import com.garmeno.frame.ui.fragment.BaseFragment;

public class GoodEvaluateFragment extends BaseFragment {

    /**
     * Builds the page without an arguments Bundle.
     */
    public static GoodEvaluateFragment newInstance(){
        GoodEvaluateFragment fragment=new GoodEvaluateFragment();
        return fragment;
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void init() {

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
