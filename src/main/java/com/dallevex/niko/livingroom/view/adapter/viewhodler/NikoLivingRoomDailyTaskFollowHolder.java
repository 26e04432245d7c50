/*
 * Renders the daily-task row that prompts following a fan. The guide text is updated with the
 * fan's id, and the avatar shows the sender's picture plus an optional widget frame. Tapping the
 * avatar posts an event on the event bus asking to show that fan's data card. Views are looked up
 * again on each bind through the root RelativeLayout.
 */
package com.dallevex.niko.livingroom.view.adapter.viewhodler;

import android.content.Context;
import android.text.method.FixedLinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;

import com.duowan.Show.UserActivityPrivilege;
import com.duowan.ark.util.FP;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.utils.Constant;
import com.dallevex.niko.common.websocket.bean.LivingRoomMessageEvent;
import com.dallevex.niko.dailytask.DailyTaskEvent;
import com.dallevex.niko.dailytask.DailyTaskFollowGuideTextView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;
import com.dallevex.niko.utils.UserActivityPrivilegeUtil;

import huya.com.libcommon.http.udb.bean.PrivilegeResBean;

import java.util.List;

public class NikoLivingRoomDailyTaskFollowHolder extends BaseLivingRoomViewHolder {

    private Context mContext;

    public NikoLivingRoomDailyTaskFollowHolder(Context context, View itemView) {
        super(context, itemView);
        mContext = context;
        RelativeLayout rl = (RelativeLayout) itemView;
        DailyTaskFollowGuideTextView tv = rl.findViewById(R.id.tv);
        // Set once here so link spans in the guide text receive taps; update in bindData only
        // changes the content.
        tv.setMovementMethod(FixedLinkMovementMethod.getInstance());
    }

    @Override
    public void bindData(LivingRoomMessageEvent data) {
        final LivingRoomMessageEvent messageEvent = data;
        RelativeLayout rl = (RelativeLayout) itemView;
        DailyTaskFollowGuideTextView tv = rl.findViewById(R.id.tv);
        tv.update(messageEvent.fanUdbId);

        NikoAvatarView ivAvatar = rl.findViewById(R.id.iv_avatar);
        ivAvatar.setAvatarUrl(messageEvent.avatarUrl);
        // Resets the widget resource so a recycled row drops an old frame before the privilege
        // list is checked.
        ivAvatar.setWidgetResId(0);
        if (!FP.empty(messageEvent.senderPrivilege)) {
            // Every avatar-widget privilege is checked, and the first URL of its resource list is
            // applied, so with several matches the last one wins; other privilege types are
            // skipped.
            for (UserActivityPrivilege userActivityPrivilege : messageEvent.senderPrivilege) {
                if (userActivityPrivilege.iTypeId == Constant.PrivilegeType.AVATAR_WIDGET.getType()) {
                    List<PrivilegeResBean> privilegeItems = UserActivityPrivilegeUtil.getPrivilegeResList(userActivityPrivilege.sPicUrl);
                    if (!FP.empty(privilegeItems)) {
                        ivAvatar.setWidgetUrl(privilegeItems.get(0).getUrl());
                    }
                }
            }
        }
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DailyTaskEvent event = new DailyTaskEvent(DailyTaskEvent.Type.ANCHOR_FOLLOW_FANS_SHOW_DATACARD);
                event.setFanUdbUserId(messageEvent.fanUdbId);
                EventBusManager.post(event);
            }
        });
    }
}
