/*
 * Guards plain interaction message rows the same way the comment variant does. Missing interaction
 * data hides the row, a missing acting user blanks the content text, debug builds crash in both
 * cases, and only complete data reaches setMessageData.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.duowan.Show.MsgInteractType;
import com.duowan.ark.ArkUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.im.entity.CommunityItemData;

public abstract class ReceiverBaseCommunityMessageItemBinder extends ReceiverBaseCommunityItemBinder<CommunityItemData> {

    @Override
    protected void onBindView(@NonNull ViewHolder holder, CommunityItemData data, int position) {
        MsgInteractType item = data.mInteractData;
        if (item == null) {
            holder.itemView.setVisibility(View.GONE);
            ArkUtils.crashIfDebug("data is null");
            return;
        }

        // Unlike the branch above, the row stays visible here with empty content.
        if (item.tOptUser == null) {
            holder.setText(R.id.im_content_text, "");
            ArkUtils.crashIfDebug("data.tOptUser is null");
            return;
        }

        setMessageData(holder, data, position);
    }

}
