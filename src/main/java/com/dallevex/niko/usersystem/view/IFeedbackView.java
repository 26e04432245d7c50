package com.dallevex.niko.usersystem.view;

import com.dallevex.niko.usersystem.bean.FeedbackDataBean;
import com.dallevex.niko.usersystem.bean.FeedbackDetailDataBean;
import com.dallevex.niko.usersystem.bean.FeedbackTypeDataBean;

import huya.com.libcommon.view.base.IBaseActivityView;

import java.util.List;

/**
 *<b>意见反馈界面的View</b>
 */
public interface IFeedbackView extends IBaseActivityView {
    /**
     * 获取反馈类型成功
     * @param data 反馈类型列表
     */
    void onGetFeedbackTypeSuccess(List<FeedbackTypeDataBean> data);

    /**
     * 获取反馈类型失败
     * @param resCode 获取数据时的res错误码
     */
    void onGetFeedbackTypeFail(int resCode);

    /**
     * 获取反馈列表成功
     * @param data 反馈详情列表
     */
    void onGetFeedbackListSuccess(List<FeedbackDataBean> data);

    /**
     * 获取反馈列表失败
     * @param resCode 获取数据时的res错误码
     * @param resMessage 获取数据时的res错误信息
     */
    void onGetFeedbackListFail(int resCode, String resMessage);


    /**
     * 获取反馈详情列表成功
     * @param data 反馈详情列表
     */
    void onGetFeedbackDetailSuccess(List<FeedbackDetailDataBean> data);

    /**
     * 获取反馈详情列表失败
     * @param resCode 获取数据时的res错误码
     * @param resMessage 获取数据时的res错误信息
     */
    void onGetFeedbackDetailFail(int resCode, String resMessage);


    /**
     * 反馈成功
     */
    void onFeedbackSuccess();

    /**
     * 反馈失败
     * @param resCode 获取数据时的res错误码
     * @param resMessage 获取数据时的res错误信息
     */
    void onFeedbackFail(int resCode, String resMessage);


    /**
     * 回复反馈成功
     */
    void onReplySuccess();

    /**
     * 回复反馈失败
     * @param resCode 获取数据时的res错误码
     * @param resMessage 获取数据时的res错误信息
     */
    void onReplyFail(int resCode, String resMessage);
}
