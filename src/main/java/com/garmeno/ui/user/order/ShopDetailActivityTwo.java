/*
 * Shows one shop's detail page, chosen by the shopId intent extra: a banner sized to a 16:9 share
 * of the screen width, the shop's name, address and rating, and three tab pages in a ViewPager
 * whose underline views follow the selected page. Requests go through UserLogic with an R.id
 * request id, and their results are handled in onSuccess and onFail by matching msg.what against
 * that id, with msg.obj holding an InfoResult. Sharing takes two steps: the first share tap
 * requests a URL, and its success handler stores that URL and opens the share panel, while later
 * taps build the panel straight from the stored URL. The share library's auth, saved-state,
 * activity-result and release hooks are forwarded from the matching lifecycle methods.
 */
package com.garmeno.ui.user.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.garmeno.R;
import com.garmeno.frame.model.InfoResult;
import com.garmeno.frame.ui.activity.BaseActivity;
import com.garmeno.frame.ui.view.RatingBar;
import com.garmeno.logic.project.bean.ShareUrl;
import com.garmeno.logic.user.logic.UserLogic;
import com.garmeno.logic.user.model.ShopDetailBean;
import com.garmeno.ui.user.order.adapter.MyVpAdapter;
import com.garmeno.ui.user.view.CircleImageView;
import com.garmeno.utils.Constants;
import com.garmeno.utils.screen.ScreenUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商铺详情2
 */

