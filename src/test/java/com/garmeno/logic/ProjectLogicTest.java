package com.garmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.garmeno.logic.project.bean.AreaListBean;
import com.garmeno.logic.project.bean.ProjectBean;
import com.garmeno.logic.project.bean.ProjectTypeBean;
import com.garmeno.logic.project.bean.ReservePeriodBean;
import com.garmeno.logic.project.bean.ReserveTimeBean;
import com.garmeno.logic.project.bean.ShareUrl;
import com.garmeno.logic.project.bean.ShopBean;
import com.garmeno.logic.project.logic.ProjectLogic;
import com.garmeno.logic.staff.bean.StaffBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProjectLogicTest {

    private static final String SUZHOU = "320500";

    private final ResultCatcher catcher = new ResultCatcher();
    private final ProjectLogic logic = new ProjectLogic(catcher);

    @Before
    public void startBackend() {
        TestBackend.start();
    }

    @Test
    public void searchListsAndTheirFilters() {
        logic.getHotProjectList(1, "120.5853", "31.2990", SUZHOU);
        List<ProjectBean> hot = catcher.payload(1);
        assertEquals(3, hot.size());

        logic.getAreaList(2, SUZHOU);
        List<AreaListBean> areas = catcher.payload(2);
        boolean hasRanges = false;
        for (AreaListBean area : areas) {
            if (area.getCode().equals("-1000")) {
                hasRanges = !area.getList().isEmpty() && area.getList().get(0).getCode() != null;
            }
        }
        assertTrue(hasRanges);

        logic.geProjectTypeTree(3);
        List<ProjectTypeBean> types = catcher.payload(3);
        assertNotNull(types.get(0).getNo());

        logic.searchProjectList(4, SUZHOU, "", "", "", "120.5853", "31.2990", "", "1", "", "1");
        List<ProjectBean> projects = catcher.payload(4);
        ProjectBean project = projects.get(0);
        assertNotNull(project.getId());
        assertNotNull(project.getUnitPrice());
        assertNotNull(project.getDuration());
        assertNotNull(project.getShopName());

        logic.getShoptList(5, SUZHOU, "", "", "", "1", "", 120.5853, 31.2990, "1");
        List<ShopBean> shops = catcher.payload(5);
        assertNotNull(shops.get(0).getShopName());
        assertNotNull(shops.get(0).getAddress());
    }

    @Test
    public void projectAndShopDetails() {
        logic.getProjectDetails(1, "1", "");
        ProjectBean project = catcher.payload(1);
        assertEquals("1", project.getShopId());
        assertFalse(project.getPicList().isEmpty());
        assertNotNull(project.getPicList().get(0).getFilePath());
        assertNotNull(project.getDescription());
        Double.parseDouble(project.getLongitude());

        logic.getShopDetails(2, project.getShopId());
        ShopBean shop = catcher.payload(2);
        assertNotNull(shop.getPhone());
        assertNotEquals(0.0, shop.getLatitude(), 0.0);

        logic.getShopProjectList(3, "1", "", "down");
        List<ProjectBean> shopProjects = catcher.payload(3);
        assertEquals("1", shopProjects.get(0).getShopId());

        logic.getShopStaffList(4, "1", "", "down");
        List<StaffBean> shopStaff = catcher.payload(4);
        assertEquals("1", shopStaff.get(0).getShopId());

        logic.getProhjectStaffList(5, "1", "", "down");
        List<StaffBean> projectStaff = catcher.payload(5);
        assertFalse(projectStaff.isEmpty());

        logic.getShareUrl(6, "4", "1");
        ShareUrl shareUrl = catcher.payload(6);
        assertTrue(shareUrl.getUrl(), shareUrl.getUrl().contains("/share/project/1"));
    }

    @Test
    public void reserveDaysAndTheirSlots() {
        logic.getReservePeriodList(1);
        List<ReservePeriodBean> days = catcher.payload(1);
        assertNotNull(days.get(0).getWeek());

        logic.getReserveTimeList(2, "1", days.get(days.size() - 1).getDateTime());
        List<ReserveTimeBean> slots = catcher.payload(2);
        assertTrue(slots.get(0).getTime().matches("\\d\\d:\\d\\d"));
        assertEquals("0", slots.get(0).getIfEnd());
        assertNotNull(slots.get(0).getIfReserve());
    }
}
