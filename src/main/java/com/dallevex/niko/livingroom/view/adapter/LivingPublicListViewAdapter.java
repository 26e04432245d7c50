/*
 * Feeds a RecyclerView with a live room's public message stream, kept as a linked list of message
 * events that is trimmed from the oldest end at about 300 entries. getItemViewType maps each
 * event's messageType to a view-type id, onCreateViewHolder inflates the matching holder and
 * layout, and onBindViewHolder picks the bindData call by holder class, passing in the stored
 * click listeners or anchor name where a holder takes them. Single appends scroll to the last row
 * when the logged-in user sent the message (update mode 0) or when the list is flagged as at the
 * bottom, and report that to the scroll listener. The list can be handed to LivingRoomManager and
 * restored by a later adapter built with isFromFloat, which then skips the welcome notice that is
 * otherwise inserted when room info arrives.
 */
package com.dallevex.niko.livingroom.view.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.duowan.Show.MessageNotice;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.AudioPKStartViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.AudioPKTeamStartViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingAudioRoomDiceResultViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomAudioAddMarkViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomAudioStateViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomChatViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomFollowAnchorViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomRankTopViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomRankUpGuestViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomRankUpViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomShareInfoViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomSystemForbidViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomSystemMsgViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomWinningViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomBurstBonusHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomBuyVipHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomDailyTaskFollowHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomFocusViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomFriendLivingViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomFriendStartLivingViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomGotoNimoHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomSayHiViewHolder;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.NikoLivingRoomSendFlyGiftViewHolder;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;

import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

/**
 * Adapter for the public chat list; rows are indexed by their position in mMessageList, so every
 * change to that list is paired here with a RecyclerView notify call.
 */
