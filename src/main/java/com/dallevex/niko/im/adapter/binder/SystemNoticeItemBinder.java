/*
 * Renders a system notice in the assistant conversation. It decodes IMMsgSysType from the message
 * data, shows the title and a body formatted from its attributes, and shows a "see detail" link
 * only when iActionType is non-zero. Tapping the link passes the decoded message to the parent's
 * moreClick.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgSysType;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.im_base.api.IImModel;
import com.dallevex.niko.usersystem.util.JceMsgStringFormat;

import huya.com.libcommon.http.exception.MsgContextException;

public class SystemNoticeItemBinder extends AssistReceiveItemBinder {

    public SystemNoticeItemBinder(IImModel.MsgSession msgSession,boolean isShowInLiving) {
        super(msgSession,isShowInLiving);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_system_notice_text;
    }

    @Override
    public void setMessageData(@NonNull ViewHolder holder, final IImModel.MsgItem msgItem, int position) {
        final IMMsgSysType msgSysType = WupHelper.parseJce(msgItem.getDatas(), new IMMsgSysType());
        // When decoding fails the method returns and leaves every view as it was.
        if (msgSysType == null) {
            return;
        }
        holder.setText(R.id.tv_sys_detail_title, msgSysType.sTitle);
        String body;
        try {
            // The title is made visible again inside the try block, so a recycled row that hid it
            // after a format failure shows it on success.
            holder.findView(R.id.tv_sys_detail_title).setVisibility(View.VISIBLE);
            body = JceMsgStringFormat.jceMsgFormat(msgSysType.getSBody(), msgSysType.getMAttribute());
        } catch (MsgContextException e) {
            holder.findView(R.id.tv_sys_detail_title).setVisibility(View.GONE);
            body = ResourceUtils.getString(R.string.not_support_upgrade);
        }
        holder.setText(R.id.tv_sys_detail_body, body);
        // An iActionType of 0 hides both the divider and the link; any other value shows them and
        // attaches the listener.
        if (msgSysType.iActionType == 0) {
            holder.findView(R.id.view_line).setVisibility(View.GONE);
            holder.findView(R.id.tv_sysMsg_see_detail).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.view_line).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_sysMsg_see_detail).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_sysMsg_see_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moreClick(v.getContext(), msgSysType);
                }
            });
        }
    }
}
