/*
 * Declares the messaging component contract: push handling, notification and user settings,
 * session listing and upkeep, message paging, read marks, and the sending of text, image, call and
 * share messages. Session and message queries report through IImModel.MsgCallBack, sends through
 * SendMsgCallBack and updateMsgItem through DBCallback, so those results arrive through callbacks
 * rather than as return values. The constants give reply codes, fixed session ids beside their
 * older values, two fixed user ids and the values used by the settings calls.
 */
package com.dallevex.niko.im_base.api;

import android.util.Pair;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.HUYA.SettingSetupRsp;
import com.dallevex.niko.im_base.MsgSendHelper;
import com.dallevex.niko.im_base.SendMsgCallBack;
import com.dallevex.niko.im_base.db.table.DBCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IImComponent {
    /**
     * Same numbers as RESPONSE_OK and RESPONSE_ERROR in IImModel.MsgCallBack, so a response code
     * can be checked against either pair.
     */
    int RESPONSE_OK = 200;
    int RESPONSE_ERROR = -1;

    // 官方小助手
    long YOME_ASSIST_SESSION_ID = 2;

    long OLD_YOME_ASSIST_SESSION_ID = -1;
    // 官方消息通知
    long SYSTEM_NOTICE_SESSION_ID = 3;
    /**
     * Older counterpart of SYSTEM_NOTICE_SESSION_ID 3, in the same way that -1 stands beside the
     * assistant id 2.
     */
    long OLD_SYSTEM_NOTICE_SESSION_ID = 0;
    // mom官方通知用户uid
    long MOM_NOTIFY_COMMENT_UID = 1860462485;
    long MOM_NOTIFY_LIKE_UID = 1860749853;

    String IM_SETTING_ON = "on";
    String IM_SETTING_OFF = "off";
    int  IM_SETTING_ALL = 1;
    int  IM_SETTING_SUB_TO = 2;
    @Deprecated
    int  IM_SETTING_SUB_BOTH = 3;

    /**
     * data is typed as a plain Object, so the receiver has to cast it according to uri.
     */
    void onCastPush(int uri, Object data);

    boolean isNotifyUsed();

    /**
     * Takes two separate flags: whether new messages raise an alert, and whether that alert shows
     * the message detail.
     */
    void useNotify(boolean newMsgAlert, boolean newMsgShowDetail);

    void updatePhonePushConf(ArrayList<Integer> push);

    void getPhonePushConf();

    void setSettingFlags(int flag1, int flag2);

    void getSettingFlags();

    void setUserSetting(String key, @IntRange(from = 1, to = 3) String value, IImModel.MsgCallBack<SettingSetupRsp> callBack);

    void getUserSetting(final String key, final IImModel.MsgCallBack<String> callBack);

    IImSettingModule getSettingModule();

    IMessageModule getMessageModule();

    void adjustSyncKey();
    /**
     * 获取全部可用的消息会话列表
     * @param pageSize
     * @param callback
     */
    void getImConversationList(long minMsgTime, int pageSize, boolean updateLoadMoreStatus,
                               @NonNull final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>> callback);

    /**
     * Returns the same result shape as getImConversationList, a Boolean flag paired with a list of
     * sessions, but takes no time bound.
     */
    void getCommunityMsgSessionList(int pageSize, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>> callback);

    /**
     * 获取最近会话列表
     * @param pageSize
     * @param callback
     */
    void getRecentlyMsgSessionList(int pageSize, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>> callback);

    /**
     * 获取陌生人的session列表
     * @param pageSize
     * @param callback
     */
    void getStrangerMsgSessionList(int pageSize, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgSession>>> callback);

    /**
     * 获取全部明星Session 列表
     * @param pageSize
     * @param callback
     */
    void getCommunitySession(int pageSize, @NonNull final IImModel.MsgCallBack<List<IImModel.MsgSession>> callback);


    /**
     * 服务端拉取session 后
     * 如果session被关闭，则删除本地数据库的session，
     * 如果session被打开，则更新本地数据库的session
     */
    void getImConversationById(long sessionId, final IImModel.MsgCallBack<IImModel.MsgSession> callback);

    /**
     * 创建或得到已存在的session
     * @param sessionId
     * @param title
     * @param icon
     * @param relation
     * @param callback
     */
    void obtainImConversationById(long sessionId, String title, String icon, int relation, int type,
                                  int localMsgTime, final IImModel.MsgCallBack<IImModel.MsgSession> callback);

    /**
     * session创建或者更新之后，数据库的更新不依赖callback
     * @param title
     * @param session
     */
    void updateSessionTitle(IImModel.MsgSession session, String title);

    /**
     * 更新草稿箱内容
     * @param session
     * @param localPath
     * @param callback 主线程回调
     */
    void updateDraftMsgSession(@Nullable String localPath, IImModel.MsgSession session, final IImModel.MsgCallBack<Boolean> callback);

    /**
     * 更新草稿箱内容并且发送成功
     * @param session
     * @param localPath
     * @param callback 主线程回调
     */
    void updateDraftMsgSession(IImModel.MsgSession session, @Nullable String localPath, final IImModel.MsgCallBack<Boolean> callback);

    /**
     * 更新聊天记录
     * @param item
     * @param callback
     */
    void updateMsgItem(IImModel.MsgItem item, DBCallback<Boolean> callback);

    /**
     * 根据 会话id 来获取消息列表
     * @param sessionId 会话id
     * @param ret 回调参数
     */
    void getImMsgItemDetailList(boolean hasMore, long sessionId, long minMsgTime, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgItem>>>  ret);

    /**
     * Overload of the detail query with an explicit pageSize. The other form leaves the page size
     * to the implementation.
     */
    void getImMsgItemDetailList(boolean hasMore, long sessionId, long minMsgTime, int pageSize, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgItem>>>  ret);

    /**
     * Pages by a String token rather than by minMsgTime, with the same Boolean-and-list result.
     */
    void getImMsgItemByPage(long sessionId, int pageSize, String pageToken, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgItem>>>  ret);

    /**
     * 消息已读
     * @param sessionId
     * @param lastReadId
     *
     */
    void markMsgSessionRead(long sessionId, long lastReadId, final IImModel.MsgCallBack<String> callback);

    /**
     * Batch form of markMsgSessionRead that covers every session in the list and reports through
     * one callback.
     */
    void markReadBatchIMMsg(List<IImModel.MsgSession> msgSessionList, IImModel.MsgCallBack<String> callback);

    /**
     * MsgSession defines NOTIFY_SWITCH_ENABLE 0 and NOTIFY_SWITCH_DISABLE 1 for a session's notify
     * switch.
     */
    void settingMsgSessionNotify(int newSwitch, long sessionId, final IImModel.MsgCallBack<Integer> callback);


    /**
     * Answers with a Map<Long, Integer> even though only one sessionId is passed in.
     */
    void getMsgNotifySetting(long sessionId, final IImModel.MsgCallBack<Map<Long, Integer>> callback);

    void deleteConversationById(long sessionId, IImModel.MsgCallBack<Integer> mMsgCallBack);

    boolean supportPersonalMsg();

    void getNewMsgItemCount(final IImModel.MsgCallBack<Integer> callBack);

    /**
     * Returns a MsgItem of the type that sendImageMsg takes, so an image goes through this call
     * first and then through sendImageMsg.
     */
    IImModel.MsgItem sendImageMsgTodb(@NonNull String path, long sessionId, @NonNull String nick, @NonNull String avatar, int imgWidth, int imgHeight);
    void sendImageMsg(IImModel.MsgItem localMsgId, SendMsgCallBack callBack);
    /**
     * Has the same parameter list as sendMsg, so the method called, not any argument, decides
     * which kind of message is sent.
     */
    void sendSayHiMsg(@NonNull String content, long sessionId, @NonNull String nick, @NonNull String avatar, int msgRel, int sendFlag, SendMsgCallBack callBack);
    void sendMsg(@NonNull String content, long sessionId, @NonNull String nick, @NonNull String avatar, int msgRel, int sendFlag, SendMsgCallBack callBack);
    void sendCallMsg(boolean isVideo, @IntRange(from = 1, to = 6) int btn, long sessionId, String nick, long userId, String desc, int len, SendMsgCallBack callBack);
    void insertReceiverCallMsg(boolean isVideo, @IntRange(from = 1, to = 6) int btn, long sessionId, String nick, long userId, String desc, int len, SendMsgCallBack callBack);

    void sendShareMsg(String sessionNick, long sessionId, long shareId, String shareTitle, String shareContent, long shareType, String shareCover, int relation, int msgStatus, SendMsgCallBack callBack);

    void fastFailSendingMsg();

    /**
     * Reports a send-status change for one MsgItem, keyed by resourceId, with the status taken
     * from MsgSendHelper.MsgSendStatus.
     */
    void dispatchMsgStatus(long resourceId, IImModel.MsgItem msgItem, MsgSendHelper.MsgSendStatus errCode);

    void onSendMsgError(IImModel.MsgItem msgItem, String errMsg, SendMsgCallBack callBack, int errCode);

    void resendMsg(@NonNull IImModel.MsgItem msgItem, long sessionId, SendMsgCallBack callBack);

    void deleteAllStrangerSession(final IImModel.MsgCallBack<Integer> callBack);

    /**
     * Filters a session's messages by msgType, for example one of the MsgItem.IM_MSG_TYPE_*
     * values, and returns the same Boolean-and-list result as the paged queries.
     */
    void getImMsgItemByType(long sessionId, int msgType, final IImModel.MsgCallBack<Pair<Boolean, List<IImModel.MsgItem>>> callBack);


}
