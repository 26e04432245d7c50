/*
 * Declares, without implementing them, the operations a message-list presenter offers its
 * IImMessageList3View. These cover setup from bundle arguments, paged loading, sending and
 * resending text and image messages, drafts, read marking, relation and blacklist handling, follow
 * actions, content reports, user settings and the notify switch.
 */
package com.dallevex.niko.im.presenter;

import android.os.Bundle;

import com.duowan.Show.UserSysDataRsp;
import com.dallevex.niko.im.view.IImMessageList3View;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.db.table.DBCallback;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * Subclasses supply all behaviour; the generic parameter ties the presenter to
 * IImMessageList3View.
 */
public abstract class ImMessageList3Presenter extends AbsBasePresenter<IImMessageList3View> {

    public abstract void setUpData(Bundle bundle);

    public abstract void sendImageMsg(String uri);

    public abstract void resendImageMsg(String url, IImModel.MsgItem msgItem,long sessionId);

    public abstract void sendMsg(String message, Map<String, String> extends_);

    /**
     * The caller passes the page; hasMore and isRefreshing expose the paging state back to it.
     */
    public abstract void startRefresh(int page);

    public abstract void saveDraft(String draft);

    public abstract String getMsgDraft();

    public abstract void queryRelation();

    public abstract int getUserRelation();

    public abstract void setUserRelation(int relation);

    public abstract void setLatestMsgId(long msgId);

    public abstract void markMessageRead();

    public abstract long getMsgSessionId();

    public abstract int getSessionType();

    /**
     * The outcome of the update arrives through the DBCallback rather than as a return value.
     */
    public abstract void updateMsgItem(IImModel.MsgItem msgItem, DBCallback<Boolean> callback);

    public abstract void addBlack();

    public abstract void deleteBlack();

    public abstract void checkBlacked(boolean needSync);

    public abstract void saveShowStrangeTipsTime(long userId);

    public abstract long getLastShowStrangeTipsTime();

    public abstract boolean isBlacked();

    public abstract void doFollow();

    public abstract void doFollowAndCall(int source);

    public abstract UserSysDataRsp getUserInfo();

    public abstract String getMsgTitle();

    public abstract IImModel.MsgSession getMsgSession();

    public abstract boolean hasMore();

    public abstract long getSessionUid();

    public abstract boolean isLiving();

    public abstract void showAlbumPage();

    public abstract void doFollow(Consumer<Void> followObservable);

    public abstract void setUserSetting(String key, String value);

    public abstract void reportBarrageOfIm(IImModel.MsgItem msgItem, String type);

    public abstract void reportImageOfIm(IImModel.MsgItem msgItem, String type);

    public abstract int getNewMsgCount();

    public abstract void setNotifySwitch(int isChecked);

    public abstract boolean isRefreshing();
}
