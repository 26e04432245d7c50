/*
 * Binds one chat message row: onBindView sets the send-status icon, then the message content that
 * each subclass supplies, then the session avatar, then an optional time label. A failed message's
 * status icon opens a resend dialog; its buttons either record a cancel event or hand the message
 * to the IImComponent service. The time label compares the message with the nearest earlier
 * message in the adapter list that is eligible for timestamps. The shared mMsgSession supplies
 * both the avatar URL and the destination session id for resends.
 */
package com.dallevex.niko.im.adapter.binder;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.framework.service.ServiceCenter;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonViewUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.widget.NikoNormalDialog;
import com.dallevex.niko.im.adapter.ItemViewOnClickListener;
import com.dallevex.niko.im_base.SendMsgCallBack;
import com.dallevex.niko.im_base.api.IImComponent;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.im_base.util.IMUtils;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class ChatBaseItemBinder extends BaseItemViewBinder<IImModel.MsgItem> {
    /**
     * Minimum gap between a message and the previous eligible message before the time label
     * appears; 5 minutes is 300000 ms.
     */
    public static final long SHOW_TIMESTAMP_GAP = TimeUnit.MINUTES.toMillis(5);
    private static String TAG = "ChatBaseItemBinder";
    /**
     * Session the list belongs to; setUserData reads its icon URL and showResendDialog passes its
     * id as the resend destination.
     */
    protected IImModel.MsgSession mMsgSession;
    /**
     * Null when the two-argument constructor is used.
     */
    protected ItemViewOnClickListener mItemViewOnClickListener;
    protected boolean mIsShowInLiving;

    public ChatBaseItemBinder(IImModel.MsgSession msgSession, boolean isShowInLiving) {
        this.mMsgSession = msgSession;
        this.mIsShowInLiving = isShowInLiving;
    }

    public ChatBaseItemBinder(IImModel.MsgSession msgSession, ItemViewOnClickListener itemViewOnClickListener, boolean isShowInLiving) {
        this.mMsgSession = msgSession;
        this.mItemViewOnClickListener = itemViewOnClickListener;
        this.mIsShowInLiving = isShowInLiving;
    }

    @Override
    protected void onBindView(@NonNull final ViewHolder holder, IImModel.MsgItem msgItem, int position) {
        // Runs status, content, avatar and timestamp in this order; each step sets only the views
        // it owns.
        setMessageStatus(holder, msgItem, position);
        setMessageData(holder, msgItem, position);
        setUserData(holder, msgItem, position);
        setTimeStamp(holder, msgItem, position);
    }

    protected void setUserData(@NonNull final ViewHolder holder, IImModel.MsgItem msgItem, int position) {
        // The avatar comes from the session, not from the individual message, so every row in the
        // list shows the same icon.
        displayIMSessionIcon(mMsgSession.getMsgIcon(), (ImageView) holder.findView(R.id.avatar_img));
    }

    protected void setMessageStatus(@NonNull final ViewHolder holder, final IImModel.MsgItem msgItem, int position) {
        // Clears any resend listener left by a previous message, because recycled views keep their
        // listeners; only the failed branch installs a new one.
        holder.findView(R.id.msg_state_img).setOnClickListener(null);
        int status = msgItem.getMsgStatus();
        // Status is held as an int and compared with the enum ordinal, so the order of the Status
        // constants must match the stored values.
        if (status == IImModel.MsgItem.Status.SENDING_SUCCESS.ordinal()) {
            //已经发送
            holder.findView(R.id.msg_state_img).setVisibility(View.INVISIBLE);
        } else if (status == IImModel.MsgItem.Status.SENDING_FAIL.ordinal()) {
            //点击重发
            holder.findView(R.id.msg_state_img).setVisibility(View.VISIBLE);
            holder.findView(R.id.msg_state_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog needs the Activity that hosts the clicked view; msgItem and
                    // mMsgSession are the ones captured at this bind.
                    showResendDialog(CommonViewUtil.getActivity(v), msgItem, mMsgSession);
                }
            });
            ((ImageView) holder.findView(R.id.msg_state_img)).setImageResource(R.drawable.icon_im_send_msg_fail);
        } else if (status == IImModel.MsgItem.Status.SENDING.ordinal()) {
            //发送中
            holder.findView(R.id.msg_state_img).setVisibility(View.VISIBLE);
            // A new animation drawable is fetched on each bind and started at once, so the sending
            // indicator animates as soon as it is shown.
            AnimationDrawable animationDrawable = (AnimationDrawable) BaseApp.gContext.getResources().getDrawable(R.drawable.animation_im_sending_msg);
            ((ImageView) holder.findView(R.id.msg_state_img)).setImageDrawable(animationDrawable);
            animationDrawable.start();
        } else {
            //其他状态设置成不可见
            holder.findView(R.id.msg_state_img).setVisibility(View.INVISIBLE);
        }
    }

    private void showResendDialog(Activity activity, final IImModel.MsgItem msgItem, final IImModel.MsgSession msgSession) {
        // Outside touches do not close the dialog and the close button is hidden, so the user
        // answers with one of the two buttons.
        new NikoNormalDialog(activity).setPositiveButtonText(ResourceUtils.getString(R.string.niko_im_resend_msg_action)).setNegativeButtonText(ResourceUtils.getString(R.string.cancel)).setOutsideCancelable(false).showCloseButton(false).setMessage(ResourceUtils.getString(R.string.niko_im_resend_msg_tip)).setListener(new NikoNormalDialog.Listener() {
            @Override
            public void onNegativeButtonClick(View view) {
                // Cancelling records IM_SEND_REDWARN_SHOW with click=cancel; resendMsg's callback
                // reports the same event with click=resend.
                Map<String, String> extra = new HashMap<>();
                extra.put("click", "cancel");
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_REDWARN_SHOW, extra);
            }

            @Override
            public void onPositiveButtonClick(View view) {
                resendMsg(msgItem, msgSession.getMsgSessionId());
            }

            @Override
            public void onDismiss() {

            }
        }).show();
    }

    protected void resendMsg(@NonNull IImModel.MsgItem msgItem, final long destSessionId) {
        // The resend is delegated to the IImComponent service; the callback only records the
        // result code as a string, so result 0 is sent as "0".
        ServiceCenter.getService(IImComponent.class).resendMsg(msgItem, destSessionId, new SendMsgCallBack() {
            @Override
            public void onSendMsgResult(int result) {
                Map<String, String> extra = new HashMap<>();
                extra.put("click", "resend");
                extra.put("result", "" + result);
                NikoTrackerManager.getInstance().onEvent(EventEnum.IM_SEND_REDWARN_SHOW, extra);
            }
        });
    }

    protected void displayIMSessionIcon(String url, ImageView ivUserIcon) {
        KLog.debug("MessageCenter", "url=%s", url);
        // A null or empty URL sets the placeholder directly and starts no load.
        if (TextUtils.isEmpty(url)) {
            ivUserIcon.setImageResource(R.drawable.place_holder_avatar_circle);
        } else {
            // Loads the small size variant cropped to a circle; the same placeholder shows while
            // loading and on error.
            ImageLoadManager
                    .getInstance()
                    .with(ivUserIcon.getContext())
                    .url(url, RequestConfig.UrlSize.SMALL)
                    .asCircle()
                    .placeHolder(R.drawable.place_holder_avatar_circle)
                    .error(R.drawable.place_holder_avatar_circle)

                    .into(ivUserIcon);
        }

    }

    /**
     * Subclasses fill in the message content here; it runs after setMessageStatus and before
     * setUserData.
     */
    public abstract void setMessageData(@NonNull final ViewHolder holder, IImModel.MsgItem msgItem, int position);

    /**
     * Empty, so a bind that carries payloads changes nothing in the row.
     */
    @Override
    protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgItem item, List<Object> payloads, int position) {

    }

    protected void setTimeStamp(@NonNull final ViewHolder holder, Object data, int position) {
        if (data instanceof IImModel.MsgItem) {
            IImModel.MsgItem item = (IImModel.MsgItem) data;
            // For the two excluded message types the label's visibility is not touched here.
            if (isNeedShowTimeStamp(item)) {
                long msgTime = item.getTime();
                // Shows the label when this message is at least SHOW_TIMESTAMP_GAP after the
                // previous eligible one. With the previous message at 300000 and this one at
                // 600000, the difference is exactly 300000, so the label shows; at 599999 it is
                // hidden.
                if (msgTime - findLastChatMsgTime(position) >= SHOW_TIMESTAMP_GAP) {
                    holder.findView(R.id.im_time_text).setVisibility(View.VISIBLE);
                    holder.setText(R.id.im_time_text, IMUtils.getMsgDetailTime(msgTime));
                } else {
                    holder.findView(R.id.im_time_text).setVisibility(View.GONE);
                }
            }
        }
    }

    private boolean isNeedShowTimeStamp(IImModel.MsgItem item) {
        // Message types -9998 and -9999 neither show a time label nor count as the previous
        // message in the gap check.
        return item.getMsgType() != -9998 && item.getMsgType() != -9999;
    }

    private long findLastChatMsgTime(int index) {
        // A position past the end of the adapter list is logged and treated as having no earlier
        // message.
        boolean outOfRange = index >= getAdapter().getItems().size();
        if (outOfRange) {
            KLog.debug(TAG, "findLastChatMsgTime position is error");
            return 0;
        }
        // Walks backwards from the row just above, skipping items that are not MsgItem and the
        // excluded types, and returns the time of the first match.
        for (int i = index - 1; i >= 0; i--) {
            Object data = getAdapter().getItems().get(i);
            if (data instanceof IImModel.MsgItem) {
                IImModel.MsgItem item = (IImModel.MsgItem) data;
                if (isNeedShowTimeStamp(item)) {
                    return item.getTime();
                }
            }
        }
        // With no earlier eligible message the result is 0, so the gap equals the message time
        // itself and the label shows whenever that time is at least five minutes.
        return 0;
    }
}
