/*
 * Shows the signed-in user's IM conversation list and handles taps, long presses and deletion of
 * sessions. The presenter is built from the "share_type" argument, and a binder sends each row's
 * clicks back to this fragment. The list reloads with refresh(0) on resume once logged in and on
 * every ConversationUpdateNotify arriving through ArkUtils. A long press opens a one-item bottom
 * dialog that either deletes one session by id or, for the collapsed stranger entry, pages through
 * every stranger session, marks them read in one batch and deletes them all.
 * OnDeleteButtonClickListener repeats the same deletion steps for an IMActionPopup.
 */
package com.dallevex.niko.im.base;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.ArkValue;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.NikoBottomSelectDialog;
import com.dallevex.niko.firstpage.base.fragment.NikoHomeBaseListFragment;
import com.dallevex.niko.firstpage.base.view.IHomeImView;
import com.dallevex.niko.firstpage.binder.im.NikoImConversationBinder;
import com.dallevex.niko.im.presenter.ImConversationPresenter3;
import com.dallevex.niko.im.widgets.IMActionPopup;
import com.dallevex.niko.im_base.NikoImMsgNumManager;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.db.table.MsgSessionDao;
import com.dallevex.niko.im_base.events.ConversationUpdateNotify;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.loading.INikoStateViewHelper;
import huya.com.libcommon.loading.NikoStateViewHelper;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The fragment itself is the click and long-click listener for every bound conversation row.
 */
