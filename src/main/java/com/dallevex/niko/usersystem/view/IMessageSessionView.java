package com.dallevex.niko.usersystem.view;

import com.duowan.Nimo.MsgSession;

import huya.com.libcommon.view.base.IBaseActivityView;

/**
 * 消息页面view回调接口
 */
public interface IMessageSessionView extends IBaseActivityView {


    /**
     * 会话效果
     *
     * @param msgSession 会话信息
     * @param content
     * @param isMarked
     */
    public void getMsgSuccess(MsgSession msgSession,String content,boolean isMarked);

    /**
     * 没有数据
     */
    public void onNoData();
}
