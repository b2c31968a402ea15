/*
 * Third page of EvaluateActivity's pager, shown under the 中评 title between the good and bad pages.
 * It inflates the same fragment_evaluate layout as the others.
 */
package com.garmeno.ui.staff;

import android.os.Message;

import com.garmeno.R;
import com.garmeno.frame.ui.fragment.BaseFragment;

public class MiddleEvaluateFragment extends BaseFragment {

    /**
     * Sets no arguments Bundle on the new page.
     */
    public static MiddleEvaluateFragment newInstance(){
        MiddleEvaluateFragment middleEvaluateFragment=new MiddleEvaluateFragment();
        return middleEvaluateFragment;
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
