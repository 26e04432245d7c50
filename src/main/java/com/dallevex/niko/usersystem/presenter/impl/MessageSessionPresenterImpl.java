/*
 * Loads one message session for a view from the message center model and, if that request fails,
 * from the local database copy. A first-page reply, recognized by a null sync key, is also written
 * to the database so the fallback has data. Database reads and writes run on an io scheduler, and
 * reads switch to the Android main thread before touching the view. markRead sends a read mark
 * through the message center manager and ignores every outcome.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.duowan.Nimo.MarkReadRsp;
import com.duowan.Nimo.MsgSession;
import com.duowan.Nimo.MsgSessionRsp;
import com.dallevex.niko.usersystem.manager.MsgCenterMgr;
import com.dallevex.niko.usersystem.model.IMessageCenterModel;
import com.dallevex.niko.usersystem.model.impl.MessageCenterModelImpl;
import com.dallevex.niko.usersystem.presenter.AbsMessageSessionPresenter;
import com.dallevex.niko.usersystem.view.IMessageSessionView;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.subscriber.BaseObservableListener;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libdatabase.bean.MsgSessionBean;
import huya.com.libdatabase.manager.DataBaseManager;
import huya.com.libdatabase.manager.MsgSessionBeanDao;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MessageSessionPresenterImpl extends AbsMessageSessionPresenter {
    private static final String TAG = "MessageSessionPresenterImpl";

    private IMessageCenterModel model = new MessageCenterModelImpl();

    /**
     * The DAO is taken from the shared database manager singleton when the presenter is
     * constructed and is used by both the fallback read and the save.
     */
    private MsgSessionBeanDao mDao = DataBaseManager.getInstance().getDaoSession().getMsgSessionBeanDao();


    @Override
    public void markRead(long lId, long lastSendTime) {
        // Every observer method is empty, so neither the reply nor an error reaches the view or
        // the log.
        MsgCenterMgr.markRead(lId, lastSendTime).subscribe(new Observer<MarkReadRsp>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MarkReadRsp markReadRsp) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void getMessagesBySid(final long lId, final String syncKey) {
        final IMessageSessionView mView = getView();
        if (mView != null) {
            model.getMsgSession(lId, syncKey, new DefaultObservableSubscriber<>(new BaseObservableListener<MsgSessionRsp>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onNext(MsgSessionRsp rsp) {
                    if (mView != null) {
                        if (rsp != null && rsp.tMsgSession != null) {
                            // A null sync key marks the first request for this session, so only
                            // that reply is cached; later pages requested with a key are not
                            // saved.
                            if (syncKey == null) {
                                //save msgSession
                                saveMsgSession(rsp.tMsgSession);
                            }

                            // The view receives the session together with the reply's sSyncKey and
                            // bOver values as they arrive.
                            mView.getMsgSuccess(rsp.tMsgSession, rsp.sSyncKey, rsp.bOver);
                        } else {
                            mView.onNoData();
                        }
                    }

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Any transport error falls back to the cached session for the same lId, and
                    // the error code and message are dropped.
                    getMsgFromDb(lId);
                }

                @Override
                public void onSubscribe(Disposable d) {

                }
            }));
        }
    }

    private void getMsgFromDb(final long lId) {
        // The view is read before the query starts and captured, so the result goes to the view
        // attached at call time.
        final IMessageSessionView mView = getView();
        Observable.create(new ObservableOnSubscribe<MsgSession>() {

            @Override
            public void subscribe(ObservableEmitter<MsgSession> e) {
                try {
                    // Rows are filtered on the LId column; if several match, only the first in the
                    // returned list is used.
                    List<MsgSessionBean> mList = mDao.queryBuilder().where(MsgSessionBeanDao.Properties.LId.eq(lId)).list();
                    MsgSessionBean mMsgSessionBean = null;
                    if (mList != null && mList.size() > 0) {
                        mMsgSessionBean = mList.get(0);
                    }
                    // An empty MsgSession is created even when no row is found, so onNext always
                    // receives an object and a missing cache reaches getMsgSuccess as an empty
                    // session, not onNoData.
                    MsgSession msgSession = new MsgSession();
                    if (mMsgSessionBean != null) {
                        msgSession.iSessionType = mMsgSessionBean.getISessionType();
                        msgSession.lId = mMsgSessionBean.getLId();
                        msgSession.iNewMsgCount = mMsgSessionBean.getINewMsgCount();
                        msgSession.sPic = mMsgSessionBean.getSPic();
                        msgSession.sTitle = mMsgSessionBean.getSTitle();
                        msgSession.vMsgItem = mMsgSessionBean.getVMsgItem();
                    }
                    e.onNext(msgSession);
                } catch (Exception f) {
                    LogManager.e(TAG, f.getMessage());
                    // A query exception is logged and passed on, which makes the subscriber below
                    // call onNoData.
                    e.onError(f);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MsgSession>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MsgSession msgSession) {
                        if (mView != null) {
                            if (msgSession != null) {
                                // Cached data carries no sync key, so null is passed, and bOver is
                                // given as true.
                                mView.getMsgSuccess(msgSession, null, true);
                            } else {
                                mView.onNoData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onNoData();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void saveMsgSession(final MsgSession msgSession) {
        Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                // The session fields are copied one by one into a database bean; the copy is built
                // on the io thread because subscribeOn applies to the whole create block.
                MsgSessionBean bean = new MsgSessionBean();
                bean.setLId(msgSession.lId);
                bean.setINewMsgCount(msgSession.iNewMsgCount);
                bean.setISessionType(msgSession.iSessionType);
                bean.setSPic(msgSession.sPic);
                bean.setSTitle(msgSession.sTitle);
                bean.setVMsgItem(msgSession.vMsgItem);
                // insertOrReplace overwrites any stored row with the same primary key, so saving a
                // first page again refreshes the cache instead of adding a duplicate; the returned
                // row id is only logged.
                LogManager.d(TAG, "insert success: " + mDao.insertOrReplace(bean));
                e.onComplete();
            }

        }).subscribeOn(Schedulers.io())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed save is only logged; the view is not told.
                        LogManager.e(TAG, throwable.getMessage());
                    }
                });
    }
}
