/*
 * Shows one flat list of project subcategories collected from every category group, and opens a
 * category screen when an item is tapped. init binds the views, reads location and city code from
 * the launching intent, and wires the adapter and the state layout's refresh callback. loadData
 * shows the loading view and sends a category request to HomeLogic, tagged with
 * R.id.getProjectCategory. The reply arrives in onSuccess or onFail, where msg.what picks the
 * handling. The list infos is shared between the adapter and onSuccess, which fills it.
 */
package com.garmeno.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.recycleview.listener.OptListener;
import com.garmeno.frame.ui.statelayout.StateLayout;
import com.garmeno.logic.home.logic.HomeLogic;
import com.garmeno.logic.home.model.ProjectCategoryBean;
import com.garmeno.ui.home.adapter.ProjectCategoryListAdapter;

import java.util.ArrayList;
import java.util.List;

/** 
* @Description: 全部列表  
*/
public class AllCategoryActivity extends BaseActivity implements OptListener {
	@Bind(R.id.iv_left)
	ImageView mIvLeft;
	@Bind(R.id.tv_title)
	TextView mTvTitle;
	@Bind(R.id.tv_right)
	TextView mTvRight;
	@Bind(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@Bind(R.id.state_layout)
	StateLayout mStateLayout;

	private LinearLayoutManager mLinearLayoutManager;
	private  double longitude,latitude;
	private RequestManager glideRequestManager;
	private ProjectCategoryListAdapter mProjectCategoryListAdapter;
	private List<ProjectCategoryBean.ListBean> infos = new ArrayList<>();
	private HomeLogic mHomeLogic;
	private String cityCode="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean isSupportSwipeBack() {
		return false;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.activity_all_category_list;
	}

	@Override
	public void init() {
		ButterKnife.bind(this);
		// Missing coordinates default to 0.0; a missing cityCode extra leaves the field null,
		// replacing its empty-string default.
		longitude=super.getIntent().getDoubleExtra("longitude",0.0);
		latitude=super.getIntent().getDoubleExtra("latitude",0.0);
		cityCode=super.getIntent().getStringExtra("cityCode");
		glideRequestManager= Glide.with(this);
		mHomeLogic = new HomeLogic(this);
		// The adapter gets the same infos list, and this activity as its OptListener, so item taps
		// come back to onOptClick.
		mProjectCategoryListAdapter = new ProjectCategoryListAdapter(this, infos, R.layout.project_category_item, glideRequestManager, this);
		mLinearLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mRecyclerView.setAdapter(mProjectCategoryListAdapter);
		// refreshClick shows loading and requests the data again; loginClick does nothing on this
		// screen.
		mStateLayout.setRefreshListener(new StateLayout.OnViewRefreshListener() {
			/**
			 * 刷新事件触发 调用: mStateLayout.showLoadingView();
			 */
			@Override
			public void refreshClick() {
				mStateLayout.showLoadingView();
				loadData();
			}

			@Override
			public void loginClick() {

			}
		});

	}

	@Override
	public void loadData() {
		mStateLayout.showLoadingView();
		// The id passed here returns as msg.what, which is how onSuccess and onFail recognise this
		// request.
		mHomeLogic.getProjectCategory(R.id.getProjectCategory);
	}

	@OnClick(R.id.tv_right)
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.tv_right:
				finish();
				break;
		}
	}

	@Override
	public void onOptClick(View v, Object object) {
			switch (v.getId()) {
				case R.id.card_view:
					// The tapped item's number and name, together with the stored coordinates and
					// city code, are passed on to CategoryProActivity.
					ProjectCategoryBean.ListBean bean = (ProjectCategoryBean.ListBean) object;
					Intent intent = new Intent(this, CategoryProActivity.class);
					intent.putExtra("longitude", longitude);
					intent.putExtra("latitude", latitude);
					intent.putExtra("groupNo", bean.getNo());
					intent.putExtra("groupName", bean.getName());
					intent.putExtra("cityCode", cityCode);
					startActivity(intent);

					break;
			}

	}

	@Override
	public void onSuccess(Message msg) {

		// Only the category request is handled; a message with any other what value is ignored.
		InfoResult infoResult = (InfoResult) msg.obj;
		switch (msg.what) {
			case R.id.getProjectCategory:
				// Each group contributes only a non-null, non-empty sub-list. For example, groups
				// holding 3 items, a null list and 2 items add 5 rows to infos.
				List<ProjectCategoryBean> projectCategoryBeanList = (List<ProjectCategoryBean>) infoResult.getExtraObj();
				if (projectCategoryBeanList != null && projectCategoryBeanList.size() > 0) {
					for (int i = 0; i < projectCategoryBeanList.size(); i++) {
						if (projectCategoryBeanList.get(i).getList() != null && projectCategoryBeanList.get(i).getList().size() > 0) {
							infos.addAll(projectCategoryBeanList.get(i).getList());
						}
					}
				}
				// If no group had items, the empty view is shown and the adapter is not updated.
				if (infos != null && infos.size() > 0) {
					mStateLayout.showContentView();
					mProjectCategoryListAdapter.setDataSource(infos);
				} else {
					mStateLayout.showEmptyView();
				}
				break;
		}


	}

	@Override
	public void onFail(Message msg) {
		// Failures of this request split into two cases: a no-network view for that state code,
		// and the generic error view for any other code.
		InfoResult infoResult = (InfoResult) msg.obj;
		switch (msg.what) {
			case R.id.getProjectCategory:
				// -1000: no network connection
				if (infoResult.getStateResult().equals(String.valueOf(-1000))) {
					mStateLayout.showNoNetworkView();
				} else {
					mStateLayout.showErrorView();
				}
				break;
		}

	}
}
