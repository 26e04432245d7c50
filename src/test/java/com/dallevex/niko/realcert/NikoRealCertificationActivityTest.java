package com.dallevex.niko.realcert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.realcert.center.NikoRealCertificationCenterFragment;
import com.dallevex.niko.realcert.result.NikoRealCertificationResultFragment;
import com.dallevex.niko.realcert.step2.NikoRealCertificationStepTwoFragment;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.dallevex.niko.usersystem.login.model.INikoLoginService;
import com.duowan.ark.framework.service.ServiceCenter;

import huya.com.libcommon.beautysdk.camera.CameraProxy;
import huya.com.libcommon.udb.UserMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The real-name certification from the start: an empty ID picture (a file that holds no picture) is
 * refused by the face service, a picture and then a face from the camera pass, the result's OK goes
 * back to the centre, and the server keeps it: at the next log-in the Me tab reads certified.
 */
@RunWith(RobolectricTestRunner.class)
public class NikoRealCertificationActivityTest {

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
    public void anIdPictureAndAFacePassRealName() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000106", "farid-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        NikoRealCertificationActivity screen = AppHost.open(home, home.findViewById(R.id.layout_item_verification));
        assertTrue(AppHost.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.niko_real_cert_center_incomplete)));
        AppHost.tap(shown(screen.findViewById(R.id.v_bg_2)));
        AppHost.settle(screen, 500);

        // Step one: the ID picture from the album; an empty one goes to the face service, which
        // finds no face in it, and is picked again.
        device(screen);
        AppHost.tap(shown(screen.findViewById(R.id.iv_add)));
        pick(screen, picture("empty.jpg", 0));
        AppHost.tap(shown(RoomJobs.find(screen.getWindow().getDecorView(), screen.getString(R.string.confirm))));
        LoginSteps.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppHost.texts(dialog).toString(), AppHost.texts(dialog).contains(screen.getString(R.string.niko_real_cert_failed_no_face)));
        AppHost.tap(RoomJobs.find(dialog, screen.getString(R.string.niko_real_cert_retry_upload)));
        pick(screen, picture("id.jpg", 64));
        AppHost.tap(shown(RoomJobs.find(screen.getWindow().getDecorView(), screen.getString(R.string.confirm))));

        // Step two: the camera's picture of the face.
        LoginSteps.waitFor(() -> screen.findViewById(R.id.v_surface) != null);
        SurfaceView surface = screen.findViewById(R.id.v_surface);
        shadowOf(surface).getFakeSurfaceHolder().emitSurfaceChanged(0, 1080, 1920);
        Camera camera = camera(screen);
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        AppHost.tap(shown(RoomJobs.find(screen.getWindow().getDecorView(), screen.getString(R.string.verify))));
        LoginSteps.waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof NikoRealCertificationResultFragment);
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof NikoRealCertificationResultFragment);
        // The result's OK, touched where it is, goes back to the centre, which reads certified.
        AppHost.touch(shown(screen.findViewById(R.id.tv_sure)));
        String complete = screen.getString(R.string.niko_real_cert_center_complete);
        LoginSteps.waitFor(() -> AppHost.texts(screen.getWindow().getDecorView()).contains(complete));
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof NikoRealCertificationCenterFragment
                && AppHost.texts(screen.getWindow().getDecorView()).contains(complete));
        AppHost.close(screen);

        // The server keeps it: logged in again, the Me tab reads certified.
        ServiceCenter.getService(INikoLoginService.class).logout();
        LoginSteps.waitFor(() -> !UserMgr.getInstance().isLogged());
        LoginSteps.logIn(home, "812000106", "farid-pass");
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        AppHost.settle(home, 1_000);
        View badge = home.findViewById(R.id.layout_item_verification).findViewById(R.id.tv_level);
        assertEquals(R.drawable.niko_bg_user_homepage_info_social_real_already, shadowOf(badge.getBackground()).getCreatedFromResId());
    }

    /**
     * The device's album, which picks images, its two cameras, its image decoder, which makes no
     * picture of a file that holds none, and the user's leave to use them.
     */
    private static void device(Activity screen) {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        ResolveInfo album = new ResolveInfo();
        album.activityInfo = new ActivityInfo();
        album.activityInfo.packageName = "album";
        album.activityInfo.name = "album.Pick";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg"), album);
        for (int facing : new int[] {Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = facing;
            ShadowCamera.addCameraInfo(facing, info);
        }
    }

    /** The album hands back the picture that the screen asked it for. */
    private static void pick(Activity screen, File picture) throws InterruptedException {
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, asked.getAction());
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppHost.settle(screen, 300);
    }

    /** A picture file of that size (a square JPEG), or for 0 a file that holds no picture. */
    private static File picture(String name, int size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (size > 0) {
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("no picture".getBytes(StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    /** The camera that step two opened (the device's, which hands its frames to the preview). */
    private static Camera camera(NikoRealCertificationActivity screen) throws Exception {
        NikoRealCertificationStepTwoFragment step = (NikoRealCertificationStepTwoFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        Field proxy = NikoRealCertificationStepTwoFragment.class.getDeclaredField("mCameraProxy");
        proxy.setAccessible(true);
        return ((CameraProxy) proxy.get(step)).getCamera();
    }

    /** The view, which the user sees and can tap. */
    private static View shown(View view) {
        assertTrue(String.valueOf(view), view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }
}
