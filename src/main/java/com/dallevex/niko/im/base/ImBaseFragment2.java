/*
 * Base for IM fragments on top of BaseUserVisibleFragment, registered with ArkUtils from onCreate
 * to onDestroy. A logout event finishes the host activity unless it is NikoHomeActivity, and
 * black-list and notify events go to overridable hooks that only log. onCreateView looks up the
 * list_tip_content view as the loading target, then calls the subclass's findView with the
 * inflated root. Network, event-center and first-visibility hooks are left empty.
 */
package com.dallevex.niko.im.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.homepage.ui.activity.NikoHomeActivity;
import com.dallevex.niko.im_base.events.BlackEvent;
import com.dallevex.niko.im_base.events.NotifyChangeEvent;
import com.dallevex.niko.login.api.EventLogin;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import huya.com.libcommon.presenter.AbsBasePresenter;

public abstract class ImBaseFragment2<T, G extends AbsBasePresenter<T>> extends BaseUserVisibleFragment<T, G> {

    private static final String TAG = "ImBaseFragment";

    protected View mTipView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArkUtils.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ArkUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onLogOut(EventLogin.LoginOut logout) {

        // Skips detached or already finishing activities. The check compares the exact class name,
        // so a subclass of NikoHomeActivity is still finished.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!getActivity().getClass().getName().equals(NikoHomeActivity.class.getName())) {
                getActivity().finish();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onBlackRelationChanged(BlackEvent event) {
        onBlackChanged(event.uid, event.isBlacked);
    }

    protected void onBlackChanged(long uid, boolean isBlacked) {
        KLog.info(TAG, "onBlackChanged,uid:" + uid + ",isBlacked:" + isBlacked);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onNotifyEventChanged(NotifyChangeEvent event) {
        onNotifyChanged(event.uid, event.type);
    }

    protected void onNotifyChanged(long uid, int type) {
        KLog.info(TAG, "onNotifyChanged,uid:" + uid + ",type:" + type);
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // mTipView is set before findView runs, so subclasses can use it there; it is null if the
        // layout has no list_tip_content.
        mTipView = v.findViewById(com.dallevex.niko.R.id.list_tip_content);

        findView(v);

        return v;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }



    @Override
    protected void onNetworkDisConnected() {}

    @Override
    protected void onNetworkConnected(int type) {}

    @Override
    protected void onEventComing(EventCenter eventCenter) {}

    @Override
    protected void onFirstUserVisible() {}

    @Override
    protected View getLoadingTargetView() {
        return mTipView;
    }

    protected abstract void findView(View v);


    @Override
    protected void initViewsAndEvents() {

    }


    protected FragmentManager getParentManager() {
        // Needs a parent fragment; call checkParantFragmentNull first, which returns true when
        // there is none.
        return getParentFragment().getChildFragmentManager();
    }

    protected boolean checkParantFragmentNull() {
        if (getParentFragment() == null) {
            return true;
        }


        return false;
    }
}
