/*
 * Holds the plain data types shared by the messaging code, two event classes and two callback
 * helpers. MsgSession and MsgItem are the rows for conversations and chat messages; both extend
 * DBBean for a String database id, and MsgSyncInfo extends it to hold sync progress. MsgSession
 * can also travel in a Parcel, and its equality rests only on the login uid plus the session id,
 * so its hash stays stable while counts and titles change. MsgCallBack sends results to the main
 * thread unless it was built for the calling thread, and EmptyMsgCallback discards them.
 * OpenLivePushEvent and CloseLivePushEvent each carry a uid, a success flag and a new relation
 * value.
 */
package com.dallevex.niko.im_base.api;

import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;

import com.duowan.Show.IMMsgCommType;
import com.duowan.ark.NoProguard;
import com.duowan.ark.util.ThreadUtils;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.basebiz.env.NikoEnv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public interface IImModel extends NoProguard {
    /**
     * isSv becomes isSuccess and ntRelation becomes newRelation. All three fields stay public and
     * can be reassigned after construction.
     */
    public static class OpenLivePushEvent {
        public OpenLivePushEvent(long uid, boolean isSv, int ntRelation) {
            isSuccess = isSv;
            newRelation = ntRelation;
            this.uid = uid;
        }
        public boolean isSuccess;
        public int newRelation;
        public long uid;
    }

    /**
     * Has the same fields and constructor as OpenLivePushEvent; only the class differs, and that
     * is what separates a close from an open.
     */
    public static class CloseLivePushEvent {
        public CloseLivePushEvent(long uid, boolean isSv, int ntRelation) {
            isSuccess = isSv;
            newRelation = ntRelation;
            this.uid = uid;
        }
        public boolean isSuccess;
        public int newRelation;
        public long uid;
    }

    /**
     * 网络请求回调基类
     * @param <T>
     */
    public abstract static class MsgCallBack<T> {
        public static final int RESPONSE_OK = 200;
        public static final int RESPONSE_ERROR = -1;

        /**
         * When true, callbackInner runs callBack on whatever thread calls it. When false, which
         * the no-argument constructor sets, delivery is forced onto the main thread.
         */
        private boolean mIsCallBackOtherThread;
        public MsgCallBack() {
            mIsCallBackOtherThread = false;
        }

        /**
         * Hook that receives the code and the data, on the thread that callbackInner chose.
         */
        protected abstract void callBack(final int responseCode, final T responseData);

        public MsgCallBack(boolean isCallBackOtherThread) {
            mIsCallBackOtherThread = isCallBackOtherThread;
        }


        /**
         * Entry point for whoever produces a result. When mIsCallBackOtherThread is false, a call
         * already on the main looper runs callBack at once. A call from a worker thread posts
         * callBack through ThreadUtils.runOnMainThread instead, so callBack may run after
         * callbackInner has returned. The final parameters let the posted Runnable capture the
         * code and the data.
         */
        public void callbackInner(final int responseCode, final T responseData) {
            if (mIsCallBackOtherThread) {
                callBack(responseCode, responseData);
                return;
            } else {
                // A thread with no Looper gets null from myLooper, which never equals the main
                // looper, so it takes the posting path.
                boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
                if (isMainThread) {
                    callBack(responseCode, responseData);
                } else {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            callBack(responseCode, responseData);
                        }
                    });
                }
            }
        }

    }

    /**
     * A no-op callback. Because it passes false, callbackInner still moves to the main thread
     * before doing nothing. callBack takes Object, which overrides the T form through its erasure,
     * and it is public where the base declares it protected.
     */
    public static class EmptyMsgCallback<T> extends  MsgCallBack<T>{


        public EmptyMsgCallback() {
            super(false);
        }

        @Override
        public void callBack(int responseCode, Object responseData) {

        }
    }
    /**
     * session 消息同步相关
     */
   public static class MsgSyncInfo extends DBBean implements NoProguard{
        /**
         * The setters store any value without checks. A fresh instance has isOver false, a null
         * msgSyncKey and loginUid 0.
         */
        private boolean isOver;
        private String msgSyncKey;
        private long loginUid;

        public boolean isOver() {
            return isOver;
        }

        public void setOver(boolean over) {
            isOver = over;
        }

        public long getLoginUid() {
            return loginUid;
        }

        public String getMsgSyncKey() {
            return msgSyncKey;
        }

        public void setMsgSyncKey(String msgSyncKey) {
            this.msgSyncKey = msgSyncKey;
        }

        public void setLoginUid(long loginUid) {
            this.loginUid = loginUid;
        }

    }


    /**
     * Base for stored rows. dbId stays null until set, and it is separate from the session and
     * message ids that the subclasses carry.
     */
    public abstract static class DBBean implements NoProguard {
        private String dbId;

        public String getDbId() {
            return dbId;
        }

        public void setDbId(String dbId) {
            this.dbId = dbId;
        }
    }

    /**
     * 会话表数据
     */
    public static class MsgSession extends DBBean implements NoProguard, Parcelable {
        /**
         * Read from NikoEnv once, when MsgSession is initialised, so a later change in the
         * environment does not reach this constant.
         */
        public static final String SESSION_ID_OFFICIAL_ACCOUNT_DEFAULT = NikoEnv.imOfficialAccount();

        /**
         * session默认类型
         */
        public static final int TYPE_NORMAL = 0;

        /**
         * session小助手类型
         * 默认情况下 session id = 2
         */
        public static final int TYPE_YOME_ASSIST = 1;
        /**
         * 官方通知类型：默认情况下 session id = 3
         */
        public static final int TYPE_SYSTEM_NOTICE = 2;
        // 官方
        public static final int TYPE_OFFICIAL_ACCOUNT = 3;

        /**
         * 社区通知
         */
        public static final int TYPE_MOM_NOTIFY = 3;
        /**
         * 谁见过我
         */
        public static final int TYPE_SEEN_ME = 4;
        /**
         * 关注我
         */
        public static final int TYPE_FOLLOW_ME = 5;

        /**
         * 赞美我
         */
        public static final int TYPE_PRAISE_ME = 6;

        /**
         * 评论我
         */
        public static final int TYPE_COMMENT_ME = 7;

        /**
         * vip 客服
         */
        public static final int TYPE_VIP_CUSTOM_SERVICE = 4;

        /**
         * Type codes are stored in sessionType, and isStranger treats only TYPE_NORMAL 0 as a
         * possible stranger.
         */
        public static final int TYPE_APPOINTMENT_LIVE = 8;

        public List<MsgSession> getNewStrangerList() {
            return mNewStrangerList;
        }

        /**
         * Client-side only, like mNewMsgList: writeToParcel and toString both leave it out.
         */
        private List<MsgSession> mNewStrangerList;

        /**
         * 客户端本地使用的参数,不存数据库
         */
        public void setNewStrangerList(List<MsgSession> newStrangerList) {
            mNewStrangerList = newStrangerList;
        }

        /**
         * 通知开关
         * 0表示开启通知接受，1表示关闭通知接受
         */
        public static final int NOTIFY_SWITCH_ENABLE = 0;
        /**
         * Stored in notifySwitch. Because 0 means enabled, a new session with the default int 0
         * starts with notifications on.
         */
        public static final int NOTIFY_SWITCH_DISABLE = 1;

        /**
         * 当前通知开关状态
         */
        private int notifySwitch;

        public int getNotifySwitch() {
            return notifySwitch;
        }

        public void setNotifySwitch(int notifySwitch) {
            this.notifySwitch = notifySwitch;
        }

        /**
         * 最新一条消息的消息id
         */
        private long latestMsgId;

        /**
         * isEmptySession tests this value against 0, so a stored id of 0 makes the session count
         * as empty.
         */
        public long getLatestMsgId() {
            return latestMsgId;
        }

        public void setLatestMsgId(long latestMsgId) {
            this.latestMsgId = latestMsgId;
        }

        /**
         * im最新一条消息的类型
         */
        private int latestMsgType;

        public int getLatestMsgType() {
            return latestMsgType;
        }

        public void setLatestMsgType(int latestMsgType) {
            this.latestMsgType = latestMsgType;
        }
        /**
         * 自己：消息发送成功
         */
        public static final int LATEST_MSG_TYPE_SELF = 1001;

        /**
         * 对方
         */
        public static final int LATEST_MSG_TYPE_OTHER = 1002;
        /**
         * 自己：消息发送失败
         */
        public static final int LATEST_MSG_TYPE_SELF_FAIL = 1003;

        /**
         * 社区通知
         */
        public static final int LATEST_MSG_TYPE_MOMNOTIFY = 1004;
        /**
         * 自己：分享消息发送失败
         */
        public static final int LATEST_MSG_TYPE_SELF_FAIL_SHARE = 1005;

        /**
         * 自己：图片消息发送失败
         */
        public static final int LATEST_MSG_TYPE_SELF_FAIL_PIC = 1006;

        /**
         * IM最新一条消息 (存二进制数组)
         */
        private byte[] latestMsgDes;
        /**
         * Returns the stored array itself, and the setter keeps the caller's array, so a change
         * made through either reference alters the session.
         */
        public byte[] getLatestMsgDes() {
            return latestMsgDes;
        }
        public void setLatestMsgDes(byte[] latestMsgDes) {
            this.latestMsgDes = latestMsgDes;
        }

        /**
         * 用户uid
         */
        private long loginUid;

        public long getLoginUid() {
            return loginUid;
        }

        public void setLoginUid(long loginUid) {
            this.loginUid = loginUid;
        }

        /**
         * 新消息数量
         */
        private int newMsgCount;
        public int getNewMsgCount() {
            return newMsgCount;
        }

        public void setNewMsgCount(int newMsgCount) {
            this.newMsgCount = newMsgCount;
        }

        public static final int SHOW_NORMAL = 0;
        /**
         * Sorting sessions by msgShow from high to low puts SHOW_TOP above any other value, with
         * SHOW_NORMAL 0 as the default.
         */
        public static final int SHOW_TOP = Integer.MAX_VALUE;
        /**
         * 是否展示 默认是0 最顶部数值是int最大值
         * 默认是0，客户端根据自己版本需求设定展示次序
         */
        private int msgShow;

        public int getMsgShow() {
            return msgShow;
        }

        public void setMsgShow(int msgShow) {
            this.msgShow = msgShow;
        }

        /**
         * 消息会话id
         */
        private long msgSessionId;

        /**
         * Together with loginUid, this id is the identity that equals and hashCode use.
         */
        public long getMsgSessionId() {
            return msgSessionId;
        }

        public void setMsgSessionId(long msgSessionId) {
            this.msgSessionId = msgSessionId;
        }

        /**
         * 消息title
         */
        private String msgTitle;

        public String getMsgTitle() {
            return msgTitle;
        }

        public void setMsgTitle(String msgTitle) {
            this.msgTitle = msgTitle;
        }

        /**
         * 消息展示的头像
         */
        private String msgIcon;

        public String getMsgIcon() {
            return msgIcon;
        }

        public void setMsgIcon(String msgIcon) {
            this.msgIcon = msgIcon;
        }

        /**
         * 发生会话最近一次时间
         */
        private long recentMsgTime;

        public long getRecentMsgTime() {
            return recentMsgTime;
        }

        public void setRecentMsgTime(long recentMsgTime) {
            this.recentMsgTime = recentMsgTime;
        }

        /**
         * Session类型
         */
        private int sessionType;

        public int getSessionType() {
            return sessionType;
        }

        public void setSessionType(int sessionType) {
            this.sessionType = sessionType;
        }

        /**
         * 最近消息数据
         * 不需要存储
         */
        private List<MsgItem> mNewMsgList;

        public List<MsgItem> getNewMsgList() {
            return mNewMsgList;
        }

        public void setNewMsgList(List<MsgItem> newMsgList) {
            mNewMsgList = newMsgList;
        }

        /**
         * 判定关系总和
         * 可以解读为对不同关系的按位拼接
         */
        private int userRelation;

        /**
         * isStranger tests these bits through IRelation.RelationType.isSubscribeTo.
         */
        public int getUserRelation() {
            return userRelation;
        }

        public void setUserRelation(int userRelation) {
            this.userRelation = userRelation;
        }

        /**
         * level and showRedDot are not written by writeToParcel, so they come back as 0 and false
         * after a round trip through a Parcel.
         */
        private int level;

        private boolean showRedDot;

        public boolean isShowRedDot() {
            return showRedDot;
        }

        public void setShowRedDot(boolean showRedDot) {
            this.showRedDot = showRedDot;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        /**
         * 消息草稿箱
         */
        private String msgDraft;

        public String getMsgDraft() {
            return msgDraft;
        }

        public void setMsgDraft(String msgDraft) {
            this.msgDraft = msgDraft;
        }

        /**
         * 消息发送标记： 默认是0，为1时不再视为陌生人
         */
        private int msgSent;

        /**
         * isStranger counts only the value 1 here; 0, 2 or any other value is treated as not sent.
         */
        public int getMsgSent() {
            return msgSent;
        }

        public void setMsgSent(int msgSent) {
            this.msgSent = msgSent;
        }

        /**
         * A session is a stranger only when all three checks hold: its type is TYPE_NORMAL,
         * userRelation has no subscribe-to bit, and msgSent is not 1. For example, sessionType 0
         * with that bit clear and msgSent 0 gives true, and setting msgSent to 1 turns the result
         * false.
         */
        public boolean isStranger() {
            boolean isVirtualContact = getSessionType() == TYPE_NORMAL;
            boolean isRelaton = IRelation.RelationType.isSubscribeTo(userRelation);
            boolean isSent = getMsgSent() == 1;
            return !isSent && !isRelaton && isVirtualContact;
        }

        /**
         * Looks only at latestMsgId; a draft, an unread count or a title does not stop a session
         * from counting as empty.
         */
        public boolean isEmptySession() {
            return latestMsgId == 0;
        }

        @Override
        public String toString() {
            // Prints the bytes of latestMsgDes through Arrays.toString and each item of
            // mNewMsgList through that item's own toString.
            return "MsgSession{" +
                    "loginUid=" + loginUid +
                    ", newMsgCount=" + newMsgCount +
                    ", msgShow=" + msgShow +
                    ", msgSessionId=" + msgSessionId +
                    ", msgTitle='" + msgTitle + '\'' +
                    ", msgIcon='" + msgIcon + '\'' +
                    ", recentMsgTime=" + recentMsgTime +
                    ", latestMsgId=" + latestMsgId +
                    ", latestMsgType=" + latestMsgType +
                    ", latestMsgDes=" + Arrays.toString(latestMsgDes) +
                    ", sessionType=" + sessionType +
                    ", notifySwitch=" + notifySwitch +
                    ", mNewMsgList=" + mNewMsgList +
                    ", userRelation=" + userRelation +
                    ", level='" + level + '\'' +
                    ", msgDraft='" + msgDraft + '\'' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses getClass rather than instanceof, so an instance of a subclass never equals a
            // plain MsgSession.
            if (o == null || getClass() != o.getClass()) return false;

            MsgSession msgSession = (MsgSession) o;

            // Compares only loginUid and msgSessionId, so two copies that differ in title, count
            // or draft are still equal.
            if (loginUid != msgSession.loginUid) return false;
            return msgSessionId == msgSession.msgSessionId;

        }

        @Override
        public int hashCode() {
            // Folds each long to an int the way Long.hashCode does, then combines them with 31.
            // For example, loginUid 5 and msgSessionId 2 give 5 first and then 31*5+2 = 157.
            int result = (int) (loginUid ^ (loginUid >>> 32));
            result = 31 * result + (int) (msgSessionId ^ (msgSessionId >>> 32));
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in the Parcel constructor, field for
            // field. A new field has to be added at the same position in both places.
            dest.writeLong(this.loginUid);
            dest.writeInt(this.newMsgCount);
            dest.writeInt(this.msgShow);
            dest.writeLong(this.msgSessionId);
            dest.writeString(this.msgTitle);
            dest.writeString(this.msgIcon);
            dest.writeLong(this.recentMsgTime);
            dest.writeLong(this.latestMsgId);
            dest.writeInt(this.latestMsgType);
            dest.writeByteArray(this.latestMsgDes);
            dest.writeInt(this.sessionType);
            dest.writeInt(this.notifySwitch);
            dest.writeList(this.mNewMsgList);
            dest.writeInt(this.userRelation);
            dest.writeString(this.msgDraft);
            dest.writeInt(this.msgSent);
        }

        /**
         * Public no-argument form, used to create an empty row that the setters then fill.
         */
        public MsgSession() {
        }

        protected MsgSession(Parcel in) {
            this.loginUid = in.readLong();
            this.newMsgCount = in.readInt();
            this.msgShow = in.readInt();
            this.msgSessionId = in.readLong();
            this.msgTitle = in.readString();
            this.msgIcon = in.readString();
            this.recentMsgTime = in.readLong();
            this.latestMsgId = in.readLong();
            this.latestMsgType = in.readInt();
            // createByteArray mirrors writeByteArray and returns null when null was written.
            this.latestMsgDes = in.createByteArray();
            this.sessionType = in.readInt();
            this.notifySwitch = in.readInt();
            // A new list is always created here, so after unparcelling mNewMsgList is non-null
            // even if it was null when written; in that case it comes back empty.
            this.mNewMsgList = new ArrayList<MsgItem>();
            in.readList(this.mNewMsgList, MsgItem.class.getClassLoader());
            this.userRelation = in.readInt();
            this.msgDraft = in.readString();
            this.msgSent = in.readInt();
        }

        /**
         * Used by the platform to rebuild a MsgSession from a Parcel and to allocate arrays of it.
         */
        public static final Parcelable.Creator<MsgSession> CREATOR = new Parcelable.Creator<MsgSession>() {
            @Override
            public MsgSession createFromParcel(Parcel source) {
                return new MsgSession(source);
            }

            @Override
            public MsgSession[] newArray(int size) {
                return new MsgSession[size];
            }
        };
    }

    /**
     * 聊天数据结构
     */
    public static class MsgItem extends DBBean implements NoProguard {

        /**
         * 聊天状态
         */
        public enum Status {
            /**
             * msgStatus below is a plain int, so this enum and that field are not linked anywhere
             * inside this class.
             */
            DEFAULT, SENDING, SENDING_FAIL, SENDING_SUCCESS, MSG_CANCEL
        }

        public static final int IM_MSG_TYPE_COMM = 0;
        public static final int IM_MSG_TYPE_SYS  = 1;
        /**
         * Type values here include negative ones as well as small non-negative ones. Only
         * IM_MSG_TYPE_COMM 0 makes isNeedTimeStamp return true.
         */
        public static final int IM_MSG_TYPE_TIP  = -9999;
        public static final int IM_MSG_TYPE_SAY_HI = 4;
        public static final int IM_MSG_TYPE_SHARE = 6;
        public static final int IM_MSG_TYPE_SESSION_NOTIFY = 5;
        public static final int IM_MSG_TYPE_TIP_WITH_LINE = -9998;
        public static final int IM_MSG_TYPE_STRANGE_PROMPT = -9994;
        public static final int IM_MSG_TYPE_VIDEO = 3;
        public static final int IM_MSG_TYPE_PIC = 2;
        public static final int IM_MSG_TYPE_FOLLOW_OTHER = -9995;
        public static final int IM_MSG_TYPE_FOLLOW_ME = 8;
        public static final int IM_MSG_TYPE_SEEN_ME = 7;
        // 通话记录
        public static final int IM_MSG_TYPE_CALL_AUDIO = -9996;
        public static final int IM_MSG_TYPE_CALL_VIDEO = -9997;
        public static final int IM_MSG_TYPE_PRAISE_ME = 9;
        public static final int IM_MSG_TYPE_COMMENT_ME = 10;
        public static final int IM_MSG_TYPE_APPOINTMENT = 11;

        /**
         * Local file path for an image message. It plays no part in equals or hashCode.
         */
        private String imageMsgLocalPath;

        public String getImageMsgLocalPath() {
            return imageMsgLocalPath;
        }

        public void setImageMsgLocalPath(String imageMsgLocalPath) {
            this.imageMsgLocalPath = imageMsgLocalPath;
        }

        private int msgStatus;

        public int getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(int msgStatus) {
            this.msgStatus = msgStatus;
        }

        /**
         * 会话id
         */
        private long sessionId;

        public long getSessionId() {
            return sessionId;
        }

        public void setSessionId(long sessionId) {
            this.sessionId = sessionId;
        }

        /**
         * 登录者id
         */
        private long loginUid;

        public long getLoginUid() {
            return loginUid;
        }

        public void setLoginUid(long loginUid) {
            this.loginUid = loginUid;
        }

        /**
         * 消息id 发送消息不设置此条数据
         */
        private long msgId;

        /**
         * equals compares msgId only when it is non-zero and otherwise falls back to localMsgId.
         */
        public long getMsgId() {
            return msgId;
        }

        public void setMsgId(long msgId) {
            this.msgId = msgId;
        }
        /**
         * 发送人id
         */
        private long sndrUid;

        public long getSndrUid() {
            return sndrUid;
        }

        public void setSndrUid(long sndrUid) {
            this.sndrUid = sndrUid;
        }

        /**
         * 接受人id
         */
        private long rcvrUid;

        public long getRcvrUid() {
            return rcvrUid;
        }

        public void setRcvrUid(long rcvrUid) {
            this.rcvrUid = rcvrUid;
        }

        /**
         * 消息类型
         */
        private int msgType;

        public int getMsgType() {
            return msgType;
        }

        public void setMsgType(int msgType) {
            this.msgType = msgType;
        }

        /**
         * 消息内容
         */
        private byte[] datas;

        public byte[] getDatas() {
            return datas;
        }

        public void setDatas(byte[] datas) {
            this.datas = datas;
        }

        /**
         * Client-side id that equals uses as the alternative match, again only when it is
         * non-zero.
         */
        private long localMsgId;

        public long getLocalMsgId() {
            return localMsgId;
        }

        public void setLocalMsgId(long localMsgId) {
            this.localMsgId = localMsgId;
        }

        /**
         * 消息时间
         */
        private long time;

        public long getTime() {
            return this.time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * 同一会话内 msgId 或 localMsgId 相同且内容一致时视为同一条消息
         */
        @Override
        public boolean equals(Object o) {
            boolean commEquals = false;
            if(!(o instanceof MsgItem)){
                return commEquals;
            }
            MsgItem tmi = (MsgItem) o;
            // Items from different logins or sessions are never equal, whatever their ids.
            if (tmi.loginUid == loginUid && tmi.getSessionId() == sessionId) {
                // A zero id never counts as a match. For example, msgId 0 on both items,
                // localMsgId 9 on both and equal datas gives true, while the same pair with
                // localMsgId 0 gives false.
                commEquals = (tmi.msgId != 0 && tmi.msgId == msgId) || (tmi.localMsgId != 0 && tmi.localMsgId == localMsgId);
                // Arrays.equals also treats two null datas arrays as equal.
                return commEquals && Arrays.equals(datas, tmi.datas);
            }
            return commEquals;
        }

        /**
         * Built from what every equal pair shares; either id may be the one that matched, so
         * neither is part of it.
         */
        @Override
        public int hashCode() {
            return 31 * Arrays.hashCode(new long[]{loginUid, sessionId}) + Arrays.hashCode(datas);
        }

        /**
         * Returns false for every type other than common messages, including tips, calls and
         * shares.
         */
        public boolean isNeedTimeStamp() {
            return msgType == IM_MSG_TYPE_COMM;
        }

        public String getString(){
            // Decodes datas as an IMMsgCommType through WupHelper.parseJce; a null result means no
            // body could be read.
            IMMsgCommType msgBodyCommon = WupHelper.parseJce(getDatas(), new IMMsgCommType());
            if (msgBodyCommon == null) {
                // The two marker strings separate a failed decode from a decoded message whose
                // sBody is null, and neither of them is empty.
                return " null 1 | ";
            } else {
                if(msgBodyCommon.sBody != null) {
                    // Wrapping sBody in a SpannableString and calling toString gives back the same
                    // characters as sBody.
                    return new SpannableString(msgBodyCommon.sBody).toString();
                } else {
                    return "null 2 | ";
                }
            }
        }

    }

}
