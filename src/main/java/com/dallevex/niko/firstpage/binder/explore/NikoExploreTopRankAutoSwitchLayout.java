/*
 * Shows two pages of top-three rankings (streamer lists, then user lists) that slide horizontally
 * and flip between each other on a timer. bindView picks weekly lists on Sundays and daily lists
 * otherwise, and fills three slots per page. Each slot keeps its NrDataObj as the view tag, or a
 * string tag when the slot is empty; the click handler and exposure tracking read that tag. The
 * switch runnable is rescheduled whenever scrolling settles, but only while mIsAttached and
 * mIsResumed are both true. Those flags are driven by window attach/detach and by resume/pause
 * events from the event bus.
 */
package com.dallevex.niko.firstpage.binder.explore;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.Show.NrDataObj;
import com.duowan.Show.QueryTopNrRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.TimeUtils;
import com.dallevex.niko.common.widget.SlideLayout;
import com.dallevex.niko.livingroom.floating.utils.OpenLivingRoomUtil;
import com.dallevex.niko.usersystem.activity.NikoRankActivity;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoResourceEvent;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.scrollable.IScrollableChild;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoExploreTopRankAutoSwitchLayout extends SlideLayout implements IScrollableChild, View.OnClickListener {

    /**
     * Delay in milliseconds passed to postDelayed before each automatic page flip.
     */
    private final static int TIME_UNIT = 3000;

    /**
     * Three slot containers for the streamer page; each slot's tag carries its bound data.
     */
    private FrameLayout mChildStreamer1, mChildStreamer2, mChildStreamer3;
    private ImageView mStreamer1Avatar, mStreamer1AvatarBox, mStreamer2Avatar, mStreamer2AvatarBox, mStreamer3Avatar, mStreamer3AvatarBox;
    private TextView mStreamer1NameView, mStreamer1AwardView, mStreamer2NameView, mStreamer2AwardView, mStreamer3NameView, mStreamer3AwardView;
    private View mStreamer1OnLiveView, mStreamer2OnLiveView, mStreamer3OnLiveView;
    /**
     * Three slot containers for the user page, organised the same way as the streamer slots.
     */
    private FrameLayout mChildUser1, mChildUser2, mChildUser3;
    private ImageView mUser1Avatar, mUser1AvatarBox, mUser2Avatar, mUser2AvatarBox, mUser3Avatar, mUser3AvatarBox;
    private TextView mUser1NameView, mUser1AwardView, mUser2NameView, mUser2AwardView, mUser3NameView, mUser3AwardView;
    private View mUser1OnLiveView, mUser2OnLiveView, mUser3OnLiveView;

    /**
     * Flips to the other page: a scroll offset of 0 goes to page 1, and any positive offset goes
     * back to page 0. It first removes every other pending post of itself. computeScroll and
     * releaseScroll may queue it many times, so this makes each burst of posts produce one flip.
     * It skips the flip while the inherited scroller is still moving.
     */
    private Runnable mSwitchRunnable = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(this);
            if (mScroller.isFinished()) {
                smoothScrollToPage(getScrollX() > 0 ? 0 : 1);
            }
        }
    };

    /**
     * Both flags must be true for the switch to be rescheduled. mIsAttached follows window attach
     * and detach, and mIsResumed follows the fragment pause and resume events.
     */
    private boolean mIsAttached = true;
    private boolean mIsResumed = true;

    public NikoExploreTopRankAutoSwitchLayout(Context context) {
        this(context, null);
    }

    public NikoExploreTopRankAutoSwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoExploreTopRankAutoSwitchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the rank layout into this view (attachToRoot true), so initView can find the
        // slot ids directly.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_top_rank_list, this, true);
        initView();
    }

    /**
     * The Sunday test picks the weekly lists; on every other day the daily lists are used.
     * dataBean must be non-null; null lists inside it are handled by the bind methods.
     */
    public void bindView(QueryTopNrRsp dataBean) {
        if (TimeUtils.isSundayToday()) {
            bindViewStreamer(dataBean.vAnchorWeeklyData);
            bindViewUser(dataBean.vUserWeeklyData);
        } else {
            bindViewStreamer(dataBean.vAnchorDailyData);
            bindViewUser(dataBean.vUserDailyData);
        }
    }

    /**
     * Fills the three streamer slots with type 2 from the first up to three entries. A null or
     * empty list empties all three. A list of 2 fills slots 1 and 2 and empties slot 3. A list of
     * 5 uses only indices 0 to 2.
     */
    private void bindViewStreamer(List<NrDataObj> data) {
        if (data == null || data.size() == 0) {
            bindViewChildEmpty(mChildStreamer1, mStreamer1Avatar, mStreamer1AvatarBox, mStreamer1NameView, mStreamer1AwardView, mStreamer1OnLiveView, 2, 0);
            bindViewChildEmpty(mChildStreamer2, mStreamer2Avatar, mStreamer2AvatarBox, mStreamer2NameView, mStreamer2AwardView, mStreamer2OnLiveView, 2, 1);
            bindViewChildEmpty(mChildStreamer3, mStreamer3Avatar, mStreamer3AvatarBox, mStreamer3NameView, mStreamer3AwardView, mStreamer3OnLiveView, 2, 2);
        } else if (data.size() > 2) {
            bindViewChild(mChildStreamer1, mStreamer1Avatar, mStreamer1AvatarBox, mStreamer1NameView, mStreamer1AwardView, mStreamer1OnLiveView, 2, 0, data.get(0));
            bindViewChild(mChildStreamer2, mStreamer2Avatar, mStreamer2AvatarBox, mStreamer2NameView, mStreamer2AwardView, mStreamer2OnLiveView, 2, 1, data.get(1));
            bindViewChild(mChildStreamer3, mStreamer3Avatar, mStreamer3AvatarBox, mStreamer3NameView, mStreamer3AwardView, mStreamer3OnLiveView, 2, 2, data.get(2));
        } else if (data.size() > 1) {
            bindViewChild(mChildStreamer1, mStreamer1Avatar, mStreamer1AvatarBox, mStreamer1NameView, mStreamer1AwardView, mStreamer1OnLiveView, 2, 0, data.get(0));
            bindViewChild(mChildStreamer2, mStreamer2Avatar, mStreamer2AvatarBox, mStreamer2NameView, mStreamer2AwardView, mStreamer2OnLiveView, 2, 1, data.get(1));
            bindViewChildEmpty(mChildStreamer3, mStreamer3Avatar, mStreamer3AvatarBox, mStreamer3NameView, mStreamer3AwardView, mStreamer3OnLiveView, 2, 2);
        } else {
            bindViewChild(mChildStreamer1, mStreamer1Avatar, mStreamer1AvatarBox, mStreamer1NameView, mStreamer1AwardView, mStreamer1OnLiveView, 2, 0, data.get(0));
            bindViewChildEmpty(mChildStreamer2, mStreamer2Avatar, mStreamer2AvatarBox, mStreamer2NameView, mStreamer2AwardView, mStreamer2OnLiveView, 2, 1);
            bindViewChildEmpty(mChildStreamer3, mStreamer3Avatar, mStreamer3AvatarBox, mStreamer3NameView, mStreamer3AwardView, mStreamer3OnLiveView, 2, 2);
        }
    }

    /**
     * Same slot-filling rules as bindViewStreamer, but for the user slots with type 1, which makes
     * the award icon default to a diamond.
     */
    private void bindViewUser(List<NrDataObj> data) {
        if (data == null || data.size() == 0) {
            bindViewChildEmpty(mChildUser1, mUser1Avatar, mUser1AvatarBox, mUser1NameView, mUser1AwardView, mUser1OnLiveView, 1, 0);
            bindViewChildEmpty(mChildUser2, mUser2Avatar, mUser2AvatarBox, mUser2NameView, mUser2AwardView, mUser2OnLiveView, 1, 1);
            bindViewChildEmpty(mChildUser3, mUser3Avatar, mUser3AvatarBox, mUser3NameView, mUser3AwardView, mUser3OnLiveView, 1, 2);
        } else if (data.size() > 2) {
            bindViewChild(mChildUser1, mUser1Avatar, mUser1AvatarBox, mUser1NameView, mUser1AwardView, mUser1OnLiveView, 1, 0, data.get(0));
            bindViewChild(mChildUser2, mUser2Avatar, mUser2AvatarBox, mUser2NameView, mUser2AwardView, mUser2OnLiveView, 1, 1, data.get(1));
            bindViewChild(mChildUser3, mUser3Avatar, mUser3AvatarBox, mUser3NameView, mUser3AwardView, mUser3OnLiveView, 1, 2, data.get(2));
        } else if (data.size() > 1) {
            bindViewChild(mChildUser1, mUser1Avatar, mUser1AvatarBox, mUser1NameView, mUser1AwardView, mUser1OnLiveView, 1, 0, data.get(0));
            bindViewChild(mChildUser2, mUser2Avatar, mUser2AvatarBox, mUser2NameView, mUser2AwardView, mUser2OnLiveView, 1, 1, data.get(1));
            bindViewChildEmpty(mChildUser3, mUser3Avatar, mUser3AvatarBox, mUser3NameView, mUser3AwardView, mUser3OnLiveView, 1, 2);
        } else {
            bindViewChild(mChildUser1, mUser1Avatar, mUser1AvatarBox, mUser1NameView, mUser1AwardView, mUser1OnLiveView, 1, 0, data.get(0));
            bindViewChildEmpty(mChildUser2, mUser2Avatar, mUser2AvatarBox, mUser2NameView, mUser2AwardView, mUser2OnLiveView, 1, 1);
            bindViewChildEmpty(mChildUser3, mUser3Avatar, mUser3AvatarBox, mUser3NameView, mUser3AwardView, mUser3OnLiveView, 1, 2);
        }
    }

    /**
     * Binds one ranked entry into a slot. The tag is set to the entry so that onClick and
     * resourceExposureEvent can recover it later.
     */
    private void bindViewChild(ViewGroup
                                       layout, ImageView avatarView, ImageView avatarBoxView, TextView nameView, TextView awardView, View onLiveView,
                               int type, int
                                       posistion, NrDataObj dataBean) {

        layout.setTag(dataBean);
        // Positions 0, 1 and 2 get the gold, silver and bronze frames; any higher position hides
        // the frame.
        if (posistion > 2) {
            avatarBoxView.setVisibility(INVISIBLE);
        } else {
            avatarBoxView.setImageResource(posistion > 1 ? R.drawable.icon_top_rank_bronze : posistion > 0 ? R.drawable.icon_top_rank_silver : R.drawable.icon_top_rank_gold);
            avatarBoxView.setVisibility(View.VISIBLE);
        }

        ImageLoadManager.getInstance().with(avatarView.getContext()).placeHolder(R.drawable.place_holder_avatar_circle).url(dataBean.sAvatarUrl).asCircle().into(avatarView);
        nameView.setText(dataBean.getSNickname());
        // The live badge shows only when iOnAir is exactly 1; any other value hides it.
        onLiveView.setVisibility(dataBean.iOnAir == 1 ? View.VISIBLE : View.INVISIBLE);

        int assetsIcon = R.drawable.ic_gold_coin;
        // An iAwardType of 0 falls back to the slot type: a gold coin for type 2 and a diamond
        // otherwise. Award type 2 gives a gold coin, and every other nonzero type gives a diamond.
        if (dataBean.iAwardType == 0) {
            assetsIcon = type == 2 ? R.drawable.ic_gold_coin : R.drawable.ic_diamond;
        } else {
            switch (dataBean.iAwardType) {
                case 2:
                    assetsIcon = R.drawable.ic_gold_coin;
                    break;
                default:
                    assetsIcon = R.drawable.ic_diamond;
                    break;

            }
        }

        // The icon is sized to 18dp and placed at the start edge of the award text, which then
        // shows the raw iAmount.
        Drawable drawable = ResourceUtils.getDrawableWithIntrinsic(nameView.getContext(), assetsIcon, CommonUtil.dp2px(18f));
        awardView.setCompoundDrawablesRelative(drawable, null, null, null);
        awardView.setText(String.valueOf(dataBean.iAmount));

    }

    /**
     * Resets a slot to its placeholder state. The tag is a plain string rather than an NrDataObj,
     * so the instanceof checks elsewhere fail. Clicking an empty slot therefore opens the rank
     * list, and the slot is left out of exposure reports.
     */
    private void bindViewChildEmpty(ViewGroup layout, ImageView
            avatarView,
                                    ImageView avatarBoxView, TextView
                                            nameView, TextView awardView,
                                    View onLiveView, int type, int posistion) {
        if (type == 2) {
            layout.setTag("Streamer_top_rank");
        } else {
            layout.setTag("User_top_rank");
        }

        if (posistion > 2) {
            avatarBoxView.setVisibility(INVISIBLE);
        } else {
            avatarBoxView.setImageResource(posistion > 1 ? R.drawable.icon_top_rank_bronze : posistion > 0 ? R.drawable.icon_top_rank_silver : R.drawable.icon_top_rank_gold);
            avatarBoxView.setVisibility(View.VISIBLE);
        }

        // A fixed placeholder avatar replaces any loaded image, the live badge is hidden, and the
        // amount shows "--". The icon still depends on type: a gold coin for streamers and a
        // diamond for users.
        avatarView.setImageResource(R.drawable.icon_rank_avatar_none);
        nameView.setText(ResourceUtils.getString(R.string.empty_top_rank));
        onLiveView.setVisibility(INVISIBLE);
        int assetsIcon;
        if (type == 2) {
            assetsIcon = R.drawable.ic_gold_coin;
        } else {
            assetsIcon = R.drawable.ic_diamond;
        }
        Drawable drawable = ResourceUtils.getDrawableWithIntrinsic(nameView.getContext(), assetsIcon, CommonUtil.dp2px(18f));
        awardView.setCompoundDrawablesRelative(drawable, null, null, null);
        awardView.setText("--");
    }

    /**
     * Every slot uses the same child ids, so each lookup is scoped to its own slot container to
     * pick that slot's views.
     */
    private void initView() {
        mChildStreamer1 = findViewById(R.id.layout_rank_streamer_1);
        mChildStreamer2 = findViewById(R.id.layout_rank_streamer_2);
        mChildStreamer3 = findViewById(R.id.layout_rank_streamer_3);

        mStreamer1Avatar = mChildStreamer1.findViewById(R.id.rank_avatar);
        mStreamer1AvatarBox = mChildStreamer1.findViewById(R.id.rank_avatar_box);
        mStreamer1NameView = mChildStreamer1.findViewById(R.id.tv_rank_name);
        mStreamer1AwardView = mChildStreamer1.findViewById(R.id.tv_rank_award);
        mStreamer1OnLiveView = mChildStreamer1.findViewById(R.id.iv_onlive);

        mStreamer2Avatar = mChildStreamer2.findViewById(R.id.rank_avatar);
        mStreamer2AvatarBox = mChildStreamer2.findViewById(R.id.rank_avatar_box);
        mStreamer2NameView = mChildStreamer2.findViewById(R.id.tv_rank_name);
        mStreamer2AwardView = mChildStreamer2.findViewById(R.id.tv_rank_award);
        mStreamer2OnLiveView = mChildStreamer2.findViewById(R.id.iv_onlive);

        mStreamer3Avatar = mChildStreamer3.findViewById(R.id.rank_avatar);
        mStreamer3AvatarBox = mChildStreamer3.findViewById(R.id.rank_avatar_box);
        mStreamer3NameView = mChildStreamer3.findViewById(R.id.tv_rank_name);
        mStreamer3AwardView = mChildStreamer3.findViewById(R.id.tv_rank_award);
        mStreamer3OnLiveView = mChildStreamer3.findViewById(R.id.iv_onlive);

        mChildUser1 = findViewById(R.id.layout_rank_user_1);
        mChildUser2 = findViewById(R.id.layout_rank_user_2);
        mChildUser3 = findViewById(R.id.layout_rank_user_3);

        mUser1Avatar = mChildUser1.findViewById(R.id.rank_avatar);
        mUser1AvatarBox = mChildUser1.findViewById(R.id.rank_avatar_box);
        mUser1NameView = mChildUser1.findViewById(R.id.tv_rank_name);
        mUser1AwardView = mChildUser1.findViewById(R.id.tv_rank_award);
        mUser1OnLiveView = mChildUser1.findViewById(R.id.iv_onlive);

        mUser2Avatar = mChildUser2.findViewById(R.id.rank_avatar);
        mUser2AvatarBox = mChildUser2.findViewById(R.id.rank_avatar_box);
        mUser2NameView = mChildUser2.findViewById(R.id.tv_rank_name);
        mUser2AwardView = mChildUser2.findViewById(R.id.tv_rank_award);
        mUser2OnLiveView = mChildUser2.findViewById(R.id.iv_onlive);

        mUser3Avatar = mChildUser3.findViewById(R.id.rank_avatar);
        mUser3AvatarBox = mChildUser3.findViewById(R.id.rank_avatar_box);
        mUser3NameView = mChildUser3.findViewById(R.id.tv_rank_name);
        mUser3AwardView = mChildUser3.findViewById(R.id.tv_rank_award);
        mUser3OnLiveView = mChildUser3.findViewById(R.id.iv_onlive);

        // All six slots share the onClick(View) handler, which works out which slot was tapped by
        // comparing identity.
        mChildStreamer1.setOnClickListener(this::onClick);
        mChildStreamer2.setOnClickListener(this::onClick);
        mChildStreamer3.setOnClickListener(this::onClick);

        mChildUser1.setOnClickListener(this::onClick);
        mChildUser2.setOnClickListener(this::onClick);
        mChildUser3.setOnClickListener(this::onClick);
    }

    /**
     * Reports exposure for the destination page each time a page scroll is started, whether by
     * touch or by the timer.
     */
    @Override
    public void scrollToPage(int page, int speed) {
        super.scrollToPage(page, speed);
        resourceExposureEvent(page);
    }

    @Override
    public boolean canScrollHorizontal(MotionEvent e) {
        return true;
    }

    @Override
    public boolean hasScrolled() {
        return getScrollX() > 0;
    }

    /**
     * Cancels the pending auto-switch as soon as a touch begins, so the timer cannot flip the page
     * while the user is dragging.
     */
    @Override
    protected void onTouchDown() {
        super.onTouchDown();

        removeCallbacks(mSwitchRunnable);
    }

    @Override
    protected void releaseScroll() {
        super.releaseScroll();

        if (mScroller.isFinished() && mIsResumed && mIsAttached) {
            postDelayed(mSwitchRunnable, TIME_UNIT);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        mIsAttached = true;

        postDelayed(mSwitchRunnable, TIME_UNIT);


        resourceExposureEvent(currPage());

        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {

        EventBusManager.unregister(this);

        mIsAttached = false;

        removeCallbacks(mSwitchRunnable);

        super.onDetachedFromWindow();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();

        if (mScroller.isFinished() && mIsResumed && mIsAttached) {
            postDelayed(mSwitchRunnable, TIME_UNIT);
        }

    }

    /**
     * Delivered on the main thread, so flag changes and handler posts stay on the UI thread. The
     * flip is scheduled only if the view is also attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentResumeEvent(OnFragmentResumeEvent rxBusEventResumeExploreFragment) {
        mIsResumed = true;
        if (mIsResumed && mIsAttached) {
            postDelayed(mSwitchRunnable, TIME_UNIT);
        }
    }

    /**
     * Blocks rescheduling and drops any pending flip while the fragment is paused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFragmentPauseEvent(OnFragmentPauseEvent rxBusEventPauseExploreFragment) {
        mIsResumed = false;

        removeCallbacks(mSwitchRunnable);
    }


    /**
     * Empty marker event; subscribers match it by class alone, and it is delivered through
     * EventBusManager.
     */
    public static class OnFragmentResumeEvent {

    }

    /**
     * Empty marker event that pauses the auto-switch when it arrives through EventBusManager.
     */
    public static class OnFragmentPauseEvent {

    }

    /**
     * Page 0 reports the streamer slots and page 1 the user slots. Each slot whose tag is an
     * NrDataObj sends its uid and room id with a rank suffix of 1 to 3. Any other page value
     * reports nothing. The null checks make this do nothing while the slot fields are still
     * unassigned.
     */
    private void resourceExposureEvent(int position) {
        if (position == 0) {
            if (null != mChildStreamer1 && null != mChildStreamer2 && null != mChildStreamer3) {
                if (mChildStreamer1.getTag() instanceof NrDataObj) {
                    NrDataObj dataBean = (NrDataObj) mChildStreamer1.getTag();
                    NikoTrackerManager.getInstance().
                            onResourceExposureEventTopRank(dataBean.lUserUid, dataBean.lYomeId, "explore/\u56fd\u5bb6\u699c/1");
                }
                if (mChildStreamer2.getTag() instanceof NrDataObj) {
                    NrDataObj dataBean = (NrDataObj) mChildStreamer2.getTag();
                    NikoTrackerManager.getInstance().
                            onResourceExposureEventTopRank(dataBean.lUserUid, dataBean.lYomeId, "explore/\u56fd\u5bb6\u699c/2");
                }
                if (mChildStreamer3.getTag() instanceof NrDataObj) {
                    NrDataObj dataBean = (NrDataObj) mChildStreamer3.getTag();
                    NikoTrackerManager.getInstance().
                            onResourceExposureEventTopRank(dataBean.lUserUid, dataBean.lYomeId, "explore/\u56fd\u5bb6\u699c/3");
                }
            }
        } else if (position == 1) {
            if (null != mChildUser1 && null != mChildUser2 && null != mChildUser3) {
                if (mChildUser1.getTag() instanceof NrDataObj) {
                    NrDataObj dataBean = (NrDataObj) mChildUser1.getTag();
                    NikoTrackerManager.getInstance().
                            onResourceExposureEventTopRank(dataBean.lUserUid, dataBean.lYomeId, "explore/\u56fd\u5bb6\u699c/1");
                }
                if (mChildUser2.getTag() instanceof NrDataObj) {
                    NrDataObj dataBean = (NrDataObj) mChildUser2.getTag();
                    NikoTrackerManager.getInstance().
                            onResourceExposureEventTopRank(dataBean.lUserUid, dataBean.lYomeId, "explore/\u56fd\u5bb6\u699c/2");
                }
                if (mChildUser3.getTag() instanceof NrDataObj) {
                    NrDataObj dataBean = (NrDataObj) mChildUser3.getTag();
                    NikoTrackerManager.getInstance().
                            onResourceExposureEventTopRank(dataBean.lUserUid, dataBean.lYomeId, "explore/\u56fd\u5bb6\u699c/3");
                }
            }
        }


    }

    @Override
    public void onClick(View v) {
        // type: 1 streamer rank, 2 user rank
        int type = 0;
        // Position here is 1-based (1 to 3), unlike the 0-based position used when binding. If v
        // matches no slot, type and position stay 0 and dataBean stays null.
        int position = 0;
        NrDataObj dataBean = null;
        // Each branch copies the tag only if it holds an NrDataObj. Empty slots still set type and
        // position, but leave dataBean null, which sends the click to the rank list.
        if (v.equals(mChildStreamer1)) {
            if (mChildStreamer1.getTag() instanceof NrDataObj) {
                dataBean = (NrDataObj) mChildStreamer1.getTag();
            }
            type = 1;
            position = 1;
        }
        if (v.equals(mChildStreamer2)) {
            if (mChildStreamer2.getTag() instanceof NrDataObj) {
                dataBean = (NrDataObj) mChildStreamer2.getTag();
            }
            type = 1;
            position = 2;
        }

        if (v.equals(mChildStreamer3)) {
            if (mChildStreamer3.getTag() instanceof NrDataObj) {
                dataBean = (NrDataObj) mChildStreamer3.getTag();
            }
            type = 1;
            position = 3;
        }
        if (v.equals(mChildUser1)) {
            if (mChildUser1.getTag() instanceof NrDataObj) {
                dataBean = (NrDataObj) mChildUser1.getTag();
            }
            type = 2;
            position = 1;
        }
        if (v.equals(mChildUser2)) {
            if (mChildUser2.getTag() instanceof NrDataObj) {
                dataBean = (NrDataObj) mChildUser2.getTag();
            }
            type = 2;
            position = 2;
        }
        if (v.equals(mChildUser3)) {
            if (mChildUser3.getTag() instanceof NrDataObj) {
                dataBean = (NrDataObj) mChildUser3.getTag();
            }
            type = 2;
            position = 3;
        }
        // Example: tapping the second user slot with an entry bound calls onClick(2, 2, entry).
        onClick(type, position, dataBean);
    }


    /**
     * Any bound entry first gets a click report built from its uid, room id, the fixed game id and
     * a position-suffixed path. The same event object is handed on to the living-room launch.
     */
    private void onClick(int type, int position, NrDataObj dataBean) {
        /*1 进入直播间 0进入榜单列表*/
        if (null != dataBean) {
            NikoResourceEvent.SinfoBean sinfoBean = new NikoResourceEvent.SinfoBean();
            sinfoBean.setAyyuid(String.valueOf(dataBean.lUserUid));
            sinfoBean.setRoomid(String.valueOf(dataBean.lYomeId));
            sinfoBean.setGameid("100002");
            final NikoResourceEvent resourceEvent = new NikoResourceEvent();
            resourceEvent.setSinfo(sinfoBean);
            resourceEvent.setCinfo("explore/\u56fd\u5bb6\u699c/" + position);
            NikoTrackerManager.getInstance().onResourceClickEvent(resourceEvent);
            // A live entry opens its room, logs the enter-room events and returns early, so the
            // rank screen is not launched.
            if (dataBean.iOnAir == 1) {
                OpenLivingRoomUtil.gotoLivingRoom(getContext(), dataBean.getLYomeId(), dataBean.getLUserUid(), null, null, "home_recommend_lives", false, resourceEvent, 0);
                NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_COUNTRYRANK_CLICK, "result", "enter_liveroom");
                NikoTrackerManager.getInstance().onEvent(EventEnum.RECENT_WATCHED_LIVEROOM_CLICK);
                return;
            }
        }
        // Reached when dataBean is null or the entry is not live. For example, an offline streamer
        // in slot 3 gives a click report followed by launch(context, 1).
        NikoRankActivity.launch(getContext(), type);
        NikoTrackerManager.getInstance().onEvent(EventEnum.EXPLORE_COUNTRYRANK_CLICK, "result", "countryrank");
    }
}
