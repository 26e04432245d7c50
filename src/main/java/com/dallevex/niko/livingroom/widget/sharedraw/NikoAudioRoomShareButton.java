/*
 * Image button that either sends a guest who is not logged in to the login screen or opens the
 * room share flow. The hosting code must call the setters for room id, anchor id, anchor flag and
 * fragment manager before a tap. onClick passes those stored values straight to
 * ShareUtil.shareLiveRoom, and the ids are 0 and the manager null if the setters were never
 * called.
 */
package com.dallevex.niko.livingroom.widget.sharedraw;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;

import com.dallevex.niko.common.utils.RxClickUtils;
import com.dallevex.niko.livingroom.utils.ShareUtil;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.udb.UserMgr;

public class NikoAudioRoomShareButton extends AppCompatImageView implements View.OnClickListener {

    private long mAnchorId;
    private long mRoomId;
    private boolean isAnchor;
    private Context mContext;
    private FragmentManager mFragmentManager;

    public NikoAudioRoomShareButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public NikoAudioRoomShareButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NikoAudioRoomShareButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors route here, so the click listener is attached however the view is
     * created, including by XML inflation.
     */
    private void init(Context context) {
        mContext = context;
        setOnClickListener(this::onClick);
    }

    public void setAnchorId(long anchorId) {
        this.mAnchorId = anchorId;
    }

    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }


    public void setIsAnchor(boolean isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }


    @Override
    public void onClick(View v) {
        // Anchors skip the login check; only a non-anchor who is not logged in is redirected.
        if (!isAnchor && !UserMgr.getInstance().isLogged()){
            // Taps that RxClickUtils.isFastClick() flags return without launching login.
            if (RxClickUtils.isFastClick()){
                return;
            }
            // Login needs an Activity to launch from; with any other context the tap does nothing.
            if (mContext != null && mContext instanceof Activity) {
                LoginActivity.launch((Activity) mContext, 0, new Bundle());
            }
        } else {
            ShareUtil.shareLiveRoom(mFragmentManager,mRoomId,mAnchorId, EventEnum.ROOM_SHARE_CLICK,true,false);
        }
    }
}
