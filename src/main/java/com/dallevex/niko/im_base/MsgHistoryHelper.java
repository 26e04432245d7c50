/*
 * Pulls new IM messages for the logged-in account and keeps the sync progress in memory and in the
 * database. fetchImMsgHistoryAndUpdateDB is the entry point: it takes the sync key from mSyncInfo
 * when that belongs to the same uid, otherwise from MsgSyncKeyTable, and then calls
 * fetchFromServer. onHistoryResponse writes items, sessions and the new key. Every response or
 * error reaches onFetchEnd, which clears the fetching flag and may start the next round. The flags
 * are read and written under this object's monitor.
 */
package com.dallevex.niko.im_base;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgHistoryReq;
import com.duowan.Show.IMMsgHistoryRsp;
import com.duowan.Show.IMMsgItem;
import com.duowan.Show.IMMsgSession;
import com.duowan.ark.data.exception.DataException;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.huyauserui.KiwiUserUiWupFunction;
import com.dallevex.niko.im_base.api.IImModel.MsgSession;
import com.dallevex.niko.im_base.api.IImModel.MsgSyncInfo;
import com.dallevex.niko.im_base.db.table.DBCallback;
import com.dallevex.niko.im_base.db.table.MsgItemDao;
import com.dallevex.niko.im_base.db.table.MsgSessionDao;
import com.dallevex.niko.im_base.db.table.MsgSyncKeyTable;
import com.dallevex.niko.login.api.ILoginComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 按同步 key 从服务端拉取新消息，写入会话表和消息表；一页没拉完（bOver 为 false）时接着拉下一页。
 * 拉取中又收到的拉取请求（如推送）不丢弃，等这次拉取结束（成功或失败）后再拉一次
 */
public class MsgHistoryHelper {

    private static final String TAG = "MsgHistoryHelper";

    public interface OnLoadHistoryDoneListener {
        void onLoadHistoryDone(@NonNull List<MsgSession> msgSessions);
    }

    private final OnLoadHistoryDoneListener mListener;
    /**
     * Last sync progress; it is trusted only while its uid matches the current login.
     */
    private MsgSyncInfo mSyncInfo;
    /**
     * True from entry until onFetchEnd; while it is true, new requests are queued instead of
     * starting a parallel fetch with the same key.
     */
    private boolean mIsFetching;
    private boolean mFetchAgain;
    /**
     * ORed across queued requests, so the repeat counts as from push if any queued request was.
     */
    private boolean mFetchAgainFromPush;

    public MsgHistoryHelper(OnLoadHistoryDoneListener listener) {
        mListener = listener;
    }

    private static long getLoginUid() {
        return ServiceCenter.getService(ILoginComponent.class).getLoginModule().getUid();
    }

    /**
     * 忘掉内存中的同步进度，下次拉取时从数据库读出当前账号的同步 key
     */
    public synchronized void resetSyncInfo() {
        mSyncInfo = null;
        mIsFetching = false;
        mFetchAgain = false;
        mFetchAgainFromPush = false;
    }

    public synchronized void fetchImMsgHistoryAndUpdateDB(final boolean syncFromPush) {
        if (mIsFetching) {
            KLog.info(TAG, "fetchImMsgHistoryAndUpdateDB already fetching, fetch again after it");
            mFetchAgain = true;
            // For example, calls with false and then true during one fetch produce a single repeat
            // with true.
            mFetchAgainFromPush |= syncFromPush;
            return;
        }
        // Set before any asynchronous step, so that a call arriving during the database read is
        // queued as well.
        mIsFetching = true;
        final long loginUid = getLoginUid();
        // After an account switch the cached key belongs to the other account, so the key is read
        // from the database instead.
        if (mSyncInfo != null && mSyncInfo.getLoginUid() == loginUid) {
            fetchFromServer(syncFromPush, loginUid, mSyncInfo.getMsgSyncKey());
            return;
        }
        MsgSyncKeyTable.getsInstance().getDBSyncKeyInfo(loginUid, new DBCallback<List<MsgSyncInfo>>() {
            @Override
            public void callBack(int code, List<MsgSyncInfo> obj) {
                // With no stored row or a null key, an empty key is sent.
                String syncKey = "";
                if (!FP.empty(obj) && obj.get(0).getMsgSyncKey() != null) {
                    syncKey = obj.get(0).getMsgSyncKey();
                }
                fetchFromServer(syncFromPush, loginUid, syncKey);
            }
        });
    }

