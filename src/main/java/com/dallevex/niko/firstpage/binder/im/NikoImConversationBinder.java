/*
 * Fills one conversation row from a MsgSession. onBindView sets the title, the preview text, a
 * relative time, a capped unread badge and the avatar. It then stores the session as the row's tag
 * and attaches the two listeners passed to the constructor. The preview comes from getContent,
 * which tries a draft first, then names call and photo messages with a resource string, and
 * otherwise decodes the message and shows its title or body.
 */
package com.dallevex.niko.firstpage.binder.im;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgCommType;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * One conversation of the message list: avatar, title, the draft or the latest message, its time and
 * the unread count. The row carries its session as tag for the click listeners.
 */
public class NikoImConversationBinder extends BaseItemViewBinder<IImModel.MsgSession> {
    /**
     * Public and not final, so other code can read or reassign the layout id that
     * getItemViewLayoutId returns.
     */
    public static int LAYOUT_ID = R.layout.niko_im_item_conversation;

    /**
     * One listener instance serves every bound row; it can tell rows apart only through the
     * session stored as the row's tag.
     */
    private final View.OnClickListener mClickListener;
    private final View.OnLongClickListener mLongClickListener;

    public NikoImConversationBinder(View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        super(true);
        mClickListener = clickListener;
        mLongClickListener = longClickListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgSession session, int position) {
        holder.setText(R.id.tv_title, session.getMsgTitle());
        holder.setText(R.id.tv_content, getContent(session));
        // A time of zero or less leaves the field blank instead of showing a span counted from the
        // epoch.
        holder.setText(R.id.tv_time, session.getRecentMsgTime() > 0
                ? DateUtils.getRelativeTimeSpanString(session.getRecentMsgTime()) : "");
        int unread = session.getNewMsgCount();
        // Counts above 99 collapse to "99+", so 150 shows "99+" and 7 shows "7"; a count of zero
        // hides the badge on the next line.
        holder.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        holder.setVisibility(R.id.tv_unread, unread > 0 ? View.VISIBLE : View.GONE);

        ImageView avatar = holder.findView(R.id.iv_avatar);
        ImageLoadManager.getInstance().with(holder.getContext())
                .url(session.getMsgIcon(), RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .into(avatar);

        // The tag is set again on every bind because a row view can be rebound to another session,
        // and a listener must find the current one.
        holder.itemView.setTag(session);
        holder.itemView.setOnClickListener(mClickListener);
        holder.itemView.setOnLongClickListener(mLongClickListener);
    }

    /**
     * The draft, else the latest message as the session stores it (its type and content, as
     * ViewHolderBinder reads them): a photo or a call by its kind, a text by its words.
     */
    private static CharSequence getContent(IImModel.MsgSession session) {
        if (!TextUtils.isEmpty(session.getMsgDraft())) {
            return session.getMsgDraft();
        }
        int type = session.getLatestMsgType();
        // Call messages are named by their kind without decoding the description, so an audio call
        // shows the audio call string in square brackets.
        if (type == IImModel.MsgItem.IM_MSG_TYPE_CALL_AUDIO || type == IImModel.MsgItem.IM_MSG_TYPE_CALL_VIDEO) {
            return "[" + ResourceUtils.getString(type == IImModel.MsgItem.IM_MSG_TYPE_CALL_AUDIO
                    ? R.string.niko_audio_call : R.string.niko_video_call) + "]";
        }
        // parseJce may give null, and the checks below allow for that.
        IMMsgCommType comm = WupHelper.parseJce(session.getLatestMsgDes(), new IMMsgCommType());
        // A picture type, a failed picture of one's own, or any decoded message with a non-empty
        // url counts as a photo, so a text message that carries a url also shows the photo tip.
        if (type == IImModel.MsgItem.IM_MSG_TYPE_PIC || type == IImModel.MsgSession.LATEST_MSG_TYPE_SELF_FAIL_PIC
                || comm != null && !TextUtils.isEmpty(comm.sUrl)) {
            return ResourceUtils.getString(R.string.niko_im_photo_type_tips);
        }
        // No decodable message and no photo gives an empty preview.
        if (comm == null) {
            return "";
        }
        // The title is used when it is non-empty; otherwise the body is used, even if it is empty.
        return !TextUtils.isEmpty(comm.sTitle) ? comm.sTitle : comm.sBody;
    }
}
