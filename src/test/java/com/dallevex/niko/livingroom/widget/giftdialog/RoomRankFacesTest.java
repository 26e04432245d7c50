package com.dallevex.niko.livingroom.widget.giftdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.im.OtherSide;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.usersystem.fragment.NikoMineFragment2Test;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.GetRelationReq;
import com.duowan.Show.GetRelationRsp;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * A gift's senders, from the start on a 360dp phone, logged in as data.json's Bruno in Isha's room:
 * his gift's combo button sends one more, the top bar's faces and the room's rank list its senders
 * by what their gifts cost, each with the avatar he set, and a sender's row opens her card;
 * leaving, the follow guide's Follow follows Isha.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class RoomRankFacesTest {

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
    public void theComboSendsOneMoreTheFacesAndTheRankListTheSendersByWhatTheirGiftsCostARowOpensACardAndLeavingTheGuideFollows() throws Exception {
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(RoomJobs.home("812000102", "bruno-pass"), "Sitar by the window");
        View screen = room.get().getWindow().getDecorView();
        // Bruno sets his avatar, as his info screen does after its upload (a picture the server
        // has), and sends a Balloon (100); a finger on the combo's button that comes after it sends
        // one more (the host's frames held, so that its count-down waits for the finger).
        LoginSteps.setAvatar(10002, "http://resources.example/photos/70001.png");
        View panel = NikoLivingRoomGiftDialog2Test.openPanel(room.get());
        ShadowChoreographer.setPaused(true);
        NikoLivingRoomGiftDialog2Test.send(room.get(), panel, "Balloon");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.touch(RoomJobs.byId(RoomJobs.byId(screen, "vComboContainer"), "ivBG"));
        ShadowChoreographer.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(620, PayManager.getInstance().getDiamond());
        // Esme sends a Star (50) in the room; its rank lists Bruno, with his avatar, above her.
        OtherSide esme = new OtherSide(10005);
        esme.sendGift(20009, 10009, 106);
        // She comes into the room: the top bar's faces carry their ranks, Bruno's the first's badge.
        esme.enter(20009, 10009);
        RecyclerView faces = (RecyclerView) RoomJobs.byId(screen, "spv_viewers");
        LoginSteps.waitFor(() -> faces.getChildCount() == 2);
        assertEquals(View.VISIBLE, faces.getChildAt(0).findViewById(R.id.iv_rank).getVisibility());
        AppHost.touch(RoomJobs.byId(screen, "ll_diamond_panel"));
        LoginSteps.waitFor(() -> AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Esme Park"));
        Dialog rank = ShadowDialog.getLatestDialog();
        List<String> texts = AppHost.texts(rank.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.indexOf("Bruno Reis") >= 0 && texts.indexOf("Bruno Reis") < texts.indexOf("Esme Park"));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("200", "50")));
        View bruno = RoomJobs.find(rank.getWindow().getDecorView(), "Bruno Reis");
        while (bruno.findViewById(R.id.iv_avatar) == null) {
            bruno = (View) bruno.getParent();
        }
        ImageView face = bruno.findViewById(R.id.iv_avatar);
        LoginSteps.waitFor(() -> face.getDrawable() != null);
        // The server's picture, in Glide's square frame.
        assertTrue(String.valueOf(face.getDrawable()), face.getDrawable() != null && face.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        // Her row, touched, opens her card.
        AppHost.touch(NikoMineFragment2Test.row(rank.getWindow().getDecorView(), "Esme Park"));
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != rank
                && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Esme Park"));
        assertTrue(ShadowDialog.getLatestDialog() != rank && AppHost.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Esme Park"));
        // Bruno, who sent a gift here and doesn't follow Isha, touches the room's close: the follow
        // guide's Follow, touched, follows her (the server's relation) and leaves the room.
        ShadowDialog.getLatestDialog().dismiss();
        rank.dismiss();
        AppHost.touch(RoomJobs.byId(screen, "iv_close"));
        AppHost.touch(RoomJobs.byId(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "niko_cross_room_dialog_pk_invited_positive"));
        AppHost.settle(room.get(), 1_000);
        OtherSide brunosSide = new OtherSide(10002);
        GetRelationReq follows = new GetRelationReq();
        follows.tId = brunosSide.id();
        follows.lUid = 10009;
        assertEquals(1, brunosSide.call("publicui", "getRelation", follows, new GetRelationRsp()).tItem.iRelation & 1);
        assertTrue(room.get().isFinishing());
        RoomJobs.leave(room);
    }
}
