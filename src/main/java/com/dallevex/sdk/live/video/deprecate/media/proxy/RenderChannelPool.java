/*
 * Keeps render channels in an insertion-ordered map keyed by a long id, with every access guarded
 * by the pool's own lock. Channels are created from a VideoUri or from a VideoStream; a URI with
 * uid 0 and a stream that arrives later meet on the most recently added channel when their subids
 * match, which fills in the missing uid. Removal refuses connected channels and notifies the
 * removed channel's unused listener.
 */
package com.dallevex.sdk.live.video.deprecate.media.proxy;

import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.api.VideoUri;
import com.dallevex.sdk.live.video.deprecate.media.model.VideoStream;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存当前RenderChannel
 */
public class RenderChannelPool {
    private static String TAG = "[KWMediaModule]Render";
    //渲染通道
    private LinkedHashMap<Long, RenderChannel> mVideoChannelHolder = new LinkedHashMap<>();

    public RenderChannel getRenderChannel(long id) {
        synchronized (this) {
            return mVideoChannelHolder.get(id);//若是获取不到，则返回空
        }
    }

    /**
     * Walks every entry and keeps the last, so it returns the most recently inserted channel, or
     * null when the map is empty.
     */
    public RenderChannel getTailRenderChannel() {
        RenderChannel channel = null;

        // The lock is reentrant, so the create methods can call this while already holding it.
        synchronized (this) {
            for (Map.Entry<Long, RenderChannel> entry : mVideoChannelHolder.entrySet()) {
                channel = entry.getValue();
            }
        }

        return channel;
    }

    public RenderChannel createRenderChannelByUri(VideoUri videoUri) {
        synchronized (this) {
            if (videoUri == null) {
                YCLog.error(TAG, "Failed create channel by NULL url!!");
                return null;
            } else {
                RenderChannel channel;
                //uid为0的地址，优先复用最后一个subid相同的通道
                if (videoUri.getUid() == 0) {
                    // Only the tail channel is checked; on a subid match its stream's uid is
                    // written into the URI and the channel is reused without being stored under
                    // the URI's id.
                    channel = getTailRenderChannel();
                    if (channel != null && channel.hasSameSubidInStream(videoUri.getSubId())) {
                        YCLog.info(TAG, "Invalid url find match Stream");
                        videoUri.resetUid(channel.getUidFromStream());
                    } else {
                        channel = createRenderChannelIfNeed(videoUri.getId());
                    }
                } else {
                    channel = createRenderChannelIfNeed(videoUri.getId());
                }

                // Every channel returned here is marked connected, which makes removeRenderChannel
                // refuse it until the flag is set false.
                channel.setConnected(true);
                channel.setVideoUri(videoUri);

                return channel;
            }
        }
    }

    public RenderChannel createRenderChannelByVideoStream(VideoStream videoStream) {
        synchronized (this) {
            if (videoStream == null) {
                YCLog.error(TAG, "Failed create channel by NULL stream!!");
                return null;
            }
            // A channel already stored under the stream's id is returned as it is, with its
            // connection state untouched.
            RenderChannel channel = getRenderChannel(videoStream.getId());
            if (channel != null) {
                return channel;
            }

            //最后一个通道的地址uid为0且subid相同时，补全uid并按流的id重新保存
            RenderChannel invalidUrlChannel = getTailRenderChannel();
            if (invalidUrlChannel != null && invalidUrlChannel.hasSameSubidInInvalidUri(videoStream.getSubId())) {
                YCLog.info(TAG, "Find invalid url channel");
                // The old key is read before validedUri changes the URI, so the existing entry can
                // still be found and removed.
                long oldid = invalidUrlChannel.getIdByVideoUri();
                invalidUrlChannel.validedUri(videoStream.getUid());
                long newid = videoStream.getId();
                // With equal ids the entry stays where it is; otherwise remove then put moves the
                // channel to the tail under the stream's id.
                if (oldid != newid) {
                    mVideoChannelHolder.remove(oldid);
                    mVideoChannelHolder.put(newid, invalidUrlChannel);
                }
                return invalidUrlChannel;
            }

            // A channel made here is not marked connected, unlike one made from a URI.
            channel = createRenderChannelIfNeed(videoStream.getId());
            return channel;
        }
    }

    /**
     * Returns the channel already under the id, or stores and returns a new unconnected one, so
     * repeated calls for one id never create a second channel.
     */
    public RenderChannel createRenderChannelIfNeed(long id) {
        synchronized (this) {
            YCLog.info(TAG, "createRenderChannelIfNeed:%d  size:%d", id, mVideoChannelHolder.size());

            //已经存在，直接返回
            RenderChannel videoChannel = getRenderChannel(id);
            if (videoChannel != null) {
                return videoChannel;
            }

            RenderChannel channel = new RenderChannel();
            mVideoChannelHolder.put(id, channel);
            YCLog.info(TAG, "createRenderChannel:%d  size:%d", id, mVideoChannelHolder.size());
            return channel;
        }
    }

    /**
     * Returns false for an unknown id or a connected channel; on success the entry leaves the map
     * before the unused listener runs.
     */
    public boolean removeRenderChannel(long id) {
        synchronized (this) {
            RenderChannel channel = getRenderChannel(id);
            if (channel == null) {
                YCLog.info(TAG, "remove fail:channel is null");
                return false;
            }
            if (channel.isConnected()) {
                YCLog.info(TAG, "remove fail:channel isConnected");
                return false;
            }
            mVideoChannelHolder.remove(id);
            channel.setRenderChannelUnused();
            YCLog.info(TAG, "removeVideoChannel:%d size:%d", id, mVideoChannelHolder.size());
            return true;
        }
    }

    /**
     * Channels with no stream are skipped; the list is built anew on each call, so changing it
     * does not alter the pool.
     */
    public List<RenderChannel> getRenderChannelsBySubId(long subId) {
        List<RenderChannel> oldRcs = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Long, RenderChannel> entry : mVideoChannelHolder.entrySet()) {
                RenderChannel channel = entry.getValue();
                VideoStream videoStream = channel.getVideoStream();
                if (videoStream == null) {
                    continue;
                }
                if (subId == videoStream.getSubId()) {
                    oldRcs.add(channel);
                }
            }
            return oldRcs;
        }
    }
}
