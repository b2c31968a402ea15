/*
 * First page of EvaluateActivity's tabbed pager, shown under the 全部 title. It inflates the
 * fragment_evaluate layout, which it shares with the other three evaluation pages.
 */
package com.garmeno.ui.staff;

import android.os.Message;

import com.garmeno.R;
import com.garmeno.frame.ui.fragment.BaseFragment;

public class AllEvaluateFragment extends BaseFragment {

    /**
     * Takes no arguments, so each instance starts without an arguments Bundle.
     */
    public static AllEvaluateFragment newInstance(){
        AllEvaluateFragment allEvaluateFragment=new AllEvaluateFragment();
        return allEvaluateFragment;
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
