/*
 * Shows the living-room gift panel as a dialog pinned to the bottom of the screen. Three tabs
 * (gift, baggage, tools) swap child NikoGiftDialogFragment instances, and in audio rooms an extra
 * seat fragment picks which mic seat receives the gift. Selection state lives in NikoGiftViewMgr
 * subjects: a combined subscription over the selected gift, tab, baggage item and tool redraws a
 * tips panel and toggles the fans bar, and the give button reads the same state and passes it to
 * the presenter. A one-minute poll fills the lucky pool total. init must run after the view
 * exists; it registers the event bus and balance listener that onDestroy removes.
 */
package com.dallevex.niko.livingroom.widget.giftdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.apkfuns.logutils.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.duowan.Show.BaggageGoodsItem;
import com.duowan.Show.GetLuckGiftPoolInfoReq;
import com.duowan.Show.GetLuckGiftPoolInfoRsp;
import com.duowan.Show.LuckGiftPoolInfo;
import com.duowan.Show.PropsItem;
import com.duowan.Show.ToolGoodsItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.SystemUI;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.LanguageUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.common.webview.WebBrowserDialogFragment;
import com.dallevex.niko.common.webview.event.NikoLivingRoomFansWebEvent;
import com.dallevex.niko.common.widget.NikoTipsPopupWindow;
import com.dallevex.niko.libpayment.listener.BalanceUpdateListener;
import com.dallevex.niko.libpayment.purchase.PayManager;
import com.dallevex.niko.livingroom.activity.fragment.gift.NikoGiftDialogFragment;
import com.dallevex.niko.livingroom.event.GiftCostSuccessEvent;
import com.dallevex.niko.livingroom.event.LivingSelectedGiftCountChanged;
import com.dallevex.niko.livingroom.event.NikoGiftDialogDismissEvent;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.manager.audio_room.AnchorAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.AudienceAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.base.BaseAudioRoomMgr;
import com.dallevex.niko.livingroom.manager.audio_room.bean.SeatInfo;
import com.dallevex.niko.livingroom.manager.gift.GiftDataMgr;
import com.dallevex.niko.livingroom.manager.gift.NikoGiftViewMgr;
import com.dallevex.niko.livingroom.presenter.impl.NikoLivingRoomGiftDialogImp;
import com.dallevex.niko.livingroom.serviceapi.api.NikoLuckyGiftService;
import com.dallevex.niko.livingroom.utils.LivingRoomUtil;
import com.dallevex.niko.livingroom.utils.LivingUtils;
import com.dallevex.niko.livingroom.widget.NikoLivingRoomTreasureBoxController;
import com.dallevex.niko.payment.balance.BalanceUpdater;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.http.udb.util.UdbUtil;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.widget.CenterImageSpan;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoLivingRoomGiftDialog2 extends NikoBaseDialogFragment<INikoLivingRoomGiftDialogView, NikoLivingRoomGiftDialogImp>
        implements INikoLivingRoomGiftDialogView, View.OnClickListener {
    private final String TAG = NikoLivingRoomGiftDialog2.class.getSimpleName();

    /**
     * Argument key for a PropsItem parcelable; when it is present, onViewCreated switches to the
     * gift tab and preselects that gift.
     */
    public static final String KEY_SELECTED_GIFT = "selected_gift";
    /**
     * Argument key for the mic seat index; 0 to 8 shows a card for that one seat, and any other
     * value, including the default -1, falls back to the seat list.
     */
    public static final String KEY_AUDIO_SEAT_INDEX = "audio_seat_index";

    private LinearLayout mLlTabLaout;
    private LinearLayout mLlGiftPanel;
    private LinearLayout mRootView;
    private NikoGiftDialogBottomView mNikoGiftDialogBottomView;
    /**
     * Tab fragment now on screen; changeFragment hides it before showing another and returns early
     * when asked for this same fragment.
     */
    private Fragment mCurrentFragment;
    private View mDecorView;
    /**
     * Stays -1 unless the arguments carry a seat index; both initAudioFragment and findSeatInfo
     * apply the same 0-to-8 test to it, so they agree on which seat fragment exists.
     */
    private int mAudioSeatIndex = -1;

    private TextView mTvLuckyPanelTips;
    private TextView mTvDetail;
    private ImageView mIvArrow;
    private LinearLayout mLayoutFans;
    private View mLayoutLuckyPanel;
    private TextView mTvPool;
    private TextView mTvPoolDiamondCount;
    /**
     * Created lazily on the first lucky-gift tip and reused after that, so it is measured only
     * once.
     */
    private NikoTipsPopupWindow mLuckTipsWindow;
    /**
     * Ten-second auto-hide timer for mLuckTipsWindow; replaced each time the popup is shown and
     * disposed in onDestroy.
     */
    private Disposable mShowLuckPoolTipsDismissDisposable;
    /**
     * Polling subscription for the lucky pool total; disposed before each restart and in
     * onDestroy, so only one poll runs at a time.
     */
    private Disposable mGetLuckGiftPoolInfoDisposable;

    /**
     * Creates the dialog with no arguments, so the seat index stays -1 and no gift is preselected
     * unless the caller sets an arguments bundle before showing it.
     */
    public static NikoLivingRoomGiftDialog2 newInstance() {
        NikoLivingRoomGiftDialog2 dialog = new NikoLivingRoomGiftDialog2();
        return dialog;
    }


    /**
     * 选中礼物
     */
    public void setSelectGift(PropsItem property) {
        // A null gift is ignored. Otherwise the gift loses its new mark (looked up by its id as a
        // string), becomes GiftDataMgr's selected gift, and is pushed into the NikoGiftViewMgr
        // props subject that feeds the tips subscription in initListener.
        if (null != property) {
            GiftDataMgr.getInstance().notNewGiftAnymore(property.iPropsId + "");
            GiftDataMgr.getInstance().setSelectedGift(property);
            NikoGiftViewMgr.getInstance().getGiftSelectedProps().setPropertiesValue(property, true);
        }
    }

    @Override
    protected NikoLivingRoomGiftDialogImp createPresenter() {
        return new NikoLivingRoomGiftDialogImp();
    }


    @Override
    public void onResume() {
        super.onResume();
        BalanceUpdater.getInstance().updateBalanceNow();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();

        // Stretches the window to full width and content height, pins it to the bottom with no
        // dimming behind it, and lets it resize when the soft keyboard opens.
        if (window != null && getContext() != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0;
            window.setAttributes(lp);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called here, before onCreateDialog builds the dialog, for the no-title bottom
        // style to take effect.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_living_room_gift_dialog_layout, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PropsItem property = null;
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives -1, so no seat card is shown later.
            mAudioSeatIndex = arguments.getInt(KEY_AUDIO_SEAT_INDEX, -1);
            property = arguments.getParcelable(KEY_SELECTED_GIFT);
        } else {
            mAudioSeatIndex = -1;
        }
        // initView has to come before changeTab, because changeTab walks the tab views that
        // initTab builds.
        initView();
        if (property != null) {
            // Forces the gift tab so the preselected gift is shown on the page where it belongs,
            // whatever tab was stored last time.
            changeTab(0);
            setSelectGift(property);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Back presses and touches outside the window both dismiss; the transparent background
        // lets the layout's own background show through.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void initView() {
        init();
        initListener();

    }

    /**
     * Each tab keeps one child fragment, tagged with the class's simple name plus the tab index;
     * for example position 1 uses tag NikoGiftDialogFragment1. Hiding instead of replacing keeps
     * each tab's page state when the user switches back.
     */
    private void changeFragment(int tabPosition) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        boolean already = true;
        // Looked up on every call, so a fragment restored by the child FragmentManager is reused
        // and not added twice.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(NikoGiftDialogFragment.class.getSimpleName() + tabPosition);
        if (fragment == null) {
            fragment = NikoGiftDialogFragment.newInstance(tabPosition);
            already = false;
        }
        if (mCurrentFragment != null) {
            if (mCurrentFragment == fragment) {
                return;
            }
            ft.hide(mCurrentFragment);
        }
        // Showing a hidden fragment does not move its lifecycle, so its onResume is called
        // directly to let it refresh; a new fragment is added into the gift frame and gets its
        // lifecycle from the transaction.
        if (already) {
            ft.show(fragment);
            fragment.onResume();
        } else {
            ft.add(R.id.niko_gift_dialog_frame_layout, fragment, NikoGiftDialogFragment.class.getSimpleName() + tabPosition);
        }
        mCurrentFragment = fragment;
        // commitAllowingStateLoss lets a tab switch go through even after state has been saved, at
        // the cost of that change being lost if the state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void addComboView(PropsItem property, long diamondCost, long comboNum) {
        if (getActivity() == null)
            return;
        // The combo container is looked up in the activity's decor view, so the combo view is
        // drawn in the activity window and not inside this dialog's window.
        FrameLayout frameLayout = (FrameLayout) (getActivity().getWindow().getDecorView());
        frameLayout = frameLayout.findViewById(R.id.vComboContainer);
        LivingRoomUtil.addComboView(getActivity(), frameLayout, property, diamondCost, comboNum);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // Without a host activity nothing is set up and every view field stays null.
        if (getContext() == null || getActivity() == null)
            return;

        mDecorView = getActivity().getWindow().getDecorView();
        FrameLayout frameLayout = findViewById(R.id.niko_gift_dialog_frame_layout);
        mLlGiftPanel = findViewById(R.id.ll_gift_dialog_panel);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameLayout.getLayoutParams();
        // Gift page height is half the screen width plus 19dp; for example, a 1080px-wide screen
        // at 3x density gives 540 + 57 = 597px.
        params.height = CommonUtil.getScreenWidth(getContext()) / 2 + CommonUtil.dp2px(19);
        frameLayout.setLayoutParams(params);
        mNikoGiftDialogBottomView = findViewById(R.id.give_gift_button);
        mLlTabLaout = findViewById(R.id.layout_tab);

        mLayoutLuckyPanel = findViewById(R.id.layout_lucky);
        mTvLuckyPanelTips = findViewById(R.id.tv_lucky_panel_tips);
        // Tip text alignment is set explicitly from the language direction: END for right-to-left
        // languages, START otherwise.
        if (LanguageUtil.isRTL()) {
            mTvLuckyPanelTips.setGravity(Gravity.END);
        } else {
            mTvLuckyPanelTips.setGravity(Gravity.START);
        }
        mTvPool = findViewById(R.id.tv_pool);
        mTvPoolDiamondCount = findViewById(R.id.tv_lucky_pool_diamond_count);
        mIvArrow = findViewById(R.id.iv_lucky_arrow);
        mTvDetail = findViewById(R.id.tv_detail);
        mLayoutFans = findViewById(R.id.layout_fans);

        mTvPoolDiamondCount.setOnClickListener(this);
        mIvArrow.setOnClickListener(this);
        mTvDetail.setOnClickListener(this);
        mTvDetail.getPaint().setUnderlineText(true);
        // Appends a colon to whatever label text the layout supplies.
        mTvPool.setText(mTvPool.getText().toString() + ":");
        // The panel touch listener can dismiss the dialog; see mOnTouchListener.
        mLlGiftPanel.setOnTouchListener(mOnTouchListener);

        // Tabs are built first; the audio seat container is then inserted at index 1 of the gift
        // panel.
        initTab();
        KLog.info("isAudioLiveRoom " + LivingRoomManager.getInstance().isAudioLiveRoom());
        final boolean isAudioLiveRoom = LivingRoomManager.getInstance().isAudioLiveRoom();
        boolean isShowPositionFragment = false;
        // isShowPositionFragment is true only when a single seat card was added, and it feeds the
        // panel-shown analytics event together with the room type.
        if (isAudioLiveRoom) {
            isShowPositionFragment = initAudioFragment();
        }

        final Map<String, String> statisticsMap = NikoGiftDialogStatisticsUtil.showGiftPanel(isAudioLiveRoom, isShowPositionFragment);
        FirebaseAnalyticsSdk.onEvent(EventEnum.EVENT_ROOM_GIFT_PANEL, statisticsMap);
        // The @Subscribe handlers below use mNikoGiftDialogBottomView, so registration comes after
        // it is found; onDestroy unregisters.
        EventBusManager.register(this);
        PayManager.getInstance().addOnBalanceUpdateListener(mBalanceUpdateListener);
        getLuckPoolInfo();
        // Every time the panel opens, the selected count is reset to 1, whatever count was chosen
        // last time.
        NikoGiftViewMgr.getInstance().getGiftSelectedCount().setPropertiesValue(1);
    }

    /**
     * Index 0 to 8 adds a card for that seat and returns true. Otherwise the role's room manager
     * (anchor or audience) is asked for occupied seats, and a seat list is added if there is at
     * least one; this branch returns false even when the list is added. For example: index 3 gives
     * a card and true; index -1 with two occupied seats gives a list and false; index -1 with none
     * adds nothing.
     */
    private boolean initAudioFragment() {
        KLog.info("mAudioSeatIndex " + mAudioSeatIndex);
        if (mAudioSeatIndex > -1 && mAudioSeatIndex <= 8) {
            final NikoGiftPositionCardFragment fragment = NikoGiftPositionCardFragment.newInstance(mAudioSeatIndex);
            initPositionFragment(fragment, NikoGiftPositionCardFragment.class.getSimpleName());
            return true;
        } else {
            BaseAudioRoomMgr audioRoomMgr;
            if (LivingRoomManager.getInstance().isMeAnchor()) {
                audioRoomMgr = AnchorAudioRoomMgr.getInstance();
            } else {
                audioRoomMgr = AudienceAudioRoomMgr.getInstance();
            }
            if (audioRoomMgr != null && audioRoomMgr.getNotEmptySeatList().size() > 0) {
                final NikoGiftPositionListFragment fragment = NikoGiftPositionListFragment.newInstance();
                initPositionFragment(fragment, NikoGiftPositionListFragment.class.getSimpleName());
            }
        }
        return false;
    }

    /**
     * Returns the seat chosen in whichever seat fragment init added, using the same 0-to-8 test so
     * it looks up the matching fragment type. Returns null outside audio rooms or when no seat
     * fragment was added, for example when the seat list was empty.
     */
    private SeatInfo findSeatInfo() {
        SeatInfo seatInfo = null;
        if (LivingRoomManager.getInstance().isAudioLiveRoom()) {
            if (mAudioSeatIndex > -1 && mAudioSeatIndex <= 8) {
                final NikoGiftPositionCardFragment fragment = (NikoGiftPositionCardFragment)
                        findFragment(NikoGiftPositionCardFragment.class.getSimpleName());
                if (fragment != null) {
                    seatInfo = fragment.getSeatInfo();
                }
            } else {
                final NikoGiftPositionListFragment fragment = (NikoGiftPositionListFragment)
                        findFragment(NikoGiftPositionListFragment.class.getSimpleName());
                if (fragment != null) {
                    seatInfo = fragment.getSeatInfo();
                }
            }
        }
        return seatInfo;
    }

    /**
     * Builds three tabs, each a quarter of the screen width wide.
     */
    private void initTab() {
        if (getContext() == null)
            return;
        int screentWidth = CommonUtil.getScreenWidth(getContext());

        // Adds end padding of one more quarter of the screen width, so the tab row leaves a
        // quarter-width gap after the three tabs.
        mLlTabLaout.setPaddingRelative(0, 0, screentWidth / 4, 0);

        for (int i = 0; i < 3; i++) {
            View layoutTab = LayoutInflater.from(getContext()).inflate(R.layout.niko_layout_gift_dialog_tab, mLlTabLaout, false);
            ImageView ivTab = layoutTab.findViewById(R.id.iv_tab);
            TextView tvTab = layoutTab.findViewById(R.id.tv_tab);
            switch (i) {
                case 0:
                    ivTab.setImageResource(R.drawable.niko_gift_dialog_tab_gift_icon_selector);
                    tvTab.setText("Gift");
                    break;
                case 1:
                    ivTab.setImageResource(R.drawable.niko_gift_dialog_tab_baggage_icon_selector);
                    tvTab.setText("Baggage");
                    break;
                case 2:
                    ivTab.setImageResource(R.drawable.niko_gift_dialog_tab_tool_icon_selector);
                    tvTab.setText("Tools");
                    break;
            }

            // The tag holds the tab index that mTabLayoutOnClickListener reads back.
            layoutTab.setTag(i);
            layoutTab.setOnClickListener(mTabLayoutOnClickListener);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(screentWidth / 4, ViewGroup.LayoutParams.MATCH_PARENT);
            mLlTabLaout.addView(layoutTab, params);
        }
        // Opens on the tab last stored in NikoGiftViewMgr, so reopening the dialog keeps the
        // previous tab. The value must be 0 to 2, or getChildAt returns null.
        final Integer tabPosition = NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue();
        changeFragment(tabPosition);
        mLlTabLaout.getChildAt(tabPosition).setSelected(true);
        tabStatis(tabPosition);
    }

    /**
     * Wraps a seat fragment in a new container whose height is the dp53 dimension, inserted at
     * index 1 of the gift panel.
     */
    private void initPositionFragment(Fragment fragment, String tag) {
        if (getContext() == null)
            return;
        FrameLayout frameLayout = new FrameLayout(getContext());
        // The container is created at runtime, so its own hashCode is used as the id that
        // replaceFragment targets.
        frameLayout.setId(frameLayout.hashCode());
        final int panelHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.dp53);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, panelHeight);
        frameLayout.setLayoutParams(params);
        mLlGiftPanel.addView(frameLayout, 1);
        replaceFragment(frameLayout.getId(), fragment, tag);
    }

    /**
     * Does nothing for a null fragment or one already added.
     */
    private void replaceFragment(int rootViewId, Fragment fragment, String tag) {
        final FragmentManager fm = getChildFragmentManager();
        if (fragment != null && !fragment.isAdded()) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(rootViewId, fragment, tag);
            // The commit is synchronous, so findSeatInfo can find the fragment by tag straight
            // after init.
            ft.commitNowAllowingStateLoss();
        }
    }

    private Fragment findFragment(String tag) {
        final FragmentManager fm = getChildFragmentManager();
        return fm.findFragmentByTag(tag);
    }

    /**
     * 统计点击tab
     */
    private void tabStatis(int index) {
        String tab = null;
        switch (index) {
            case 0:
                tab = "gift";
                break;
            case 1:
                tab = "baggage";
                break;
            case 2:
                tab = "tools";
                break;
        }
        if (tab != null) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.GIFT_MODILE_SHOW, "tab", tab);
        }
    }

    /**
     * Selects only the tapped tab's view, swaps the fragment, and stores the tab in the
     * NikoGiftViewMgr subject that also feeds the tips subscription. The tab is then reported
     * twice: by name through tabStatis, and by a 1-based number to giftPanelOtherClick.
     */
    private void changeTab(int position) {
        for (int i = 0; i < mLlTabLaout.getChildCount(); i++) {
            final View childAt = mLlTabLaout.getChildAt(i);
            if (position == i) {
                childAt.setSelected(true);
            } else {
                childAt.setSelected(false);
            }
        }
        changeFragment(position);
        NikoGiftViewMgr.getInstance().getGiftTab().setPropertiesValue(position);
        tabStatis(position);

        // Tab 0 reports 1, tab 1 reports 2 and tab 2 reports 3; any other position also reports 1.
        int tabPosition = 1;
        if (position == 1) {
            tabPosition = 2;
        } else if (position == 2) {
            tabPosition = 3;
        }
        NikoGiftDialogStatisticsUtil.giftPanelOtherClick(LivingRoomManager.getInstance().isAudioLiveRoom(), tabPosition);

    }

    /**
     * Handles touches on the gift panel. When the lucky panel is not visible, a touch strictly
     * inside that panel's left/top/right/bottom bounds dismisses the dialog. It returns false, so
     * the touch is never consumed and the panel's children still get it.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mLayoutLuckyPanel.getVisibility() != View.VISIBLE) {
                if (event.getX() > mLayoutLuckyPanel.getLeft() && event.getX() < mLayoutLuckyPanel.getRight()
                        && event.getY() < mLayoutLuckyPanel.getBottom() && event.getY() > mLayoutLuckyPanel.getTop()) {
                    dismiss();
                }
            }
            return false;
        }
    };

    /**
     * Reads back the index that initTab stored in the tag; -1 is ignored.
     */
    private View.OnClickListener mTabLayoutOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            if (position == -1) {
                return;
            }
            changeTab(position);
        }
    };

    private void initListener() {
        mNikoGiftDialogBottomView.setOnGiveClickListener(new NikoGiftDialogBottomView.OnGiveClickListener() {
            @Override
            public void onGiveClick() {
                // isFastClick debounces double taps. A user who is not logged in is sent to login
                // with source live_gift, and nothing is sent.
                if (RxClickUtils.isFastClick()) return;
                if (!UserMgr.getInstance().isLogged()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "live_gift");
                    LoginActivity.launch(getActivity(), 52, bundle);
                    return;
                }
                if (mPresenter == null)
                    return;
                // By default the room and its anchor receive the gift. In audio rooms a chosen
                // seat replaces both with that seat user's room id and uid.
                final int giftTab = (int) NikoGiftViewMgr.getInstance().getGiftTab().getPropertiesValue();
                long presenterUid = LivingRoomManager.getInstance().getRoomId();
                long anchorUid = LivingRoomManager.getInstance().getAnchorId();

                if (LivingRoomManager.getInstance().isAudioLiveRoom()) {
                    final SeatInfo seatInfo = findSeatInfo();
                    if (seatInfo != null) {
                        presenterUid = seatInfo.mcUser.lRoomId;
                        anchorUid = seatInfo.mcUser.lUid;
                    }
                }

                // The stored tab picks the action. Gift tab sends the selected gift with the
                // selected count, baggage tab sends from baggage with the selected count, and
                // tools tab calls useToolClick with no arguments. Any other tab value does
                // nothing.
                switch (giftTab) {
                    case 0: {
                        final PropsItem propertiesValue = NikoGiftViewMgr.getInstance().getGiftSelectedProps().getPropertiesValue();
                        mPresenter.sendGiftClick(presenterUid, anchorUid, propertiesValue, (int) NikoGiftViewMgr.getInstance().getGiftSelectedCount().getPropertiesValue());
                        break;
                    }

                    case 1: {
                        mPresenter.sendBaggageClick(presenterUid, anchorUid, (int) NikoGiftViewMgr.getInstance().getGiftSelectedCount().getPropertiesValue());
                        break;
                    }

                    case 2: {
                        mPresenter.useToolClick();
                        break;
                    }
                }
            }

            // Shows a toast and then opens login from this fragment with source live_charge.
            @Override
            public void onLoginNeeded() {
                ToastUtil.showShort(R.string.login_first);
                Bundle bundle = new Bundle();
                bundle.putString("from", "live_charge");
                LoginActivity.launch(NikoLivingRoomGiftDialog2.this, -1, bundle);
            }

            @Override
            public void onCountDialogDissmis() {

            }

            @Override
            public void onOtherCountDialogDissmis() {

            }
        });

        // Emits once all four subjects have a value, and again whenever any one changes, so the
        // tips redraw on both a tab switch and a new selection. The nullable subjects emit holders
        // whose item may be null, which is why the consumer checks each item for null.
        final Observable<Quads<PropsItem, Integer, BaggageGoodsItem, ToolGoodsItem>> combineLatest =
                Observable.combineLatest(NikoGiftViewMgr.getInstance().getGiftSelectedPropsNullableSubject(),
                        NikoGiftViewMgr.getInstance().getGiftTab(),
                        NikoGiftViewMgr.getInstance().getGiftSelectedBaggageNullableSubject(),
                        NikoGiftViewMgr.getInstance().getGiftSelectedToolsNullableSubject(),
                        (propsHolder, tab, baggageHolder, toolsHolder) ->
                                new Quads<>(propsHolder.item, tab, baggageHolder.item, toolsHolder.item));

        addDisposable(combineLatest
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(quads -> {
                    final PropsItem item = quads.a;
                    final int tabPosition = quads.b;
                    final BaggageGoodsItem goodsItem = quads.c;
                    final ToolGoodsItem toolsItem = quads.d;
                    LogUtils.i("TestFuck tabPos:" + tabPosition);
                    LogUtils.i("TestFuck gift isEmpty:" + (item == null));
                    LogUtils.i("TestFuck goods isEmpty:" + (goodsItem == null));
                    LogUtils.i("TestFuck tools isEmpty:" + (toolsItem == null));
                    if (item != null) {
                        LogUtils.i("TestFuck isLuck:" + item.bIsLuckGift + "\nisFansGift:" + GiftDataMgr.getInstance().isFansGift(item)
                                + "\nisTreasureBoxGift:" + GiftDataMgr.getInstance().isTreasureBoxGift(item));
                    }
                    if (goodsItem != null) {
                        LogUtils.i("TestFuck isGoodsEmpty:" + (TextUtils.isEmpty(goodsItem.tBase.sDesc) && TextUtils.isEmpty(goodsItem.tBase.sUrl)));
                    }
                    if (toolsItem != null) {
                        LogUtils.i("TestFuck isToolsEmpty:" + (TextUtils.isEmpty(toolsItem.tBase.sDesc) && TextUtils.isEmpty(toolsItem.tBase.sUrl)));
                    }

                    // Only the current tab's own selection decides the tips. The fans bar is shown
                    // exactly when no tips panel is shown, because showGiftTips returns true when
                    // it displays the panel.
                    switch (tabPosition) {
                        case 0: {
                            // No gift selected, or the fans gift selected, hides the tips and
                            // shows the fans bar.
                            if (item == null || GiftDataMgr.getInstance().isFansGift(item)) {
                                dismissGiftTips();
                                setFansBarVisible(true);
                            } else if (item.bIsLuckGift) {
                                final String text;
                                if (item.iPropsId == 36) {
                                    text = ResourceUtils.getString(R.string.gift_panel_lucky_tips1);
                                } else if (item.iPropsId == 37) {
                                    text = ResourceUtils.getString(R.string.gift_panel_lucky_tips2);
                                } else {
                                    text = ResourceUtils.getString(R.string.gift_panel_lucky_tips);
                                }
                                setFansBarVisible(!showGiftTips(text, NikoEnv.luckGiftUrl(), true));
                            } else if (GiftDataMgr.getInstance().isTreasureBoxGift(item)) {
                                setFansBarVisible(!showGiftTips(item.sPropsDesc, item.sFloatContentUrl, item.bIsLuckGift));
                            } else if (!TextUtils.isEmpty(item.sPropsDesc)) {
                                setFansBarVisible(!showGiftTips(item.sPropsDesc, item.sFloatContentUrl, item.bIsLuckGift));
                            } else {
                                dismissGiftTips();
                                setFansBarVisible(true);
                            }
                            break;
                        }

                        case 1: {
                            // Baggage and tool tips are never lucky. showGiftTips hides the panel
                            // itself when both the description and the URL are empty.
                            if (goodsItem == null) {
                                dismissGiftTips();
                                setFansBarVisible(true);
                            } else {
                                setFansBarVisible(!showGiftTips(goodsItem.tBase.sDesc, goodsItem.tBase.sUrl, false));
                            }
                            break;
                        }

                        case 2: {
                            if (toolsItem == null) {
                                dismissGiftTips();
                                setFansBarVisible(true);
                            } else {
                                setFansBarVisible(!showGiftTips(toolsItem.tBase.sDesc, toolsItem.tBase.sUrl, false));
                            }
                            break;
                        }

                        default: {
                            dismissGiftTips();
                            setFansBarVisible(true);
                            break;
                        }
                    }
                }, error -> {
                    LogUtils.i("TestFuck , \n" + Log.getStackTraceString(error));
                }));

        // A view state of 0 clears the combo views from the host activity.
        addDisposable(NikoGiftViewMgr.getInstance().getGiftViewState().observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> {
                    if (state == 0) {
                        LivingRoomUtil.clearComboView(getActivity());
                    }
                }, error -> {
                    KLog.error(error.getMessage());
                }));
    }

    /**
     * Hides the panel and returns false only when desc and url are both empty. Otherwise it shows
     * desc, shows the pool label and count only for lucky gifts, and shows the detail link and
     * arrow only when there is a URL; the URL is kept in mTvDetail's tag for onClick. For example,
     * desc "x" with an empty url shows the text with no link and returns true.
     */
    private boolean showGiftTips(String desc, String url, boolean isLuckyGift) {
        if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(url)) {
            dismissGiftTips();
            return false;
        } else {
            mLayoutLuckyPanel.setVisibility(View.VISIBLE);
            mTvLuckyPanelTips.setText(desc);
            mTvPool.setVisibility(isLuckyGift ? View.VISIBLE : View.GONE);
            mTvPoolDiamondCount.setVisibility(isLuckyGift ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(url)) {
                mTvDetail.setTag(url);
                mTvDetail.setVisibility(View.VISIBLE);
                mIvArrow.setVisibility(View.VISIBLE);
            } else {
                mTvDetail.setTag(null);
                mTvDetail.setVisibility(View.GONE);
                mIvArrow.setVisibility(View.GONE);
            }
            // The first lucky-gift tip ever shown, tracked by a persisted flag, also opens the
            // pool popup. The flag is cleared before the popup is shown, so it comes up at most
            // once even if showing fails.
            if (isLuckyGift && SharedPreferenceManager.ReadBooleanPreferences("luckgift", "isFirstClickLuckGift", true)) {
                SharedPreferenceManager.WriteBooleanPreferences("luckgift", "isFirstClickLuckGift", false);
                showLuckPoolTips();

            }
            return true;
        }
    }

    /**
     * The null check covers calls made before init has found the views.
     */
    private void dismissGiftTips() {
        if (mLayoutLuckyPanel == null)
            return;
        mLayoutLuckyPanel.setVisibility(View.GONE);
    }

    /**
     * Each of these main-thread handlers refreshes the bottom view's diamond display after the
     * selected count changes or a gift purchase succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftCountChanged(LivingSelectedGiftCountChanged event) {
        mNikoGiftDialogBottomView.updateDiamondUI();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftCostSuccess(GiftCostSuccessEvent event) {
        mNikoGiftDialogBottomView.updateDiamondUI();
    }

    /**
     * Closes this dialog when a NikoGiftDialogDismissEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickOutUserSuccess(NikoGiftDialogDismissEvent event) {
        dismiss();
    }


    /**
     * Closes any web dialog this fragment opened. No threadMode is set, so the handler runs on the
     * posting thread.
     */
    @Subscribe
    public void onFansWebEvent(NikoLivingRoomFansWebEvent event) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(WebBrowserDialogFragment.class.getSimpleName());
        if (fragment != null) {
            WebBrowserDialogFragment dialogFragment = (WebBrowserDialogFragment) fragment;
            dialogFragment.dismissAllowingStateLoss();
        }
    }

    /**
     * Casts the context to Activity so the popup can be anchored on its decor view.
     */
    private void showLuckPoolTips() {
        if (getContext() == null) {
            return;
        }
        Activity activity = (Activity) getContext();
        // Measured with unspecified specs right after creation, so its width and height are known
        // before it is placed.
        if (mLuckTipsWindow == null) {
            mLuckTipsWindow = new NikoTipsPopupWindow(getContext());
            mLuckTipsWindow.setText(R.string.lucky_gift_pool_tips);
            mLuckTipsWindow.getContentView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLuckTipsWindow.dismiss();
                }
            });
            mLuckTipsWindow.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        }
        if (!mLuckTipsWindow.isShowing()) {

            // 获取要弹出显示view的坐标
            int[] locations = new int[2];
            mIvArrow.getLocationOnScreen(locations);

            // The popup's right edge sits the dp2 dimension short of the screen's right edge, and
            // its bottom sits at the arrow's top. For example: screen 1080, popup width 600,
            // margin 6 gives x = 474.
            int xPos = SystemUI.getScreenWidth() - mLuckTipsWindow.getContentView().getMeasuredWidth() - getContext().getResources().getDimensionPixelSize(R.dimen.dp2);
            int yPos = locations[1] - mLuckTipsWindow.getContentView().getMeasuredHeight();
            // The popup's arrow is aimed at the lucky arrow's screen x and width, relative to the
            // popup's x.
            mLuckTipsWindow.setArrowPosition(locations[0], mIvArrow.getMeasuredWidth(), xPos);
            mLuckTipsWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.START | Gravity.TOP, xPos, yPos);

            // Any earlier timer is disposed, so only the latest showing controls the auto-hide.
            if (mShowLuckPoolTipsDismissDisposable != null && !mShowLuckPoolTipsDismissDisposable.isDisposed()) {
                mShowLuckPoolTipsDismissDisposable.dispose();
            }
            // The popup is dismissed after ten seconds on the main thread; the error path
            // dismisses it too, so the popup never stays up because of a failed timer.
            mShowLuckPoolTipsDismissDisposable = Observable.timer(10, TimeUnit.SECONDS, Schedulers.io())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (mLuckTipsWindow != null) {
                                if (mLuckTipsWindow.isShowing()) {
                                    mLuckTipsWindow.dismiss();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            if (mLuckTipsWindow != null) {
                                if (mLuckTipsWindow.isShowing()) {
                                    mLuckTipsWindow.dismiss();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Fires once at once and then every minute, issuing a new request each time. flatMap merges
     * the replies, so a slow reply can land after a newer one. Any error ends the polling until
     * this method is called again.
     */
    private void getLuckPoolInfo() {
        disposeGetLuckPoolInfo();
        mGetLuckGiftPoolInfoDisposable = Observable.interval(0, 1, TimeUnit.MINUTES, Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<GetLuckGiftPoolInfoRsp>>() {
                    @Override
                    public ObservableSource<GetLuckGiftPoolInfoRsp> apply(Long aLong) throws Exception {
                        return RetrofitManager.getInstance().get(NikoLuckyGiftService.class).getLuckGiftTotalPoolInfo(new GetLuckGiftPoolInfoReq(UdbUtil.createRequestUserId(), null));
                    }
                })
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<GetLuckGiftPoolInfoRsp>() {
                    @Override
                    public void accept(GetLuckGiftPoolInfoRsp poolInfoRsp) throws Exception {
                        KLog.info("NikoLivingRoomGiftDialog", poolInfoRsp.toString());
                        // A null or empty pool list leaves the previous text. Otherwise the pool
                        // sizes are summed; for example pools of 1200 and 300 show the formatted
                        // value of 1500.
                        if (poolInfoRsp.vPoolInfoList != null && !poolInfoRsp.vPoolInfoList.isEmpty()) {
                            int poolDiamondCount = 0;
                            for (LuckGiftPoolInfo luckGiftPoolInfo : poolInfoRsp.vPoolInfoList) {
                                poolDiamondCount += luckGiftPoolInfo.lPoolSize;
                            }
                            mTvPoolDiamondCount.setText(LivingUtils.getLuckGiftDiamondCountFormat(poolDiamondCount));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        KLog.warn("NikoLivingRoomGiftDialog", throwable.getMessage());
                    }
                });
    }

    private void disposeGetLuckPoolInfo() {
        if (mGetLuckGiftPoolInfoDisposable != null && !mGetLuckGiftPoolInfoDisposable.isDisposed()) {
            mGetLuckGiftPoolInfoDisposable.dispose();
        }
    }

    /**
     * Stops the tips timer, hides the popup, stops polling, and removes the balance listener and
     * event-bus registration before the base class tears down, so none of them touch this dialog's
     * views afterwards.
     */
    @Override
    public void onDestroy() {
        if (mShowLuckPoolTipsDismissDisposable != null && !mShowLuckPoolTipsDismissDisposable.isDisposed()) {
            mShowLuckPoolTipsDismissDisposable.dispose();
        }
        if (mLuckTipsWindow != null) {
            if (mLuckTipsWindow.isShowing()) {
                mLuckTipsWindow.dismiss();
            }
        }
        disposeGetLuckPoolInfo();
        PayManager.getInstance().removeOnBalanceUpdateListener(mBalanceUpdateListener);
        EventBusManager.unregister(this);
        super.onDestroy();
    }

    /**
     * The arrow, detail link and pool count all open the URL that showGiftTips stored on
     * mTvDetail; nothing happens if no URL is stored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_lucky_arrow || id == R.id.tv_detail || id == R.id.tv_lucky_pool_diamond_count) {
            Object tag = mTvDetail.getTag();
            if (tag instanceof String) {
                String url = (String) tag;
                // One fixed literal URL opens at the treasure-box instructions height with no
                // tracking event. Every other URL opens at height 0 and records
                // LUCKY_GIFT_ENTER_CLICK.
                if (url.equals("https://m.livestream.example/activity/1273")) {
                    showWebViewDialog(url, NikoLivingRoomTreasureBoxController.WEB_INSTRUCTIONS_HEIGHT);
                } else {
                    showWebViewDialog(url);
                    NikoTrackerManager.getInstance().onEvent(EventEnum.LUCKY_GIFT_ENTER_CLICK);
                }
            }
        }
    }

    private void showWebViewDialog(String url) {
        showWebViewDialog(url, 0);
    }

    /**
     * Removes any web dialog already shown under the same tag, synchronously, before showing the
     * new one, so at most one exists at a time.
     */
    private void showWebViewDialog(String url, int height) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(WebBrowserDialogFragment.class.getSimpleName());
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }

        WebBrowserDialogFragment.newInstance(url, height).show(getChildFragmentManager(), WebBrowserDialogFragment.class.getSimpleName());
    }


    /**
     * Called from the tips subscription every time the selection changes.
     */
    @Override
    public void setFansBarVisible(boolean isVisible) {
        LogUtils.i("setFansBarVisible:" + isVisible);
        // An untagged fans bar has never been filled, so fans data is requested from the presenter
        // with argument 0; the fill methods then tag it with their view holder.
        if (mLayoutFans.getTag() == null) {
            mPresenter.refreshFansData(0);
        }
        // Hiding uses INVISIBLE, so the bar keeps its space in the layout and the panel height
        // does not jump.
        mLayoutFans.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Fills the fans bar for a user without detailed fans progress; unJoin picks the variant.
     */
    @Override
    public void setFansBarNoDetail(String levelIconUrl, String levelName, int levelPrivilege, int unJoin) {
        FansItemViewHolder viewHolder = null;
        // Reuses the holder when the bar already shows this layout. Otherwise it clears whatever
        // was there, such as the detail layout, and inflates fresh.
        if (mLayoutFans.getTag() instanceof FansItemViewHolder) {
            viewHolder = (FansItemViewHolder) mLayoutFans.getTag();
        } else {
            mLayoutFans.removeAllViews();
        }
        if (viewHolder == null) {
            // View.inflate with a root attaches the layout and returns the root itself, so
            // itemView is mLayoutFans. The holder tag therefore lands on mLayoutFans, which is
            // what the instanceof check above and setFansBarVisible read.
            View itemView = View.inflate(getContext(), R.layout.niko_layout_living_room_gift_dialog_fans,
                    mLayoutFans);
            viewHolder = new FansItemViewHolder(itemView);
            itemView.setTag(viewHolder);
        }
        // A logged-in user gets the current anchor's fans web page at 460dp height; anyone else is
        // sent to login.
        final View.OnClickListener listener = view -> {
            if (UserMgr.getInstance().isLogged()) {
                showWebViewDialog(NikoEnv.fansGiftUrl(String.valueOf(LivingRoomManager.getInstance().getAnchorId())), CommonUtil.dp2px(460));
            } else {
                LoginActivity.launch(this, 0, null);
            }
        };
        // May be null. Then no title image is set, and a title tap still switches to the gift tab,
        // while setSelectGift ignores the null.
        PropsItem fansGift = GiftDataMgr.getInstance().findFansGift();
        viewHolder.mIvArrow.setOnClickListener(listener);
        viewHolder.mTvDetail.setOnClickListener(listener);
        viewHolder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTab(0);
                setSelectGift(fansGift);
            }
        });
        // 1 shows the rejoin text with the header medal and detail link. 2 shows the top-level
        // text with the plain medal, no detail link and no title click. Any other value shows the
        // join text with the unworn icon and detail link.
        switch (unJoin) {
            case 1:
                setFansTitleImageSpan(R.string.niko_anchor_fans_gift_dialog_rejoin, viewHolder.mTvTitle, fansGift);
                viewHolder.mTvDetail.setVisibility(View.VISIBLE);
                viewHolder.mIvUnworn.setVisibility(View.GONE);
                viewHolder.mIvFansMedal.setVisibility(View.GONE);
                viewHolder.mIvFansMedalHeader.setVisibility(View.VISIBLE);
                break;
            case 2:
                viewHolder.mTvDetail.setVisibility(View.GONE);
                viewHolder.mIvUnworn.setVisibility(View.GONE);
                viewHolder.mIvFansMedal.setVisibility(View.VISIBLE);
                viewHolder.mIvFansMedalHeader.setVisibility(View.GONE);
                viewHolder.mTvTitle.setText("Upgraded to the highest level LV5");
                viewHolder.mTvTitle.setOnClickListener(null);
                break;
            default:
                setFansTitleImageSpan(R.string.niko_anchor_fans_gift_dialog_join, viewHolder.mTvTitle, fansGift);
                viewHolder.mTvDetail.setVisibility(View.VISIBLE);
                viewHolder.mIvUnworn.setVisibility(View.VISIBLE);
                viewHolder.mIvFansMedal.setVisibility(View.GONE);
                viewHolder.mIvFansMedalHeader.setVisibility(View.GONE);
                break;
        }
        viewHolder.mTvTitle.setSelected(true);
        // Picks whichever medal view the switch left visible; the default case shows neither, so
        // no medal is loaded.
        ImageView medalView = viewHolder.mIvFansMedalHeader.getVisibility() == View.VISIBLE ? viewHolder.mIvFansMedalHeader :
                (viewHolder.mIvFansMedal.getVisibility() == View.VISIBLE ? viewHolder.mIvFansMedal : null);
        if (medalView != null) {
            final ImageView finalMedalView = medalView;
            // The medal bitmap is built off the main thread; a failure clears the image and does
            // not keep a stale one.
            addDisposable(ImageUtil.loadFansMedal(levelIconUrl, levelName, unJoin == 1, levelPrivilege, 16)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        finalMedalView.setImageBitmap(bitmap);
                    }, error -> {
                        KLog.error(TAG, error);
                        finalMedalView.setImageResource(0);
                    }));
        }
        mLayoutFans.setBackgroundColor(Color.parseColor("#cd19001e"));
    }

    /**
     * A null gift leaves the title text unchanged. The icon loads as a bitmap, and a failed load
     * falls back to a placeholder bitmap.
     */
    private void setFansTitleImageSpan(@StringRes int resId, TextView tvSpan, PropsItem property) {
        if (property == null)
            return;
        Glide.with(getContext()).load(property.getTPhoneResource().getSIcon()).asBitmap().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                KLog.error(TAG, e);
                // Glide can call back after the dialog has closed, so both callbacks first check
                // that the fragment is still added and has a context before touching resources.
                if (isAdded() && !isDetached() && getContext() != null)
                    setFansTitleImageSpan(resId, tvSpan, BitmapFactory.decodeResource(getResources(), R.drawable.place_holder_live_room));
            }

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (isAdded() && !isDetached() && getContext() != null)
                    setFansTitleImageSpan(resId, tvSpan, resource);
            }
        });
    }

    /**
     * Formats the string with the literal fansIcon as its argument, then covers that word with the
     * image span. For example, "Join fansIcon now" gives a span from 5 to 13. The resource must
     * contain the format argument; otherwise start is -1 and setSpan throws.
     */
    private void setFansTitleImageSpan(@StringRes int resId, TextView tvSpan, Bitmap bitmap) {
        final int imagesSize = getResources().getDimensionPixelSize(R.dimen.dp36);
        final int imagesMargin = getResources().getDimensionPixelSize(R.dimen.dp4);
        final String text = getString(resId, "fansIcon");
        final int start = text.indexOf("fansIcon");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        drawable.setBounds(0, 0, imagesSize, imagesSize);
        // The icon is sized by the dp36 dimension with a dp4 margin on each side, and is
        // vertically centred by CenterImageSpan.
        spannableStringBuilder.setSpan(new CenterImageSpan(drawable, imagesMargin, imagesMargin), start, start + "fansIcon".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSpan.setText(spannableStringBuilder);
    }

    /**
     * Caches the views of the plain fans layout; the medal id comes from another package's R
     * class.
     */
    private static class FansItemViewHolder {
        View mItemView;
        ImageView mIvUnworn;
        TextView mTvTitle;
        ImageView mIvArrow;
        TextView mTvDetail;
        ImageView mIvFansMedal;
        ImageView mIvFansMedalHeader;

        public FansItemViewHolder(View itemView) {
            mItemView = itemView;
            mIvUnworn = itemView.findViewById(R.id.iv_unworn);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mIvArrow = itemView.findViewById(R.id.iv_arrow);
            mTvDetail = itemView.findViewById(R.id.tv_detail);
            mIvFansMedal = itemView.findViewById(com.dallevex.yome.R.id.iv_fans_medal);
            mIvFansMedalHeader = itemView.findViewById(R.id.iv_fans_medal_header);

        }
    }

    /**
     * Fills the fans bar with the level progress layout, reusing or replacing the holder in the
     * same way as setFansBarNoDetail.
     */
    @Override
    public void setFansBarDetail(int medalLevel, int levelPrivilege, String levelIconUrl, String levelName, int exp, int js) {
        FansDetailItemViewHolder viewHolder = null;
        if (mLayoutFans.getTag() instanceof FansDetailItemViewHolder) {
            viewHolder = (FansDetailItemViewHolder) mLayoutFans.getTag();
        } else {
            mLayoutFans.removeAllViews();
        }
        if (viewHolder == null) {
            View itemView = View.inflate(getContext(), R.layout.niko_layout_living_room_gift_dialog_fans_detail,
                    mLayoutFans);
            viewHolder = new FansDetailItemViewHolder(itemView);
            itemView.setTag(viewHolder);
        }
        // Same action as the plain bar's listener, plus debouncing.
        final View.OnClickListener listener = view -> {
            if (RxClickUtils.isFastClick()) return;
            if (UserMgr.getInstance().isLogged()) {
                showWebViewDialog(NikoEnv.fansGiftUrl(String.valueOf(LivingRoomManager.getInstance().getAnchorId())), CommonUtil.dp2px(460));
            } else {
                LoginActivity.launch(this, 0, null);
            }
        };
        viewHolder.mIvArrow.setOnClickListener(listener);
        viewHolder.mTvNextLv.setOnClickListener(listener);
        // The next-level label reads "LV" plus levelPrivilege and is hidden when that value is 0.
        viewHolder.mTvNextLv.setText("LV" + levelPrivilege);
        viewHolder.mTvNextLv.setVisibility(levelPrivilege == 0 ? View.GONE : View.VISIBLE);
        // setMax comes first because setProgress clamps to the current max; for example, js 500
        // and exp 120 fill the bar to 24%.
        viewHolder.mPbExp.setMax(js);
        viewHolder.mPbExp.setProgress(exp);
        final PropsItem giftData = GiftDataMgr.getInstance().findFansGift();
        if (giftData != null) {
            // The fans gift icon is shown only when a fans gift exists; tapping it switches to the
            // gift tab and selects that gift.
            Glide.with(getContext()).load(giftData.getTPhoneResource().sIcon).
                    dontAnimate().error(R.drawable.place_holder_live_room).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    into(viewHolder.mIvFansGiftIcon);
            viewHolder.mIvFansGiftIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeTab(0);
                    setSelectGift(giftData);
                }
            });
        }
        FansDetailItemViewHolder finalViewHolder = viewHolder;
        addDisposable(ImageUtil.loadFansMedal(levelIconUrl, levelName, false, medalLevel, 16)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    finalViewHolder.mIvFansMedal.setImageBitmap(bitmap);
                }, error -> {
                    KLog.error(TAG, error);
                    finalViewHolder.mIvFansMedal.setImageResource(0);
                }));
        mLayoutFans.setBackgroundColor(Color.parseColor("#cd19001e"));
    }

    private static class FansDetailItemViewHolder {
        View mItemView;
        ImageView mIvFansGiftIcon;
        TextView mTvNextLv;
        ImageView mIvFansMedal;
        ProgressBar mPbExp;
        ImageView mIvArrow;

        public FansDetailItemViewHolder(View itemView) {
            mItemView = itemView;
            mIvFansGiftIcon = itemView.findViewById(R.id.iv_fans_gift_icon);
            mTvNextLv = itemView.findViewById(R.id.tv_lv_next);
            mIvFansMedal = itemView.findViewById(com.dallevex.yome.R.id.iv_fans_medal);
            mPbExp = itemView.findViewById(R.id.pb_exp);
            mIvArrow = itemView.findViewById(R.id.iv_arrow);

        }
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    /**
     * Any change to diamond, coin or VIP-diamond balance refreshes the bottom view's diamond
     * display. It is registered in init and removed in onDestroy.
     */
    private BalanceUpdateListener mBalanceUpdateListener = new BalanceUpdateListener() {
        @Override
        public void onDiamondUpdated(long balance) {
            mNikoGiftDialogBottomView.updateDiamondUI();
        }

        @Override
        public void onCoinUpdated(long balance) {
            mNikoGiftDialogBottomView.updateDiamondUI();
        }

        @Override
        public void onDiamondVipUpdated(long balance) {
            mNikoGiftDialogBottomView.updateDiamondUI();
        }
    };

    /**
     * Immutable holder for one combineLatest emission: selected gift, tab, baggage item and tool,
     * in that order. Any field except the tab may be null.
     */
    private static class Quads<A, B, C, D> {
        public final A a;
        public final B b;
        public final C c;
        public final D d;

        public Quads(A a, B b, C c, D d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        @Override
        public String toString() {
            return "Quads{" +
                    "a=" + a +
                    ", b=" + b +
                    ", c=" + c +
                    ", d=" + d +
                    '}';
        }
    }
}
