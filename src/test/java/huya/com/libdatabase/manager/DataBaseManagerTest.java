package huya.com.libdatabase.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.duowan.Nimo.MsgItem;

import java.util.ArrayList;

import huya.com.libdatabase.bean.MsgSessionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A message session is kept in the app's database, its messages in one JSON column. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataBaseManagerTest {

    @Test
    public void sessionWithItsMessagesIsStoredAndLoadedBack() {
        DataBaseManager.init(RuntimeEnvironment.getApplication(), false);
        MsgSessionBeanDao dao = DataBaseManager.getInstance().getDaoSession().getMsgSessionBeanDao();
        MsgItem item = new MsgItem();
        item.lMsgId = 7;
        item.lSndrUid = 1001;
        item.vData = new byte[]{1, 2, 3};
        ArrayList<MsgItem> items = new ArrayList<>();
        items.add(item);
        dao.insertOrReplace(new MsgSessionBean(items, 2, 1001, 55, "anchor", "pic", 1));
        dao.insertOrReplace(new MsgSessionBean(null, 0, 1001, 56, "empty", "", 1));
        dao.detachAll();

        MsgSessionBean back = dao.load(55L);
        assertEquals("anchor", back.getSTitle());
        assertEquals(2, back.getINewMsgCount());
        assertEquals(1001, back.getVMsgItem().get(0).lSndrUid);
        assertArrayEquals(new byte[]{1, 2, 3}, back.getVMsgItem().get(0).vData);
        assertNull(dao.load(56L).getVMsgItem());
    }
}
