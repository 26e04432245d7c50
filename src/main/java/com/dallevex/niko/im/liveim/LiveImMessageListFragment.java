/*
 * Chat screen for one session inside the live-room IM dialog. setupMessageBarView rebinds the
 * title-bar views and lays out the back and follow buttons from the back stack depth, the session
 * type and the user relation held by the presenter. Sending logs tracking data and passes a copy
 * of it to presenter.sendMsg. In NikoBroadcastGroupActivity, the album and image detail open as
 * top fragments in the dialog after posting ImmersiveEvent(true), which the picker and photo
 * fragments undo on back. Back either pops the parent back stack or posts CloseImDialogEvent.
 */
package com.dallevex.niko.im.liveim;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.duowan.ark.ui.utils.UIUtils;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.broadcast.activity.NikoBroadcastGroupActivity;
import com.dallevex.niko.im.fragment.ImMessageListFragment3;
import com.dallevex.niko.im.presenter.ImMessageList3Presenter;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;
import com.dallevex.niko.im_base.events.ImmersiveEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.HashMap;
import java.util.Map;

public class LiveImMessageListFragment extends ImMessageListFragment3 {
    public final static String TAG = "LiveImMessageListFragment";

    /**
     * Unlike its sibling screens, this one uses the constructor directly instead of
     * Fragment.instantiate.
     */
    public static Fragment newInstance(Bundle extras) {
        LiveImMessageListFragment fragment = new LiveImMessageListFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void setupMessageBarView() {
        mTvTitle = (TextView) findViewById(R.id.im_title_text);
        mBtnSetting = (ImageView) findViewById(R.id.btn_setting);
        mBtnContacts = (ImageView)findViewById(R.id.btn_contacts);
        mTbBlack = (ToggleButton)findViewById(R.id.switch_right);
        mBackBtn = (ImageView) findViewById(R.id.actionbar_back);
        mLayoutTitle = findViewById(R.id.action_bar);
        mBtnFollow = (ImageView) findViewById(R.id.btn_follow) ;
        mViewStrangeTips = findViewById(R.id.line_strange_tips);
        mBtnCloseStrangeTips = findViewById(R.id.btn_close);
        // The back button is shown only when another dialog screen lies beneath, the same test
        // onBackPress uses to choose popping over closing.
        if(getBackStackEntryCount() > 1) {
            mBackBtn.setImageResource(R.drawable.niko_im_back);
            mBackBtn.setVisibility(View.VISIBLE);
        } else{
            mBackBtn.setVisibility(View.GONE);
        }

        // The cast assumes the follow button sits in a RelativeLayout. Session type 0 gets a 42dp
        // end margin and shows the button; type 3 gets 6dp and shows it; any other type gets 42dp
        // and hides it. mIsShowFollowBtn records which case applied.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBtnFollow.getLayoutParams();
        if (this.presenter.getMsgSession().getSessionType() == 0) {
            params.setMarginEnd(CommonUtil.dp2px(42));
            mIsShowFollowBtn = true;
        } else if (presenter.getMsgSession().getSessionType() == 3) {
            params.setMarginEnd(CommonUtil.dp2px(6));
            mIsShowFollowBtn = true;
        } else {
            params.setMarginEnd(CommonUtil.dp2px(42));
            mBtnFollow.setVisibility(View.GONE);
            mIsShowFollowBtn = false;
        }
        mBtnFollow.setLayoutParams(params);

        // A negative relation means none is known yet, so the button is hidden and the presenter
        // is asked to query it. Otherwise the known value is applied at once through
        // onQueryRelation.
        if (this.presenter.getUserRelation() < 0) {
            mBtnFollow.setVisibility(View.GONE);
            this.presenter.queryRelation();
        } else {
            onQueryRelation(this.presenter.getUserRelation());
        }


        mTvTitle.setGravity(Gravity.CENTER);
        mLineTitle.setGravity(Gravity.CENTER_HORIZONTAL);

        // The inherited setting and contacts buttons are hidden on this screen.
        mBtnSetting.setVisibility(View.GONE);
        mBtnContacts.setVisibility(View.GONE);

        ViewGroup.LayoutParams params1 = mLayoutTitle.getLayoutParams();
        params1.height = CommonUtil.dp2px(42);
        mLayoutTitle.setLayoutParams(params1);

    }

    /**
     * Counts entries in the parent manager, which holds every screen the dialog has pushed.
     */
    private int getBackStackEntryCount(){
        return getParentManager().getBackStackEntryCount();
    }

    @Override
    protected void onSendClick(String msgText) {
        //上报事件
        //发送
        Map<String, String> map = new HashMap<>();
        // The tracker and Firebase get the same map, and the presenter gets its own copy. Text ""
        // gives {from=liveroom, result=1} and "hi" gives {from=liveroom}. An empty message is
        // still passed to sendMsg.
        map.put("from", "liveroom");
        if (FP.empty(msgText)) {
            KLog.info(TAG, "try to send empty msg");
            map.put("result", "1");
        }
        HashMap<String, String> paramsMap = new HashMap<>(map);
        NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_MESSAGE, map);
        FirebaseAnalyticsSdk.onEvent(EventEnum.IM_SEND_MESSAGE, map);
        presenter.sendMsg(msgText,paramsMap);
    }

