/*
 * Robolectric tests of the project details screen. Its view pager holds a details page, a reviews
 * page and a shop page, and the shop page holds child fragments for the shop's projects and staff.
 * Tests reach the screen either from the home tab's hot projects or through all categories and
 * then a category. The page and child helpers find a page's view by fragment type. Data arrives
 * asynchronously, so every check first waits for the expected texts.
 */
package com.garmeno.jobs;

import static com.garmeno.AppRun.click;
import static com.garmeno.AppRun.row;
import static com.garmeno.jobs.ShopListTest.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.frame.ui.recycleview.PullLoadMoreRecyclerView;
import com.garmeno.ui.home.AllCategoryActivity;
import com.garmeno.ui.home.CategoryProActivity;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.project.ProjectDetailsFragment;
import com.garmeno.ui.project.ProjectEvaluteFragment;
import com.garmeno.ui.project.ProjectFragment;
import com.garmeno.ui.project.ProjectShopFragment;
import com.garmeno.ui.staff.StaffFragmentTwo;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A project's details, all its reviews, its shop tab and sharing it, reached
 * from the home tab's hot projects (with "shopId") or a category's list (without it).
 */
public class ProjectDetailsTest extends AppTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text of real widths
    public void projectDetailsShowPriceDurationBrandTextsRatingReviewsAndShop() {
        // Opened from hot projects, so the intent carries shopId as well.
        ProjectDetailsActivity details = fromHotProjects("中药泡脚足疗");
        View page = page(details, ProjectDetailsFragment.class);
        // Name, price, duration, brand, both description texts, rating, a review and the shop's
        // name and branch, all on the details page.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(page).containsAll(Arrays.asList("中药泡脚足疗", "¥98", "60分钟", "自有",
                "中药泡脚足疗：项目包含：咨询、清洁、护理与护后建议，使用正品产品，一人一用具。",
                "请提前10分钟到店；如需改期请提前2小时取消；孕期及皮肤破损者请告知优美师。", "4.0",
                "泡脚加按摩，睡眠好了。", "禾本足道养生", "石湖店"))));
        assertEquals(Collections.emptyList(), AppRun.cut(details.findViewById(R.id.tabs))); // 详情 评价 门店, each whole
    }

    @Test
    public void allReviewsOfTheProject() {
        ProjectDetailsActivity details = fromCategory("面部护理", "深层清洁补水护理");
        // 查看全部 appears once the project's reviews have reached the details page.
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(page(details, ProjectDetailsFragment.class)).contains("查看全部")));
        click(details.findViewById(R.id.ll_all_evaluate));
        // The all-reviews tap switches the pager to the reviews page, index 1, within the same
        // screen.
        assertEquals(1, ((ViewPager) details.findViewById(R.id.viewpager)).getCurrentItem());
        View reviews = page(details, ProjectEvaluteFragment.class);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(reviews).containsAll(Arrays.asList("晴天", "手法很专业，皮肤水润了很多。",
                "Lily", "服务细心，下次还来。"))));
    }

    @Test
    public void reviewsKeepTheirProjectAfterAnotherProjectsReviewsOpen() {
        ProjectDetailsActivity details = fromCategory("面部护理", "深层清洁补水护理");
        // Kept to check later that this list still shows this project's reviews.
        RecyclerView reviews = page(details, ProjectEvaluteFragment.class).findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(reviews).contains("晴天")));
        // the shop tab builds its pages once the project's shop is known
        assertTrue(AppRun.waitUntil(() -> HomeRun.fragment(details, ProjectFragment.class) != null
                && HomeRun.fragment(details, ProjectFragment.class).getView() != null && column(child(details, ProjectFragment.class), R.id.tv_pro_name).contains("光子嫩肤管理")));
        // Taps the shop page's row for another project, which starts a second details screen.
        click(row(child(details, ProjectFragment.class).findViewById(R.id.recycler_view), "光子嫩肤管理"));
        ProjectDetailsActivity other = AppRun.started(details, ProjectDetailsActivity.class);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(page(other, ProjectDetailsFragment.class)).contains("查看全部")));
        click(other.findViewById(R.id.ll_all_evaluate));
        // Opening the other project's reviews is the step that must not leak into the first
        // screen's reviews.
        AppRun.started(other, ProjectDetailsActivity.class);

        // back on the first project, its reviews pulled again
        int[] loads = {0};
        // Counts full data changes of the first screen's reviews adapter, to tell when the refresh
        // has delivered.
        reviews.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loads[0]++;
            }
        });
        ((PullLoadMoreRecyclerView.PullLoadMoreListener) HomeRun.fragment(details, ProjectEvaluteFragment.class)).onRefresh();
        assertTrue(AppRun.waitUntil(() -> loads[0] > 0));
        // After the reload, the list still holds the first project's reviews.
        assertTrue(AppRun.texts(reviews).containsAll(Arrays.asList("晴天", "手法很专业，皮肤水润了很多。")));
    }

    @Test
    public void shopTabOfAProjectOpenedWithoutShopIdListsThatShopsServicesStaffAndDescription() {
        ProjectDetailsActivity details = fromCategory("面部护理", "深层清洁补水护理");
        // Opened without shopId, so the shop page must find the shop through the project.
        View shop = page(details, ProjectShopFragment.class);
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(shop).containsAll(Arrays.asList("悦颜美容会所(人民路店)",
                "商家电话: 0512-65110001", "陈思琪", "林晓雨", "专注面部护理与皮肤管理，环境安静私密。"))));
        List<String> services = Arrays.asList("光子嫩肤管理", "眼部抗皱紧致", "深层清洁补水护理");
        // The shop's services in this exact order, including the project being viewed.
        assertTrue(AppRun.waitUntil(() -> column(child(details, ProjectFragment.class), R.id.tv_pro_name).equals(services)));
        // Staff names from the shop page's staff child fragment, in order.
        assertEquals(Arrays.asList("陈思琪", "林晓雨"), column(child(details, StaffFragmentTwo.class), R.id.tv_staff_name));
    }

    @Test
    public void navigationFromAProjectOpenedWithoutShopIdLeadsToItsShop() {
        ProjectDetailsActivity details = fromCategory("面部护理", "深层清洁补水护理");
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(page(details, ProjectDetailsFragment.class)).contains("悦颜美容会所")));
        // The shop's address and position come with a second request, sent once the project is in.
        Fragment fragment = HomeRun.fragment(details, ProjectDetailsFragment.class);
        // shopAddress is private to the fragment and is read by reflection to wait for the second
        // request.
        assertTrue(AppRun.waitUntil(() -> !"".equals(ReflectionHelpers.getField(fragment, "shopAddress"))));
        // Registers the map app's package so the screen offers it.
        ShopListTest.install("com.baidu.BaiduMap");
        // Tapping the distance opens a dialog of map apps.
        click(details.findViewById(R.id.tv_pro_dis));
        Dialog maps = ShadowDialog.getLatestDialog();
        click(maps.findViewById(R.id.tv_baidu));
        Intent map = ShopListTest.started(details, Intent.ACTION_VIEW);
        // The map intent gives the shop's coordinates as its destination.
        assertTrue(map.getDataString(), map.getDataString().contains("destination=latlng:31.3015,120.589|name:"));
    }

    @Test
    public void shareProjectHandsItsLinkToTheChosenPlatform() {
        ProjectDetailsActivity details = fromHotProjects("中药泡脚足疗");
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(page(details, ProjectDetailsFragment.class)).contains("¥98")));
        // The share platform must look installed for the share to go through.
        ShopListTest.install("com.tencent.mobileqq");
        // Picks platform 0 of the share board; its toast names QQ.
        assertEquals("QQ 分享成功啦", ShopListTest.share(details, 0));
    }

    /** Home → a hot project: the intent carries projectId and shopId. */
    static ProjectDetailsActivity fromHotProjects(String name) {
        HomeActivity home = ShopListTest.home();
        // Taps the hot-projects row with this name; the details screen it starts is brought up and
        // returned.
        click(row(home.findViewById(R.id.recyclerviewHotPro), name));
        return AppRun.started(home, ProjectDetailsActivity.class);
    }

    /** Home → all categories → a category → a project: the intent carries only projectId. */
    static ProjectDetailsActivity fromCategory(String category, String name) {
        // Home's linear_sort button opens all categories.
        AllCategoryActivity categories = ShopListTest.next(ShopListTest.home(), R.id.linear_sort, AllCategoryActivity.class);
        click(row(categories.findViewById(R.id.recyclerView), category));
        CategoryProActivity projects = AppRun.started(categories, CategoryProActivity.class);
        click(row(projects.findViewById(R.id.recycler_view), name));
        return AppRun.started(projects, ProjectDetailsActivity.class);
    }

    /**
     * Returns the view of the first top-level fragment of this type and fails the test if there is
     * none.
     */
    static View page(ProjectDetailsActivity details, Class<? extends Fragment> type) {
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A page of the shop tab; the tab builds them once the project's shop is known. */
    static View child(ProjectDetailsActivity details, Class<? extends Fragment> type) {
        // Searches one level down, in the child fragments of each top-level fragment, where the
        // shop page keeps its project and staff pages.
        for (Fragment shop : details.getSupportFragmentManager().getFragments()) {
            for (Fragment fragment : shop.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment)) {
                    return fragment.getView();
                }
            }
        }
        // No match means the shop page has not built its children yet.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
