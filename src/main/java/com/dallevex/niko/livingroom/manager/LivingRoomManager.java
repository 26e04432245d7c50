/*
 * Process-wide singleton holding the current live room's identity and state: plain fields for ids,
 * flags and timings, plus DependencyProperty holders that other code reads or observes.
 * setRoomInfo switches rooms by notifying GotoNimoUtil, resetting through clearRoomInfo and
 * seeding a fresh RoomBean, while clearRoomInfo alone leaves the room. The room type comes from
 * the anchor-side field while broadcasting and from an observable property otherwise. The methods
 * that change or read it are synchronized. Most properties get their defaults in the private
 * constructor, while mRoomInfo is created lazily by getRoomInfo.
 */
package com.dallevex.niko.livingroom.manager;

import com.duowan.Show.MessageNotice;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.homepage.data.bean.LoadingBean;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.bean.FansMedalWrapper;
import com.dallevex.niko.livingroom.bean.StreamInfoBean;
import com.dallevex.niko.livingroom.manager.status.LivingRoomRankEvent;
import com.dallevex.niko.usersystem.UserRegionLanguageMgr;
import com.dallevex.niko.utils.GotoNimoUtil;

import huya.com.libcommon.udb.UserMgr;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * LivingRoomManager直播间管理器
 * 1，直播间ID和直播间值对象
 * 2，直播间状态信息
 */
