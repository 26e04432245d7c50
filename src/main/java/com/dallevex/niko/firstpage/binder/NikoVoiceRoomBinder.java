/*
 * Binds voice-room entries into square cards. The layout id, the root view id and the extra text
 * fields all depend on the same test, NikoEnv.isOfficial() && !isDevOfDebug, so the two layouts
 * must hold the ids looked up for their case. Both onCreateViewHolder overloads size the root to
 * getItemWidth() by getItemWidth(). onBindView fills the cover, theme, viewer count and live-state
 * icon, then up to four mic-user slots through setUserMcInfoUI. onViewRecycled clears the image
 * views' loads when a holder leaves the list.
 */
package com.dallevex.niko.firstpage.binder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.duowan.Show.LiveRoomMcUser;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.UIUtil;
import com.dallevex.niko.firstpage.bean.NikoVoiceRoomBinderBean;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.image.util.CustomSizeUrl;
import huya.com.libcommon.CommonApplication;

import org.jetbrains.annotations.NotNull;

/**
 * 直播间
 */
public class NikoVoiceRoomBinder extends BaseItemViewBinder<NikoVoiceRoomBinderBean> {

    /**
     * Set once when the class loads, while the id lookups below re-test the same condition on
     * every call.
     */
    public static int LAYOUT_ID = (NikoEnv.isOfficial() && !isDevOfDebug) ? R.layout.niko_widget_live_voice_room3 : R.layout.niko_widget_live_voice_room3_debug;
    public static int MAX_PRE_INFLATE_NUM = 3;
    /**
     * One listener is shared by every card; onBindView puts the bean in the item view's tag so the
     * listener can tell which room was tapped.
     */
    private View.OnClickListener mListener;

    public NikoVoiceRoomBinder(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates through the base class and then forces the root to a square of getItemWidth()
        // on each side.
        ViewHolder viewHolder = super.onCreateViewHolder(inflater, parent);
        ViewGroup viewLayout = viewHolder.findView(NikoEnv.isOfficial() && !isDevOfDebug ? R.id.item_layout : R.id.root_layout_debug);
        ViewGroup.LayoutParams layoutParams = viewLayout.getLayoutParams();
        layoutParams.width = getItemWidth();
        layoutParams.height = getItemWidth();
        viewLayout.setLayoutParams(layoutParams);

        return viewHolder;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull View itemView, @NonNull ViewGroup parent) {
        ViewGroup viewLayout = itemView.findViewById(NikoEnv.isOfficial() && !isDevOfDebug ? R.id.item_layout : R.id.root_layout_debug);
        // Takes a view that is already inflated and gives its root a new
        // RecyclerView.LayoutParams, so any other params it had are dropped.
        viewLayout.setLayoutParams(new RecyclerView.LayoutParams(getItemWidth(), getItemWidth()));
        return super.onCreateViewHolder(itemView, parent);
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoVoiceRoomBinderBean item, int position) {
        // The tag is rewritten on every bind, so a recycled view never carries the previous room's
        // bean.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(mListener);

        String coverUrl;
        // The cover falls back from the room screenshot to the anchor avatar; for example, an
        // empty screenshot with an avatar URL loads the avatar, and when both are empty the branch
        // at 95 is taken.
        if (!CommonUtil.isEmpty(item.getSRoomScreenshots())) {
            // 取直播间截图
            coverUrl = item.getSRoomScreenshots();
        } else {
            coverUrl = item.getSAnchorAvatarUrl();
        }

        final ImageView mCoverIv = holder.findView(R.id.tv_cover);
        if (!TextUtils.isEmpty(coverUrl)) {
            // Asks for the SMALL size in both width and height, and shows the live-room
            // placeholder while loading and on error.
            Glide.with(CommonApplication.getContext())
                    .load(new CustomSizeUrl(coverUrl, RequestConfig.UrlSize.SMALL.getSize(), RequestConfig.UrlSize.SMALL.getSize()))
                    .placeholder(R.drawable.place_holder_live_room)
                    .error(R.drawable.place_holder_live_room)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .into(mCoverIv);
        } else {
            // Loading the placeholder through Glide, rather than leaving the view alone, replaces
            // any earlier request on this recycled ImageView so an old cover cannot appear.
            Glide.with(CommonApplication.getContext())
                    .load(R.drawable.place_holder_live_room)
                    .placeholder(R.drawable.place_holder_live_room)
                    .error(R.drawable.place_holder_live_room)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .skipMemoryCache(false)
                    .into(mCoverIv);
        }

        holder.setText(R.id.tv_name, item.getSRoomTheme());

        holder.setText(R.id.tv_viewer_count, NumberConvertUtil.formatNumberText(item.getIViewerNum()));

        // The icon depends on the PK state, not on the live type.
        UIUtil.showLiveStateIcon(holder.getContext(), holder.findView(R.id.tv_live_state), item.getIPkState());

        // There are four fixed slots; a null user in a slot hides that avatar and its gender
        // badge.
        setUserMcInfoUI(holder.findView(R.id.iv_user_avatar_1), holder.findView(R.id.iv_gender1), item.mUserInfo_1, CommonApplication.getContext());
        setUserMcInfoUI(holder.findView(R.id.iv_user_avatar_2), holder.findView(R.id.iv_gender2), item.mUserInfo_2, CommonApplication.getContext());
        setUserMcInfoUI(holder.findView(R.id.iv_user_avatar_3), holder.findView(R.id.iv_gender3), item.mUserInfo_3, CommonApplication.getContext());
        setUserMcInfoUI(holder.findView(R.id.iv_user_avatar_4), holder.findView(R.id.iv_gender4), item.mUserInfo_4, CommonApplication.getContext());

        // test
        if (!NikoEnv.isOfficial() || isDevOfDebug) {
            // These extra fields are only written in the debug case, where the debug layout is the
            // one in use.
            holder.setText(R.id.tv_heat_count, item.getIHeat()+ "-" + item.getLAnchorId());
            holder.setText(R.id.tv_ext_info, item.getSCountryCode() + "==" + item.getILcid() );
            holder.setText(R.id.tv_test_sex, "sex=" + item.getISex());
            holder.setText(R.id.tv_live_type,  "liveType=" + item.getILiveType() + "/" + item.getIPkState());
        }
    }

