/*
 * Builds and keeps the state of one two-room pk from several server messages or a notice bean: the
 * cross room id, token, channel, remaining time, punishment flags and the red and blue users.
 * Every constructor ends in updateRedBlue. That method stores red and blue, then picks which one
 * is this room by comparing red's room id with LivingRoomManager's room id. changeRedBlue and
 * updatePrivilegeList reuse the same rule, so the this/other view follows the red/blue view. The
 * GetCrossRoomInfoRsp constructor also turns server start and duration times into a remaining
 * time.
 */
package com.dallevex.niko.crossroom.bean;

import com.duowan.Show.CrossInvitaResultRsp;
import com.duowan.Show.CrossPkUser;
import com.duowan.Show.GetCrossRoomInfoRsp;
import com.duowan.Show.NoticeCrossResult;
import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import java.util.ArrayList;
import java.util.List;

public class NikoCrossRoomInfo {

    private static final String TAG = "NikoCrossRoomInfo";
    //跨房间id
    public long mCrossRoomId;
    //token
    public String mToken;
    /**
     * Channel name, filled together with mToken by the message-based constructors and
     * update(NoticeCrossResult).
     */
    public String mChannelName;
    //剩余pk时间(秒)
    public long mPkTime;
    //是否处于惩罚中
    public boolean mIsPunishing;
    //是否已进行过惩罚
    public boolean mHasPunish;
    //惩罚中评语
    public String mPunishmentComment;
    //该房间是否允许跨房间pk倒计时动画
    public boolean mIsAllowCountDownAnim;

    private CrossPkUser mRedCrossPkUser;
    private CrossPkUser mBlueCrossPkUser;
    /**
     * The same users seen from the current room: each points at the red or blue object after
     * updateRedBlue, though mock sets them to other objects.
     */
    private CrossPkUser mThisRoomCrossPkUser;
    private CrossPkUser mOtherRoomCrossPkUser;
    private int mCrossRoomFailedReason;   //跨房间失败的原因

    /**
     * Builds the users locally: only blue gets a name and image. Each privilege list is copied
     * into a new ArrayList, so later edits to the caller's list do not reach here; when FP.empty
     * reports a list empty, no list is set. Cross room id, token and channel stay at their
     * defaults until an update call.
     */
    public NikoCrossRoomInfo(long redUid, long redRoomId, long blueUid, long blueRoomId, String blueName, String blueImageUrl, List<UserActivityPrivilege> redPrivilegeList, List<UserActivityPrivilege> bluePrivilegeList) {
        CrossPkUser r = new CrossPkUser();
        r.setLUid(redUid);
        r.setLRoomId(redRoomId);
        if (!FP.empty(redPrivilegeList)) {
            r.setVPrivilegeList(new ArrayList<UserActivityPrivilege>(redPrivilegeList));
        }
        CrossPkUser b = new CrossPkUser();
        b.setLUid(blueUid);
        b.setLRoomId(blueRoomId);
        b.setSImageUrl(blueImageUrl);
        b.setSName(blueName);
        if (!FP.empty(bluePrivilegeList)) {
            b.setVPrivilegeList(new ArrayList<UserActivityPrivilege>(bluePrivilegeList));
        }
        updateRedBlue(r, b);
    }

    public void update(long crossRoomId) {
        mCrossRoomId = crossRoomId;
    }

    /**
     * Replaces the id, token, channel and both users with fresh CrossPkUser objects, so privilege
     * lists set earlier are dropped; pk time and punishment flags are kept.
     */
    public void update(NoticeCrossResult invitaResultRsp) {
        mCrossRoomId = invitaResultRsp.getLCrossRoomId();
        mToken = invitaResultRsp.getSToken();
        mChannelName = invitaResultRsp.getSChannelName();
        CrossPkUser redCrossPkUser = new CrossPkUser();
        redCrossPkUser.setLUid(invitaResultRsp.getLRedUid());
        redCrossPkUser.setLRoomId(invitaResultRsp.getLRedRoomId());
        redCrossPkUser.setSImageUrl(invitaResultRsp.getLRedImageUrl());
        redCrossPkUser.setSName(invitaResultRsp.getLRedName());

        CrossPkUser blueCrossPkUser = new CrossPkUser();
        blueCrossPkUser.setLUid(invitaResultRsp.getLBlueUid());
        blueCrossPkUser.setLRoomId(invitaResultRsp.getLBlueRoomId());
        blueCrossPkUser.setSImageUrl(invitaResultRsp.getLBlueImageUrl());
        blueCrossPkUser.setSName(invitaResultRsp.getLBlueName());

        updateRedBlue(redCrossPkUser, blueCrossPkUser);
    }

