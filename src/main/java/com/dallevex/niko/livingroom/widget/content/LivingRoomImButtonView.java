/*
 * Button for the in-room IM panel that shows an unread-count badge and hides itself when the user
 * is logged out. It fills in the base view's hooks: the layout id, initView to find the children
 * and set their starting state, and initListener to subscribe to the unread-count and login-state
 * streams. Both subscriptions are registered through addDisposable. Event-bus binding is turned
 * off and no presenter is created.
 */
package com.dallevex.niko.livingroom.widget.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.im_base.NikoImMsgNumInfo;
import com.dallevex.niko.im_base.NikoImMsgNumManager;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;
import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class LivingRoomImButtonView extends NikoBaseFrameLayoutView {

    private TextView mTvImMessageCount;

    private ImageView mBtnIm;

    public LivingRoomImButtonView(@NonNull Context context) {
        super(context);
    }

    public LivingRoomImButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LivingRoomImButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initListener() {

        // The badge uses only the normal-count field of each unread update; threading is set by
        // the shared compose helper.
        addDisposable(NikoImMsgNumManager.Companion.getInstance().getNumInfoSubject().compose(RxThreadComposeUtil.applySchedulers()).subscribe(new Consumer<NikoImMsgNumInfo>() {
            @Override
            public void accept(NikoImMsgNumInfo nikoImMsgNumInfo) throws Exception {
                setImMessageCount(nikoImMsgNumInfo.mNumNormal);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error("LivingRoomImButtonView", throwable);
            }
        }));

        // Login-state changes toggle the whole button: true shows it, false hides it with GONE so
        // it takes no space.
        addDisposable(UserMgr.getInstance().getLoginStateSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<? super Boolean>) (Boolean b) -> {
                    setVisibility(b ? View.VISIBLE : View.GONE);
                }, (Consumer<Throwable>) throwable -> KLog.error(throwable.getMessage())));

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Maps a count to the badge: zero or less hides it, 1 to 99 shows the number, and anything
     * larger shows the capped text. For example, 5 shows "5" and 150 shows "99+". It returns early
     * if the badge view was not found.
     */
    private void setImMessageCount(int count) {
        if (mTvImMessageCount == null) {
            return;
        }

        if (count > 0) {
            if (count > 99) {
                mTvImMessageCount.setText("99+");
            } else {
                mTvImMessageCount.setText(String.valueOf(count));
            }
            mTvImMessageCount.setVisibility(View.VISIBLE);
        } else {
            mTvImMessageCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // The starting visibility comes from the current login state, and the login-state
        // subscription updates it afterwards.
        setVisibility(UserMgr.getInstance().isLogged() ? View.VISIBLE : View.GONE);
        mTvImMessageCount = findViewById(R.id.tv_im_count);
        mBtnIm = findViewById(R.id.btn_im);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBtnIm.getLayoutParams();
        // The icon is centred vertically at the start in audio rooms or when the current user is
        // not the anchor. Only an anchor in a non-audio room gets it pinned to the bottom start.
        if (LivingRoomManager.getInstance().isAudioLiveRoom() || !LivingRoomManager.getInstance().isMeAnchor()) {
            layoutParams.gravity = (Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            layoutParams.gravity = (Gravity.BOTTOM | Gravity.START);
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.view_living_room_im_button;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected AbsBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Returns the badge's current text, for example "99+" after a count of 150. It reads the view
     * found in initView.
     */
    public String getImMsgCountText() {
        return mTvImMessageCount.getText().toString();
    }

}
