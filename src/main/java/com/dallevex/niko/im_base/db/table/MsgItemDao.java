/*
 * Stores and reads chat messages for a logged-in user in the SQLite table msg_item, and hands
 * results back through DBCallback. Most public entry points post a Runnable to the handler of the
 * shared SqlLiteOpenHelper, so their work runs on that handler's thread. getDBMsgItemById and
 * updateDBMsgItemOnlyOne run on the caller's thread instead. Every database routine takes
 * SqlLiteOpenHelper.lockObj, opens the helper, does its work and closes the helper in finally, so
 * no connection is held between calls. Server batches go through a pipeline: look up rows already
 * stored, convert the batch to MsgItem, post UI events for unseen messages, then insert or update
 * rows.
 */
package com.dallevex.niko.im_base.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgCommType;
import com.duowan.Show.IMMsgItem;
import com.duowan.Show.MsgInteractType;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.im_base.api.IImModel.MsgItem;
import com.dallevex.niko.im_base.db.core.SqlLiteOpenHelper;
import com.dallevex.niko.im_base.events.MessageUpdateNotify;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Uses getFilledInstance (cursor row to MsgItem), getContentValues (MsgItem to ContentValues) and
 * getName from MsgItemTable. The column names written into the SQL below must match what those
 * methods read and write.
 */
public class MsgItemDao extends MsgItemTable {

    private static final String TAG = "MsgItemDao";

    /**
     * Fixed page bound that getDBMsgItemByType uses to decide hasMore. The other paged reads use
     * the pageSize their caller passes.
     */
    public static final int PAGE_SIZE = 40;

    /**
     * Created lazily and guarded by the class lock that getsInstance takes.
     */
    private static MsgItemDao sInstance;

    /**
     * These are the only two order words getDBMsgItemListByPage will put into its SQL.
     */
    public static final String ORDER_ASC = "asc";
    public static final String ORDER_DESC = "desc";

    /**
     * Private, so getsInstance is the only way to obtain the DAO.
     */
    private MsgItemDao() {
    }

    /**
     * Synchronizing on the class makes the null check and the creation atomic, so concurrent first
     * calls share one instance.
     */
    @NonNull
    public static synchronized MsgItemDao getsInstance() {
        if (sInstance == null) {
            sInstance = new MsgItemDao();
        }
        return sInstance;
    }

