package com.dallevex.niko.base.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** isValidActivity answers true when there is no activity that can still take a tap, as its callers read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonViewUtilTest {

    @Test
    public void isValidActivityIsTrueOnlyForAGoneActivity() {
        ActivityController<Activity> live = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(CommonViewUtil.isValidActivity(live.get()));

        assertTrue(CommonViewUtil.isValidActivity(null));
        assertTrue(CommonViewUtil.isValidActivity(RuntimeEnvironment.getApplication()));
        Activity finishing = Robolectric.buildActivity(Activity.class).setup().get();
        finishing.finish();
        assertTrue(CommonViewUtil.isValidActivity(finishing));
        assertTrue(CommonViewUtil.isValidActivity(live.pause().stop().destroy().get()));
    }
}