    public NikoCrossRoomInfo(CrossInvitaResultRsp invitaResultRsp) {
        mCrossRoomId = invitaResultRsp.getLCrossRoomId();
        mToken = invitaResultRsp.getSToken();
        mChannelName = invitaResultRsp.getSChannelName();
        CrossPkUser redCrossPkUser = new CrossPkUser();
        redCrossPkUser.setLUid(invitaResultRsp.getLRedUid());
        redCrossPkUser.setLRoomId(invitaResultRsp.getLRedRoomId());
        redCrossPkUser.setSImageUrl(invitaResultRsp.getLRedImageUrl());
        redCrossPkUser.setSName(invitaResultRsp.getLRedName());

        CrossPkUser blueCrossPkUser = new CrossPkUser();
        blueCrossPkUser.setLUid(invitaResultRsp.getLBlueUid());
        blueCrossPkUser.setLRoomId(invitaResultRsp.getLBlueRoomId());
        blueCrossPkUser.setSImageUrl(invitaResultRsp.getLBlueImageUrl());
        blueCrossPkUser.setSName(invitaResultRsp.getLBlueName());

        updateRedBlue(redCrossPkUser, blueCrossPkUser);
    }

    /**
     * Reads red and blue from the bean, including stream keys, so getRed and getBlue must be
     * non-null; crossRoomId comes from the caller. Remaining time is the bean's durtime, and
     * punishing is forced false.
     */
    public NikoCrossRoomInfo(NoticeCrossPkEventBean bean, long crossRoomId) {
        mCrossRoomId = crossRoomId;
        mToken = bean.getsToken();
        mChannelName = bean.getsChannelName();
        CrossPkUser redCrossPkUser = new CrossPkUser();
        redCrossPkUser.setLUid(bean.getRed().getlUid());
        redCrossPkUser.setLRoomId(bean.getRed().getlRoomId());
        redCrossPkUser.setSImageUrl(bean.getRed().getsImageUrl());
        redCrossPkUser.setSName(bean.getRed().getsName());
        redCrossPkUser.setSStreamKey(bean.getRed().getsStreamKey());


        CrossPkUser blueCrossPkUser = new CrossPkUser();
        blueCrossPkUser.setLUid(bean.getBlue().getlUid());
        blueCrossPkUser.setLRoomId(bean.getBlue().getlRoomId());
        blueCrossPkUser.setSImageUrl(bean.getBlue().getsImageUrl());
        blueCrossPkUser.setSName(bean.getBlue().getsName());
        blueCrossPkUser.setSStreamKey(bean.getBlue().getsStreamKey());


        updateRedBlue(redCrossPkUser, blueCrossPkUser);

        mPkTime = bean.durtime;
        mPunishmentComment = bean.comment;
        mIsPunishing = false;
    }

    public void update(long durTime, String comment) {
        mPkTime = durTime;
        mPunishmentComment = comment;
        mIsPunishing = false;

    }

    /**
     * Keeps the response's own red and blue user objects rather than copies, so later privilege
     * updates write into them; the token is read from the red user.
     */
    public NikoCrossRoomInfo(GetCrossRoomInfoRsp infoRsp) {
        mCrossRoomId = infoRsp.getLCrossRoomId();
        mToken = infoRsp.getTRedUser().getSToken();
        mChannelName = infoRsp.getSChannelName();
        // A zero server time is replaced with the device clock in whole seconds and written back
        // into the response, so the elapsed-time math and the log line both use it.
        if (infoRsp.getICurrServerTime() == 0) {
            KLog.error("pk_plugin--> iCurrServerTime is 0 !!!");
            infoRsp.setICurrServerTime(System.currentTimeMillis() / 1000);
        }
        mPunishmentComment = infoRsp.getSComment();
        // status 3: punishment phase
        mIsPunishing = infoRsp.getIStatus() == 3;
        mHasPunish = infoRsp.isPunish;

        // Remaining time is the duration minus the time since the phase started, using the
        // punishment pair in the punishment phase and the pk pair otherwise. For example, duration
        // 60, start 970 and now 1000 give 60 - 30 = 30.
        if (mIsPunishing) {
            mPkTime = infoRsp.getIPunDurTime() - (infoRsp.getICurrServerTime() - infoRsp.getIPunStartTime());
        } else {
            mPkTime = infoRsp.getIDurTime() - (infoRsp.getICurrServerTime() - infoRsp.getIPkStartTime());
            // Below 10 the value is averaged with 10 by integer division: 4 gives (4 + 10) / 2 =
            // 7, and 9 stays 9.
            if (mPkTime < 10) {
                mPkTime = (mPkTime + 10) / 2;
            }
        }

        KLog.info(TAG, "pk_plugin-->  iCurrServerTime:" + infoRsp.getICurrServerTime()
                + "  PkDurTime:" + infoRsp.getIDurTime() + "  PkStartTime:" + infoRsp.getIPkStartTime()
                + "  PunDurDurTime:" + infoRsp.getIPunDurTime() + "  PunStartTime:" + infoRsp.getIPunStartTime()
                + "  isPunish:" + infoRsp.isPunish + "  iStatus:" + infoRsp.getIStatus() + "  pkTime:" + mPkTime
                + "  comment:" + mPunishmentComment);
        updateRedBlue(infoRsp.getTRedUser(), infoRsp.getTBlueUser());
    }

