/*
 * Drives the feedback screens by forwarding each view request to a feedback model and turning the
 * asynchronous replies into view callbacks. Every public method reads the attached view once and
 * returns without a request when none is attached. Otherwise it hands the model the view's
 * activity lifecycle manager plus a subscriber wrapping an anonymous listener. The listeners keep
 * that captured view, so replies go to the view that was attached when the call began. The type,
 * upload, list and detail requests show a loading indicator from onStart until onComplete or
 * onError; replies run without one.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.bean.FeedbackBean;
import com.dallevex.niko.usersystem.bean.FeedbackDetailBean;
import com.dallevex.niko.usersystem.bean.FeedbackResponseBean;
import com.dallevex.niko.usersystem.bean.FeedbackTypeBean;
import com.dallevex.niko.usersystem.model.udp.IFeedbackModel;
import com.dallevex.niko.usersystem.model.udp.impl.FeedbackModelImpl;
import com.dallevex.niko.usersystem.presenter.AbsFeedbackPresenter;
import com.dallevex.niko.usersystem.view.IFeedbackView;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

import java.util.Map;

public class FeedbackPresenterImpl extends AbsFeedbackPresenter {

    /**
     * One model instance per presenter serves all five requests, and it is created with the
     * presenter, so it exists before any view is attached.
     */
    private IFeedbackModel model = new FeedbackModelImpl();

    @Override
    public void getFeedbackType() {
        // The view is read once and kept as final so every callback below targets the same
        // instance; a null result means no view is attached and no request is sent.
        final IFeedbackView feedbackView = getView();
        if (feedbackView != null) {
            model.getFeedbackType(feedbackView.getRxActivityLifeManager(), 3, new DefaultObservableSubscriber<FeedbackTypeBean>(new SubscriberObservableListener<FeedbackTypeBean>() {
                @Override
                public void onStart() {
                    feedbackView.showLoading("");
                }

                @Override
                public void onNext(FeedbackTypeBean bean) {
                    // Only a non-null bean with non-null data reaches the view; otherwise the
                    // reply is dropped without a success or fail callback, and the spinner is
                    // still cleared by onComplete.
                    if (bean != null
                            && bean.getData() != null
                            && bean.getData() != null) {

                        feedbackView.onGetFeedbackTypeSuccess(bean.getData());
                    }
                }

                @Override
                public void onComplete() {
                    feedbackView.hideLoading();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // An error clears the spinner first, then both shows the message and passes
                    // the numeric code to the fail callback, so the view gets two signals for one
                    // failure.
                    feedbackView.hideLoading();
                    feedbackView.showError(errorMessage);
                    feedbackView.onGetFeedbackTypeFail(errorCode);
                }
            }));
        }
    }

    @Override
    public void uploadFeedback(Map feedbackMap) {
        final IFeedbackView feedbackView = getView();
        if (feedbackView != null) {
            model.postFeedback(getView().getRxActivityLifeManager(), feedbackMap, new DefaultObservableSubscriber<>(new SubscriberObservableListener<FeedbackResponseBean>() {
                @Override
                public void onStart() {
                    feedbackView.showLoading("");
                }

                @Override
                public void onNext(FeedbackResponseBean bean) {
                    // Status 200 in the response body counts as success; any other status, for
                    // example 500, goes to onFeedbackFail with that status and the server message,
                    // the same callback onError uses for transport errors.
                    if (bean.getStatus() == 200) {
                        feedbackView.onFeedbackSuccess();
                    } else {
                        feedbackView.onFeedbackFail(bean.getStatus(), bean.getMessage());
                    }
                }

                @Override
                public void onComplete() {
                    feedbackView.hideLoading();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    feedbackView.hideLoading();
                    feedbackView.onFeedbackFail(errorCode, errorMessage);
                }
            }));
        }

    }

    @Override
    public void getFeedbackList(String userId) {
        final IFeedbackView feedbackView = getView();
        if (feedbackView != null) {
            model.getFeedbackList(getView().getRxActivityLifeManager(), userId, new DefaultObservableSubscriber<>(new SubscriberObservableListener<FeedbackBean>() {
                @Override
                public void onStart() {
                    // Unlike the type and upload requests, the list and detail requests show a
                    // localized loading text instead of an empty string.
                    feedbackView.showLoading(ResourceUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(FeedbackBean bean) {
                    // Loading is hidden as soon as a reply arrives and again in onComplete, so
                    // hideLoading is called twice on success.
                    feedbackView.hideLoading();
                    if (bean != null && bean.getData() != null && bean.getData().getIssueList() != null) {
                        // An issue list that is present but empty (size 0) shows the no-feedback
                        // message instead of calling the success callback with an empty list; a
                        // missing list produces neither.
                        if (bean.getData().getIssueList().size() <= 0) {
                            feedbackView.showNoData(ResourceUtils.getString(R.string.has_not_feedback));
                        } else {
                            feedbackView.onGetFeedbackListSuccess(bean.getData().getIssueList());
                        }
                    }
                }

                @Override
                public void onComplete() {
                    feedbackView.hideLoading();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    feedbackView.hideLoading();
                    feedbackView.onGetFeedbackListFail(errorCode, errorMessage);
                }
            }));
        }
    }

    @Override
    public void getFeedbackDetail(String issueId, int type) {
        final IFeedbackView feedbackView = getView();
        if (feedbackView != null) {
            model.getFeedbackDetail(getView().getRxActivityLifeManager(), issueId, type, new DefaultObservableSubscriber<>(new SubscriberObservableListener<FeedbackDetailBean>() {
                @Override
                public void onStart() {
                    feedbackView.showLoading(ResourceUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(FeedbackDetailBean bean) {
                    feedbackView.hideLoading();
                    // Only the communication list inside the data reaches the view; a null bean,
                    // data or list leaves the view without a success call.
                    if (bean != null && bean.getData() != null && bean.getData().getCommunicationVOs() != null) {
                        feedbackView.onGetFeedbackDetailSuccess(bean.getData().getCommunicationVOs());
                    }
                }

                @Override
                public void onComplete() {
                    feedbackView.hideLoading();
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    feedbackView.hideLoading();
                    feedbackView.onGetFeedbackDetailFail(errorCode, errorMessage);
                }
            }));
        }
    }

    @Override
    public void replyFeedback(String issueId, int type, String content) {
        final IFeedbackView feedbackView = getView();
        if (feedbackView != null) {
            // Replies run without a loading indicator, so onStart and onComplete are empty and the
            // outcome reaches the view only through onReplySuccess or onReplyFail.
            model.replyFeedback(getView().getRxActivityLifeManager(), issueId, type, content, new DefaultObservableSubscriber<>(new SubscriberObservableListener<FeedbackResponseBean>() {
                @Override
                public void onNext(FeedbackResponseBean bean) {
                    // As with uploads, status 200 means success; other statuses and transport
                    // errors both end in onReplyFail with a code and message.
                    if (bean.getStatus() == 200) {
                        feedbackView.onReplySuccess();
                    } else {
                        feedbackView.onReplyFail(bean.getStatus(), bean.getMessage());
                    }
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    feedbackView.onReplyFail(errorCode, errorMessage);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onStart() {

                }
            }));

        }
    }
}
