/*
 * Wires the video call's setting buttons to one listener and hides the whole menu while idle or
 * without permission.
 */
package com.dallevex.niko.multimedia_chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dallevex.niko.R;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;

/**
 * 视频通话的设置按钮：切换摄像头、美颜、静音、关闭摄像头。没有权限时不显示
 */
public class VideoSettingMenu extends LinearLayout {

    /**
     * The buttons looked up among the children; any that is missing is skipped.
     */
    private static final int[] BUTTON_IDS = {R.id.iv_switch_camera, R.id.iv_beauty, R.id.iv_mute, R.id.iv_close_camera};

    public VideoSettingMenu(Context context) {
        super(context);
    }

    public VideoSettingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 静音与关闭摄像头按钮选中表示已静音或已关闭；点击时先切换选中状态，再交给 listener
     */
    public void setClickListener(final OnClickListener listener) {
        for (int id : BUTTON_IDS) {
            View view = findViewById(id);
            if (view == null) {
                continue;
            }
            // For these two toggles, the selected state is flipped before the listener runs, so
            // isSelected already gives the new state.
            if (id == R.id.iv_mute || id == R.id.iv_close_camera) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setSelected(!v.isSelected());
                        listener.onClick(v);
                    }
                });
            } else {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * @param type 1 为语音通话，2 为视频通话
     */
    public void notifyStateChange(CallState state, int type) {
        // Visibility depends only on the state: every other state, end states included, shows the
        // menu, whatever the type.
        setVisibility(state == CallState.NO_PERMISSION || state == CallState.IDLE ? GONE : VISIBLE);
    }
}
