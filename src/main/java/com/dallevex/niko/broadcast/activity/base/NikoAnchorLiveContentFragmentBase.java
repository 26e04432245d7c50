/*
 * Hosts a streamer's live-room content in a swipeable pager whose page count and page views come
 * from subclasses. It opens user cards, the viewer list, fan-name dialogs and IM dialogs in
 * response to clicks and EventBus events, and forwards share requests to a host Listener. The call
 * order is: onAttach picks up the Listener, onCreate reads the room and anchor ids from the
 * arguments, and initViewsAndEvents sets up the dialog queue manager, the pager, inset padding and
 * keyboard tracking. onDestroyView releases the queue manager and onDetach drops the Listener. The
 * click handlers share mRoomId, mAnchorId and mCurrentRank, and the touch-registration helpers
 * work only after initViewPager has created mTouchableHelper.
 */
package com.dallevex.niko.broadcast.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.NikoDialogQueueManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.RoomListUserInfo;
import com.duowan.Show.RoomOnlineUsersChgNotice;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.NikoSoftKeyboardStateHelper;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.ViewPagerChangeEvent;
import com.dallevex.niko.broadcast.presenter.NikoAnchorLiveBaseContentPresenter;
import com.dallevex.niko.common.event.NikoImShowMessageListOfSessionEvent;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im.liveim.NikoLiveImDialogFragment;
import com.dallevex.niko.livingroom.activity.fragment.LivingLandDialogFragment;
import com.dallevex.niko.livingroom.event.NikoAnchorFansNameSettingEvent;
import com.dallevex.niko.livingroom.manager.LivingInputBarManager;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.view.adapter.NikoLivingRoomTopViewFansAdapter;
import com.dallevex.niko.livingroom.view.adapter.viewhodler.LivingRoomChatViewHolder;
import com.dallevex.niko.livingroom.widget.NikoAnchorFansSettingDialog;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTopView;
import com.dallevex.niko.livingroom.widget.NikoViewerListDialog;
import com.dallevex.niko.livingroom.widget.content.LivingRoomImButtonView;
import com.dallevex.niko.react_native.pkRecord.PkWeekRecordDialog;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.view.ui.BaseFragment;
import huya.com.libcommon.widget.touchablepager.SimpleTouchableHelper;
import huya.com.libcommon.widget.touchablepager.TouchableViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * T and P are the view and presenter types passed to BaseFragment; the fan-name handlers act only
 * when the presenter is a NikoAnchorLiveBaseContentPresenter.
 */
public abstract class NikoAnchorLiveContentFragmentBase<T, P extends AbsBasePresenter<T>> extends BaseFragment<T, P> {
    /**
     * Argument keys read in onCreate and reused when building the viewer-list dialog bundle.
     */
    public static final String PARAM_ROOM_ID = "room_id";
    public static final String PARAM_ANCHOR_ID = "anchor_id";

    /**
     * Filled by NikoAnchorLiveContentFragmentBase_ViewBinding from R.id.pager, so it is null until
     * the binding runs.
     */
    @BindView(R.id.pager)
    public TouchableViewPager mPager;

    protected Activity mContext;
    protected long mRoomId;
    protected long mAnchorId;

    protected SimpleTouchableHelper mTouchableHelper;
    /**
     * The pager opens on index 1; with a single page, ViewPager clamps this to index 0.
     */
    private int mDefaultIndex = 1;
    /**
     * Not assigned in this class; while it is null, onBackPress falls through to the superclass
     * and dismissBottomPanel does nothing.
     */
    protected LivingRoomBottomPanelMgr mPanelMgr;

    /**
     * Set by onAttach when the host context implements Listener, or by setListener, and cleared in
     * onDetach.
     */
    protected Listener mListener;
    protected NikoDialogQueueManager mDialogQueueManager;
    protected NikoSoftKeyboardStateHelper mNikoSoftKeyboardStateHelper;