    private void fetchFromServer(final boolean syncFromPush, final long loginUid, String syncKey) {
        IMMsgHistoryReq req = new IMMsgHistoryReq();
        req.setSSyncKey(syncKey);
        KLog.info(TAG, "getIMMsgHistory syncKey=%s", syncKey);
        new KiwiUserUiWupFunction.getIMMsgHistory(req) {
            @Override
            public void onResponse(IMMsgHistoryRsp response, boolean isFresh) {
                super.onResponse(response, isFresh);
                onHistoryResponse(syncFromPush, loginUid, response);
            }

            @Override
            public void onError(DataException e, boolean isFromCache) {
                super.onError(e, isFromCache);
                KLog.error(TAG, e);
                onFetchEnd(false, syncFromPush);
            }
        }.execute();
    }

    private void onHistoryResponse(final boolean syncFromPush, final long loginUid, final IMMsgHistoryRsp response) {
        // If the account changed while the request ran, the response is dropped so that it is not
        // stored under the new account. The queued repeat still runs and reads the new account's
        // key.
        if (response == null || loginUid != getLoginUid()) {
            onFetchEnd(false, syncFromPush);
            return;
        }
        // A null session list is treated as empty, so the sync key is still saved.
        ArrayList<IMMsgSession> sessions = response.vMsgSession != null ? response.vMsgSession : new ArrayList<IMMsgSession>();
        HashMap<Long, ArrayList<IMMsgItem>> msgItems = new HashMap<>();
        for (IMMsgSession session : sessions) {
            // Sessions without items are left out of the item map but still go to the session
            // update.
            if (session != null && !FP.empty(session.vMsgItem)) {
                msgItems.put(session.lId, session.vMsgItem);
            }
        }
        MsgItemDao.getsInstance().updateMsgItemsAndNotifyUINewMsg(syncFromPush, loginUid, msgItems);
        MsgSessionDao.getsInstance().updateMsgSessionList(loginUid, sessions, new DBCallback<List<MsgSession>>() {
            @Override
            public void callBack(int code, List<MsgSession> obj) {
                if (mListener != null && obj != null) {
                    mListener.onLoadHistoryDone(obj);
                }
            }
        });

        // The new key is stored after the item and session writes are issued, and the next fetch
        // continues from it.
        MsgSyncInfo syncInfo = new MsgSyncInfo();
        syncInfo.setLoginUid(loginUid);
        syncInfo.setMsgSyncKey(response.sSyncKey);
        syncInfo.setOver(response.bOver);
        MsgSyncKeyTable.getsInstance().updateSyncInfo(syncInfo);
        // Locked because the synchronized entry method reads mSyncInfo from other threads.
        synchronized (this) {
            mSyncInfo = syncInfo;
        }
        // With bOver false, more is true, so the next page is pulled at once.
        onFetchEnd(!response.bOver, syncFromPush);
    }

    /**
     * 一次拉取结束：没拉完（more）或拉取中有人要求过拉取时，再拉一次
     */
    private void onFetchEnd(boolean more, boolean syncFromPush) {
        boolean again;
        boolean againFromPush;
        synchronized (this) {
            // Cleared before the repeat call; otherwise that call would only set mFetchAgain and
            // return.
            mIsFetching = false;
            again = more || mFetchAgain;
            // A further page keeps the push flag of this round, and any queued push request also
            // makes the repeat count as from push.
            againFromPush = (more && syncFromPush) || mFetchAgainFromPush;
            mFetchAgain = false;
            mFetchAgainFromPush = false;
        }
        if (again) {
            // Called after the lock block is left; the method takes the lock again itself.
            fetchImMsgHistoryAndUpdateDB(againFromPush);
        }
    }
}