    /**
     * Queues a backward page read for one conversation on the helper's handler. dbCallBack is
     * invoked on that handler's thread, not the caller's.
     */
    public void getMsgItemListByUid(final boolean containLast, final long loginUid, final long friendUid,
                                    final long lastMsgIdTime, final int pageSize, final DBCallback<Pair<Boolean, List<MsgItem>>> dbCallBack) {
        KLog.debug("MsgItem", "getMsgItemListByUid");
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                getDBMsgItemListByLoginUid(containLast, loginUid, friendUid, lastMsgIdTime, pageSize, dbCallBack);
            }
        });
    }

    /**
     * @param containLast 分页结果是否包含指定的localMsgId，true为包含，false为不包含
     * @param loginUid    自己的uid
     * @param friendUid   对方的uid
     * @param lastMsgId   分页起点的localMsgId
     * @param pageSize    分页大小
     * @param callback    回调，结果中带有是否还有更多数据
     */
    private void getDBMsgItemListByLoginUid(boolean containLast, long loginUid, long friendUid,
                                            long lastMsgId, int pageSize,
                                            DBCallback<Pair<Boolean, List<MsgItem>>> callback) {
        KLog.debug("MsgItem", "getDBMsgItemListByLoginUid");
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        Cursor cursor = null;
        // The lock serializes this read with every other routine here that opens and closes the
        // shared helper, so one routine cannot close the connection while another is using it.
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(true);
                if (sqLiteHelper.isOpen()) {
                    // containLast picks the comparison. With lastMsgId 100, true reads localMsgId
                    // <= 100 and false reads localMsgId < 100, which leaves out the starting row
                    // itself.
                    String equalFlag = containLast ? "<=" : "<";
                    // Rows come back newest first, and one row more than pageSize is requested;
                    // the extra row only shows that older messages exist. The ids are concatenated
                    // into the text as numbers, not bound as arguments.
                    String sql = "select * from msg_item where msgLoginUid = " + String.valueOf(loginUid) +
                            " and sessionId =" + String.valueOf(friendUid) +
                            " and localMsgId" + equalFlag + String.valueOf(lastMsgId) +
                            " order by msgTime desc,_id desc" +
                            " limit " + (pageSize + 1);
                    cursor = sqLiteHelper.getDb().rawQuery(sql, null);
                    List<MsgItem> msgItemList = new ArrayList<>();
                    if (cursor != null && cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            MsgItem lAccountInfo = getFilledInstance(cursor);
                            msgItemList.add(lAccountInfo);
                            cursor.moveToNext();
                        }
                    }
                    if (callback != null) {
                        // Reversing turns the newest-first result into oldest-first order, so the
                        // extra row, which is the oldest, lands at index 0. Example: with pageSize
                        // 40 and 41 rows found, the first element is dropped, and 40 rows go back
                        // with hasMore true.
                        Collections.reverse(msgItemList);
                        if (!FP.empty(msgItemList)) {
                            boolean hasMore = false;
                            // The extra row is detected against the requested pageSize, so more
                            // than pageSize rows set hasMore = true.
                            if (msgItemList.size() >= (pageSize + 1)) {
                                //多取的一条只用于判断是否还有更多数据，将其移除
                                msgItemList.remove(0);
                                hasMore = true;
                            }
                            callback.callBack(200,
                                    new Pair<>(hasMore, msgItemList));
                        } else {
                            // An empty result still reports code 200, with hasMore false and the
                            // empty list.
                            callback.callBack(200, new Pair<>(false, msgItemList));
                        }
                    }
                }
            } catch (Exception e) {
                // On an exception the failure is only logged and no callback is made. The same
                // holds when the helper does not open. Cursor and helper are still closed below.
                KLog.error(TAG, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteHelper.close();
            }
        }
    }

    /**
     * 获取不分页好友的系统消息
     *
     * @param loginUid 自己的uid
     * @param msgType  消息类型
     */
    public void getMsgItemListByType(final long loginUid, final long friendUid, final int msgType,
                                     final DBCallback<Pair<Boolean, List<MsgItem>>> dbCallBack) {
        KLog.debug(TAG, "getMsgItemListByType");
        // Queues getDBMsgItemByType on the helper's handler; the callback runs on that thread.
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                getDBMsgItemByType(loginUid, friendUid, msgType, dbCallBack);
            }
        });
    }

    /**
     * 分页获取消息
     *
     * @param loginUid 自己的id
     * @param friendId 与谁通信
     * @param page 第几页
     * @param pageSize  每页大小
     * @param orderKeyword 排序方式
     * @param dbCallBack 回调
     */
    public void getMsgItemListByPage(final long loginUid, final long friendId, final int page
            , final int pageSize, final String orderKeyword , final DBCallback<Pair<Boolean, List<MsgItem>>> dbCallBack){
        KLog.debug(TAG, "getMsgItemListByUid");
        // Queues the offset page read. orderKeyword is checked there against the two allowed
        // words, not here.
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                getDBMsgItemListByPage(loginUid, friendId, page, pageSize, orderKeyword, dbCallBack);
            }
        });
    }

    /**
     * 分页获取ｎｉｋｏ本地消息
     */
    private void getDBMsgItemListByPage(long loginUid, long friendId, int page, int pageSize
            , String orderKeyword , DBCallback<Pair<Boolean, List<MsgItem>>> callback) {
        KLog.debug(TAG, "getDBMsgItemListByLoginUid");
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        Cursor cursor = null;
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(true);
                if (sqLiteHelper.isOpen()) {
                    // 排序方式只允许 asc / desc，避免拼接任意文本进 SQL
                    String order = ORDER_ASC.equalsIgnoreCase(orderKeyword) ? ORDER_ASC : ORDER_DESC;
                    // The offset counts whole pages. Example: page 2 with pageSize 20 gives limit
                    // 21 offset 40, which is rows 41 to 61 in the chosen order. The tie-break on
                    // _id stays descending whichever order is chosen.
                    String sql = "select * from msg_item where msgLoginUid = " + String.valueOf(loginUid) +
                            " and sessionId =" + String.valueOf(friendId) +
                            " order by msgTime " + order +
                            ",_id desc" +
                            " limit " + (pageSize + 1) +
                            " offset " + pageSize * page;
                    cursor = sqLiteHelper.getDb().rawQuery(sql, null);
                    List<MsgItem> msgItemList = new ArrayList<>();
                    if (cursor != null && cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            MsgItem lAccountInfo = getFilledInstance(cursor);
                            msgItemList.add(lAccountInfo);
                            cursor.moveToNext();
                        }
                    }
                    // Nothing is reversed here, so the list keeps the SQL order and the probe row
                    // is its last element.
                    if (callback != null) {
                        if (!FP.empty(msgItemList)) {
                            boolean hasMore = false;
                            if (msgItemList.size() >= (pageSize + 1)) {
                                //多取的一条只用于判断是否还有更多数据，将最后一条移除
                                msgItemList.remove(msgItemList.size()-1);
                                hasMore = true;
                            }
                            callback.callBack(200,
                                    new Pair<>(hasMore, msgItemList));
                        } else {
                            callback.callBack(200, new Pair<>(false, msgItemList));
                        }
                    }
                }
            } catch (Exception e) {
                // Failures are only logged, and the callback is not invoked.
                KLog.error(TAG, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteHelper.close();
            }
        }
    }

    /**
     * 获取不分页的好友消息
     *
     * @param loginUid 自己的uid
     * @param msgType  消息类型
     */
    private List<MsgItem> getDBMsgItemListAll(long loginUid, int msgType) {
        KLog.debug(TAG, "getDBMsgItemListByLoginUid");
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        Cursor cursor = null;
        // The list is created outside the lock and returned in every case. It is empty when the
        // helper does not open, and rows read before an exception stay in it.
        List<MsgItem> msgItemList = new ArrayList<>();
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(true);
                if (sqLiteHelper.isOpen()) {
                    // Matches every session of this login user that has the given type, oldest
                    // first, with no limit. updateDBItemMsgOfFollow needs to see all of these
                    // rows.
                    String sql = "select * from msg_item where msgLoginUid = " + String.valueOf(loginUid) +
                            " and msgType =" + String.valueOf(msgType) +
                            " order by msgTime asc";
                    cursor = sqLiteHelper.getDb().rawQuery(sql, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            MsgItem lAccountInfo = getFilledInstance(cursor);
                            msgItemList.add(lAccountInfo);
                            cursor.moveToNext();
                        }
                    }
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteHelper.close();
            }
        }
        return msgItemList;
    }

    /**
     * 获取不分页的好友消息
     *
     * @param loginUid 自己的uid
     * @param msgType  消息类型
     */
    private void getDBMsgItemByType(long loginUid, long friendUid, int msgType,
                                    DBCallback<Pair<Boolean, List<MsgItem>>> callback) {
        KLog.debug(TAG, "getDBMsgItemListByLoginUid");
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        Cursor cursor = null;
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(true);
                if (sqLiteHelper.isOpen()) {
                    // There is no LIMIT, so every matching row for this session and type is read.
                    // Rows with equal msgTime are ordered by _id ascending.
                    String sql = "select * from msg_item where msgLoginUid = " + String.valueOf(loginUid) +
                            " and sessionId =" + String.valueOf(friendUid) +
                            " and msgType =" + String.valueOf(msgType) +
                            " order by msgTime asc,_id";
                    cursor = sqLiteHelper.getDb().rawQuery(sql, null);
                    List<MsgItem> msgItemList = new ArrayList<>();
                    if (cursor != null && cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            MsgItem lAccountInfo = getFilledInstance(cursor);
                            msgItemList.add(lAccountInfo);
                            cursor.moveToNext();
                        }
                    }
                    if (callback != null) {
                        if (!FP.empty(msgItemList)) {
                            boolean hasMore = false;
                            // hasMore is measured against the fixed PAGE_SIZE, not against a query
                            // limit. Example: with 45 stored rows the list holds 45, only the last
                            // (latest) row is dropped, and 44 rows go back with hasMore true.
                            if (msgItemList.size() >= (PAGE_SIZE + 1)) {
                                //超过一页时移除最后一条，并标记还有更多数据
                                msgItemList.remove(msgItemList.size() - 1);
                                hasMore = true;
                            }
                            callback.callBack(200,
                                    new Pair<>(hasMore, msgItemList));
                        } else {
                            callback.callBack(200, new Pair<>(false, msgItemList));
                        }
                    }
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteHelper.close();
            }
        }
    }

    /**
     * 根据消息ID获取单条消息
     *
     * @param loginUid 自己的uid
     * @param localId  消息ID
     */
    public void getDBMsgItemById(long loginUid, long localId, DBCallback<MsgItem> callback) {
        KLog.debug(TAG, "getDBMsgItemById");
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        // Runs on the caller's thread and blocks on lockObj while any queued database work holds
        // it.
        Cursor cursor = null;
        MsgItem msgItem = null;
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(true);
                if (sqLiteHelper.isOpen()) {
                    sqLiteHelper.open(true);
                    // The lookup matches the msgId column against the value passed as localId,
                    // bound as arguments. Only the first matching row is read.
                    cursor = sqLiteHelper.getDb().query("msg_item", null,
                            "msgLoginUid =? and msgId =?",
                            new String[]{String.valueOf(loginUid), String.valueOf(localId)},
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        msgItem = getFilledInstance(cursor);
                    }
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                if (callback != null) {
                    callback.callBack(-1, null);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteHelper.close();
            }
        }
        // The result is delivered with code 200 after the lock is released. msgItem stays null
        // when no row matches or the helper did not open.
        if (callback != null) {
            callback.callBack(200, msgItem);
        }
    }

    /**
     * 将新的消息整理后更新到数据库
     *
     * @param serverMsgItem 当前返回的消息列表
     */
    public boolean updateMsgItemsAndNotifyUINewMsg(final boolean syncFromPush, final long loginUid, final HashMap<Long, ArrayList<IMMsgItem>> serverMsgItem) {
        KLog.debug("MsgItem", "updateMsgItemsAndNotifyUINewMsg");
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // serverMsgItem is keyed by session id. These two lists become the bound arguments
                // of the lookup for existing rows.
                List<String> sessionIds = obtainSessionArgs(serverMsgItem);
                List<String> msgIdArray = obtainMsgSqlArgs(serverMsgItem);

                // This lookup must run before any write, because it decides which incoming
                // messages are already stored. If it ran after the insert, every message would
                // count as existing and no notification would carry it.
                List<MsgItem> popMsgItemList = queryDBMsgItemBy(loginUid, sessionIds, msgIdArray);

                Map<Long, List<MsgItem>> msgItemMap = changeServerMsgToModelMsg(loginUid, serverMsgItem);

                // Notification comes before the database write, so listeners receive
                // MessageUpdateNotify before the new rows are stored. Both steps compare items
                // with MsgItem.equals against the same snapshot taken before the write.
                findNewMsgItemAndNotifyUI(syncFromPush, msgItemMap, popMsgItemList);
                insertOrUpdateDBMsgItem(popMsgItemList, msgItemMap, loginUid);
            }
        });
        // Returns true as soon as the work is posted; the value says nothing about the outcome.
        return true;
    }

    /**
     * 显示关注／取关执行更新消息表
     */
    public boolean updateDBItemMsgOfFollow(final long loginUid, final long subscribeUdbId
            , final int msgType, final boolean isAddSubscribe, final DBCallback<Boolean> dbCallBack) {
        KLog.debug("MsgItem", "updateDBMsgItem");
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // 1, 取出该类型的所有消息
                List<MsgItem> allMsgList = getDBMsgItemListAll(loginUid, msgType);
                // Each row's payload is parsed as MsgInteractType. Only rows whose operating user
                // id equals subscribeUdbId are rewritten, and each is written by its own
                // updateDBMsgItemOnlyOne call, with its own lock, transaction and open/close.
                for (MsgItem item : allMsgList) {
                    if (item == null) continue;
                    MsgInteractType interactType = WupHelper.parseJce(item.getDatas(), new MsgInteractType());
                    if (interactType != null && interactType.tOptUser != null
                            && interactType.tOptUser.lUserId == subscribeUdbId) {
                        // 2,关注,准备要之前是 没关注->关注 取关同样
                        if(isAddSubscribe){
                            // Sets or clears bit 0 of iRelation and leaves the other bits alone.
                            // Example: 2 becomes 3 on follow, and 3 becomes 2 on unfollow.
                            interactType.iRelation |= 1;
                        }else{
                            interactType.iRelation &= ~1;
                        }

                        // The edited payload must be serialized back into the item, because the
                        // database write takes its values from the item.
                        item.setDatas(interactType.toByteArray());
                        updateDBMsgItemOnlyOne(loginUid, item, null);
                    }
                }

                // Reports 200 true once the loop ends, whether or not any row matched.
                if (dbCallBack != null) {
                    dbCallBack.callBack(200,true);
                }
            }
        });
        // Returns true as soon as the work is posted.
        return true;
    }

    /**
     * Turns every key of the batch into a string argument, including sessions whose message list
     * is empty. The order follows HashMap iteration, which does not matter to an IN list.
     */
    private List<String> obtainSessionArgs(HashMap<Long, ArrayList<IMMsgItem>> serverMsgItem) {
        Iterator<Long> sessionIdIterator = serverMsgItem.keySet().iterator();
        List<String> sessionIds = new ArrayList<>();
        while (sessionIdIterator.hasNext()) {
            long sessionId = sessionIdIterator.next();
            sessionIds.add(String.valueOf(sessionId));
        }
        return sessionIds;
    }

    /**
     * Flattens the server message ids of all sessions into one list. Sessions whose list FP.empty
     * rejects add nothing, and duplicate ids are kept.
     */
    private List<String> obtainMsgSqlArgs(HashMap<Long, ArrayList<IMMsgItem>> serverMsgItem) {
        Iterator<Long> sessionIdIterator = serverMsgItem.keySet().iterator();
        List<String> msgIdArray = new ArrayList<>();
        while (sessionIdIterator.hasNext()) {
            long sessionId = sessionIdIterator.next();
            ArrayList<IMMsgItem> msgItemList = serverMsgItem.get(sessionId);
            if (!FP.empty(msgItemList)) {
                for (IMMsgItem im : msgItemList) {
                    msgIdArray.add(String.valueOf(im.getLMsgId()));
                }
            }
        }
        return msgIdArray;
    }

    /**
     * A message counts as new when popMsgItemList holds no item equal to it under MsgItem.equals.
     * One MessageUpdateNotify carrying syncFromPush is sent through ArkUtils.send for each
     * non-empty session, even when that session has no new messages.
     */
    private void findNewMsgItemAndNotifyUI(boolean syncFromPush, Map<Long, List<MsgItem>> msgItemMap, List<MsgItem> popMsgItemList) {
        Iterator<Long> sessionIdMapIterator = msgItemMap.keySet().iterator();
        while (sessionIdMapIterator.hasNext()) {
            long sessionId = sessionIdMapIterator.next();
            List<MsgItem> sessionMsgs = msgItemMap.get(sessionId);
            List<MsgItem> newMessage = new ArrayList<>();
            if (!FP.empty(sessionMsgs)) {
                for (MsgItem msgItem : sessionMsgs) {
                    if (!popMsgItemList.contains(msgItem)) {
                        newMessage.add(msgItem);
                        // Type 0 payloads are parsed as IMMsgCommType only to log their body;
                        // nothing else uses the parsed value.
                        if (msgItem.getMsgType() == 0) {
                            IMMsgCommType type = WupHelper.parseJce(msgItem.getDatas(), new IMMsgCommType());
                            if (type != null) {
                                KLog.debug(TAG, "Notify UI msg:sesstion id:" + msgItem.getSessionId() + ",rec id:" + msgItem.getRcvrUid() + ",sndr id:" + msgItem.getSndrUid() + ",data:" + type.getSBody());
                            }
                        }
                    }
                }
                ArkUtils.send(new MessageUpdateNotify(syncFromPush, sessionId, newMessage));
            }
        }
    }

    /**
     * Splits the converted messages with the same equality test used for notification: unmatched
     * items go to insertDBMsgItem and matched ones to updateDBMsgItem. Inserts run before updates,
     * each batch in its own transaction, so one batch can be stored while the other rolls back.
     */
    private void insertOrUpdateDBMsgItem(List<MsgItem> popMsgItemList, Map<Long, List<MsgItem>> msgItemMap, long loginUId) {
        List<MsgItem> needUpdateList = new ArrayList<>();
        List<MsgItem> insertList = new ArrayList<>();
        Iterator<Long> sessionIdMapIterator = msgItemMap.keySet().iterator();
        while (sessionIdMapIterator.hasNext()) {
            long sessionId = sessionIdMapIterator.next();
            List<MsgItem> sessionMsgs = msgItemMap.get(sessionId);
            if (!FP.empty(sessionMsgs)) {
                for (MsgItem msgItem : sessionMsgs) {
                    if (!popMsgItemList.contains(msgItem)) {
                        insertList.add(msgItem);
                    } else {
                        needUpdateList.add(msgItem);
                    }
                }
            }
        }

        if (!FP.empty(insertList)) {
            insertDBMsgItem(loginUId, insertList);
        }

        if (!FP.empty(needUpdateList)) {
            updateDBMsgItem(loginUId, needUpdateList);
        }
    }

    /**
     * Converts each server item through DataConverter, stamping it with loginUid and the session
     * key. Sessions with an empty list get no map entry, so they are neither notified nor written.
     */
    private Map<Long, List<MsgItem>> changeServerMsgToModelMsg(long loginUid, HashMap<Long, ArrayList<IMMsgItem>> serverMsgItem) {
        Iterator<Long> sessionIdIterator = serverMsgItem.keySet().iterator();
        Map<Long, List<MsgItem>> msgItemMap = new HashMap<>();
        while (sessionIdIterator.hasNext()) {
            long sessionId = sessionIdIterator.next();
            ArrayList<IMMsgItem> msgItemList = serverMsgItem.get(sessionId);
            if (!FP.empty(msgItemList)) {
                List<MsgItem> time = new ArrayList<>(msgItemList.size());
                for (IMMsgItem proImMsg : msgItemList) {
                    MsgItem msgItem = DataConverter.convertToMsgItem(loginUid, sessionId, proImMsg);
                    time.add(msgItem);
                }
                msgItemMap.put(sessionId, time);
            }
        }
        return msgItemMap;
    }


    @NonNull
    private List<MsgItem> queryDBMsgItemBy(long loginUid, List<String> sessionIds, List<String> msgIdArray) {
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        Cursor cursor = null;
        List<MsgItem> popMsgItemList = new ArrayList<>();
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(false);
                if (sqLiteHelper.isOpen()) {
                    // The two IN lists are independent. A row matches when its session is any
                    // listed session and its msgId is any listed id, not only the pairs that
                    // arrived together. Arguments fill the placeholders in order: session ids
                    // first, then message ids.
                    String whereClause = "msgLoginUid = " + String.valueOf(loginUid) + " and sessionId in (" + makePlaceholders(sessionIds.size()) + ") and msgId in (" + makePlaceholders(msgIdArray.size()) + ")";
                    List<String> allArgs = new ArrayList<>();
                    allArgs.addAll(sessionIds);
                    allArgs.addAll(msgIdArray);
                    String[] whereArgs = allArgs.toArray(new String[]{});
                    cursor = sqLiteHelper.getDb().query("msg_item",
                            null,
                            whereClause,
                            whereArgs,
                            null, null, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            popMsgItemList.add(getFilledInstance(cursor));
                        }
                    }
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                // On failure the list is cleared, so every incoming message is then treated as
                // new. It is announced to the UI and inserted with replace-on-conflict.
                popMsgItemList.clear();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                sqLiteHelper.close();
            }
        }
        return popMsgItemList;
    }

    /**
     * Builds the comma-separated list of ? marks. Example: len 3 gives "?,?,?", whose 5 characters
     * equal the len * 2 - 1 capacity. A len of zero or less gives an empty string.
     */
    private String makePlaceholders(int len) {
        if (len < 1) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder(len * 2 - 1);
            sb.append("?");
            for (int i = 1; i < len; i++) {
                sb.append(",?");
            }
            return sb.toString();
        }
    }


    /**
     * All rows go in one transaction. With CONFLICT_REPLACE, a row that clashes on a unique
     * constraint replaces the stored row. An exception on any row leaves the transaction unmarked,
     * so endTransaction in finally rolls back the whole batch. The method returns true in every
     * case.
     */
    boolean insertDBMsgItem(long loginUid, List<MsgItem> msgItemList) {
        KLog.debug("MsgItem", "insertDBMsgItem");
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(false);
                if (sqLiteHelper.isOpen()) {
                    sqLiteHelper.getDb().beginTransaction();
                    // setTransactionSuccessful is only reached for a non-empty list.
                    if (!FP.empty(msgItemList)) {
                        for (MsgItem msgItem : msgItemList) {
                            ContentValues values = getContentValues(msgItem);
                            sqLiteHelper.getDb().insertWithOnConflict("msg_item", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                        }
                        sqLiteHelper.getDb().setTransactionSuccessful();
                    }
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
            } finally {
                // endTransaction has its own try, so a failure there is only logged and close
                // still runs.
                if (sqLiteHelper.getDb() != null) {
                    try {
                        sqLiteHelper.getDb().endTransaction();
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                    }
                }
                sqLiteHelper.close();
            }
        }
        return true;
    }

    /**
     * Rows are matched on loginUid plus the item's msgId and sessionId. With CONFLICT_REPLACE,
     * SQLite deletes any other row the new values would clash with on a unique constraint before
     * it updates. All updates share one transaction, which commits only if every update succeeds.
     */
    private boolean updateDBMsgItem(long loginUid, List<MsgItem> msgItemList) {
        KLog.debug(TAG, "updateDBMsgItem");
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(false);
                if (sqLiteHelper.isOpen()) {
                    sqLiteHelper.getDb().beginTransaction();
                    if (!FP.empty(msgItemList)) {
                        for (MsgItem msgItem : msgItemList) {
                            ContentValues values = getContentValues(msgItem);
                            sqLiteHelper.getDb().updateWithOnConflict("msg_item", values,
                                    "msgLoginUid=? and msgId=? and sessionId=?",
                                    new String[]{String.valueOf(loginUid), String.valueOf(msgItem.getMsgId()), String.valueOf(msgItem.getSessionId())}, SQLiteDatabase.CONFLICT_REPLACE);
                        }
                        sqLiteHelper.getDb().setTransactionSuccessful();
                    }
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
            } finally {
                if (sqLiteHelper.getDb() != null) {
                    try {
                        sqLiteHelper.getDb().endTransaction();
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                    }
                }
                sqLiteHelper.close();
            }
        }
        return true;
    }

    /**
     * 更新单条数据
     */
    public boolean updateDBMsgItemOnlyOne(long loginUid, MsgItem msgItem, DBCallback<Boolean> dbCallBack) {
        // Runs on the caller's thread; updateDBItemMsgOfFollow calls it from the handler thread
        // with a null callback. The success callback fires inside the lock, before endTransaction
        // in finally commits the change.
        KLog.debug(TAG, "updateDBMsgItem");
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(false);
                if (sqLiteHelper.isOpen()) {
                    sqLiteHelper.getDb().beginTransaction();
                    ContentValues values = getContentValues(msgItem);
                    sqLiteHelper.getDb().updateWithOnConflict("msg_item", values,
                            "msgLoginUid=? and msgId=? and sessionId=?",
                            new String[]{String.valueOf(loginUid), String.valueOf(msgItem.getMsgId()), String.valueOf(msgItem.getSessionId())}, SQLiteDatabase.CONFLICT_REPLACE);
                    sqLiteHelper.getDb().setTransactionSuccessful();

                    if (dbCallBack != null) {
                        dbCallBack.callBack(200, true);
                    }
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                // Failure reports -1 and false. A failure before setTransactionSuccessful leaves
                // the transaction to roll back.
                if (dbCallBack != null) {
                    dbCallBack.callBack(-1, false);
                }
            } finally {
                if (sqLiteHelper.getDb() != null) {
                    try {
                        sqLiteHelper.getDb().endTransaction();
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                    }
                }
                sqLiteHelper.close();
            }
        }
        return true;
    }

    /**
     * 将发送中的消息改为发送失败
     */
    public void updateSendingMsgToFail(final long loginUid, final DBCallback<Integer> dbCallBack) {
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                updateDBSendingMsgToFail(loginUid, dbCallBack);
            }
        });
    }

    private void updateDBSendingMsgToFail(long loginUid, DBCallback<Integer> callback) {
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        KLog.debug(TAG, "updateDBSendingMsgToFail start");
        int updateNum = 0;
        int code = 200;
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(false);
                if (sqLiteHelper.isOpen()) {
                    SQLiteDatabase dataBase = sqLiteHelper.getDb();
                    dataBase.beginTransaction();
                    ContentValues values = new ContentValues();
                    // Status values are stored as Status enum ordinals, so reordering that enum
                    // changes what the stored numbers mean. Every row whose status equals the
                    // SENDING ordinal is switched to SENDING_FAIL.
                    values.put("msgStatus", MsgItem.Status.SENDING_FAIL.ordinal());
                    updateNum = dataBase.update("msg_item", values,
                            "msgStatus = ?",
                            new String[]{String.valueOf(MsgItem.Status.SENDING.ordinal())});
                    dataBase.setTransactionSuccessful();
                    dataBase.endTransaction();
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                code = -1;
            } finally {
                sqLiteHelper.close();
            }
        }
        KLog.debug(TAG, "updateDBSendingMsgToFail end,update num:" + updateNum);
        if (callback != null) {
            // The callback gets 200 and the number of rows changed, or -1 when an exception was
            // caught. The count stays 0 if the helper did not open.
            callback.callBack(code, updateNum);
        }
    }

    /**
     * 根据联系人，删除与其相关的消息
     */
    public void deleteMsgItemByRcvUid(final long loginUid, final long rcvUid, final DBCallback<Integer> callBack) {
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                deleteDBMsgItemByRcvUid(loginUid, rcvUid, callBack);
            }
        });
    }

    private void deleteDBMsgItemByRcvUid(long loginUid, long rcvUid, DBCallback<Integer> callback) {
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        KLog.debug(TAG, "deleteDBMsgItemByRcvUid start");
        int deleteNum = 0;
        int code = 200;
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(false);
                if (sqLiteHelper.isOpen()) {
                    SQLiteDatabase dataBase = sqLiteHelper.getDb();
                    dataBase.beginTransaction();
                    // Removes every message of this login user in which the contact is either the
                    // sender or the receiver, in one transaction. The table name comes from
                    // getName().
                    deleteNum = dataBase.delete(getName(),

                            "msgLoginUid =? and (sndUid =? or rcvUid =?)",
                            new String[]{String.valueOf(loginUid), String.valueOf(rcvUid), String.valueOf(rcvUid)});

                    dataBase.setTransactionSuccessful();
                    dataBase.endTransaction();
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                code = -1;
            } finally {
                sqLiteHelper.close();
            }
        }
        KLog.debug(TAG, "deleteDBMsgItemByRcvUid end,delete num:" + deleteNum);
        if (callback != null) {
            callback.callBack(code, deleteNum);
        }
    }

    /**
     * 删除时间类提示消息
     */
    public void deleteTipMsgItemByLocalId(final long loginUid, final long localId, final DBCallback<Integer> callBack) {
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                deleteDBTipMsgItem(loginUid, localId, callBack);
            }
        });
    }

    private void deleteDBTipMsgItem(long loginUid, long localId, DBCallback<Integer> callback) {
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        KLog.debug(TAG, "deleteDBTipMsgItem start");
        int deleteNum = 0;
        int code = 200;
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(false);
                if (sqLiteHelper.isOpen()) {
                    SQLiteDatabase dataBase = sqLiteHelper.getDb();
                    dataBase.beginTransaction();
                    // Deletes only the row with this localMsgId whose msgType is -9999. Other
                    // messages with the same localMsgId stay.
                    deleteNum = dataBase.delete(getName(),

                            "msgLoginUid =? and localMsgId =? and msgType =?",
                            new String[]{String.valueOf(loginUid), String.valueOf(localId), String.valueOf(-9999)});

                    dataBase.setTransactionSuccessful();
                    dataBase.endTransaction();
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                code = -1;
            } finally {
                sqLiteHelper.close();
            }
        }
        KLog.debug(TAG, "deleteDBTipMsgItem end");
        if (callback != null) {
            callback.callBack(code, deleteNum);
        }
    }

    public void insertSendMsgItem(final MsgItem msgItem, final DBCallback<MsgItem> dbCallBack) {
        // Queues the insert of an outgoing message on the helper's handler.
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                insertDBSendMsgItem(msgItem, dbCallBack);
            }
        });
    }

    public void updateSendMsgItemStatus(final MsgItem msgItem, final DBCallback<MsgItem> dbCallBack) {
        // Queues the rewrite of an outgoing message's row on the helper's handler.
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                updateDBSendMsgItem(msgItem, dbCallBack);
            }
        });
    }

    /**
     * @param msgItem  发送的消息
     * @param callback 更新后的消息
     */
    private void updateDBSendMsgItem(MsgItem msgItem, DBCallback<MsgItem> callback) {
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        KLog.debug(TAG, "updateDBSendMsgItem start");
        int code = 200;
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(false);
                if (sqLiteHelper.isOpen()) {
                    SQLiteDatabase dataBase = sqLiteHelper.getDb();
                    dataBase.beginTransaction();
                    ContentValues values = getContentValues(msgItem);
                    // The row is keyed by the item's own loginUid and localMsgId. The msgType !=
                    // -9999 condition keeps a -9999 row with the same localMsgId from being
                    // overwritten. The number of rows changed is only logged.
                    long number = dataBase.updateWithOnConflict("msg_item", values,
                            "msgLoginUid =? and localMsgId =? and msgType !=?",
                            new String[]{String.valueOf(msgItem.getLoginUid()), String.valueOf(msgItem.getLocalMsgId()),
                                    String.valueOf(-9999)}, SQLiteDatabase.CONFLICT_REPLACE);
                    KLog.debug(TAG, "updateDBSendMsgItem,msg update in db! msg item id:" + msgItem.getMsgId() + ",update result:" + number);
                    dataBase.setTransactionSuccessful();
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                code = -1;
            } finally {
                if (sqLiteHelper.getDb() != null) {
                    try {
                        sqLiteHelper.getDb().endTransaction();
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                    }
                }
                sqLiteHelper.close();
            }
        }
        KLog.debug(TAG, "updateDBSendMsgItem end");
        // The callback gets back the same msgItem object, with 200 even when no row matched, or -1
        // when an exception was caught.
        if (callback != null) {
            callback.callBack(code, msgItem);
        }
    }

    /**
     * @param msgItem  发送的消息
     * @param callback 插入后的消息
     */
    private void insertDBSendMsgItem(MsgItem msgItem, DBCallback<MsgItem> callback) {
        SqlLiteOpenHelper sqLiteHelper = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                sqLiteHelper.open(false);
                if (sqLiteHelper.isOpen()) {
                    SQLiteDatabase dataBase = sqLiteHelper.getDb();
                    dataBase.beginTransaction();
                    ContentValues values = getContentValues(msgItem);
                    // Replace-on-conflict makes a row that clashes on a unique constraint give way
                    // to this one instead of failing the insert.
                    long number = dataBase.insertWithOnConflict("msg_item", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    KLog.debug(TAG, "insertDBSendMsgItem,msg insert in db! msg item id:" + msgItem.getMsgId() + ",insert result = " + number);
                    dataBase.setTransactionSuccessful();
                }
                // This callback sits inside the try. It reports 200 even when the helper did not
                // open, and it is not called at all when an exception is caught.
                if (callback != null) {
                    callback.callBack(200, msgItem);
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
            } finally {
                if (sqLiteHelper.getDb() != null) {
                    try {
                        sqLiteHelper.getDb().endTransaction();
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                    }
                }
                sqLiteHelper.close();
            }
        }
    }

}
