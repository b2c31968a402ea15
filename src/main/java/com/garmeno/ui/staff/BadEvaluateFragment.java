/*
 * Fourth and last page of EvaluateActivity's pager, shown under the 差评 title. It inflates the same
 * fragment_evaluate layout as the other three evaluation pages.
 */
package com.garmeno.ui.staff;

import android.os.Message;

import com.garmeno.R;
import com.garmeno.frame.ui.fragment.BaseFragment;

public class BadEvaluateFragment extends BaseFragment {

    /**
     * Sets no arguments Bundle, so the page carries nothing from its creator.
     */
    public static BadEvaluateFragment newInstance(){
        BadEvaluateFragment badEvaluateFragment=new BadEvaluateFragment();
        return badEvaluateFragment;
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
