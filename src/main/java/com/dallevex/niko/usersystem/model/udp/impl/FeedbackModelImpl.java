/*
 * Sends feedback requests through QAService from the RetrofitManager singleton. Each method builds
 * a full URL by appending a fixed path to the host from QAUtil.getQAFeedbackHost, then applies the
 * RxThreadComposeUtil schedulers and subscribes the caller's Observer, which receives the parsed
 * bean. Each call is also bound to the activity's DESTROY event, except when getFeedbackList is
 * given a null manager. Nothing is returned; all results flow through the Observer.
 */
package com.dallevex.niko.usersystem.model.udp.impl;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.bean.FeedbackBean;
import com.dallevex.niko.usersystem.bean.FeedbackDetailBean;
import com.dallevex.niko.usersystem.bean.FeedbackResponseBean;
import com.dallevex.niko.usersystem.bean.FeedbackTypeBean;
import com.dallevex.niko.usersystem.model.udp.IFeedbackModel;
import com.dallevex.niko.usersystem.serviceapi.api.QAService;
import com.dallevex.niko.usersystem.util.QAUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observer;

import java.util.Map;

/**
 * 反馈联网接口
 */
public class FeedbackModelImpl implements IFeedbackModel {


    /**
     * 上传问题反馈信息
     *
     * @param rxManage 管理回调信息
     * @param map      上传信息
     * @param observer 回调观察者
     */
    @Override
    public void postFeedback(RxActivityLifeManager rxManage, Map<String, Object> map, Observer<FeedbackResponseBean> observer) {
        // The whole map is passed to upLoadFeedback as is; rxManage must be non-null here because
        // bindUntilEvent is called on it directly.
        RetrofitManager.getInstance().get(QAService.class).upLoadFeedback(QAUtil.getQAFeedbackHost() + "/huya/user/issue/add.do", map)
                .compose(rxManage.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取问题反馈信息列表
     *
     * @param userId   用户id
     * @param observer 回调观察者
     */
    @Override
    public void getFeedbackList(RxActivityLifeManager rxManage, String userId, Observer<FeedbackBean> observer) {
        // This is the only method that accepts a null rxManage; without one, the request is not
        // tied to any activity and runs until it finishes or errors.
        if (null != rxManage) {
            // Integer.MAX_VALUE is passed as the third argument in both branches, so the two paths
            // send identical requests.
            RetrofitManager.getInstance().get(QAService.class).getFeedbackList(QAUtil.getQAFeedbackHost() + "/huya/user/issue/list.do", userId, Integer.MAX_VALUE)
                    .compose(rxManage.bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(observer);
        } else {
            RetrofitManager.getInstance().get(QAService.class).getFeedbackList(QAUtil.getQAFeedbackHost() + "/huya/user/issue/list.do", userId, Integer.MAX_VALUE)
                    .compose(RxThreadComposeUtil.applySchedulers())
                    .subscribe(observer);
        }
    }

    /**
     * 获取对应反馈信息的详情
     *
     * @param issueId     问题id
     * @param pageNo      页码
     * @param observer    回调观察者
     */
    @Override
    public void getFeedbackDetail(RxActivityLifeManager rxManage, String issueId, int pageNo, Observer<FeedbackDetailBean> observer) {
        // The issue id and pageNo are forwarded unchanged; this method does no paging of its own.
        RetrofitManager.getInstance().get(QAService.class).getFeedbackDetail(QAUtil.getQAFeedbackHost() + "/huya/user/issue/detail.do", issueId, pageNo)
                .compose(rxManage.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 回复问题信息
     *
     * @param questionType 问题类型
     * @param pageNo       页码
     * @param issueId      问题id
     * @param observer     回调观察者
     */
    @Override
    public void replyFeedback(RxActivityLifeManager rxManage, String questionType, int pageNo, String issueId, Observer<FeedbackResponseBean> observer) {
        // The three values are forwarded to replyFeedback in the order received, along with the
        // supply.do path.
        RetrofitManager.getInstance().get(QAService.class).replyFeedback(QAUtil.getQAFeedbackHost() + "/huya/user/issue/supply.do", questionType, pageNo, issueId)
                .compose(rxManage.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }


    @Override
    public void getFeedbackType(RxActivityLifeManager rxManage, int typeId, Observer<FeedbackTypeBean> observer) {
        // Subtypes are fetched by typeId from the getSubTypes.do path; like every method here
        // except getFeedbackList, this needs a non-null rxManage.
        RetrofitManager.getInstance().get(QAService.class).getFeedbackType(QAUtil.getQAFeedbackHost() + "/huya/user/issue/getSubTypes.do", typeId)
                .compose(rxManage.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

}
