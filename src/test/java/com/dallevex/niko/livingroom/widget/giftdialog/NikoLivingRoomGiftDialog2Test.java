package com.dallevex.niko.livingroom.widget.giftdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.KeyPath;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.dallevex.niko.usersystem.serviceapi.api.NikoUserSysApi;
import com.duowan.Show.GiftConsumeReq;
import com.duowan.Show.GiftConsumeRsp;
import com.duowan.Show.UserSysAvatarUrlReq;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * Job 7 from the start, on a 360dp phone: the gift panel's page shows the server's first eight
 * gifts, two are sent and paid for and the room plays the effect, and they charge the room's
 * treasure box until its lottery comes; one above the balance opens the recharge dialog, whose
 * Cancel closes it and whose Recharge now opens the wallet; the reopened panel's second row is
 * touched and sent; the fans page opened from the panel's fans bar sends the user back to the open
 * panel, on the fans gift; the top bar's faces and the room's rank list its senders by what their
 * gifts cost, each with the avatar he set, and a sender's row opens her card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
// Drawn natively, so that a text's width is its words' (readsWhole).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NikoLivingRoomGiftDialog2Test {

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
    public void twoGiftsAreSentAndPaidAndATooDearOneAsksForARecharge() throws Exception {
        NikoHomeActivity home = RoomJobs.home("812000102", "bruno-pass");
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(home, "Late night acoustic set");
        View screen = room.get().getWindow().getDecorView();

        View panel = openPanel(room.get());
        List<String> texts = AppHost.texts(panel);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Rose", "10", "Crown", "300", "Rocket", "5000", "820")));
        // Each gift shows its icon, the server's picture (in Glide's square frame).
        assertTrue(((ImageView) item(panel, "Rose").findViewById(R.id.iv_icon)).getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        // The page shows its two rows of four: all eight gifts.
        AdapterView<?> grid = (AdapterView<?>) item(panel, "Rose").getParent();
        assertEquals(8, grid.getChildCount());
        assertTrue(grid.getChildAt(7).getBottom() <= grid.getHeight());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Heart", "Star", "Balloon", "Sports car")));

        // The full-screen gift view plays each effect in a child that it drops when the effect ends.
        List<View> effects = new ArrayList<>();
        ((ViewGroup) screen.findViewById(R.id.v_lottie_full_screen)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                effects.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        send(room.get(), panel, "Rose");
        // The room's broadcast shows the sender's gift in the room: the Rose's effect file from the
        // server (a Lottie animation whose one layer is "rose") under the sender's name.
        assertEquals(1, ((LottieAnimationView) effects.get(0)).resolveKeyPath(new KeyPath("rose")).size());
        assertEquals("Bruno Reis", ((TextView) screen.findViewById(R.id.v_fullscreen_gift).findViewById(R.id.tv_name)).getText().toString());
        // The Rose's 10 diamonds charge Aria's treasure box.
        View box = RoomJobs.byId(screen, "niko_living_room_treasure");
        LoginSteps.waitFor(() -> AppHost.texts(box).contains("50/100"));
        assertTrue(AppHost.texts(box).toString(), AppHost.texts(box).containsAll(Arrays.asList("2", "50/100")));
        panel = openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("810"));
        send(room.get(), panel, "Crown");
        // The Crown fills it: its lottery comes (its draw dialog), and one box fewer is left to open.
        String draw = room.get().getString(R.string.niko_draw_price);
        LoginSteps.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown.isShowing() && AppHost.texts(shown.getWindow().getDecorView()).contains(draw)));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown.isShowing() && AppHost.texts(shown.getWindow().getDecorView()).contains(draw)));
        assertEquals(Arrays.asList("1"), AppHost.texts(box));
        // The draw dialog closes by itself after ten seconds, and the room's dialog queue goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppHost.settle(room.get(), 1_000);

        // The panel reads the balance that the server kept.
        panel = openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("510"));
        send(room.get(), panel, "Rocket");
        // The recharge dialog (NikoPaymentBarrageLackMoneyTipsDialog), its buttons' words whole:
        // its Cancel, touched, closes it; asked again, its Recharge now opens the wallet.
        Dialog recharge = ShadowDialog.getLatestDialog();
        TextView cancel = (TextView) RoomJobs.find(recharge.getWindow().getDecorView(), "Cancel");
        TextView charge = (TextView) RoomJobs.find(recharge.getWindow().getDecorView(), "Recharge now");
        assertTrue(readsWhole(cancel) && readsWhole(charge));
        AppHost.touch(cancel);
        assertFalse(recharge.isShowing());
        send(room.get(), panel, "Rocket");
        recharge = ShadowDialog.getLatestDialog();
        AppHost.touch(RoomJobs.find(recharge.getWindow().getDecorView(), "Recharge now"));
        assertFalse(recharge.isShowing());
        assertEquals(NikoEnv.walletUrl(), shadowOf(room.get()).getNextStartedActivity().getStringExtra("url"));
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("510"));
        // The reopened panel's grid keeps its second row whole beside the chosen gift's mark: its
        // Heart, touched, is sent.
        View heart = item(panel, "Heart");
        assertTrue(heart.getBottom() <= ((View) heart.getParent()).getHeight());
        AppHost.touch(heart);
        AppHost.touch(RoomJobs.find(panel, "Send"));
        AppHost.settle(room.get(), 1_000);
        panel = openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("490"));

        // The fans bar opens the fans page over the panel; its "Send the fans gift" link, which the
        // page's WebView hands to the app's bridge, closes the page and selects the fans gift.
        AppHost.tap(RoomJobs.byId(panel, "tv_detail"));
        NikoLivingRoomGiftDialog2 dialog = panel(room.get().getSupportFragmentManager());
        WebBrowserDialogFragment page = (WebBrowserDialogFragment) dialog.getChildFragmentManager().findFragmentByTag(WebBrowserDialogFragment.class.getSimpleName());
        // The page's web view fills its 460dp panel.
        assertEquals(CommonUtil.dp2px(460), page.requireView().findViewById(R.id.layout_web).getHeight());
        WebView view = webView(page.getView());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "yomelive://huya.yome.com/gift_call");
        AppHost.settle(room.get(), 1_000);
        assertFalse(page.isAdded());
        assertTrue(dialog.isAdded());
        assertEquals("Fan badge", NikoGiftViewMgr.getInstance().getGiftSelectedProps().getPropertiesValue().sPropsName);

        // Bruno sets his avatar, as his info screen does after its upload (a picture the server has).
        UserSysAvatarUrlReq avatar = new UserSysAvatarUrlReq();
        avatar.tId = UdbUtil.createRequestUserId();
        avatar.lUdbUserId = 10002;
        avatar.sAvatarUrl = "http://resources.example/photos/70001.png";
        RetrofitManager.getInstance().get(NikoUserSysApi.class).updateFaceUrl(avatar).blockingFirst();
        // Esme sends a Star (50) in the room; its rank lists Bruno (330), with his avatar, above her.
        OtherSide esme = new OtherSide(10005);
        GiftConsumeReq star = new GiftConsumeReq();
        star.user = esme.id();
        star.lRoomId = 20001;
        star.lPresenterUid = 10001;
        star.iItemType = 106;
        star.iItemCount = 1;
        esme.call("publicui", "giftConsume", star, new GiftConsumeRsp());
        // She comes into the room: the top bar's faces carry their ranks, Bruno's the first's badge.
        esme.enter(20001, 10001);
        RecyclerView faces = (RecyclerView) RoomJobs.byId(screen, "spv_viewers");
        LoginSteps.waitFor(() -> faces.getChildCount() == 2);
        assertEquals(View.VISIBLE, faces.getChildAt(0).findViewById(R.id.iv_rank).getVisibility());
        dialog.dismiss();
        AppHost.touch(RoomJobs.byId(screen, "ll_diamond_panel"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Esme Park"));
        Dialog rank = ShadowDialog.getLatestDialog();
        texts = AppHost.texts(rank.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("Bruno Reis") >= 0 && texts.indexOf("Bruno Reis") < texts.indexOf("Esme Park"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("330", "50")));
        View bruno = RoomJobs.find(rank.getWindow().getDecorView(), "Bruno Reis");
        while (bruno.findViewById(R.id.iv_avatar) == null) {
            bruno = (View) bruno.getParent();
        }
        ImageView face = bruno.findViewById(R.id.iv_avatar);
        LoginSteps.waitFor(() -> face.getDrawable() != null);
        // The server's picture, in Glide's square frame.
        assertTrue(String.valueOf(face.getDrawable()), face.getDrawable() != null && face.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        // Her row, touched, opens her card.
        View row = RoomJobs.find(rank.getWindow().getDecorView(), "Esme Park");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppHost.touch(row);
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != rank
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Esme Park"));
        assertTrue(ShadowDialog.getLatestDialog() != rank && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Esme Park"));
        RoomJobs.leave(room);
    }

    /** Whether a text view is as wide as its word on one line. */
    private static boolean readsWhole(TextView view) {
        return view.getPaint().measureText(view.getText().toString()) <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
    }

    /** The WebView under a view. */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the room's gift button; the panel's window once its list has come. */
    public static View openPanel(NikoLivingRoomActivity room) throws Exception {
        AppHost.tap(RoomJobs.byId(room.getWindow().getDecorView(), "send_gift_button"));
        AppHost.settle(room, 1_000);
        return panel(room.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
    }

    private static NikoLivingRoomGiftDialog2 panel(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            NikoLivingRoomGiftDialog2 panel = fragment instanceof NikoLivingRoomGiftDialog2 ? (NikoLivingRoomGiftDialog2) fragment : panel(fragment.getChildFragmentManager());
            if (panel != null) {
                return panel;
            }
        }
        return null;
    }

    /** Picks the gift in the panel's grid and taps Send. */
    public static void send(NikoLivingRoomActivity room, View panel, String gift) throws Exception {
        View item = item(panel, gift);
        AdapterView<?> grid = (AdapterView<?>) item.getParent();
        int position = grid.getPositionForView(item);
        grid.performItemClick(item, position, grid.getItemIdAtPosition(position));
        AppHost.tap(RoomJobs.find(panel, "Send"));
        AppHost.settle(room, 1_000);
    }

    /** The gift's item in the panel's grid. */
    private static View item(View panel, String gift) {
        View item = RoomJobs.find(panel, gift);
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        return item;
    }
}
