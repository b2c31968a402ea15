package com.garmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.garmeno.logic.home.logic.HomeLogic;
import com.garmeno.logic.home.model.AddressInfos;
import com.garmeno.logic.home.model.BannerBean;
import com.garmeno.logic.home.model.ProjectCategoryBean;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.staff.bean.StaffBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeLogicTest {

    private final ResultCatcher catcher = new ResultCatcher();
    private final HomeLogic logic = new HomeLogic(catcher);

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Test
    public void bannersCitiesAndCategories() {
        logic.getBanner(1, "index", "customer", "", "", "");
        List<BannerBean> banners = catcher.payload(1);
        assertFalse(banners.isEmpty());
        assertNotNull(banners.get(0).getFilePath());
        assertNotNull(banners.get(0).getUrl());

        logic.getCitySort(2);
        AddressInfos cities = catcher.payload(2);
        assertFalse(cities.getHot().isEmpty());
        assertNotNull(cities.getHot().get(0).getCode());
        AddressInfos.CommonBean group = cities.getCommon().get(0);
        assertEquals(1, group.getName().length());
        assertNotNull(group.getList().get(0).getCode());

        logic.getProjectCategory(3);
        List<ProjectCategoryBean> categories = catcher.payload(3);
        ProjectCategoryBean.ListBean child = categories.get(0).getList().get(0);
        assertNotNull(child.getNo());
        assertNotNull(child.getName());
        assertNotNull(child.getIcon());
    }

    @Test
    public void fastListsComeFromTheCustomersOrders() {
        logic.getFastProjectList(1, "1", "", "", "", "", "", "down");
        List<ProjectBean> projects = catcher.payload(1);
        assertFalse(projects.isEmpty());
        assertNotNull(projects.get(0).getProjectName());
        assertNotNull(projects.get(0).getCreateDate());

        logic.getFastStaffList(2, "1", "", "", "", "", "", "down");
        List<StaffBean> staff = catcher.payload(2);
        assertFalse(staff.isEmpty());
        assertNotNull(staff.get(0).getName());
        assertNotNull(staff.get(0).getLevel());
    }
}
