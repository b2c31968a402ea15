package com.garmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.garmeno.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTest {

    @Test
    public void launcherOpensHomeWithItsTabsAndLoadedLists() throws Exception {
        Intent launch = AppRun.launcher();
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(HomeActivity.class, launch).setup().visible().get();
        final RecyclerView hotStaff = home.findViewById(R.id.recyclerviewHotStaff);
        final RecyclerView hotProjects = home.findViewById(R.id.recyclerviewHotPro);
        assertTrue(AppRun.waitUntil(() -> hotStaff.getAdapter() != null && hotStaff.getAdapter().getItemCount() == 3
                && hotProjects.getAdapter() != null && hotProjects.getAdapter().getItemCount() == 3));
        System.out.println(AppRun.texts(home));
    }
}
