package com.dallevex.niko.agelimit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import huya.com.libcommon.widget.WheelRecyclerView;
import standin.StandInServer;

/**
 * The birthday screen that AgeLimitManager opens over the home screen at the first start: the
 * year wheel takes a birth year, a child's year gives the warning and an adult's year passes.
 */
@RunWith(RobolectricTestRunner.class)
public class AgeLimitBirthDayActivityTest {

    /**
     * Shared by the class: started once before the test and stopped after it.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aChildsBirthYearIsWarnedAndAnAdultsPasses() throws Exception {
        NikoHomeActivity home = AppHost.startHome();
        // Taking the intent consumes it, so the birthday screen must be the next screen that the
        // home screen started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertNotNull("the home screen opens the birthday screen", intent);
        assertEquals(AgeLimitBirthDayActivity.class.getName(), intent.getComponent().getClassName());
        AgeLimitBirthDayActivity age = Robolectric.buildActivity(AgeLimitBirthDayActivity.class, intent).setup().get();
        AppHost.settle(age, 500);

        pickYear(age, 2015);
        AppHost.tap(age.findViewById(R.id.btn_sure));
        assertNotNull(age.getSupportFragmentManager().findFragmentByTag("AgeLimitWarningDialog"));
        assertFalse(age.isFinishing());

        // The same wheel is turned again, now from 2015 in its middle, so the distance is worked
        // out afresh.
        pickYear(age, 1990);
        AppHost.tap(age.findViewById(R.id.btn_sure));
        assertTrue(age.isFinishing());
    }

    /** Turns the year wheel as a finger does until the year stands in its middle. */
    private static void pickYear(AgeLimitBirthDayActivity age, int year) {
        WheelRecyclerView wheel = age.findViewById(R.id.recycler_year);
        View middle = null;
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View child = wheel.getChildAt(i);
            // Keeps the child whose centre lies nearest half the wheel's height, and the first
            // child starts the choice.
            if (middle == null || Math.abs(centre(child) - wheel.getHeight() / 2) < Math.abs(centre(middle) - wheel.getHeight() / 2)) {
                middle = child;
            }
        }
        // The middle child must be a TextView whose text is a year number.
        int shown = Integer.parseInt(((TextView) middle).getText().toString());
        // The wheel lists the years from this year down.
        wheel.smoothScrollBy(0, (shown - year) * middle.getHeight());
        // Three seconds of the clock let the smooth scroll run to its end. With 2015 in the middle
        // and rows 120 px tall, picking 1990 scrolls 25 × 120 = 3000 px.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static int centre(View view) {
        // The centre is in the wheel's own coordinates and rounds down by integer division.
        return (view.getTop() + view.getBottom()) / 2;
    }
}
