/*
 * Rejects picker images that are too large. For each image the base filter selects, it turns the
 * content URI into a file path and reads the picture's size. It checks the item's reported byte
 * size and its pixel count against the limits, then checks the file's length on disk. Returning
 * null accepts the item; an IncapableCause with a message rejects it.
 */
package com.dallevex.niko.dynamic.media;

import android.content.Context;

import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.FileUtil;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.common.utils.MediaUtil;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.MimeType;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.filter.Filter;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.entity.IncapableCause;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.entity.Item;
import com.dallevex.niko.github.media_selector.com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

public class ImageSizeFilter extends Filter {
    private int mMaxWidth;
    private int mMaxHeight;
    private int mMaxSize;
    
    public ImageSizeFilter(int maxWidth, int maxHeight, int maxSizeInBytes) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mMaxSize = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item))
            return null;

        IncapableCause cause = null;
        String path = PhotoMetadataUtils.getPath(context.getContentResolver(), item.getContentUri());
        MediaUtil.MediaInfo mediaInfo = MediaUtil.getMediaInfo(path, false);
        // Compares total pixels, not each side: limits of 1000 by 1000 give a cap of 1,000,000, so
        // a 1500 by 600 image (900,000) passes even though it is wider than 1000.
        if (item.size > mMaxSize || (mediaInfo.width * mediaInfo.height > mMaxWidth * mMaxHeight)) {
            cause = new IncapableCause(0, ResourceUtils.getString(R.string.error_over_original_size));
            return cause;
        }

        // Second check uses the length of the file at the resolved path rather than the item's
        // reported size, and shows a different message.
        long fileLength = FileUtil.getFileLength(path);
        if (fileLength > mMaxSize) {
            cause = new IncapableCause(0, ResourceUtils.getString(R.string.error_over_image_size));
            return cause;
        }
        return null;
    }
}
