/*
 * Shows a diamond total in an inflated panel, fed by two sources that both write the same text
 * view. One is the room-info stream from the living-room manager, subscribed at construction. The
 * other is room-info update notices delivered through the event bus while the view is attached.
 * Whichever value arrives last is what is shown. Detaching unregisters from the bus and disposes
 * the stream subscription.
 */
package com.dallevex.niko.livingroom.widget.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.duowan.Show.RoomInfoUpdateNotice;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.homepage.data.bean.RoomBean;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播间钻石数量的View
 */
public class LivingRoomDiamondView extends LinearLayout {
    private TextView mTvDiamond;
    /**
     * Subscription to the room-info stream, created in the constructor and released on detach.
     */
    private Disposable mDisposable;

    public LivingRoomDiamondView(Context context) {
        this(context, null);
    }

    public LivingRoomDiamondView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivingRoomDiamondView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.niko_bg_living_room_text);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with attach set to true makes the panel's views children of this layout, which
        // initView needs in order to find the text view.
        LayoutInflater.from(context).inflate(R.layout.view_livingroom_diamond_panel, this, true);
        initView();

        initListener();
    }

    private void initListener() {

        mDisposable = LivingRoomManager.getInstance().getRoomInfo().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RoomBean>() {
            @Override
            public void accept(RoomBean roomBean) throws Exception {
                // Room beans with an id of zero or less are skipped, leaving the previous text in
                // place.
                if (roomBean.getId() > 0) {
                    mTvDiamond.setText(String.valueOf(roomBean.getAddGlod()));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregister(this);

        // Clearing the field after disposing means a later detach skips this block.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    private void initView() {
        mTvDiamond = findViewById(R.id.tv_diamonds);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RoomInfoUpdateNotice notice) {
        // Only notices with the accumulate-income flag set carry a value to show; others leave the
        // text untouched.
        if (null != notice && notice.bAccumulateIncome) {
            mTvDiamond.setText(String.valueOf(notice.lAccumulateIncome));
        }
    }

}
