/*
 * Declares two operations for IMessageSessionView presenters: getMessagesBySid, which takes
 * lastMessageId as a string, and markRead, which takes it as a long.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.IMessageSessionView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsMessageSessionPresenter extends AbsBasePresenter<IMessageSessionView> {
    public abstract void getMessagesBySid(long sid, String lastMessageId);
    public abstract void markRead(long sId, long lastMessageId);

}