public class LivingRoomManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile LivingRoomManager mInstance;
    /***************从哪个入口进入直播间***************/
    private String mFrom = "";
    /***************当前直播间信息***************/
    private long mRoomId;
    /**
     * Zero means no room. clearRoomInfo reports leaving only when this is non-zero, and isMeAnchor
     * never matches while it is zero.
     */
    private long mAnchorId;
    private String mAnchorCountryCode;//主播所在的国家
    private boolean mAnchorHasRank;//主播是否拥有国家排名
    private boolean mIsQuickUpMic;//是否快速上麦
    private int mLivingRoomViewerCount;/*直播间观众数*/
    private boolean mIsShowGameZilch;//是否显示活动入口
    /**
     * -1 means unset; resetLiveRoomType puts it back to -1.
     */
    private int mAnchorLiveType = -1;//主播端直播间类型
    private int mPlayerContainerWidth;//视频播放布局的宽
    private int mPlayerContainerHeight;//视频播放布局的高
    /***************直播间各种状态信息*************/
    private boolean mIsSwitchLivingRoom = false;//用于左右切换直播间标记
    private boolean mIsInLivingRoom = false;//用于标识用户是否真正的已经进入了直播间
    private boolean mIsBroadcasting = false;//是否主播终端
    private boolean mIsCanSwitchLivingRoom = true;//页面是否可以左右滑动切换直播间
    /***************进入直播间需要展示的属性字段信息************/
    private DependencyProperty<RoomBean> mRoomInfo;
    private DependencyProperty<Boolean> mSendSuccess = DependencyProperty.create();
    private DependencyProperty<LoadingBean> mLoading = DependencyProperty.create();
    private DependencyProperty<Boolean> mIsFollow;//是否关注
    private DependencyProperty<Integer> mChangePage;//切换LivingRoomMenuMgr中的PagerAdapter
    private DependencyProperty<Boolean> mIsInLottery;//抽抽乐是否正在进行
    private DependencyProperty<String> mLotteryBarrage;//抽抽乐弹幕
    private DependencyProperty<List<String>> mHotWords;
    private DependencyProperty<MessageNotice> mPreChatMsg;
    private DependencyProperty<LivingRoomRankEvent> mRankEvent;// 排行event
    private DependencyProperty<StreamInfoBean> mStreamStateProperty;//流状态
    private DependencyProperty<String> mFansNameProperty;
    /**
     * Starts at -1 from the constructor, and only setLivingRoomTypeForAudience or
     * resetLiveRoomType change it.
     */
    private DependencyProperty<Integer> mLivingRoomLiveType;//直播间类型(观众从sei中获取）--0表示视频直播间；3表示音频直播间
    private DependencyProperty<Boolean> mIsGameZilchStarting;
    private DependencyProperty<List<FansMedalWrapper>> mFansMedalWrapperListProperty;//粉丝团

    /***************当前直播间弹幕信息***************/
    private LinkedList<LivingRoomMessageEvent> livingRoomMessageEventList;
    /*******************记录一些性能上的数据********************/
    private long mEnterLivingRoomTime;//进入直播间的时间
    private long mStartPullStreamTime;//开始拉流时间
    private long mLivingRoomOnCreateTime;//onCreate调用的时间
    private long mVideoStreamArrivedTime;//视频流第一帧抵达时间

    /**
     * Gives most properties a starting value so readers get something concrete. Follow and lottery
     * start false, the page starts at 0, the lottery barrage is empty, hot words is an empty list
     * and the room type is -1. mPreChatMsg, mRankEvent, mFansNameProperty,
     * mFansMedalWrapperListProperty and mSendSuccess start without a value.
     */
    private LivingRoomManager() {
        mLoading.setPropertiesValue(new LoadingBean());
        mIsFollow = DependencyProperty.create();
        mIsFollow.setPropertiesValue(false);
        mChangePage = DependencyProperty.create();

        mIsInLottery = DependencyProperty.create();
        mIsInLottery.setPropertiesValue(false);

        mLotteryBarrage = DependencyProperty.create();
        mLotteryBarrage.setPropertiesValue("");

        mChangePage.setPropertiesValue(0);
        mHotWords = DependencyProperty.create();
        mPreChatMsg = DependencyProperty.create();
        mRankEvent = DependencyProperty.create();
        mHotWords.setPropertiesValue(new ArrayList<>());
        // Seeded with an empty StreamInfoBean, the same value resetStreamStateProperty restores
        // later.
        mStreamStateProperty = DependencyProperty.createDefault(new StreamInfoBean());
        mFansNameProperty = DependencyProperty.create();
        mLivingRoomLiveType = DependencyProperty.create();
        mLivingRoomLiveType.setPropertiesValue(-1);
        mIsGameZilchStarting = DependencyProperty.create();
        mIsGameZilchStarting.setPropertiesValue(false);
        mFansMedalWrapperListProperty = DependencyProperty.create();
    }

    public void setIsCanSwitchLivingRoom(boolean isCanSwitchLivingRoom) {
        mIsCanSwitchLivingRoom = isCanSwitchLivingRoom;
    }

    public boolean isCanSwitchLivingRoom() {
        return mIsCanSwitchLivingRoom;
    }

    public int getLivingRoomViewerCount() {
        return mLivingRoomViewerCount;
    }

    public void setLivingRoomViewerCount(int livingRoomViewerCount) {
        mLivingRoomViewerCount = livingRoomViewerCount;
    }

    public DependencyProperty<String> getFansNameProperty() {
        return mFansNameProperty;
    }

    public void setFansName(String fansName) {
        mFansNameProperty.setPropertiesValue(fansName);
    }

    public DependencyProperty<StreamInfoBean> getStreamStateProperty() {
        return mStreamStateProperty;
    }

    // 设置观众端直播间类型
    public synchronized void setLivingRoomTypeForAudience(int livingRoomType, boolean isSei) {
        // Compared through getLivingRoomType, which returns the anchor field while broadcasting. A
        // current value of 5 blocks every later change until resetLiveRoomType.
        int chechLiveType = getLivingRoomType();
        if (chechLiveType == 5) {
            return;
        }
        // SEI values overwrite the type whenever they differ; non-SEI values only fill an unset
        // -1. E.g. from -1, a non-SEI 0 sets 0; a later non-SEI 3 is ignored, but an SEI 3
        // switches to 3.
        if (isSei && chechLiveType != livingRoomType) {
            KLog.info("LivingRoomManager", "setLivingRoomTypeForAudience step 1,type = " + livingRoomType + "  isFromSei:" + isSei);
            mLivingRoomLiveType.setPropertiesValue(livingRoomType);
        } else if (chechLiveType == -1) { // 如果不是来自sei，仅仅设置一次
            KLog.info("LivingRoomManager", "setLivingRoomTypeForAudience step 2,type = " + livingRoomType + "  isFromSei:" + isSei);
            mLivingRoomLiveType.setPropertiesValue(livingRoomType);
        }
    }

    // 设置主播端直播间类型
    public synchronized void setLivingRoomTypeForAnchor(int liveType) {
        // Read by getLivingRoomType only while isBroadcast is true.
        mAnchorLiveType = liveType;
    }

    /**
     * Clears both sources back to -1, which also lets the next non-SEI audience call set the type
     * once more.
     */
    public synchronized void resetLiveRoomType() {
        mAnchorLiveType = -1;
        mLivingRoomLiveType.setPropertiesValue(-1);
    }

    /**
     * The broadcasting side reads the plain field; the audience side reads the property, which the
     * constructor sets to -1.
     */
    public synchronized int getLivingRoomType() {
        if (isBroadcast()) {
            return mAnchorLiveType;
        } else {
            return mLivingRoomLiveType.getPropertiesValue();
        }
    }

    public DependencyProperty<Integer> getLivingRoomTypeProperty() {
        return mLivingRoomLiveType;
    }

    /**
     * Both room-type checks go through getLivingRoomType, so they follow the anchor or the
     * audience source depending on isBroadcast.
     */
    public boolean isAudioLiveRoom() {
        return getLivingRoomType() == 3;
    }

    public boolean isVideoLiveRoom() {
        return getLivingRoomType() == 0;
    }

    public boolean isQuickUpMic() {
        return mIsQuickUpMic;
    }

    public void clearIsQuickUpMic() {
        mIsQuickUpMic = false;
    }

    public boolean isInLivingRoom() {
        return mIsInLivingRoom;
    }

    public void setIsInLivingRoom(boolean isInLivingRoom) {
        this.mIsInLivingRoom = isInLivingRoom;
    }

    public boolean isSwitchLivingRoom() {
        return mIsSwitchLivingRoom;
    }

    public void setIsSwitchLivingRoom(boolean isSwitchLivingRoom) {
        this.mIsSwitchLivingRoom = isSwitchLivingRoom;
    }

    public void resetStreamStateProperty() {
        mStreamStateProperty.setPropertiesValue(new StreamInfoBean());
    }

    /**
     * Double-checked locking; the first call runs the constructor that fills the property
     * defaults.
     */
    public static LivingRoomManager getInstance() {
        if (mInstance == null) {
            synchronized (LivingRoomManager.class) {
                if (mInstance == null) {
                    mInstance = new LivingRoomManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The timing fields are only stored and returned; the caller chooses the clock, and
     * clearRoomInfo does not reset them.
     */
    public void setEnterLivingRoomTime(long enterLivingRoomTime) {
        mEnterLivingRoomTime = enterLivingRoomTime;
    }

    public long getEnterLivingRoomTime() {
        return mEnterLivingRoomTime;
    }

    public void setStartPullStreamTime(long startPullStreamTime) {
        mStartPullStreamTime = startPullStreamTime;
    }

    public long getStartPullStreamTime() {
        return mStartPullStreamTime;
    }

    public void setPlayerContainerWidthAndHeight(int width, int height) {
        mPlayerContainerWidth = width;
        mPlayerContainerHeight = height;
    }

    public int getPlayerContainerWidth() {
        return mPlayerContainerWidth;
    }

    public int getPlayerContainerHeight() {
        return mPlayerContainerHeight;
    }

    /**
     * Decides which source getLivingRoomType and getCurrentAnchorCountryCode use.
     */
    public void setIsBroadcast(boolean value) {
        mIsBroadcasting = value;
    }

    public boolean isBroadcast() {
        return mIsBroadcasting;
    }

    /**
     * Leaves the current room. It reports leaving only if an anchor id is set, zeroes the ids and
     * per-room flags, swaps in an empty RoomBean, empties hot words in place and sets the pre-chat
     * message's room id to 0. Stream state, room type, broadcast and in-room flags, timings and
     * the message list are left as they are.
     */
    public void clearRoomInfo() {
        if (mAnchorId != 0) {
            GotoNimoUtil.onLeaveRoom(mAnchorId);
        }
        mRoomId = mAnchorId = 0L;
        mIsQuickUpMic = false;
        mAnchorCountryCode = "";
        mAnchorHasRank = false;
        mLivingRoomViewerCount = 0;
        mIsShowGameZilch = false;
        mFrom = "";
        mIsFollow.setPropertiesValue(false);
        // Goes through getRoomInfo rather than the field so the property exists even if it was
        // never created.
        getRoomInfo().setPropertiesValue(new RoomBean());
        if (mHotWords != null && mHotWords.getPropertiesValue() != null) {
            // Cleared in place: the same list object stays in the property and no new value is
            // set.
            mHotWords.getPropertiesValue().clear();
        }
        if (mPreChatMsg.getPropertiesValue() != null) {
            mPreChatMsg.getPropertiesValue().setLRoomId(0);
        }
    }

    /**
     * 获取当前主播的国家码
     * 分为2类
     * <p>
     * 1.主播终端取当前直播间UserRegionLanguageMgr
     * 2.观众终端取当前直播间roomInfo.getCountryCode()
     */
    public String getCurrentAnchorCountryCode() {
        // Returns null on the audience side when no RoomBean is set. It is independent of
        // mAnchorCountryCode, which setAnchorCountryInfo stores.
        String countryCode = null;
        KLog.info("getCurrentAnchorCountryCode,isBroadcast：" + isBroadcast());
        if (isBroadcast()) {
            countryCode = UserRegionLanguageMgr.getRegionCode();
        } else {
            DependencyProperty<RoomBean> roomInfo = getRoomInfo();
            if (roomInfo.getValue() != null) {
                countryCode = roomInfo.getValue().getCountryCode();
            }
        }
        return countryCode;
    }

    public DependencyProperty<List<String>> getHotsWords() {
        return mHotWords;
    }

    /**
     * Calling again with the same room id does nothing. onEnterRoom runs for the new anchor before
     * clearRoomInfo reports leaving the old one and zeroes the ids, so the new ids must be
     * assigned afterwards. The seeded RoomBean carries only the room and anchor ids.
     */
    public void setRoomInfo(long roomId, long anchorId, boolean isQuick, String from) {
        if (roomId == mRoomId) {
            KLog.info("setRoomInfo roomId == mRoomId returned");
            return;
        }
        GotoNimoUtil.onEnterRoom(anchorId);
        clearRoomInfo();
        mRoomId = roomId;
        mFrom = from;
        mAnchorId = anchorId;
        RoomBean roomBean = new RoomBean();
        roomBean.setId(mRoomId);
        roomBean.setAnchorId(mAnchorId);
        getRoomInfo().setPropertiesValue(roomBean);
        mIsQuickUpMic = isQuick;
        KLog.info("setRoomInfo, roomId=" + roomId + " anchorId=" + anchorId);
    }

    /**
     * Never returns null; a null entry source reads as empty.
     */
    public String getFrom() {
        return mFrom == null ? "" : mFrom;
    }

    public long getRoomId() {
        return mRoomId;
    }

    public long getAnchorId() {
        return mAnchorId;
    }

    /**
     * Stored as given; getCurrentAnchorCountryCode does not read these fields.
     */
    public void setAnchorCountryInfo(String countryCode, boolean hasRank) {
        mAnchorCountryCode = countryCode;
        mAnchorHasRank = hasRank;
        KLog.info("setAnchorCountryInfo,mAnchorCountryCode:" + countryCode + "  mAnchorHasRank:" + mAnchorHasRank);
    }

    public boolean hasAnchorCountryRank() {
        return mAnchorHasRank;
    }

    public String getAnchorCountryCode() {
        return mAnchorCountryCode;
    }

    /**
     * Created lazily without locking; callers always go through here, so they never receive a null
     * holder.
     */
    public DependencyProperty<RoomBean> getRoomInfo() {
        if (mRoomInfo == null) {
            mRoomInfo = DependencyProperty.create();
        }
        return mRoomInfo;
    }

    public DependencyProperty<LivingRoomRankEvent> getRankEvent() {
        return mRankEvent;
    }

    public DependencyProperty<Boolean> getSendSuccess() {
        return mSendSuccess;
    }

    public DependencyProperty<LoadingBean> getLoading() {
        return mLoading;
    }

    public DependencyProperty<Boolean> getIsFollow() {
        return mIsFollow;
    }


    /**
     * Falls back to false when the property or its value is null.
     */
    public boolean isFollow() {
        if (mIsFollow != null && mIsFollow.getPropertiesValue() != null) {
            return mIsFollow.getPropertiesValue();
        }
        return false;
    }

    public void setIsFollow(boolean isFollow) {
        mIsFollow.setPropertiesValue(isFollow);
    }

    public DependencyProperty<MessageNotice> getPreChatMsg() {
        return mPreChatMsg;
    }

    /**
     * Null until setLivingRoomMessageEventList is called; the list is stored and returned as the
     * same reference.
     */
    public LinkedList<LivingRoomMessageEvent> getLivingRoomMessageEventList() {
        return livingRoomMessageEventList;
    }

    public void setLivingRoomMessageEventList(LinkedList<LivingRoomMessageEvent> livingRoomMessageEventList) {
        this.livingRoomMessageEventList = livingRoomMessageEventList;
    }

    public DependencyProperty<String> getLotteryBarrage() {
        return mLotteryBarrage;
    }

    public long getLivingRoomOnCreateTime() {
        return mLivingRoomOnCreateTime;
    }

    public void setLivingRoomOnCreateTime(long livingRoomOnCreateTime) {
        mLivingRoomOnCreateTime = livingRoomOnCreateTime;
    }

    public long getVideoStreamArrivedTime() {
        return mVideoStreamArrivedTime;
    }

    public void setVideoStreamArrivedTime(long videoStreamArrivedTime) {
        mVideoStreamArrivedTime = videoStreamArrivedTime;
    }

    /**
     * True only for a logged-in user whose udb id equals a non-zero anchor id.
     */
    public boolean isMeAnchor() {
        return UserMgr.getInstance().isLogged() && mAnchorId != 0 && UserMgr.getInstance().getUserUdbId() == mAnchorId;
    }

    public boolean isShowGameZilch() {
        return mIsShowGameZilch;
    }

    public void setShowGameZilch(boolean showGameZilch) {
        mIsShowGameZilch = showGameZilch;
    }

    public DependencyProperty<Boolean> getIsGameZilchStarting() {
        return mIsGameZilchStarting;
    }

    /**
     * Swaps the holder object itself rather than its value, so code that kept the old holder goes
     * on reading the old one.
     */
    public void setIsGameZilchStarting(DependencyProperty<Boolean> isGameZilchStarting) {
        mIsGameZilchStarting = isGameZilchStarting;
    }

    public DependencyProperty<List<FansMedalWrapper>> getFansMedalWrapperListProperty() {
        return mFansMedalWrapperListProperty;
    }
}
