/*
 * Binds a moment card that can play its video inline. A full bind shows the cover and avatars and
 * stores the item, position and video URL as tags on the card. A payload bind of 1 builds a new
 * VideoView in that card's container and starts muted, looping playback, and a payload of 2
 * releases it. The binder holds one active player in mVideoView, with its cover in
 * mVideoPrepareView, so starting a new clip releases the previous one. Recycling or detaching the
 * card that holds the player releases it and drops the reference, while onPause and onResume let
 * the host release and restart it.
 */
package com.dallevex.niko.firstpage.binder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.duowan.ark.util.FP;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.common.widget.NiMoAnimationView;
import com.dallevex.niko.firstpage.bean.NikoDynamicBinderBean;
import com.dallevex.niko.firstpage.widget.FirstPageVodController;
import com.dallevex.niko.firstpage.widget.VideoPrepareView;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;
import com.dallevex.niko.videolist.videoplayer.player.HYVodPlayerFactory;
import com.dallevex.niko.videolist.videoplayer.player.VideoView;
import com.dallevex.niko.videolist.videoplayer.widget.HYRenderViewFactory;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.widget.TextureVideoViewOutlineProvider;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NikoDynamicPlayerBinder extends BaseItemViewBinder<NikoDynamicBinderBean> {
    public static int LAYOUT_ID = R.layout.niko_dynamic_play_item;
    public static int MAX_PRE_INFLATE_NUM = 4;
    private View.OnClickListener mListener;
    /**
     * The player created by the latest payload-1 bind, shared across all cards of this binder;
     * null when none exists.
     */
    private VideoView mVideoView;
    /**
     * The cover of the card that owns mVideoView, added as a control component to each new
     * controller.
     */
    private VideoPrepareView mVideoPrepareView;

    public NikoDynamicPlayerBinder(View.OnClickListener listener) {
        this.mListener = listener;
        // A clip takes one of a grid's spans, as a room does.
        setSpanCount(1);
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @NotNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ViewHolder viewHolder = super.onCreateViewHolder(inflater, parent);
        if (NikoEnv.isOfficial() && !isDevOfDebug) {
            return viewHolder;
        }
        return viewHolder;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoDynamicBinderBean item, int position) {
        holder.itemView.setTag(item);
        // The position and video URL are kept under their own tag keys beside the bean, so code
        // holding only the item view can read them.
        holder.itemView.setTag(R.id.niko_recycler_view_pos, position);
        holder.itemView.setTag(R.id.niko_recycler_item_player_url, item.mContentMomentRsp.sVideoUrl);
        holder.itemView.setOnClickListener(mListener);
        ImageView coverImage = (ImageView) holder.findView(R.id.tv_cover);

        ImageUtil.loadLiveRoomCoverCornerTars(item.mContentMomentRsp, coverImage, CommonApplication.getContext());
        // A full bind always returns the card to its cover state, with the video container hidden.
        holder.setVisibility(R.id.tv_cover, View.VISIBLE);
        holder.setVisibility(R.id.layout_video_container, View.GONE);

        setUserAvatar((ImageView) holder.findView(R.id.iv_user_avatar_1), item.mUserAvatar_1);
        setUserAvatar((ImageView) holder.findView(R.id.iv_user_avatar_2), item.mUserAvatar_2);
        setUserAvatar((ImageView) holder.findView(R.id.iv_user_avatar_3), item.mUserAvatar_3);
        setUserAvatar((ImageView) holder.findView(R.id.iv_user_avatar_4), item.mUserAvatar_4);
    }

    private void setUserAvatar(ImageView view, String iamgeUrl) {
        if (TextUtils.isEmpty(iamgeUrl)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            ImageLoadManager.getInstance().with(view.getContext())
                    .url(iamgeUrl, RequestConfig.UrlSize.SMALL).asCircle().placeHolder(R.drawable.place_holder_avatar_circle).into(view);
        }
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoDynamicBinderBean item, @NonNull List<Object> payloads, int position) {
        // An empty payload list does nothing here, and only the first payload is read.
        if (FP.empty(payloads)) {
            return;
        }
        // payload 1 starts playback, payload 2 stops it
        if (payloads.get(0).equals(1)) {
            VideoPrepareView coverImage = (VideoPrepareView) holder.findView(R.id.tv_cover);
            FrameLayout playContainer = (FrameLayout) holder.findView(R.id.layout_video_container);
            // Before a new clip starts, any existing player is removed from another card's
            // container and released. A player already inside this container is released without
            // being removed.
            if (mVideoView != null) {
                if (mVideoView.getParent() != playContainer) {
                    if (mVideoView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
                    }
                }
                releasePlayer();
            }
            // A fresh VideoView is built on each start; its URL tag is what onResume later reads
            // to restart it.
            mVideoPrepareView = coverImage;
            mVideoView = createVideoView(holder.itemView.getContext());
            playContainer.addView(mVideoView);
            playContainer.setVisibility(View.VISIBLE);
            mVideoView.setTag(R.id.niko_recycler_item_player_url, item.mContentMomentRsp.sVideoUrl);
            startPlay(mVideoView, item.mContentMomentRsp.sVideoUrl, mVideoPrepareView);
        } else if (payloads.get(0).equals(2)) {
            // Payload 2 only releases the player and keeps both references, so onResume can start
            // it again.
            releasePlayer();
        }
    }


    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);

        ImageView coverImage = (ImageView) holder.findView(R.id.tv_cover);
        ImageLoadManager.getInstance().clearViewCache(coverImage);
        FrameLayout playContainer = (FrameLayout) holder.findView(R.id.layout_video_container);
        // The player is dropped only if it sits in this card's container; a player owned by
        // another card survives this card's recycling.
        if (mVideoView != null) {
            if (mVideoView.getParent() == playContainer) {
                releasePlayer();
                mVideoView = null;
                mVideoPrepareView = null;
            }
        }
        // The container is emptied and the cover shown again whether or not this card held the
        // player.
        playContainer.removeAllViews();
        coverImage.setVisibility(View.VISIBLE);
        playContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        NiMoAnimationView view = (NiMoAnimationView) holder.findView(R.id.lottie_amazing_moment);
        view.playAnimation();

    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        NiMoAnimationView view = (NiMoAnimationView) holder.findView(R.id.lottie_amazing_moment);
        view.pauseAnimation();

        // Detaching the owning card releases its player and drops the reference, so a clip
        // scrolled off screen stops playing.
        FrameLayout playContainer = (FrameLayout) holder.findView(R.id.layout_video_container);
        if (mVideoView != null) {
            if (mVideoView.getParent() == playContainer) {
                releasePlayer();
                mVideoView = null;
                mVideoPrepareView = null;
            }
        }
    }

    /**
     * Restarts the current player with a new controller. Returns early when there is no player or
     * cover, when it is already playing, or when its URL tag is missing or empty.
     */
    public void onResume() {
        if (mVideoView == null || mVideoPrepareView == null) {
            return;
        }
        if (mVideoView.isPlaying()) {
            return;
        }
        String url = null;
        Object object = mVideoView.getTag(R.id.niko_recycler_item_player_url);
        if (object instanceof String) {
            url = (String) object;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        startPlay(mVideoView, url, mVideoPrepareView);
    }

    /**
     * Releases the player but keeps mVideoView and its URL tag, which onResume needs to restart
     * it.
     */
    public void onPause() {
        releasePlayer();
    }

    private void releasePlayer() {
        // Returns quietly when there is no player, so onPause can be called before anything has
        // played.
        if (mVideoView == null) {
            return;
        }
        mVideoView.release();
    }

    private void startPlay(VideoView videoView, String videoUrl, VideoPrepareView videoPrepareView) {
        // The play URL is the given URL unchanged, so both values in the log line are the same.
        String playUrl = videoUrl;
        KLog.info("url is " + videoUrl + ",proxyUrl is " + playUrl);

        // Each start builds a new controller with the prepare view added to it.
        FirstPageVodController mController = new FirstPageVodController(videoView.getContext());
        mController.addControlComponent(videoPrepareView, true);

        videoView.setLooping(true);
        videoView.setVideoController(mController);
        videoView.setUrl(playUrl);
        videoView.start();
        // Playback loops and is muted by setting both channel volumes to 0 after start.
        videoView.setVolume(0, 0);
    }


    private VideoView createVideoView(Context context) {
        VideoView videoView = new VideoView(context);
        // Audio focus is turned off, matching the muted playback.
        videoView.setEnableAudioFocus(false);
        // Below Lollipop, the HY player and render factories are set. From Lollipop on, the view
        // is clipped to an outline built from the dp4 dimension.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            videoView.setPlayerFactory(new HYVodPlayerFactory());
            videoView.setRenderViewFactory(new HYRenderViewFactory());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoView.setOutlineProvider(new TextureVideoViewOutlineProvider(context.getResources().getDimensionPixelSize(
                    R.dimen.dp4)));
            videoView.setClipToOutline(true);
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        videoView.setLayoutParams(layoutParams);
        return videoView;
    }
}
