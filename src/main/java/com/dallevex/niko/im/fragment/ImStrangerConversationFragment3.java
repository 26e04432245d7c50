/*
 * Stranger-conversation variant of ImConversationListFragment3. It swaps in its own layout, sets a
 * 48dp title bar with the stranger title, and builds the presenter with a sharing flag taken from
 * the arguments. A click on a session row opens that chat and logs a tracking event. A long press
 * offers deletion, and back finishes the host activity.
 */
package com.dallevex.niko.im.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.im.base.RouterHelper;
import com.dallevex.niko.im.presenter.ImConversationPresenter3;
import com.dallevex.niko.im.presenter.ImStrangerConversationPresenter3;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class ImStrangerConversationFragment3 extends ImConversationListFragment3 {
    public static final String TAG = "ImStrangerConversationFragment";

    @Override
    public ImConversationPresenter3 createPresenter() {
        // Without arguments, mShareType keeps its existing value. With arguments but no
        // "share_type" key, getInt gives 0, so the presenter receives false.
        if(getArguments() != null){
            mShareType = getArguments().getInt("share_type");
        }
        return new ImStrangerConversationPresenter3(mShareType > 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.niko_im_fragment_conversation_strange_list;
    }

    @Override
    protected void findViewById() {
        super.findViewById();
        ViewGroup.LayoutParams layoutParams = mLayoutTitle.getLayoutParams();
        layoutParams.height = CommonUtil.dp2px(48.0f);
        mLayoutTitle.setLayoutParams(layoutParams);
        mTvTitle.setText(R.string.niko_im_stranger_title);
    }

    @Override
    public boolean onBackPress() {
        // The activity is finished first, and the parent's result is still returned.
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
        return super.onBackPress();
    }

    @Override
    public void onClick(View v) {
        if (CommonViewUtil.isValidActivity(getActivity())) {
            KLog.debug(TAG, "onclick Activity is finish");
            return;
        }

        if (v.getId() == R.id.actionbar_back) {
            getActivity().onBackPressed();
            return;
        }

        // Rows carry their MsgSession as the view tag; clicks on views without one are ignored.
        Object tag = v.getTag();
        if (tag == null) {
            return;
        }
        if (tag instanceof IImModel.MsgSession) {
            IImModel.MsgSession session = (IImModel.MsgSession) tag;
            RouterHelper.startIMMessageList(getActivity(), session);
            // The "type" is "1" when the session has unread new messages and "2" otherwise. For
            // example, a count of 3 logs "1".
            NikoTrackerManager.getInstance().onEvent(EventEnum.IM_CHAT_CLICK, "from",
                    "news", "type", session.getNewMsgCount() > 0 ? "1" : "2");
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (CommonViewUtil.isValidActivity(getActivity())) {
            KLog.debug(TAG, "onclick Activity is finish");
            return false;
        }

        Object tag = v.getTag();
        if (tag == null) {
            return false;
        }

        if (tag instanceof IImModel.MsgSession) {
            IImModel.MsgSession session = (IImModel.MsgSession) tag;
            // Returning true consumes the long press, so the normal click on the same row does not
            // fire.
            showDelDialog(session);
            return true;
        }
        return false;
    }
}
