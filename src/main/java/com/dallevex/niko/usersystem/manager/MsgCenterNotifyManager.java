/*
 * Keeps one process-wide manager that holds two RedHot flags, one for the message centre entry and
 * one for the Me tab, plus a list of deleted-session records. The instance is created lazily and
 * registers itself with the event bus as it is built, so it receives subscribed events from then
 * on. A private helper scans a message session on a background scheduler. When any item carries a
 * matching command type, it asks the balance updater for a delayed refresh.
 */
package com.dallevex.niko.usersystem.manager;

import android.annotation.SuppressLint;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Nimo.MsgCommType;
import com.duowan.Nimo.MsgItem;
import com.duowan.Nimo.MsgSession;
import com.duowan.ark.util.KLog;
import com.duowan.taf.jce.JceInputStream;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.payment.balance.BalanceUpdater;
import com.dallevex.niko.usersystem.bean.DeleteSessonBean;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libdatabase.bean.MsgRedHotBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MsgCenterNotifyManager {
    private static final String TAG = "MsgCenterNotifyManager";
    private static volatile MsgCenterNotifyManager mInstance;
    /**
     * Public flag for the message centre entry; init sets it to false.
     */
    public DependencyProperty<Boolean> shouldShowRedHotForMsgCenterEntry;
    /**
     * Created empty in init and returned as-is by getDeleteSessionHistoryList, so every caller
     * shares and can change this same list.
     */
    private List<DeleteSessonBean> deleteSessionHistoryList;
    private DependencyProperty<Boolean> shouldShowRedHotForMeTab;

    /**
     * Locks on the class on every call and builds the instance only the first time. The volatile
     * field makes the published instance visible to other threads.
     */
    public static MsgCenterNotifyManager getInstance() {
        synchronized (MsgCenterNotifyManager.class) {
            if (mInstance == null) {
                mInstance = new MsgCenterNotifyManager();
            }
        }
        return mInstance;
    }

    private MsgCenterNotifyManager() {
        init();
    }

    /**
     * Runs once, from the constructor, so the bus registration and the initial false values happen
     * exactly once per instance.
     */
    private void init() {
        EventBusManager.register(this);
        deleteSessionHistoryList = new ArrayList<DeleteSessonBean>();
        shouldShowRedHotForMsgCenterEntry = DependencyProperty.create();
        shouldShowRedHotForMeTab = DependencyProperty.create();
        shouldShowRedHotForMsgCenterEntry.setPropertiesValue(false);
        shouldShowRedHotForMeTab.setPropertiesValue(false);
    }

    /**
     * Applies the shared scheduler transformer from RxThreadComposeUtil to the Me-tab flag;
     * getDependencyRedHotForMeTab returns the property itself, without the transformer.
     */
    public Observable<Boolean> getRedHotForMeTab() {
        return shouldShowRedHotForMeTab.compose(RxThreadComposeUtil.<Boolean>applySchedulers());
    }

    public DependencyProperty<Boolean> getDependencyRedHotForMeTab() {
        return shouldShowRedHotForMeTab;
    }

    @SuppressLint("CheckResult")
    private void updateBalance(MsgSession session) {
        LogUtils.i(session);
        // A null session, a null item list or an empty item list ends here and no background work
        // is started.
        if (session == null || session.vMsgItem == null || session.vMsgItem.isEmpty()) {
            return;
        }

        Observable.just(session).map(new Function<MsgSession, Boolean>() {
            @Override
            public Boolean apply(MsgSession session) throws Exception {
                MsgCommType commType = new MsgCommType();
                for (MsgItem item : session.vMsgItem) {
                    // Only items with data type 0 are decoded as MsgCommType from their payload,
                    // and the first one whose type is 10 or 11 makes the result true and stops the
                    // scan. A payload that fails to decode is logged and skipped, so one bad item
                    // does not hide later matches.
                    if (item.iDataType == 0) {
                        try {
                            JceInputStream in = new JceInputStream(item.vData);
                            commType.readFrom(in);
                            if (commType.iMsgType == 10 || commType.iMsgType == 11) {
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        }).subscribeOn(Schedulers.single())
                .subscribe((Boolean isDiamondUpdate) -> {
                    // Runs on the single-thread scheduler. A true result requests a delayed
                    // balance refresh, and errors are only logged.
                    if (isDiamondUpdate) {
                        KLog.info(TAG, "Have diamond change msg,update balance");
                        BalanceUpdater.getInstance().updateBalanceDelay();
                    }

                }, (Throwable e) -> {
                    e.printStackTrace();
                    KLog.error(TAG, e);
                });
    }

    @Subscribe
    public void onLoginSuccess(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();
        LogManager.d(TAG, "eventCode=%s", eventCode);
        // Codes 3 and 6002 while logged in only add a second debug log; every code is already
        // logged once above.
        if (eventCenter.getEventCode() == 3 || eventCenter.getEventCode() == 6002) {
            if (UserMgr.getInstance().isLogged()) {
                LogManager.d(TAG, "Logged==>eventCode=%s", eventCode);
            }
        }

    }

    public List<DeleteSessonBean> getDeleteSessionHistoryList() {
        return deleteSessionHistoryList;
    }

    private interface IterateMsgSessionWithMsgRedHotBeanAction {
        boolean with(MsgSession session, MsgRedHotBean bean);
    }
}
