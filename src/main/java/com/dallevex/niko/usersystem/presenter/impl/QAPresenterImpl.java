/*
 * Loads question lists and question categories for the Q&A screen through an IQAModel built in the
 * constructor, forwarding results to the attached view. Each request first checks that a view is
 * attached and does nothing otherwise. The plain and hot list requests share the same loading
 * message and the same success and failure callbacks, so the view receives both kinds of list
 * through one path; category loading shows no loading indicator.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.usersystem.bean.QuestionBean;
import com.dallevex.niko.usersystem.bean.QuestionTypeBean;
import com.dallevex.niko.usersystem.model.udp.IQAModel;
import com.dallevex.niko.usersystem.model.udp.impl.QAModelImpl;
import com.dallevex.niko.usersystem.presenter.AbsQAPresenter;
import com.dallevex.niko.usersystem.view.IQAView;

import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libcommon.subscriber.SubscriberObservableListener;

public class QAPresenterImpl extends AbsQAPresenter{
    private IQAModel model;

    public QAPresenterImpl(){
        model = new QAModelImpl();
    }

    @Override
    public void getQuestionList(int page) {
        IQAView qaView = getView();
        if(qaView!=null){
            // The page number goes to the model unchanged; no range check happens here.
            model.getQuestionList(getView().getRxActivityLifeManager(), page, new DefaultObservableSubscriber<>(new SubscriberObservableListener<QuestionBean>() {

                @Override
                public void onStart() {
                    qaView.showLoading(ResourceUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(QuestionBean bean) {
                    // Loading is hidden before the null checks, so a null bean or null data ends
                    // the spinner but calls neither success nor failure.
                    qaView.hideLoading();
                    if(bean!=null&&bean.getData()!=null){
                        qaView.onGetQuestionsSuccess(bean.getData());
                    }
                }

                @Override
                public void onComplete() {
                    qaView.hideLoading();
                }

                @Override
                public void onError(int code, String message) {
                    qaView.hideLoading();
                    qaView.onGetQuestionsFail(code,message);
                }
            }));
        }
    }

    @Override
    public void getHotQuestionList(int page, int pageSize) {
        IQAView qaView = getView();
        if(qaView!=null){
            // Same flow as getQuestionList apart from the extra pageSize argument; results land in
            // onGetQuestionsSuccess as well.
            model.getHotQuestionList(getView().getRxActivityLifeManager(),page, pageSize, new DefaultObservableSubscriber<>(new SubscriberObservableListener<QuestionBean>() {

                @Override
                public void onStart() {
                    qaView.showLoading(ResourceUtils.getString(R.string.loading));
                }

                @Override
                public void onNext(QuestionBean bean) {
                    qaView.hideLoading();
                    if(bean!=null&&bean.getData()!=null){
                        qaView.onGetQuestionsSuccess(bean.getData());
                    }
                }

                @Override
                public void onComplete() {
                    qaView.hideLoading();
                }

                @Override
                public void onError(int code, String message) {
                    qaView.hideLoading();
                    qaView.onGetQuestionsFail(code,message);
                }
            }));
        }
    }

    @Override
    public void getQuestionTypes(int type) {
        IQAView qaView = getView();
        if(qaView!=null){
            model.getQuestionType(getView().getRxActivityLifeManager(), type, new DefaultObservableSubscriber<>(new SubscriberObservableListener<QuestionTypeBean>() {

                // No loading indicator is shown for categories, so start and completion need no
                // handling.
                @Override
                public void onStart() {

                }

                @Override
                public void onNext(QuestionTypeBean bean) {
                    // All three levels must be non-null; if any is missing the view hears nothing
                    // back.
                    if(bean!=null&&bean.getData()!=null&&bean.getData().getTypeList()!=null){
                        qaView.onGetQuestionTypesSuccess(bean.getData().getTypeList());
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(int code, String message) {
                    // Failure is forwarded with the subscriber's code and message; there is no
                    // loading state to clear.
                    qaView.onGetQuestionTypesFail(code,message);
                }
            }));
        }
    }
}
