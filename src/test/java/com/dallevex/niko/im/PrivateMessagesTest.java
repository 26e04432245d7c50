package com.dallevex.niko.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.firstpage.fragment.NikoFirstImFragment;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im_base.events.ConversationUpdateNotify;
import com.dallevex.niko.usersystem.login.activity.LoginSteps;
import com.duowan.Show.IMMsgCommType;
import com.duowan.Show.IMMsgHistoryReq;
import com.duowan.Show.IMMsgHistoryRsp;
import com.duowan.Show.IMMsgItem;
import com.duowan.Show.IMMsgSendReq;
import com.duowan.Show.IMMsgSendRsp;
import com.duowan.Show.IMMsgSession;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.data.transporter.TransportRequestListener;
import com.duowan.ark.data.transporter.Transporter;
import com.duowan.ark.data.transporter.param.HttpResult;
import com.duowan.biz.wup.WupHelper;
import com.duowan.biz.wup.huyauserui.KiwiUserUiWupFunction;
import com.lorvavel.biz.LorvaVelExecutor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Messages from the start, with three users: Aria in the app, Bruno and Chai through the stand-in
 * server (OtherSide). Bruno's text reaches Aria's Chat tab and conversation; Aria sends him two
 * texts and a photo picked in the album's grid, which the server keeps for him and pushes to him,
 * while an empty text is refused; the chat's back button, touched on a 360dp phone, leaves Bruno's
 * chat without blocking him, and back in the Chat tab his row reads her photo. Chai's text, from a
 * user Aria doesn't follow, opens from the strangers' row; in her chat, each control touched, the
 * text is reported, and the prompt's Block blocks her (it is off then, and the switch reads Blocked,
 * holding when the chat reopens) and the switch unblocks her (her follow and Aria's answer, which
 * make her a contact: StrangerContactTest). The Chat tab's contacts, touched, list whom Aria
 * follows and who follows her. Bruno's next two texts both show, the second pushed while the app
 * had yet to read the answer to the sync that the first started, and one that comes while the Chat
 * tab reads its list shows once that read has shown. Her text, copied twice from the chat's box,
 * is typed on as it is.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PrivateMessagesTest {

    private static final long ARIA = 10001;
    private static final long BRUNO = 10002;
    private static final long CHAI = 10003;
    private static final int NEW_SESSION = 1701;

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        OtherSide.keepLog();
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
    public void twoTextsAndAPhotoReachTheOtherUserAndAnEmptyTextIsRefused() throws Exception {
        OtherSide bruno = new OtherSide(BRUNO);
        NikoHomeActivity home = chatTabAfter(bruno, "Hi Aria");
        View row = row(chatTab(home).getView(), "Bruno Reis");
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains("Hi Aria"));

        Activity chat = AppHost.open(home, row);
        assertTrue(AppHost.texts(chat.getWindow().getDecorView()).contains("Hi Aria"));
        EditText input = chat.findViewById(R.id.msg_edit);
        int pushed = bruno.pushes(NEW_SESSION);
        for (String text : new String[] {"First", "", "Second"}) {
            input.setText(text);
            AppHost.tap(chat.findViewById(R.id.send_btn));
            AppHost.settle(chat, 300);
        }
        sendPhoto(chat);
        List<String> shown = AppHost.texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("First") && shown.contains("Second"));
        // The back button leaves the chat of Bruno, whom she follows, and doesn't block him.
        AppHost.touch(chat.findViewById(R.id.actionbar_back));
        assertTrue(chat.isFinishing());
        assertEquals("Block", ((CompoundButton) chat.findViewById(R.id.switch_right)).getText().toString());
        AppHost.close(chat);
        // Back in the Chat tab, Bruno's row reads her own latest message, the photo.
        row = row(chatTab(home).getView(), "Bruno Reis");
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains(home.getString(R.string.niko_im_photo_type_tips)));

        assertEquals(pushed + 3, bruno.pushes(NEW_SESSION));
        IMMsgHistoryReq req = new IMMsgHistoryReq();
        req.tUserId = bruno.id();
        IMMsgHistoryRsp history = bruno.call("publicui", "getIMMsgHistory", req, new IMMsgHistoryRsp());
        IMMsgSession fromAria = null;
        for (IMMsgSession session : history.vMsgSession) {
            fromAria = session.lId == ARIA ? session : fromAria;
        }
        List<String> bodies = new ArrayList<>();
        for (IMMsgItem item : fromAria.vMsgItem) {
            bodies.add(item.iDataType + " " + WupHelper.parseJce(item.vData, new IMMsgCommType()).sBody);
        }
        assertEquals("[0 First, 0 Second, 2 null]", bodies.toString());
        String photo = WupHelper.parseJce(fromAria.vMsgItem.get(2).vData, new IMMsgCommType()).sUrl;
        assertTrue(photo, photo.endsWith("?width=40&height=30"));
        assertTrue(OtherSide.fetch(photo.substring(0, photo.indexOf('?')), null).length > 0);
    }

    @Test
    public void aStrangersTextIsReportedFromThePrompt() throws Exception {
        // Chai's chat, from the strangers' row and her row in their list: her text is reported from
        // the stranger prompt, touched.
        Activity chat = chaiChat(strangersAfterChai());
        assertTrue(AppHost.texts(chat.getWindow().getDecorView()).contains("Hello from Chai"));
        AppHost.touch(chat.findViewById(R.id.btn_report));
        String reported = chat.getString(R.string.report_success_toast_text);
        LoginSteps.waitFor(() -> reported.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(reported, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStrangerIsBlockedFromThePromptAndUnblockedByTheSwitch() throws Exception {
        // The prompt's Block blocks Chai: it is off from then on, and the switch reads Blocked, which
        // holds when her chat reopens; the switch's touch unblocks her and the prompt's Block is on again.
        Activity strangers = strangersAfterChai();
        Activity blocked = chaiChat(strangers);
        AppHost.touch(blocked.findViewById(R.id.btn_shield));
        LoginSteps.waitFor(() -> !blocked.findViewById(R.id.btn_shield).isEnabled());
        assertEquals("Blocked", ((CompoundButton) blocked.findViewById(R.id.switch_right)).getText().toString());
        AppHost.close(blocked);
        Activity unblocked = chaiChat(strangers);
        CompoundButton block = unblocked.findViewById(R.id.switch_right);
        assertEquals("Blocked", block.getText().toString());
        AppHost.touch(block);
        LoginSteps.waitFor(() -> unblocked.findViewById(R.id.btn_shield).isEnabled());
        assertEquals("Block", block.getText().toString());
    }

    @Test
    public void theContactsListWhomSheFollowsAndWhoFollowsHer() throws Exception {
        // Aria follows Bruno and Chai follows Aria: the contacts' first page of each list.
        NikoHomeActivity home = chatTabAfter(new OtherSide(BRUNO), "Hi Aria");
        new OtherSide(CHAI).follow(ARIA);
        Activity contacts = AppHost.openByTouch(home, chatTab(home).getView().findViewById(R.id.btn_contacts));
        List<String> shown = AppHost.texts(contacts.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Bruno Reis") && shown.contains("Chai Wen"));
        AppHost.close(contacts);
    }

    @Test
    public void twoTextsBothShowWhenTheSecondComesBeforeTheFirstsSyncIsRead() throws Exception {
        // Bruno's text starts a sync, which the server answers; his next is pushed before the app
        // has read that answer (held in the pool that hands answers on). Both show.
        OtherSide bruno = new OtherSide(BRUNO);
        NikoHomeActivity home = chatTabAfter(bruno, "Hi Aria");
        CountDownLatch release = new CountDownLatch(1);
        holdAnswers(release);
        int syncs = OtherSide.count("publicui.getIMMsgHistory");
        bruno.call("publicui", "sendIMMsg", text(bruno, ARIA, "Third"), new IMMsgSendRsp());
        until(home, () -> OtherSide.count("publicui.getIMMsgHistory") > syncs);
        long asked = alreadyFetching();
        bruno.call("publicui", "sendIMMsg", text(bruno, ARIA, "Fourth"), new IMMsgSendRsp());
        until(home, () -> alreadyFetching() > asked);
        release.countDown();
        LoginSteps.waitFor(() -> AppHost.texts(row(chatTab(home).getView(), "Bruno Reis")).contains("Fourth"));
        View row = row(chatTab(home).getView(), "Bruno Reis");
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains("Fourth"));
        Activity chat = AppHost.open(home, row);
        List<String> shown = AppHost.texts(chat.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Third") && shown.contains("Fourth"));
    }

    @Test
    public void aTextThatComesWhileTheChatTabReadsItsListShowsOnceThatReadEnds() throws Exception {
        // The Chat tab, told its list changed, reads it (Bruno's row: his first text) and is held
        // before it shows what it read; Bruno's next text comes meanwhile, and the refresh that it
        // asks for comes while that one runs. His row reads the next text once the held one shows.
        OtherSide bruno = new OtherSide(BRUNO);
        NikoHomeActivity home = chatTabAfter(bruno, "Hi Aria");
        CountDownLatch read = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        PrintStream log = ShadowLog.stream;
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("ImConversationPresenter: response =") && read.getCount() > 0) {
                    read.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        };
        try {
            ((NikoFirstImFragment) chatTab(home)).onConversationListChanged(new ConversationUpdateNotify());
            assertTrue(read.await(20, TimeUnit.SECONDS));
            int syncs = OtherSide.count("publicui.getIMMsgHistory");
            bruno.call("publicui", "sendIMMsg", text(bruno, ARIA, "Still there?"), new IMMsgSendRsp());
            until(home, () -> OtherSide.count("publicui.getIMMsgHistory") > syncs);
            AppHost.settle(home, 1_000);
        } finally {
            release.countDown();
            ShadowLog.stream = log;
        }
        LoginSteps.waitFor(() -> AppHost.texts(row(chatTab(home).getView(), "Bruno Reis")).contains("Still there?"));
        View row = row(chatTab(home).getView(), "Bruno Reis");
        assertTrue(AppHost.texts(row).toString(), AppHost.texts(row).contains("Still there?"));
    }

    @Test
    public void aTextCopiedTwiceFromTheBoxIsTypedOnAsIs() throws Exception {
        // Aria copies her text from the box's menu twice, then types on: the box holds both parts.
        NikoHomeActivity home = chatTabAfter(new OtherSide(BRUNO), "Hi Aria");
        Activity chat = AppHost.open(home, row(chatTab(home).getView(), "Bruno Reis"));
        EditText input = chat.findViewById(R.id.msg_edit);
        input.setText("Hello");
        input.setSelection(0, 5);
        input.onTextContextMenuItem(android.R.id.copy);
        input.onTextContextMenuItem(android.R.id.copy);
        input.getText().append(" Bruno");
        assertEquals("Hello Bruno", input.getText().toString());
    }

    /** Aria, who follows Bruno, logged in; the user's text to her comes, and she opens the Chat tab. */
    private static NikoHomeActivity chatTabAfter(OtherSide user, String text) throws Exception {
        new OtherSide(ARIA).follow(BRUNO);
        NikoHomeActivity home = LoginSteps.startLoggedIn("812000101", "aria-pass");
        user.call("publicui", "sendIMMsg", text(user, ARIA, text), new IMMsgSendRsp());
        AppHost.tap(home.findViewById(R.id.iv_bottom_tab_msg));
        AppHost.settle(home, 1_000);
        return home;
    }

    /** Chai's text to Aria comes (chatTabAfter): the strangers' list that the Chat tab's strangers' row opens. */
    static Activity strangersAfterChai() throws Exception {
        NikoHomeActivity home = chatTabAfter(new OtherSide(CHAI), "Hello from Chai");
        return AppHost.open(home, row(chatTab(home).getView(), "Hello from Chai"));
    }

    /** Chai's chat, opened by a touch on her row in the strangers' list. */
    static Activity chaiChat(Activity strangers) throws Exception {
        return AppHost.openByTouch(strangers, row(strangers.getWindow().getDecorView(), "Hello from Chai"));
    }

    /** Runs the app until the condition holds (at most 20 s). */
    private static void until(Activity activity, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); ) {
            assertTrue(System.currentTimeMillis() < end);
            AppHost.settle(activity, 100);
        }
    }

    /** How often the app was asked for a sync while one ran. */
    private static long alreadyFetching() {
        return ShadowLog.getLogs().stream().filter(log -> log.msg.contains("already fetching")).count();
    }

    /**
     * Holds the eight threads of LorvaVelExecutor's pool, which hand the app's answers on to the
     * main thread: each takes an answer of the test's own and waits for release, and an answer
     * that comes meanwhile waits in the pool's queue.
     */
    private static void holdAnswers(CountDownLatch release) throws InterruptedException {
        CountDownLatch held = new CountDownLatch(8);
        for (int i = 0; i < 8; i++) {
            new LorvaVelExecutor().read(new KiwiUserUiWupFunction.getRelation(BRUNO), new TransportRequestListener<HttpResult>() {
                @Override
                public void onResponse(HttpResult rsp, Transporter<?, ?> transporter) {
                    hold();
                }

                @Override
                public void onError(DataException exception, Transporter<?, ?> transporter) {
                    hold();
                }

                @Override
                public void onCancelled() {
                }

                @Override
                public void onProducerEvent(int event) {
                }

                private void hold() {
                    held.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            });
        }
        assertTrue(held.await(20, TimeUnit.SECONDS));
    }

    public static IMMsgSendReq text(OtherSide from, long to, String text) {
        IMMsgSendReq req = new IMMsgSendReq();
        req.tUserId = from.id();
        req.lRcvrUid = to;
        req.vData = new IMMsgCommType("", text, "", new ArrayList<>()).toByteArray();
        return req;
    }

    /** The conversation row under root (the Chat tab, the strangers' list) that shows the text. */
    public static View row(View root, String text) {
        ViewGroup list = root.findViewById(R.id.smart_refresh_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row of " + text + " in " + AppHost.texts(list));
    }

    public static Fragment chatTab(NikoHomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NikoFirstImFragment) {
                return fragment;
            }
        }
        throw new AssertionError("the Chat tab isn't shown");
    }

    /** The device's album: the media store lists its pictures. */
    public static final class Album extends ContentProvider {
        static final List<String> PICTURES = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String picture : PICTURES) {
                cursor.addRow(new Object[] {picture});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** The album's picker shows its two pictures in a grid; the 40x30 one is tapped and sent. */
    private static void sendPhoto(Activity chat) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Album.PICTURES.add(picture("other.png", 20, 20));
        Album.PICTURES.add(picture("album.png", 40, 30));
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        AppHost.tap(chat.findViewById(R.id.btn_photo_album));
        Intent intent = shadowOf(chat).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        AppHost.settle(picker, 1_000);
        ViewGroup grid = picker.findViewById(R.id.rcv_image_picker);
        assertEquals(2, grid.getChildCount());
        View cell = grid.getChildAt(1).findViewById(R.id.iv_image_picker_item);
        assertTrue(cell.isShown() && cell.getWidth() > 0 && cell.getHeight() > 0);
        AppHost.tap(cell);
        AppHost.tap(picker.findViewById(R.id.btn_send));
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppHost.settle(chat, 1_000);
    }

    private static String picture(String name, int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
