/*
 * Binds live-room items that can autoplay a muted, looping mp4 preview. A full bind always shows
 * the cover and hides the video container. A partial bind with payload 1 builds a fresh VideoView
 * in that item's container and starts it, and payload 2 releases it. The binder keeps a single
 * VideoView and its prepare view in fields shared by all items, so starting one item first
 * releases the previous player. Recycling or detaching the item that owns the player releases it
 * and clears the fields, while onResume and onPause let the host restart or release playback with
 * its own lifecycle.
 */
package com.dallevex.niko.firstpage.binder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.duowan.ark.util.FP;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.common.utils.ImageUtil;
import com.dallevex.niko.firstpage.bean.NikoLiveRoomBinderBean;
import com.dallevex.niko.firstpage.widget.FirstPageVodController;
import com.dallevex.niko.firstpage.widget.VideoPrepareView;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.im.adapter.binder.BaseItemViewBinder;
import com.dallevex.niko.videolist.videoplayer.player.HYVodPlayerFactory;
import com.dallevex.niko.videolist.videoplayer.player.VideoView;
import com.dallevex.niko.videolist.videoplayer.widget.HYRenderViewFactory;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.CommonApplication;
import huya.com.libcommon.widget.TextureVideoViewOutlineProvider;

import java.util.List;

public class NikoLiveRoomPlayerBinder extends BaseItemViewBinder<NikoLiveRoomBinderBean> {
    /**
     * Chosen at class load by the same official/debug condition that onBindView uses for its
     * diagnostic views.
     */
    public static int LAYOUT_ID = (NikoEnv.isOfficial() && !isDevOfDebug) ? R.layout.niko_live_room_item_play3 : R.layout.niko_live_room_item_play3_debug;
    public static int MAX_PRE_INFLATE_NUM = 6;

    private View.OnClickListener mListener;

    /**
     * Cover view of the item now playing; it is handed to the controller as a control component
     * and kept so onResume can restart with it.
     */
    private VideoPrepareView mVideoPrepareView;
    /**
     * The one player view for the whole list: set by payload 1, and cleared only when its own item
     * is recycled or detached.
     */
    private VideoView mVideoView;

    public NikoLiveRoomPlayerBinder(View.OnClickListener listener) {
        this.mListener = listener;
        // A room takes one of a grid's spans (two a row on the Popular tab).
        setSpanCount(1);
    }

    @Override
    public int getItemViewLayoutId() {
        return LAYOUT_ID;
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoLiveRoomBinderBean data, int position) {
        holder.itemView.setTag(data);
        // Position and preview url are stored on the item view, so code holding only the view can
        // read them back.
        holder.itemView.setTag(R.id.niko_recycler_view_pos, position);
        holder.itemView.setTag(R.id.niko_recycler_item_player_url, data.getMp4());
        holder.itemView.setOnClickListener(mListener);
        ImageUtil.loadLiveRoomCoverCornerTars(data,(ImageView) holder.findView(R.id.tv_cover), CommonApplication.getContext());
        // Every full bind resets to cover shown and video hidden, so a reused item never shows a
        // container left over from earlier playback.
        holder.setVisibility(R.id.tv_cover, View.VISIBLE);
        holder.setVisibility(R.id.layout_video_container, View.GONE);
        holder.setText(R.id.tv_name, data.getSRoomTheme());
        holder.setText(R.id.tv_viewer_count, NumberConvertUtil.formatNumberText(data.getIViewerNum()));
        holder.setText(R.id.tv_live_state, data.mStateUIInfo.mText);
        holder.setBackgroundResource(R.id.tv_live_state, data.mStateUIInfo.mBackgroundRes);
        holder.setCompoundDrawablesRelative(R.id.tv_live_state, ResourceUtils.getDrawableWithIntrinsic(holder.itemView.getContext(), data.mStateUIInfo.mDrawableStartRes), null, null, null);

        if (!NikoEnv.isOfficial() || isDevOfDebug) {
            holder.setText(R.id.tv_heat_count, data.getIHeat() + "-" + data.getLAnchorId());
            holder.setText(R.id.tv_ext_info, data.getSCountryCode() + "==" + data.getILcid());
            holder.setText(R.id.tv_test_sex, "sex=" + data.getISex());
            holder.setText(R.id.tv_live_type, "liveType=" + data.getILiveType() + "/" + data.getIPkState());
        }
    }

