package com.dallevex.niko.broadcast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.linkmic_award.widget.VideoLinkMicAnchorDialogTest;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import huya.com.libcommon.udb.UserMgr;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Going live from the start on a 360dp phone, logged in as data.json's Kai, who has no room yet: a
 * show started in the room that it makes, after the agreement page that a new anchor is shown, his
 * link-mic list opened and the show ended with its figures, its most viewers counting a guest who
 * came and left, each control touched where it is (OwnRoomShowsTest: an anchor's second show).
 * Beauty's panel, on the Posting page's camera and in the room, moves a slider and resets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GoingLiveTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void aShowStartsAndEndsWithItsFigures() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        Activity figures = show(home, "Evening chat", "Kai Moreno", null, new OtherSide(10002));
        List<String> texts = AppHost.texts(figures.getWindow().getDecorView());
        // The anchor, the show's running time and the enrol task's dollars.
        assertTrue(texts.toString(), texts.contains("Kai Moreno") && texts.contains("3$")
                && texts.stream().anyMatch(text -> text.matches("00:00:\\d\\d")));
        // Its most viewers: Kai and Bruno, who came and went.
        assertEquals("2", ((TextView) figures.findViewById(R.id.txt_viewers)).getText().toString());
        leave(figures, R.id.btn_back);
    }

    /**
     * A show from the bottom tab's start button to its end, its room showing the anchor and the
     * viewers when given, a guest (if any) coming into it and leaving, Beauty's panel tried on the
     * Posting page's camera and in the room: the figures screen, brought up.
     */
    static Activity show(NikoHomeActivity home, String title, String anchor, String viewers, OtherSide guest) throws Exception {
        return show(form(home), title, anchor, viewers, guest, true);
    }

    /** The live settings form, opened by the bottom tab's start button. */
    public static NikoBroadcastGroupActivity form(NikoHomeActivity home) throws Exception {
        NikoBroadcastGroupActivity form = AppHost.open(home, home.findViewById(R.id.v_bottom_tab_start_live));
        // The form comes once the room's info is answered, which a busy machine may take more than a second for.
        LoginSteps.waitFor(() -> form.findViewById(R.id.et_title) != null);
        return form;
    }

    /** A show from its settings form (show above), Beauty's panel tried when beauty. */
    static Activity show(NikoBroadcastGroupActivity live, String title, String anchor, String viewers, OtherSide guest, boolean beauty) throws Exception {
        if (beauty) {
            // Beauty on the Posting page's camera, then back to Live.
            AppHost.touch(tab(live, R.string.niko_posting));
            beauty(live.findViewById(R.id.ll_beauty));
            AppHost.touch(tab(live, R.string.live));
        }
        EditText titleInput = live.findViewById(R.id.et_title);
        AppHost.touch(titleInput);
        titleInput.setText(title);
        AppHost.touch(live.findViewById(R.id.live_setting_startlive));
        AppHost.settle(live, 1_000);
        DialogFragment agreement = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("NikoAgreementDialog");
        if (agreement != null) {
            // A new anchor's agreement: its page, the host agreement, is served.
            WebView page = (WebView) ((ViewGroup) agreement.getView().findViewById(R.id.layout_web)).getChildAt(0);
            assertTrue(new String(OtherSide.fetch(shadowOf(page).getLastLoadedUrl(), null), StandardCharsets.UTF_8).contains("<h1>Host agreement</h1>"));
            AppHost.touch(agreement.getView().findViewById(R.id.tv_agree));
        }
        // The countdown runs out and the room comes up with the anchor's name and its viewers less his own place.
        run(live, 6);
        assertTrue(AppHost.texts(live.getWindow().getDecorView()).contains(anchor));
        if (beauty) {
            // The room's bottom bar is its pager's page, which a busy machine may lay out after the name.
            LoginSteps.waitFor(() -> RoomJobs.byId(live.getWindow().getDecorView(), "btn_beauty") != null);
            beauty(RoomJobs.byId(live.getWindow().getDecorView(), "btn_beauty"));
        }
        if (viewers != null) {
            assertEquals(viewers, ((TextView) RoomJobs.byId(live.getWindow().getDecorView(), "tv_viewer_count")).getText().toString());
        }
        if (guest != null) {
            guest.enter(LivingRoomManager.getInstance().getRoomId(), UserMgr.getInstance().getUserUdbId());
            run(live, 1);
            guest.leave(LivingRoomManager.getInstance().getRoomId(), true);
            run(live, 1);
        }

        // His link-mic list opens from the room's bottom bar; it (and the rookie guide over it, the first time) is left by Back.
        AppHost.touch(RoomJobs.byId(live.getWindow().getDecorView(), "btn_link_mic_list"));
        AppHost.settle(live, 1_000);
        assertTrue(live.getSupportFragmentManager().findFragmentByTag("LINK_MIC_LIST_DIALOG_TAG").isAdded());
        VideoLinkMicAnchorDialogTest.back(live, null);

        AppHost.touch(live.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.iv_close));
        for (int i = 0; i < 30 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive) == null); i++) {
            run(live, 1);
        }
        Dialog end = ShadowDialog.getLatestDialog();
        Activity figures = AppHost.openByTouch(live, end.findViewById(R.id.btn_positive));
        AppHost.close(live);
        run(figures, 1);
        return figures;
    }

    /** The broadcast screen's tab of that title. */
    private static View tab(Activity live, int title) {
        View tab = RoomJobs.find(live.getWindow().getDecorView(), live.getString(title));
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        return tab;
    }

    /** Beauty, touched, opens its panel: a slider touched in its middle reads 50%, and Reset takes it back to 5%. */
    private static void beauty(View button) {
        AppHost.touch(button);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView white = popup.getContentView().findViewById(R.id.txt_white);
        AppHost.touch(popup.getContentView().findViewById(R.id.seek_white));
        assertEquals("50%", white.getText().toString());
        AppHost.touch(popup.getContentView().findViewById(R.id.btn_reset));
        assertEquals("5%", white.getText().toString());
        popup.dismiss();
    }

    /** The figures screen's back button, shown, leaves it; the screen is then taken down as a device does. */
    static void leave(Activity figuresScreen, int back) {
        assertTrue(figuresScreen.findViewById(back).isShown());
        AppHost.touch(figuresScreen.findViewById(back));
        assertTrue(figuresScreen.isFinishing());
        AppHost.close(figuresScreen);
    }

    private static void run(Activity activity, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppHost.settle(activity, 300);
        }
    }
}
