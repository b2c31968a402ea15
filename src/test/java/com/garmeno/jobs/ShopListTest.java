/*
 * Exercises the shop list and the shop page end to end. Most tests start from home(), which waits
 * until the home screen shows 苏州市, then go through "更多" to ShopListActivity and either filter and
 * sort that list or open a shop's ShopDetailsActivity. Taps go through AppRun.click, and each new
 * screen is built from the intent its parent recorded, so a test moves screen by screen. Calls,
 * map launches and shares are checked through the intents, dialogs and toasts Robolectric records.
 * The static helpers are package-visible, and column is also used by ProjectListTest.
 */
package com.garmeno.jobs;

import static com.garmeno.AppRun.click;
import static com.garmeno.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.R;
import com.garmeno.ui.home.HomeActivity;
import com.garmeno.ui.project.ProjectDetailsActivity;
import com.garmeno.ui.project.ShopDetailsActivity;
import com.garmeno.ui.project.ShopListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The shop list (home → "更多" → HomeActivity's flag "5"), a shop's page, calling,
 * navigating to and sharing a shop.
 */
public class ShopListTest extends AppTest {

    @Test
    public void shopListFiltersByAreaAndRangeSortsAndPages() throws Exception {
        ShopListActivity list = next(home(), R.id.ll_more_pro, ShopListActivity.class);
        RecyclerView shops = list.findViewById(R.id.recycler_view);
        assertTrue(AppRun.waitUntil(() -> shops.getAdapter().getItemCount() > 0));
        shops.scrollBy(0, 3000);
        // The toast for an empty next page shows the list is complete, so every shop of the city
        // is a child when the set is compared; a set is used because order is not checked until a
        // sort is chosen.
        assertTrue(AppRun.waitUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(new HashSet<>(Arrays.asList("沁心SPA养生馆(平江店)", "素颜美体工作室(园区店)", "悦颜美容会所(人民路店)",
                "禾本足道养生(石湖店)", "花漾美肌中心(吴中店)")), new HashSet<>(column(shops, R.id.tv_shop_name))); // 苏州市's five
        click(list.findViewById(R.id.ll_one)); // the first tap loads the areas, the next opens them
        // popupWindow1 is private to the activity, so it is read by reflection through field; it
        // stays null until the areas have loaded, which is what the poll waits for.
        assertTrue(AppRun.waitUntil(() -> field(list, "popupWindow1") != null));
        click(list.findViewById(R.id.ll_one));
        assertTrue(list.getPop1().isShowing());
        View areas = list.getPop1().getContentView();
        // Picking 吴中区 in the left list filters to that district, and the two remaining rows are
        // compared in order.
        click(row(areas.findViewById(R.id.recyclerViewLeft), "吴中区"));
        assertTrue(AppRun.waitUntil(() -> column(shops, R.id.tv_shop_name).equals(Arrays.asList("禾本足道养生(石湖店)", "花漾美肌中心(吴中店)"))));
        click(list.findViewById(R.id.ll_one));
        // Picking "附近" on the left offers distance ranges on the right; 1km then leaves a single
        // shop.
        click(row(areas.findViewById(R.id.recyclerViewLeft), "附近"));
        click(row(areas.findViewById(R.id.recyclerViewRight), "1km"));
        assertTrue(AppRun.waitUntil(() -> column(shops, R.id.tv_shop_name).equals(Arrays.asList("悦颜美容会所(人民路店)"))));
        click(list.findViewById(R.id.ll_one));
        click(row(areas.findViewById(R.id.recyclerViewRight), "5km"));
        // the range's reply first: a reply to the sort sent before it lands could be overwritten
        assertTrue(AppRun.waitUntil(() -> column(shops, R.id.tv_shop_name).size() == 4));
        click(list.findViewById(R.id.ll_three));
        // The nearest-first sort orders rows by rising distance, as the address column reads 448m,
        // 2.1km, 4.1km, 4.6km.
        click(list.getPop3().getContentView().findViewById(R.id.ll_nearest_me));
        assertTrue(AppRun.waitUntil(() -> column(shops, R.id.tv_address_dis).equals(Arrays.asList("448m", "2.1km", "4.1km", "4.6km"))));
        // After the sort is picked, the tv3 header shows its label.
        assertEquals("离我最近", ((TextView) list.findViewById(R.id.tv3)).getText().toString());
    }

    @Test
    public void shopPageShowsItsServicesStaffAndDescription() {
        ShopDetailsActivity shop = openShop("素颜美体工作室(园区店)");
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(shop).containsAll(Arrays.asList("素颜美体工作室(园区店)",
                "江苏省苏州市工业园区星湖街218号", "联系商家：0512-65110004", "吴静怡", "周欣妍", "纤体塑形与身体护理。"))));
        // column(shop, …) reads the first RecyclerView under the window's decor view, here the
        // services, and the list comparison also checks their order.
        assertTrue(AppRun.waitUntil(() -> column(shop, R.id.tv_pro_name).equals(Arrays.asList("全腿脱毛", "肩颈舒缓护理", "腰腹纤体塑形"))));
    }

    @Test
    public void shopPageAfterAnotherShopsProjectShowsItsOwnDescription() {
        HomeActivity home = home();
        click(row(home.findViewById(R.id.recyclerviewHotPro), "中药泡脚足疗"));
        // Robolectric only records the started intent, so the ProjectDetailsActivity is built from
        // it by hand and set up before its texts are polled.
        ProjectDetailsActivity project = Robolectric.buildActivity(ProjectDetailsActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().visible().get();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(project).contains("中药泡脚、推拿与艾灸。")));
        // The same home opens another shop after a different shop's project was shown; the shop
        // page must show its own description and not the one the project loaded.
        ShopDetailsActivity shop = openShop(home, "素颜美体工作室(园区店)");
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(shop).contains("纤体塑形与身体护理。")));
        assertFalse(AppRun.texts(shop).contains("中药泡脚、推拿与艾灸。"));
    }

    @Test
    public void callShopDialsItsPhone() {
        ShopDetailsActivity shop = openShop("素颜美体工作室(园区店)");
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(shop).contains("联系商家：0512-65110004")));
        // The permission is granted before the tap; the test then expects the confirm dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CALL_PHONE");
        click(shop.findViewById(R.id.call));
        // getLatestDialog returns a plain Dialog; the cast to the support AlertDialog gives access
        // to getButton.
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(confirm.getWindow().getDecorView()).contains("确认呼叫？"));
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The confirmed call is an ACTION_CALL intent whose data is a tel: URI built from the
        // shop's phone number.
        assertEquals("tel:0512-65110004", started(shop, Intent.ACTION_CALL).getDataString());
    }

    @Test
    public void navigateToShopOpensTheMapAppOrSaysItIsMissing() {
        ShopDetailsActivity shop = openShop("素颜美体工作室(园区店)");
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(shop).contains("地址：江苏省苏州市工业园区星湖街218号")));
        click(shop.findViewById(R.id.shop_address));
        Dialog maps = ShadowDialog.getLatestDialog();
        click(maps.findViewById(R.id.tv_gaode));
        // No map app is installed at this point, so the Gaode choice only shows a toast.
        assertEquals("本地没有安装高德地图", ShadowToast.getTextOfLatestToast());
        // Registering the package with the shadow package manager makes the Baidu choice find it
        // and launch a VIEW intent aimed at that package.
        install("com.baidu.BaiduMap");
        click(maps.findViewById(R.id.tv_baidu));
        Intent map = started(shop, Intent.ACTION_VIEW);
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        // The full data string is also the failure message, so a mismatch shows the whole URI;
        // 31.316,120.67 is the shop's latitude and longitude.
        assertTrue(map.getDataString(), map.getDataString().contains("destination=latlng:31.316,120.67|name:"));
    }

    @Test
    public void shareShopHandsItsLinkToTheChosenPlatform() {
        ShopDetailsActivity shop = openShop("素颜美体工作室(园区店)");
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(shop).contains("纤体塑形与身体护理。")));
        // With the WeChat package installed, position 2 on the board (after QQ and QQ空间) is 微信,
        // which yields the WEIXIN toast.
        install("com.tencent.mm");
        assertEquals("WEIXIN 分享成功啦", share(shop, 2));
    }

    // ---------------------------------------------------------------- the app's paths, shared

    /** The launcher's home, located in 苏州市 by the location stand-in. */
    static HomeActivity home() {
        // HomeRun.home(null) launches the home screen; the city label is polled until it reads
        // 苏州市, because the lists the callers open depend on the located city.
        HomeActivity home = HomeRun.home(null);
        TextView city = home.findViewById(R.id.tv_city);
        assertTrue(AppRun.waitUntil(() -> "苏州市".equals(city.getText().toString())));
        return home;
    }

    static ShopDetailsActivity openShop(String name) {
        // Starts from a fresh home; the two-argument overload reuses a home that has already been
        // used.
        return openShop(home(), name);
    }

    /** Home → "更多" (shop list) → the shop's row. */
    static ShopDetailsActivity openShop(HomeActivity home, String name) {
        ShopListActivity list = next(home, R.id.ll_more_pro, ShopListActivity.class);
        click(row(list.findViewById(R.id.recycler_view), name));
        // AppRun.started builds the ShopDetailsActivity that the row tap recorded on the list
        // screen.
        return AppRun.started(list, ShopDetailsActivity.class);
    }

    /** Taps the view, then builds the activity it started. */
    static <T extends Activity> T next(Activity from, int viewId, Class<T> type) {
        click(from.findViewById(viewId));
        return AppRun.started(from, type);
    }

    /** Taps the share button, picks the platform on the share board; the outcome's toast. */
    static String share(Activity screen, int platform) {
        click(screen.findViewById(R.id.share));
        assertTrue(AppRun.waitUntil(() -> AppRun.dialogTexts()
                .containsAll(Arrays.asList("分享到", "QQ", "QQ空间", "微信", "微信朋友圈"))));
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        // The item click passes no view, and the platform index serves as both position and id.
        board.getListView().performItemClick(null, platform, platform);
        AppRun.waitUntil(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A screen's private field, read to wait for what it built off screen. */
    static Object field(Object screen, String name) throws Exception {
        // getDeclaredField looks only at the screen's own runtime class, not its superclasses; a
        // missing name throws NoSuchFieldException out of the test.
        java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    static void install(String packageName) {
        // A PackageInfo holding only a package name is enough for the shadow package manager to
        // list the package as installed.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The next started activity with the action. */
    static Intent started(Activity from, String action) {
        // Only an intent whose action equals the given one matches; an intent with no action never
        // matches, because equals is called on the caller's string.
        return AppRun.startedIntent(from, intent -> action.equals(intent.getAction()));
    }

    /** The texts of one view of every row of the (first) list under root. */
    static List<String> column(Activity screen, int textId) {
        return column(screen.getWindow().getDecorView(), textId);
    }

    static List<String> column(View root, int textId) {
        // Either the list itself or any root containing one is accepted; for a root, findViewById
        // returns the first view with that id in traversal order.
        RecyclerView list = root instanceof RecyclerView ? (RecyclerView) root : root.findViewById(R.id.recycler_view);
        // The list is laid out before reading, so its children reflect the latest adapter data.
        AppRun.layOut(list);
        List<String> texts = new ArrayList<>();
        // Only attached children are read, meaning rows laid out on screen and not every adapter
        // item; rows without the text view, such as a footer, fail the null check and are skipped,
        // so ten items plus a footer give ten texts.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
