/*
 * Shows the signed-in user's profile page: avatar, name and per-status order count badges, with
 * taps leading to order lists, login, settings, profile editing, red packets or a customer-service
 * call. Views are bound in onCreateView and released in onDestroyView. init shows the cached user
 * held by AppDroid, and loadData or getData start server requests. Each request is tagged with an
 * R.id value that onSuccess matches against msg.what, either to update the badges or to refresh
 * the avatar, name, app-wide user and stored database row. The call option first asks for
 * CALL_PHONE through PermissionGen and opens a confirm dialog only after it is granted.
 */
package com.garmeno.ui.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.AppDroid;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.model.MsgBean;
import com.garmeno.frame.ui.fragment.BaseFragment;
import com.garmeno.greendao.operation.UserbeanOperation;
import com.garmeno.logic.order.bean.OrderGroupNum;
import com.garmeno.logic.order.logic.OrderLogic;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.UserInfoBean;
import com.garmeno.ui.user.order.OrderListActivity;
import com.garmeno.ui.user.view.crescentocontainer.CrescentoContainer;
import com.garmeno.utils.Constants;
import com.makeramen.roundedimageview.RoundedImageView;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class UserFragment extends BaseFragment {


    /**
     * These fields are assigned directly by the generated binder in the same package, so they must
     * not be private. They are null before onCreateView binds them and after onDestroyView.
     */
    @Bind(R.id.crescentoContainer)
    CrescentoContainer crescentoContainer;
    @Bind(R.id.tvCoupon)
    TextView tvCoupon;
    @Bind(R.id.tvRedCount)
    TextView tvRedCount;
    @Bind(R.id.linear_one)
    LinearLayout linearOne;
    @Bind(R.id.linear_two)
    LinearLayout linearTwo;
    @Bind(R.id.tv_one)
    TextView tvOne;
    @Bind(R.id.rl_one)
    RelativeLayout rlOne;
    @Bind(R.id.tv_two)
    TextView tvTwo;
    @Bind(R.id.rl_two)
    RelativeLayout rlTwo;
    @Bind(R.id.tv_three)
    TextView tvThree;
    @Bind(R.id.r_three)
    RelativeLayout rThree;
    @Bind(R.id.tv_four)
    TextView tvFour;
    @Bind(R.id.rl_four)
    RelativeLayout rlFour;
    @Bind(R.id.tv_five)
    TextView tvFive;
    @Bind(R.id.rl_five)
    RelativeLayout rlFive;
    @Bind(R.id.linear_three)
    LinearLayout linearThree;
    @Bind(R.id.linear_four)
    LinearLayout linearFour;
    @Bind(R.id.linear_five)
    LinearLayout linearFive;
    @Bind(R.id.imageView)
    RoundedImageView mImageView;
    @Bind(R.id.iv_customer_header)
    RoundedImageView mIvCustomerHeader;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.linear_red_packet)
    LinearLayout linearRedPacket;
    /**
     * Both logic objects are given this fragment. The first argument of each request is an R.id
     * value that onSuccess uses to tell the replies apart.
     */
    private OrderLogic mOrderLogic;
    /**
     * Glide.with(this) ties image requests to this fragment's lifecycle, so loads are paused or
     * cleared along with it.
     */
    private RequestManager glideRequestManager;

    /**
     * A snapshot taken in init. Other methods read AppDroid again each time instead of relying on
     * this field.
     */
    private UserInfoBean userInfoBean;
    private UserLogic userLogic;

    public UserFragment() {
        // Required empty public constructor
    }

    public static UserFragment newInstance() {
        UserFragment fragment = new UserFragment();
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_user;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * PermissionGen matches requestCode against the annotated methods below, so code 100 leads to
     * doSomething on grant or doFailSomething on denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Reached after the CALL_PHONE request made by the linear_four tap is granted.
     */
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        // 权限申请成功回调。
        showCallServiceDialog();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        // Shows a toast; no call is attempted.
        showToast("请同意相关权限");
        // 权限申请失败回调。
    }


    /**
     * Creates the logic objects and image loader, then fills in the header from the cached user.
     * It writes mIvCustomerHeader and mTvName, so it relies on the views already being bound.
     */
    @Override
    public void init() {
        mOrderLogic = new OrderLogic(this);
        userLogic = new UserLogic(this);
        glideRequestManager = Glide.with(this);

        // Null when nobody is signed in. The avatar then keeps its layout default and the name
        // stays unset.
        userInfoBean = AppDroid.getInstance().getUserInfoBean();

        if (userInfoBean != null) {
            // The image URL is the server prefix joined with the user's header path. staff_header
            // shows while loading and on error, thumbnail(0.5f) first shows a half-size version,
            // and dontAnimate turns off the fade-in.
            glideRequestManager.load(Constants.IP_PORT_DEFAULT + userInfoBean.getHeader()).centerCrop().dontAnimate().
                    thumbnail(0.5f).placeholder(R.drawable.staff_header).error(R.drawable.staff_header).into(mIvCustomerHeader);
            mTvName.setText(userInfoBean.getName());
        }


    }

    @Override
    public void loadData() {
        // Guards against running before init has created mOrderLogic.
        if (mOrderLogic != null) {

            if (AppDroid.getInstance().getUserInfoBean() != null) {
                // Only the order counts are requested here; the profile refresh is requested in
                // getData.
                mOrderLogic.getOrderGroupNum(R.id.getOrderGroupNum, AppDroid.getInstance().getUserInfoBean().getId());
            } else {
                // With no signed-in user, login is opened for a result with request code 1001
                // instead of requesting counts.
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivityForResult(intent, 1001);
            }
        }
    }

    /**
     * Requests both the order counts and the fresh profile, but only for a signed-in user. It uses
     * both logic objects without a null check, so it must run after init.
     */
    public void getData() {
        if (AppDroid.getInstance().getUserInfoBean() != null) {
            mOrderLogic.getOrderGroupNum(R.id.getOrderGroupNum, AppDroid.getInstance().getUserInfoBean().getId());
            userLogic.getCustomerNew(R.id.getCustomerNew, AppDroid.getInstance().getUserInfoBean().getId());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The id list matches the listeners the binder attaches. Every id there must have a case here.
     */
    @OnClick({R.id.linear_two, R.id.iv_customer_header, R.id.rl_one, R.id.rl_two, R.id.r_three, R.id.rl_four, R.id.rl_five, R.id.linear_red_packet, R.id.linear_four, R.id.linear_five})
    public void OnClick(View view) {
        switch (view.getId()) {

            // Opens the order list with an empty approveStatus. The rl_ rows below pass "0" to
            // "4", so rl_two, for example, opens the list with "1".
            case R.id.linear_two:
                if (AppDroid.getInstance().getUserInfoBean() != null) {
                    Intent intent = new Intent(getActivity(), OrderListActivity.class);
                    intent.putExtra("approveStatus", "");
                    startActivity(intent);
                } else {
                    // Here login is opened through switchTo with no extras, while the other
                    // guarded taps start it with flag 1.
                    switchTo(getActivity(), LoginActivity.class);
                }
                break;

            case R.id.linear_four:
                // Only asks for the permission. The dialog opens later from doSomething once
                // PermissionGen reports the grant.
                PermissionGen.needPermission(this, 100,
                        new String[]{
                                Manifest.permission.CALL_PHONE

                        }
                );
                break;

            case R.id.linear_five:
                if (AppDroid.getInstance().getUserInfoBean() == null) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("flag", 1);
                    startActivity(intent);
                } else {
                    switchTo(getActivity(), SetActivity.class);
                }


                break;


            case R.id.iv_customer_header:

                if (AppDroid.getInstance().getUserInfoBean() != null) {
                    switchTo(getActivity(), PerfectUserActivity.class);
                } else {
                    Intent intent=new Intent (getActivity(),LoginActivity.class);
                    intent.putExtra("flag",1);
                    startActivity(intent);
                }


                break;
            // Unlike the rows above, these five rows open the order list without checking for a
            // signed-in user.
            case R.id.rl_one:
                Intent intent1 = new Intent(getActivity(), OrderListActivity.class);
                intent1.putExtra("approveStatus", "0");
                startActivity(intent1);
                break;

            case R.id.rl_two:
                Intent intent2 = new Intent(getActivity(), OrderListActivity.class);
                intent2.putExtra("approveStatus", "1");
                startActivity(intent2);
                break;
            case R.id.r_three:
                Intent intent3 = new Intent(getActivity(), OrderListActivity.class);
                intent3.putExtra("approveStatus", "2");
                startActivity(intent3);
                break;
            case R.id.rl_four:
                Intent intent4 = new Intent(getActivity(), OrderListActivity.class);
                intent4.putExtra("approveStatus", "3");
                startActivity(intent4);
                break;
            case R.id.rl_five:
                Intent intent5 = new Intent(getActivity(), OrderListActivity.class);
                intent5.putExtra("approveStatus", "4");
                startActivity(intent5);
                break;
            case R.id.linear_red_packet:

                if (AppDroid.getInstance().getUserInfoBean() != null) {
                    switchTo(getActivity(), RedPacketActivity.class);
                } else {
                    Intent intent=new Intent(getActivity(),LoginActivity.class);
                    intent.putExtra("flag",1);
                    startActivity(intent);
                }

                break;

        }
    }

    /**
     * Runs when a request tagged with getCustomerNew or getOrderGroupNum succeeds. Any other tag
     * is ignored.
     */
    @Override
    public void onSuccess(Message msg) {
        // The cast runs before the switch, so every message delivered here must carry an
        // InfoResult in obj.
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getCustomerNew:

                // This local shadows the field, which keeps its value from init.
                UserInfoBean userInfoBean = ((UserInfoBean) infoResult.getExtraObj());
                if (userInfoBean != null) {
                    glideRequestManager.load(Constants.IP_PORT_DEFAULT + userInfoBean.getHeader()).centerCrop().dontAnimate().
                            thumbnail(0.5f).placeholder(R.drawable.staff_header).error(R.drawable.staff_header).into(mIvCustomerHeader);
                    mTvName.setText(userInfoBean.getName());

                    // The app-wide user is set to the fresh profile, which also replaces the
                    // stored row in the database. When no row is stored, the app-wide user is
                    // cleared and nothing is written to the database.
                    UserbeanOperation userbeanOperation = UserbeanOperation.getInstance();
                    UserInfoBean user = userbeanOperation.getUser();
                    AppDroid.getInstance().setUserInfoBean(user == null ? null : userInfoBean);

                    if (user != null) {

                        // The stored user is deleted first, so the fresh profile is written in its
                        // place rather than alongside it.
                        userbeanOperation.deleteUser(user);
                        userbeanOperation.insertUser(userInfoBean);
                    }
                }

                break;
            case R.id.getOrderGroupNum:
                // Counts arrive as strings, not numbers, and are compared as text below.
                OrderGroupNum orderGroupNum = (OrderGroupNum) infoResult.getExtraObj();
                if (orderGroupNum != null) {
                    String pay = orderGroupNum.getPay();
                    String stay = orderGroupNum.getStay();
                    String finish = orderGroupNum.getFinish();
                    String canceling = orderGroupNum.getCanceling();
                    String evaluate = orderGroupNum.getEvaluate();
                    String cancel = orderGroupNum.getCancel();

                    // Each badge follows the same rule: a null, empty or "0" count hides it, and
                    // any other text is shown as is. For example, pay "3" shows tvOne with "3",
                    // pay "0" hides it, and "00" would still be shown because the check is on the
                    // text.
                    if (TextUtils.isEmpty(pay)) {
                        tvOne.setVisibility(View.GONE);
                    } else {
                        if (pay.equals("0")) {
                            tvOne.setVisibility(View.GONE);
                        } else {
                            tvOne.setVisibility(View.VISIBLE);
                            tvOne.setText(pay);
                        }

                    }

                    if (TextUtils.isEmpty(stay)) {
                        tvTwo.setVisibility(View.GONE);
                    } else {
                        if (stay.equals("0")) {
                            tvTwo.setVisibility(View.GONE);
                        } else {
                            tvTwo.setVisibility(View.VISIBLE);
                            tvTwo.setText(stay);
                        }

                    }

                    // finish fills tvFour and cancel fills tvFive.
                    if (TextUtils.isEmpty(finish)) {
                        tvFour.setVisibility(View.GONE);
                    } else {
                        if (finish.equals("0")) {
                            tvFour.setVisibility(View.GONE);
                        } else {
                            tvFour.setVisibility(View.VISIBLE);
                            tvFour.setText(finish);
                        }

                    }
                    // evaluate fills tvThree, the badge next to the r_three row.
                    if (TextUtils.isEmpty(evaluate)) {
                        tvThree.setVisibility(View.GONE);
                    } else {
                        if (evaluate.equals("0")) {
                            tvThree.setVisibility(View.GONE);
                        } else {
                            tvThree.setVisibility(View.VISIBLE);
                            tvThree.setText(evaluate);
                        }
                    }
                    if (TextUtils.isEmpty(cancel)) {
                        tvFive.setVisibility(View.GONE);
                    } else {
                        if (cancel.equals("0")) {
                            tvFive.setVisibility(View.GONE);
                        } else {
                            tvFive.setVisibility(View.VISIBLE);
                            tvFive.setText(cancel);
                        }

                    }

                }
                break;
        }
    }

    @Override
    public void onFail(Message msg) {

    }

    @Override
    public void handlerMeg(MsgBean msgBean) {
        super.handlerMeg(msgBean);
        msgBean.getFlag();
    }

    /**
     * Asks for confirmation before dialling. The negative button only closes the dialog.
     */
    protected void showCallServiceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("确认呼叫客服（0512-55501234）吗？");
        builder.setTitle("提示");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // ACTION_CALL places the call directly rather than opening the dialer, which is
                // why CALL_PHONE is needed.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "0512-55501234"));
                // The permission is checked again when the button is tapped. If it is not granted,
                // the dialog closes and no call is made.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });
        //参数都设置完成了，创建并显示出来
        builder.create().show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view, and the fields are bound to it before it is
        // returned, so they are set before any later code reads them.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and sets every bound field to null, so none of them may be
        // used after this point.
        ButterKnife.unbind(this);
    }

    private static final String TAG_CHOOSE_IMAGE_FRAGMENT = "choose_image";
}
