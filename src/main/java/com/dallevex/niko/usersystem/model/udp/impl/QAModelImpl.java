/*
 * Fetches question data: a hot-question list, a question list for a page, and a list of question
 * types. Each method builds a full URL by appending a fixed path to the host from
 * QAUtil.getQAQuestionHost(). It passes that URL and the paging arguments to the QAService proxy,
 * binds the stream so it ends at activity DESTROY, applies the shared schedulers and subscribes
 * the caller's observer at once. The class holds no state, so calls are independent, and results
 * reach the caller only through the observer.
 */
package com.dallevex.niko.usersystem.model.udp.impl;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.bean.QuestionBean;
import com.dallevex.niko.usersystem.bean.QuestionTypeBean;
import com.dallevex.niko.usersystem.model.udp.IQAModel;
import com.dallevex.niko.usersystem.serviceapi.api.QAService;
import com.dallevex.niko.usersystem.util.QAUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observer;

public class QAModelImpl implements IQAModel {

    @Override
    public void getHotQuestionList(RxActivityLifeManager rxActivityLifeManager, int page, int countPerPage, Observer<QuestionBean> observer) {
        // The host is read again on every call, so a change in what QAUtil returns applies from
        // the next request on.
        RetrofitManager.getInstance().get(QAService.class)
                .getHotQuestionList(QAUtil.getQAQuestionHost() + "/gmCenter/webService/listHotQuestion.do", page, countPerPage)
                .compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void getQuestionList(RxActivityLifeManager rxActivityLifeManager, int page, Observer<QuestionBean> observer) {
        RetrofitManager.getInstance().get(QAService.class)
                .getQuestionList(QAUtil.getQAQuestionHost() + "/gmCenter/selfHelp/listQuestions.do", page)
                .compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void getQuestionType(RxActivityLifeManager rxActivityLifeManager, int page, Observer<QuestionTypeBean> questionTypeBeanObserver) {
        RetrofitManager.getInstance().get(QAService.class)
                .getQuestionTypeList(QAUtil.getQAQuestionHost() + "/gmCenter/selfHelp/listTypes.do", page)
                .compose(rxActivityLifeManager.bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(questionTypeBeanObserver);
    }
}
