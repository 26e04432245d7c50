/*
 * Shows a session avatar as a small, circular image loaded from the URL. The circular avatar
 * placeholder is shown while loading, on error, and directly when the URL is empty.
 */
package com.dallevex.niko.im.biz.ui;

import android.text.TextUtils;
import android.widget.ImageView;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

class ViewBind {
    public static void displayIMSessionIcon(String url, ImageView imageView) {
        KLog.debug("MessageCenter", "url=%s", url);
        // A null or empty URL sets the placeholder at once and starts no load request.
        if(TextUtils.isEmpty(url)){
            imageView.setImageResource(R.drawable.place_holder_avatar_circle);
            return ;
        } else {
            ImageLoadManager.getInstance().with(imageView.getContext())
                .url(url, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(imageView);
        }

    }

}
