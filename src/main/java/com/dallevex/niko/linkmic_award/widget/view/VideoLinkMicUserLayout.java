/*
 * Supplies BaseUserInfoLayout with the video link-mic user layout resource and looks up its
 * avatar, gender, medal, level, name and fans-medal views into the fields it inherits.
 */
package com.dallevex.niko.linkmic_award.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.broadcast.activity.audio.viewer.view.BaseUserInfoLayout;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

public class VideoLinkMicUserLayout extends BaseUserInfoLayout {

    public VideoLinkMicUserLayout(@NonNull Context context) {
        super(context);
    }

    public VideoLinkMicUserLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLinkMicUserLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int viewLayout() {
        return R.layout.video_link_mic_user_layout;
    }

    @Override
    protected void findViews() {
        ivAvatar = (NikoAvatarView) findViewById(R.id.ivAvatar);
        tvGender = (TextView) findViewById(R.id.tvGender);
        ivMedal = (NikoSVGAAnimView) findViewById(R.id.ivMedal);
        tvLevel = (TextView) findViewById(R.id.tvLevel);
        tvName = (TextView) findViewById(R.id.tvName);
        ivFansMedal = (ImageView) findViewById(R.id.ivFansMedal);
    }

}
