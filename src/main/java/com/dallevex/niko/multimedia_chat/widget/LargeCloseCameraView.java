/*
 * Shows the other user's avatar, name and call time over the large video area, laid out as a
 * centred column built in code.
 */
package com.dallevex.niko.multimedia_chat.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.Show.PvpUser;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * 对方关闭摄像头时盖在大画面上：对方头像、昵称与通话时长
 */
public class LargeCloseCameraView extends LinearLayout {

    private final ImageView mIvAvatar;
    private final TextView mTvName;
    private final TextView mTvCallTime;

    /**
     * Only a Context constructor exists, so the view is created in code; it fills its parent and
     * stacks a 90 dp avatar, the name and the time text.
     */
    public LargeCloseCameraView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int size = CommonUtil.dp2px(90);
        mIvAvatar = new ImageView(context);
        addView(mIvAvatar, new LayoutParams(size, size));
        mTvName = new TextView(context);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvCallTime = new TextView(context);
        addView(mTvCallTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindData(PvpUser user) {
        // A null user is ignored, so the previous name and avatar stay.
        if (user == null) {
            return;
        }
        mTvName.setText(user.sName);
        ImageLoadManager.getInstance()
                .with(getContext())
                .url(user.sImageUrl, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(mIvAvatar);
    }

    /**
     * The caller writes the call duration here; this view never sets it.
     */
    public TextView getTvCallTime() {
        return mTvCallTime;
    }
}
