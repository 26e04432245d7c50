/*
 * Keeps an in-memory cache of message sessions for each login uid, split into contact, stranger
 * and community lists, backed by the msg_session SQLite table. Read calls answer from the cached
 * lists when those are non-empty; otherwise work is posted to the helper's handler,
 * updateMsgSessionCacheMap reloads every row for the uid, and the answer goes back through a
 * DBCallback. Most write calls first adjust the cached lists, then post the database change, often
 * followed by a full reload. A synthetic collapsed entry with session id -1 sums up the stranger
 * sessions inside the contact list. Every database step holds SqlLiteOpenHelper.lockObj and opens
 * and closes the helper around its own work.
 */
package com.dallevex.niko.im_base.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.duowan.Show.IMMsgItem;
import com.duowan.Show.IMMsgSession;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.im_base.NikoImMsgNumInfo;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.api.IImModel.MsgSession;
import com.dallevex.niko.im_base.api.IRelation;
import com.dallevex.niko.im_base.api.MsgNumDes;
import com.dallevex.niko.im_base.db.core.SqlLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A singleton reached through getsInstance. The three maps below, keyed by login uid, are the
 * cache. Most updates put a new copy of a list into a map rather than editing the stored list in
 * place.
 */
public class MsgSessionDao extends MsgSessionTable {

    private static final String TAG = "MsgSessionDao";
    /**
     * Created lazily inside the synchronized getsInstance, so concurrent first calls share one
     * instance.
     */
    private static MsgSessionDao sInstance;
    /**
     * Session id of the synthetic collapsed stranger entry that buildStrangerMsgSession creates
     * and updateMsgSessionCacheMap places in the contact list. The contact counters skip this id
     * so that stranger unread counts are not added twice.
     */
    public static final int STRANGERS_MSG_SESSION_ID = -1;
    /**
     * Only isCollapseMomNotifySession below compares against this id.
     */
    public static final int MOM_NOTIFY_MSG_SESSION_ID = -2;
    /**
     * True only for the synthetic collapsed stranger entry. deleteCollapseStrangersSession uses it
     * to strip every such entry from the contact cache.
     */
    public static final boolean isCollapseStrangersSession(@NonNull IImModel.MsgSession session) {
        return session.getMsgSessionId() == STRANGERS_MSG_SESSION_ID;
    }

    public static final boolean isCollapseMomNotifySession(@NonNull IImModel.MsgSession session) {
        return session.getMsgSessionId() == MOM_NOTIFY_MSG_SESSION_ID;
    }

    // 非关注、非发出的陌生人单聊会话
    private static final String STRANGER_SQL_STATEMENT =
            "(msgRelation & 1 != 1) AND msgSent = 0  AND msgSessionType IN (0)";

    /**
     * Upper bound on how many stranger sessions are copied into the collapsed entry's new-stranger
     * list.
     */
    private static final int NEW_STRANGER_LIMIT = 6;
    /**
     * Paging is cumulative. Page n returns the first PAGE_ITEM_COUNT * (n + 1) sessions, starting
     * from index 0.
     */
    private static final int PAGE_ITEM_COUNT = 1000; // 一页1000条会话
    /**
     * Contact list per uid. It holds session types 0 (non-stranger), 1, 2, 3 and 8, ordered by
     * msgTime descending, with the collapsed stranger entry inserted among them. It is read on
     * caller threads and on the handler thread, and only some replacements lock on this map
     * object.
     */
    private Map<Long, List<MsgSession>> mContactSessionCacheMap = new HashMap<>();
    /**
     * Stranger list per uid, holding type-0 sessions that MsgSession.isStranger reports as
     * strangers, in msgTime descending order.
     */
    private Map<Long, List<MsgSession>> mStrangerSessionCacheMap = new HashMap<>();
    /**
     * Community list per uid, holding session types 4 to 7. It feeds the per-type counters in
     * obtainNewMsgNumInfo.
     */
    private Map<Long, List<MsgSession>> mCommunitySessionCacheMap = new HashMap<>();

    private MsgSessionDao() {

    }

    /**
     * Lazy singleton accessor. Being synchronized on the class keeps two threads from creating
     * separate instances.
     */
    public static synchronized MsgSessionDao getsInstance() {
        if (sInstance == null) {
            sInstance = new MsgSessionDao();
        }
        return sInstance;
    }


    /**
     * Pages through the contact cache, which includes the collapsed stranger entry, by way of
     * fetchCacheSession. The to argument takes no part in the result.
     */
    public void fetchContactSessionListByUid(long myUid, long to, int startPageIndex,
            DBCallback<Pair<Boolean, List<MsgSession>>> dbCallBack) {
        KLog.info(TAG, "fetchContactSessionListByUid");
        fetchCacheSession(mContactSessionCacheMap, myUid, startPageIndex, dbCallBack);
    }

    /**
     * Same flow as getCommunityMsgSessionList: both page through the community cache.
     */
    public void getCommunitySessionIds(long myUid, int page,
            @NonNull DBCallback<Pair<Boolean, List<MsgSession>>> dbCallBack) {
        fetchCacheSession(mCommunitySessionCacheMap, myUid, page, dbCallBack);
    }

    /**
     * Adapts the stranger page into a SessionResult. The Pair's first value (the has-more flag)
     * and second value (the list) are passed in that order, and the result code is forwarded
     * unchanged.
     */
    public void fetchStrangerSessionResult(long myUid, int startPageIndex, DBCallback<SessionResult> dbCallBack) {
        fetchStrangerSessionList(myUid, startPageIndex, new DBCallback<Pair<Boolean, List<MsgSession>>>() {
            @Override
            public void callBack(int code, Pair<Boolean, List<MsgSession>> object) {
                SessionResult result = new SessionResult(object.first, object.second);
                dbCallBack.callBack(code, result);
            }
        });
    }

    /**
     * Pages through the individual stranger sessions, which are not collapsed, by way of
     * fetchCacheSession.
     */
    public void fetchStrangerSessionList(long myUid, int startPageIndex, DBCallback<Pair<Boolean, List<MsgSession>>> dbCallBack) {
        KLog.info(TAG, "fetchStrangerSessionList");
        fetchCacheSession(mStrangerSessionCacheMap, myUid, startPageIndex, dbCallBack);
    }

    public void getCommunityMsgSessionList(long myUid, int startPageIndex, DBCallback<Pair<Boolean, List<MsgSession>>> dbCallBack) {
        KLog.info(TAG, "fetchStrangerSessionList");
        fetchCacheSession(mCommunitySessionCacheMap, myUid, startPageIndex, dbCallBack);
    }

