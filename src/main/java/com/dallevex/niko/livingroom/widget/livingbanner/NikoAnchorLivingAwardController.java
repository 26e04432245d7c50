/*
 * Turns anchor award notices from the living-room activity stream into a queue of award dialogs.
 * Notices whose param map has action type "1" trigger a task-award request on io threads. Each
 * returned task item with a positive grade is delivered on the main thread, queued, and shown one
 * at a time through a single reused dialog. Each dismissal shows the next item. The OK button
 * either opens the sign-contract screen for the extra sign task or opens the stored award URL:
 * first through the PK controller, otherwise as a web sheet.
 */
package com.dallevex.niko.livingroom.widget.livingbanner;

import android.content.DialogInterface;
import android.graphics.Color;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.duowan.Show.ActivityBannerEntity;
import com.duowan.Show.AnchorEnrollTaskAwardMonthRsp;
import com.duowan.Show.AnchorEnrollTaskAwardReq;
import com.duowan.Show.TaskItem;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.common.webview.WebBrowserFragment;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.homepage.util.NumberConvertUtil;
import com.dallevex.niko.livingroom.serviceapi.api.LivingRoomService;
import com.dallevex.niko.livingroom.widget.dialog.ActionSheetFragment;
import com.dallevex.niko.livingroom.widget.dialog.AnchorAwardDialogFragment;
import com.dallevex.niko.usersystem.model.impl.NikoSignContractModel;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.libcommon.http.manager.RetrofitManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NikoAnchorLivingAwardController implements AnchorAwardDialogFragment.OnAwardListener {
    private final String KEY_ACTION_TYPE = "actionType";
    private final String KEY_ACTION_ID = "actId";
    private final String KEY_AWARD_URL = "url";

    private final String ACTION_TYPE_ANCHOR_LIVING = "1";
    /**
     * Pending task items in arrival order; showNext always takes the head.
     */
    private final List<TaskItem> mQueue = new LinkedList<>();
    /**
     * The whole notice-to-dialog subscription. showNext shows nothing once this is null or
     * disposed, so disposing it through getDisposable also stops any further dialogs.
     */
    private Disposable mDisposable;
    private FragmentManager mFragmentManager;
    private AnchorAwardDialogFragment mAwardDialogFragment;
    /**
     * True while a dialog is up, as reported by bindDataAndShow; onDismiss resets it.
     */
    private boolean isShow;
    private DialogFragment mActionDialog;
    /**
     * Overwritten by every matching notice, so all queued items share the URL of the latest
     * notice, not of the notice that produced them.
     */
    private String mAwardUrl;

    public NikoAnchorLivingAwardController(FragmentActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
        mDisposable = NikoUserLevelModel.getInstance()
                .getLivingRoomActivitySubject()
                .observeOn(Schedulers.io())
                .filter(this::isAwardNotice)
                .flatMap(i -> {
                    // Prefers the notice's action URL and falls back to the "url" entry of its
                    // param map.
                    mAwardUrl = !CommonUtil.isEmpty(i.getSActionUrl()) ? i.getSActionUrl() : i.mParamMap.get(KEY_AWARD_URL);
                    // The activity id comes from the "actId" param, with 0 passed as the fallback
                    // for parsing.
                    return RetrofitManager.getInstance()
                            .get(LivingRoomService.class)
                            .requestTaskAward(new AnchorEnrollTaskAwardReq(NumberConvertUtil.parseInt(i.mParamMap.get(KEY_ACTION_ID), 0)))
                            .doOnError(e -> KLog.error(e.getMessage()))
                            .onErrorResumeNext(Observable.empty());
                })
                .filter(rsp -> {
                    // Status 1 appends a SignTask, creating the list if it is null, so the user
                    // also gets a sign-contract dialog alongside the award items.
                    if (rsp.sStatus == 1) {
                        AnchorAwardDialogFragment.SignTask signTask = new AnchorAwardDialogFragment.SignTask();
                        if (rsp.getVTaskItem() == null) {
                            rsp.setVTaskItem(new ArrayList<>());
                        }
                        rsp.getVTaskItem().add(signTask);
                    }
                    // Responses with no items are dropped here, so flatMapIterable never sees a
                    // null list.
                    boolean isNotEmpty = rsp.getVTaskItem() != null && rsp.getVTaskItem().size() > 0;
                    return isNotEmpty;
                })
                .flatMapIterable(AnchorEnrollTaskAwardMonthRsp::getVTaskItem)
                .filter(i -> i.getIGrade() > 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::enqueue, e -> KLog.error(e.getMessage()));
    }

    private boolean isAwardNotice(ActivityBannerEntity i) {
        return i != null
                && i.mParamMap != null
                && ACTION_TYPE_ANCHOR_LIVING.equals(i.mParamMap.get(KEY_ACTION_TYPE));
    }

    private synchronized void enqueue(TaskItem item) {
        mQueue.add(item);
        showNext();
    }

    private synchronized void showNext() {
        // Despite its name, this is true whenever nothing may be shown: the subscription is gone,
        // a dialog is already up, or the queue is empty.
        boolean showing = mDisposable == null || mDisposable.isDisposed() || isShow || mQueue.isEmpty();
        if (showing) {
            return;
        }

        // Created once and then reused, so the listener is set only once.
        if (mAwardDialogFragment == null) {
            mAwardDialogFragment = AnchorAwardDialogFragment.newInstance(false);
            mAwardDialogFragment.setOnAwardListener(this);
        }
        // The item is removed before showing. If bindDataAndShow returns false, that item is gone,
        // and nothing else shows until the next enqueue or dismissal.
        isShow = mAwardDialogFragment.bindDataAndShow(mQueue.remove(0), mFragmentManager);
    }


    @Override
    public void onOkButtonClick(TaskItem taskItem) {
        // The SignTask added for status-1 responses opens the sign-contract screen from the
        // dialog's activity.
        if (taskItem instanceof AnchorAwardDialogFragment.SignTask) {
            NikoSignContractModel.startActivityByType(mAwardDialogFragment.getActivity());
        } else {//展示普通活动

            // Without a URL the click does nothing, and the queue is left intact.
            if (CommonUtil.isEmpty(mAwardUrl)) {
                return;
            }
            // The remaining queued awards are discarded, so no more award dialogs follow the page
            // the user is sent to.
            mQueue.clear();
            // The PK controller gets the first chance to handle the URL. Only when it returns
            // false is the URL shown in a web sheet.
            boolean bShowUrl = NikoAnchorPKController.getInstance().handleUrlOpenAction(0, mAwardUrl);
            if (!bShowUrl) {
                showAsDialog(mAwardUrl);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        KLog.info("onDialog Dismiss , show next item");
        // Clearing the flag first lets showNext pass its guard and chain to the next queued item.
        isShow = false;
        showNext();
    }

    private void showAsDialog(String url) {
        // Any earlier web sheet is closed, so at most one stays open.
        if (mActionDialog != null) {
            mActionDialog.dismiss();
        }

        // The sheet is 444 dp tall, closes on an outside touch and has no dim. It holds a web
        // fragment at alpha 0.5.
        int height = CommonUtil.dp2px(444);
        //show as dialog
        mActionDialog = ActionSheetFragment.create()
                .setTouchOutSide(true)
                .setViewHeight(height)
                .setCustomFragment(WebBrowserFragment.newInstance(url).setAlpha(0.5F))
                .setBackgroudDim(Color.TRANSPARENT)
                .show(mFragmentManager);
    }

    /**
     * The owner disposes this to stop listening; after that, showNext becomes a no-op.
     */
    public Disposable getDisposable() {
        return mDisposable;
    }
    @Deprecated
    void mock() {
        ActivityBannerEntity bannerEntity = new ActivityBannerEntity();
        bannerEntity.setSActionUrl("http://promo-site.example/mkt/act/newAnchor_reward");

        bannerEntity.setSContentUrl("https://static-assets.example/activity/321C1A33EBBBAA4241506D714F7E4D6B_activity.lang");
        bannerEntity.setSContentMd5("EAC13E0F587D676FF076A994200F5A8A");

        String sContentLang = "[{\"langId\": 1028,\n" +
                "\"value\": \"新安装设备文案提示新安装设备文案提示新安装设备文案提示新安装设备文案提示新安装设备文案提示\"}," +
                "{\"langId\": 0,\"value\": \"新安装设备文案提示\"}]";
        bannerEntity.setSContentLang(sContentLang);

        bannerEntity.setSBgimageURL("http://hbimg.b0.upaiyun.com/96d2121da08a73d4a46cc2a99e1cd471d86ebc39bd87-FmYj1O_fw658");
        bannerEntity.setSIconUrl("https://static-assets.example/banner/B19CD56854D635E43574F82C5172BA4B_39541608D049735D83313E80462FEE4C_Mobile_Legends_136.png");
        bannerEntity.setIIconPosition(0);
        bannerEntity.setIShowTime(15);

        bannerEntity.setIOperationType(0);
        bannerEntity.setIIconPosition(1);

        Map<String, String> paramMap = new HashMap<>();
        paramMap.put(KEY_ACTION_TYPE, ACTION_TYPE_ANCHOR_LIVING);
        paramMap.put(KEY_ACTION_ID, 1 + "");
        bannerEntity.setMParamMap(paramMap);

        EventBusManager.post(bannerEntity);
    }
    @Deprecated
    AnchorEnrollTaskAwardMonthRsp mockRsp() {
        AnchorEnrollTaskAwardMonthRsp rsp = new AnchorEnrollTaskAwardMonthRsp();
        rsp.setSStatus(0);
        ArrayList<TaskItem> items = new ArrayList<>();
        int size = (int) (Math.random() * 10);
        for (int i = 0; i < size; i++) {
            TaskItem item = new TaskItem();
            item.setIGrade(i);
            item.setICoinAward((int) (1000 * Math.random()));
            item.setIAwardDollar(item.iCoinAward / 6);
            items.add(item);
        }
        rsp.setSStatus(items.size() > 6 ? 1 : 0);
        rsp.setVTaskItem(items);
        return rsp;
    }
}
