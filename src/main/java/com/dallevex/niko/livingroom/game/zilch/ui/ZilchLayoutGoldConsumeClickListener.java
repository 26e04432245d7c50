/*
 * Handles the two buttons of the gold consume dialog for a ZilchLayout. The left button places a
 * bet through the layout's view model, and the right button opens the wallet page in the in-app
 * browser.
 */
package com.dallevex.niko.livingroom.game.zilch.ui;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.livingroom.widget.dialog.NikoGoldConsumeDialog;

class ZilchLayoutGoldConsumeClickListener implements NikoGoldConsumeDialog.OnClickListener {
    final ZilchLayout zilchLayout;

    ZilchLayoutGoldConsumeClickListener(ZilchLayout zilchLayout) {
        this.zilchLayout = zilchLayout;
    }

    @Override
    public void onLeftClick() {
        // The id, round and base amount are read from the layout at click time, so the bet uses
        // whatever round is current.
        zilchLayout.zilchViewModel.betZilch(zilchLayout.zilchId, zilchLayout.round, zilchLayout.setting.baseAmount, 1);
    }

    @Override
    public void onRightClick() {
        //打开钱包界面
        WebBrowserActivity.launch(zilchLayout.mFragment.getActivity(),
                NikoEnv.walletUrl(),
                ResourceUtils.getString(R.string.mine_center_wallet),
                "zilch");
    }
}
