package com.dallevex.niko.dynamic.ninegridView;

import android.content.Context;

import java.util.List;

/**
 * The pictures of a NineGridView; onImageItemClick is called with the tapped index and whether
 * that picture has been loaded into the grid yet.
 */
public class NineGridViewAdapter {
    protected Context context;
    private List<NineGirdImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<NineGirdImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<NineGirdImageInfo> getImageInfo() {
        return imageInfo;
    }

    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<NineGirdImageInfo> imageInfo, boolean isLoadImage) {
    }
}
