/*
 * Lets the anchor set, for the current room, whether empty link-mic seats show, whether viewers
 * may go on mic freely, and the lowest user level allowed on mic. onCreate copies the room id and
 * current settings from LivingRoomManager and LinkMicAwardMgr, onViewCreated builds the level list
 * and wires the views, and each change goes to the presenter with a tracking event. While the
 * link-mic award is enabled, both switches are locked: a flip is reverted with a toast and
 * reported as "fail". The level limit is picked on a wheel and only sent when the sure button
 * confirms a value different from the current one.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.linkmic_award.manager.LinkMicAwardMgr;
import com.dallevex.niko.linkmic_award.presenter.NikoAnchorLinkMicSettingPresenter;
import com.dallevex.niko.linkmic_award.view.INikoAnchorLinkMicSettingView;
import com.dallevex.niko.linkmic_award.widget.adapter.LevelPickerAdapter;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.WheelRecyclerView;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

import java.util.ArrayList;

/**
 * 房间内主播设置连线配置界面
 */
public class LinkMicAnchorSettingDialog extends NikoBaseDialogFragment<INikoAnchorLinkMicSettingView, NikoAnchorLinkMicSettingPresenter> implements View.OnClickListener {
    public static final String KEY_SHOW_EMPTY_SLOT = "key_show_empty_slot";
    public static final String KEY_AUTO_LINK_MIC = "key_auto_link_mic";
    public static final String KEY_UP_MIC_MIN_LEVEL = "key_up_mic_min_level";
    public static final String KEY_UP_MIC_MAX_LEVEL = "key_up_mic_max_level";
    public static final String KEY_UP_MIC_LIMIT_LEVEL = "key_up_mic_limit_level";

