/*
 * Provides the shared base for activity-entrance controllers. It holds the host activity, the
 * parent layout, the last entrance response, the bottom panel manager and the fragment manager,
 * and it owns the Rx subscriptions. A click goes through onClickActivity: a logged-out user on a
 * login-only entrance is sent to login; otherwise requestNewData re-requests the item's current
 * data and calls showPanel, falling back to the cached item if the request fails. showPanel
 * chooses one of four displays from the item's action type and whether it has tab entries, and
 * destory() disposes every pending subscription.
 */
package com.dallevex.niko.activityentrace.controler;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.ActivityEntranceReq;
import com.duowan.Show.ActivityEntranceRsp;
import com.duowan.Show.ActivityRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.activityentrace.ActivityEntraceUtil;
import com.dallevex.niko.activityentrace.ActivityEntranceGravity;
import com.dallevex.niko.activityentrace.ui.tab.ActivityTabActivity;
import com.dallevex.niko.activityentrace.ui.tab.ActivityTabDialog;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.common.webview.WebBrowserActivity;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.livingroom.manager.LivingRoomBottomPanelMgr;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.usersystem.login.activity.LoginActivity;

import huya.com.libcommon.http.manager.RetrofitManager;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class BaseActivityEntranceControler {

    protected Activity mContext;

    protected FrameLayout mParent;

    /**
     * Last list response, where updateActivityData swaps in items by gravity.
     */
    protected ActivityEntranceRsp mActivityEntranceRsp;

    //主要是做底部弹窗
    protected LivingRoomBottomPanelMgr mPanelManager;

    protected FragmentManager fragmentManager;

    /**
     * Created lazily by addDisposable and nulled by destory(), so a subscription added after
     * destory() starts a fresh container.
     */
    private CompositeDisposable mCompositeDisposable;

    public BaseActivityEntranceControler(Activity context, FrameLayout viewGroup,
                                         FragmentManager fragmentManager,
                                         LivingRoomBottomPanelMgr livingRoomBottomPanelMgr) {
        this.mPanelManager = livingRoomBottomPanelMgr;
        this.fragmentManager = fragmentManager;
        this.mContext = context;
        this.mParent = viewGroup;
    }

    protected void onClickActivity(ActivityRsp activityRsp) {
        if (mPanelManager == null || activityRsp == null) {
            KLog.error("BaseActivityEntranceControler error mPanelManager==null or activityRsp == null");
            return;
        }
        // Only VIDEO_LEFT_2 items need login. A logged-out user gets a toast and the login screen
        // with request code 3366 and a "from" extra, and no click is reported.
        if (needLogin(activityRsp) && (!UserMgr.getInstance().isLogged())) {
            ToastUtil.showShort(R.string.login_first);
            Bundle bundle = new Bundle();
            bundle.putString("from", "GiftTurntable");
            LoginActivity.launch(mContext, 3366, bundle);
        } else {
            requestNewData(activityRsp);
            // requestNewData only starts an asynchronous request, so the click is reported before
            // any panel appears.
            reportClickEvent(activityRsp);
        }
    }

    /**
     * No-op by default, so subclasses override it to track clicks.
     */
    protected void reportClickEvent(ActivityRsp rsp) {
        return;
    }

    /**
     * An item counts as a tab entrance when its tab entity list is non-null and has at least one
     * entry.
     */
    protected boolean isTabEntrance(ActivityRsp activityRsp) {
        if (activityRsp == null) {
            return false;
        } else {
            return activityRsp.vActivityTabEntityList != null && activityRsp.vActivityTabEntityList.size() >= 1;
        }
    }

    protected final void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    public void destory() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
    }

    /**
     * Returns true only for the VIDEO_LEFT_2 gravity, and false for a null item.
     */
    private boolean needLogin(ActivityRsp item) {
        if (item == null) {
            return false;
        }
        if (item.iGravity == ActivityEntranceGravity.VIDEO_LEFT_2.getValue()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Re-requests only this item's gravity. On success it shows the first returned item, so a null
     * or empty list shows nothing; on error it shows the item that was passed in.
     */
    public void requestNewData(ActivityRsp item) {
        addDisposable(request(item)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rsp) -> {
                    if (rsp == null) {
                        return;
                    }
                    LogUtils.d("BaseActivityEntranceControler请求最新 ->" + rsp);
                    if (rsp.getVList() != null && rsp.getVList().size() > 0) {
                        showPanel(rsp.getVList().get(0));
                    }
                }, e -> {
                    KLog.error("BaseActivityEntranceControler请求最新的数据失败，当前显示缓存的数据");
                    showPanel(item);
                }));
    }

    public void showPanel(ActivityRsp item) {
        // Index 0 selects the first tab.
        showPanel(item, 0);
    }

    /**
     * Action type 0 opens in place, as a tab dialog with the item and index for tab entrances or
     * otherwise a bottom web panel. Any other action type opens a separate screen, either a tab
     * activity or a web browser. Room params are appended to the URL through mPanelManager, so it
     * must be non-null here.
     */
    public void showPanel(ActivityRsp item, int currentIndex) {
        String actionUrl = mPanelManager.appendRoomParams(item.getSActionUrl());
        LogUtils.d("BaseActivityEntranceControler getSActionUrl=" + item.getSActionUrl());
        LogUtils.d("BaseActivityEntranceControler actionUrl=" + actionUrl);
        if (item.getIActionType() == 0) {
            if (isTabEntrance(item)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("arg_data", item);
                // currentIndex is boxed to an Integer and stored as a Serializable under
                // "arg_index".
                bundle.putSerializable("arg_index", currentIndex);
                ActivityTabDialog.newInstance(bundle).show(fragmentManager, ActivityTabDialog.class.getSimpleName());
            } else {
                mPanelManager.showBottomPanel("ActivityEntranceView", ActivityEntraceUtil.dialogHeight(), actionUrl);
            }
        } else {
            if (isTabEntrance(item)) {
                ActivityTabActivity.launch(mContext, item, currentIndex);
            } else {
                WebBrowserActivity.launch(mContext, actionUrl, "");
            }
        }
    }

    /**
     * 请求最新的数据
     */
    public Observable<ActivityEntranceRsp> request(ActivityRsp item) {
        // Same request shape as the audio controller's list request, but the type list holds only
        // this item's gravity.
        ActivityEntranceReq req = new ActivityEntranceReq();
        req.lAnchorId = LivingRoomManager.getInstance().getAnchorId();
        req.lUdbUserId = UserMgr.getInstance().getUserUdbId();
        ArrayList<Integer> typeList = new ArrayList<>();
        typeList.add(item.iGravity);
        req.vTypeList = typeList;
        return RetrofitManager.getInstance().get(LivingRoomService.class)
                .listActivityEntrance(req)
                .compose(RxThreadComposeUtil.applySchedulers());
    }


    public boolean isCrossRoomStatus() {
        // True only when the PK controller reports CROSS_ROOM_SUCCEED.
        return NikoAnchorPKController.getInstance().getCrossRoomStatus() == NikoAnchorPKController.CrossRoomStatus.CROSS_ROOM_SUCCEED;
    }

    /**
     * 更新当前list中列表数据
     *
     * @param item 用于替换同一位置的数据
     */
    public void updateActivityData(ActivityRsp item) {
        // Replaces every entry whose gravity matches the item's and keeps the order, assigning a
        // new list. For example, [A(g1), B(g2)] with an item of gravity g2 becomes [A, item]. When
        // nothing matches, the item is not added, and a null or empty list becomes [item].
        if (mActivityEntranceRsp == null || item == null) {
            return;
        }
        if (mActivityEntranceRsp.vList != null && mActivityEntranceRsp.vList.size() > 0) {
            ArrayList<ActivityRsp> newList = new ArrayList<>();
            for (int i = 0; i < mActivityEntranceRsp.vList.size(); i++) {
                ActivityRsp rsp = mActivityEntranceRsp.vList.get(i);
                if (rsp.iGravity == item.iGravity) {
                    newList.add(item);
                } else {
                    newList.add(rsp);
                }
            }
            mActivityEntranceRsp.vList = newList;
        } else {
            mActivityEntranceRsp.vList = new ArrayList<>();
            mActivityEntranceRsp.vList.add(item);
        }
    }
}