    /**
     * Opens the data card of the clicked top-fan entry, using info.lUserId, after recording the
     * tracking event; it shows the card through getFragmentManager, not the child manager.
     */
    protected NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener mOnViewerItemClickListener = new NikoLivingRoomTopViewFansAdapter.OnViewerItemClickListener() {
        @Override
        public void onItemClick(RoomListUserInfo info) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_SHOW_USER_CARD, "operator", "streamer", "from", "top3_fans");
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), info.lUserId, "follow_out of live_userdata", true, 2, true);
        }
    };

    protected NikoLivingRoomTopView.OnTopViewClickListener mOnTopViewClickListener = new NikoLivingRoomTopView.OnTopViewClickListener() {
        @Override
        public void showDataCardClick() {
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_SHOW_USER_CARD, "operator", "streamer", "from", "top3_fans");
            // Unlike the fan-item path, this shows the anchor's own card (mAnchorId) through the
            // child fragment manager.
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getChildFragmentManager(), mAnchorId, "follow_out of live_userdata", true);
        }

        @Override
        public void showPkWeekRecord() {
            PkWeekRecordDialog.newInstance(getChildFragmentManager());
        }

        @Override
        public void onFollowClick() {

        }

        @Override
        public void onViewerCountClick() {
            // Passes the same room and anchor ids this fragment received, plus an is_anchor flag,
            // to the viewer list dialog.
            Bundle bundle = new Bundle();
            bundle.putLong(PARAM_ROOM_ID, mRoomId);
            bundle.putLong(PARAM_ANCHOR_ID, mAnchorId);
            bundle.putBoolean("is_anchor", true);
            showFragmentDialog(NikoViewerListDialog.class, bundle);
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_AUDIENCE_LIST_CLICK);
        }

        @Override
        public void onFansBtnClick() {
            if (presenter instanceof NikoAnchorLiveBaseContentPresenter) {
                int status = ((NikoAnchorLiveBaseContentPresenter) presenter).getFansNameStatus();
                String group = null;
                // Only for status -1 or 1 is the dialog prefilled with the stored fan-name value;
                // for any other status, such as 0, group stays null and the dialog opens empty.
                if (status == -1 || status == 1) {
                    group = LivingRoomManager.getInstance().getFansNameProperty().getPropertiesValue();
                }
                NikoAnchorFansSettingDialog.newInstance(group).showAllowingStateLoss(getChildFragmentManager(), NikoAnchorFansSettingDialog.class.getSimpleName());
                NikoTrackerManager.getInstance().onEvent(EventEnum.FANS_NAME_SETTING_SHOW, "where", "livingroom", "from", "1");
                NikoTrackerManager.getInstance().onEvent(EventEnum.FANS_GIFT_ENTER_CLICK, "where", "livingroom");
            }
        }
    };

    protected LivingRoomChatViewHolder.OnSenderClickListener mOnSenderClickListener = new LivingRoomChatViewHolder.OnSenderClickListener() {

        @Override
        public void onClick(String name, long uid, String msgUrl) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.LIVING_ROOM_SHOW_USER_CARD, "operator", "streamer", "from", "public_screen");
            LivingRoomUtil.showUserDataCardDialog(getActivity(), getFragmentManager(), uid, "follow_out of live_userdata", true, 3, msgUrl, true);
        }

        @Override
        public void onFansMedalClick() {
            if (presenter instanceof NikoAnchorLiveBaseContentPresenter) {
                int status = ((NikoAnchorLiveBaseContentPresenter) presenter).getFansNameStatus();
                // Status 0 opens the empty fan-name setting dialog; -1 and 1 open the fans-gift
                // web page for this anchor in a 460dp-high web dialog; any other status does
                // nothing.
                switch (status) {
                    case 0:
                        NikoAnchorFansSettingDialog.newInstance(null).showAllowingStateLoss(getChildFragmentManager(), NikoAnchorFansSettingDialog.class.getSimpleName());
                        NikoTrackerManager.getInstance().onEvent(EventEnum.FANS_NAME_SETTING_SHOW, "where", "livingroom", "from", "3");
                        break;
                    case -1:
                    case 1:
                        WebBrowserDialogFragment.newInstance(NikoEnv.fansGiftUrl(String.valueOf(mAnchorId)), CommonUtil.dp2px(460)).show(getChildFragmentManager(), WebBrowserDialogFragment.class.getSimpleName());
                        break;
                }
            }
        }
    };

    /**
     * Builds a subclass through its public no-argument constructor and wraps reflection failures
     * in a RuntimeException. No arguments are attached, and onCreate reads getArguments() without
     * a null check, so the caller must set a Bundle holding PARAM_ROOM_ID and PARAM_ANCHOR_ID
     * before the fragment is created.
     */
    public static <T extends NikoAnchorLiveContentFragmentBase> T create(@NonNull Class<T> fragmentClass) {
        try {
            return fragmentClass.newInstance();
        } catch (java.lang.InstantiationException e) {
            throw new RuntimeException("Cannot create an instance of " + fragmentClass, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Cannot create an instance of " + fragmentClass, e);
        }
    }

    /**
     * Rank last reported for the signed-in user; it stays 0 until a matching online-users notice
     * arrives, and the input bar reads it on demand.
     */
    private int mCurrentRank;

    @Subscribe
    public void onRoomOnlineUsersChgNotice(RoomOnlineUsersChgNotice notice) {
        // A null or empty user list leaves the rank unchanged; if the user appears more than once,
        // the last matching entry wins.
        if (notice.vUserList != null && !notice.vUserList.isEmpty()) {
            for (RoomListUserInfo info : notice.vUserList) {
                if (info.lUserId == UserMgr.getInstance().getUserUdbId()) {
                    mCurrentRank = info.iRank;
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getLong returns 0 for a missing key, so an absent id becomes 0 rather than failing.
        mRoomId = getArguments().getLong(PARAM_ROOM_ID);
        mAnchorId = getArguments().getLong(PARAM_ANCHOR_ID);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_anchor_live_room_content_base;
    }

    @Override
    protected void initViewsAndEvents() {
        // Released again in onDestroyView, which pairs one init with one release per view
        // lifetime.
        mDialogQueueManager = NikoDialogQueueManager.init(getContext());
        initViewPager();
        // Pads the root view's bottom by the reported bottom system-window inset, so a 48px inset
        // gives 48px of bottom padding. The insets are returned unconsumed so child views still
        // receive them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewCompat.setOnApplyWindowInsetsListener(getView(), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    LogManager.d("WindowInsets", "%d %d", insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetBottom());
                    getView().setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
                    return insets;
                }
            });
        }

        mNikoSoftKeyboardStateHelper = new NikoSoftKeyboardStateHelper(getActivity());
        mNikoSoftKeyboardStateHelper.setOnKeyboardStateListener(new NikoSoftKeyboardStateHelper.OnKeyboardStateListener() {
            @Override
            public void onStateChanged(NikoSoftKeyboardStateHelper.KeyboardState state, int keyboardHeight) {
                // Maps SHOW and HIDDEN to the subclass hook; exceptions thrown by the hook are
                // caught and printed so they do not escape the keyboard callback.
                try {
                    switch (state) {
                        case SHOW:
                            doKeyboardShowOrHide(true, keyboardHeight);
                            break;
                        case HIDDEN:
                            doKeyboardShowOrHide(false, keyboardHeight);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Subclass hook called with the keyboard height reported by NikoSoftKeyboardStateHelper.
     */
    protected abstract void doKeyboardShowOrHide(boolean show, int height);

    private void initViewPager() {
        // The adapter delegates to getPageCount and getPageView. Because isViewFromObject compares
        // identity and destroyItem removes the object as a View, getPageView must add its view to
        // the container and return that same view.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return getPageCount();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                return getPageView(container, position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection is broadcast with its position so that other components can
                // react to page changes.
                EventBusManager.post(new ViewPagerChangeEvent(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Keeps every page (1 to 3) alive off screen, so pages are never destroyed and rebuilt
        // while swiping. The adapter must be set before setCurrentItem so the default index can be
        // applied.
        mPager.setOffscreenPageLimit(getPageCount());
        mPager.setCurrentItem(mDefaultIndex);

        // Created last; registerTouchView and the other register helpers are no-ops until this
        // line has run.
        mTouchableHelper = new SimpleTouchableHelper(getActivity());
        mPager.setTouchHelper(mTouchableHelper);
    }

    /**
     * 子类实现，页面个数
     *
     * @return 1~3
     */
    @IntRange(from = 1, to = 3)
    public abstract int getPageCount();

    /**
     * 子类实现，页面
     *
     * @param parent   ViewPager
     * @param position 位置
     * @return 指定位置页面
     */
    public abstract View getPageView(ViewGroup parent, int position);

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoImShowMessageListOfSessionEvent event) {
        // A detached fragment ignores the event, because both branches need the activity's
        // fragment manager.
        if (getActivity() == null) return;

        String IM_DIALOG_FRAGMENT = "NikoLiveImDialogFragment";
        Fragment currentFrag = getActivity().getSupportFragmentManager().findFragmentByTag(IM_DIALOG_FRAGMENT);
        Bundle bundle = RouterHelper.wrapSessionBundle(event.getMsgSession());
        // If no IM dialog with this tag exists, one is created and shown immediately with the
        // session; otherwise the message list for the session is added inside the existing dialog.
        if (currentFrag == null) {
            Fragment fragment = NikoLiveImDialogFragment.getNikoImDialogInstance("LiveImMessageListFragment", bundle);
            ((NikoLiveImDialogFragment) fragment).showNow(getActivity().getSupportFragmentManager(), IM_DIALOG_FRAGMENT);
        } else {
            NikoLiveImDialogFragment.addMessageFragment(currentFrag.getChildFragmentManager(), bundle, "LiveImMessageListFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorFansNameSettingEvent(NikoAnchorFansNameSettingEvent event) {
        LogUtils.i(event);
        // Only a not-set notice triggers the dialog, and the tag lookup keeps a second copy from
        // opening if one is already showing.
        if (!event.isSetting) {
            if (getChildFragmentManager().findFragmentByTag(NikoAnchorFansSettingDialog.class.getSimpleName()) == null) {
                NikoAnchorFansSettingDialog.newInstance(null).showAllowingStateLoss(getChildFragmentManager(), NikoAnchorFansSettingDialog.class.getSimpleName());
                NikoTrackerManager.getInstance().onEvent(EventEnum.FANS_NAME_SETTING_SHOW, "where", "livingroom", "from", "2");
            }
        }
    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    public void doShare(Object item) {
        // Silently dropped when no Listener is attached.
        if (mListener != null) {
            mListener.doShare(item);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Listener) {
            mListener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check, together with nulling the field, makes sure release runs at most once
        // per initViewsAndEvents.
        if (mDialogQueueManager != null) {
            NikoDialogQueueManager.release();
            mDialogQueueManager = null;
        }
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public boolean onBackPress() {
        // An open bottom panel consumes the back press first; only when none is dismissed does the
        // superclass handle it.
        if (mPanelMgr != null && mPanelMgr.dismissCurrPanel()) {
            return true;
        } else {
            return super.onBackPress();
        }
    }

    public void dismissBottomPanel() {
        if (mPanelMgr != null) {
            mPanelMgr.dismissCurrPanel();
        }
    }

    public void registerTouchView(@NonNull View... view) {
        if (mTouchableHelper != null) {
            mTouchableHelper.registerView(view);
        }
    }

    /**
     * Walks the tree recursively and registers only leaf views, never the ViewGroups themselves.
     * For example, a layout holding a Button and a LinearLayout with two TextViews registers 3
     * views. A null layout or a not-yet-created helper makes this a no-op.
     */
    public void registerTouchLayout(@NonNull ViewGroup layout) {
        if (layout == null || mTouchableHelper == null) return;
        if (layout.getChildCount() > 0) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof ViewGroup) {
                    registerTouchLayout((ViewGroup) child);
                } else {
                    mTouchableHelper.registerView(child);
                }
            }
        }
    }

    /**
     * Mirror of registerTouchLayout: it unregisters every leaf view found by the same recursive
     * walk.
     */
    public void unRegisterTouchLayout(@NonNull ViewGroup layout) {
        if (layout == null || mTouchableHelper == null) return;
        if (layout.getChildCount() > 0) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof ViewGroup) {
                    unRegisterTouchLayout((ViewGroup) child);
                } else {
                    mTouchableHelper.unRegisterView(child);
                }
            }
        }
    }

    public void unRegisterTouchView(@NonNull View... view) {
        if (mTouchableHelper != null) {
            mTouchableHelper.unRegisterView(view);
        }
    }

    /**
     * The host must implement doShare and isBeautyEnable; the link-mic, beauty and camera
     * callbacks default to doing nothing.
     */
    public interface Listener {
        void doShare(Object item);

        boolean isBeautyEnable();

        default void showLinkMicListDialog() {

        }

        default void toggleBeautySettings() {

        }

        default void switchCamera() {

        }

    }

    //点击链麦列表
    public void showLinkMicListDialog() {

    }

    //点击链麦
    public void onClickLinkMic() {

    }

    protected void showSoftInput() {
        showSendMessageInputDialog();
    }

    protected void showSendMessageInputDialog() {
        // The rank listener reads mCurrentRank each time it is asked, so the input bar sees later
        // rank updates rather than a snapshot.
        LivingInputBarManager.getInstance().showInputBarDialog(getFragmentManager(), true, new LivingLandDialogFragment.OnGetRankListener() {
            @Override
            public int onGetRank() {
                return mCurrentRank;
            }
        });
    }

    protected void onClickBtnIm(LivingRoomImButtonView view) {
        if (CommonViewUtil.isValidActivity(getActivity())) {
            KLog.error("activity is null");
            return;
        }
        NikoLiveImDialogFragment liveImDialogFragment = NikoLiveImDialogFragment.getNikoImDialogInstance("LiveImConversationFragment", null);
        // Uses the same tag that onEventMainThread looks up, so later session events add messages
        // into this dialog instead of opening a new one.
        liveImDialogFragment.showNow(getActivity().getSupportFragmentManager(), "NikoLiveImDialogFragment");
        // Reports type "2" when the IM badge text is empty and "1" otherwise.
        NikoTrackerManager.getInstance().onEvent(EventEnum.LIVE_IMICON_CLICK, "type", TextUtils.isEmpty(view.getImMsgCountText()) ? "2" : "1");
    }

    public void doCrossRoomClick() {

    }
}
