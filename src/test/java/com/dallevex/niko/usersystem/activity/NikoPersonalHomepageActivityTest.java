package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.dynamic.PostImagesTest;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.fragment.NikoAppointmentListFragment;
import com.dallevex.niko.usersystem.fragment.NikoHomepageFollowFragment;
import com.dallevex.niko.usersystem.fragment.NikoMineFragment2Test;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.dallevex.niko.usersystem.widget.AppointmentTimeSelectDialog;
import com.duowan.Show.AnchorNoticeBean;
import com.duowan.Show.AnchorNoticeOrderReq;
import com.duowan.Show.AnchorNoticeReq;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The personal home page from the start, as the anchor Aria, opened from a post's row on the Nearby
 * tab's discovery page: on Bruno's Appointment tab she subscribes to his notice (another's
 * subscription isn't hers) and cancels it; on her own page's Appointment tab she saves, edits and
 * deletes a notice. Farid's fan whom he follows back shows as followed on his page, and the
 * followed mark unfollows him. A page left while its block is pending gets no answer. (His page
 * from a room's data card, its profile, posts and follows: DataCardHomePageTest, a class of its own
 * as a room plays in a class's first test only.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoPersonalHomepageActivityTest {

    private static final int DISCOVERY = 3;

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clockGoesOn() {
        LoginSteps.clockGoesOn();
    }

    @After
    public void logOut() throws InterruptedException {
        LoginSteps.logOut();
    }

    @Test
    public void sheSubscribesToTheAnchorsNoticeAndCancelsIt() throws Exception {
        // Bruno posts a notice of his next show (the next id after data.json's), and Chai subscribes to it.
        OtherSide bruno = new OtherSide(10002);
        AnchorNoticeBean next = new AnchorNoticeBean();
        next.LShowTime = 1893456000000L;
        next.sContent = "Ranked night, come along";
        bruno.call("publicui", "addAnchorNotice", new AnchorNoticeReq(bruno.id(), next), next);
        OtherSide fan = new OtherSide(10003);
        fan.call("publicui", "orderAnchorNotice", new AnchorNoticeOrderReq(fan.id(), 60002, 1), next);
        NikoPersonalHomepageActivity page = pageOfPost("Diamond rank at last");

        // His Appointment tab: Chai's subscription isn't Aria's; hers shows at once, and it and then its
        // cancelling are there when the tab loads again.
        View brunos = appointments(page, tabs(page));
        AppHost.touch(RoomJobs.find(brunos, page.getString(R.string.niko_subscribe)));
        AppHost.settle(page, 1_000);
        assertTrue(AppHost.texts(brunos).contains(page.getString(R.string.cancel)));
        AppHost.touch(RoomJobs.find(appointments(page, tabs(page)), page.getString(R.string.cancel)));
        AppHost.settle(page, 1_000);
        assertTrue(AppHost.texts(appointments(page, tabs(page))).contains(page.getString(R.string.niko_subscribe)));
        AppHost.close(page);
    }

    @Test
    public void herOwnPageSavesEditsAndDeletesHerNotices() throws Exception {
        NikoPersonalHomepageActivity page = pageOfPost("New song coming this Friday");
        NikoHomepageFollowFragment tabs = tabs(page);
        View appointments = appointments(page, tabs);

        // A notice without a time is refused on the screen; with one, it is saved and listed.
        AppointmentEditActivity editor = AppHost.open(page, RoomJobs.find(appointments, page.getString(R.string.appointment_add)));
        AppHost.tap(editor.findViewById(R.id.btn_save));
        assertEquals(editor.getString(R.string.appointment_pick_time), ShadowToast.getTextOfLatestToast());
        AppHost.tap(editor.findViewById(R.id.tv_time));
        DialogFragment time = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(AppointmentTimeSelectDialog.class.getName());
        AppHost.tap(time.requireView().findViewById(R.id.tv_confirm));
        save(editor, "Acoustic set with new songs");
        appointments = appointments(page, tabs);
        assertTrue(AppHost.texts(appointments).toString(), AppHost.texts(appointments).contains("Acoustic set with new songs"));

        // Edited from its row, then deleted.
        editor = AppHost.open(page, RoomJobs.find(appointments, page.getString(R.string.click_edit)));
        save(editor, "Acoustic set moved to Saturday");
        appointments = appointments(page, tabs);
        List<String> notices = AppHost.texts(appointments);
        assertTrue(notices.toString(), notices.contains("Acoustic set moved to Saturday") && !notices.contains("Acoustic set with new songs"));
        editor = AppHost.open(page, RoomJobs.find(appointments, page.getString(R.string.click_edit)));
        AppHost.tap(editor.findViewById(R.id.btn_delete));
        AppHost.settle(editor, 1_000);
        assertTrue(editor.isFinishing());
        AppHost.close(editor);
        notices = AppHost.texts(appointments(page, tabs));
        assertFalse(notices.toString(), notices.contains("Acoustic set moved to Saturday"));
    }

    @Test
    public void aMutualFollowsPageShowsTheFollowedMarkWhichUnfollows() throws Exception {
        // Dario follows Farid (data.json) and Farid follows him back: Dario's page, from Farid's fans.
        new OtherSide(10006).follow(10004);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000106", "farid-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        Activity fans = AppHost.openByTouch(home, home.findViewById(R.id.tv_user_homepage_info_fans));
        NikoPersonalHomepageActivity page = AppHost.openByTouch(fans, NikoMineFragment2Test.row(fans, "Dario Vela"));
        View followed = page.findViewById(R.id.iv_follow_already);
        assertTrue(followed.isShown());
        assertFalse(page.findViewById(R.id.tv_follow).isShown());
        // The followed mark, touched, unfollows him: Follow is offered again.
        AppHost.touch(followed);
        LoginSteps.waitFor(() -> page.findViewById(R.id.tv_follow).isShown());
        assertFalse(followed.isShown());
    }

    @Test
    public void sheLeavesAPageWhoseBlockIsStillPendingAndNothingFails() throws Exception {
        // Aria blocks Bruno from his page's toolbar and leaves it before the server answers; the
        // answer reaches no page (an error there is the app's RxJava error, a crash off release).
        LoginSteps.keepLog();
        NikoPersonalHomepageActivity page = pageOfPost("Diamond rank at last");
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        AppHost.touch(page.findViewById(R.id.iv_toolbar_operate));
        AppHost.close(page);
        LoginSteps.waitFor(() -> LoginSteps.log().contains("setUserBlack"));
        AppHost.settle(page, 1_000);
        assertEquals("[]", errors.toString());
    }

    /**
     * Aria logged in, the Nearby tab's discovery page scrolled to its oldest posts: the home page of
     * the post's author, which its row opens.
     */
    private static NikoPersonalHomepageActivity pageOfPost(String text) throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000101", "aria-pass");
        View posts = PostImagesTest.nearbyTab(home);
        AppHost.tap(((TabLayout) posts.findViewById(R.id.layout_tab)).getTabAt(DISCOVERY).getCustomView().findViewById(R.id.tv_title));
        AppHost.settle(home, 1_000);
        RecyclerView discovery = (RecyclerView) ((ViewGroup) posts.findViewById(R.id.viewpager)).getChildAt(DISCOVERY).findViewById(R.id.recycler_view);
        discovery.scrollToPosition(discovery.getAdapter().getItemCount() - 1);
        AppHost.settle(home, 1_000);
        View post = RoomJobs.find(discovery, text);
        while (post.getParent() != discovery) {
            post = (View) post.getParent();
        }
        return AppHost.open(home, post);
    }

    /** The page's tabs. */
    static NikoHomepageFollowFragment tabs(NikoPersonalHomepageActivity page) {
        return (NikoHomepageFollowFragment) page.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /** The Appointment tab, selected afresh (from the profile tab), which reloads it. */
    private static View appointments(NikoPersonalHomepageActivity page, NikoHomepageFollowFragment tabs) throws Exception {
        AppHost.tap(tabs.mLayoutTab.getTabAt(NikoHomepageFollowFragment.INDEX_PERSONAL).view);
        AppHost.tap(tabs.mLayoutTab.getTabAt(NikoHomepageFollowFragment.INDEX_APPOINTMENT).view);
        AppHost.settle(page, 1_000);
        // The header is pushed up, as a drag up on the page does, so that the list's rows clear the bottom bar.
        ((AppBarLayout) page.findViewById(R.id.app_bar)).setExpanded(false, false);
        return tabs.getChildFragmentManager().getFragments().stream()
                .filter(NikoAppointmentListFragment.class::isInstance).findFirst().get().requireView();
    }

    /** Saves the editor's notice with the text; the editor closes. */
    private static void save(AppointmentEditActivity editor, String text) throws Exception {
        ((EditText) editor.findViewById(R.id.et_content)).setText(text);
        AppHost.tap(editor.findViewById(R.id.btn_save));
        AppHost.settle(editor, 1_000);
        assertTrue(editor.isFinishing());
        AppHost.close(editor);
    }
}
