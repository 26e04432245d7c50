/*
 * Reuses the conversation presenter's refresh guard, type filter and view handling, but loads the
 * stranger session list instead. Only startRefreshImpl is replaced, so refresh still sets
 * mIsRefreshing and picks the thread before this query runs.
 */
package com.dallevex.niko.im.presenter;

import android.util.Pair;

import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.firstpage.base.view.IHomeImView;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.libcommon.monitor.NikoMonitorManager;

import java.util.ArrayList;
import java.util.List;

public class ImStrangerConversationPresenter3 extends ImConversationPresenter3{

    private static String TAG = "ImStrangerConversationPresenter3";

    public ImStrangerConversationPresenter3(boolean fromShare) {
        super(fromShare);
    }

    @Override
    protected void startRefreshImpl(boolean isFromShare) {
        // The query takes only the page index. mLastSessionId is neither sent nor updated here,
        // and no community-session query is started.
        ServiceCenter.getService(IImComponent.class).getStrangerMsgSessionList(mPage, new IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>>() {
            @Override
            public void callBack(int code, Pair<Boolean, List<IImModel.MsgSession>> project) {
                if (project.second != null && project.second.size() != 0) {
                    List<Object> sessionList = new ArrayList<>();
                    // Filters using the mIsFromShare field; refresh passes that same field as
                    // isFromShare, so both hold the same value.
                    boolean isFull = onConversationDataSuccessOrderByTime(project.second, mIsFromShare, sessionList);

                    ThreadUtils.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            NikoMonitorManager.getInstance().getNikoListPageCollector().reportOnDataPackage("Im");
                            getView().setupData(sessionList, false, false);
                        }
                    });
                    // mIsRefreshing is cleared on the callback's thread right after posting, so
                    // another refresh can start before the view shows this list.
                    mIsRefreshing = false;

                    KLog.debug(TAG, "onConversationDataSuccess has more == " + (project.first && !isFull));
                } else {
                    ThreadUtils.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            getView().setupData(new ArrayList<>(), false, false);
                        }
                    });
                    mIsRefreshing = false;
                }
            }
        });
    }
}
