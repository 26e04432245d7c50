/*
 * Contract for sharing text, an image Uri and a link to Twitter, reporting a Boolean outcome.
 */
package com.dallevex.niko.livingroom.widget.share;

import android.net.Uri;

import io.reactivex.functions.Consumer;

public interface NikoShareTwitterDelegate {

    void shareToTwitter(String content, Uri uri, String link, Consumer<Boolean> observable);
}