    @BindView(R.id.niko_link_mic_award_title)
    TextView mNikoLinkMicAwardTitle;
    @BindView(R.id.btn_visible_empty_switch)
    ToggleButton mBtnVisibleEmptySwitch;
    @BindView(R.id.layout_visible_empty_switch)
    LinearLayout mLayoutVisibleEmptySwitch;
    @BindView(R.id.btn_allow_free_up_switch)
    ToggleButton mBtnAllowFreeUpSwitch;
    @BindView(R.id.layout_allow_free_up_switch)
    LinearLayout mLayoutAllowFreeUpSwitch;
    @BindView(R.id.tv_link_mic_level_limit_title)
    TextView mTvLinkMicLevelLimitTitle;
    @BindView(R.id.tv_link_mic_level_limit_desc)
    TextView mTvLinkMicLevelLimitDesc;
    @BindView(R.id.tv_user_level)
    TextView mTvUserLevel;
    @BindView(R.id.layout_link_mic_level)
    RelativeLayout mLayoutLinkMicLevel;
    @BindView(R.id.recycler_level)
    WheelRecyclerView mWheelRecyclerLevel;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.layout_recycler_level)
    LinearLayout mLayoutRecyclerLevel;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * 房间号
     */
    private long mRoomId;
    /**
     * 是否显示空位
     */
    private boolean mShowEmptySlot;
    /**
     * 自动连麦开关
     */
    private boolean mAutoLinkMic;
    /**
     * 上麦的最低用户等级
     */
    private int mUpMicMinLevel;
    /**
     * 上麦的最高用户等级
     */
    private int mUpMicMaxLevel;
    /**
     * 上麦的用户等级限制值
     */
    private int mLimitLevel;
    /**
     * 是否开启连麦奖励
     */
    private boolean mLinkMicAward;
    /**
     * 用户等级列表
     */
    private final ArrayList<Integer> mLevelList = new ArrayList<>();

    /**
     * Level currently under the wheel; it differs from mLimitLevel only between scrolling and
     * pressing the sure button.
     */
    private int mSelectedLevel;
    private LevelPickerAdapter mLevelAdapter;

    /**
     * The arguments Bundle is left empty; all starting state is read in onCreate from the
     * managers.
     */
    public static LinkMicAnchorSettingDialog newInstance() {
        LinkMicAnchorSettingDialog fragment = new LinkMicAnchorSettingDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, with the bottom dialog style; onStart then pins the window to the bottom.
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom);
        // These values are copied once, so changes made in the managers while the dialog is open
        // are not shown here.
        mRoomId = LivingRoomManager.getInstance().getRoomId();
        mAutoLinkMic = LinkMicAwardMgr.getInstance().mAutoLinkMic;
        mShowEmptySlot = LinkMicAwardMgr.getInstance().mShowEmptySlot;
        mLinkMicAward = LinkMicAwardMgr.getInstance().mLinkMicAwardEnable;
        mLimitLevel = LinkMicAwardMgr.getInstance().mLimitLevel;
        mUpMicMinLevel = LinkMicAwardMgr.getInstance().mUpMcMinLevel;
        mUpMicMaxLevel = LinkMicAwardMgr.getInstance().mUpMcMaxLevel;
        KLog.info("LinkMicAwardMgr : ", "roomId=" + mRoomId + " autoLinkMic=" + mAutoLinkMic + " showEmptySlot=" + mShowEmptySlot
                + " limitLevel=" + mLimitLevel + " upMicMinLevel=" + mUpMicMinLevel + " upMicMaxLevel=" + mUpMicMaxLevel
                + " linkMicAward=" + mLinkMicAward);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_video_linkmic_anchor_setting_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        // Inclusive range, e.g. min 1 and max 5 give [1, 2, 3, 4, 5]; if min is greater than max
        // the list stays empty.
        for (int i = mUpMicMinLevel; i <= mUpMicMaxLevel; i++) {
            mLevelList.add(i);
        }
    }

    private void initView() {
        // With the award on, both switches get the disabled drawable but still accept taps; the
        // change handlers below undo any flip.
        mBtnVisibleEmptySwitch.setButtonDrawable(mLinkMicAward ? R.drawable.niko_bg_switch_linkmic_disable : R.drawable.niko_bg_switch_linkmic);
        mBtnAllowFreeUpSwitch.setButtonDrawable(mLinkMicAward ? R.drawable.niko_bg_switch_linkmic_disable : R.drawable.niko_bg_switch_linkmic);
        // Checked states are set before the listeners are attached, so the starting values send no
        // presenter call and no tracking event.
        mBtnVisibleEmptySwitch.setChecked(mShowEmptySlot);
        mBtnAllowFreeUpSwitch.setChecked(mAutoLinkMic);
        mBtnVisibleEmptySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> visibleEmptyChange(isChecked));
        mBtnAllowFreeUpSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> allowFreeUpChange(isChecked));
        // Starting the selection at the current limit makes pressing sure without scrolling a
        // no-op.
        mSelectedLevel = mLimitLevel;
        mTvUserLevel.setText("Lv." + mLimitLevel);
        mLevelAdapter = new LevelPickerAdapter<>(getActivity());
        // indexOf gives -1 when the limit is outside the range, so the wheel falls back to its
        // first entry; e.g. range 10..20 with limit 5 shows 10 on the wheel while mSelectedLevel
        // and the label stay at 5.
        mWheelRecyclerLevel.moveToPosition(mLevelList.indexOf(mLimitLevel) < 0 ? 0 : mLevelList.indexOf(mLimitLevel));
        mLevelAdapter.setData(mLevelList);
        mWheelRecyclerLevel.setAdapter(mLevelAdapter);
        // A wheel position maps to a level through the list, e.g. min level 3 and position 2 give
        // level 5.
        mWheelRecyclerLevel.setOnScrollSelectedListener(position -> mSelectedLevel = mLevelList.get(position));
        mLayoutLinkMicLevel.setOnClickListener(this::onClick);
        mBtnSure.setOnClickListener(this::onClick);
        mIvBack.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Confirming closes the wheel panel and shows the picked level, then sends it only if it
        // changed.
        if (i == R.id.btn_sure) {
            mLayoutRecyclerLevel.setVisibility(View.GONE);
            mTvUserLevel.setText("Lv." + mSelectedLevel);
            // Skips the request and the tracking event when the pick equals the current limit.
            if (mSelectedLevel != mLimitLevel) {
                mLimitLevel = mSelectedLevel;
                // mLimitLevel is set before the request, so later comparisons use the new value
                // whatever the presenter's result.
                mPresenter.setUpMicLimitLevel(mLimitLevel);
                // The level is tracked in brackets, e.g. level 12 is sent as "[12]".
                NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_LEVEL_RESTRICTION, "result", "[" + mLimitLevel + "]");
            } else {
                Log.d("LinkMicAwardMgr : ", "mSelectedLevel == mLimitLevel");
            }

        } else if (i == R.id.iv_back) {
            // Allowing state loss keeps the dismiss from throwing if the fragment state is already
            // saved.
            dismissAllowingStateLoss();

        } else if (i == R.id.layout_link_mic_level) {
            // The level row toggles the wheel panel open or closed.
            if (mLayoutRecyclerLevel.getVisibility() == View.VISIBLE) {
                mLayoutRecyclerLevel.setVisibility(View.GONE);
            } else {
                mLayoutRecyclerLevel.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        // Without a window or context the dialog keeps its default size.
        if (null == dialogWindow || null == getContext()) {
            return;
        }
        // Full width, anchored to the bottom, with the height then fixed to the dp444 dimension
        // instead of wrapping content.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.height = getResources().getDimensionPixelSize(R.dimen.dp444);
        dialogWindow.setAttributes(wl);
    }

    @Override
    protected NikoAnchorLinkMicSettingPresenter createPresenter() {
        // The presenter is tied to mRoomId as it stands when this runs, which onCreate fills from
        // LivingRoomManager.
        NikoAnchorLinkMicSettingPresenter presenter = new NikoAnchorLinkMicSettingPresenter();
        presenter.setRoomId(mRoomId);
        return presenter;
    }

    /**
     * Called on each flip of the empty-seat switch; with the award on it shows a toast, puts the
     * switch back to mShowEmptySlot and tracks "fail", otherwise it asks the presenter for the new
     * state and tracks "open" or "close".
     */
    public void visibleEmptyChange(boolean isChecked) {
        if (mLinkMicAward) {
            ToastUtil.show(ResourceUtils.getString(R.string.link_mic_award_empty_seat), 0);
            mBtnVisibleEmptySwitch.setChecked(mShowEmptySlot);
            NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_EMPTY_POSITION, "result", "fail");
        } else {
            mPresenter.setShowEmptySlotEnable(isChecked);
            NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_EMPTY_POSITION, "result", isChecked ? "open" : "close");
        }
    }

    /**
     * Same locking rule as visibleEmptyChange, applied to the free-up switch and reverting to
     * mAutoLinkMic.
     */
    public void allowFreeUpChange(boolean isChecked) {
        if (mLinkMicAward) {
            ToastUtil.show(ResourceUtils.getString(R.string.link_mic_award_free_up_mic), 0);
            mBtnAllowFreeUpSwitch.setChecked(mAutoLinkMic);
            NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_FREE_POSITION, "result", "fail");
        } else {
            mPresenter.setAutoLinkMicEnable(isChecked);
            NikoTrackerManager.getInstance().onEvent(EventEnum.STREAMER_GUESTLIVE_FREE_POSITION, "result", isChecked ? "open" : "close");
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // No view is given for the base class's loading display.
        return null;
    }

}
