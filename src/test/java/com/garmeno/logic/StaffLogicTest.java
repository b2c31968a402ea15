package com.garmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.staff.bean.EvaluteBean;
import com.garmeno.logic.staff.bean.StaffBean;
import com.garmeno.logic.staff.logic.StaffLogic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StaffLogicTest {

    private final ResultCatcher catcher = new ResultCatcher();
    private final StaffLogic logic = new StaffLogic(catcher);

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Test
    public void staffLists() {
        logic.getHotStaffList(1, "120.5853", "31.2990", "320500");
        List<StaffBean> hot = catcher.payload(1);
        assertEquals(3, hot.size());
        Integer.valueOf(hot.get(0).getLevel());

        logic.getStafftList(2, "320500", "", "", "", "120.5853", "31.2990", "1", "", "1");
        List<StaffBean> staff = catcher.payload(2);
        assertNotNull(staff.get(0).getName());
        assertNotNull(staff.get(0).getShopName());

        logic.getShopStaffList(3, "1", "", "down", "10");
        List<StaffBean> shopStaff = catcher.payload(3);
        assertEquals("1", shopStaff.get(0).getShopId());
    }

    @Test
    public void staffDetailsWithShopProjectsAndEvaluations() {
        logic.getStaffDetails(1, "1", "");
        StaffBean staff = catcher.payload(1);
        assertEquals("林晓雨", staff.getName());
        assertEquals("1", staff.getShopId());

        logic.getShopDetails(2, staff.getShopId());
        ShopBean shop = catcher.payload(2);
        assertEquals("悦颜美容会所", shop.getShopName());

        logic.getStaffProjectList(3, staff.getShopId(), "1", "", "", "down");
        List<ProjectBean> projects = catcher.payload(3);
        assertFalse(projects.isEmpty());

        logic.getStaffEvalueList(4, "1", "", "", "down");
        List<EvaluteBean> evaluations = catcher.payload(4);
        assertNotNull(evaluations.get(0).getContent());
        Integer.valueOf(evaluations.get(0).getStarLevel());
        assertNotNull(evaluations.get(0).getCreateDate());

        logic.getProjectEvaluateList(5, "2", "", "", "down", "3");
        List<EvaluteBean> projectEvaluations = catcher.payload(5);
        assertFalse(projectEvaluations.isEmpty());
        assertNotNull(projectEvaluations.get(0).getCustomerName());
    }
}
