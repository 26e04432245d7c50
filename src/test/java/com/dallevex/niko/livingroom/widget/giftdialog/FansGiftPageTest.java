package com.dallevex.niko.livingroom.widget.giftdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dallevex.niko.AppHost;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;
import com.dallevex.niko.common.webview.WebPagesTest;
import com.dallevex.niko.livingroom.RoomJobs;
import com.dallevex.niko.livingroom.activity.NikoLivingRoomActivity;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.StandInServer;

/**
 * The fans page, from the start on a 360dp phone, logged in as data.json's Bruno: the gift panel's
 * fans bar opens the fans page over the panel, whose "Send the fans gift" link sends him back to
 * the open panel, on the fans gift.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FansGiftPageTest {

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
    public void theFansPageSendsTheUserBackToThePanelOnTheFansGift() throws Exception {
        ActivityController<NikoLivingRoomActivity> room = RoomJobs.enter(RoomJobs.home("812000102", "bruno-pass"), "Late night acoustic set");
        View panel = NikoLivingRoomGiftDialog2Test.openPanel(room.get());
        // The fans bar opens the fans page over the panel; its "Send the fans gift" link, which the
        // page's WebView hands to the app's bridge, closes the page and selects the fans gift.
        AppHost.tap(RoomJobs.byId(panel, "tv_detail"));
        NikoLivingRoomGiftDialog2 dialog = NikoLivingRoomGiftDialog2Test.panel(room.get().getSupportFragmentManager());
        WebBrowserDialogFragment page = (WebBrowserDialogFragment) dialog.getChildFragmentManager().findFragmentByTag(WebBrowserDialogFragment.class.getSimpleName());
        // The page's web view fills its 460dp panel.
        assertEquals(CommonUtil.dp2px(460), page.requireView().findViewById(R.id.layout_web).getHeight());
        WebView view = WebPagesTest.Page.webView(page.getView());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "yomelive://huya.yome.com/gift_call");
        AppHost.settle(room.get(), 1_000);
        assertFalse(page.isAdded());
        assertTrue(dialog.isAdded());
        assertEquals("Fan badge", NikoGiftViewMgr.getInstance().getGiftSelectedProps().getPropertiesValue().sPropsName);
        RoomJobs.leave(room);
    }
}
