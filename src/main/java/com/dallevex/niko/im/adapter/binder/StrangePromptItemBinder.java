/*
 * Shows a prompt row with report and shield buttons in a conversation. Both buttons share one
 * listener from the owner, which tells them apart by the view tags TAG_REPORT and TAG_SHIELD. The
 * shield button is enabled only while the message carries no data, and every bind logs a page-show
 * event keyed by the session id.
 */
package com.dallevex.niko.im.adapter.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class StrangePromptItemBinder extends BaseItemViewBinder<IImModel.MsgItem>{
    public static final String TAG_REPORT = "TAG_REPORT";
    public static final String TAG_SHIELD = "TAG_SHIELD";
    private View.OnClickListener mListener;

    public StrangePromptItemBinder(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgItem msgItem, int position) {
        View reportBtn = holder.findView(R.id.btn_report);
        // The tag is what the shared listener reads through getTag to tell the two buttons apart.
        reportBtn.setTag(TAG_REPORT);
        reportBtn.setOnClickListener(mListener);

        View shieldBtn = holder.findView(R.id.btn_shield);
        shieldBtn.setTag(TAG_SHIELD);
        shieldBtn.setOnClickListener(mListener);

        // Any non-null data, even an empty array, disables shielding; only null enables it.
        if(msgItem.getDatas() == null){
            shieldBtn.setEnabled(true);
        }else{
            shieldBtn.setEnabled(false);

        }
        // Fires each time the row is bound, so scrolling it back into view logs the event again.
        NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_PAGESHOW_IM_TIPS,"uid", String.valueOf(msgItem.getSessionId()));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.niko_im_item_strange_prompt;
    }
}
