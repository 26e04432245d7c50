/*
 * Shows the real-person certification status page and passes user actions to its presenter.
 * onAttach stores the host activity, and every toast and toolbar call is forwarded to it. The
 * presenter pushes a success flag into setupStatus, which swaps the title, description and icon.
 * setupStatus also enables the v_bg_2 area only while certification is incomplete. A click on that
 * area calls presenter.startNext, and back press finishes the host activity instead of popping the
 * fragment.
 */
package com.dallevex.niko.realcert.center;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.realcert.NikoRealCertHostPageInterface;

import huya.com.libcommon.view.ui.BaseFragment;

public class NikoRealCertificationCenterFragment
    extends BaseFragment<Contract.View, Contract.Presenter> implements Contract.View {
    /**
     * Stored in onAttach; the toast and toolbar methods below dereference it, so they must not run
     * before the fragment is attached.
     */
    private NikoRealCertHostPageInterface mHostInterface;

    @BindView(R.id.v_bg_2)
    public View mVBg2;

    @BindView(R.id.tv_status_title)
    public TextView mTvStatus;

    @BindView(R.id.tv_status_desc)
    public TextView mTvStatusDesc;

    @BindView(R.id.iv_status)
    public ImageView mIvStatus;

    public static NikoRealCertificationCenterFragment newInstance() {
        Bundle args = new Bundle();

        NikoRealCertificationCenterFragment fragment = new NikoRealCertificationCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing here keeps the forwarding methods from later hitting a null host, so any
        // activity that embeds this fragment must implement the host interface.
        if (context instanceof NikoRealCertHostPageInterface) {
            mHostInterface = (NikoRealCertHostPageInterface) context;
        } else {
            throw new RuntimeException("Host Activity must implements NikoRealCertHostPageInterface!");
        }
    }

    @Override
    public Contract.Presenter createPresenter() {
        return new NikoRealCertificationCenterPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_real_certification_center;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * setupStatus disables mVBg2 once certification succeeds, so after that a tap here no longer
     * starts the flow again.
     */
    @OnClick(R.id.v_bg_2)
    public void goToCert() {
        presenter.startNext();
    }

    /**
     * true picks the complete texts and icon and disables the start area, while false picks the
     * incomplete ones and re-enables it. Repeated results, for example false then true, therefore
     * leave the view matching the latest value.
     */
    @Override
    public void setupStatus(boolean isSuccess) {
        if (isSuccess) {
            mTvStatus.setText(R.string.niko_real_cert_center_complete);
            mTvStatusDesc.setText(R.string.niko_real_cert_center_complete_desc);
            mIvStatus.setImageResource(R.drawable.ic_real_cert_center_complete);
            mVBg2.setEnabled(false);
        } else {
            mTvStatus.setText(R.string.niko_real_cert_center_incomplete);
            mTvStatusDesc.setText(R.string.niko_real_cert_center_incomplete_desc);
            mIvStatus.setImageResource(R.drawable.ic_real_cert_center_incomplete);
            mVBg2.setEnabled(true);
        }
    }

    /**
     * Returning true marks the back press as handled, and the activity is finished so leaving this
     * page closes the whole flow. getActivity can be null once the fragment is detached, hence the
     * check.
     */
    @Override
    public boolean onBackPress() {
        if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }

    /**
     * Toast and toolbar calls required by the view contract are passed unchanged to the host
     * stored in onAttach.
     */
    @Override
    public void showToast(String content, long duration) {
        mHostInterface.showToast(content, duration);
    }

    @Override
    public void showToast(int resId, long duration) {
        mHostInterface.showToast(resId, duration);
    }

    @Override
    public void cancelToast() {
        mHostInterface.cancelToast();
    }

    @Override
    public void setToolbarTitle(int resId) {
        mHostInterface.setToolbarTitle(resId);
    }

    @Override
    public void setToolbarTitle(String title) {
        mHostInterface.setToolbarTitle(title);
    }

    @Override
    public void setToolbarVisible(int visible) {
        mHostInterface.setToolbarVisible(visible);
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }
}
