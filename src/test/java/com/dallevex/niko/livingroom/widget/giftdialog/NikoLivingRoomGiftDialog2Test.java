package com.dallevex.niko.livingroom.widget.giftdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.model.KeyPath;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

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
 * Gifts from the start, on a 360dp phone: the gift panel's page shows the server's first eight
 * gifts, one is sent and paid for (the reopened panel keeps its second row whole), the room plays
 * its effect and it charges the room's treasure box (whose lottery and Draw
 * NikoLivingRoomTreasureBoxDialogTest takes); after the quick gift's first use, the next room's
 * quick-gift button shows the server's quick gift and sends it. The panel's other jobs, each in a
 * JVM of its own (the application that a test ends takes the media SDK down for good, so a room
 * plays in a class's first test only): GiftRechargeTest, FansGiftPageTest, RoomRankFacesTest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
// Drawn natively, so that a picture's pixels are its file's (middle).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NikoLivingRoomGiftDialog2Test {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The copy's Heart isn't a full-screen gift, so a user may choose its count.
        server = AppHost.startServer("roomPlay", data -> data.getAsJsonObject("roomPlay").getAsJsonArray("gifts").get(4).getAsJsonObject().addProperty("display", 1));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aGiftIsSentAndPaidAndChargesTheBox() throws Exception {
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
        // The reopened panel reads the balance that the server kept and keeps its second row whole
        // beside the chosen gift's mark.
        panel = openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("810"));
        View heart = item(panel, "Heart");
        assertTrue(heart.getBottom() <= ((View) heart.getParent()).getHeight());

        // The quick-gift button sends the fans gift (a diamond) until its first use that day; from
        // then on it shows the server's quick gift in each room entered (the Rose, the cheapest but
        // the fans gift, in its icon), and a touch sends that: the app and the server take its 10.
        ShadowDialog.getLatestDialog().onBackPressed();
        AppHost.touch(RoomJobs.byId(screen, "btn_fast_gift"));
        AppHost.settle(room.get(), 1_000);
        RoomJobs.leave(room);
        room = RoomJobs.enter(home, "Sitar by the window");
        View fast = RoomJobs.byId(room.get().getWindow().getDecorView(), "btn_fast_gift");
        assertNotNull("no quick gift", fast);
        int shown = middle(fast.findViewById(R.id.iv_fast_gift));
        AppHost.touch(fast);
        AppHost.settle(room.get(), 1_000);
        assertEquals(799, PayManager.getInstance().getDiamond());
        panel = openPanel(room.get());
        assertTrue(AppHost.texts(panel).toString(), AppHost.texts(panel).contains("799"));
        assertEquals(Integer.toHexString(shown), middle(item(panel, "Rose").findViewById(R.id.iv_icon)), shown);
        // A count typed past what an int holds, in the Heart's own-count box, is refused as an empty
        // one is: the box closes, the count stays and nothing is paid.
        AppHost.touch(item(panel, "Heart"));
        int count = GiftDataMgr.getInstance().getSelectedGiftCount();
        AppHost.touch(RoomJobs.byId(panel, "ll_count_panel"));
        AppHost.touch(shadowOf(room.get().getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_other_count));
        PopupWindow own = shadowOf(room.get().getApplication()).getLatestPopupWindow();
        ((EditText) own.getContentView().findViewById(R.id.et_count)).setText("99999999999");
        AppHost.touch(own.getContentView().findViewById(R.id.tv_confirm));
        assertFalse(own.isShowing());
        assertEquals(count, GiftDataMgr.getInstance().getSelectedGiftCount());
        assertEquals(799, PayManager.getInstance().getDiamond());
        RoomJobs.leave(room);
    }

    /** The middle pixel of the picture that the image view shows as Glide loaded it; fails for none. */
    private static int middle(ImageView view) {
        Drawable shown = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
        Bitmap bitmap = shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap() : null;
        assertNotNull("no picture", bitmap);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Taps the room's gift button; the panel's window once its list has come. */
    public static View openPanel(NikoLivingRoomActivity room) throws Exception {
        AppHost.tap(RoomJobs.byId(room.getWindow().getDecorView(), "send_gift_button"));
        AppHost.settle(room, 1_000);
        return panel(room.getSupportFragmentManager()).getDialog().getWindow().getDecorView();
    }

    static NikoLivingRoomGiftDialog2 panel(FragmentManager fragments) {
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
    static View item(View panel, String gift) {
        View item = RoomJobs.find(panel, gift);
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        return item;
    }
}
