/*
 * Hosts the opposing anchor's remote video in a PK, overlaid with a nickname label and a close
 * button that hides itself five seconds after being revealed. init adds the RemoteLinkerView only
 * once, at index 0, and then sets the nickname through a posted runnable. Taps arrive as direct
 * clicks or as bus events carrying coordinates, which are hit-tested in turn. A tap on close calls
 * onCloseClick, a tap on the nickname calls showOtherAnchorDataCard, and any other tap reveals the
 * close button and schedules hiding it. Bus registration and the pending hide follow attach and
 * detach.
 */
package com.dallevex.niko.crossroom.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomPKContentFragmentClickEvent;
import com.dallevex.niko.linkmic.RemoteLinkerView;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NikoOtherPKView extends NikoBaseFrameLayoutView implements View.OnClickListener {
    /**
     * Set by the first init. Later calls return early, so the first call's ids, nickname and
     * listener stay in place.
     */
    private boolean mIsRemoteLinkerViewAdded;
    private RemoteLinkerView mOtherPKView;
    private TextView mTvNickname;
    private ImageView mIvClose;
    /**
     * True while a delayed hide is pending, so repeated taps add no second one. Example: taps at 0
     * s and 3 s still hide the button at 5 s.
     */
    private boolean mIsClosingButton;
    private OtherPKViewListener mOtherPKViewListener;

    public NikoOtherPKView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initListener() {
        mIvClose.setOnClickListener(this);
        mTvNickname.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    protected void initView() {
        mTvNickname = findViewById(R.id.tv_nickname);
        mIvClose = findViewById(R.id.iv_close);
    }

    public void init(final int uid, final long udbUserId, final long roomId, final String nickname, OtherPKViewListener listener) {
        KLog.info("RemoteLinkerView", "init uid:" + uid + " udbId:" + udbUserId + " roomId:" + roomId + " isAdded:" + mIsRemoteLinkerViewAdded);
        if (mIsRemoteLinkerViewAdded) {
            return;
        }
        mOtherPKViewListener = listener;
        mIsRemoteLinkerViewAdded = true;
        mOtherPKView = new RemoteLinkerView(getContext());
        mOtherPKView.setUid(uid);
        mOtherPKView.setUdbUserId(udbUserId);
        mOtherPKView.setRoomId(roomId);
        // Index 0 places the video below the layout's nickname and close views, so it is drawn
        // behind them.
        addView(mOtherPKView, 0);
        post(new Runnable() {
            @Override
            public void run() {
                mTvNickname.setText(nickname);
            }
        });
    }

    /**
     * Registering here pairs with unregistering in onDetachedFromWindow. Calling closeButton here
     * also schedules the first hide five seconds after attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.register(this);
        closeButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NikoCrossRoomPKContentFragmentClickEvent event) {
        // Close is tested first, then the nickname, then the whole view. A point inside the close
        // button never reaches the later branches.
        if (CommonUtil.isInBounds(mIvClose, event.clickX, event.clickY)) {
            if (mOtherPKViewListener != null) {
                mOtherPKViewListener.onCloseClick();
            }
        } else if (CommonUtil.isInBounds(mTvNickname, event.clickX, event.clickY)) {
            if (mOtherPKViewListener != null) {
                mOtherPKViewListener.showOtherAnchorDataCard();
            }
        } else if (CommonUtil.isInBounds(this, event.clickX, event.clickY)) {
            mIvClose.setVisibility(VISIBLE);
            closeButton();
        }
    }

    private void closeButton() {
        if (mIsClosingButton) {
            return;
        }
        mIsClosingButton = true;
        // Uses the view's handler, which is available once the view is attached.
        getHandler().postDelayed(mRunnable, 5000);
    }

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The hide runs only while attached. It clears the flag so a later tap can schedule a
            // new hide.
            if (isAttachedToWindow()) {
                mIsClosingButton = false;
                mIvClose.setVisibility(GONE);
            }
        }
    };

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        if (v == mIvClose) {
            if (mOtherPKViewListener != null) {
                mOtherPKViewListener.onCloseClick();
            }
        } else if (v == this) {
            mIvClose.setVisibility(VISIBLE);
            closeButton();
        } else if (v == mTvNickname) {
            if (mOtherPKViewListener != null) {
                mOtherPKViewListener.showOtherAnchorDataCard();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this);
        // Removes any pending hide. Clearing the listener means later bus events or clicks call
        // nothing.
        getHandler().removeCallbacks(mRunnable);
        mOtherPKViewListener = null;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_other_pk_view;
    }

    public TextView getTvNickname() {
        return mTvNickname;
    }

    public ImageView getIvClose() {
        return mIvClose;
    }

    /**
     * Callbacks for a tap on the close button and a tap on the nickname.
     */
    public interface OtherPKViewListener {
        void onCloseClick();

        void showOtherAnchorDataCard();
    }
}
