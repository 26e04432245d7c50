/*
 * One event class carries every kind of live-room message, and messageType tells which kind it is
 * when compared with the TYPE_ constants. Everything else is a public payload field left at null
 * or zero until the producer fills it. A consumer should read only the fields that go with the
 * given type and expect the rest to be empty. Nothing in the class ties a type to its payload or
 * checks that the right fields were set.
 */
package com.dallevex.niko.common.websocket.bean;

import com.duowan.Nimo.BSLotteryEndBoardcast;
import com.duowan.Nimo.WS_RoomViewerChange;
import com.duowan.Nimo.WS_StreamNew;
import com.duowan.Nimo.WS_StreamStop;
import com.duowan.Show.MessageNotice;
import com.duowan.Show.SendItemSubBroadcastPacket;
import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.common.bean.SendFlyGiftBean;
import com.dallevex.niko.common.bean.TransDownFriendLivingRsp;
import com.dallevex.niko.common.bean.TransDownRankTopRsp;
import com.dallevex.niko.common.bean.TransDownRankUpRsp;

import java.util.List;

public class LivingRoomMessageEvent {
    
    /**
     * The codes run from 1 to 31 with no gaps or repeats; a new kind needs an unused value such as
     * 32, because a shared value would make two kinds indistinguishable.
     */
    public static final int TYPE_SYSTEM = 1;
    public static final int TYPE_CHAT = 2;
    public static final int TYPE_GIFT = 3;
    public static final int TYPE_ROOM_VIEWER = 4;
    public static final int TYPE_ROOM_STOP = 5;
    public static final int TYPE_ROOM_NEW = 6;
    public static final int TYPE_FOLLOW_ANCHOR = 7;
    public static final int TYPE_SYSTEM_FORBID = 8;
    public static final int TYPE_BADGE = 9;
    public static final int TYPE_RANKTOP = 10;
    public static final int TYPE_RANKUP = 11;
    public static final int TYPE_LOTTERY_END = 12;
    public static final int TYPE_SAY_HI = 13;
    public static final int TYPE_FLY_GIFT = 14;
    public static final int TYPE_SYSTEM_KICK_USER = 15;
    public static final int TYPE_FRIEND_LIVING = 16;
    public static final int TYPE_FRIEND_START_LIVE = 17;
    public static final int TYPE_LUCK_GIFT = 18;
    public static final int TYPE_LUCK_POOL_GIFT = 19;
    public static final int TYPE_FOCUS_ANCHOR = 20;
    public static final int TYPE_SHARE_INFO = 21;
    public static final int TYPE_START_LIVING_AWARD = 22;
    public static final int TYPE_DAILY_TASK_FOLLOW = 23;
    public static final int TYPE_BUY_VIP = 24;
    public static final int TYPE_AUDIO_LIVING_STATE = 25;
    public static final int TYPE_AUDIO_LIVING_ADD_MARK = 26;
    public static final int TYPE_LIVING_ROOM_BONUS = 27;
    public static final int TYPE_AUDIO_LIVING_DICE_RESULT = 28;
    public static final int TYPE_AUDIO_PK_START = 29;
    public static final int TYPE_AUDIO_PK_TEAM_START = 30;
    public static final int TYPE_GOTO_NIMO = 31;
    /**
     * Defaults to 0, which matches none of the TYPE_ codes, so an event whose type was never set
     * falls through every comparison.
     */
    public int messageType;

    public long roomId;
    public MessageNotice messageNotice;
    public WS_RoomViewerChange ws_roomViewerChange;
    public WS_StreamStop ws_roomStop;
    public WS_StreamNew ws_roomNew;

    public String follower;
    public String forbidNick;
    public String nickName;
    public String giftName;
    public long forbidTime;
    public long fanUdbId;
    public long udbUserId;

    public String avatarUrl; //用户头像
    public List<UserActivityPrivilege> senderPrivilege; //送礼者的全服特权

    public TransDownFriendLivingRsp friendLivingRsp;

    public int markIndex;

    public String resourceName;//活动名称
    /**
     * Declared as Object, so a reader must cast it, and a wrong cast only fails at run time.
     */
    public Object extraData;//额外数据

    //云豆币流水
    public SendItemSubBroadcastPacket giftMessage;

    //发送飞屏礼物的属性
    public SendFlyGiftBean flyGiftBean;

    public TransDownRankUpRsp rankUp;
    public TransDownRankTopRsp rankTop;

    public BSLotteryEndBoardcast winnerResult;

    public long luckPayBack;//总回报多少云豆，用来展示积分
}
