/*
 * Renders an upcoming-live card in a chat. It decodes the message bytes into a start-broadcast
 * tips object and fills in the avatar, name, start time and text. It attaches the decoded object
 * to the card as its tag, so the single click listener given to the constructor can tell which
 * card was tapped. Each bind also records a page-show event typed as anchor or audience, depending
 * on whether the card's anchor is the signed-in user. The status and user-data hooks are left
 * empty.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.duowan.Show.MsgStartBroadcastTipsType;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.udb.UserMgr;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppointmentLiveItemBinder extends ChatBaseItemBinder {

    private final View.OnClickListener mListener;

    /**
     * Captured once at construction and copied into a calendar by getFormatTime.
     */
    private Date mTodayDate;

    public AppointmentLiveItemBinder(IImModel.MsgSession msgSession, boolean isMine, View.OnClickListener listener) {
        super(msgSession, isMine);
        mListener = listener;
        mTodayDate = new Date();
    }

    @Override
    protected void setMessageStatus(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
    }

    @Override
    protected void setUserData(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
    }

    @Override
    public void setMessageData(@NonNull ViewHolder holder, IImModel.MsgItem item, int position) {
        MsgStartBroadcastTipsType msgStartLiveTips = WupHelper.parseJce(item.getDatas(), new MsgStartBroadcastTipsType());
        // Binds only when decoding succeeds and the tips carry an anchor; otherwise the views are
        // left as they are.
        if (msgStartLiveTips != null && msgStartLiveTips.tAnchor != null) {
            ImageUtil.loadImageUrl((ImageView) holder.findView(R.id.img_avatar), msgStartLiveTips.tAnchor == null ? "" : msgStartLiveTips.tAnchor.sAvatarUrl, R.drawable.place_holder_live_room);
            holder.setText(R.id.tv_user_name, msgStartLiveTips.tAnchor.sNickName);
            holder.setText(R.id.tv_open_live_time, ResourceUtils.getString(R.string.appointment_edit_time_title) + getFormatTime(msgStartLiveTips.lStartTime));
            holder.setText(R.id.tv_content, msgStartLiveTips.sContent);
            // The tag carries the decoded tips to mListener, which receives only the clicked view.
            holder.findView(R.id.layout_content).setTag(msgStartLiveTips);
            holder.findView(R.id.layout_content).setOnClickListener(mListener);
            // Compares the anchor's user id with the signed-in user's id to choose the event's
            // type value.
            if (msgStartLiveTips.tAnchor.lUserId == UserMgr.getInstance().getUserUdbId()) {
                NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_PAGESHOW_UPCOMING_LIVE_DETAIL_CARD, "type", "asAnchor");
            } else {
                NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_PAGESHOW_UPCOMING_LIVE_DETAIL_CARD, "type", "asAudience");
            }
        }
    }

    /**
     * Formats startTime, read as epoch milliseconds, with the pattern month-day hour:minute in the
     * device's default locale and time zone. The result is appended to the start-time title
     * string.
     */
    private String getFormatTime(long startTime) {
        Calendar todayCa = Calendar.getInstance();
        todayCa.setTime(mTodayDate);
        Calendar createCa = Calendar.getInstance();
        createCa.setTime(new Date(startTime));

        return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(startTime);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_appointment_live;
    }
}
