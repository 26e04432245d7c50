/*
 * Shows the user's own circular avatar, centred, over the small video area.
 */
package com.dallevex.niko.multimedia_chat.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.Show.PvpUser;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * 自己关闭摄像头时盖在小画面上：自己的头像
 */
public class SmallCloseCameraView extends FrameLayout {

    private final ImageView mIvAvatar;

    public SmallCloseCameraView(Context context) {
        super(context);
        // Fills its parent and holds only a 48 dp avatar, with no name or time.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = CommonUtil.dp2px(48);
        mIvAvatar = new ImageView(context);
        addView(mIvAvatar, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void bindData(PvpUser user) {
        // A null user is ignored, so the previous avatar stays.
        if (user == null) {
            return;
        }
        ImageLoadManager.getInstance()
                .with(getContext())
                .url(user.sImageUrl, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(mIvAvatar);
    }
}
