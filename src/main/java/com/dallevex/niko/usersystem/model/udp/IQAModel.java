/*
 * Declares the help-question lookups: a paged hot-question list, the questions under a type id,
 * and the question types for a type id, each reported through an Observer.
 */
package com.dallevex.niko.usersystem.model.udp;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.usersystem.bean.QuestionBean;
import com.dallevex.niko.usersystem.bean.QuestionTypeBean;

import io.reactivex.Observer;

public interface IQAModel {

    void getHotQuestionList(RxActivityLifeManager rxManage, int pageNum, int pageSize, Observer<QuestionBean> observer);

    void getQuestionList(RxActivityLifeManager rxManage, int typeId, Observer<QuestionBean> observer);

    void getQuestionType(RxActivityLifeManager rxManage, int typeId, Observer<QuestionTypeBean> observer);
}
