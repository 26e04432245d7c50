/*
 * Supports the screen where an anchor chooses a punishment text and duration and then sends the PK
 * invitation. The last duration item and punishment text are stored in the "live_file_preference"
 * shared preferences and read back as defaults. randomString fills mPunishments with ten localized
 * suggestions on first use and returns one at random. commitPunishment shows loading, reads the
 * shared cross-room info and sends the invitation to the other room's anchor. When iRet is 0 it
 * sets the controller's PK status to PK_INVITING.
 */
package com.dallevex.niko.crossroom.presenter;

import com.duowan.Show.CrossPkInvitaRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.basebiz.env.NikoEnv;
import com.dallevex.niko.crossroom.NikoAnchorPKController;
import com.dallevex.niko.crossroom.api.CrossRoomApi;
import com.dallevex.niko.crossroom.bean.NikoCrossRoomInfo;
import com.dallevex.niko.crossroom.view.INikoPunishmentEditView;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import huya.com.libcommon.http.exception.TafException;
import huya.com.libcommon.presenter.AbsBasePresenter;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NikoPunishmentEditPresenter extends AbsBasePresenter<INikoPunishmentEditView> {

    /**
     * Prefix for the iRet log line in commitPunishment.
     */
    private final static String TAG = "punishment_edit";
    /**
     * Both keys live in the "live_file_preference" file that the load and save methods use.
     */
    private final String KEY_PUNISHMENT = "key_punishment";
    private final String KEY_PUNISHMENT_MINS = "key_punishment_mins";

    /**
     * Empty until the first randomString call fills it.
     */
    private List<String> mPunishments = new ArrayList<>();

    public NikoPunishmentEditPresenter() {
    }

    @Override
    public void subscribe() {
        super.subscribe();
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
    }

    public int loadLastPunishmentMinItem() {
        // Returns the int last given to savePunishmentMinItem, or 1 if none was saved.
        return SharedPreferenceManager.ReadIntPreferences("live_file_preference", KEY_PUNISHMENT_MINS, 1);
    }

    public void savePunishmentMinItem(int item) {
        SharedPreferenceManager.WriteIntPreferences("live_file_preference", KEY_PUNISHMENT_MINS, item);
    }

    public String loadLastPunishment() {
        // Returns null when no punishment was saved, so callers must handle null.
        return SharedPreferenceManager.ReadStringPreferences("live_file_preference", KEY_PUNISHMENT, null);
    }

    public void savePunishment(String item) {
        SharedPreferenceManager.WriteStringPreferences("live_file_preference", KEY_PUNISHMENT, item);
    }

    /**
     * Appends without clearing. randomString calls it only while the list is empty, so the list
     * ends up with exactly ten entries.
     */
    private void loadPunishment() {
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_1));
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_2));
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_3));
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_4));
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_5));
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_6));
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_7));
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_8));
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_9));
        mPunishments.add(ResourceUtils.getString(R.string.niko_cross_room_punishment_10));
    }

    public String randomString() {
        int size = mPunishments.size();
        if (size == 0) {
            loadPunishment();
            size = mPunishments.size();
        }
        // Math.random is in [0, 1), so the index runs from 0 to size - 1. Example: size 10 and
        // 0.37 give 3.7, truncated to index 3.
        return mPunishments.get((int) (size * Math.random()));
    }

    public void commitPunishment(final int punishmentMins, final String punishment) {
        // Loading is shown before the null check; a missing cross-room info hides it again.
        getView().showLoading("");
        final NikoCrossRoomInfo nikoCrossRoomInfo = NikoAnchorPKController.getInstance().getNikoCrossRoomInfo();
        if (nikoCrossRoomInfo == null) {
            getView().hideLoading();
            return;
        }
        final long appId = LivingRoomManager.getInstance().getRoomId();
        final long ownerId = LivingRoomManager.getInstance().getAnchorId();
        // The invited side is named by the other room's lRoomId and lUid from the cross-room info.
        final long invitedAppointId = nikoCrossRoomInfo.getOtherRoomCrossPkUser().lRoomId;
        final long invitedUId = nikoCrossRoomInfo.getOtherRoomCrossPkUser().lUid;
        addDisposable(CrossRoomApi.getInstance().requestPKInvite(nikoCrossRoomInfo.mCrossRoomId, appId, ownerId, invitedAppointId, invitedUId, punishmentMins, punishment).compose(RxThreadComposeUtil.<CrossPkInvitaRsp>applySchedulers()).subscribe(new Consumer<CrossPkInvitaRsp>() {
            @Override
            public void accept(CrossPkInvitaRsp crossPkInvitaRsp) {
                KLog.info(TAG + " " + crossPkInvitaRsp.iRet);
                // Only iRet 0 moves the status to PK_INVITING. A nonzero code calls commitFailed,
                // and outside the official environment it also toasts the raw code.
                if (crossPkInvitaRsp.iRet == 0) {
                    getView().hideLoading();
                    getView().commitSuccess();
                    NikoAnchorPKController.getInstance().changePKStatus(NikoAnchorPKController.PKStatus.PK_INVITING);
                } else {
                    getView().commitFailed();
                    if (!NikoEnv.isOfficial()) {
                        ToastUtil.showShort("The ret code is " + crossPkInvitaRsp.iRet);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A TafException calls commitFailed, and in non-official environments also toasts
                // its result code. Any other error calls showNetError.
                if (throwable instanceof TafException) {
                    if (!NikoEnv.isOfficial()) {
                        ToastUtil.showShort("The taf ret code is " + ((TafException) throwable).getResultCode());
                    }
                    getView().commitFailed();
                } else {
                    getView().showNetError();
                }
            }
        }));
    }
}