    @Override
    protected void onBindView(@NonNull ViewHolder holder, NikoLiveRoomBinderBean data, @NonNull List<Object> payloads, int position) {
        // An empty payload list changes nothing here.
        if (FP.empty(payloads)) {
            return;
        }
        // payload 1: start playing this item
        if (payloads.get(0).equals(1)) {
            // Only the first payload is checked, and it must equal a boxed Integer; for example, a
            // Long 1L would not match.
            VideoPrepareView coverIv = (VideoPrepareView) holder.findView(R.id.tv_cover);
            FrameLayout videoContainer = (FrameLayout) holder.findView(R.id.layout_video_container);
            if (mVideoView != null) {
                // The old player is removed from another item's container so that only one preview
                // is attached at a time.
                if (mVideoView.getParent() != videoContainer) {
                    if (mVideoView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mVideoView.getParent()).removeView(mVideoView);
                    }
                }
                // The old player is released before its field is overwritten; otherwise the
                // previous instance could no longer be released through releasePlayer.
                releasePlayer();
            }
            mVideoPrepareView = coverIv;
            // A new VideoView is created for every start; the previous instance is not reused.
            mVideoView = createVideoView(holder.itemView.getContext());
            videoContainer.addView(mVideoView);
            videoContainer.setVisibility(View.VISIBLE);
            // This url tag on the VideoView, not the item view, is what onResume reads to restart
            // playback.
            mVideoView.setTag(R.id.niko_recycler_item_player_url, data.getMp4());
            startPlay(mVideoView, data.getMp4(), mVideoPrepareView);
        }
        // payload 2: stop playing
        if (payloads.get(0).equals(2)) {
            // Only releases the player; mVideoView and mVideoPrepareView stay set, so a later
            // onResume can start the same view again.
            releasePlayer();
        }
    }

    @Override
    protected void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        ImageView cover = (ImageView) holder.findView(R.id.tv_cover);
        ImageLoadManager.getInstance().clearViewCache(cover);
        FrameLayout videoContainer = (FrameLayout) holder.findView(R.id.layout_video_container);
        // Release only if the player lives in this holder's container; a recycled non-playing item
        // must not stop another item's preview.
        if (mVideoView != null && mVideoView.getParent() == videoContainer) {
            releasePlayer();
            mVideoView = null;
            mVideoPrepareView = null;
        }
        // Every child of the container is dropped whether or not it was the active player, and the
        // item is reset to its cover-only state.
        videoContainer.removeAllViews();
        cover.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.GONE);
    }


    @Override
    protected void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        FrameLayout videoContainer = (FrameLayout) holder.findView(R.id.layout_video_container);
        // Same ownership check as on recycle; unlike recycle, the container's children and
        // visibility are left as they are here.
        if (mVideoView != null && mVideoView.getParent() == videoContainer) {
            releasePlayer();
            mVideoView = null;
            mVideoPrepareView = null;
        }
    }

    /**
     * Restarts only when a player exists, is not already playing, and its tagged url is a
     * non-empty String. For example, after onPause released a preview whose tag is "x.mp4", the
     * preview starts again with a new controller.
     */
    public void onResume() {
        if (mVideoView != null && mVideoPrepareView != null) {
            if (mVideoView.isPlaying()) {
                return;
            }
            String mp4 = null;
            Object url = mVideoView.getTag(R.id.niko_recycler_item_player_url);
            if (url instanceof String)
                mp4 = (String) url;
            if (TextUtils.isEmpty(mp4))
                return;
            startPlay(mVideoView, mp4, mVideoPrepareView);
        }
    }

    public void onPause() {
        releasePlayer();
    }

    /**
     * Does nothing if no player exists; the field is kept, so the same view can be started again.
     */
    private void releasePlayer() {
        if (mVideoView == null) {
            return;
        }
        mVideoView.release();
    }

    private void startPlay(VideoView videoView, String url, VideoPrepareView mVideoPrepareView) {
        // proxyUrl is currently the same string as url; both are logged.
        String proxyUrl = url;
        KLog.info("url is " + url + ",proxyUrl is " + proxyUrl);
        FirstPageVodController controller = new FirstPageVodController(videoView.getContext());
        // The cover becomes a controller component, so it stays tied to the player's state during
        // preparation.
        controller.addControlComponent(mVideoPrepareView, true);
        videoView.setLooping(true);
        videoView.setVideoController(controller);
        videoView.setUrl(proxyUrl);
        // Volume is zeroed right after start, so the preview plays muted; looping keeps it running
        // without further calls.
        videoView.start();
        videoView.setVolume(0, 0);
    }

    private VideoView createVideoView(Context context) {
        VideoView videoView = new VideoView<>(context);
        // Audio focus is not requested, which matches the muted preview.
        videoView.setEnableAudioFocus(false);
        // Below Lollipop the custom player and render factories are used. From Lollipop on, the
        // view is clipped to an outline built from the dp4 dimension.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            videoView.setPlayerFactory(new HYVodPlayerFactory());
            videoView.setRenderViewFactory(new HYRenderViewFactory());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            videoView.setOutlineProvider(new TextureVideoViewOutlineProvider(context.getResources().getDimensionPixelSize(R.dimen.dp4)));
            videoView.setClipToOutline(true);
        }
        // The player fills its container and is centered in it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        videoView.setLayoutParams(params);
        return videoView;
    }
}
