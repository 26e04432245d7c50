package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The own-info screen from the Me tab, by touch on a 360dp phone: the avatar row shows its word
 * and, for a user with no picture, the default one, and touched on its word it opens the gallery,
 * whose picture, picked, the row and the Me tab show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NikoPersonalInfoActivityTest {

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
    public void theAvatarRowShowsItsWordAndPictureAndTheGallerysPickedPicture() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000106", "farid-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        Activity info = AppHost.open(home, home.findViewById(R.id.user_homepage_info));
        View row = info.findViewById(R.id.layout_avatar);
        assertEquals(Collections.singletonList(info.getString(R.string.avatar)), AppHost.texts(row));
        assertNotNull(row.findViewById(R.id.iv_avatar).getBackground());

        // The permissions granted and the device's gallery there, the row's word touched opens the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), gallery);
        AppHost.touch(row.findViewById(R.id.tv_title));
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertTrue(String.valueOf(pick), pick != null && Intent.ACTION_PICK.equals(pick.getAction()));

        // The picture picked there is uploaded, and the address that the server answers for it is
        // loaded: the row and the Me tab show it.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        ImageView shown = row.findViewById(R.id.iv_avatar);
        ImageView me = home.findViewById(R.id.user_homepage_info).findViewById(R.id.iv_avatar);
        LoginSteps.waitFor(() -> showsPicture(shown) && showsPicture(me));
        assertTrue(showsPicture(shown) && showsPicture(me));
    }

    /** A picture as a gallery holds it: a red square. */
    public static File picture() throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** The view shows picture(), loaded: red in its middle (the default picture is pale blue). */
    public static boolean showsPicture(ImageView view) {
        Drawable shown = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
        Bitmap bitmap = shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap() : null;
        return bitmap != null && bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.RED;
    }
}