    @Override
    protected void onButtonBack() {
        // The keyboard is hidden and the unsent text saved as a draft before leaving, so the draft
        // is stored from the input bar while it still exists.
        UIUtils.hideKeyboard(mInputBar);
        presenter.saveDraft(mInputBar.getInputString());
        onBackPress();
    }

    @Override
    public void showAlbumPage() {
        // Opens inside the dialog only in NikoBroadcastGroupActivity; other hosts get the
        // inherited album page.
        if (getActivity() instanceof NikoBroadcastGroupActivity) {
            EventBusManager.post(new ImmersiveEvent(true));
            Fragment fragment = Fragment.instantiate(getContext(), LiveImImagePickerFragment.class.getName());

            NikoLiveImDialogFragment.addTopFragment(getParentManager(), fragment, LiveImImagePickerFragment.TAG);
        } else {
            super.showAlbumPage();
        }
    }

    @Override
    protected void startImageDetailPage(IImModel.MsgItem item) {

        if (getActivity() instanceof NikoBroadcastGroupActivity) {
            EventBusManager.post(new ImmersiveEvent(true));
            // "session_id" and "msg_item_id" tell the photo fragment which session and message the
            // image belongs to.
            Bundle bundle = new Bundle();
            bundle.putLong("session_id", presenter.getMsgSessionId());
            bundle.putLong("msg_item_id", item.getMsgId());
            Fragment fragment = Fragment.instantiate(getContext(), LiveImPhotoFragment.class.getName(), bundle);

            NikoLiveImDialogFragment.addTopFragment(getParentManager(), fragment, LiveImPhotoFragment.TAG);
        } else {
            super.startImageDetailPage(item);
        }
    }

    @Override
    public boolean onBackPress() {
        // Handling in the parent class takes priority; if it consumed the back press, nothing here
        // runs.
        if(super.onBackPress()) {
            return true;
        }
        //判断逻辑执行顺序：1. back stack >1 -- 2.如果是onSaveInstance 已经调用了，就直接返回了 -- 3. pop back stack
        FragmentManager fm = getParentManager();
        if(fm.getBackStackEntryCount() > 1) {
            // Popping after the state has been saved would make the FragmentManager throw
            // IllegalStateException. In that case the press is swallowed.
            if(!fm.isStateSaved()) {
                fm.popBackStackImmediate();
            }
        } else {
            EventBusManager.post(new CloseImDialogEvent());
        }

        // Returns true on every path, so the back press never reaches the host.
        return true;
    }

    public long getMsgSessionId(){
        return presenter.getMsgSessionId();
    }

    @Override
    protected boolean isShowInLiving() {
        return true;
    }
}