@SuppressLint("RxLeakedSubscription")
public class LivingPublicListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Called after an append scrolls to the last row; this class only ever passes true for both
     * arguments.
     */
    public interface OnScrollToBottomListener {
        void onScrollToBottom(boolean is_scroll, boolean force);
    }

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder. They are this
     * adapter's own numbers, separate from messageType: for example messageType 1 maps to
     * VIEW_TYPE_SYSTEM_MSG (4) and messageType 27 to VIEW_TYPE_LIVING_ROOM_BONUS (22).
     */
    private static final int VIEW_FOLLOW_ANCHOR = 3;
    private static final int VIEW_TYPE_CHAT = 1;
    private static final int VIEW_TYPE_SYSTEM_MSG = 4;
    private static final int VIEW_TYPE_SYSTEM_FORBID = 5;
    private static final int VIEW_TYPE_RANKTOP = 6;
    private static final int VIEW_TYPE_RANKUP = 7;
    private static final int VIEW_TYPE_RANKUP_GUEST = 8;
    private static final int VIEW_TYPE_LOTTERY_END = 9;
    private static final int VIEW_TYPE_SAY_HI = 10;
    private static final int VIEW_TYPE_FLY_GIFT = 11;
    private static final int VIEW_TYPE_KICK_USER_MSG = 12;
    private static final int VIEW_TYPE_FRIEND_LIVING = 13;
    private static final int VIEW_TYPE_FRIEND_START_LIVE = 14;
    private static final int VIEW_TYPE_FOCUS_ANCHOR = 15;
    private static final int VIEW_TYPE_LUCK_GIFT = 16;
    private static final int VIEW_TYPE_LUCK_POOL_GIFT = 17;
    private static final int VIEW_TYPE_SHARE_INFO = 18;
    private static final int VIEW_TYPE_LIVING_AWARD = 19;
    private static final int VIEW_TYPE_DAILY_TASK_FOLLOW = 20;
    private static final int VIEW_TYPE_BUY_VIP = 21;
    private static final int VIEW_TYPE_LIVING_ROOM_BONUS = 22;
    private static final int VIEW_TYPE_AUDIO_LIVING_STATE = 23;
    private static final int VIEW_TYPE_AUDIO_LIVING_ADD_MARK = 24;
    private static final int VIEW_TYPE_AUDIO_LIVING_DICE_RESULT = 25;
    private static final int VIEW_TYPE_AUDIO_PK_START = 26;
    private static final int VIEW_TYPE_AUDIO_PK_TEAM_START = 27;

    private static final int VIEW_TYPE_GOTO_NIMO=28;

    /**
     * Backing store for every row. A LinkedList gives addFirst for the front-entry welcome row and
     * getLast for getLastData.
     */
    private LinkedList<LivingRoomMessageEvent> mMessageList;

    private RecyclerView mListView;
    private LinearLayoutManager linearLayoutManager;
    private OnScrollToBottomListener onScrollToBottomListener;
    /**
     * Boxed flag read by append to decide on auto-scroll; it is unboxed there and in
     * getIsOnBottom, so a null passed to setIsOnBottom throws a NullPointerException at the next
     * read.
     */
    private Boolean mIsOnBottom = true;
    /**
     * Chooses the welcome text built when room info arrives, so setIsAnchor must run before the
     * first room-info emission to take effect.
     */
    private boolean mIsAnchor;
    /**
     * Passed to the say-hi and focus holders on each bind; rows bound before setAnchorName keep
     * the old value until they are rebound.
     */
    private String mAnchorName;
    private LivingRoomChatViewHolder.OnSenderClickListener mOnSenderClickListener;
    private View.OnClickListener mOnFriendLivingClickListener;
    private NikoLivingRoomFriendStartLivingViewHolder.Listener mOnFriendStartLivingClickListener;

    /**
     * True only when the adapter was built with isFromFloat and a non-empty saved list was
     * restored; while true, room-info emissions leave the list alone.
     */
    private boolean mFromFloat;

    /**
     * The RecyclerView must already have a LinearLayoutManager, because it is read once here and
     * every auto-scroll in append goes through it.
     */
    public LivingPublicListViewAdapter(RecyclerView recyclerView, boolean isFromFloat){
        mListView = recyclerView;
        linearLayoutManager = (LinearLayoutManager) mListView.getLayoutManager();
        mMessageList = new LinkedList<>();

        mFromFloat = isFromFloat;
        if (isFromFloat) {
            List<LivingRoomMessageEvent> recordList = LivingRoomManager.getInstance().getLivingRoomMessageEventList();
            // A null or empty saved list falls back to normal mode, so the welcome notice is still
            // inserted later.
            if (recordList == null || recordList.size() <= 0) {
                mFromFloat = false;
            } else {
                append(recordList);
            }
        }

        // The room-info subscription is bound to the list view's lifecycle through
        // RxLifecycleAndroid.bindView, so emissions stop reaching this adapter once the view is
        // detached.
        LivingRoomManager.getInstance().getRoomInfo()
                .compose(RxLifecycleAndroid.bindView(mListView))
                .subscribe(new Consumer<RoomBean>() {
                    @Override
                    public void accept(RoomBean roomBean) throws Exception {
                        if (roomBean.getAnchorId() == 0) {
                            //数据异常
                            return;
                        }

                        // In normal mode each valid emission wipes the whole list, including
                        // messages received since the last one, and inserts a single welcome row.
                        if (!mFromFloat) {
                            mMessageList.clear();
                            notifyDataSetChanged();
                            LivingRoomMessageEvent eventEnterRoom = new LivingRoomMessageEvent();
                            eventEnterRoom.messageType = 1;
                            eventEnterRoom.messageNotice = new MessageNotice();
                            if (!mIsAnchor) {
                                // Viewers get the text formatted with the anchor name from this
                                // RoomBean, not from mAnchorName; the anchor gets a fixed welcome
                                // string.
                                eventEnterRoom.messageNotice.sContent = String.format(ResourceUtils.getString(R.string.enter_livingroom_system_info),
                                        roomBean.getAnchorName());
                            } else {
                                eventEnterRoom.messageNotice.sContent = ResourceUtils.getString(R.string.welcome_to_livestream);
                            }
                            // messageType 1 renders as a system message row. Because the list was
                            // just cleared, front entry and end entry are the same here, and
                            // update mode 0 with a non-self message scrolls only if mIsOnBottom is
                            // set.
                            LivingPublicListViewAdapter.this.append(eventEnterRoom, true, 0);
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Errors from the room-info stream are ignored, so the list keeps whatever it
                    // already holds.
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });

    }

    public void setIsAnchor(boolean isAnchor) {
        mIsAnchor = isAnchor;
    }

    public void setAnchorName(String anchorName) {
        mAnchorName = anchorName;
    }

    /**
     * Walks a fixed chain of messageType checks. Types 1 and 15 share the system-message view,
     * type 11 splits on rankUp.getType() (0 gives VIEW_TYPE_RANKUP, any other value the guest
     * view), and any type not listed, such as 2 or 3, falls through to the chat view.
     */
    @Override
    public int getItemViewType(int position) {
        LivingRoomMessageEvent item = mMessageList.get(position);
        if (item.messageType == 7) {
            return VIEW_FOLLOW_ANCHOR;
        } else if (item.messageType == 1) {
            return VIEW_TYPE_SYSTEM_MSG;
        } else if (item.messageType == 15) {
            return VIEW_TYPE_SYSTEM_MSG;
        } else if (item.messageType == 8) {
            return VIEW_TYPE_SYSTEM_FORBID;
        } else if (item.messageType == 10) {
            return VIEW_TYPE_RANKTOP;
        } else if (item.messageType == 11) {
            // Type-11 events must carry a non-null rankUp, or this call throws.
            if (item.rankUp.getType() == 0) {
                return VIEW_TYPE_RANKUP;
            } else {
                return VIEW_TYPE_RANKUP_GUEST;
            }
        } else if (item.messageType == 12) {
            return VIEW_TYPE_LOTTERY_END;
        } else if (item.messageType == 13) {
            return VIEW_TYPE_SAY_HI;
        } else if (item.messageType == 14) {
            return VIEW_TYPE_FLY_GIFT;
        } else if (item.messageType == 16) {
            return VIEW_TYPE_FRIEND_LIVING;
        } else if (item.messageType == 17) {
            return VIEW_TYPE_FRIEND_START_LIVE;
        } else if (item.messageType == 20) {
            return VIEW_TYPE_FOCUS_ANCHOR;
        } else if (item.messageType == 18) {
            return VIEW_TYPE_LUCK_GIFT;
        } else if (item.messageType == 19) {
            return VIEW_TYPE_LUCK_POOL_GIFT;
        } else if (item.messageType == 21) {
            return VIEW_TYPE_SHARE_INFO;
        } else if (item.messageType == 22) {
            return VIEW_TYPE_LIVING_AWARD;
        } else if (item.messageType == 23) {
            return VIEW_TYPE_DAILY_TASK_FOLLOW;
        } else if (item.messageType == 24) {
            return VIEW_TYPE_BUY_VIP;
        }else if (item.messageType==25){
            return  VIEW_TYPE_AUDIO_LIVING_STATE;
        }else if ( item.messageType == 26 ){
            return VIEW_TYPE_AUDIO_LIVING_ADD_MARK;
        }else if (item.messageType==27){
            return  VIEW_TYPE_LIVING_ROOM_BONUS;
        }else if (item.messageType==28){
            return  VIEW_TYPE_AUDIO_LIVING_DICE_RESULT;
        }else if (item.messageType==29){
            return  VIEW_TYPE_AUDIO_PK_START;
        }else if (item.messageType==30){
            return  VIEW_TYPE_AUDIO_PK_TEAM_START;
        }else if (item.messageType==31){
            return  VIEW_TYPE_GOTO_NIMO;
        }
        return VIEW_TYPE_CHAT;
    }

    public void setOnScrollToBottomListener(OnScrollToBottomListener onScrollToBottomListener) {
        this.onScrollToBottomListener = onScrollToBottomListener;
    }



    /**
     * Builds the holder for a view-type id, each with its own layout unless noted. Type ids with
     * no branch here, including the chat type, get the chat holder with the svga chat layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        if (type == VIEW_FOLLOW_ANCHOR) {
            return new LivingRoomFollowAnchorViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_follow_anchor_item, viewGroup, false));
        } else if (type == VIEW_TYPE_SYSTEM_MSG
                || type == VIEW_TYPE_KICK_USER_MSG
                || type == VIEW_TYPE_LUCK_GIFT
                || type == VIEW_TYPE_LUCK_POOL_GIFT) {
            return new LivingRoomSystemMsgViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_system_msg_item, viewGroup, false));
        } else if ( type == VIEW_TYPE_LIVING_AWARD){
            // The award row reuses the system-message holder with a different layout, so it binds
            // through the same branch in onBindViewHolder.
            return new LivingRoomSystemMsgViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_item_living_public_broadcast_award, viewGroup, false));
        }  else if (type == VIEW_TYPE_SYSTEM_FORBID) {
            return new LivingRoomSystemForbidViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_system_forbid_item, viewGroup, false));
        } else if (type == VIEW_TYPE_RANKTOP) {
            return new LivingRoomRankTopViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_rank_up_msg_item, viewGroup, false));
        } else if (type == VIEW_TYPE_RANKUP) {
            return new LivingRoomRankUpViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_rank_up_item, viewGroup, false));
        } else if (type == VIEW_TYPE_RANKUP_GUEST) {
            // The guest rank-up holder inflates the same layout as the rank-top holder.
            return new LivingRoomRankUpGuestViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_rank_up_msg_item, viewGroup, false));
        } else if (type == VIEW_TYPE_LOTTERY_END) {
            return new LivingRoomWinningViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_winning_msg_item, viewGroup, false));
        } else if (type == VIEW_TYPE_SAY_HI) {
            return new NikoLivingRoomSayHiViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_living_public_say_hi_item, viewGroup, false));
        } else if (type == VIEW_TYPE_FOCUS_ANCHOR) {
            return new NikoLivingRoomFocusViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_living_public_focus_anchor_item, viewGroup, false));
        } else if (type == VIEW_TYPE_FLY_GIFT) {
            return new NikoLivingRoomSendFlyGiftViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_item_living_public_chat_send_fly_gift, viewGroup, false));
        } else if (type == VIEW_TYPE_FRIEND_LIVING) {
            return new NikoLivingRoomFriendLivingViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_item_friend_living,viewGroup,false));
        } else if (type == VIEW_TYPE_FRIEND_START_LIVE) {
            return new NikoLivingRoomFriendStartLivingViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_item_friend_start_living,viewGroup,false));
        } else if (type == VIEW_TYPE_SHARE_INFO) {
            return new LivingRoomShareInfoViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_system_share_item, viewGroup, false));
        } else if (type == VIEW_TYPE_DAILY_TASK_FOLLOW) {
            return new NikoLivingRoomDailyTaskFollowHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_daily_task_follow_item, viewGroup, false));
        } else if (type == VIEW_TYPE_BUY_VIP) {
            return new NikoLivingRoomBuyVipHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_living_public_buy_vip_item, viewGroup, false));
        } else if (type == VIEW_TYPE_AUDIO_LIVING_STATE) {
            return new LivingRoomAudioStateViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_living_public_audio_state_item, viewGroup, false));
        } else if (type == VIEW_TYPE_AUDIO_LIVING_ADD_MARK) {
            return new LivingRoomAudioAddMarkViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_living_public_audio_add_mark_item, viewGroup, false));
        }else if (type == VIEW_TYPE_LIVING_ROOM_BONUS){
            return new NikoLivingRoomBurstBonusHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_living_public_burst_bonus_item, viewGroup, false));
        }
        else if (type == VIEW_TYPE_AUDIO_LIVING_DICE_RESULT){
            // The dice-result holder inflates the plain chat-item layout rather than the svga one
            // used by the default chat holder.
            return new LivingAudioRoomDiceResultViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_chat_item, viewGroup, false));
        }
        else if ( type == VIEW_TYPE_AUDIO_PK_START )  {
            return new AudioPKStartViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_pk_start_item, viewGroup, false));
        }
        else if (type == VIEW_TYPE_AUDIO_PK_TEAM_START)  {
            // Team PK start shares the PK start layout and differs only in holder class.
            return new AudioPKTeamStartViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_pk_start_item, viewGroup, false));
        }
        else if (type == VIEW_TYPE_GOTO_NIMO)  {
            return new NikoLivingRoomGotoNimoHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.niko_living_public_goto_nimo_item, viewGroup, false));
        }
        return new LivingRoomChatViewHolder(viewGroup.getContext(),LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.living_public_chat_svga_item, viewGroup, false));
    }

    /**
     * Partial-bind entry. A fly-gift holder whose first payload is an event with a non-null
     * flyGiftBean binds straight from that payload, which is what notifyFlyGift sends; every other
     * case, including share-info rows updated through notifyShareInfo, does a full bind from the
     * list.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (holder instanceof NikoLivingRoomSendFlyGiftViewHolder) {
            if (payloads == null || payloads.size() <= 0
                    || !(payloads.get(0) instanceof LivingRoomMessageEvent)
                    || ((LivingRoomMessageEvent) payloads.get(0)).flyGiftBean == null) {
                onBindViewHolder(holder, position);
            } else {
                ((NikoLivingRoomSendFlyGiftViewHolder) holder).bindData((LivingRoomMessageEvent) payloads.get(0));
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    /**
     * Full bind: reads the event at this position and calls the matching holder's bindData. Holder
     * checks run in order and stop at the first match. Listeners are copied into holders here, so
     * listeners set later reach a row only when it is rebound.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LivingRoomMessageEvent message = mMessageList.get(position);
        if (holder instanceof LivingRoomChatViewHolder) {
            ((LivingRoomChatViewHolder)holder).setOnSenderClickListener(mOnSenderClickListener);
            ((LivingRoomChatViewHolder)holder).bindData(message);
        } else if (holder instanceof LivingRoomFollowAnchorViewHolder) {
            ((LivingRoomFollowAnchorViewHolder)holder).bindData(message);
        } else if (holder instanceof LivingRoomSystemMsgViewHolder) {
            ((LivingRoomSystemMsgViewHolder)holder).bindData(message);
        } else if (holder instanceof LivingRoomSystemForbidViewHolder) {
            ((LivingRoomSystemForbidViewHolder)holder).bindData(message);
        } else if (holder instanceof LivingRoomRankTopViewHolder) {
            ((LivingRoomRankTopViewHolder)holder).bindData(message);
        } else if (holder instanceof LivingRoomRankUpViewHolder) {
            ((LivingRoomRankUpViewHolder)holder).bindData(message);
        } else if (holder instanceof LivingRoomRankUpGuestViewHolder) {
            ((LivingRoomRankUpGuestViewHolder)holder).bindData(message);
        } else if (holder instanceof LivingRoomWinningViewHolder) {
            ((LivingRoomWinningViewHolder)holder).bindData(message);
        } else if (holder instanceof NikoLivingRoomSayHiViewHolder) {
            ((NikoLivingRoomSayHiViewHolder) holder).bindData(message,mAnchorName);
        } else if (holder instanceof NikoLivingRoomFocusViewHolder) {
            ((NikoLivingRoomFocusViewHolder) holder).bindData(message,mAnchorName);
        } else if (holder instanceof NikoLivingRoomSendFlyGiftViewHolder) {
            ((NikoLivingRoomSendFlyGiftViewHolder) holder).bindData(message);
            ((NikoLivingRoomSendFlyGiftViewHolder) holder).setOnSenderClickListener(mOnSenderClickListener);
        } else if (holder instanceof NikoLivingRoomFriendLivingViewHolder) {
            ((NikoLivingRoomFriendLivingViewHolder) holder).bindData(message);
            ((NikoLivingRoomFriendLivingViewHolder) holder).setOnClickListener(mOnFriendLivingClickListener);
        } else if (holder instanceof NikoLivingRoomFriendStartLivingViewHolder) {
            ((NikoLivingRoomFriendStartLivingViewHolder) holder).bindData(message);
            ((NikoLivingRoomFriendStartLivingViewHolder) holder).setOnClickListener(mOnFriendStartLivingClickListener);
        } else if (holder instanceof LivingRoomShareInfoViewHolder) {
            ((LivingRoomShareInfoViewHolder)holder).bindData(message);
        } else if (holder instanceof NikoLivingRoomDailyTaskFollowHolder) {
            ((NikoLivingRoomDailyTaskFollowHolder)holder).bindData(message);
        } else if (holder instanceof NikoLivingRoomBuyVipHolder) {
            ((NikoLivingRoomBuyVipHolder)holder).bindData(message);
        } else if (holder instanceof LivingRoomAudioStateViewHolder) {
            ((LivingRoomAudioStateViewHolder)holder).bindData(message);
        } else if (holder instanceof LivingRoomAudioAddMarkViewHolder) {
            ((LivingRoomAudioAddMarkViewHolder)holder).bindData(message);
        } else if(holder instanceof NikoLivingRoomBurstBonusHolder){
            ((NikoLivingRoomBurstBonusHolder) holder).bindData(message);
        }else if(holder instanceof LivingAudioRoomDiceResultViewHolder){
            ((LivingAudioRoomDiceResultViewHolder) holder).bindData(message);
        }else if(holder instanceof AudioPKStartViewHolder){
            ((AudioPKStartViewHolder) holder).bindData(message);
        } else if(holder instanceof AudioPKTeamStartViewHolder){
            ((AudioPKTeamStartViewHolder) holder).bindData(message);
        } else if(holder instanceof NikoLivingRoomGotoNimoHolder){
            ((NikoLivingRoomGotoNimoHolder) holder).bindData(message);
        }
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    /**
     * Inserts one event and applies the auto-scroll rule. isSelf is true only when a user is
     * logged in and the event is a gift (type 3) whose sender uid matches, or type 2 whose notice
     * user uid matches; every other type is never treated as self.
     */
    private void append(LivingRoomMessageEvent item, boolean isFrontEntry,int updateMode) {
        UserInfoBean userInfo = UserMgr.getInstance().getUserInfo();
        boolean isSelf = false;
        if (userInfo != null) {
            if (item.messageType == 3) {
                // Type-3 events must carry giftMessage and type-2 events messageNotice.tUserInfo,
                // since they are read without a null check.
                if (item.giftMessage.lSenderUid == userInfo.udbUserId.longValue()) {
                    isSelf = true;
                }
            } else if (item.messageType == 2) {
                if (item.messageNotice.tUserInfo.lUid == userInfo.udbUserId.longValue()) {
                    isSelf = true;
                }
            }
        }

        final int itemCount = mMessageList.size();
        // Trims before inserting, and only when the list already holds more than 300 rows. Worked
        // example: at 300 rows nothing is removed and the insert gives 301; at 301 the oldest row
        // goes, giving 300, and the insert gives 301 again, so the list settles at 301.
        if (itemCount > 300) {
            mMessageList.remove(0);
            notifyItemRemoved(0);
        }

        // Read after the trim so the inserted index matches the list as RecyclerView now sees it.
        int lastIndex = mMessageList.size();
        if (isFrontEntry) {
            mMessageList.addFirst(item);
            notifyItemInserted(0);
        } else {
            mMessageList.add(item);
            notifyItemInserted(lastIndex);
        }

        // An own message with update mode 0 always jumps to the last row and re-arms the bottom
        // flag. Any other message, or an own message with a non-zero mode, scrolls only if the
        // flag is already set and leaves the flag unchanged.
        if (isSelf && updateMode==0) {
            // Scrolls with offset 0 so the last row is aligned to the top edge of the viewport.
            linearLayoutManager.scrollToPositionWithOffset(mMessageList.size() - 1 < 0 ? 0 : mMessageList.size() - 1, 0);
            mIsOnBottom = true;
            if (onScrollToBottomListener != null) {
                onScrollToBottomListener.onScrollToBottom(true, true);
            }
        } else if (mIsOnBottom) {
            linearLayoutManager.scrollToPositionWithOffset(mMessageList.size() - 1 < 0 ? 0 : mMessageList.size() - 1, 0);
            if (onScrollToBottomListener != null) {
                onScrollToBottomListener.onScrollToBottom(true, true);
            }
        }
    }

    /**
     * Public single append; always adds at the end, never at the front.
     */
    public void append(LivingRoomMessageEvent item,int updateMode) {
        append(item, false, updateMode);
    }

    /**
     * Replaces the last row in place and sends the new event as the payload, so a fly-gift row
     * takes the payload path in the three-argument onBindViewHolder. The list must not be empty,
     * since index size-1 would be -1.
     */
    public void notifyFlyGift(LivingRoomMessageEvent message) {
        mMessageList.set(mMessageList.size() - 1, message);
        notifyItemChanged(getItemCount() - 1, message);
    }

    /**
     * Same in-place replacement of the last row; the list must not be empty. A share-info holder
     * does not use the payload, so it gets a full bind.
     */
    public void notifyShareInfo(LivingRoomMessageEvent message) {
        mMessageList.set(mMessageList.size() - 1, message);
        notifyItemChanged(getItemCount() - 1, message);
    }

    /**
     * Returns null when there are no rows, otherwise the newest row without removing it.
     */
    public LivingRoomMessageEvent getLastData() {
        if (mMessageList == null || mMessageList.size() == 0) {
            return null;
        }

        return mMessageList.getLast();
    }

    /**
     * Scrolls through the RecyclerView rather than the layout manager's offset call, sets the
     * bottom flag, and does not call the scroll listener.
     */
    public void scrollToBottom() {
        mListView.scrollToPosition(mMessageList.size() - 1 < 0 ? 0 : mMessageList.size() - 1);
        mIsOnBottom = true;
    }

    /**
     * Lets the owner report whether the user has scrolled away from the bottom, which decides
     * whether later appends auto-scroll.
     */
    public void setIsOnBottom(Boolean isOnBottom) {
        mIsOnBottom = isOnBottom;
    }

    public boolean getIsOnBottom(){
        return  mIsOnBottom;
    }

    /**
     * Only when isLogoff is true does this hand the adapter's list to LivingRoomManager, which is
     * where a later adapter built with isFromFloat reads its restore list from.
     */
    public void recordMessageList(boolean isLogoff){
        if(isLogoff){
            LivingRoomManager.getInstance().setLivingRoomMessageEventList(mMessageList);
        }
    }

    /**
     * Bulk append with no auto-scroll. When the list has 300 or more rows it trims from the front:
     * one incoming item removes one row, otherwise subList(0, n-1) is cleared, so n = 5 removes
     * rows 0 to 3. In the constructor the list is still empty, so only addAll and the full refresh
     * run.
     */
    public void append(List<LivingRoomMessageEvent> messageEventList) {
        if (mMessageList.size() >= 300) {
            if(messageEventList.size()==1){
                mMessageList.remove(0);
                notifyItemRemoved(0);
            }else {
                mMessageList.subList(0,messageEventList.size()-1).clear();
                notifyItemRangeRemoved(0, messageEventList.size());
            }
        }
        mMessageList.addAll(messageEventList);
        // A full refresh redraws every row, so the range notifications above are followed by a
        // complete rebind.
        notifyDataSetChanged();
    }

    /**
     * Stored and copied into chat and fly-gift holders at bind time.
     */
    public void setOnSenderClickListener(LivingRoomChatViewHolder.OnSenderClickListener listener) {
        mOnSenderClickListener = listener;
    }

    /**
     * Stored and copied into friend-living holders at bind time.
     */
    public void setOnFriendLivingClickListener(View.OnClickListener listener) {
        mOnFriendLivingClickListener = listener;
    }

    /**
     * Stored and copied into friend-start-living holders at bind time.
     */
    public void setOnFriendStartLivingClickListener(NikoLivingRoomFriendStartLivingViewHolder.Listener listener) {
        mOnFriendStartLivingClickListener = listener;
    }

    /**
     * Forwards window attach to the chat and fly-gift holders, which have their own attach hooks;
     * the two checks are separate ifs, so both run in turn.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof LivingRoomChatViewHolder) {
            ((LivingRoomChatViewHolder) holder).onViewAttachedToWindow();
        }

        if (holder instanceof NikoLivingRoomSendFlyGiftViewHolder) {
            ((NikoLivingRoomSendFlyGiftViewHolder) holder).onViewAttachedToWindow();
        }
    }

    /**
     * Forwards window detach to the same two holder types, mirroring onViewAttachedToWindow.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof LivingRoomChatViewHolder) {
            ((LivingRoomChatViewHolder) holder).onViewDetachedFromWindow();
        }

        if (holder instanceof NikoLivingRoomSendFlyGiftViewHolder) {
            ((NikoLivingRoomSendFlyGiftViewHolder) holder).onViewDetachedFromWindow();
        }
    }
}
