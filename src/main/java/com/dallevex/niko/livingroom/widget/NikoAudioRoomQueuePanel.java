/*
 * Shows one of five queue states of an audio room as an optional icon plus a text label, and
 * reports taps together with the current state. The state constants double as indexes into
 * mQueueStateResList, which init fills in constant order, so updateState finds a state's icon and
 * text by index. Through setIsAnchor, anchors start on the invite state and viewers on the join
 * state.
 */
package com.dallevex.niko.livingroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallevex.niko.R;

import huya.com.libcommon.CommonApplication;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class NikoAudioRoomQueuePanel extends ConstraintLayout {

    /**
     * With source-only retention the annotation only checks arguments at compile time and is
     * absent at run time, so updateState still accepts any int.
     */
    @IntDef({STATE_INVITE, STATE_WAITING, STATE_JOIN, STATE_DISCONNECT,STATE_WAITING_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface QueueState {
    }

    /**
     * Each value must equal its entry's position in mQueueStateResList.
     */
    public static final int STATE_DISCONNECT = 3;
    public static final int STATE_JOIN = 2;
    public static final int STATE_WAITING = 1;
    public static final int STATE_INVITE = 0;
    public static final int STATE_WAITING_LIST = 4;

    @BindView(R.id.iv_state_icon)
    ImageView mIvState;
    @BindView(R.id.tv_state_desc)
    TextView mTvState;

    /**
     * Current state, sent with every panel tap.
     */
    int mQueueState = STATE_INVITE;
    List<QueueStateRes> mQueueStateResList = new ArrayList<>();

    private boolean mIsAnchor = false;

    public void setIsAnchor(boolean isAnchor) {
        this.mIsAnchor = isAnchor;
        updateState(isAnchor ? STATE_INVITE : STATE_JOIN);
    }

    public NikoAudioRoomQueuePanel(Context context) {
        this(context, null);
    }


    public NikoAudioRoomQueuePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates into this view first so ButterKnife.bind can find the icon and label, then init
     * builds the state table.
     */
    public NikoAudioRoomQueuePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.niko_audio_room_control_layout, this, true);

        ButterKnife.bind(this);

        init();

    }

    private void init() {
        // Entries are added in the order 0 to 4, so the entry at index i describes state i. A new
        // state needs both a constant and an entry at that index.
        mQueueStateResList.add(new QueueStateRes(STATE_INVITE, 0, "Invite"));
        mQueueStateResList.add(new QueueStateRes(STATE_WAITING, 0, "Waiting"));
        mQueueStateResList.add(new QueueStateRes(STATE_JOIN, 0, "Join"));
        mQueueStateResList.add(new QueueStateRes(STATE_DISCONNECT,R.drawable.ic_audio_room_interrupt, ""));
        mQueueStateResList.add(new QueueStateRes(STATE_WAITING_LIST, 0, "Waiting"));

        // Sends whatever state is current at tap time; taps before a listener is set are ignored.
        this.setOnClickListener(v -> {
            if (mQueuePanelClickListener != null) {
                mQueuePanelClickListener.onQueuePanelClick(mQueueState);
            }
        });

    }

    public void updateState(@QueueState int queueState) {
        updateState(queueState, "");
    }

    /**
     * A non-empty descStr is written into the shared entry, so updateState(STATE_WAITING, "3 in
     * line") followed later by updateState(STATE_WAITING) still shows that text. A null or empty
     * descStr keeps the entry's text. Values outside 0 to 4 throw from the list lookup.
     */
    public void updateState(@QueueState int queueState, String descStr) {
        mQueueState = queueState;
        QueueStateRes queueStateRes = mQueueStateResList.get(mQueueState);
        if (!TextUtils.isEmpty(descStr)) {
            queueStateRes.mDesc = descStr;
        }
        // An icon id of 0 hides the icon; only the disconnect entry has one.
        if (queueStateRes.mIconId == 0) {
            mIvState.setVisibility(View.GONE);
        } else {
            mIvState.setVisibility(View.VISIBLE);
            mIvState.setImageResource(queueStateRes.mIconId);
        }
        mTvState.setText(queueStateRes.mDesc);
    }


    private IQueuePanelClickListener mQueuePanelClickListener;

    public void setQueuePanelClickListener(IQueuePanelClickListener queuePanelClickListener) {
        mQueuePanelClickListener = queuePanelClickListener;
    }

    interface IQueuePanelClickListener {
        void onQueuePanelClick(@QueueState int queueState);
    }

    class QueueStateRes {
        int mState;
        @DrawableRes
        int mIconId;
        String mDesc;

        /**
         * Resolves the string resource through the application context; an id of 0 gives an empty
         * label.
         */
        QueueStateRes(int state, @DrawableRes int iconId, @StringRes int descId) {
            this(state, iconId, descId != 0 ? CommonApplication.getContext().getString(descId) : "");
        }

        QueueStateRes(int state, @DrawableRes int iconId, String desc) {
            mState = state;
            mIconId = iconId;
            mDesc = desc;
        }
    }
}
