package com.dallevex.niko.firstpage.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.HomeScreens;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.bean.NikoRecyclerViewItemBinderBean;
import com.dallevex.niko.firstpage.bean.NikoVoiceRoomBinderBean;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.activity.fragment.base.NikoLivingRoomMainFragment;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The Popular list from the start on a 360dp phone (its pages: PopularListTest): after the rooms a
 * strip of the voice rooms, the whole row wide, each with the faces and sexes of its seated users
 * and its anchor's picked picture for its cover, whose cell touched opens its room; a tap on a room
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NikoFirstHomeFragment2Test {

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
    public void theVoiceStripShowsItsSeatsAndPicturesAndACellOrARoomOpensItsRoom() throws Exception {
        // Chai, the anchor of Learn Thai together, picks her picture (purple); a pull reads the
        // list again.
        NikoHomeActivity home = RoomJobs.home("812000103", "chai-pass");
        LoginSteps.setAvatar(10003, "http://resources.example/photos/70003.png");
        HomeScreens.pullDown(home, NikoLiveRoomBinderBean.class);
        HomeScreens.row(home, NikoRecyclerViewItemBinderBean.class, 0);
        View strip = (View) HomeScreens.row(home, NikoVoiceRoomBinderBean.class, 0).getParent();
        assertEquals(((View) strip.getParent()).getWidth(), strip.getWidth());
        assertNotNull(RoomJobs.find(home.getWindow().getDecorView(), "Voice chat rooms"));
        assertEquals(Arrays.asList("Cricket talk, all welcome", "Learn Thai together", "Book club voice chat"),
                HomeScreens.items(home, NikoVoiceRoomBinderBean.class).stream().map(NikoLiveRoomBinderBean::getSRoomTheme).collect(Collectors.toList()));
        ImageView cover = HomeScreens.row(home, NikoVoiceRoomBinderBean.class, 1).findViewById(R.id.tv_cover);
        LoginSteps.waitFor(() -> purple(cover));
        assertTrue(String.valueOf(cover.getDrawable()), purple(cover));
        // Book club's seated users, Isha then Hugo: their faces, a woman's sign and a man's.
        View bookClub = HomeScreens.row(home, NikoVoiceRoomBinderBean.class, 2);
        int[] shown = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        int[] faces = {R.id.iv_user_avatar_1, R.id.iv_user_avatar_2, R.id.iv_user_avatar_3, R.id.iv_user_avatar_4};
        for (int i = 0; i < faces.length; i++) {
            assertEquals(shown[i], bookClub.findViewById(faces[i]).getVisibility());
        }
        assertEquals(R.drawable.ic_near_person_female, sign(bookClub, R.id.iv_gender1));
        assertEquals(R.drawable.ic_near_person_male, sign(bookClub, R.id.iv_gender2));
        Activity voice = AppHost.openByTouch(home, bookClub);
        assertEquals(NikoLivingRoomActivity.class, voice.getClass());
        assertEquals(30003, voice.getIntent().getLongExtra("roomId", 0));
        AppHost.close(voice);

        HomeScreens.row(home, NikoLiveRoomBinderBean.class, 0);
        View room = RoomJobs.find(home.getWindow().getDecorView(), "Late night acoustic set");
        while (!(room.getTag() instanceof NikoLiveRoomBinderBean)) {
            room = (View) room.getParent();
        }
        // A room takes one of the row's two columns.
        assertTrue(room.getWidth() + "px", room.getWidth() < strip.getWidth() / 2);
        NikoLivingRoomActivity living = AppHost.open(home, room);
        assertNotNull(living.getSupportFragmentManager().findFragmentByTag(NikoLivingRoomMainFragment.class.getName()));
    }

    /** The view shows 70003.png (#965ab4) as Glide loaded it, in 16 bits: purple in its middle. */
    private static boolean purple(ImageView view) {
        Drawable shown = view.getDrawable() instanceof TransitionDrawable ? ((TransitionDrawable) view.getDrawable()).getDrawable(1) : view.getDrawable();
        Bitmap bitmap = shown != null && shown.getCurrent() instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown.getCurrent()).getBitmap() : null;
        int middle = bitmap == null ? 0 : bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Math.abs(Color.red(middle) - 0x96) + Math.abs(Color.green(middle) - 0x5a) + Math.abs(Color.blue(middle) - 0xb4) < 16;
    }

    /** The drawable resource a seat's sign shows. */
    private static int sign(View cell, int id) {
        return shadowOf(((ImageView) cell.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
