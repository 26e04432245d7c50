package com.dallevex.niko.broadcast.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Shows from the start, logged in as data.json's Aria, whose room 20001 the data holds: her show,
 * showing the room's viewers, ends and the next runs in that room again, with its figures. The
 * cover (picked in the device's gallery and cropped) and the tag she sets on the first show's form
 * come back on the second's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class OwnRoomShowsTest {

    @BeforeClass
    public static void up() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void bothShowsRunInHerRoom() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        for (String title : new String[] {"Acoustic hour", "Requests night"}) {
            NikoBroadcastGroupActivity form = GoingLiveTest.form(home);
            CheckBox coverSet = form.findViewById(R.id.tv_step1);
            TextView tag = form.findViewById(R.id.tv_live_tag);
            if (title.equals("Acoustic hour")) {
                assertFalse(coverSet.isChecked());
                coverAndTag(form, "Music");
            }
            assertTrue(coverSet.isChecked());
            assertEquals("Music", tag.getText().toString());
            Activity figures = GoingLiveTest.show(form, title, "Aria Lane", "3120", null, false);
            List<String> texts = AppHost.texts(figures.getWindow().getDecorView());
            // Her room and its most viewers: data.json's 3120 and Aria in it.
            assertEquals(20001L, figures.getIntent().getLongExtra("room_id", 0));
            assertTrue(texts.toString(), texts.contains("3121"));
            // She is invited to sign a contract: its offer's back button takes the bottom button's place.
            GoingLiveTest.leave(figures, R.id.tv_sign_contract_back);
        }
    }

    /** The cover: the form's picture, touched, offers the gallery, whose picture the crop screen crops and the form uploads; then the tag, touched in the tag dialog. */
    private static void coverAndTag(NikoBroadcastGroupActivity form, String name) throws Exception {
        File picture = new File(form.getCacheDir(), "cover.jpg");
        BufferedImage noise = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            noise.setRGB(i % 64, i / 64, i * 7919);
        }
        ImageIO.write(noise, "jpg", picture);
        ResolveInfo device = new ResolveInfo();
        device.activityInfo = new ActivityInfo();
        device.activityInfo.packageName = "gallery";
        device.activityInfo.name = "gallery.Pick";
        ShadowPackageManager packages = shadowOf(form.getPackageManager());
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg"), device);
        packages.addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setDataAndType(Uri.fromFile(picture), "image/*"), device);

        AppHost.touch(form.findViewById(R.id.live_setting_profile));
        AppHost.touch(RoomJobs.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.photos)));
        // The list clicks its row once the row's pressed state has shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(form).receiveResult(started(form, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = started(form, "com.android.camera.action.CROP");
        Files.copy(picture.toPath(), new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath());
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent());
        LoginSteps.waitFor(() -> ((CheckBox) form.findViewById(R.id.tv_step1)).isChecked());

        AppHost.touch(form.findViewById(R.id.tv_live_tag));
        AppHost.settle(form, 500);
        View tags = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppHost.touch(RoomJobs.find(tags, name));
        AppHost.touch(tags.findViewById(R.id.tv_ok));
        AppHost.settle(form, 500);
    }

    /** The last screen of the action that the form started for a result. */
    private static Intent started(Activity form, String action) {
        Intent found = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(form).getNextStartedActivityForResult()) != null; ) {
            found = action.equals(next.intent.getAction()) ? next.intent : found;
        }
        return found;
    }
}
