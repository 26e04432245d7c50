/*
 * Guards comment notification rows before subclasses fill them. A row with no interaction data is
 * hidden, and a row with no acting user gets empty content text; debug builds crash in both cases.
 * Only complete data reaches setMessageData.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.duowan.Show.MsgInteractCommentType;
import com.duowan.ark.ArkUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.im.entity.CommunityItemCommentData;

public abstract class ReceiverBaseCommunityCommentItemBinder extends ReceiverBaseCommunityItemBinder<CommunityItemCommentData> {

    @Override
    public void onBindView(@NonNull ViewHolder holder, CommunityItemCommentData data, int position) {
        MsgInteractCommentType item = data.mInteractData;
        if (item == null) {
            // The row stays hidden until a subclass makes its view visible again on a later bind.
            holder.itemView.setVisibility(View.GONE);
            ArkUtils.crashIfDebug("data is null");
            return;
        }

        if (item.tOptUser == null) {
            holder.setText(R.id.im_content_text, "");
            ArkUtils.crashIfDebug("data.tOptUser is null");
            return;
        }

        setMessageData(holder, data, position);
    }
}
