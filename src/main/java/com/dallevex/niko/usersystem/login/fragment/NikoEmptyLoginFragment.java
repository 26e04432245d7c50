/*
 * A fragment with no login form of its own: it starts a social login through its host activity.
 * newInstance stores a login type in the arguments, and onCreate reads it back. onAttach keeps the
 * activity as a Listener when it implements the interface. initViewsAndEvents then dispatches type
 * 10 to twitterLogin, 11 to facebookLogin and 12 to googleLogin. The ILoginView and network
 * callbacks do nothing here.
 */
package com.dallevex.niko.usersystem.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.UserInfoStatusRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.usersystem.login.view.ILoginView;

import huya.com.anotation.FragmentPermission;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseActivity;
import huya.com.libcommon.view.ui.BaseFragment;

@FragmentPermission
public class NikoEmptyLoginFragment extends BaseFragment implements ILoginView {

    /**
     * Passing the type through arguments rather than a field lets the framework restore it when it
     * recreates the fragment.
     */
    public static NikoEmptyLoginFragment newInstance(int loginType) {
        NikoEmptyLoginFragment f = new NikoEmptyLoginFragment();
        Bundle b = new Bundle();
        b.putInt("login_type", loginType);
        f.setArguments(b);
        return f;
    }

    @BindView(R.id.ln_root)
    LinearLayout mLnRoot;

    /**
     * Stays 0 when no arguments were set, which later matches no branch and only logs an error.
     */
    private int mLoginType;

    private Listener mListener;

    @Override
    public AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_empty_login;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        // If the host activity does not implement Listener, mListener is null and no login is
        // started.
        if (mListener == null) {
            LogUtils.e("mListener == null");
            return;
        }

        // For example, newInstance(11) stores 11, onCreate reads 11, and this chain calls
        // mListener.facebookLogin().
        if (mLoginType == 10) {
            LogUtils.e("twitterLogin");
            mListener.twitterLogin();
        } else if (mLoginType == 11) {
            LogUtils.e("facebookLogin");
            mListener.facebookLogin();

        }else if (mLoginType == 12){
            LogUtils.e("googleLogin");
            mListener.googleLogin();
        }else {
            LogUtils.e("mLoginType is error");
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        // Returns the root bound from ln_root; it is null after unbind.
        return mLnRoot;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast is guarded, so a host that does not implement Listener leaves mListener null
        // rather than throwing.
        if (getActivity() instanceof NikoEmptyLoginFragment.Listener) {
            mListener = (Listener) getActivity();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment holds no reference to an activity it is no longer
        // attached to.
        mListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public RxActivityLifeManager getRxActivityLifeManager() {
        // Yields null for hosts that are not BaseActivity, so callers must handle a missing
        // manager.
        if (getActivity() instanceof BaseActivity) {
            return ((BaseActivity) getActivity()).getRxActivityLifeManager();
        }
        return null;
    }

    @Override
    public void onLoginToInfoComplete(UserInfoStatusRsp rsp, long clientUserId,String region) {

    }

    @Override
    public void onLoginSuccess() {

    }

    @Override
    public void onLoginFail(int code, String msg, String mobileNumber) {

    }

    @Override
    public void onSendCodeError(int code, String extend) {

    }

    @Override
    public void onSendSmsCodeSuccess(String mobileNumber) {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, which gives the same fallback as
            // having no arguments.
            mLoginType = getArguments().getInt("login_type");
        } else {
            LogUtils.e("getArguments  is null");
        }
        LogUtils.e("mLoginType:" + mLoginType);
    }


    /**
     * Implemented by the hosting activity, which performs the actual provider login that this
     * fragment only triggers.
     */
    public interface Listener {
        void twitterLogin();

        void facebookLogin();

        void googleLogin();
    }

}
