/*
 * Runs the viewer side of a Zilch game. initZilch binds the shared view model, subscribes, and
 * asks the server for the running game. A qualifying QueryZilchRsp rebuilds the ZilchLayout from
 * the reply's dice count, amount, id and round, then feeds the reply into it. Up-mic requests from
 * the view model go out to the listener. Mic results from the host screen are passed back into the
 * layout.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.duowan.Show.QueryZilchRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.game.zilch.ui.ZilchLayout;

public class ZilchAudience extends ZilchBase implements ZilchModule {

    /**
     * Shadows the base field with the audience listener type so onReqUpMic can be called; after
     * initZilch both fields hold the same object.
     */
    private ZilchAudienceListner mZilchListner;

    private Observer<QueryZilchRsp> queryZilchRspObserver;

    private Observer<Integer> getOnReqUpMicObserver;

    public void initZilch(Fragment hostFragment, FrameLayout vZilchContainer, ZilchAudienceListner listner) {
        super.init(hostFragment, vZilchContainer, listner);
        this.mZilchListner = listner;
        observeZilchEvent();
        queryGame();
    }

    private void queryGame() {
        zilchViewModel.queryGame();
    }

    @Override
    protected void observeZilchEvent() {
        super.observeZilchEvent();
        zilchViewModel.getQueryZilchVM().observeForever(queryZilchRspObserver = (rsp) -> {
            if (rsp == null) {
                return;
            }
            // Example: sExtras "NEED" with iStatus 604 passes, since the text check ignores case.
            // iStatus 602, or any other sExtras, leaves the current layout untouched.
            if ("need".equalsIgnoreCase(rsp.sExtras) && (rsp.iStatus == ApiStauts.R_S_SUC.getValue()
                    || rsp.iStatus == ApiStauts.R_S_WAIT_BET.getValue())) {
                KLog.info("Zilch NikoLivingRoomFragmentForAudio lZilchId=" + rsp.lZilchId);
                removeZilchLayout();
                lZilchId = rsp.lZilchId;
                zilchLayout = new ZilchLayout(hostFragment.getActivity(), hostFragment);
                ZilchSetting setting = new ZilchSetting(rsp.iDiceNum, rsp.iAmount);
                zilchLayout.init(setting, rsp.lZilchId, rsp.iRound);
                vZilchContainer.addView(zilchLayout, 0);//充满游戏容器
                // update follows init, so the new layout starts from the queried game state rather
                // than an empty one.
                zilchLayout.update(rsp);
                if (mZilchListner != null) {
                    mZilchListner.onGameState(true);
                }
            }
        });

        zilchViewModel.getOnReqUpMicVM().observeForever(getOnReqUpMicObserver = (pos) -> {
            // A value of -100 is skipped and never forwarded as a mic position.
            if (pos == -100) {
                return;
            }
            if (mZilchListner != null) {
                mZilchListner.onReqUpMic(pos);
            }
        });
    }

    @Override
    public void destroyZilchObserver() {
        super.destroyZilchObserver();
        if (zilchViewModel != null) {
            if (queryZilchRspObserver != null) {
                zilchViewModel.getQueryZilchVM().removeObserver(queryZilchRspObserver);
            }
            if (getOnReqUpMicObserver != null) {
                zilchViewModel.getOnReqUpMicVM().removeObserver(getOnReqUpMicObserver);
            }
        }
    }

    /**
     * This and onDownMicSuccess do nothing while no layout exists.
     */
    public void onUpMicSuccess() {
        if (zilchLayout != null) {
            zilchLayout.onUpMicSuccess();
        }
    }

    public void onDownMicSuccess() {
        if (zilchLayout != null) {
            zilchLayout.onDownMicSuccess();
        }
    }

    /**
     * Extends the base callbacks with the viewer's request to take a mic position.
     */
    public interface ZilchAudienceListner extends ZilchBase.ZilchListner {

        void onReqUpMic(Integer pos);
    }
}
