package com.dallevex.niko.im_base.db.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dallevex.niko.NikoServiceRegister;
import com.dallevex.niko.im_base.NikoImMsgNumManager;
import com.dallevex.niko.im_base.api.IImModel.MsgSession;
import com.dallevex.niko.im_base.api.IRelation;
import com.duowan.Show.IMMsgItem;
import com.duowan.Show.IMMsgSession;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.framework.service.ServiceCenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A conversation pulled from the server is stored in the IM database and counted as unread; opening
 * it marks it read, in the database and in the count the tabs show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MsgSessionDaoTest {

    private static final long ME = 1001;
    private static final long FRIEND = 55;

    @After
    public void tearDown() {
        UserMgr.getInstance().clearUserInfo();
        ServiceCenter.instance().init();
    }

    @Test
    public void arrivedSessionIsUnreadUntilMarkedRead() throws Exception {
        BaseApp.gContext = RuntimeEnvironment.getApplication();
        ServiceCenter.registerServices(new NikoServiceRegister());
        UserInfoBean me = new UserInfoBean();
        me.udbUserId = ME;
        UserMgr.getInstance().setUserInfo(me);

        IMMsgItem item = new IMMsgItem();
        item.lMsgId = 9;
        item.lSndrUid = FRIEND;
        item.lRcvrUid = ME;
        item.vData = "hi".getBytes();
        item.lTime = 1000;
        IMMsgSession session = new IMMsgSession();
        session.lId = FRIEND;
        session.sTitle = "friend";
        session.iNewMsgCount = 3;
        session.iRelation = IRelation.RelationType.SUBSCRIBE_TO;
        session.vMsgItem = new ArrayList<>();
        session.vMsgItem.add(item);
        List<IMMsgSession> pulled = new ArrayList<>();
        pulled.add(session);

        CountDownLatch stored = new CountDownLatch(1);
        MsgSessionDao.getsInstance().updateMsgSessionList(ME, pulled, (code, sessions) -> stored.countDown());
        assertTrue(stored.await(10, TimeUnit.SECONDS));
        NikoImMsgNumManager.Companion.getInstance().refreshMsgNum();
        assertEquals(3, NikoImMsgNumManager.Companion.getInstance().getNumInfoSubject().blockingFirst().mNumNormal);

        CountDownLatch marked = new CountDownLatch(1);
        MsgSessionDao.getsInstance().markSessionRead(FRIEND, 9, ME, (code, ok) -> marked.countDown());
        assertTrue(marked.await(10, TimeUnit.SECONDS));
        NikoImMsgNumManager.Companion.getInstance().refreshMsgNum();
        assertEquals(0, NikoImMsgNumManager.Companion.getInstance().getNumInfoSubject().blockingFirst().mNumNormal);

        // The list screen reads the sessions back from the database.
        AtomicReference<List<MsgSession>> listed = new AtomicReference<>();
        CountDownLatch fetched = new CountDownLatch(1);
        MsgSessionDao.getsInstance().fetchRecentlySessionList(ME, 0, (code, page) -> {
            listed.set(page.second);
            fetched.countDown();
        });
        assertTrue(fetched.await(10, TimeUnit.SECONDS));
        assertEquals(1, listed.get().size());
        assertEquals("friend", listed.get().get(0).getMsgTitle());
        assertEquals(0, listed.get().get(0).getNewMsgCount());
    }
}
