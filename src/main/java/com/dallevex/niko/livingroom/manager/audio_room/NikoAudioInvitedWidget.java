/*
 * A banner view for one invitation, inflated from a layout with an avatar, a message line and
 * refuse and answer buttons, sized to full width and wrapped height. setDataInfo stores the room
 * and anchor ids and renders the avatar and a message with the sender's name highlighted. The
 * buttons forward to the Listener, and the answer button passes the stored ids. clearDataInfo
 * zeroes the ids and resets the text and avatar so the same instance can show another request.
 */
package com.dallevex.niko.livingroom.manager.audio_room;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.duowan.Show.NoticeMcRequest;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.ResourceUtils;

import huya.com.image.config.RequestConfig;
import huya.com.image.manager.ImageLoadManager;

public class NikoAudioInvitedWidget extends ConstraintLayout {

    private ImageView mIvAvatar;
    private TextView mTvContent;
    private TextView mBtnRefuse;
    private TextView mBtnAnswer;
    private Listener mListener;

    /**
     * These ids are kept from setDataInfo because the answer click passes them to the listener;
     * after clearDataInfo they are both 0.
     */
    private long mRoomID;
    private long mAnchorID;
    public NikoAudioInvitedWidget(Context context) {
        this(context, null);
    }

    public NikoAudioInvitedWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoAudioInvitedWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Expects a non-null request whose name appears in the formatted tip; the controller filters
     * out empty names before a request can reach here.
     */
    public void setDataInfo(NoticeMcRequest data) {
        mRoomID = data.lRoomId;
        mAnchorID = data.lUid;
        ImageLoadManager.getInstance()
                .with(getContext())
                .url(data.sImageUrl, RequestConfig.UrlSize.SMALL)
                .rectRoundCorner(CommonUtil.dp2px(3f))
                .placeHolder(R.drawable.place_holder_avatar_circle)
                .error(R.drawable.place_holder_avatar_circle)
                .into(mIvAvatar);

        // The tip string is a format pattern filled with the sender's name, and the span colors
        // the first occurrence of that name in the result; for a name of length 5 found at index
        // 3, characters 3 to 7 are colored.
        String tip = ResourceUtils.getString(R.string.niko_audio_invite_tip);
        StringBuilder stringBuilder = new StringBuilder(String.format(tip, data.sName));
        SpannableString s = new SpannableString(stringBuilder);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5364"));
        s.setSpan(colorSpan, stringBuilder.indexOf(data.sName), stringBuilder.indexOf(data.sName) + data.sName.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(s);
    }

    public void clearDataInfo() {
        mRoomID = 0;
        mAnchorID = 0;
        mTvContent.setText("");
        mIvAvatar.setImageResource(R.drawable.place_holder_avatar_circle);
    }

    private void init(Context context) {
        inflate(context, R.layout.niko_audio_invited_widget, this);
        // Layout params are set here so the banner spans the parent's width and wraps its height
        // when the controller adds it.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mIvAvatar = findViewById(R.id.iv_avatar);
        mTvContent = findViewById(R.id.tv_content);
        mBtnRefuse = findViewById(R.id.btn_refuse);
        mBtnAnswer = findViewById(R.id.btn_answer);
        // Clicks read the ids at click time, so they reflect the most recent setDataInfo or
        // clearDataInfo.
        mBtnAnswer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnBtnAnswerClick(mRoomID, mAnchorID);
                }
            }
        });

        mBtnRefuse.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.OnBtnRefuseClick();
                }
            }
        });
    }

    /**
     * Callbacks for the two buttons; answering receives the room and anchor ids, refusing receives
     * nothing.
     */
    public interface Listener {
        void OnBtnAnswerClick(long roomID, long anchorID);
        void OnBtnRefuseClick();
    }
}
