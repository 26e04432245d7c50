/*
 * Glide target that turns a bitmap load into RxJava signals for the share-result dialog: success
 * emits the bitmap and then completes, and failure signals an error.
 */
package com.dallevex.niko.livingroom.widget.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.ObservableEmitter;

class ShareResultDialogFragmentBitmapTarget extends SimpleTarget<Bitmap> {
    final ShareResultDialogFragment fragment;
    final ObservableEmitter emitter;

    ShareResultDialogFragmentBitmapTarget(ShareResultDialogFragment fragment, ObservableEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }


        @Override
        public void onResourceReady (Bitmap resource, GlideAnimation < ? super Bitmap > glideAnimation){
            emitter.onNext(resource);
            emitter.onComplete();
        }

        @Override
        public void onLoadFailed (Exception e, Drawable errorDrawable){
            // The trailing onComplete is dropped, because onError has already terminated the
            // emitter and RxJava ignores signals that arrive after a terminal event.
            emitter.onError(e);
            emitter.onComplete();
        }

}
