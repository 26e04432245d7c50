/*
 * Declares the feedback calls: submit an entry built from a key-value map, list a user's entries,
 * load one entry's detail, send a reply, and fetch the subtypes for a type id. Each method reports
 * through the given Observer rather than through a return value.
 */
package com.dallevex.niko.usersystem.model.udp;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.bean.FeedbackBean;
import com.dallevex.niko.usersystem.bean.FeedbackDetailBean;
import com.dallevex.niko.usersystem.bean.FeedbackResponseBean;
import com.dallevex.niko.usersystem.bean.FeedbackTypeBean;

import io.reactivex.Observer;

import java.util.Map;

public interface IFeedbackModel {

    void postFeedback(RxActivityLifeManager rxManage, Map<String, Object> map, Observer<FeedbackResponseBean> observer);

    void getFeedbackList(RxActivityLifeManager rxManage, String userId, Observer<FeedbackBean> observer);

    void getFeedbackDetail(RxActivityLifeManager rxManage, String questionId, int lastTimeValue, Observer<FeedbackDetailBean> observer);

    void replyFeedback(RxActivityLifeManager rxManage, String questionType, int pageNum, String questionId, Observer<FeedbackResponseBean> observer);

    void getFeedbackType(RxActivityLifeManager rxManage, int typeId, Observer<FeedbackTypeBean> observer);

}
