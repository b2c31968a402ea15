package com.garmeno.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.garmeno.AppRun;
import com.garmeno.R;
import com.garmeno.ui.staff.EvaluateActivity;
import com.garmeno.ui.staff.StaffActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * EvaluateActivity (four review tabs) and StaffActivity, which nothing in the app starts, opened
 * by intent: they show their titles and tabs and load nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StaffEvaluateTest {

    @Test
    public void evaluateAndStaffScreensOpenByIntent() {
        Activity evaluate = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)).setup().visible().get();
        assertEquals(Arrays.asList(evaluate.getString(R.string.project_details), "全部", "好评", "中评", "差评"),
                AppRun.texts(evaluate.findViewById(R.id.appbar)));
        Activity staff = Robolectric.buildActivity(StaffActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StaffActivity.class)).setup().visible().get();
        assertEquals(Arrays.asList("优美师"), AppRun.texts(staff));
    }
}
