/*
 * Binds one audio-room card in a home-page list from a NikoAudioRoomTarsBean: cover, room theme,
 * up to three tags, viewer and charm counts, and male, female and other user counts. In
 * non-official environments, onCreateViewHolder adds an extra state view to the card, and
 * onBindView also fills debug text fields. Each card carries its bean as the view tag, so the one
 * listener given to the constructor can tell cards apart. Recycling clears the cover's image state
 * before the holder is reused.
 */
package com.dallevex.niko.firstpage.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.broadcast.widget.NikoTagTextView;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.firstpage.bean.NikoAudioRoomTarsBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.manager.ImageLoadManager;

import org.jetbrains.annotations.NotNull;

public class NikoAudioRoomBinder extends BaseItemViewBinder<NikoAudioRoomTarsBean> {
    public static int LAYOUT_ID = R.layout.niko_audio_room_item_layout;
    public static int MAX_PRE_INFLATE_NUM = 5;
    private View.OnClickListener mListener;

    public NikoAudioRoomBinder(View.OnClickListener listener) {
        super(true);
        this.mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    @NotNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Official builds keep the base layout unchanged. Every other environment gets an extra
        // view added to root_layout, which must be a RelativeLayout for the cast to hold.
        if (NikoEnv.isOfficial()) {
            return super.onCreateViewHolder(inflater, parent);
        }
        ViewHolder holder = super.onCreateViewHolder(inflater, parent);
        RelativeLayout view = (RelativeLayout) holder.findView(R.id.root_layout);
        // Inflated with attachToRoot false so it gets layout params from the root, then padded 8dp
        // on top and added by hand.
        View diffView = inflater.inflate(R.layout.niko_qa_audio_live_room_state, view, false);
        diffView.setPadding(0, CommonUtil.dp2px(8), 0, 0);
        view.addView(diffView);
        return holder;

    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoAudioRoomTarsBean item, int position) {
        ImageView coverImage = (ImageView) holder.findView(R.id.live_room_profile);
        ImageUtil.loadLiveRoomCoverCornerTars(item.mLiveRoomRsp, coverImage, holder.getContext());

        //语音直播间特殊处理
        holder.setText(R.id.tv_room_name, item.mLiveRoomRsp.sRoomTheme);
        // Shown unconditionally for every audio room.
        holder.findView(R.id.living_state).setVisibility(View.VISIBLE);

        NikoTagTextView view1 = (NikoTagTextView) holder.findView(R.id.tv_tag1);
        NikoTagTextView view2 = (NikoTagTextView) holder.findView(R.id.tv_tag2);
        NikoTagTextView view3 = (NikoTagTextView) holder.findView(R.id.tv_tag3);
        // A null list is treated like an empty one, and both hide all three tag views.
        if (item.mListTagInfo == null || item.mListTagInfo.size() == 0) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
        } else {
            // Hiding is keyed on list size: with 2 tags only tv_tag3 is hidden, with 1 tag both
            // tv_tag2 and tv_tag3. Tag views that have data are shown and bound.
            if (item.mListTagInfo.size() <= 2) {
                view3.setVisibility(View.GONE);
            } else {
                view3.setVisibility(View.VISIBLE);
                view3.setData(item.mListTagInfo.get(2).mGradientDrawable, item.mListTagInfo.get(2).mTagName, item.mListTagInfo.get(2).mTagIcon);
            }
            if (item.mListTagInfo.size() <= 1) {
                view2.setVisibility(View.GONE);
            } else {
                view2.setVisibility(View.VISIBLE);
                view2.setData(item.mListTagInfo.get(1).mGradientDrawable, item.mListTagInfo.get(1).mTagName, item.mListTagInfo.get(1).mTagIcon);
            }
            // The first tag is always shown once the list has at least one entry; entries after
            // the third are ignored.
            view1.setVisibility(View.VISIBLE);
            view1.setData(item.mListTagInfo.get(0).mGradientDrawable, item.mListTagInfo.get(0).mTagName, item.mListTagInfo.get(0).mTagIcon);
        }

        holder.setText(R.id.tv_count_viewer, NumberConvertUtil.formatNumberText(item.mLiveRoomRsp.iViewerNum));
        // Charm is shown only for a positive score; a score of zero or less hides the view rather
        // than showing 0.
        if (item.mLiveRoomRsp.iRoomScore > 0) {
            holder.setText(R.id.tv_count_charm, NumberConvertUtil.formatNumberText(item.mLiveRoomRsp.iRoomScore));
            holder.findView(R.id.tv_count_charm).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_count_charm).setVisibility(View.GONE);
        }

        // Male and female counts are always shown, even at 0. The other count and its icon appear
        // only when it is above 0: 3 shows "3", while 0 hides both.
        holder.setText(R.id.tv_sex_male_count, String.valueOf(item.mMaleUserCount));
        holder.setText(R.id.tv_sex_female_count, String.valueOf(item.mFemaleUserCount));
        if (item.mOtherUserCount > 0) {
            holder.setText(R.id.tv_sex_secrecy_count, String.valueOf(item.mOtherUserCount));
            holder.findView(R.id.tv_sex_secrecy_count).setVisibility(View.VISIBLE);
            holder.findView(R.id.iv_icon_secrecy).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_sex_secrecy_count).setVisibility(View.GONE);
            holder.findView(R.id.iv_icon_secrecy).setVisibility(View.GONE);
        }

        // The bean is stored as the item view's tag so the shared click listener can read which
        // room was tapped.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mListener);

        // Non-official builds also write debug text: the heat followed by three spaces and the
        // adapter position, then country code=lcid, sex= and liveType=.
        if (!NikoEnv.isOfficial()) {
            holder.setText(R.id.tv_heat_count, item.mLiveRoomRsp.iHeat + "   " + position);
            holder.setText(R.id.tv_ext_info, item.mLiveRoomRsp.sCountryCode + "=" + item.mLiveRoomRsp.iLcid);
            holder.setText(R.id.tv_test_sex, "sex=" + item.mLiveRoomRsp.iSex);
            holder.setText(R.id.tv_live_type, "liveType=" + item.mLiveRoomRsp.iLiveType);
        }

    }

    /**
     * Clears the image manager's cache for the cover when the holder is recycled, before it is
     * bound to another room.
     */
    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView coverImage = (ImageView) holder.findView(R.id.live_room_profile);
        ImageLoadManager.getInstance().clearViewCache(coverImage);
    }
}
