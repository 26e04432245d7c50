/*
 * Shows the appointment dialog for an order on an activity built by Robolectric, lets the main
 * looper run, and then looks the dialog up by its tag to check that its content view carries the
 * order's notice text.
 */
package com.dallevex.niko.usersystem.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.base.BaseApplication;
import com.duowan.Show.AnchorNoticeOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The appointment dialog, a NikoBaseDialogFragment, gets its views bound and shows the anchor's notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppointmentTipsDialogTest {

    @Test
    public void showsTheNoticeOfTheOrder() {
        // The configured application is a plain Application rather than BaseApplication, so the
        // static context is assigned by hand before any dialog code runs.
        BaseApplication.sContext = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AnchorNoticeOrder order = new AnchorNoticeOrder();
        order.sContent = "Acoustic night at nine";

        AppointmentTipsDialog.show(activity.getSupportFragmentManager(), order);
        // Idling runs the work pending on the main looper, such as a commit queued by show, so the
        // dialog exists and its views are bound before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        // The tag is the dialog's simple class name; if show used a different tag, the lookup
        // would return null and the next line would throw.
        AppointmentTipsDialog dialog = (AppointmentTipsDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(AppointmentTipsDialog.class.getSimpleName());
        // The test reads the view field directly, which works because the test sits in the
        // dialog's package.
        assertEquals("Acoustic night at nine", dialog.mTvContent.getText().toString());
    }
}
