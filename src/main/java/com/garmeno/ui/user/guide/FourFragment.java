package com.garmeno.ui.user.guide;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garmeno.R;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.ui.home.HomeActivity;

/**
 * 引导页第四页：按钮离开引导进入首页
 */
public class FourFragment extends BaseFragment {

    public static FourFragment newInstance() {
        return new FourFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_guide;
    }

    @Override
    public void init() {
        View root = getView();
        ((ImageView) root.findViewById(R.id.iv_guide)).setImageResource(R.drawable.guide_four);
        View btnStart = root.findViewById(R.id.btn_start);
        btnStart.setVisibility(View.VISIBLE);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), HomeActivity.class));
                getActivity().finish();
            }
        });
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
