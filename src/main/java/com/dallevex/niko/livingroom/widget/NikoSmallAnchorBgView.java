/*
 * Wraps an inflated layout showing an anchor's name and a microphone border image, and acts as an
 * ILinkerView so link-mic code can pass privilege data to it. Callers set the name directly.
 * Privilege rendering goes to LinkerViewHelper, and the enclosing container's background is
 * cleared only when that helper returns true.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.UserActivityPrivilege;
import com.dallevex.niko.R;
import com.dallevex.niko.linkmic.ILinkerView;
import com.dallevex.niko.linkmic.LinkerViewHelper;

import java.util.List;

public class NikoSmallAnchorBgView extends FrameLayout implements ILinkerView {
    private ImageView mIvMicBorder;
    private TextView mTvName;

    public NikoSmallAnchorBgView(@NonNull Context context) {
        this(context, null);
    }

    public NikoSmallAnchorBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoSmallAnchorBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the lookups below must come after inflation to
        // find its children.
        LayoutInflater.from(context).inflate(R.layout.niko_small_anchor_bg_view, this, true);
        mIvMicBorder = findViewById(R.id.iv_mic_border);
        mTvName = findViewById(R.id.tv_name);
    }

    /**
     * 设置主播名称
     */
    public void setAnchorName(String anchorName) {
        // Null or empty names are ignored, so whatever name was shown before stays.
        if (!TextUtils.isEmpty(anchorName)){
            mTvName.setText(anchorName);
        }
    }

    @Override
    public void showPrivilege(ViewGroup container, List<UserActivityPrivilege> infoList) {
        if(LinkerViewHelper.showMicBorderView(mIvMicBorder,infoList)){
            container.setBackground(null);

        }
    }
}
