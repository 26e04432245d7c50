/*
 * Base activity for IM screens. It takes BlackEvent and NotifyChangeEvent on the main thread and
 * passes their uid and flag or type to protected hooks that subclasses override; by default the
 * hooks only log them.
 */
package com.dallevex.niko.im.base;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.im.activity.LoginedFragmentActivity;
import com.dallevex.niko.im_base.events.BlackEvent;
import com.dallevex.niko.im_base.events.NotifyChangeEvent;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class IMSingleFragmentActivity extends LoginedFragmentActivity {

    private static final String TAG = "IM_UI";

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onBlackRelationChanged(BlackEvent event) {
        onBlackChanged(event.uid, event.isBlacked);
    }

    /**
     * Default only logs the uid and flag; subclasses override it to react to a black-list change.
     */
    protected void onBlackChanged(long uid, boolean isBlacked) {
        KLog.info(TAG, "onBlackChanged,uid:" + uid + ",isBlacked:" + isBlacked);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onNotifyEventChanged(NotifyChangeEvent event) {
        onNotifyChanged(event.uid, event.type);
    }

    /**
     * Default only logs the uid and type; subclasses override it to react to a notify change.
     */
    protected void onNotifyChanged(long uid, int type) {
        KLog.info(TAG, "onNotifyChanged,uid:" + uid + ",type:" + type);
    }
}
