/*
 * Runs AreaTask through AppRun.call, whose lambda receives the listener that collects what the
 * task delivers. It then searches the provinces for 江苏省 and that province's cities for 苏州市, and
 * checks that city's code and the total number of provinces.
 */
package com.garmeno.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.garmeno.AppRun;
import com.garmeno.logic.task.AreaTask;
import com.garmeno.logic.task.model.CityInfo;
import com.garmeno.logic.task.model.ProvinceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AreaTaskTest {

    /**
     * HomeActivity turns the located province and city into the city code from this list.
     */
    @Test
    public void deliversProvincesWithTheirCityCodes() {
        List<ProvinceInfo> provinces = AppRun.call(listener -> new AreaTask(RuntimeEnvironment.getApplication(), 7, listener).run());

        ProvinceInfo jiangsu = null;
        // The loop keeps the last matching province; if there is no match, jiangsu stays null and
        // assertNotNull fails.
        for (ProvinceInfo province : provinces) {
            if (province.getName().equals("江苏省")) {
                jiangsu = province;
            }
        }
        assertNotNull(jiangsu);
        String suzhou = null;
        for (CityInfo city : jiangsu.getList()) {
            if (city.getName().equals("苏州市")) {
                suzhou = city.getCode();
            }
        }
        assertEquals("320500", suzhou);
        // The province count is checked last, so a missing 苏州市 code is reported before a wrong
        // total.
        assertEquals(3, provinces.size());
    }
}
