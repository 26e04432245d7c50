/*
 * Shows the link-mic entry icon and the count of queued viewers. loadData subscribes the
 * presenter, and because isBindEventBusHere returns true the view also receives
 * NoticeRoomConfigChange events on the main thread, which switch the icon between the award and
 * plain versions through onLinkMicAward. initView must run before onLinkMicAward or
 * setLinkMicQueueListSize, since both use the views it looks up. Click handling is left to callers
 * through the two getters.
 */
package com.dallevex.niko.linkmic_award.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.Show.NoticeRoomConfigChange;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.linkmic_award.presenter.NikoAnchorLinkMicIconPresenter;
import com.dallevex.niko.linkmic_award.view.INikoAnchorLinkMicIconView;

import huya.com.libcommon.view.ui.NikoBaseFrameLayoutView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 连麦入口图标容器
 */
public class NikoLinkMicIconContainer extends NikoBaseFrameLayoutView<INikoAnchorLinkMicIconView, NikoAnchorLinkMicIconPresenter>
        implements INikoAnchorLinkMicIconView {

    private ImageView mLinkMicListIv;
    private TextView mLinkMicCount;

    public NikoLinkMicIconContainer(@NonNull Context context) {
        this(context, null);
    }

    public NikoLinkMicIconContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NikoLinkMicIconContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void loadData() {
        // The presenter starts its subscription only once the base class asks for data.
        mPresenter.subscribe();
    }

    @Override
    protected boolean isBindEventBusHere() {
        // True makes the base class register this view with EventBus, which onEvent depends on.
        return true;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.niko_link_mic_icon_view;
    }

    @Override
    protected void initView() {
        // Looked up once from the inflated layout; both fields stay null until this runs.
        mLinkMicCount = findViewById(R.id.txt_link_mic_count);
        mLinkMicListIv = findViewById(R.id.btn_link_mic_list);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected NikoAnchorLinkMicIconPresenter createPresenter() {
        return new NikoAnchorLinkMicIconPresenter();
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeRoomConfigChange roomConfig) {
        KLog.info("LinkMicAwardMgr : ", "NoticeRoomConfigChange=" + roomConfig.toString());
        // Only one config type is handled; all other types are logged and ignored.
        switch (roomConfig.iType) {
            // 连麦奖励配置变更
            case 5:
                // A bValue of 1 opens the award icon; any other value shows the plain icon.
                onLinkMicAward(roomConfig.bValue == 1);
                break;
            default:
        }
    }

    /**
     * Shows the award icon while isOpen, and the room's plain link-mic icon when the award is off.
     */
    @Override
    public void onLinkMicAward(boolean isOpen) {
        mLinkMicListIv.setBackgroundResource(isOpen ? R.drawable.icon_link_mic_award : R.drawable.niko_up_mic);
    }

    public void setLinkMicQueueListSize(int size) {
        // A zero count hides the badge with INVISIBLE, so it keeps its space; any other value,
        // negative included, is shown as text.
        if (size == 0) {
            mLinkMicCount.setVisibility(INVISIBLE);
        } else {
            mLinkMicCount.setText(String.valueOf(size));
            mLinkMicCount.setVisibility(VISIBLE);
        }
    }

    /**
     * This class sets no click handling on the icon or badge, so these getters expose the views to
     * the code that reacts to them.
     */
    public ImageView getLinkMicListIv() {
        return mLinkMicListIv;
    }

    public TextView getLinkMicCountTv() {
        return mLinkMicCount;
    }

}
