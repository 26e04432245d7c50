package com.dallevex.niko.dynamic.ninegridView;

import java.io.Serializable;

/**
 * One picture of a NineGridView: the thumbnail shown in the grid, the big picture for the viewer
 * and the picture's size.
 */
public class NineGirdImageInfo implements Serializable {
    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageWidth;
    public int imageHeight;
}
