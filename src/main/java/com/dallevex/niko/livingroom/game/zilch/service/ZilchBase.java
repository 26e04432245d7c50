/*
 * Holds the state and observers shared by the host and viewer roles: the current game id, the view
 * model scoped to the host fragment, the container and the current layout. init must be called
 * before observeZilchEvent, which hooks the close, error, rule, history and end events.
 * destroyZilchObserver removes those observers and unregisters from the event bus. History and end
 * dialogs open only for the game id currently held, so events for any other game are ignored.
 */
package com.dallevex.niko.livingroom.game.zilch.service;

import android.os.Bundle;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.duowan.Show.CloseZilchRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.livingroom.game.zilch.ZilchModule;
import com.dallevex.niko.livingroom.game.zilch.ui.ResultDialog;
import com.dallevex.niko.livingroom.game.zilch.ui.RoundResultDialog;
import com.dallevex.niko.livingroom.game.zilch.ui.ZilchLayout;

public class ZilchBase implements ZilchModule {

    /**
     * -1 means no game. It is set from a start or query response and reset to -1 when a close
     * succeeds.
     */
    protected long lZilchId = -1;

    protected ZilchViewModel zilchViewModel;

    protected Fragment hostFragment;

    protected FrameLayout vZilchContainer;

    protected ZilchLayout zilchLayout;

    private Observer<CloseZilchRsp> closeZilchRspObserver;

    protected Observer<ApiError> apiErrorObserver;

    protected Observer<Long> ruleObserver;

    protected Observer<ZilchArgs> historyObserver;

    protected Observer<ZilchArgs> endObserver;

    protected ZilchListner mZilchListner;

    protected void init(Fragment hostFragment, FrameLayout vZilchContainer, ZilchListner listner) {
        this.hostFragment = hostFragment;
        this.vZilchContainer = vZilchContainer;
        // Scoped to the host fragment, so Zilch objects built on the same fragment share one view
        // model instance.
        zilchViewModel = ViewModelProviders.of(hostFragment).get(ZilchViewModel.class);
        zilchViewModel.init();
        this.mZilchListner = listner;
    }

    protected void observeZilchEvent() {
        zilchViewModel.getCloseZilchVM().observeForever(closeZilchRspObserver = (rsp) -> {
            // iStatus 1 equals ApiStauts.R_S_SUC; any other status leaves the layout in place.
            if (rsp != null && rsp.iStatus == 1) {
                removeZilchLayout();
                if (mZilchListner != null) {
                    mZilchListner.onGameState(false);
                }
                // Reset after removal, so later history or end events for the closed game no
                // longer match.
                lZilchId = -1;
            }
        });

        zilchViewModel.getApiErrorVM().observeForever(apiErrorObserver = (ApiError error) -> {
            if (error == null) {
                return;
            }
            KLog.error("ZilchViewModel ApiError error=" + error);
            switch (error.apiCode) {

            }
        });

        zilchViewModel.getOnClickRuleVM().observeForever(ruleObserver = (value) -> {
            // -100 is skipped, so that value never opens the rules.
            if (value == -100) {
                return;
            }
            if (mZilchListner != null) {
                mZilchListner.showZilchRule();
            }
        });

        zilchViewModel.getShowHistoryDialogVM().observeForever(historyObserver = (args) -> {
            if (args == null) {
                return;
            }
            // Example: with lZilchId 42, args carrying zilchId 41 are dropped.
            if (args.zilchId != lZilchId) {
                return;
            }
            // isAdded keeps the dialog from being shown through a fragment that is not attached.
            if (hostFragment != null && hostFragment.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("dialog_data", args);
                RoundResultDialog dialog = RoundResultDialog.newInstance(bundle);
                // The current layout receives the dialog's play-again action.
                dialog.setOnAgainListener(zilchLayout);
                dialog.show(hostFragment.getFragmentManager(), RoundResultDialog.class.getName());
            }
        });

        zilchViewModel.getEndVM().observeForever(endObserver = (args) -> {
            if (args == null) {
                return;
            }
            if (args.zilchId != lZilchId) {
                return;
            }
            if (hostFragment != null && hostFragment.isAdded()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("dialog_data", args);
                ResultDialog dialog = ResultDialog.newInstance(bundle);
                dialog.show(hostFragment.getFragmentManager(), RoundResultDialog.class.getName());
            }
        });
    }

    protected void removeZilchLayout() {
        if (vZilchContainer != null) {
            // A layout is removed only while it is still a child of this container; only then are
            // the view model's values cleared through setNull.
            if (zilchLayout != null && zilchLayout.getParent() == vZilchContainer) {
                vZilchContainer.removeView(zilchLayout);
                zilchViewModel.setNull();
            }
        }
    }

    /**
     * Safe to call before init: the observer removal is skipped when no view model exists, but the
     * bus unregister still runs.
     */
    public void destroyZilchObserver() {
        if (zilchViewModel != null) {
            if (closeZilchRspObserver != null) {
                zilchViewModel.getCloseZilchVM().removeObserver(closeZilchRspObserver);
            }
            if (apiErrorObserver != null) {
                zilchViewModel.getApiErrorVM().removeObserver(apiErrorObserver);
            }
            if (ruleObserver != null) {
                zilchViewModel.getOnClickRuleVM().removeObserver(ruleObserver);
            }
            if (historyObserver != null) {
                zilchViewModel.getShowHistoryDialogVM().removeObserver(historyObserver);
            }
            if (endObserver != null) {
                zilchViewModel.getEndVM().removeObserver(endObserver);
            }
        }
        EventBusManager.unregister(this);
    }

    public boolean isZilching() {
        return zilchLayout != null && zilchLayout.getGameStatus() == 2;
    }

    /**
     * Callbacks to the hosting screen for game start or end and for a tap on the rules.
     */
    public interface ZilchListner {

        void onGameState(boolean start);

        void showZilchRule();
    }
}
