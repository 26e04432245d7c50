/*
 * Concrete user info row that inflates niko_user_info_layout and binds the avatar, name, gender,
 * medal and level views by id. It never assigns ivFansMedal, so that field stays null and setData
 * skips fans-medal privileges for this layout. The constructors only forward to the base class,
 * which does the inflating and calls findViews.
 */
package com.dallevex.niko.broadcast.activity.audio.viewer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.niko.R;
import com.dallevex.niko.common.widget.anim.impl.NikoSVGAAnimView;
import com.dallevex.niko.usersystem.widget.NikoAvatarView;

public class UserInfoLayout extends BaseUserInfoLayout {

    public UserInfoLayout(@NonNull Context context) {
        super(context);
    }

    public UserInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void findViews() {
        ivAvatar = (NikoAvatarView) findViewById(R.id.iv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        ivMedal = (NikoSVGAAnimView) findViewById(R.id.iv_medal);
        tvLevel = (TextView) findViewById(R.id.tv_level);
    }

    @Override
    protected int viewLayout() {
        return R.layout.niko_user_info_layout;
    }
}