    /**
     * 获取适合近期聊天列表显示的会话列表，包括联系人和陌生人
     */
    public void fetchRecentlySessionList(final long myUid, final int startPageIndex, final DBCallback<Pair<Boolean, List<MsgSession>>> dbCallBack) {
        // This always reloads from the database on the handler thread before answering, so unlike
        // fetchCacheSession it never answers from the cache alone. The contact list already holds
        // the collapsed entry, so appending the stranger list gives both the summary row and every
        // individual stranger. The strangers follow all contacts and are not re-sorted. A null map
        // is passed to the pager, so the combined list is never cached.
        KLog.info(TAG, "fetchRecentlySessionList");
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                updateMsgSessionCacheMap(myUid);
                List<MsgSession> sessionList = new ArrayList<>();
                // This relies on the reload having put lists for myUid. updateMsgSessionCacheMap
                // only puts them once its query succeeds.
                sessionList.addAll(mContactSessionCacheMap.get(myUid));
                sessionList.addAll(mStrangerSessionCacheMap.get(myUid));
                // With no sessions at all, the callback gets code 200, has-more false and a new
                // empty list.
                if (!FP.empty(sessionList)) {
                    calculateMsgSessionByPage(myUid, null, startPageIndex, sessionList, dbCallBack);
                } else {
                    if (dbCallBack != null) {
                        List<MsgSession> msgSessionList = new ArrayList<>();
                        dbCallBack.callBack(200, new Pair<>(false, msgSessionList));
                    }
                }
            }
        });
    }


    /**
     * On a cache hit the answer is given synchronously on the caller's thread. An empty cached
     * list counts as a miss, so a user with no sessions goes back to the database on every call.
     * On a miss from a background thread, the reload and query run inline on that thread.
     */
    private void fetchCacheSession(final Map<Long, List<MsgSession>> map, final long myUid, final int startPageIndex,
            final DBCallback<Pair<Boolean, List<MsgSession>>> dbCallBack) {
        List<MsgSession> cacheList = map.get(myUid);
        if (!FP.empty(cacheList)) {
            KLog.info(TAG, "fetchCacheSession");
            // Passing the map makes the pager store a fresh copy of the list under myUid before it
            // answers.
            calculateMsgSessionByPage(myUid, map, startPageIndex, cacheList, dbCallBack);
        } else {
            // Posting to the helper's handler keeps the database reload off the main thread.
            // Callers on other threads skip the hop.
            if (ThreadUtils.isMainThread()) {
                SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        fetchCacheSessionImpl(map, myUid, startPageIndex, dbCallBack);
                    }
                });
            } else {
                fetchCacheSessionImpl(map, myUid, startPageIndex, dbCallBack);
            }
        }
    }

    /**
     * Reloads all three caches for the uid, then pages through the requested one. If the reload
     * threw before putting its lists, the map may still have no entry, and then an empty, no-more
     * result is reported.
     */
    private void fetchCacheSessionImpl(final Map<Long, List<MsgSession>> map, final long myUid, final int startPageIndex,
            final DBCallback<Pair<Boolean, List<MsgSession>>> dbCallBack) {
        updateMsgSessionCacheMap(myUid);
        if (map.get(myUid) != null) {
            calculateMsgSessionByPage(myUid, map, startPageIndex, map.get(myUid), dbCallBack);
        } else {
            if (dbCallBack != null) {
                List<MsgSession> msgSessionList = new ArrayList<>();
                dbCallBack.callBack(200, new Pair<>(false, msgSessionList));
            }
        }
    }


    /**
     * Returns a prefix of the list, not just one page. For example, with 1500 sessions, page 0
     * gives endIndex 1000, 1500 is not below it, so the first 1000 are sent with has-more true.
     * Page 1 gives endIndex 2000, so all 1500 are sent with false. A size exactly equal to
     * endIndex also reports true. A non-null map is overwritten with the copied list.
     */
    private void calculateMsgSessionByPage(long myUid, Map map, int startPageIndex, List<MsgSession> sourceList,
            DBCallback<Pair<Boolean, List<MsgSession>>> dbCallBack) {
        int endIndex = PAGE_ITEM_COUNT * (startPageIndex + 1);
        // The copy is what gets cached and paged. When it is truncated, the callback gets a
        // subList view that is backed by this same cached copy.
        List<MsgSession> msgSessionList = new ArrayList<>(sourceList);
        if (map != null) {
            map.put(myUid, msgSessionList);
        }
        if (dbCallBack != null) {
            if (msgSessionList.size() < endIndex) {
                dbCallBack.callBack(200, new Pair<>(false, msgSessionList));
            } else {
                msgSessionList = msgSessionList.subList(0, endIndex);
                dbCallBack.callBack(200, new Pair<>(true, msgSessionList));
            }
        }
    }


    // 降序排序会话列表
    private void sortMsgSession(List<MsgSession> msgSessionList) {
        try {
            Collections.sort(msgSessionList, new Comparator<MsgSession>() {

                @Override
                public int compare(MsgSession lhs, MsgSession rhs) {
                    if (rhs.getMsgShow() == lhs.getMsgShow()) {
                        return Long.compare(rhs.getRecentMsgTime(), lhs.getRecentMsgTime());
                    } else if (rhs.getMsgShow() > lhs.getMsgShow()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
        } catch (Exception e) {
            KLog.error(TAG, e);
            KLog.error(TAG, "session:" + msgSessionList);
            Collections.sort(msgSessionList, new Comparator<MsgSession>() {
                @Override
                public int compare(MsgSession lhs, MsgSession rhs) {
                    // Subtraction comparator: a larger msgShow on the right-hand side gives a
                    // positive result, so higher values come first.
                    return rhs.getMsgShow() - lhs.getMsgShow();
                }
            });
        }
    }

    /**
     * 根据会话Id获取MsgSession
     */
    public void findSessionBySessionId(final long loginUid, final long sessionId, final DBCallback<MsgSession> callback) {
        // A cache hit is answered synchronously on the caller's thread. A miss reloads on the
        // handler thread and looks again, and the callback may then get null. Either way the code
        // is 200, so callers must treat a null session as not found.
        KLog.info(TAG, "findSessionBySessionId");
        MsgSession target = findCacheSessionBySessionId(loginUid, sessionId);
        if (target == null) {
            SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    updateMsgSessionCacheMap(loginUid);
                    MsgSession sessionModel = findCacheSessionBySessionId(loginUid, sessionId);
                    callback.callBack(200, sessionModel);
                }
            });
        } else {
            callback.callBack(200, target);
        }
    }

    @Nullable
    private MsgSession findCacheSessionBySessionId(long myUid, long sessionId) {
        List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
        List<MsgSession> strangerList = mStrangerSessionCacheMap.get(myUid);
        List<MsgSession> communityList = mCommunitySessionCacheMap.get(myUid);
        MsgSession target = null;
        if (!FP.empty(contactList)) {
            for (MsgSession msgSession : contactList) {
                if (msgSession != null && msgSession.getMsgSessionId() == sessionId) {
                    target = msgSession;
                    break;
                }
            }

        }
        if (!FP.empty(communityList)) {
            for (MsgSession msgSession : communityList) {
                if (msgSession != null && msgSession.getMsgSessionId() == sessionId) {
                    target = msgSession;
                    break;
                }
            }

        }
        if (target == null && !FP.empty(strangerList)) {
            for (MsgSession msgSession : strangerList) {
                if (msgSession != null && msgSession.getMsgSessionId() == sessionId) {
                    target = msgSession;
                    break;
                }
            }

        }
        return target;
    }

    /**
     * Total unread count over contacts and strangers. The cache counts as cold only when both the
     * contact and stranger lists are empty, and only then does it reload on the handler thread.
     * Otherwise the callback runs synchronously.
     */
    public void obtainNewMsgCount(final long myUid, final DBCallback<Integer> dbCallBack) {
        KLog.info(TAG, "getNewMsgItemCount, loginUid=%d", myUid);
        List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
        if (FP.empty(contactList) && FP.empty(mStrangerSessionCacheMap.get(myUid))) {
            SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    updateMsgSessionCacheMap(myUid);
                    int count = calculateCacheNewMsgCount(myUid);
                    KLog.info(TAG, "fetchDBNewMsgCount, count=%d", count);
                    if (dbCallBack != null) {
                        dbCallBack.callBack(200, count);
                    }
                }
            });
        } else {
            int count = calculateCacheNewMsgCount(myUid);
            KLog.info(TAG, "fetchDBNewMsgCount, count=%d", count);
            if (dbCallBack != null) {
                dbCallBack.callBack(200, count);
            }
        }
    }

    /**
     * Like obtainNewMsgCount, but it also fills the community counters. It reloads only when all
     * three cached lists are empty. Both branches compute the same fields, one on the handler
     * thread and one on the caller's thread.
     */
    public void obtainNewMsgNumInfo(final long myUid, final DBCallback<NikoImMsgNumInfo> dbCallBack) {
        KLog.info(TAG, "getNewMsgItemCount, loginUid=%d", myUid);
        List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
        if (FP.empty(contactList) && FP.empty(mStrangerSessionCacheMap.get(myUid)) && FP.empty(mCommunitySessionCacheMap.get(myUid))) {
            SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    updateMsgSessionCacheMap(myUid);
                    NikoImMsgNumInfo info = new NikoImMsgNumInfo();
                    // mNumNormal is the contact count plus the stranger count. Each of the next
                    // four fields sums one community session type, 4 to 7, taken one at a time.
                    info.mNumNormal = calculateCacheNewMsgCount(myUid);
                    info.mNumSeenMe = calculateCacheMsgCount(myUid, 4);
                    info.mNumFollowMe = calculateCacheMsgCount(myUid, 5);
                    info.mNumPraiseMe = calculateCacheMsgCount(myUid, 6);
                    info.mNumCommentMe = calculateCacheMsgCount(myUid, 7);

                    KLog.info(TAG, info.toString());
                    if (dbCallBack != null) {
                        dbCallBack.callBack(200, info);
                    }
                }
            });
        } else {
            NikoImMsgNumInfo info = new NikoImMsgNumInfo();
            info.mNumNormal = calculateCacheNewMsgCount(myUid);
            info.mNumSeenMe = calculateCacheMsgCount(myUid, 4);
            info.mNumFollowMe = calculateCacheMsgCount(myUid, 5);
            info.mNumPraiseMe = calculateCacheMsgCount(myUid, 6);
            info.mNumCommentMe = calculateCacheMsgCount(myUid, 7);

            KLog.info(TAG, info.toString());
            if (dbCallBack != null) {
                dbCallBack.callBack(200, info);
            }
        }
    }

    /**
     * Same cold-cache test and threading as obtainNewMsgCount, but it reports only the unread
     * count of non-blacklisted type-0 strangers.
     */
    public void obtainStrangerNewMsgCount(final long myUid, final DBCallback<Integer> dbCallBack) {
        KLog.info(TAG, "getNewMsgItemCount, loginUid=%d", myUid);
        List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
        if (FP.empty(contactList) && FP.empty(mStrangerSessionCacheMap.get(myUid))) {
            SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    updateMsgSessionCacheMap(myUid);
                    int count = calculateStrangerCacheMsgCount(myUid);
                    KLog.info(TAG, "fetchDBNewMsgCount, count=%d", count);
                    if (dbCallBack != null) {
                        dbCallBack.callBack(200, count);
                    }
                }
            });
        } else {
            int count = calculateStrangerCacheMsgCount(myUid);
            KLog.info(TAG, "fetchDBNewMsgCount, count=%d", count);
            if (dbCallBack != null) {
                dbCallBack.callBack(200, count);
            }
        }
    }

    /**
     * Works out a badge from the contact list alone. It reloads first when both the contact and
     * stranger caches are empty.
     */
    public void obtainRedDotOrCount(final long myUid, final DBCallback<MsgNumDes> dbCallBack) {
        List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
        if (FP.empty(contactList) && FP.empty(mStrangerSessionCacheMap.get(myUid))) {
            SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    updateMsgSessionCacheMap(myUid);
                    MsgNumDes result = calculateContactCacheMsgNum(myUid);
                    if (dbCallBack != null) {
                        dbCallBack.callBack(200, result);
                    }
                }
            });
        } else {
            MsgNumDes result = calculateContactCacheMsgNum(myUid);
            if (dbCallBack != null) {
                dbCallBack.callBack(200, result);
            }
        }
    }

    /**
     * A qualifying session adds to the red-dot flag if it has notifySwitch 1 and unread messages,
     * or if it asks for a red dot. Otherwise its unread count is added. The dot is reported only
     * when the summed count is zero or less. For example, A (switch 1, 3 new) and B (switch 0, 2
     * new) give count 2 and no dot. With A alone the result is count 0 and dot true.
     */
    private MsgNumDes calculateContactCacheMsgNum(long myUid) {
        int count = 0;
        boolean redDot = false;
        List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
        MsgNumDes result = new MsgNumDes();
        if (contactList != null) {
            for (MsgSession msgSession : contactList) {
                // The collapsed entry (id -1, type -1) and blacklisted relations never contribute.
                // Stranger unread counts reach the badge only through other counters.
                if (msgSession.getMsgSessionId() != STRANGERS_MSG_SESSION_ID
                        && !IRelation.RelationType.isBlack(msgSession.getUserRelation())
                        && (msgSession.getSessionType() == 0
                        || msgSession.getSessionType() == 1
                        || msgSession.getSessionType() == 8
                        || msgSession.getSessionType() == 3
                        || msgSession.getSessionType() == 2)) {
                    if ((msgSession.getNotifySwitch() == 1
                            && msgSession.getNewMsgCount() > 0)
                            || msgSession.isShowRedDot()) {
                        redDot = true;
                    } else {
                        count += msgSession.getNewMsgCount();
                    }
                }
            }
        }
        result.setCount(count);
        result.setRedDot(redDot && count <= 0);
        return result;
    }

    /**
     * The sum is safe from double counting because the contact pass skips the collapsed entry,
     * which already carries the stranger total.
     */
    private int calculateCacheNewMsgCount(long myUid) {

        int num = calculateContactCacheMsgCount(myUid);
        num += calculateStrangerCacheMsgCount(myUid);
        return num;
    }

    /**
     * Sums unread counts over non-blacklisted contact sessions of types 0, 1, 2, 3 and 8, skipping
     * the collapsed stranger entry. A missing list yields 0.
     */
    private int calculateContactCacheMsgCount(long myUid) {
        int num = 0;
        List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
        if (contactList != null) {
            for (MsgSession msgSession : contactList) {
                if (msgSession.getMsgSessionId() != STRANGERS_MSG_SESSION_ID
                        && !IRelation.RelationType.isBlack(msgSession.getUserRelation())
                        && (msgSession.getSessionType() == 0
                        || msgSession.getSessionType() == 1
                        || msgSession.getSessionType() == 8
                        || msgSession.getSessionType() == 3
                        || msgSession.getSessionType() == 2)) {
                    num += msgSession.getNewMsgCount();
                }
            }
        }
        return num;
    }

    /**
     * Sums unread counts of community sessions whose type equals type exactly. A missing list
     * yields 0.
     */
    private int calculateCacheMsgCount(long myUid,int type) {
        int num = 0;
        List<MsgSession> communityList = mCommunitySessionCacheMap.get(myUid);
        if (communityList != null) {
            for (MsgSession msgSession : communityList) {
                if (msgSession.getSessionType() == type) {
                    num += msgSession.getNewMsgCount();
                }
            }
        }
        return num;
    }

    /**
     * Only type-0, non-blacklisted strangers are counted, which gives the same total the collapsed
     * entry would show.
     */
    private int calculateStrangerCacheMsgCount(long myUid) {
        int num = 0;
        List<MsgSession> strangerList = mStrangerSessionCacheMap.get(myUid);
        if (strangerList != null) {
            for (MsgSession msgSession : strangerList) {
                if (!IRelation.RelationType.isBlack(msgSession.getUserRelation())
                        && msgSession.getSessionType() == 0) {
                    num += msgSession.getNewMsgCount();
                }
            }
        }
        return num;
    }

    /**
     * Cached counts are zeroed at once, in place, so badges change before the database does. The
     * database write is then posted to the handler. A reload follows only when no cache list
     * existed for the uid, because otherwise the cache already matches. The callback is invoked by
     * markDBMsgSessionRead, so it must not be null.
     */
    public void markSessionRead(final long sessionId, final long msgId, final long myUid, final DBCallback<Boolean> dbCallBack) {
        KLog.info(TAG, "markMsgSessionRead");
        boolean cacheMined = markCacheSessionRead(sessionId, myUid);
        final boolean needUpdateCache = cacheMined;
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                markDBMsgSessionRead(sessionId, msgId, myUid, dbCallBack);
                if (needUpdateCache) {
                    updateMsgSessionCacheMap(myUid);
                }
            }
        });
    }

    /**
     * Marks each session whose latest message id is positive. The shared callback therefore fires
     * once for each such session, and never when none qualify.
     */
    public void markSessionReadBatch(List<MsgSession> sessionList, final long myUid, final DBCallback<Boolean> dbCallBack) {
        KLog.info(TAG, "markMsgSessionRead");
        for (MsgSession msgSession : sessionList) {
            if (msgSession.getLatestMsgId() > 0) {
                markSessionRead(msgSession.getMsgSessionId(), msgSession.getLatestMsgId(), myUid, dbCallBack);
            }
        }
    }

    /**
     * Matches are found with indexOf against a probe that carries only the login uid and the
     * session id, so MsgSession.equals decides the match. Unread counts are zeroed on the shared
     * cached objects. The collapsed entry is then rebuilt so that its summed count drops too. The
     * result is true only when all three lists are null, meaning the cache was never loaded.
     */
    private boolean markCacheSessionRead(long sessionId, long myUid) {
        List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
        List<MsgSession> strangerList = mStrangerSessionCacheMap.get(myUid);
        List<MsgSession> communityList = mCommunitySessionCacheMap.get(myUid);

        MsgSession msgSession = new MsgSession();
        msgSession.setLoginUid(myUid);
        msgSession.setMsgSessionId(sessionId);
        boolean mined = false;
        if (contactList != null) {
            int index = contactList.indexOf(msgSession);
            if (index != -1) {
                MsgSession session = contactList.get(index);
                session.setNewMsgCount(0);
            }
            mined = false;
        } else {
            mined = true;
        }
        if (strangerList != null) {
            int index = strangerList.indexOf(msgSession);
            if (index != -1) {
                MsgSession session = strangerList.get(index);
                session.setNewMsgCount(0);
            }
            if (contactList != null) {
                // Rebuilds the collapsed entry from the updated stranger counts and replaces it in
                // a copy of the contact list.
                updateContactSessionByStrangerSession(myUid, contactList, strangerList);
            }
            mined = false;
        }
        if (communityList != null){
            int index = communityList.indexOf(msgSession);
            if (index != -1) {
                MsgSession session = communityList.get(index);
                session.setNewMsgCount(0);
            }
            mined = false;
        }
        return mined;
    }

    /**
     * Reads the stored row, zeroes its unread count and writes the whole row back. The result is
     * true once the query returns a cursor, even when no row matched. It is false only when the
     * query threw. The callback always gets code 200 with that result. If opening the helper
     * throws, the exception passes out after close and the callback is skipped.
     */
    private boolean markDBMsgSessionRead(long sessionId, long msgId, long myUid, DBCallback<Boolean> dbCallBack) {
        KLog.info(TAG, "markDBMsgSessionRead");
        SqlLiteOpenHelper instance = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            boolean result = false;
            try {
                instance.open(false);
                if (instance.isOpen()) {
                    Cursor cursor = null;
                    MsgSession msgSession = null;
                    try {
                        cursor = instance.getDb().query("msg_session", getColumns(),
                                "loginUid =? and sessionId =?",
                                new String[]{String.valueOf(myUid), String.valueOf(sessionId)}, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                msgSession = getFilledInstance(cursor);
                                msgSession.setNewMsgCount(0);
                            }
                            result = true;
                        }
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                        result = false;
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (msgSession != null) {
                        ContentValues values = getContentValues(msgSession);
                        try {
                            int updateCount = instance.getDb().update("msg_session", values,
                                    "loginUid =? and sessionId = ?",
                                    new String[]{String.valueOf(myUid), String.valueOf(msgSession.getMsgSessionId())}
                            );
                            if (updateCount > 0) {
                                result = true;
                            }
                        } catch (Exception e) {
                            KLog.error(TAG, e);
                        }
                    }
                }
            } finally {
                instance.close();
            }
            dbCallBack.callBack(200, result);
            return result;
        }
    }

    /**
     * Zeroes unread counts in the database for rows matching the stranger clause, reloads the
     * caches, and then reports code 200 or -1, always with value 0. The callback is invoked
     * without a null check.
     */
    public void markAllStrangerSessionRead(final long myUid, final DBCallback<Integer> callBack) {
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean res = markDBAllStrangerSession(myUid, callBack);
                updateMsgSessionCacheMap(myUid);
                if (res) {
                    callBack.callBack(200, 0);
                } else {
                    callBack.callBack(-1, 0);
                }
            }
        });
    }

    /**
     * Returns false only when opening the helper or running the update throws. When the helper
     * does not open, it falls through to true.
     */
    private boolean markDBAllStrangerSession(long loginUid, DBCallback<Integer> dbCallBack) {
        KLog.info(TAG, "markDBMsgSessionRead");
        SqlLiteOpenHelper instance = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                instance.open(false);
                if (instance.isOpen()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("newMsgCount", 0);
                    instance.getDb().update("msg_session", contentValues,
                            "loginUid =? and " + STRANGER_SQL_STATEMENT,
                            new String[]{String.valueOf(loginUid)}
                    );
                    return true;
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                return false;
            } finally {
                instance.close();
            }
            return true;
        }
    }

    /**
     * Server sessions are converted, and any session already cached has its cached unread count
     * added to the incoming one. For example, 2 cached plus 3 incoming is stored as 5. The merged
     * list is then written in one transaction and the caches are reloaded. The callback gets the
     * merged list with code 200, or -1 if the write failed, and must not be null.
     */
    public void updateMsgSessionList(final long myUid, List<IMMsgSession> msgSessions, final DBCallback<List<MsgSession>> dbCallBack) {
        KLog.info(TAG, "updateMsgSessionList msgSessions = %s", msgSessions);
        final List<IMMsgSession> finalSession = msgSessions;
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                List<MsgSession> msgSessions = changeServerMsgSessionToModelSession(myUid, finalSession);
                List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
                List<MsgSession> strangerList = mStrangerSessionCacheMap.get(myUid);
                List<MsgSession> communityList = mCommunitySessionCacheMap.get(myUid);
                if (!FP.empty(contactList)) {
                    calculateNewMsgCount(msgSessions, contactList);
                }
                if (!FP.empty(strangerList)) {
                    calculateNewMsgCount(msgSessions, strangerList);
                }
                if (!FP.empty(communityList)) {
                    calculateNewMsgCount(msgSessions, communityList);
                }
                boolean res = insertOrUpdateDBMsgSessionList(msgSessions);
                updateMsgSessionCacheMap(myUid);
                if (res) {
                    dbCallBack.callBack(200, msgSessions);
                } else {
                    dbCallBack.callBack(-1, msgSessions);
                }
            }
        });
    }

    /**
     * Works on any of the three lists despite the parameter name. It first maps session id to
     * cached unread count, then adds that count to each incoming session with the same id.
     * Sessions not in the cache keep their incoming count.
     */
    private void calculateNewMsgCount(List<MsgSession> msgSessions, List<MsgSession> contactList) {
        Map<Long, Integer> tempMap = new HashMap<>();
        for (MsgSession msgSession : contactList) {
            tempMap.put(msgSession.getMsgSessionId(), msgSession.getNewMsgCount());
        }
        for (MsgSession msgSession : msgSessions) {
            Integer cacheNewCount = tempMap.get(msgSession.getMsgSessionId());
            if (cacheNewCount == null) {
                continue;
            }
            msgSession.setNewMsgCount(msgSession.getNewMsgCount() + cacheNewCount);
        }
    }

    @NonNull
    private List<MsgSession> changeServerMsgSessionToModelSession(final long myUid, @NonNull List<IMMsgSession> msgSessions) {
        if (FP.empty(msgSessions)) {
            return new ArrayList<>();
        }
        List<MsgSession> res = new ArrayList<>(msgSessions.size());
        for (IMMsgSession msgSession : msgSessions) {
            ArrayList<IMMsgItem> items = msgSession.getVMsgItem();
            if (FP.empty(items)) {
                continue;
            }
            IMMsgItem item = findLastNotNeedExposeItem(items);
            MsgSession session = DataConverter.convertToMsgSession(myUid, msgSession, item);
            res.add(session);
        }
        return res;
    }

    @NonNull
    private static IMMsgItem findLastNotNeedExposeItem(List<IMMsgItem> items) {
        if (FP.empty(items)) {
            return new IMMsgItem();
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            IMMsgItem imMsgItem = items.get(i);
            if (imMsgItem.getIDataType() != 5) {
                return imMsgItem;
            }
        }
        return new IMMsgItem();
    }

    @WorkerThread
    private boolean insertOrUpdateDBMsgSessionList(@NonNull List<MsgSession> msgSessionList) {
        KLog.info(TAG, "insertOrUpdateDBMsgSessionList");
        SqlLiteOpenHelper instance = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                instance.open(false);
                if (instance.isOpen()) {
                    instance.getDb().beginTransaction();
                    for (MsgSession msgSession : msgSessionList) {
                        Cursor cursor = instance.getDb().query("msg_session", new String[]{"msgDraft", "msgSent"},
                                "loginUid =? and sessionId =?",
                                new String[]{
                                        String.valueOf(msgSession.getLoginUid()),
                                        String.valueOf(msgSession.getMsgSessionId())
                                }, null, null, null);
                        // For an existing row, the stored draft (when non-empty) and the stored
                        // msgSent flag are copied onto the incoming session, so the replace below
                        // does not overwrite them.
                        if (cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            String draft = cursor.getString(cursor.getColumnIndex("msgDraft"));
                            if (!FP.empty(draft)) {
                                msgSession.setMsgDraft(draft);
                            }
                            msgSession.setMsgSent(cursor.getInt(cursor.getColumnIndex("msgSent")));
                        }
                        cursor.close();
                        ContentValues values = getContentValues(msgSession);
                        // With CONFLICT_REPLACE, an insert that hits a constraint conflict
                        // replaces the existing row instead of failing.
                        instance.getDb().insertWithOnConflict("msg_session", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                    instance.getDb().setTransactionSuccessful();
                } else {
                    return false;
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                return false;
            } finally {
                if (instance.isOpen()) {
                    try {
                        if (instance.getDb() != null) {
                            instance.getDb().endTransaction();
                        }
                        instance.close();
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                    }
                }
            }
            return true;
        }
    }

    public void insertOrUpdateMsgSession(final MsgSession msgSession, final long sessionId, final long myUid,
                                         final DBCallback<Boolean> dbCallBack) {
        List<MsgSession> contactList = null;
        if (!msgSession.isStranger()) {
            deleteCacheSessionById(msgSession.getMsgSessionId(), mStrangerSessionCacheMap.get(myUid));
            contactList = mContactSessionCacheMap.get(myUid);
        } else {
            contactList = mStrangerSessionCacheMap.get(myUid);
        }

        if (!FP.empty(contactList)) {
            insertOrUpdateCacheMsgSession(myUid, msgSession);
        }
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean res = insertOrUpdateDBMsgSession(msgSession, sessionId, myUid, null);
                updateMsgSessionCacheMap(myUid);
                if (dbCallBack != null) {
                    dbCallBack.callBack(res ? 200 : -1, true);
                }
            }
        });
    }

    /**
     * The session must already be cached, looked up first among contacts and then among strangers.
     * Otherwise the call returns without touching the database or invoking the callback. The title
     * is set on the cached object itself before its list is replaced with a copy. The database is
     * updated only if the row exists, and a reload follows.
     */
    public void updateMsgSessionTitle(final long sessionId, final String msgTitle, final long myUid, final DBCallback<Boolean> dbCallBack) {
        MsgSession msgSession = getMsgSession(sessionId, mContactSessionCacheMap.get(myUid));
        if (msgSession == null) {
            msgSession = getMsgSession(sessionId, mStrangerSessionCacheMap.get(myUid));
        }
        if (msgSession == null) {
            return;
        }
        final MsgSession finalMsgSession = msgSession;
        finalMsgSession.setMsgTitle(msgTitle);
        List<MsgSession> cacheList = msgSession.isStranger() ? mStrangerSessionCacheMap.get(myUid) : mContactSessionCacheMap.get(myUid);
        if (!FP.empty(cacheList)) {
            updateCacheMsgSession(myUid, msgSession);
        }

        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean res = updateDBMsgSession(finalMsgSession, sessionId, myUid, null);
                updateMsgSessionCacheMap(myUid);
                if (dbCallBack != null) {
                    dbCallBack.callBack(res ? 200 : -1, true);
                }
            }
        });
    }

    /**
     * Replaces the session by id in a copy of its list, or appends it at the end, not in time
     * order. The copy is then put back while holding that map's lock. The list must be non-null,
     * since copying null throws; the caller checks that it is non-empty first.
     */
    private void insertOrUpdateCacheMsgSession(long myUid, MsgSession msgSession) {
        List<MsgSession> list = msgSession.isStranger() ? mStrangerSessionCacheMap.get(myUid) : mContactSessionCacheMap.get(myUid);
        if (msgSession.isStranger()) {
            synchronized (mStrangerSessionCacheMap) {
                List<MsgSession> strangerList = new ArrayList<>(list);
                updateMsgSessions(msgSession, strangerList);
                mStrangerSessionCacheMap.put(myUid, strangerList);

            }
        } else {
            synchronized (mContactSessionCacheMap) {
                List<MsgSession> contactList = new ArrayList<>(list);
                updateMsgSessions(msgSession, contactList);
                mContactSessionCacheMap.put(myUid, contactList);
            }
        }
    }

    /**
     * Same body as insertOrUpdateCacheMsgSession. Its caller also checks that the list is
     * non-empty first.
     */
    private void updateCacheMsgSession(long myUid, MsgSession msgSession) {
        List<MsgSession> list = msgSession.isStranger() ? mStrangerSessionCacheMap.get(myUid) : mContactSessionCacheMap.get(myUid);
        if (msgSession.isStranger()) {
            synchronized (mStrangerSessionCacheMap) {
                List<MsgSession> strangerList = new ArrayList<>(list);
                updateMsgSessions(msgSession, strangerList);
                mStrangerSessionCacheMap.put(myUid, strangerList);

            }
        } else {
            synchronized (mContactSessionCacheMap) {
                List<MsgSession> contactList = new ArrayList<>(list);
                updateMsgSessions(msgSession, contactList);
                mContactSessionCacheMap.put(myUid, contactList);
            }
        }
    }

    /**
     * Matches by session id only. A new session is appended at the end, so the list stays out of
     * time order until the next reload.
     */
    private void updateMsgSessions(MsgSession msgSession, List<MsgSession> msgSessionList) {
        int index = -1;
        for (int i = 0; i < msgSessionList.size(); i++) {
            if (msgSessionList.get(i).getMsgSessionId() == msgSession.getMsgSessionId()) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index <= msgSessionList.size() - 1) {
            msgSessionList.set(index, msgSession);
        } else {
            msgSessionList.add(msgSession);
        }
    }

    /**
     * A linear scan that returns the first session with the id, or null when the list is null or
     * has no match.
     */
    private MsgSession getMsgSession(long msgSessionId, List<MsgSession> msgSessions) {
        if (msgSessions == null) {
            return null;
        }
        MsgSession msgSession = null;
        for (int i = 0; i < msgSessions.size(); i++) {
            if (msgSessions.get(i).getMsgSessionId() == msgSessionId) {
                msgSession = msgSessions.get(i);
                break;
            }
        }
        return msgSession;
    }

    /**
     * Updates the row if one exists for the uid and session id, and inserts it otherwise. The
     * result is false only when the query or the write throws. A helper that fails to open counts
     * as success. Both callers in this class pass a null callback.
     */
    private boolean insertOrUpdateDBMsgSession(MsgSession msgSession, long sessionId, long myUid, DBCallback<Boolean> dbCallBack) {
        SqlLiteOpenHelper instance = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            boolean result = false;
            try {
                instance.open(false);
                if (instance.isOpen()) {
                    Cursor cursor = null;
                    try {
                        cursor = instance.getDb().query("msg_session", getColumns(),
                                "loginUid =? and sessionId =?",
                                new String[]{String.valueOf(myUid), String.valueOf(sessionId)}, null, null, null);
                        MsgSession oldMsgSession = null;
                        if (cursor != null && cursor.moveToFirst()) {
                            oldMsgSession = getFilledInstance(cursor);
                        }

                        if (oldMsgSession != null) {
                            instance.getDb().updateWithOnConflict("msg_session", getContentValues(msgSession),
                                    "loginUid =? and sessionId =?",
                                    new String[]{String.valueOf(myUid), String.valueOf(sessionId)},
                                    SQLiteDatabase.CONFLICT_REPLACE);
                        } else {
                            instance.getDb().insertWithOnConflict("msg_session", null, getContentValues(msgSession),
                                    SQLiteDatabase.CONFLICT_REPLACE);
                        }
                        result = true;
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                        result = false;
                        if (dbCallBack != null) {
                            dbCallBack.callBack(-1, false);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    result = true;
                }
            } finally {
                instance.close();
            }
            if (dbCallBack != null) {
                dbCallBack.callBack(200, true);
            }
            return result;
        }
    }

    /**
     * Like insertOrUpdateDBMsgSession, but a missing row is left missing and the result is still
     * true.
     */
    private boolean updateDBMsgSession(MsgSession msgSession, long sessionId, long myUid, DBCallback<Boolean> dbCallBack) {
        SqlLiteOpenHelper instance = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            boolean result = false;
            try {
                instance.open(false);
                if (instance.isOpen()) {
                    Cursor cursor = null;
                    try {
                        cursor = instance.getDb().query("msg_session", getColumns(),
                                "loginUid =? and sessionId =?",
                                new String[]{String.valueOf(myUid), String.valueOf(sessionId)}, null, null, null);
                        MsgSession oldMsgSession = null;
                        if (cursor != null && cursor.moveToFirst()) {
                            oldMsgSession = getFilledInstance(cursor);
                        }

                        if (oldMsgSession != null) {
                            instance.getDb().updateWithOnConflict("msg_session", getContentValues(msgSession),
                                    "loginUid =? and sessionId =?",
                                    new String[]{String.valueOf(myUid), String.valueOf(sessionId)},
                                    SQLiteDatabase.CONFLICT_REPLACE);
                        }
                        result = true;
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                        result = false;
                        if (dbCallBack != null) {
                            dbCallBack.callBack(-1, false);
                        }
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                } else {
                    result = true;
                }
            } finally {
                instance.close();
            }
            if (dbCallBack != null) {
                dbCallBack.callBack(200, true);
            }
            return result;
        }
    }

    /**
     * This is the central reload. It reads every row for the uid, newest msgTime first, and sorts
     * each row into one of three new lists by session type. Rows of any other type are dropped.
     * The maps are replaced only after the whole read succeeds. On an exception the old cached
     * lists stay. It holds lockObj for the whole read.
     */
    private void updateMsgSessionCacheMap(final long myUid) {
        KLog.info(TAG, "updateMsgSessionCacheMap, loginUid=%d", myUid);
        SqlLiteOpenHelper instance = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            try {
                instance.open(true);
                if (instance.isOpen()) {
                    Cursor cursor = null;
                    try {
                        cursor = instance.getDb().query("msg_session", getColumns(),
                                "loginUid =?",
                                new String[]{String.valueOf(myUid)}, null, null, "msgTime desc");
                        List<MsgSession> contactList = new ArrayList<>();
                        List<MsgSession> strangerList = new ArrayList<>();
                        List<MsgSession> communityList = new ArrayList<>();

                        // 折叠的陌生人会话插在第一个陌生人会话出现的位置
                        int strangerInsertPos = -1;
                        if (cursor != null && cursor.moveToFirst()) {
                            while (!cursor.isAfterLast()) {
                                MsgSession msgSession = getFilledInstance(cursor);
                                if (msgSession.getSessionType() == 2) {
                                    contactList.add(msgSession);
                                } else if (msgSession.getSessionType() == 1) {
                                    contactList.add(msgSession);
                                } else if (msgSession.getSessionType() == 8) {
                                    contactList.add(msgSession);
                                } else if (msgSession.getSessionType() == 4) {
                                    communityList.add(msgSession);
                                } else if (msgSession.getSessionType() == 5) {
                                    communityList.add(msgSession);
                                } else if (msgSession.getSessionType() == 6) {
                                    communityList.add(msgSession);
                                } else if (msgSession.getSessionType() == 7) {
                                    communityList.add(msgSession);
                                }else if (msgSession.getSessionType() == 3) {
                                    contactList.add(msgSession);
                                } else if (msgSession.getSessionType() == 0) {
                                    // Only type-0 sessions are split by isStranger. Every other
                                    // type goes to a fixed list whatever its relation.
                                    if (msgSession.isStranger()) {
                                        if (strangerInsertPos == -1) {
                                            strangerInsertPos = contactList.size();
                                        }
                                        strangerList.add(msgSession);
                                    } else {
                                        contactList.add(msgSession);
                                    }
                                }
                                cursor.moveToNext();
                            }
                        }
                        // Returns null when there are no strangers, so no collapsed entry is
                        // added. With no recorded position the entry is appended.
                        MsgSession stranger = buildStrangerMsgSession(strangerList);
                        if (stranger != null) {
                            if (strangerInsertPos >= 0) {
                                contactList.add(strangerInsertPos, stranger);
                            } else {
                                contactList.add(stranger);
                            }
                        }
                        mContactSessionCacheMap.put(myUid, contactList);
                        mStrangerSessionCacheMap.put(myUid, strangerList);
                        mCommunitySessionCacheMap.put(myUid, communityList);
                    } catch (Exception e) {
                        KLog.error(TAG, e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            } finally {
                instance.close();
            }

        }
    }

    /**
     * With no strangers left, it removes the first collapsed entry from a copy of the contacts.
     * Otherwise it rebuilds the entry and puts it where indexOf finds the old one, a match that
     * MsgSession.equals decides. If no old entry is found, nothing is inserted. Either way the
     * copy replaces the cached contact list while holding that map's lock.
     */
    private void updateContactSessionByStrangerSession(long myUid, List<MsgSession> contactList, List<MsgSession> strangerList) {
        // 没有陌生人会话时移除折叠的陌生人会话
        if (FP.empty(strangerList)) {
            synchronized (mContactSessionCacheMap) {
                List<MsgSession> truncateList = new ArrayList<>(contactList);
                if (!FP.empty(truncateList)) {
                    Iterator<MsgSession> i = truncateList.iterator();
                    while (i.hasNext()) {
                        MsgSession session = i.next();
                        if (session.getMsgSessionId() == STRANGERS_MSG_SESSION_ID) {
                            i.remove();
                            break;
                        }
                    }
                }
                mContactSessionCacheMap.put(myUid, truncateList);
            }
        } else {
            synchronized (mContactSessionCacheMap) {
                MsgSession stranger = buildStrangerMsgSession(strangerList);
                List<MsgSession> truncateList = new ArrayList<>(contactList);
                int index = truncateList.indexOf(stranger);
                if (index > -1 && index < contactList.size()) {
                    truncateList.set(index, stranger);
                }
                mContactSessionCacheMap.put(myUid, truncateList);
            }
        }
    }

    @Nullable
    private MsgSession buildStrangerMsgSession(@NonNull List<MsgSession> strangerList) {
        if (FP.empty(strangerList)) {
            return null;
        }
        strangerList = filterOutBlackMsg(strangerList);
        if (FP.empty(strangerList)) {
            return null;
        }
        MsgSession latestStrangerMsg = strangerList.get(0);
        int count = 0;
        for (MsgSession session : strangerList) {
            count += session.getNewMsgCount();
            if (latestStrangerMsg.getRecentMsgTime() < session.getRecentMsgTime()) {
                latestStrangerMsg = session;
            }
        }
        MsgSession stranger = new MsgSession();
        stranger.setLoginUid(latestStrangerMsg.getLoginUid());
        stranger.setMsgSessionId(STRANGERS_MSG_SESSION_ID);
        stranger.setNewMsgCount(count);
        stranger.setMsgTitle(latestStrangerMsg.getMsgTitle());
        stranger.setLatestMsgDes(latestStrangerMsg.getLatestMsgDes());
        stranger.setLatestMsgId(latestStrangerMsg.getLatestMsgId());
        stranger.setLatestMsgType(latestStrangerMsg.getLatestMsgType());
        stranger.setMsgShow(0);
        stranger.setRecentMsgTime(latestStrangerMsg.getRecentMsgTime());
        // Type -1 lies outside every type the contact counters accept, which is another way the
        // entry is kept out of contact totals.
        stranger.setSessionType(-1);
        stranger.setMsgDraft(latestStrangerMsg.getMsgDraft());
        List<MsgSession> newStrangerList = new ArrayList<>();
        if (strangerList.size() > NEW_STRANGER_LIMIT) {
            newStrangerList.addAll(strangerList.subList(0, NEW_STRANGER_LIMIT));
        } else {
            newStrangerList.addAll(strangerList);
        }
        stranger.setNewStrangerList(newStrangerList);
        return stranger;
    }

    private List<MsgSession> filterOutBlackMsg(List<MsgSession> list) {
        return list;
    }

    /**
     * Removes the session from copies of the contact and stranger caches, then posts the database
     * delete. The community cache is left untouched. The collapsed entry is refreshed only when a
     * stranger list was cached, so removing the last stranger also removes its summary row.
     */
    public void deleteSessionById(long myUid, long sessionId, DBCallback<Integer> dbCallBack) {
        KLog.info(TAG, "deleteSessionById");
        List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
        List<MsgSession> strangerList = mStrangerSessionCacheMap.get(myUid);
        if (!FP.empty(contactList)) {
            synchronized (mContactSessionCacheMap) {
                List<MsgSession> truncateList = new ArrayList<>(contactList);
                deleteCacheSessionById(sessionId, truncateList);
                mContactSessionCacheMap.put(myUid, truncateList);
            }
        }
        if (!FP.empty(strangerList)) {
            synchronized (mStrangerSessionCacheMap) {
                List<MsgSession> truncateList = new ArrayList<>(strangerList);
                deleteCacheSessionById(sessionId, truncateList);
                mStrangerSessionCacheMap.put(myUid, truncateList);
            }
            // Reads the just-replaced lists back from the maps, so the rebuilt summary reflects
            // the deletion.
            updateContactSessionByStrangerSession(myUid, mContactSessionCacheMap.get(myUid), mStrangerSessionCacheMap.get(myUid));
        }
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                deleteDBSessionById(myUid, sessionId, dbCallBack);
            }
        });
    }

    /**
     * Removes only the first session with the id, in place, skipping null elements. The list must
     * support removal through its iterator.
     */
    private void deleteCacheSessionById(long sessionId, List<MsgSession> contactList) {
        KLog.info(TAG, "deleteCacheSessionById");
        if (FP.empty(contactList)) {
            return;
        }
        Iterator<MsgSession> i = contactList.iterator();
        while (i.hasNext()) {
            MsgSession session = i.next();
            if (session != null && session.getMsgSessionId() == sessionId) {
                i.remove();
                break;
            }
        }
    }

    @WorkerThread
    private void deleteDBSessionById(long myUid, long sessionId, DBCallback<Integer> dbCallBack) {
        SqlLiteOpenHelper instance = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            int count = 0;
            try {
                instance.open(false);
                if (instance.isOpen()) {
                    SQLiteDatabase db = instance.getDb();
                    db.beginTransaction();
                    count = db.delete(getName(), "loginUid =? and sessionId =?",
                            new String[]{String.valueOf(myUid), String.valueOf(sessionId)});
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
                if (dbCallBack != null) {
                    dbCallBack.callBack(200, count);
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                if (dbCallBack != null) {
                    dbCallBack.callBack(-1, 0);
                }
            } finally {
                instance.close();
            }
        }
    }

    /**
     * Clears the stranger cache and strips the collapsed entries from the contacts on the caller's
     * thread. The database delete is then posted, with no reload afterwards.
     */
    public void deleteAllStrangerSession(final long myUid, final DBCallback<Integer> dbCallBack) {
        deleteCacheAllStrangerSession(myUid);
        deleteCollapseStrangersSession(myUid);
        SqlLiteOpenHelper.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                deleteDBAllStrangerSession(myUid, dbCallBack);
            }
        });
    }

    /**
     * Unlike updateContactSessionByStrangerSession, this removes every collapsed entry, not just
     * the first. The list is replaced only when the contact cache is non-empty.
     */
    private void deleteCollapseStrangersSession(long myUid) {
        synchronized (mContactSessionCacheMap) {
            List<MsgSession> contactList = mContactSessionCacheMap.get(myUid);
            if (!FP.empty(contactList)) {
                List<MsgSession> truncateList = new ArrayList<>(contactList);
                if (!FP.empty(truncateList)) {
                    Iterator<MsgSession> i = truncateList.iterator();
                    while (i.hasNext()) {
                        MsgSession session = i.next();
                        if (isCollapseStrangersSession(session)) {
                            i.remove();
                        }
                    }
                }
                mContactSessionCacheMap.put(myUid, truncateList);
            }
        }
    }

    /**
     * An empty list is stored rather than removing the key, and later fetches through
     * fetchCacheSession treat it as a miss and reload.
     */
    private void deleteCacheAllStrangerSession(long myUid) {
        List<MsgSession> list = new ArrayList<>();
        mStrangerSessionCacheMap.put(myUid, list);
    }

    /**
     * Deletes rows matching the stranger clause in a transaction and reports the count with code
     * 200. An exception reports -1 with 0. The caches are not reloaded here.
     */
    private void deleteDBAllStrangerSession(long myUid, DBCallback<Integer> dbCallBack) {
        SqlLiteOpenHelper instance = SqlLiteOpenHelper.getInstance();
        synchronized (SqlLiteOpenHelper.lockObj) {
            int count = 0;
            try {
                instance.open(false);
                if (instance.isOpen()) {
                    SQLiteDatabase db = instance.getDb();
                    db.beginTransaction();
                    count = db.delete(getName(), "loginUid =? and " + STRANGER_SQL_STATEMENT,
                            new String[]{String.valueOf(myUid)});
                    db.setTransactionSuccessful();
                    db.endTransaction();
                }
                if (dbCallBack != null) {
                    dbCallBack.callBack(200, count);
                }
            } catch (Exception e) {
                KLog.error(TAG, e);
                if (dbCallBack != null) {
                    dbCallBack.callBack(-1, 0);
                }
            } finally {
                instance.close();
            }
        }
    }

}
