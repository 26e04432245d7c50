/*
 * Rejects picker videos that are over a byte size or a duration limit. It turns the item's content
 * URI into a file and reads the duration when a limit is set. Both failures give the same message;
 * null accepts the item.
 */
package com.dallevex.niko.dynamic.media;

import android.content.Context;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.MediaUtil;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.MimeType;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.filter.Filter;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.entity.IncapableCause;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.entity.Item;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.io.File;
import java.util.Set;

public class VideoSizeFilter extends Filter {

    private int mMaxSize;
    private int mMaxDuration;

    public VideoSizeFilter(int maxSize, int maxDuration) {
        mMaxSize = maxSize;
        mMaxDuration = maxDuration;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return MimeType.ofVideo();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item))
            return null;

        File videoFile = new File(PhotoMetadataUtils.getPath(context.getContentResolver(), item.getContentUri()));
        boolean isOverDuration = false;
        // A limit of zero or less turns the duration check off. While a limit is set, a video that
        // reports a duration of 0 never passes.
        if (mMaxDuration > 0) {
            long duration = MediaUtil.getMediaInfo(videoFile.getPath(), false).duration;
            isOverDuration = duration > mMaxDuration || duration == 0;
        }

        // The size check applies only when a file exists at the resolved path; a missing file can
        // still be rejected by duration.
        if ((videoFile.exists() && videoFile.length() > mMaxSize) || isOverDuration) {
            return new IncapableCause(0, ResourceUtils.getString(R.string.error_over_video_size));
        }
        return null;
    }
}
