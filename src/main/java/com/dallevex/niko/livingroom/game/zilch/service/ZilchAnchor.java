/*
 * Runs the host side of a Zilch game. initZilch must run first: it binds the view model, then
 * registers the observers and the event bus subscription. A ToStartZilchEvent received while the
 * host fragment is resumed stores a ZilchSetting in the view model. Observing that setting calls
 * startZilch. A successful StartZilchRsp swaps in a fresh ZilchLayout at round 1 and reports the
 * game as started. destroyZilchObserver removes these observers along with the base ones.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.StartZilchRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.game.event.ToStartZilchEvent;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.game.zilch.ui.ZilchLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZilchAnchor extends ZilchBase implements ZilchModule {

    /**
     * Holds the last setting that started a game, so the StartZilchRsp observer can pass it into
     * the new layout.
     */
    private ZilchSetting zilchSetting;

    private Observer<ZilchSetting> zilchSettingObserver;

    private Observer<StartZilchRsp> startZilchRspObserver;

    public void initZilch(Fragment hostFragment, FrameLayout vZilchContainer, ZilchListner listner) {
        super.init(hostFragment, vZilchContainer, listner);
        observeZilchEvent();
        EventBusManager.register(this);
    }

    @Override
    protected void observeZilchEvent() {
        super.observeZilchEvent();
        // observeForever has no lifecycle owner, so each observer is kept in a field for
        // destroyZilchObserver to remove.
        zilchViewModel.getZilchSettingVM().observeForever(zilchSettingObserver = (zilchSetting) -> {
            if (zilchSetting != null) {
                this.zilchSetting = zilchSetting;
                zilchViewModel.startZilch(zilchSetting.diceNum, zilchSetting.baseAmount);
            }
        });
        zilchViewModel.getStartZilchVM().observeForever(startZilchRspObserver = (rsp) -> {
            if (rsp != null && rsp.iStatus == ApiStauts.R_S_SUC.getValue()) {
                KLog.debug("Zilch: observe StartZilchRsp= " + rsp);
                // Any earlier layout is removed first, so only one game view sits in the
                // container.
                removeZilchLayout();
                lZilchId = rsp.lZilchId;
                zilchLayout = new ZilchLayout(hostFragment.getActivity(), hostFragment);
                zilchLayout.init(zilchSetting, rsp.lZilchId, 1);
                // Index 0 puts the layout beneath any views already in the container.
                vZilchContainer.addView(zilchLayout, 0);//充满游戏容器
                if (mZilchListner != null) {
                    mZilchListner.onGameState(true);
                }
            }
        });
    }

    @Override
    public void destroyZilchObserver() {
        super.destroyZilchObserver();
        if (zilchViewModel != null) {
            if (zilchSettingObserver != null) {
                zilchViewModel.getZilchSettingVM().removeObserver(zilchSettingObserver);
            }
            if (startZilchRspObserver != null) {
                zilchViewModel.getStartZilchVM().removeObserver(startZilchRspObserver);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toStartZilchEvent(ToStartZilchEvent event) {
        if (event == null) {
            return;
        }
        // Events that arrive while the fragment is not resumed are dropped, not queued.
        if (hostFragment.isResumed()) {
            LogUtils.d("Zilch: mDiceSum=%d, mDiamondSum=%d", event.mDiceSum, event.mDiamondSum);
            zilchViewModel.getZilchSettingVM().setValue(new ZilchSetting(event.mDiceSum, event.mDiamondSum));
        }
    }


}
