package com.dallevex.niko.firstpage.binder.im;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;
import com.dallevex.niko.im_base.api.IImModel;

import java.util.List;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * One conversation of the message list: avatar, title, the draft or the latest text, its time and
 * the unread count. The row carries its session as tag for the click listeners.
 */
public class NikoImConversationBinder extends BaseItemViewBinder<IImModel.MsgSession> {
    public static int LAYOUT_ID = R.layout.niko_im_item_conversation;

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
        holder.setText(R.id.tv_time, session.getRecentMsgTime() > 0
                ? DateUtils.getRelativeTimeSpanString(session.getRecentMsgTime()) : "");
        int unread = session.getNewMsgCount();
        holder.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        holder.setVisibility(R.id.tv_unread, unread > 0 ? View.VISIBLE : View.GONE);

        ImageView avatar = holder.findView(R.id.iv_avatar);
        ImageLoadManager.getInstance().with(holder.getContext())
                .url(session.getMsgIcon(), RequestConfig.UrlSize.SMALL)
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .into(avatar);

        holder.itemView.setTag(session);
        holder.itemView.setOnClickListener(mClickListener);
        holder.itemView.setOnLongClickListener(mLongClickListener);
    }

    private static CharSequence getContent(IImModel.MsgSession session) {
        if (!TextUtils.isEmpty(session.getMsgDraft())) {
            return session.getMsgDraft();
        }
        List<IImModel.MsgItem> items = session.getNewMsgList();
        if (items == null || items.isEmpty()) {
            return "";
        }
        IImModel.MsgItem latest = items.get(items.size() - 1);
        return latest.getMsgType() == IImModel.MsgItem.IM_MSG_TYPE_COMM ? latest.getString() : "";
    }
}
