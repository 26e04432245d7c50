/*
 * Turns every fragment callback that affects visibility into one pair of hooks, onFragmentResume
 * and onFragmentPause. Those callbacks are activity creation, hide/show, resume/pause and
 * setUserVisibleHint. Every path goes through dispatchUserVisibleHint, which keeps
 * mCurrentVisibleState so that a repeated signal fires no second hook. It also refuses to show
 * while a parent of this class is invisible, and passes the new state on to child fragments of
 * this class. mIsFirst marks the first visible dispatch since the view was created, so subclasses
 * can tell an initial show from a return; onDestroyView resets it.
 */
package com.dallevex.niko.firstpage.base.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.List;

public abstract class NikoHomeBaseLifeFragment extends NikoHomeBaseRxFragment {
    /**
     * Cleared on the first visible dispatch and set again in onDestroyView, so a rebuilt view
     * again receives onFragmentResume(true).
     */
    private boolean mIsFirst = true;
    /**
     * Guards onHiddenChanged and setUserVisibleHint, which can arrive before onActivityCreated has
     * run.
     */
    private boolean mIsViewCreated = false;
    /**
     * Last state dispatched; comparing a new signal against it drops repeats, so a show followed
     * by a resume fires onFragmentResume once.
     */
    private boolean mCurrentVisibleState = false;

    private Handler mHandler;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsViewCreated = true;
        //It can not use `!isHidden()` or `getUserVisibleHint()` only,
        //Conditions have been ensured mIsViewCreated == true
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Before the view is created, onActivityCreated owns the first show, so hide/show
        // changes are ignored.
        if (!mIsViewCreated) {return;}
        if (hidden){
            dispatchUserVisibleHint(false);
        }else{
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        NikoTrackerManager.getInstance().onResume(getActivity(), getClass().getCanonicalName(),true);
        // The first show is left to onActivityCreated; a later resume restores visibility only if
        // the fragment is shown, not already visible and hinted visible.
        if (!mIsFirst && !isHidden() && !mCurrentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NikoTrackerManager.getInstance().onPause(getActivity(),getClass().getCanonicalName(),true);
        // Only a fragment that was dispatched as visible and is still hinted visible gets
        // onFragmentPause here.
        if (mCurrentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before the view exists are not dispatched; onActivityCreated reads
        // getUserVisibleHint itself once the view is ready.
        if (mIsViewCreated) {
            if (isVisibleToUser && !mCurrentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && mCurrentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    private void dispatchUserVisibleHint(boolean visible) {
        // 父容器Fragment不可见时，子Fragment不分发可见状态
        if (visible && isParentInvisible()) return;
        if (this.mCurrentVisibleState == visible) return;
        this.mCurrentVisibleState = visible;
        if (visible) { // fragment 可见
            if (!isAdded()) return;
            if (mIsFirst) {// 第一次加载
                onFragmentResume(true);
                mIsFirst = false;
            } else { // 不是第一次加载了
                onFragmentResume(false);
            }
            // 通知子fragment也进行更新
            enqueueDispatchVisible();
        } else { //当前fragment 不可见
            // 通知子fragment也进行更新
            dispatchChildVisibleState(false);
            // fragmentPause
            onFragmentPause();
        }
    }

    /**
     * Children are shown on a later main-looper pass, after this fragment's onFragmentResume has
     * returned and its state is true, so their isParentInvisible check passes. Hiding, by
     * contrast, reaches the children at once and before this fragment's onFragmentPause.
     */
    private void enqueueDispatchVisible() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                dispatchChildVisibleState(true);
            }
        });
    }

    /**
     * Main-looper Handler, created on first use and kept for later posts.
     */
    private Handler getHandler(){
        if(mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    /**
     * Only a parent of this class has a tracked state; any other parent, or no parent, counts as
     * visible.
     */
    private boolean isParentInvisible() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof NikoHomeBaseLifeFragment) {
            NikoHomeBaseLifeFragment parentFragment = (NikoHomeBaseLifeFragment) fragment;
            return !parentFragment.isSupportVisible();
        }
        return false;
    }

    protected boolean isSupportVisible() {
        return mCurrentVisibleState;
    }

    /**
     * Reaches only children that are added, not hidden and hinted visible, so a hidden child stays
     * invisible when its parent shows.
     */
    private void dispatchChildVisibleState(boolean visible) {
        if (!isAdded()) return;
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                if (child instanceof NikoHomeBaseLifeFragment
                        && child.isAdded() && !child.isHidden()
                        && child.getUserVisibleHint()) {
                    ((NikoHomeBaseLifeFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    /**
     * fragment可见，isFirstVisible表示是否第一次显示
     */
    protected void onFragmentResume(boolean isFirstVisible) {

    }

    /**
     * fragment不可见
     */
    protected void onFragmentPause() {

    }

    /**
     * True once onFragmentResume(true) has run for the current view.
     */
    public boolean hasFirstVisible() {
        return !mIsFirst;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags sends a view rebuilt from the back stack through the first-visible
        // path again.
        mIsViewCreated = false;
        mIsFirst = true;
    }
}
