package com.garmeno.jobs;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garmeno.AppRun;
import com.garmeno.AppTest;
import com.garmeno.ui.user.order.ShopDetailActivityTwo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * ShopDetailActivityTwo, which no screen starts, started by an intent with its "shopId",
 * shows the shop and lists its services (AllServiceFragment) and staff (AllStaffFragment).
 */
public class ShopDetailTwoTest extends AppTest {

    @Test
    public void shopDetailTwoShowsTheShopItsServicesAndStaff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivityTwo.class);
        intent.putExtra("shopId", "2");
        ShopDetailActivityTwo screen = Robolectric.buildActivity(ShopDetailActivityTwo.class, intent).setup().visible().get();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(screen).containsAll(Arrays.asList("沁心SPA养生馆", "江苏省苏州市姑苏区平江路56号",
                "艾灸暖宫调理", "中式经络推拿", "全身精油SPA", "赵梦瑶", "王雅婷"))));
    }
}
