package com.dallevex.niko.usersystem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.dallevex.niko.usersystem.model.NikoISignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * The anchor contract from the start: the app's next start asks an invited user to sign, the Me
 * tab's entry opens the screen of the user's state on the server (invited: the introduction), the
 * form refuses an empty name, and the filled form (with its address and pictures) is sent, after
 * which the server's state is "under review".
 */
@RunWith(RobolectricTestRunner.class)
public class NikoSignContractDataActivityTest {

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
    public void anEmptyNameIsRefusedAndTheFilledFormGoesForReview() throws Exception {
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        // The app's next start, once her sign status (asked after the log-in) is in, asks her to
        // sign: the invitation's confirm opens the introduction.
        AtomicReference<NikoISignContractModel.SignStatus> status = new AtomicReference<>();
        Disposable statuses = NikoSignContractModel.getInstance().getSignStatusSubject().subscribe(status::set);
        for (long end = System.currentTimeMillis() + 20_000; status.get() != NikoISignContractModel.SignStatus.INVITING && System.currentTimeMillis() < end; ) {
            AppHost.settle(home, 100);
        }
        statuses.dispose();
        ActivityController<NikoHomeActivity> next = Robolectric.buildActivity(NikoHomeActivity.class).setup();
        AppHost.settle(next.get(), 1_000);
        tapDialogText(next.get(), next.get().getString(R.string.confirm));
        assertEquals(NikoSignContractIntroActivity.class, started(next.get()).getClass());
        next.pause().stop().destroy();

        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        Activity intro = openLater(home, R.id.layout_apply_sign_contract);
        assertEquals(NikoSignContractIntroActivity.class, intro.getClass());
        Activity data = openLater(intro, R.id.tv_personal);

        ((CheckBox) data.findViewById(R.id.cb_protocol)).setChecked(true);
        AppHost.tap(data.findViewById(R.id.tv_submit));
        assertEquals(data.getString(R.string.sign_contract_data_empty_tips, data.getString(R.string.sign_contract_data_name)),
                ShadowToast.getTextOfLatestToast());

        type(data, R.id.layout_name, "Aria Lane");
        choose(data, R.id.layout_sex, data.getString(R.string.girl));
        type(data, R.id.layout_identity_card, "A1234567");
        type(data, R.id.layout_email, "aria@mail.example");
        choose(data, R.id.layout_country, "United States");
        type(data, R.id.layout_phone_number, "812000101");
        Activity address = openLater(data, R.id.layout_address);
        ((EditText) address.findViewById(R.id.edittext)).setText("1 Main Street, Springfield");
        AppHost.touchBeside(address.findViewById(R.id.tv_toolbar_right), -16);
        ShadowActivity shadowAddress = shadowOf(address);
        shadowOf(data).receiveResult(address.getIntent(), shadowAddress.getResultCode(), shadowAddress.getResultIntent());
        pictures(data);
        pick(data, data.findViewById(R.id.layout_identity_card_pic_front));
        pick(data, data.findViewById(R.id.layout_identity_card_pic_back));
        // The life photos' add cell is there to be tapped.
        View add = ((ViewGroup) data.findViewById(R.id.v_recycler_life_photo)).getChildAt(0);
        assertTrue(add.isShown() && add.getHeight() > 0 && add.findViewById(R.id.iv_add).getHeight() > 0);
        pick(data, add);

        Activity verify = openLater(data, R.id.tv_submit);
        assertEquals(NikoSignContractVerifyActivity.class, verify.getClass());
        assertTrue(AppHost.texts(verify.getWindow().getDecorView()).contains(verify.getString(R.string.sign_contract_verify_commit_success)));
        // The server keeps the state: the Me tab's entry now opens the review screen.
        assertEquals(NikoSignContractVerifyActivity.class, openLater(home, R.id.layout_apply_sign_contract).getClass());
    }

    /** Taps the view and brings up the screen that it starts once the answers are in. */
    static Activity openLater(Activity from, int id) throws Exception {
        AppHost.tap(from.findViewById(id));
        AppHost.settle(from, 1_000);
        return started(from);
    }

    /** Brings up the screen that the activity started last. */
    private static Activity started(Activity from) throws Exception {
        Intent intent = null;
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            // The birthday screen opens over every screen until the age check passes.
            boolean screen = next.getComponent() != null && !next.getComponent().getClassName().contains("AgeLimit");
            intent = screen ? next : intent;
        }
        assertTrue("the tap started no screen: " + ShadowToast.getTextOfLatestToast(), intent != null);
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppHost.settle(screen, 500);
        return screen;
    }

    private static void type(Activity data, int row, String text) {
        ((EditText) data.findViewById(row).findViewById(R.id.et_value)).setText(text);
    }

    /** Taps the row and then the choice of that text in the dialog it opens. */
    private static void choose(Activity data, int row, String text) throws InterruptedException {
        AppHost.tap(data.findViewById(row));
        AppHost.settle(data, 300);
        tapDialogText(data, text);
    }

    private static void tapDialogText(Activity screen, String text) throws InterruptedException {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View found = RoomJobs.find(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), text);
                while (found != null && !found.hasOnClickListeners()) {
                    found = (View) found.getParent();
                }
                if (found != null) {
                    AppHost.tap(found);
                    AppHost.settle(screen, 300);
                    return;
                }
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** The device's gallery and picture cropper, and the user's leave to use them. */
    private static void pictures(Activity data) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        IntentFilter gallery = new IntentFilter(Intent.ACTION_GET_CONTENT);
        IntentFilter crop = new IntentFilter("com.android.camera.action.CROP");
        try {
            gallery.addDataType("image/*");
            crop.addDataType("image/*");
            gallery.addCategory(Intent.CATEGORY_DEFAULT);
            crop.addCategory(Intent.CATEGORY_DEFAULT);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        ComponentName device = new ComponentName("device.pictures", "device.pictures.Picker");
        shadowOf(data.getPackageManager()).addActivityIfNotPresent(device);
        shadowOf(data.getPackageManager()).addIntentFilterForActivity(device, gallery);
        shadowOf(data.getPackageManager()).addIntentFilterForActivity(device, crop);
    }

    /** The last screen of that action that the activity started for a result. */
    private static Intent startedForResult(Activity activity, String action) {
        Intent found = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            found = action.equals(next.intent.getAction()) ? next.intent : found;
        }
        assertTrue("not started: " + action, found != null);
        return found;
    }

    /** Picks a picture for the slot from the gallery and crops it, as the device's apps do; the screen uploads it. */
    private static void pick(Activity data, View slot) throws Exception {
        AppHost.tap(slot);
        AppHost.settle(data, 300);
        tapDialogText(data, data.getString(R.string.alert_sheet_action_album));
        Intent picked = startedForResult(data, Intent.ACTION_GET_CONTENT);
        File picture = new File(data.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(data).receiveResult(picked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropped = startedForResult(data, "com.android.camera.action.CROP");
        Uri output = cropped.getParcelableExtra("output");
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(data).receiveResult(cropped, Activity.RESULT_OK, new Intent());
        AppHost.settle(data, 1_000);
    }
}