public class ShopDetailActivityTwo extends BaseActivity {
    @Bind(R.id.iv_background)
    ImageView ivBackground;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_share)
    LinearLayout llShare;
    @Bind(R.id.fl_shop)
    RelativeLayout flShop;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.ratingbar)
    RatingBar ratingbar;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_all_service)
    TextView tvAllService;
    @Bind(R.id.tv_staff)
    TextView tvStaff;
    @Bind(R.id.tv_shop_new)
    TextView tvShopNew;
    @Bind(R.id.tv_all_service_line)
    TextView tvAllServiceLine;
    @Bind(R.id.tv_staff_line)
    TextView tvStaffLine;
    @Bind(R.id.tv_shop_new_line)
    TextView tvShopNewLine;
    /**
     * Declared as a LinearLayout; the binder casts the found view to this type, so changing the
     * view class in the layout means changing this declaration too.
     */
    @Bind(R.id.tv_db)
    LinearLayout tvDb;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * Shows the loaded shop avatar, and its current drawable is also the source of the share
     * image, converted by drawableToBitmap.
     */
    @Bind(R.id.iv_shop_header)
    CircleImageView ivShopHeader;
    private UserLogic userLogic;
    private RequestManager requestManager;
    /**
     * Read once in init from the intent; it is null when the extra is missing, and then loadData
     * sends no request.
     */
    private String shopId;
    /**
     * Set only when the detail request succeeds; both share paths check it for null, so a share
     * before the detail arrives still works, only without a title and description.
     */
    private ShopDetailBean bean;
    private List<Fragment> fragmentList;
    /**
     * An empty value means no share URL is known yet; the share tap tests it with
     * TextUtils.isEmpty, so if the server returns an empty or null URL, the next tap fetches
     * again.
     */
    private String url = "";
    /**
     * Passed as the category argument of the share URL request and never changed in this class.
     */
    private String shareCategory = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the saved state to the share library so it can resume an authorization that was
        // interrupted when the activity was recreated; all four callbacks are empty, so the
        // outcome is ignored here.
        UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null, which is why the image loader's callback
        // checks ivShopHeader before drawing.
        ButterKnife.unbind(this);
        UMShareAPI.get(this).release();
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shop_detail2;
    }

    @Override
    public void init() {
        // Must run before any bound field is touched, since every view access below depends on it.
        ButterKnife.bind(this);
        userLogic = new UserLogic(this);
        requestManager = Glide.with(this);
        tvTitle.setText("店铺详情");
        shopId = getIntent().getStringExtra("shopId");
        int width = ScreenUtil.getInstance().getScreenWidth();
        // Integer division truncates before the multiply: a 1080-pixel width gives 1080 / 16 = 67,
        // then 67 * 9 = 603, slightly under the exact 607.5.
        int height = width / 16 * 9;
        // The cast requires flShop's parent to be a LinearLayout; any other parent type makes this
        // line throw ClassCastException.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) flShop.getLayoutParams();
        linearParams.height = height;// 控件的高按屏宽 16:9 设置
        flShop.setLayoutParams(linearParams);
        // Page order must match the indexes used in onClick and tapLine, which are 0, 1 and 2.
        fragmentList = new ArrayList<>();
        fragmentList.add(AllServiceFragment.newInstance(shopId));
        fragmentList.add(AllStaffFragment.newInstance(shopId));
        fragmentList.add(AllServiceFragment.newInstance(shopId));
        MyVpAdapter myVpAdapter = new MyVpAdapter(getSupportFragmentManager(), fragmentList);
        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate fragments.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setAdapter(myVpAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and tab taps end up here, because setCurrentItem also reports a page
                // change, so the underline is updated in one place.
                tapLine(position);//切换
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected reports only changes, so the underline for the starting page 0 is
        // selected by hand.
        tvAllServiceLine.setSelected(true);
    }

    @Override
    public void loadData() {
        if (shopId != null) {
            showProgress("正在加载....");
            // The request id comes back as msg.what, which lets onSuccess and onFail tell this
            // reply apart from the share URL reply.
            userLogic.getShopDetail(R.id.getShopDetail, shopId);
        }
    }

    /**
     * The binder attaches a debounced listener to these same five ids and calls this method from
     * it, so the two id lists must match.
     */
    @OnClick({R.id.ll_back, R.id.tv_all_service, R.id.tv_staff, R.id.tv_shop_new, R.id.ll_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_all_service:
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_staff:
                viewpager.setCurrentItem(1);
                break;
            case R.id.tv_shop_new:
                viewpager.setCurrentItem(2);
                break;
            case R.id.ll_share:
                // With a stored URL, the panel opens at once; otherwise the URL is fetched and the
                // panel opens from onSuccess, so the first tap costs one round trip.
                if (!TextUtils.isEmpty(url)) {
                    UMWeb web = new UMWeb(url);
                    UMImage thumb = new UMImage(this, R.drawable.app_icon);
                    // The share image is whatever the avatar view holds at tap time: the loaded
                    // avatar, the fallback icon, or the view's initial drawable if loading has not
                    // finished.
                    UMImage image = new UMImage(this, drawableToBitmap(ivShopHeader.getDrawable()));
                    image.setThumb(thumb);
                    image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                    if (bean != null) {
                        web.setTitle("推荐一个超棒的优美店" + bean.getShopName() + "，变美就靠它了");
                        web.setDescription(bean.getShopName());
                    }
                    web.setThumb(image);
                    // Only the four listed platforms are offered, and their outcomes are reported
                    // through umShareListener.
                    new ShareAction(this).withMedia(web)
                            .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener).open();
                } else {
                    showProgress("正在获取...");
                    userLogic.getShareUrl(R.id.getShareUrl, shareCategory, shopId);
                }
                break;
        }
    }

    @Override
    public void onSuccess(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopDetail:
                hideProgress();
                // For this request id, the result's extra object is expected to be a
                // ShopDetailBean.
                bean = (ShopDetailBean) infoResult.getExtraObj();
                // The avatar address is the default picture prefix joined with the shop's header
                // path; loading is asynchronous, so the name and address below appear before the
                // image does.
                ImageLoader.getInstance().loadImage(Constants.IP_PORT_DEFAULT_PICTURE + bean.getHeader(), new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        // The activity may have been destroyed and unbound before loading
                        // finishes; its fields are then null and nothing is drawn.
                        if (ivShopHeader == null) {
                            return;
                        }
                        // A loaded bitmap fills both the avatar and the background; if the bitmap
                        // is null, both fall back to bundled images.
                        if (loadedImage != null) {
                            ivShopHeader.setImageBitmap(loadedImage);
                            ivShopHeader.invalidate();
                            Drawable d = new BitmapDrawable(loadedImage);
                            ivBackground.setBackground(d);
                        } else {
                            ivShopHeader.setImageResource(R.drawable.app_icon2);
                            ivShopHeader.invalidate();
                            ivBackground.setBackgroundResource(R.drawable.staff_header);
                        }
                    }
                });
                tvShopName.setText(bean.getShopName());
                tvShopAddress.setText(bean.getAddress());
                ratingbar.setStar(5f);
                break;
            case R.id.getShareUrl:
                hideProgress();
                ShareUrl shareUrl = (ShareUrl) infoResult.getExtraObj();
                // Stored so that later share taps skip this request and open the panel directly.
                url = shareUrl.getUrl();
                // Builds the same share content as the share branch of onClick, this time with the
                // URL just received.
                UMWeb web = new UMWeb(url);
                UMImage thumb = new UMImage(this, R.drawable.app_icon);
                UMImage image = new UMImage(this, drawableToBitmap(ivShopHeader.getDrawable()));
                image.setThumb(thumb);
                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                if (bean != null) {
                    web.setTitle("推荐一个超棒的优美店" + bean.getShopName() + "，变美就靠它了");
                    web.setDescription(bean.getShopName());
                }
                web.setThumb(image);  //缩略图
                new ShareAction(this).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;
        }
    }

    @Override
    public void onFail(Message msg) {
        InfoResult infoResult = (InfoResult) msg.obj;
        switch (msg.what) {
            case R.id.getShopDetail:
            case R.id.getShareUrl:
                // Failures of either request hide the progress and show the server's
                // description.
                hideProgress();
                showToast(infoResult.getDesc());
                break;
        }
    }

    /**
     * Selects exactly one underline for positions 0 to 2; any other position leaves all three
     * unchanged.
     */
    private void tapLine(int position) {
        switch (position) {
            case 0:
                tvAllServiceLine.setSelected(true);
                tvStaffLine.setSelected(false);
                tvShopNewLine.setSelected(false);
                break;
            case 1:
                tvAllServiceLine.setSelected(false);
                tvStaffLine.setSelected(true);
                tvShopNewLine.setSelected(false);
                break;
            case 2:
                tvAllServiceLine.setSelected(false);
                tvStaffLine.setSelected(false);
                tvShopNewLine.setSelected(true);
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share library keep its pending state across recreation, which the fetch call in
        // onCreate later reads back.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from screens that the share library opened, so it can finish the flow
        // and report back to its listeners.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Initialized as a field before onCreate runs, so it exists for any share started later; every
     * callback except onStart only shows a toast naming the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(ShopDetailActivityTwo.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ShopDetailActivityTwo.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The error may arrive without a throwable, so the log line is written only when one
            // exists.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ShopDetailActivityTwo.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Draws the drawable into a new bitmap of its intrinsic size; the drawable must report a
     * positive width and height, or createBitmap throws.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;

        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);

        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // A drawable draws into its bounds, so they must be set before draw; matching them to the
        // bitmap size fills it exactly once.
        drawable.setBounds(0, 0, w, h);

        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }
}