    /**
     * Sets the lists on both views; this room's list goes to red only when the current room id
     * equals red's room id, otherwise to blue. The list objects are shared, not copied.
     */
    public void updatePrivilegeList(ArrayList<UserActivityPrivilege> thisRoomPrivilegeList, ArrayList<UserActivityPrivilege> otherRoomPrivilegeList) {
        mThisRoomCrossPkUser.setVPrivilegeList(thisRoomPrivilegeList);
        mOtherRoomCrossPkUser.setVPrivilegeList(otherRoomPrivilegeList);
        if (LivingRoomManager.getInstance().getRoomId() == mRedCrossPkUser.lRoomId) {
            mRedCrossPkUser.setVPrivilegeList(thisRoomPrivilegeList);
            mBlueCrossPkUser.setVPrivilegeList(otherRoomPrivilegeList);
        } else {
            mBlueCrossPkUser.setVPrivilegeList(thisRoomPrivilegeList);
            mRedCrossPkUser.setVPrivilegeList(otherRoomPrivilegeList);
        }
    }

    /**
     * When the current room id equals red's room id, red is this room; in every other case blue
     * is, even if neither side matches. For example, current 500, red 500, blue 600 gives this =
     * red.
     */
    private void updateRedBlue(CrossPkUser redCrossPkUser, CrossPkUser blueCrossPkUser) {
        mRedCrossPkUser = redCrossPkUser;
        mBlueCrossPkUser = blueCrossPkUser;
        if (LivingRoomManager.getInstance().getRoomId() == mRedCrossPkUser.lRoomId) {
            mThisRoomCrossPkUser = mRedCrossPkUser;
            mOtherRoomCrossPkUser = mBlueCrossPkUser;
        } else {
            mThisRoomCrossPkUser = mBlueCrossPkUser;
            mOtherRoomCrossPkUser = mRedCrossPkUser;
        }
    }

    /**
     * Swaps red and blue whenever otherRoomId differs from red's room id, then recomputes
     * this/other. With red 100 and blue 200, passing 200 makes red room 200, and passing 100
     * changes nothing.
     */
    public void changeRedBlue(long otherRoomId) {
        if (otherRoomId != mRedCrossPkUser.lRoomId) {
            updateRedBlue(mBlueCrossPkUser, mRedCrossPkUser);
        }
    }

    public int getCrossRoomFailedReason() {
        return mCrossRoomFailedReason;

    }

    /**
     * Returns this so the call can be chained after construction; the reason stays 0 until set.
     */
    public NikoCrossRoomInfo setCrossRoomFailedReason(int reason) {
        mCrossRoomFailedReason = reason;
        return this;
    }


    public CrossPkUser getRedCrossPkUser() {
        return mRedCrossPkUser;
    }

    public CrossPkUser getBlueCrossPkUser() {
        return mBlueCrossPkUser;
    }

    public CrossPkUser getThisRoomCrossPkUser() {
        return mThisRoomCrossPkUser;
    }

    public CrossPkUser getOtherRoomCrossPkUser() {
        return mOtherRoomCrossPkUser;
    }

    /**
     * Starts from an empty CrossInvitaResultRsp and overrides only the this/other users, so red
     * and blue keep the users built from that empty response.
     */
    public static NikoCrossRoomInfo mock(CrossPkUser thisRoomPkUser, CrossPkUser otherRoomPkUser) {
        NikoCrossRoomInfo info = new NikoCrossRoomInfo(new CrossInvitaResultRsp());
        info.mThisRoomCrossPkUser = thisRoomPkUser;
        info.mOtherRoomCrossPkUser = otherRoomPkUser;
        return info;
    }
}
