/*
 * Stand-in for StfalconImageViewer's ImageLoader (com.stfalcon.imageviewer.loader), which no
 * registry serves: loads one image of the list into the viewer's ImageView.
 */
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

public interface ImageLoader<T> {

    void loadImage(ImageView imageView, T image);
}
