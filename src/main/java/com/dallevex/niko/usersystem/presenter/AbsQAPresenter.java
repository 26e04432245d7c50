/*
 * Declares three loads for IQAView presenters: hot questions by page and count per page, questions
 * by an int id, and question types by page.
 */
package com.dallevex.niko.usersystem.presenter;

import com.dallevex.niko.usersystem.view.IQAView;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class AbsQAPresenter extends AbsBasePresenter<IQAView> {

    public abstract void getHotQuestionList(int page, int countPerPage);

    public abstract void getQuestionList(int id);

    public abstract void getQuestionTypes(int page);
}
