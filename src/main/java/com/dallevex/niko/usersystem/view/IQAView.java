package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.usersystem.bean.QuestionDataBean;
import com.dallevex.niko.usersystem.bean.QuestionTypeDataBean;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

/**
 *<b> 问答中心页面的view层</b>
 */
public interface IQAView extends IBaseActivityView {

    /**
     * 获取问答类型列表成功
     * @param data 问答分类列表
     */
    void onGetQuestionTypesSuccess(List<QuestionTypeDataBean> data);

    /**
     * 获取问答类型列表失败
     * @param resCode 获取数据时的res错误码
     * @param resMessage 获取数据时的res错误信息
     */
    void onGetQuestionTypesFail(int resCode, String resMessage);


    /**
     * 获取问答列表成功
     * @param data 问答列表
     */
    void onGetQuestionsSuccess(List<QuestionDataBean> data);


    /**
     * 获取问答列表失败
     * @param resCode 获取数据时的res错误码
     * @param resMessage 获取数据时的res错误信息
     */
    void onGetQuestionsFail(int resCode, String resMessage);

}
