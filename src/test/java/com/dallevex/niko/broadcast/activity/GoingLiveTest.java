package com.dallevex.niko.broadcast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 18 from the start, logged in as data.json's Kai, who has no room yet: a show started in the
 * room that it makes and ended with its figures (OwnRoomShowsTest: an anchor's second show).
 */
@RunWith(RobolectricTestRunner.class)
public class GoingLiveTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void aShowStartsAndEndsWithItsFigures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        Activity figures = show(home, "Evening chat", "Kai Moreno", null);
        List<String> texts = AppHost.texts(figures.getWindow().getDecorView());
        // The anchor, the show's running time and the enrol task's dollars.
        assertTrue(texts.toString(), texts.contains("Kai Moreno") && texts.contains("3$")
                && texts.stream().anyMatch(text -> text.matches("00:00:\\d\\d")));
        AppHost.close(figures);
    }

    /** A show from the bottom tab's start button to its end, its room showing the anchor and the viewers when given: the figures screen, brought up. */
    static Activity show(NikoHomeActivity home, String title, String anchor, String viewers) throws Exception {
        NikoBroadcastGroupActivity live = AppHost.open(home, home.findViewById(R.id.v_bottom_tab_start_live));
        ((EditText) live.findViewById(R.id.et_title)).setText(title);
        AppHost.tap(live.findViewById(R.id.live_setting_startlive));
        AppHost.settle(live, 1_000);
        DialogFragment agreement = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("NikoAgreementDialog");
        if (agreement != null) {
            AppHost.tap(agreement.getView().findViewById(R.id.tv_agree));
        }
        // The countdown runs out and the room comes up with the anchor's name and its viewers less his own place.
        run(live, 6);
        assertTrue(AppHost.texts(live.getWindow().getDecorView()).contains(anchor));
        if (viewers != null) {
            assertEquals(viewers, ((TextView) RoomJobs.byId(live.getWindow().getDecorView(), "tv_viewer_count")).getText().toString());
        }

        AppHost.tap(live.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_close));
        for (int i = 0; i < 30 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) == null); i++) {
            run(live, 1);
        }
        Dialog end = ShadowDialog.getLatestDialog();
        Activity figures = AppHost.open(live, end.findViewById(R.id.btn_positive));
        AppHost.close(live);
        run(figures, 1);
        return figures;
    }

    private static void run(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(activity, 300);
        }
    }
}
