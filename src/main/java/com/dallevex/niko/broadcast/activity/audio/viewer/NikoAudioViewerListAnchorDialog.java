/*
 * Shows the broadcaster a bottom dialog with one pager page listing either the mic waiting queue
 * or viewers, plus a toggle for automatic going up on mic. onCreate reads the page kind and seat
 * index from the arguments, and the adapter reads those fields when it builds the page fragment,
 * passing the seat index on. The page fragment calls back through onCount and onMicInfo, which
 * update the tab title and the toggle. The toggle sends its state to the presenter's setMcConfig,
 * and onSetConfigSuccess forwards a state to the waiting page. A flag separates dismissals made
 * through the dismiss methods from other closes, and only the other closes are tracked.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.Show.GetRoomMcInfoRsp;
import com.google.android.material.tabs.TabLayout;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.broadcast.activity.audio.viewer.presenter.NikoAudioViewerPresenter;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.IAudioViewerModule;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.INikoAudioViewerView;
import com.dallevex.niko.usersystem.widget.CustomTabIndicatorDrawable;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.widget.ScrollableViewPager;
import huya.com.libcommon.widget.dialog.NikoBaseDialogFragment;

/**
 * Acts as the presenter's view and as the listener of its page fragment, so one instance receives
 * both kinds of callback.
 */
