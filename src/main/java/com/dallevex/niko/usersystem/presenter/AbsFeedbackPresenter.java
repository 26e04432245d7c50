/*
 * Declares what an IFeedbackView presenter must implement: listing a user's feedback, loading
 * types, loading a ticket's detail with a page size, replying to a ticket with a status and
 * content, and uploading a raw Map.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.IFeedbackView;

import huya.com.libcommon.presenter.AbsBasePresenter;

import java.util.Map;

public abstract class AbsFeedbackPresenter extends AbsBasePresenter<IFeedbackView> {

    public abstract void getFeedbackList(String userId);

    public abstract void getFeedbackType();

    public abstract void getFeedbackDetail(String ticketId, int pageSize);

    public abstract void replyFeedback(String ticketId, int status,String content);

    public abstract void uploadFeedback(Map feedbackBase64);
}
