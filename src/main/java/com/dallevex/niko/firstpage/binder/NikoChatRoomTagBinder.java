/*
 * Binds one chat-room tag chip from a NikoChatRoomTagTarsBean, passing its drawable, name and icon
 * to a NikoTagTextView and making the chip clickable with the bean as its tag. After binding,
 * setMargin sets the chip's margins from its adapter position.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.broadcast.widget.NikoTagTextView;
import com.dallevex.niko.firstpage.bean.NikoChatRoomTagTarsBean;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

public class NikoChatRoomTagBinder extends BaseItemViewBinder<NikoChatRoomTagTarsBean> {

    public static int LAYOUT_ID = R.layout.niko_chat_room_tag_item_layout;
    public static int MAX_PRE_INFLATE_NUM = 5;
    private View.OnClickListener mListener;

    public NikoChatRoomTagBinder(View.OnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }


    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoChatRoomTagTarsBean item, int position) {
        NikoTagTextView tagTextView = (NikoTagTextView) holder.findView(R.id.v_tag);
        // If the layout lacks v_tag, the position is logged and the bind stops early, so that card
        // gets no tag and no click listener.
        if (tagTextView == null) {
            LogUtils.e("position:" + position);
            return;
        }
        tagTextView.setData(item.mGradientDrawable, item.mTagName, item.mTagIcon);
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mListener);

        setMargin(holder, position);
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Margins are set on every bind because holders move between positions. Position 0 gets 8dp on
     * all four sides; later chips drop the left margin, so two neighbours end up 8dp apart (the
     * right margin of the first) rather than 16dp.
     */
    private void setMargin(ViewHolder holder, int position) {
        NikoTagTextView tagTextView = (NikoTagTextView) holder.findView(R.id.v_tag);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tagTextView.getLayoutParams();
        if(position == 0) {
            layoutParams.setMargins(CommonUtil.dp2px(8), CommonUtil.dp2px(8), CommonUtil.dp2px(8), CommonUtil.dp2px(8));
        }else {
            layoutParams.setMargins(0, CommonUtil.dp2px(8), CommonUtil.dp2px(8), CommonUtil.dp2px(8));
        }
        tagTextView.setLayoutParams(layoutParams);
    }
}