public class NikoAudioViewerListAnchorDialog extends NikoBaseDialogFragment<INikoAudioViewerView, NikoAudioViewerPresenter>
        implements INikoAudioViewerView, IAudioViewerModule, IAudioViewerListListener {

    @BindView(R.id.tab)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ScrollableViewPager viewpager;
    @BindView(R.id.tbAutoUpEnable)
    ToggleButton tbAutoUpEnable;

    /**
     * Set only when type is 2 so onSetConfigSuccess can reach the waiting page; it stays null for
     * the viewer page.
     */
    private NikoAudioWaitingUpMicFragment mWaitingFragment;

    private PagerAdapter mAdapter;

    /**
     * Page kind from KEY_TYPE, default 1. Only 2 selects the waiting-queue page and the count in
     * the tab title; any other value shows the viewer page.
     */
    private int type;

    /**
     * From KEY_SEAT_INDEX, default 0, and copied into the page fragment's arguments.
     */
    private int seatIndex;

    /**
     * Set by dismiss and dismissAllowingStateLoss. If it is still false in onDismiss, the close is
     * tracked with action 5.
     */
    boolean isActiveDismiss = false;

    public static NikoAudioViewerListAnchorDialog newInstance(Bundle bundle) {
        NikoAudioViewerListAnchorDialog instance = new NikoAudioViewerListAnchorDialog();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Bottom_TransparentBg);

        // Without any arguments both fields keep the Java default of 0, so type is then 0, not the
        // default 1 used when only the key is absent.
        if (getArguments() != null) {
            type = getArguments().getInt("KEY_TYPE", 1);
            seatIndex = getArguments().getInt("KEY_SEAT_INDEX", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.niko_audio_viewer_list_anchor, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {

        // The first child of the TabLayout is its tab strip. Its background becomes a white
        // indicator drawable whose three size arguments all use the dp0 dimension.
        View tabStrip = tabLayout.getChildAt(0);
        tabStrip.setBackground(new CustomTabIndicatorDrawable(tabStrip, Color.WHITE, getResources().getDimensionPixelSize(R.dimen.dp0), getResources().getDimensionPixelSize(R.dimen.dp0), getResources().getDimensionPixelSize(R.dimen.dp0)));

        mAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        // Keeps every page alive off screen; with a count of 1 this is a limit of 1.
        viewpager.setOffscreenPageLimit(mAdapter.getCount());

        // With autoRefresh false, the tabs are not rebuilt when the adapter's data changes, so the
        // custom views set below stay in place.
        tabLayout.setupWithViewPager(viewpager, false);

        // getTabAt finds a tab for each index here because setupWithViewPager has just created one
        // tab per adapter page.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // 设置自定义view
            tabLayout.getTabAt(i).setCustomView(R.layout.niko_audio_viewer_list_tab);
        }


        // Seeds the waiting tab title with a count of 0 until onCount reports the real size.
        if (type == 2) {
            setTabText(0, getString(R.string.niko_waiting_tips, String.valueOf(0)));
        }
        viewpager.setCurrentItem(0);

        // This first listener only sends the new state to the presenter. onMicInfo later replaces
        // it with one that also tracks the click.
        tbAutoUpEnable.setOnCheckedChangeListener((v, t) -> mPresenter.setMcConfig(t));

    }

    /**
     * Both dismiss methods set isActiveDismiss, so onDismiss can tell them apart from any other
     * close.
     */
    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
        isActiveDismiss = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        isActiveDismiss = true;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!isActiveDismiss) {
            NikoTrackerManager.getInstance().onEvent(EventEnum.WAITING_LIST_CLICK_HOST, "action", "5");
        }
    }

    /**
     * Expects the tab at i to carry the custom tab layout with a tv_tab TextView, as set in
     * initView.
     */
    private void setTabText(int i, String content) {
        ((TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tv_tab)).setText(content);
    }

    /**
     * Builds a single page. Which fragment it builds depends on type at the moment getItem is
     * called.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_SEAT_INDEX", seatIndex);
            if (type == 2) {

                mWaitingFragment = NikoAudioWaitingUpMicFragment.newInstance(bundle);
                mWaitingFragment.setListener(NikoAudioViewerListAnchorDialog.this);

                return mWaitingFragment;
            } else {
                NikoAudioViewerFragment instance = NikoAudioViewerFragment.newInstance(bundle);
                instance.setListener(NikoAudioViewerListAnchorDialog.this);
                return instance;
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

        }

        @Override
        public int getCount() {
            return 1;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog's window exists by then. The window is pinned to the
        // bottom, full width and 450 dp high.
        WindowManager.LayoutParams dialogParams = getDialog().getWindow().getAttributes();
        dialogParams.gravity = Gravity.BOTTOM;
        dialogParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogParams.height = CommonUtil.dp2px(450);
        getDialog().getWindow().setAttributes(dialogParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected NikoAudioViewerPresenter createPresenter() {
        return new NikoAudioViewerPresenter();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    /**
     * Ignored for the viewer page. The waiting page gets the new state only while it is attached.
     */
    @Override
    public void onSetConfigSuccess(boolean state) {
        if (type == 2) {
            if (mWaitingFragment != null && mWaitingFragment.isAdded()) {
                mWaitingFragment.onSwitchStatusChanged(state);
            }
        }
    }

    /**
     * Example: a count of 3 sets the tab text to niko_waiting_tips formatted with "3"; for other
     * page kinds the count is ignored.
     */
    @Override
    public void onCount(int count, Object ext) {
        if (type == 2) {
            setTabText(0, getResources().getString(R.string.niko_waiting_tips, String.valueOf(count)));
        }
    }

    @Override
    public void onMicInfo(GetRoomMcInfoRsp rsp, Object ext) {
        if (rsp != null) {
            updateAutoUpSwitchWithoutCallback(rsp);
        }
    }

    /**
     * Removes the listener before setChecked so that syncing to server state neither calls
     * setMcConfig nor tracks a click. The restored listener sends the state and tracks action 1
     * when switched on and 2 when switched off.
     */
    private void updateAutoUpSwitchWithoutCallback(GetRoomMcInfoRsp rsp) {
        tbAutoUpEnable.setOnCheckedChangeListener(null);
        tbAutoUpEnable.setChecked(rsp.isAutoMc);
        tbAutoUpEnable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mPresenter.setMcConfig(isChecked);
            NikoTrackerManager.getInstance().onEvent(EventEnum.WAITING_LIST_CLICK_HOST, "action", isChecked ? "1" : "2");
        });
    }


}
