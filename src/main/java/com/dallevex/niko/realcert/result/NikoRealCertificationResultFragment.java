/*
 * Shows the final result page of the certification flow, without a presenter. On attach it stores
 * the host activity, and during view setup it hides the host's toolbar. The tv_sure button sets
 * the flow status back to CENTER through a newly created repository.
 */
package com.dallevex.niko.realcert.result;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.realcert.NikoRealCertHostPageInterface;
import com.dallevex.niko.realcert.NikoRealCertificationRepository;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.BaseFragment;

public class NikoRealCertificationResultFragment extends BaseFragment {

    /**
     * Stored in onAttach; initViewsAndEvents relies on it already being set when it hides the
     * toolbar.
     */
    private NikoRealCertHostPageInterface mHostInterface;

    public static NikoRealCertificationResultFragment newInstance() {

        Bundle args = new Bundle();

        NikoRealCertificationResultFragment fragment = new NikoRealCertificationResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws for a host that does not implement the interface, so mHostInterface is never null
        // once attach completes.
        if (context instanceof NikoRealCertHostPageInterface) {
            mHostInterface = (NikoRealCertHostPageInterface) context;
        } else {
            throw new RuntimeException("Host Activity must implements NikoRealCertHostPageInterface!");
        }
    }

    @Override
    protected void initViewsAndEvents() {
        mHostInterface.setToolbarVisible(View.GONE);
    }

    @OnClick(R.id.tv_sure)
    public void clickSure() {
        // A new repository is created on each click because this fragment keeps no presenter or
        // repository field of its own.
        NikoRealCertificationRepository repository = new NikoRealCertificationRepository();
        repository.updateStatus(NikoRealCertificationRepository.Status.CENTER);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_fragment_real_cert_result;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public AbsBasePresenter createPresenter() {
        // Returns no presenter, because this page handles its single action directly in clickSure.
        return null;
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
