/*
 * Binds call-record messages. The message bytes decode into a common message whose body string is
 * parsed as a call body, and the body's call text type picks the text shown: either a fixed string
 * or the talk duration. Missing data or an unhandled type hides the whole item and logs the
 * reason. After the text and the video or audio icon are set, the parsed body and the raw body
 * string go to the subclass's setMessage for the rest of the layout.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgCommType;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.im.adapter.ItemViewOnClickListener;
import com.dallevex.niko.im.entity.NikoCallBody;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.Locale;

public abstract class CallMessageBaseItemBinder extends ChatBaseItemBinder {
    private static String TAG = "CallMessageBaseItemBinder";

    public CallMessageBaseItemBinder(IImModel.MsgSession session, ItemViewOnClickListener listener, boolean isMine) {
        super(session, listener, isMine);
    }

    @Override
    protected void setMessageStatus(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
    }

    @Override
    public void setMessageData(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
        IMMsgCommType commMsg = WupHelper.parseJce(item.getDatas(), new IMMsgCommType());
        // A failed decode hides the item, since nothing in it could be filled.
        if (commMsg == null) {
            holder.itemView.setVisibility(View.GONE);
            KLog.error(TAG, "commMsg is null");
            return;
        }
        NikoCallBody body = new NikoCallBody(commMsg.sBody);

        // Type 0 hides the item, as an unhandled type does below.
        if (body.getCallTextType() == 0) {
            holder.itemView.setVisibility(View.GONE);
            KLog.error(TAG, "body.getCallTextType()=0");
            return;
        }

        // Made visible again because a reused holder may have been hidden by an earlier bind.
        holder.itemView.setVisibility(View.VISIBLE);
        // Types map as 1 cancelled, 2 talk time, 3 living, 4 rejected, 5 busy, 6 not connected;
        // any other value hides the item and logs the type.
        if (body.getCallTextType() == 1) {
            holder.setText(R.id.im_content_text, R.string.niko_im_call_text_cancelled);
        } else if (body.getCallTextType() == 2) {
            holder.setText(R.id.im_content_text, formatTalkTime(body.getTalkTime()));
        } else if (body.getCallTextType() == 4) {
            holder.setText(R.id.im_content_text, R.string.niko_im_call_text_rejected);
        } else if (body.getCallTextType() == 5) {
            holder.setText(R.id.im_content_text, R.string.niko_im_call_text_busy);
        } else if (body.getCallTextType() == 6) {
            holder.setText(R.id.im_content_text, R.string.niko_im_call_text_not_connected);
        } else if (body.getCallTextType() == 3) {
            holder.setText(R.id.im_content_text, R.string.niko_im_call_text_living);
        } else {
            holder.itemView.setVisibility(View.GONE);
            KLog.error(TAG, "type:" + body.getCallTextType());
            return;
        }
        holder.setImageResource(R.id.iv_icon, body.isCallVideo() ? R.drawable.niko_call_video : R.drawable.niko_call_audio);
        setMessage(holder,body, commMsg.sBody, position);
    }

    /**
     * Treats timeStamp as seconds: at 3600 or more it prints h:mm:ss, below that mm:ss. For 3725,
     * hour is 1, minute is 125 / 60 = 2 and second is 5, giving "1:02:05"; for 125 it gives
     * "02:05". Locale.ENGLISH keeps the digits ASCII.
     */
    private String formatTalkTime(long timeStamp) {
        String timeString;
        long hour, minute, second;

        if (timeStamp >= 3600) {
            hour = timeStamp / 3600;
            minute = timeStamp % 3600 / 60;
            second = timeStamp % 3600 % 60;
            timeString = String.format(Locale.ENGLISH, "%d:%02d:%02d", hour, minute, second);
        } else {
            minute = timeStamp % 3600 / 60;
            second = timeStamp % 3600 % 60;
            timeString = String.format(Locale.ENGLISH, "%02d:%02d", minute, second);
        }
        return timeString;
    }

    public abstract void setMessage(@NonNull ViewHolder holder, NikoCallBody body, String extend, int position);

}
