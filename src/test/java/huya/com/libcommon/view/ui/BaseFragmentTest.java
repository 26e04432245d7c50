/*
 * Adds the bubbles fragment to a Robolectric-built FragmentActivity and checks that the fragment's
 * presenter has the fragment as its view while that view exists and loses it when the view goes
 * away. The first test tears the whole host down. The second detaches and reattaches the fragment
 * and checks that the same presenter object is bound again.
 */
package huya.com.libcommon.view.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.livingroom.activity.fragment.NikoLivingRoomBubblesFragment;

import huya.com.libcommon.presenter.AbsBasePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A screen's presenter holds the screen as its view while the screen's view lives, and lets go of it after. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseFragmentTest {

    @Test
    public void presenterHasTheScreenWhileItLivesAndLosesItOnDestroy() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        NikoLivingRoomBubblesFragment screen = new NikoLivingRoomBubblesFragment();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, screen, "bubbles").commitNow();

        AbsBasePresenter<?> presenter = screen.presenter;
        assertSame(screen, presenter.getView());

        // The controller walks the activity through pause, stop and destroy in order, which takes
        // the fragment down with it.
        host.pause().stop().destroy();
        assertFalse(presenter.isViewAttached());
        assertNull(presenter.getView());
    }

    @Test
    public void presenterOutlivesARebuiltViewAndIsAttachedAgain() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        NikoLivingRoomBubblesFragment screen = new NikoLivingRoomBubblesFragment();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, screen, "bubbles").commitNow();
        AbsBasePresenter<?> presenter = screen.presenter;

        // Detaching destroys the fragment's view but keeps the fragment itself, so the presenter
        // survives while its view is cleared.
        host.get().getSupportFragmentManager().beginTransaction().detach(screen).commitNow();
        assertNull(presenter.getView());

        host.get().getSupportFragmentManager().beginTransaction().attach(screen).commitNow();
        // Reattaching must reuse the presenter rather than make a new one.
        assertSame(presenter, screen.presenter);
        assertTrue(presenter.isViewAttached());
        assertSame(screen, presenter.getView());
    }
}
