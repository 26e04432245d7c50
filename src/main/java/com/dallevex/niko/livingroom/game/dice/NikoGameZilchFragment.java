/*
 * Shows the Zilch dice entry in a living room and starts its game flow when tapped, unless an
 * audio PK is under way. It follows the PK status stream to swap between an enabled and a disabled
 * icon, and on a tap it reads the current status again before acting. The game flow consists only
 * of event bus posts: a rule event on the device's first tap, a setting event afterwards, and a
 * dismiss-rule event after either. It has no presenter and makes no network calls of its own.
 */
package com.dallevex.niko.livingroom.game.dice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.PKStatus;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.livingroom.game.event.DismissZilchRuleEvent;
import com.dallevex.niko.livingroom.game.event.ShowZilchRuleEvent;
import com.dallevex.niko.livingroom.game.event.ShowZilchSettingEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.view.ui.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class NikoGameZilchFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.iv_game_dice_icon)
    ImageView mTvGameDiceIcon;
    @BindView(R.id.tv_game_dice_count_down)
    TextView mTvGameDiceCountDown;
    /**
     * Preference key in the "game_preference" store; a missing value reads as true, meaning the
     * icon has never been tapped.
     */
    static final String ZILCH_FIRST_CLICK = "zilch_first_click";

    public static NikoGameZilchFragment newInstance() {
        Bundle bundle = new Bundle();
        NikoGameZilchFragment fragment = new NikoGameZilchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public NikoGameZilchFragment(){

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_layout_game_zilch;
    }

    @Override
    protected void initViewsAndEvents() {
        // No case in onClick matches this view's id, so its clicks do nothing.
        mTvGameDiceCountDown.setOnClickListener(this);
        // True means no PK is running (PK_NONE or PK_END), which selects the enabled icon; any
        // other status shows the disabled one.
        addDisposable(AudioPkMgr.getInstance().getPKStatusSubject()
                .map(pkStatus -> pkStatus == PKStatus.PK_NONE || pkStatus == PKStatus.PK_END)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    mTvGameDiceIcon.setImageResource(aBoolean ? R.drawable.niko_game_zilch : R.drawable.niko_game_zilch_disable);
                }, throwable -> {
                    KLog.error(throwable.getMessage());
                }));
    }

    @Override
    public NikoGameDicePresenter createPresenter() {
        // No presenter is created for this fragment.
        return null;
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
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onNetworkConnected(int netType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    @OnClick(R.id.iv_game_dice_icon)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_game_dice_icon://丢骰子
                // During a PK the toast is the only effect, and neither the game nor the dismiss
                // event is posted.
                if (showToast()) return;
                // Runs before the dismiss post, so the dismiss event always follows the rule or
                // setting event.
                startGame();
                //关闭规则引用气泡
                EventBusManager.post(new DismissZilchRuleEvent());
                break;
        }
    }

    private boolean showToast() {
        // A null status matches neither allowed value, so it is treated as a running PK.
        PKStatus status = AudioPkMgr.getInstance().getPKStatusSubject().getPropertiesValue();
        if (status != PKStatus.PK_NONE && status != PKStatus.PK_END) {
            //PK中
            ToastUtil.show(R.string.niko_audio_game_tips_pking, Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }


    private void startGame() {
        NikoTrackerManager.getInstance().onEvent(EventEnum.USER_CLICK_DICE_ROOM);
        // The flag is read with a default of true, so a fresh install takes the rule branch once.
        boolean firstClick = SharedPreferenceManager.ReadBooleanPreferences("game_preference", ZILCH_FIRST_CLICK, true);
        //判断是否第一次点开骰子
        if (firstClick) {
            // The flag is cleared before the rule event is posted, so every later tap opens the
            // settings instead.
            SharedPreferenceManager.WriteBooleanPreferences("game_preference", ZILCH_FIRST_CLICK, false);
            //显示Zilch规则
            EventBusManager.post(new ShowZilchRuleEvent());
        } else {
            EventBusManager.post(new ShowZilchSettingEvent());
        }
    }
}
