/*
 * Shows the conversation list inside the live-room IM dialog, with a contacts button, a 42dp title
 * bar, no back button and a centred title. Clicks are routed by view: the contacts button opens
 * the contacts list, and a row (whose tag holds an IImModel.MsgSession) opens the stranger list,
 * shares to that session, or opens its message list. Each new screen goes onto the parent manager
 * through NikoLiveImDialogFragment, and each route logs a tracking event with "from"="liveroom".
 * findViewById must run before onClick or updateContentView, because it assigns mBtnContacts.
 */
package com.dallevex.niko.im.liveim;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im.fragment.ImConversationListFragment3;
import com.dallevex.niko.im.fragment.NikoImContactsListFragment;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.HashMap;
import java.util.Map;

public class LiveImConversationFragment3 extends ImConversationListFragment3 {

    public static final String TAG = "LiveImConversationFragment";

    /**
     * Fragment.instantiate creates the class by name, so it needs a public no-argument
     * constructor. The extras become the arguments, and onClick later passes that same bundle on
     * to the contacts and stranger screens.
     */
    public static Fragment newInstance(Context context, Bundle extras) {
        Fragment fragment = Fragment.instantiate(context, LiveImConversationFragment3.class.getName());

        fragment.setArguments(extras);
        return fragment;
    }

    /**
     * Stays null until findViewById runs; updateContentView calls methods on it without a check.
     */
    private ImageView mBtnContacts;

    @Override
    protected void findViewById() {
        LogUtils.e(" 半屏会话列表");
        super.findViewById();
        mBtnContacts = (ImageView) findViewById(R.id.btn_contacts);
        mBtnContacts.setOnClickListener(this);

        // Shrinks the inherited title bar to 42dp for the half-screen dialog.
        ViewGroup.LayoutParams params = mLayoutTitle.getLayoutParams();
        params.height = CommonUtil.dp2px(42);
        mLayoutTitle.setLayoutParams(params);
        mBackBtn.setVisibility(View.GONE);
        mTvTitle.setGravity(Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        if (CommonViewUtil.isValidActivity(getActivity())) {
            KLog.debug(TAG, "onclick Activity is finish");
            return;
        }

        // Clicks are ignored unless this fragment is hosted inside a parent fragment.
        if (getParentFragment() == null) {
            KLog.debug(TAG, "contacts parent fragment is null");
            return;
        }

        // The contacts screen gets true plus this fragment's arguments, so any share settings
        // carry over.
        if (v.equals(mBtnContacts)) {
            NikoLiveImDialogFragment.addFragment(getParentManager(), NikoImContactsListFragment.newInstance(true, getArguments()), NikoImContactsListFragment.TAG);
            NikoTrackerManager.getInstance().onEvent(EventEnum.IM_CONTACTS_CLICK, "from", "liveroom");
            return;
        }
        // Only rows tagged with a session go further; clicks on untagged views end here.
        Object obj = v.getTag();
        if (obj == null) {
            return;
        }

        if (obj instanceof IImModel.MsgSession) {
            IImModel.MsgSession msgSession = (IImModel.MsgSession) obj;
            // 陌生人
            if (msgSession.getSessionType() == -1) {
                // "type" is "1" when the session has unread messages and "2" otherwise, so 3
                // unread gives "1" and 0 gives "2". A latest message type of 1 or 2 picks one of
                // the two news events; any other value sends neither, but the stranger list still
                // opens.
                Map<String, String> map = new HashMap<>();
                map.put("type", "" + (msgSession.getNewMsgCount() > 0 ? 1 : 2));
                map.put("from", "liveroom");
                if (msgSession.getLatestMsgType() == 1) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.NEWS_NIMO_CLICK, map);
                }
                if (msgSession.getLatestMsgType() == 2) {
                    NikoTrackerManager.getInstance().onEvent(EventEnum.NEWS_SYSTEM_CLICK, map);
                }
                Fragment fragment = LiveImStrangerConversationFragment3.newInstance(getContext(), getArguments());
                NikoLiveImDialogFragment.addFragment(getParentManager(), fragment, LiveImStrangerConversationFragment3.TAG);

                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_STRANGER_CLICK, "from", "liveroom", "type", msgSession.getNewMsgCount() > 0 ? "1" : "2");
                return;
            }
            // Sharing applies only when arguments exist. Share type 1 shares the station to this
            // session and stops; any other positive type stops without opening the chat; zero or a
            // negative value falls through to the message list.
            if (null != getArguments()) {
                if (mShareType == 1) {
                    shareStation(msgSession.getMsgSessionId(), msgSession.getMsgTitle(), msgSession.getMsgIcon());
                    return;
                } else if (mShareType > 0) {
                    //将其他的分享拦截
                    return;
                }
            }
            // Packs the session into the bundle that the message list fragment reads.
            Bundle bundle = RouterHelper.wrapSessionBundle(msgSession);

            NikoLiveImDialogFragment.addMessageFragment(getParentManager(), bundle, LiveImMessageListFragment.TAG);
            NikoTrackerManager.getInstance().onEvent(EventEnum.IM_CHAT_CLICK, "from", "liveroom", "type", msgSession.getNewMsgCount() > 0 ? "1" : "2");
        }

    }

    @Override
    protected void updateContentView(boolean hasList) {
        // The contacts button is visible only while the list has entries.
        if (hasList) {
            mBtnContacts.setVisibility(View.VISIBLE);
        } else {
            mBtnContacts.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_im_fragment_conversation_list3;
    }
}
