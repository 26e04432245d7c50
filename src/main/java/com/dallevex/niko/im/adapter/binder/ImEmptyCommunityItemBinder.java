/*
 * Generic binder that hides every community item it receives and logs the item as an error. The
 * payload bind reruns the full bind, so the row stays hidden either way.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.im.entity.CommunityItemInfo;

import java.util.List;

public class ImEmptyCommunityItemBinder<T extends CommunityItemInfo> extends BaseItemViewBinder<T>{
    private static String TAG = "ImEmptyCommunityItemBinder";
    @Override
    protected void onBindView(@NonNull ViewHolder holder, T data, int position) {
        // msgType 8 gets an extra log line before the general one; a null mMsgItem skips that
        // line.
        if(data.mMsgItem != null &&data.mMsgItem.getMsgType() == 8){
            KLog.error(TAG,"msgType:"+ data.mMsgItem.getMsgType());
        }
        KLog.error(TAG,data.toString());
        LogUtils.e(data);
        // The row is always hidden, whatever the data holds.
        holder.itemView.setVisibility(View.GONE);
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, T data, List<Object> payloads, int position) {
        // Payload binds repeat the full bind, so the row is hidden and logged again.
        onBindView(holder,data,position);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_empty_item;
    }

}
