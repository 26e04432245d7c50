/*
 * Renders the row announcing that a friend started streaming. The friend's nickname is formatted
 * into a template and highlighted with a color span, and the whole row becomes clickable, passing
 * the friend's profile and room data to a Listener set by the owner. Without friendLivingRsp
 * nothing is bound.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.bean.TransDownFriendLivingRsp;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;

import java.util.List;

public class NikoLivingRoomFriendStartLivingViewHolder extends BaseLivingRoomViewHolder {
    private TextView mTvNickName;
    private Listener mListener;

    public NikoLivingRoomFriendStartLivingViewHolder(Context context, View itemView) {
        super(context, itemView);
        mTvNickName = itemView.findViewById(R.id.tv_nick);

    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        TransDownFriendLivingRsp rsp = data.friendLivingRsp;
        if (rsp != null) {
            String msg = ResourceUtils.getString(R.string.niko_friend_start_living_public_screen_text);
            String nickName = rsp.getNickName();
            // A null name becomes empty so String.format does not insert the word "null".
            if (nickName == null) {
                nickName = "";
            }
            String msgFormat = String.format(msg, nickName);

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(msgFormat);
            if (!TextUtils.isEmpty(nickName)) {
                // The span covers the first occurrence of the name in the formatted text; an empty
                // name gets no span.
                int index = msgFormat.indexOf(nickName);
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FCEB87")), index, index + nickName.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvNickName.setText(stringBuilder);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time and receives the raw getters from rsp, so a
                    // null nickname reaches it as null.
                    if (mListener != null) {
                        mListener.onClick(rsp.getNickName(), rsp.getAvatarUrl(), rsp.getUdbUserId(),
                                rsp.getRoomId(), rsp.getvUserActivityPrivilegeList());
                    }
                }
            });
        }
    }

    public void setOnClickListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Callback receiving the friend's nickname, avatar URL, user id, room id and privilege list.
     */
    public interface Listener {
        void onClick(String nickName, String avatarUrl, long udbUserId, long roomId, List<UserActivityPrivilege> list);
    }
}