public abstract class AbsConversationFragment3 extends NikoHomeBaseListFragment<IHomeImView, ImConversationPresenter3>
        implements IHomeImView, View.OnClickListener, View.OnLongClickListener {

    static final String TAG = "AbsConversationFragment3";


    /**
     * Read from the "share_type" argument in createPresenter; stays 0 when there are no arguments
     * or the key is absent, since Bundle.getInt defaults to 0.
     */
    protected int mShareType;

    @Override
    public ImConversationPresenter3 createPresenter() {
        if (getArguments() != null) {
            mShareType = getArguments().getInt("share_type");
        }
        // Any positive share type gives the presenter true, e.g. share_type 3 gives true, while 0
        // or a negative value gives false.
        return new ImConversationPresenter3(mShareType > 0);
    }

    @Override
    protected void registerItemViewBinder() {
        // Rows are bound with this fragment's onClick and onLongClick, which read the MsgSession
        // from the row view's tag.
        mAdapter.register(IImModel.MsgSession.class, new NikoImConversationBinder(this::onClick, this::onLongClick));
    }


    @Override
    protected void findViewById() {
        super.findViewById();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       // ArkValue screen values are refreshed only while the fragment is attached to an activity.
       if (getActivity() != null) {
           ArkValue.updateScreenValue(getActivity());
       }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onConversationListChanged receive ConversationUpdateNotify; the
        // unregister in onDestroy stops delivery after destruction.
        ArkUtils.register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        ArkUtils.unregister(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // The base loading view and the state helper built in getNikoStateViewHelper both use this
        // container.
        return findViewById(R.id.list_tip_content);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onConversationListChanged(ConversationUpdateNotify notify) {
        // Any conversation change reloads the list from the start on the main thread.
        refresh(0);
    }

    @Override
    protected void onFragmentResume(boolean visible) {
        boolean isLogged = UserMgr.getInstance().isLogged();
        // The content view is switched first, so the logged-in or logged-out layout shows before
        // any data loads.
        updateContentView(isLogged);

        if (isLogged) {
            refresh(0);
        } else if (visible) {
            // When logged out and visible, waits on the login-state stream instead of loading;
            // only a true emission switches the layout and loads, and false emissions are ignored.
            addDisposable(UserMgr.getInstance().getLoginStateSubject()
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isLogged) throws Exception {
                            if (isLogged) {
                                updateContentView(true);
                                refresh(0);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Errors are only logged, and the list stays in its logged-out state.
                            LogUtils.e(throwable);
                            KLog.error(TAG, throwable);
                        }
                    }));
        }
    }

    @Override
    public void onQuerySessionEnd() {

    }


    @Override
    public void showNoData() {
        // Supplies the IM empty-list text to the base showNoData(String).
        showNoData(ResourceUtils.getString(R.string.niko_im_message_empty));
    }

    /**
     * Empty hook for subclasses, called with the current login state on resume and with true once
     * a login arrives.
     */
    protected void updateContentView(boolean isLogged) {

    }

    @Override
    protected void onItemChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored whenever CommonViewUtil.isValidActivity returns true for the host
        // activity.
        if (CommonViewUtil.isValidActivity(getActivity())) {
            return;
        }
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        if (tag instanceof IImModel.MsgSession) {
            IImModel.MsgSession msgSession = (IImModel.MsgSession) tag;
            // Any session type other than -1 opens its message list; type -1 takes the stranger
            // branch below.
            if (msgSession.getSessionType() != -1) {
                RouterHelper.startIMMessageList(getActivity(), msgSession);
                // Type 8 sessions also record USR_CLICK_UPCOMING_LIVE_CENTER after navigation
                // starts.
                if (msgSession.getSessionType() == 8) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.USR_CLICK_UPCOMING_LIVE_CENTER);
                }
            } else {
                //陌生人消息进入陌生人聊天过滤列表
                Map<String, String> properties = new HashMap<>();
                //type 	是否有红点 1、有 2、没有
                properties.put("type", "" + (msgSession.getNewMsgCount() > 0 ? 1 : 2));
                properties.put("from", "news");

                // For example newMsgCount 3 gives type "1" and 0 gives "2". Latest message types 1
                // and 2 each send their own event; any other type sends none but still navigates.
                if(msgSession.getLatestMsgType() == 1){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.NEWS_NIMO_CLICK, properties);
                }
                if(msgSession.getLatestMsgType() == 2){
                    NikoTrackerManager.getInstance().onEvent(EventEnum.NEWS_SYSTEM_CLICK, properties);
                }

                // The stranger list opens whatever the latest message type is.
                RouterHelper.strangerConversation(getActivity(), false);
            }
        }
    }


    @Override
    public boolean onLongClick(View view) {
        // Same activity check as onClick; returning false leaves the long press unconsumed.
        if (CommonViewUtil.isValidActivity(getActivity())) {
            KLog.debug(TAG, "onclick Activity is finish");
            return false;
        }
        Object tag = view.getTag();
        if (tag == null) {
            return false;
        }
        if (tag instanceof IImModel.MsgSession) {
            IImModel.MsgSession msgSession = (IImModel.MsgSession) tag;
            // A session id of -2 never gets the delete dialog, and the press is not consumed.
            if (msgSession.getMsgSessionId() == -2L) {
                return false;
            }
            showDelDialog(msgSession);
            // Returning true consumes the long press, so the row's click does not fire as well.
            return true;
        }
        return false;
    }

    @Override
    protected INikoStateViewHelper getNikoStateViewHelper() {
        // Builds the state views over the container from getLoadingTargetView, with the retry
        // button hidden on the empty, error and network views.
        return new NikoStateViewHelper.Builder(getContext())
                .setContentObject(getLoadingTargetView())
                .setEmptyView(R.layout.common_loading_no_data_layout, R.id.tv_common_no_data, R.id.try_btn)
                .setErrorView(R.layout.common_loading_exception, R.id.tv_common_exception, R.id.try_btn)
                .setNetWorkErrorView(R.layout.common_loading_no_network, R.id.tv_no_wifi, R.id.try_btn)
                .setLoadingView(R.layout.common_loading_layout, R.id.loading_text)
                .setIsShowRetryButton(false)
                .build();
    }

    protected void showDelDialog(IImModel.MsgSession msgSession) {
        NikoBottomSelectDialog dialog = NikoBottomSelectDialog.newInstance();
        dialog.setItemLayoutId(R.layout.niko_item_gender_select);
        dialog.setDismissTitle(true);
        // The item count is 1, and position 0 is the delete row.
        dialog.setItemCount(1);
        dialog.setOnBindItemViewListener((itemView, position) -> {
            TextView textView = (TextView) itemView.findViewById(R.id.tv_title);
            itemView.findViewById(R.id.iv_icon).setVisibility(View.GONE);
            if (position == 0) {
                textView.setText(R.string.message_center_delete);
            }
            itemView.setOnClickListener(v -> {
                if (position == 0) {
                    // The collapsed stranger entry stands for many sessions, so it takes the paged
                    // delete; any other session is deleted by its own id.
                    if (MsgSessionDao.isCollapseStrangersSession(msgSession)) {
                        realDelCollapseStrangersSession(msgSession);
                    } else {
                        realDelNormalSession(msgSession);
                    }
                }
                // The dialog closes right after the click; deletion results arrive later in
                // callbacks.
                dialog.dismiss();
            });
        });
        // Needs a non-null host activity at this point.
        dialog.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * 执行删除
     */
    private void realDelCollapseStrangersSession(IImModel.MsgSession msgSession) {
        // A new Vector collects sessions across page callbacks, starting at page 0.
        getStrangerMsgSessionList(msgSession, new Vector<>(), 0);
    }

    /**
     * 递归调用陌生人会话列表
     */
    private void getStrangerMsgSessionList(IImModel.MsgSession msgSession, List<IImModel.MsgSession> strangerMsgSessionList, int pageNo) {
        // Each response appends its page and asks for pageNo + 1 with the same list while
        // pair.first is true. For example, pages 0 and 1 returning true and page 2 returning false
        // pass all three pages' sessions on once.
        ServiceCenter.getService(IImComponent.class).getStrangerMsgSessionList(pageNo, new IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>>() {
            @Override
            protected void callBack(int resultCode, Pair<Boolean, List<IImModel.MsgSession>> pair) {
                strangerMsgSessionList.addAll(pair.second);
                if (pair.first) {
                    //还可以计算下一页，递归调用方法
                    getStrangerMsgSessionList(msgSession, strangerMsgSessionList, pageNo + 1);
                } else {
                    //没有下一页
                    doGetStrangerMsgSessionListNext(msgSession, strangerMsgSessionList);
                }
            }
        });
    }

    /**
     * Runs once, after the last page. The batch mark-read and deleteAllStrangerSession are both
     * sent at once without waiting for each other, and the mark-read result is only logged with
     * the collapsed entry's ids.
     */
    private void doGetStrangerMsgSessionListNext(IImModel.MsgSession msgSession, List<IImModel.MsgSession> strangerMsgSessionList) {
        ServiceCenter.getService(IImComponent.class).markReadBatchIMMsg(strangerMsgSessionList, new IImModel.MsgCallBack<String>() {
            @Override
            public void callBack(int code, String data) {
                KLog.debug(TAG, "realDelCollapseStrangersSession [markMessageRead] mLastMsgId=%d, mSessionId=%d, responseCode=%d, responseData=%s", msgSession.getLatestMsgId(), msgSession.getMsgSessionId(), code, data);

            }
        });
        ServiceCenter.getService(IImComponent.class)
                .deleteAllStrangerSession(new IImModel.MsgCallBack<Integer>() {
                    @Override
                    public void callBack(int code, Integer data) {
                        if (code == 200) {
                            // Unread counts are recomputed only when the delete returns 200.
                            NikoImMsgNumManager.Companion.getInstance().refreshMsgNum();
                        }
                    }
                });
    }

    private void realDelNormalSession(IImModel.MsgSession msgSession) {
        // Only when the delete returns 200 and the session has a latest message id above 0 is the
        // session also marked read up to that message; that result is only logged.
        ServiceCenter.getService(IImComponent.class).deleteConversationById(msgSession.getMsgSessionId(), new IImModel.MsgCallBack<Integer>() {
            @Override
            public void callBack(int code, Integer data) {
                if (code == 200) {
                    if (msgSession.getLatestMsgId() > 0) {
                        ServiceCenter.getService(IImComponent.class)
                                .markMsgSessionRead(msgSession.getLatestMsgId(),
                                        msgSession.getMsgSessionId(), new IImModel.MsgCallBack<String>() {
                                    @Override
                                    public void callBack(int code, String data) {
                                        KLog.debug(TAG, "realDelNormalSession [markMessageRead] mLastMsgId=%d, mSessionId=%d, responseCode=%d, responseData=%s", msgSession.getLatestMsgId(), msgSession.getMsgSessionId(), code, data);
                                    }
                                });
                    }
                }
            }
        });
    }

    /**
     * Popup counterpart of the dialog delete. It holds the session passed to its constructor, and
     * its private methods follow the outer deletion chain using that field instead of a parameter.
     */
    protected class OnDeleteButtonClickListener implements IMActionPopup.OnButtonClickListener {

        private final IImModel.MsgSession msgSession;

        public OnDeleteButtonClickListener(IImModel.MsgSession msgSession) {
            this.msgSession = msgSession;
        }

        @Override
        public void onDeleteClick(IMActionPopup actionPopup) {
            if (MsgSessionDao.isCollapseStrangersSession(msgSession)) {
                realDelCollapseStrangersSession();
            } else {
                realDelNormalSession();
            }
            // The popup is dismissed right after the deletion starts, before any callback runs.
            actionPopup.dismiss();
        }

        /**
         * Empty protected hook that onDeleteClick does not call.
         */
        protected void readDelMomNotifySession() {

        }

        /**
         * 执行删除
         */
        private void realDelCollapseStrangersSession() {
            // Same paged collection as the outer version: an empty Vector, starting at page 0.
            getStrangerMsgSessionList(new Vector<IImModel.MsgSession>(), 0);
        }

        /**
         * 递归调用陌生人会话列表
         */
        private void getStrangerMsgSessionList(List<IImModel.MsgSession> strangerMsgSessionList, int pageNo) {
            // Recurses with pageNo + 1 while pair.first is true, then passes the accumulated list
            // on once.
            ServiceCenter.getService(IImComponent.class).getStrangerMsgSessionList(pageNo, new IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>>() {
                @Override
                protected void callBack(int resultCode, Pair<Boolean, List<IImModel.MsgSession>> pair) {
                    strangerMsgSessionList.addAll(pair.second);
                    if (pair.first) {
                        //还可以计算下一页，递归调用方法
                        getStrangerMsgSessionList(strangerMsgSessionList, pageNo + 1);
                    } else {
                        //没有下一页
                        doGetStrangerMsgSessionListNext(strangerMsgSessionList);
                    }
                }
            });
        }

        /**
         * Sends the batch mark-read and the delete-all together; the count refresh waits only for
         * a 200 from the delete.
         */
        private void doGetStrangerMsgSessionListNext(List<IImModel.MsgSession> strangerMsgSessionList) {
            ServiceCenter.getService(IImComponent.class).markReadBatchIMMsg(strangerMsgSessionList, new IImModel.MsgCallBack<String>() {
                @Override
                public void callBack(int code, String data) {
                    KLog.debug(TAG, "realDelCollapseStrangersSession [markMessageRead] mLastMsgId=%d, mSessionId=%d, responseCode=%d, responseData=%s", msgSession.getLatestMsgId(), msgSession.getMsgSessionId(), code, data);

                }
            });
            ServiceCenter.getService(IImComponent.class)
                    .deleteAllStrangerSession(new IImModel.MsgCallBack<Integer>() {
                        @Override
                        public void callBack(int code, Integer data) {
                            if (code == 200) {
                                NikoImMsgNumManager.Companion.getInstance().refreshMsgNum();
                            }
                        }
                    });
        }

        private void realDelNormalSession() {
            // Same steps as the outer realDelNormalSession, using the session held by this
            // listener.
            ServiceCenter.getService(IImComponent.class)
                    .deleteConversationById(msgSession.getMsgSessionId(), new IImModel.MsgCallBack<Integer>() {
                        @Override
                        public void callBack(int code, Integer data) {
                            if (code == 200) {
                                if (msgSession.getLatestMsgId() > 0) {
                                    ServiceCenter.getService(IImComponent.class)
                                            .markMsgSessionRead(msgSession.getLatestMsgId(),
                                                    msgSession.getMsgSessionId(), new IImModel.MsgCallBack<String>() {
                                                @Override
                                                public void callBack(int code, String data) {
                                                    KLog.debug(TAG, "realDelNormalSession [markMessageRead] mLastMsgId=%d, mSessionId=%d, responseCode=%d, responseData=%s", msgSession.getLatestMsgId(), msgSession.getMsgSessionId(), code, data);
                                                }
                                            });
                                }
                            }
                        }
                    });
        }

    }




    @Override
    protected String getMonitorPageNme() {
        return "";
    }

}
