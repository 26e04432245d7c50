package com.dallevex.niko.usersystem.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.usersystem.activity.NikoEditNameActivity;
import com.dallevex.niko.usersystem.activity.NikoPersonalInfoActivityTest;
import com.dallevex.niko.usersystem.activity.VerificationCodeInputActivity;

import huya.com.libcommon.udb.UserMgr;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Logging in, the phone way, from the start: a new number with the area code picked in the list
 * gets a code (the server's log shows it), a wrong code is refused, and the right one logs a new
 * user in through profile completion (picture, nickname, gender, birthday), which the server then
 * tells back: at his next log-in the Me tab shows his picture and offers no completion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneLoginTest {

    /**
     * The crop action that pickPicture registers a resolver for and later uses to look up the
     * started crop intent.
     */
    private static final String CROP = "com.android.camera.action.CROP";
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
    public void aNewNumberLogsInWithItsCodeThroughProfileCompletion() throws Exception {
        LoginSteps.keepLog();
        NikoHomeActivity home = AppHost.startHome();
        // phoneForm switches to the phone form only when the log-in screen shows its button, so
        // the form is reached whichever way was used last.
        LoginActivity login = SkipCompletionTest.phoneForm(home);
        // Indonesia's +62 goes with the number.
        pickIndonesia(login);
        // The label carries a space after the plus, so the expected text is "+ 62", not "+62".
        assertEquals("+ 62", ((TextView) login.findViewById(R.id.tv_area_code)).getText().toString());
        ((EditText) login.findViewById(R.id.et_mobile)).setText("812999001");
        LoginSteps.touchShown(login, R.id.btn_send_code);
        VerificationCodeInputActivity input = LoginSteps.open(login, VerificationCodeInputActivity.class);
        String code = LoginSteps.codeFor("812999001");
        assertNotNull(code);
        // The log line carries the area code joined to the number (62 + 812999001 gives
        // 62812999001), which shows that the picked code was sent with it.
        assertTrue(LoginSteps.log().contains("sign-in code for 62812999001: " + code));

        // The code field is found by type as the first EditText on the screen.
        EditText codeView = (EditText) find(input, EditText.class, null);
        // The wrong code always differs from the real one: 111111 when the real code is 000000,
        // otherwise 000000, so the refusal can never come from a lucky match.
        codeView.setText(code.equals("000000") ? "111111" : "000000");
        AppHost.tap(find(input, TextView.class, input.getString(R.string.confirm)));
        LoginSteps.waitFor(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // waitFor can return on a timeout, so the toast is asserted again afterwards.
        assertEquals("Wrong verification code", ShadowToast.getTextOfLatestToast());
        codeView.setText(code);
        AppHost.tap(find(input, TextView.class, input.getString(R.string.confirm)));
        LoginSteps.waitFor(input::isFinishing);

        NikoPersonalInfoCompleteActivity complete = LoginSteps.open(input, NikoPersonalInfoCompleteActivity.class);
        assertFalse(complete.findViewById(R.id.tv_next).isEnabled());
        AppHost.touch(complete.findViewById(R.id.tv_subtitle_nickname));
        NikoEditNameActivity name = LoginSteps.open(complete, NikoEditNameActivity.class);
        ((EditText) find(name, EditText.class, null)).setText("Kiri Lawan");
        AppHost.tap(find(name, TextView.class, name.getString(R.string.confirm)));
        // The edit screen's own result code and intent are passed back, so the completion screen
        // shows the name exactly as that screen returned it.
        shadowOf(complete).receiveResult(new Intent(complete, NikoEditNameActivity.class), shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        AppHost.touch(complete.findViewById(R.id.tv_subtitle_sex));
        // The tap goes to the row holding the word, not to the word itself.
        AppHost.tap((View) find(dialog(complete), TextView.class, complete.getString(R.string.girl)).getParent());
        // The birthday: a touch above the picker's panel closes it without one, OK touched beside its
        // word gives the picked date.
        AppHost.touch(complete.findViewById(R.id.tv_subtitle_birthday));
        View picker = dialog(complete);
        // The point at 180, 100 of the picker's window lies above its panel; the dialog must close
        // without writing a birthday, so the field stays empty.
        AppHost.touch(picker, 180, 100);
        assertFalse(picker.isAttachedToWindow());
        assertEquals("", ((TextView) complete.findViewById(R.id.tv_birthday)).getText().toString());
        AppHost.touch(complete.findViewById(R.id.tv_subtitle_birthday));
        // OK is touched 16 to the left of its word, and the date it gives, 2000-01-01, is the one
        // the picker starts at when left untouched.
        AppHost.touchBeside(dialog(complete).findViewById(R.id.tv_finish), -16);
        assertEquals("2000-01-01", ((TextView) complete.findViewById(R.id.tv_birthday)).getText().toString());
        pickPicture(complete);
        assertTrue(complete.findViewById(R.id.tv_next).isEnabled());

        AppHost.tap(complete.findViewById(R.id.tv_next));
        LoginSteps.waitFor(() -> UserMgr.getInstance().isLogged());
        assertEquals("Kiri Lawan", UserMgr.getInstance().getUserInfo().nickName);
        // 2 is the sex value stored for the girl choice tapped above.
        assertEquals(2, (int) UserMgr.getInstance().getUserInfo().sex);
        assertTrue(UserMgr.getInstance().getUserUdbId() > 10010);
        // The birthday reaches the server only after the log-in, so the test waits for that call's
        // name to appear in the server log.
        LoginSteps.waitFor(() -> LoginSteps.log().contains("publicui.updateBirthday"));

        // His next log-in: the Me tab shows his picture, from the address that the server answers
        // for it, and, with all four set, offers no completion.
        LoginSteps.logOut();
        LoginActivity again = SkipCompletionTest.phoneForm(home);
        pickIndonesia(again);
        // The number was signed up above, so this log-in must reach the home screen with no
        // completion screen.
        SkipCompletionTest.logInByCode(again, "812999001");
        LoginSteps.waitFor(() -> UserMgr.getInstance().isLogged());
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_mine));
        ImageView picture = home.findViewById(R.id.user_homepage_info).findViewById(R.id.iv_avatar);
        // The picture loads asynchronously from the address the server returns, so the test waits
        // before asserting.
        LoginSteps.waitFor(() -> NikoPersonalInfoActivityTest.showsPicture(picture));
        assertTrue(NikoPersonalInfoActivityTest.showsPicture(picture));
        // All four fields were set, so the completion row must be hidden.
        assertFalse(home.findViewById(R.id.line_complete_info).isShown());
    }

    /** Indonesia's +62, picked in the phone form's area-code list. */
    private static void pickIndonesia(LoginActivity login) throws Exception {
        LoginSteps.touchShown(login, R.id.ln_area_code);
        ChooseAreaCodeActivity areas = LoginSteps.open(login, ChooseAreaCodeActivity.class);
        View indonesia = find(areas, TextView.class, "Indonesia");
        // Climbs from the country's word to the nearest ancestor that has a click listener; such
        // an ancestor must exist, or the cast fails once getParent leaves the view tree.
        while (!indonesia.hasOnClickListeners()) {
            indonesia = (View) indonesia.getParent();
        }
        AppHost.tap(indonesia);
        // The list screen's own starting intent is passed as the request, together with its result
        // code and data.
        shadowOf(login).receiveResult(areas.getIntent(), shadowOf(areas).getResultCode(), shadowOf(areas).getResultIntent());
    }

    /** The picture: agree to the terms, grant the permissions, pick it in the gallery and crop it. */
    private static void pickPicture(NikoPersonalInfoCompleteActivity complete) throws Exception {
        // The camera and storage permissions are granted first, so no permission request
        // interrupts the picking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = NikoPersonalInfoActivityTest.picture();
        // The device's gallery and crop screens.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "gallery";
        gallery.activityInfo.name = "gallery.Pick";
        // A resolver is registered for the gallery pick intent and for a crop of this exact
        // picture, so both intents the screen starts can be resolved.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg"), gallery);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(CROP).setDataAndType(Uri.fromFile(picture), "image/*"), gallery);

        AppHost.touch(complete.findViewById(R.id.iv_avatar));
        // Touching the picture shows the terms dialog first; album is chosen only after agreeing.
        AppHost.tap(dialog(complete).findViewById(R.id.tv_agree));
        AppHost.tap((View) find(dialog(complete), TextView.class, complete.getString(R.string.alert_sheet_action_album)).getParent());
        // The pick result carries the picture's file uri, the same uri the crop resolver was
        // registered for.
        shadowOf(complete).receiveResult(LoginSteps.started(complete, Intent.ACTION_PICK), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = LoginSteps.started(complete, CROP);
        // The crop intent names its output file in the "output" extra; copying the picture there
        // stands for the cropped image. Files.copy throws if that file already exists.
        Files.copy(picture.toPath(), new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath());
        shadowOf(complete).receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /** The window of the dialog shown last. */
    private static View dialog(FragmentActivity screen) {
        List<Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        // The last fragment must be a shown DialogFragment, or the cast or getDialog fails.
        return ((DialogFragment) fragments.get(fragments.size() - 1)).getDialog().getWindow().getDecorView();
    }

    /** The first view of the type (with the text, when given) on the screen. */
    private static View find(Activity screen, Class<? extends View> type, String text) {
        return find(screen.getWindow().getDecorView(), type, text);
    }

    private static View find(View view, Class<? extends View> type, String text) {
        // Views are searched depth first, each parent before its children, and the first match
        // wins. A non-null text casts the view to TextView, so a text may only be given with
        // TextView types. null is returned when nothing matches.
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
