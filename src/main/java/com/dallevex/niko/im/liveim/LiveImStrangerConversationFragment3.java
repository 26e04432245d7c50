/*
 * Lists stranger conversations inside the live-room IM dialog, with a 42dp title bar and a centred
 * title. A row click shares to the session or opens its message list on the parent manager. Back
 * pops the parent back stack or closes the dialog.
 */
package com.dallevex.niko.im.liveim;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im.fragment.ImStrangerConversationFragment3;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.events.CloseImDialogEvent;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class LiveImStrangerConversationFragment3 extends ImStrangerConversationFragment3 {

    public static final String TAG = "LiveImStrangerConversationFragment";

    /**
     * Fragment.instantiate creates the class by name, so it needs a public no-argument
     * constructor. The extras passed in become the arguments, which hold the share settings that
     * onClick checks.
     */
    public static Fragment newInstance(Context context, Bundle extras) {
        Fragment fragment = Fragment.instantiate(context, LiveImStrangerConversationFragment3.class.getName());

        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected void findViewById() {
        LogUtils.e("半屏陌人生列表");
        super.findViewById();
        ViewGroup.LayoutParams params = mLayoutTitle.getLayoutParams();
        params.height = CommonUtil.dp2px(42);
        mLayoutTitle.setLayoutParams(params);

        mTvTitle.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        if (CommonViewUtil.isValidActivity(getActivity())) {
            KLog.debug(TAG, "onclick Activity is finish");
            return;
        }
        int viewId = v.getId();
        // The title-bar back button goes through the same onBackPress the host calls.
        if (viewId == R.id.actionbar_back) {
            onBackPress();
            return;
        }

        Object obj = v.getTag();
        if (obj == null) {
            return;
        }

        if (obj instanceof IImModel.MsgSession) {
            IImModel.MsgSession msgSession = (IImModel.MsgSession) obj;
            // Sharing applies only when arguments exist. Share type 1 shares the station to this
            // session; any other positive type ends the click without opening the chat.
            if (null != getArguments()) {
                if (mShareType == 1) {
                    shareStation(msgSession.getMsgSessionId(),msgSession.getMsgTitle(),msgSession.getMsgIcon());
                    return;
                } else if (mShareType > 0) {
                    return;
                }
            }
            Bundle bundle = RouterHelper.wrapSessionBundle(msgSession);

            NikoLiveImDialogFragment.addMessageFragment(getParentManager(), bundle, LiveImMessageListFragment.TAG);
            // "type" is "1" when the session has unread messages, else "2".
            NikoTrackerManager.getInstance().onEvent(EventEnum.IM_CHAT_CLICK, "from", "liveroom", "type", msgSession.getNewMsgCount() > 0 ? "1" : "2");
        }
    }

    @Override
    public boolean onBackPress(){
        // More than one entry means the conversation list lies below, so this screen is popped.
        // Otherwise the whole dialog is closed. Unlike the message list, this does not check
        // whether the state is saved. It returns true on every path.
        FragmentManager fm = getParentManager();
        if(fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        } else {
            EventBusManager.post(new CloseImDialogEvent());
        }

        return true;
    }

}
