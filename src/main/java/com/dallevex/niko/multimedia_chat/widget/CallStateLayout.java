/*
 * Builds, in code, a centred column with the other user's avatar, name, a state text and a hidden
 * duration text. It turns each call state into that text, choosing the invite wording by whether
 * this side is the inviter. It also shows an authorize entry for NO_PERMISSION.
 */
package com.dallevex.niko.multimedia_chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.Show.PvpUser;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.multimedia_chat.manager.NikoMediaCallMgr;
import com.dallevex.niko.multimedia_chat.manager.bean.CallState;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

/**
 * 对方的头像、昵称、通话状态文字与通话时长；没有权限时显示去授权的入口
 */
public class CallStateLayout extends LinearLayout {

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvState;
    private TextView mTvTime;

    public CallStateLayout(Context context) {
        super(context);
        init(context);
    }

    public CallStateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The avatar is a 90 dp square; the time text starts hidden and is not shown by this class.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = CommonUtil.dp2px(90);
        mIvAvatar = new ImageView(context);
        addView(mIvAvatar, new LayoutParams(size, size));
        mTvName = new TextView(context);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvState = new TextView(context);
        addView(mTvState, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvTime = new TextView(context);
        mTvTime.setVisibility(GONE);
        addView(mTvTime, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setClickListener(OnClickListener listener) {
        // tv_go_authorize is not created by init; it is looked up by id among this view's children
        // and skipped when absent.
        View authorize = findViewById(R.id.tv_go_authorize);
        if (authorize != null) {
            authorize.setOnClickListener(listener);
        }
    }

    public void setPvpUser(PvpUser user) {
        // A null user leaves the previous name and avatar in place.
        if (user == null) {
            return;
        }
        mTvName.setText(user.sName);
        // The same circular placeholder stands in while loading and on failure.
        ImageLoadManager.getInstance()
                .with(getContext())
                .url(user.sImageUrl, RequestConfig.UrlSize.SMALL)
                .asCircle()
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(mIvAvatar);
    }

    /**
     * @param type 1 为语音通话，2 为视频通话
     */
    public void notifyStateChange(CallState state, int type) {
        View authorize = findViewById(R.id.tv_go_authorize);
        if (authorize != null) {
            authorize.setVisibility(state == CallState.NO_PERMISSION ? VISIBLE : GONE);
        }
        // INVITE and WAITING_FOR_RESPONSE share one text picked by role; any state not listed,
        // such as JOIN_CHANNEL_SUCCESS or NO_PERMISSION, clears the text.
        switch (state) {
            case INVITE:
            case WAITING_FOR_RESPONSE:
                mTvState.setText(NikoMediaCallMgr.getInstance().isInviter() ? R.string.niko_invite : R.string.niko_invited);
                break;
            case TIME_OUT:
                mTvState.setText(R.string.niko_call_state_timeout);
                break;
            case OVER:
                mTvState.setText(R.string.niko_call_state_end);
                break;
            default:
                mTvState.setText("");
                break;
        }
    }

    /**
     * Callers write the call duration into this view and decide when to show it.
     */
    public TextView getTimeView() {
        return mTvTime;
    }
}
