/*
 * Binds each city entry to a row that shows its name, and forwards a tap on the row's container to
 * the OptListener together with that entry.
 */
package com.garmeno.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.adapter.RecyclerviewBasicAdapter;
import com.garmeno.frame.ui.recycleview.base.ViewHolder;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.logic.home.model.AddressInfos;

import java.util.ArrayList;
import java.util.List;

public class AddressInfosAdapter extends RecyclerviewBasicAdapter<AddressInfos.CommonBean.ListBean> {
    private List<AddressInfos.CommonBean.ListBean> infos = new ArrayList<>();
    private OptListener optListener;
    /**
     * optListener is called on every row tap, so it must not be null.
     */
    public AddressInfosAdapter(Context context, List<AddressInfos.CommonBean.ListBean> mDatas, int itemLayoutId, OptListener optListener) {
        super(context, mDatas, itemLayoutId);
        this.optListener = optListener;
    }

    @Override
    public void convert(ViewHolder holder, final AddressInfos.CommonBean.ListBean listBean, int position) {
        TextView tv_city = holder.getView(R.id.tv_city);
        LinearLayout ll_city = holder.getView(R.id.ll_city);
        tv_city.setText(listBean.getName());

        // A fresh listener is set on every bind, so a reused row reports the entry it was last
        // bound to.
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optListener.onOptClick(v, listBean);
            }
        });
    }

}
