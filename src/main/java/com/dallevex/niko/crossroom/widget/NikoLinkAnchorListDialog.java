/*
 * Binds its views with ButterKnife in onViewCreated, then builds three tab fragments whose
 * listener is this dialog, so a tab can switch the pager page or close the dialog after an invite.
 * The notice switch reads and writes one boolean in the "cross_room" preference file, which is on
 * when nothing was saved. onStart places the window at the bottom at full width.
 */
package com.dallevex.niko.crossroom.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FixedDialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.crossroom.fragment.BaseTabFragment;
import com.dallevex.niko.crossroom.fragment.FriendListTabFragment;
import com.dallevex.niko.crossroom.fragment.HistroyTabFragment;
import com.dallevex.niko.crossroom.fragment.RecommendTabFragment;
import com.dallevex.niko.react_native.pkRecord.PkRecordDialog;
import com.google.android.material.tabs.TabLayout;

import huya.com.libcommon.udb.UserMgr;

/**
 * The anchor's list of anchors to invite to a cross-room link, in three tabs: friends,
 * recommended rooms and anchors invited before. It closes once an invite was sent. The switch
 * keeps whether the anchor wants to be told of link invites; the PK result entry opens the
 * anchor's PK record.
 */
public class NikoLinkAnchorListDialog extends FixedDialogFragment implements BaseTabFragment.Listener {

    /**
     * A missing argument counts as false, so the friend tab opens.
     */
    private static final String KEY_IS_CLICK_HELP_ROBOT = "is_click_help_robot";
    private static final String PREFERENCE_FILE = "cross_room";
    private static final String KEY_NOTICE_SWITCH = "link_anchor_notice_switch";

    /**
     * Pager positions that match the order of the tabs array in onViewCreated. History is position
     * 2 and has no constant.
     */
    private static final int TAB_FRIEND = 0;
    private static final int TAB_RECOMMEND = 1;

    @BindView(R.id.btn_link_anchor_notice_switch)
    ToggleButton mBtnLinkAnchorNoticeSwitch;
    @BindView(R.id.layout_pk_result)
    View mViewPkResult;
    @BindView(R.id.layout_tab)
    TabLayout mLayoutTab;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Opened from the help robot, the dialog starts on the recommended rooms.
     */
    public static NikoLinkAnchorListDialog newInstance(boolean isClickHelpRobot) {
        NikoLinkAnchorListDialog dialog = new NikoLinkAnchorListDialog();
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_CLICK_HELP_ROBOT, isClickHelpRobot);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog_Transparent_FullScreen);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.niko_dialog_link_anchor_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Each change is written at once, so the choice outlives the dialog.
        mBtnLinkAnchorNoticeSwitch.setChecked(SharedPreferenceManager.ReadBooleanPreferences(PREFERENCE_FILE, KEY_NOTICE_SWITCH, true));
        mBtnLinkAnchorNoticeSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                SharedPreferenceManager.WriteBooleanPreferences(PREFERENCE_FILE, KEY_NOTICE_SWITCH, isChecked));
        // The record dialog uses the child fragment manager of this dialog and the logged-in
        // user's own udb id.
        mViewPkResult.setOnClickListener(v ->
                PkRecordDialog.newInstance(getChildFragmentManager(), UserMgr.getInstance().getUserUdbId(), true));

        // tabs and titles are parallel arrays: 0 is friends, 1 is recommended and 2 is history. A
        // new tab needs an entry in both at the same index.
        final BaseTabFragment<?>[] tabs = {FriendListTabFragment.newInstance(), RecommendTabFragment.newInstance(), HistroyTabFragment.newInstance()};
        final int[] titles = {R.string.niko_link_anchor_tab_friend, R.string.niko_link_anchor_tab_recommend, R.string.niko_link_anchor_tab_history};
        for (BaseTabFragment<?> tab : tabs) {
            tab.setListener(this);
        }
        // With the limit equal to the tab count, all three pages stay created, so switching tabs
        // keeps each tab's loaded list. The behavior flag still resumes only the visible page.
        mViewPager.setOffscreenPageLimit(tabs.length);
        // getItem hands back the prebuilt instances by position. FragmentPagerAdapter calls it
        // only for pages not already held by the child fragment manager.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        mLayoutTab.setupWithViewPager(mViewPager);
        // With no arguments at all, the friend tab opens.
        boolean isClickHelpRobot = getArguments() != null && getArguments().getBoolean(KEY_IS_CLICK_HELP_ROBOT, false);
        mViewPager.setCurrentItem(isClickHelpRobot ? TAB_RECOMMEND : TAB_FRIEND);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // The window is a full-width sheet at the bottom whose height follows the content. All
            // of this is skipped when there is no dialog or window.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCurrentItemChanged(int currentItem) {
        // Guards calls that arrive before onViewCreated has bound the pager, while the field is
        // still null.
        if (mViewPager != null) {
            mViewPager.setCurrentItem(currentItem);
        }
    }

    @Override
    public void onInviteAnchorSuccess() {
        // Success and failure both close the list. dismissAllowingStateLoss still works after the
        // host has saved its state, where dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onInviteAnchorFailed() {
        dismissAllowingStateLoss();
    }
}
