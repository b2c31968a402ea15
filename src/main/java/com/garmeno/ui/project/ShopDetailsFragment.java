/*
 * Shows shop text in one TextView, either text handed in directly or a shop description fetched in
 * two steps. init shows the given content, and if a project id was supplied it asks ProjectLogic
 * for that project's details. onSuccess takes the shop id from the returned ProjectBean and
 * requests that shop's details, whose description then replaces the text. The two replies are told
 * apart by their message id.
 */
package com.garmeno.ui.project;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;

//店铺详情内容
public class ShopDetailsFragment extends BaseFragment {
    /**
     * Static, so every instance shares these values; newInstance also keeps them in each
     * instance's arguments, which init reads. The one-argument newInstance clears projectId, so an
     * earlier project's shop is not fetched over the given text.
     */
    public static String content = "";
    public static String shopId = "";
    public static String projectId = "";
    @Bind(R.id.tv_content)
    TextView mTvContent;
    private ProjectLogic mProjectLogic;

    /**
     * Used when the text is already known. projectId is stored empty in both the static field and
     * the arguments, so init shows s and makes no request.
     */
    public static ShopDetailsFragment newInstance(String s) {
        ShopDetailsFragment fragment = new ShopDetailsFragment();
        content = s;
        projectId = "";
        Bundle args = new Bundle();
        args.putString("content", s);
        args.putString("projectId", "");
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the text should come from the shop of project id. s is shown at once and later
     * replaced by the fetched description.
     */
    public static ShopDetailsFragment newInstance(String s, String id) {
        ShopDetailsFragment fragment = new ShopDetailsFragment();
        content = s;
        projectId = id;
        Bundle args = new Bundle();
        args.putString("content", s);
        args.putString("projectId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.shop_details_fragment;
    }

    @Override
    public void init() {
        mProjectLogic = new ProjectLogic(this);
        Bundle args = getArguments();
        // Arguments win over the static fields, which are read only when the fragment has no
        // arguments. A missing key gives null, which TextUtils.isEmpty treats as empty, so nothing
        // is shown or fetched for it.
        String content = args != null ? args.getString("content") : ShopDetailsFragment.content;
        String projectId = args != null ? args.getString("projectId") : ShopDetailsFragment.projectId;
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
        if (!TextUtils.isEmpty(projectId)) {
            mProjectLogic.getProjectDetails(R.id.getProjectDetails, projectId, "");
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onSuccess(Message msg) {
        // msg.obj is cast to InfoResult before the id is checked, so every message reaching here
        // must carry one.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getProjectDetails:
                ProjectBean projectDetails = (ProjectBean) infoResult.getExtraObj();
                if (projectDetails != null) {
                    // The second request depends on the first, because the shop id is known only
                    // from the project details. The id is also kept in the static shopId.
                    shopId = projectDetails.getShopId();
                    mProjectLogic.getShopDetails(R.id.getShopDetails, shopId);
                }
                break;
            case R.id.getShopDetails:
                ShopBean shopDetails = (ShopBean) infoResult.getExtraObj();
                if (shopDetails != null) {
                    // This overwrites whatever init wrote from content.
                    mTvContent.setText(shopDetails.getDescription());
                }
                break;
        }
    }

    @Override
    public void onFail(Message msg) {

    }

}
