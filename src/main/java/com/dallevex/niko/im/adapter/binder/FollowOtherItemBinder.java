/*
 * Shows a tip row made of a follow prompt, a comma and a reply note. When the message has no data,
 * the prompt is coloured and the whole row becomes clickable, with the MsgItem as its tag.
 * Otherwise the tag and listener are cleared. Each bind also records a page-show event keyed by
 * the session id.
 */
package com.dallevex.niko.im.adapter.binder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.im_base.api.IImModel;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

public class FollowOtherItemBinder extends BaseItemViewBinder<IImModel.MsgItem> {

  private View.OnClickListener mListener;

  public FollowOtherItemBinder(View.OnClickListener listener) {
    mListener = listener;
  }

  @Override
  protected void onBindView(@NonNull ViewHolder holder, IImModel.MsgItem data, int position) {
    String gotoHomePage = ResourceUtils.getString(R.string.niko_follow_other);
    SpannableString spannableString = new SpannableString(gotoHomePage);
    // Only a message without data gets the coloured, clickable prompt; the MsgItem is stored as
    // the row's tag for the click.
    if (data.getDatas() == null) {
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#06AEFF")), 0, spannableString.length(),
              Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      holder.itemView.setTag(data);
      holder.itemView.setOnClickListener(mListener);
    } else {
      // Clears the tag and listener so that a recycled row does not keep a previous item's click.
      holder.itemView.setTag(null);
      holder.itemView.setOnClickListener(null);
    }
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(spannableString);
    stringBuilder.append(",").append(ResourceUtils.getString(R.string.niko_receive_reply_message));
    holder.setText(R.id.tv_content, stringBuilder);
    // Fires on every bind, so scrolling a row back into view records the event again.
    NikoTrackerManager.getInstance().onEvent(EventEnum.SYS_PAGESHOW_IM_FOLLOWTIPS, "uid", String.valueOf(data.getSessionId()));
  }

  @Override
  public int getItemViewLayoutId() {
    return R.layout.niko_im_item_follow_other;
  }
}
