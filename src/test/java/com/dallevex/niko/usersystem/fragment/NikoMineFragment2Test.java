package com.dallevex.niko.usersystem.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.usersystem.activity.NikoPersonalHomepageActivity;
import com.dallevex.niko.usersystem.activity.NikoUserAlbumActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.dallevex.niko.usersystem.widget.NikoPersonalSignatureInputDialog;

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
 * The Me tab and its pages from the start: the Me tab of a logged-in user shows their name, id,
 * level and counts and the wallet's new pay channel tip, and opens their follows, fans, level,
 * album and about us; a signature set on the own-info page is kept by the server, whose next card
 * carries it, and the own-info page shows it after a new log-in too (logged out, the Me tab shows
 * no user); the contract entry tells a user who isn't invited so. By touch on a 360dp phone, a new
 * fan's row of the fans list shows the picture he picked and follows him back, and a fan's home
 * page opens his album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class NikoMineFragment2Test {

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
    public void theMeTabShowsTheUserAndOpensTheirListsLevelAlbumAndAboutUs() throws Exception {
        NikoHomeActivity home = meTab("812000106", "farid-pass");
        assertEquals("Farid Noor", text(home, R.id.tv_nick_name));
        assertTrue(text(home, R.id.tv_room_id).contains("10006"));
        assertEquals("2", text(home, R.id.tv_user_homepage_info_follow));
        assertEquals("2", text(home, R.id.tv_user_homepage_info_fans));
        assertEquals("5", ((TextView) home.findViewById(R.id.layout_item_level).findViewById(R.id.tv_level)).getText().toString());
        // The server's pay channels are new to him: the wallet's tip says so.
        assertTrue(home.findViewById(R.id.tv_new_pay_channel_tips).isShown());
        assertEquals(home.getString(R.string.niko_mine_new_pay_channel_tips), text(home, R.id.tv_new_pay_channel_tips));

        assertTexts(home, R.id.tv_user_homepage_info_follow, "Chai Wen", "Jai Menon");
        assertTexts(home, R.id.tv_user_homepage_info_fans, "Dario Vela", "Hugo Lind");
        assertTexts(home, R.id.layout_item_level, "5 / 6", "1250 / 1500");
        // The album's two photos, under the months they were taken.
        assertTexts(home, R.id.layout_item_album, "2025/11", "2025/09");
        // About us: the app's version.
        assertTexts(home, R.id.layout_item_about_us, "1.0.0");
    }

    @Test
    public void aSignatureSetOnTheOwnInfoPageIsKeptAndShownAfterANewLogIn() throws Exception {
        // A signature set on the own-info page: the server keeps it, and the Me tab's next card shows it.
        NikoHomeActivity home = meTab("812000106", "farid-pass");
        Activity info = AppHost.open(home, home.findViewById(R.id.user_homepage_info));
        AppHost.tap(info.findViewById(R.id.layout_signature));
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) info).getSupportFragmentManager()
                .findFragmentByTag(NikoPersonalSignatureInputDialog.class.getName());
        View input = dialog.requireView();
        ((EditText) input.findViewById(R.id.et_signature)).setText("Coffee first, then talk");
        AppHost.tap(input.findViewById(R.id.btn_confirm));
        AppHost.settle(info, 1_000);
        AppHost.close(info);
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_home));
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        assertTrue(AppHost.texts(home.getWindow().getDecorView()).contains("Coffee first, then talk"));

        // Logged out, the Me tab shows no user: the log-in link in place of his name, ID and counts.
        LoginSteps.logOut();
        LoginSteps.waitFor(() -> home.findViewById(R.id.tv_log_in).isShown());
        assertFalse(home.findViewById(R.id.user_homepage_info).isShown());
        // Logged in again, the own-info page shows the signature.
        LoginSteps.logIn(home, "812000106", "farid-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        assertTexts(home, R.id.user_homepage_info, "Coffee first, then talk");
    }

    @Test
    public void theContractEntryTellsAUserWhoIsntInvitedSo() throws Exception {
        // The server's refusal code gets its own words.
        NikoHomeActivity home = meTab("812000106", "farid-pass");
        AppHost.tap(home.findViewById(R.id.layout_apply_sign_contract));
        String refused = home.getString(R.string.sign_contract_no_qualification);
        LoginSteps.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewFanIsFollowedBackAndAFansRowOpensHisPageAndAlbum() throws Exception {
        // By touch: Kai, a new fan of Gia's who isn't live, picks his picture (the test sets it, as
        // his info screen does after its upload: a picture the server has); his row shows it and his
        // row's follow button follows him back. Bruno's row (live, no follow button) opens his home
        // page, whose album opens his photo.
        new OtherSide(10011).follow(10007);
        new OtherSide(10002).follow(10007);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000111", "kai-pass");
        LoginSteps.setAvatar(10011, "http://resources.example/photos/70002.png");
        LoginSteps.logOut();
        LoginSteps.logIn(home, "812000107", "gia-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        Activity fans = AppHost.open(home, home.findViewById(R.id.tv_user_homepage_info_fans));
        ImageView face = row(fans, "Kai Moreno").findViewById(R.id.iv_avatar);
        LoginSteps.waitFor(() -> loaded(face));
        assertTrue(String.valueOf(face.getDrawable()), loaded(face));
        AppHost.touch(row(fans, "Kai Moreno").findViewById(R.id.iv_follow));
        LoginSteps.waitFor(() -> !row(fans, "Kai Moreno").findViewById(R.id.iv_follow).isShown());
        assertFalse(row(fans, "Kai Moreno").findViewById(R.id.iv_follow).isShown());
        AppHost.touch(row(fans, "Bruno Reis"));
        Activity page = LoginSteps.open(fans, NikoPersonalHomepageActivity.class);
        AppHost.touch(page.findViewById(R.id.user_homepage_album_info));
        Activity album = LoginSteps.open(page, NikoUserAlbumActivity.class);
        assertTrue(AppHost.texts(album.getWindow().getDecorView()).contains("2025/11"));
        AppHost.close(fans);
        assertTexts(home, R.id.tv_user_homepage_info_follow, "Kai Moreno");
    }

    /** The account logged in from the start, and the Me tab that the bottom bar opens. */
    private static NikoHomeActivity meTab(String mobile, String password) throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn(mobile, password);
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        return home;
    }

    /** The list row (the view that listens) that shows the text. */
    public static View row(Activity screen, String text) {
        return row(screen.getWindow().getDecorView(), text);
    }

    /** The list row under root (a dialog's window) that shows the text. */
    public static View row(View root, String text) {
        View row = find(root, text);
        while (row != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view shows a picture that Glide loaded, faded in over its placeholder or at once. */
    public static boolean loaded(ImageView view) {
        Drawable shown = view.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) view.getDrawable()).getDrawable(1) : view.getDrawable();
        return shown != null && shown.getCurrent() instanceof GlideBitmapDrawable;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen that the view opens shows the texts. */
    private static void assertTexts(Activity from, int id, String... texts) throws Exception {
        Activity screen = AppHost.open(from, from.findViewById(id));
        List<String> shown = AppHost.texts(screen.getWindow().getDecorView());
        for (String text : texts) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
        AppHost.close(screen);
    }
}
