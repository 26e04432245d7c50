/*
 * Glide target that bridges one bitmap load into an RxJava ObservableEmitter: a loaded bitmap is
 * emitted and the stream completed, while a failure is forwarded as an error.
 */
package com.dallevex.niko.livingroom.widget.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.ObservableEmitter;

class ShareDialogFragmentBitmapTarget extends SimpleTarget<Bitmap> {
    final ShareDialogFragment fragment;
    final ObservableEmitter emitter;

    ShareDialogFragmentBitmapTarget(ShareDialogFragment fragment,ObservableEmitter emitter) {
        this.fragment = fragment;
        this.emitter = emitter;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        emitter.onNext(resource);
        emitter.onComplete();
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // The onComplete after onError has no effect, because an RxJava emitter ignores signals
        // after a terminal event.
        emitter.onError(e);
        emitter.onComplete();
    }
}