    /**
     * When liveRoomMcUser is null both views are hidden and nothing loads; otherwise both are made
     * visible again, since a recycled slot may have been hidden.
     */
    private void setUserMcInfoUI(ImageView imageView, ImageView genderIv, LiveRoomMcUser liveRoomMcUser, Context context) {
        if (liveRoomMcUser == null) {
            imageView.setVisibility(View.GONE);
            genderIv.setVisibility(View.GONE);
            return;
        } else {
            imageView.setVisibility(View.VISIBLE);
            genderIv.setVisibility(View.VISIBLE);
        }

        ImageLoadManager.getInstance()
                .with(context)
                .url(liveRoomMcUser.sImageUrl, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .into(imageView);

        int genderBackgroundSourceId;
        // The "secrecy" icon and background are the defaults: 0 and any value other than 1 or 2
        // keep them, so iSex = 3 shows the same badge as 0.
        int ivRes = R.drawable.ic_near_person_sex_secrecy;
        genderBackgroundSourceId = R.drawable.niko_bg_near_person_sex_secrecy;
        if (liveRoomMcUser.iSex == 0) {
        } else if (liveRoomMcUser.iSex == 1) {
            ivRes = R.drawable.ic_near_person_male;
            genderBackgroundSourceId = R.drawable.niko_bg_near_person_male;
        } else if (liveRoomMcUser.iSex == 2) {
            ivRes = R.drawable.ic_near_person_female;
            genderBackgroundSourceId = R.drawable.niko_bg_near_person_female;
        }

        // The icon and its background are set together so the pair always matches one iSex value.
        genderIv.setImageResource(ivRes);
        genderIv.setBackgroundResource(genderBackgroundSourceId);

    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        // Clears loads on the cover, the four avatars and the four gender views so that requests
        // for an item that scrolled away don't land on the reused views.
        super.onViewRecycled(holder);

        // 释放掉图片资源
        ImageLoadManager.getInstance().clearViewCache(holder.findView(R.id.tv_cover));

        ImageLoadManager.getInstance().clearViewCache(holder.findView(R.id.iv_user_avatar_1));
        ImageLoadManager.getInstance().clearViewCache(holder.findView(R.id.iv_user_avatar_2));
        ImageLoadManager.getInstance().clearViewCache(holder.findView(R.id.iv_user_avatar_3));
        ImageLoadManager.getInstance().clearViewCache(holder.findView(R.id.iv_user_avatar_4));

        ImageLoadManager.getInstance().clearViewCache(holder.findView(R.id.iv_gender1));
        ImageLoadManager.getInstance().clearViewCache(holder.findView(R.id.iv_gender2));
        ImageLoadManager.getInstance().clearViewCache(holder.findView(R.id.iv_gender3));
        ImageLoadManager.getInstance().clearViewCache(holder.findView(R.id.iv_gender4));
    }

    private int getItemWidth() {
        // 144 dp converted to pixels; it sets both width and height, which is why the cards are
        // square.
        return CommonUtil.dp2px(144);
    }
}
