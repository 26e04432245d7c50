/*
 * Decodes a text message's JCE payload into IMMsgCommType, puts its body into im_content_text and
 * then calls the subclass's setMessage for the rest of the row. There are two constructors, one
 * with and one without an item click listener.
 */
package com.dallevex.niko.im.adapter.binder;

import android.text.SpannableString;

import androidx.annotation.NonNull;

import com.duowan.Show.IMMsgCommType;
import com.duowan.ark.ArkUtils;
import com.duowan.ark.util.KLog;
import com.duowan.biz.wup.WupHelper;
import com.dallevex.niko.R;
import com.dallevex.niko.im.adapter.ItemViewOnClickListener;
import com.dallevex.niko.im_base.api.IImModel;

public abstract class TextMessageBaseItemBinder extends ChatBaseItemBinder {
    private static String TAG = "TextMessageBaseItemBinder";

    public TextMessageBaseItemBinder(IImModel.MsgSession msgSession,boolean isShowInLiving) {
        super(msgSession,isShowInLiving);
    }

    public TextMessageBaseItemBinder(IImModel.MsgSession msgSession, ItemViewOnClickListener listener,boolean isShowInLiving) {
        super(msgSession, listener,isShowInLiving);
    }

    @Override
    public void setMessageData(@NonNull ViewHolder holder, IImModel.MsgItem msgItem, int position) {
        IMMsgCommType commMsg = WupHelper.parseJce(msgItem.getDatas(), new IMMsgCommType());
        // On a parse failure the method only logs and returns, so setMessage is not called and the
        // text view keeps its old content.
        if (commMsg == null) {
            KLog.error(TAG, "commMsg is null");
            return;
        }

        if (commMsg.sBody != null) {
            // The body is wrapped in a SpannableString before it is set on the text view.
            holder.setText(R.id.im_content_text, new SpannableString(commMsg.sBody));
        } else {
            holder.setText(R.id.im_content_text, "");
            // A null body shows empty text and crashes only in debug builds; release builds go on
            // and call setMessage with null.
            ArkUtils.crashIfDebug("commMsg.sBody is null");
        }
        setMessage(holder, msgItem, commMsg.sBody, position);
    }

    public abstract void setMessage(@NonNull ViewHolder holder, IImModel.MsgItem msgItem, String msgBody, int position);

}
