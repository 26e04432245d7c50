/*
 * Backs the audio PK setup dialog: it stores the chosen punishment duration index and punishment
 * text in the "live_file_preference" store, offers a random built-in punishment, and submits the
 * PK application through the shared AudioPkMgr. Team head counts are read from the manager, which
 * the constructor resets, so each dialog starts from cleared counts. Submission is refused with a
 * dialog until both teams have at least one member.
 */
package com.dallevex.niko.audio_pk.presenter;

import android.text.TextUtils;

import com.duowan.Show.AudioPkApplyRsp;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.manager.AudioPkMgr;
import com.dallevex.niko.audio_pk.manager.api.AudioPkApiHelper;
import com.dallevex.niko.audio_pk.view.INikoAudioPkSettingView;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;

import huya.com.libcommon.presenter.AbsBasePresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class NikoAudioPkSettingPresenter extends AbsBasePresenter<INikoAudioPkSettingView> {
    private final String KEY_AUDIO_PK_PUNISHMENT = "key_audio_pk_punishment";
    private final String KEY__AUDIO_PK_PUNISHMENT_MIN = "key__audio_pk_punishment_min";
    /**
     * Empty until randomString first needs it, then holds the ten built-in punishment strings in
     * resource order.
     */
    private List<String> mPunishments = new ArrayList<>();

    public NikoAudioPkSettingPresenter() {
        // The counts are zeroed here, so commitPunishment shows the people-count dialog until the
        // manager's team counts are set again.
        AudioPkMgr.getInstance().clearTeamNum();
    }

    public int loadLastPunishmentMinItem() {
        // Returns 0 when no index has been saved.
        return SharedPreferenceManager.ReadIntPreferences("live_file_preference", KEY__AUDIO_PK_PUNISHMENT_MIN, 0);
    }

    public void savePunishmentMinItem(int position) {
        SharedPreferenceManager.WriteIntPreferences("live_file_preference", KEY__AUDIO_PK_PUNISHMENT_MIN, position);
    }

    public String loadLastPunishment() {
        // Returns null when nothing has been saved, so callers must handle a missing value.
        return SharedPreferenceManager.ReadStringPreferences("live_file_preference", KEY_AUDIO_PK_PUNISHMENT, null);
    }

    public void savePunishment(String punishment) {
        SharedPreferenceManager.WriteStringPreferences("live_file_preference", KEY_AUDIO_PK_PUNISHMENT, punishment);
    }

    private void loadPunishment(){
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_1));
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_2));
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_3));
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_4));
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_5));
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_6));
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_7));
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_8));
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_9));
        mPunishments.add(ResourceUtils.getString(R.string.niko_audio_pk_punishment_10));
    }

    public String randomString(){
        int size = mPunishments.size();
        // Loaded on the first call only; this class never clears the list, so later calls reuse
        // it.
        if(size == 0){
            loadPunishment();
            size = mPunishments.size();
        }
        // Math.random() is below 1, so the index stays in 0..size-1; with 10 items, 0.97 gives
        // index 9.
        return mPunishments.get((int)(size*Math.random()));
    }

    public void commitPunishment(int timeIndex, String punishment){
        int redTeamCount = AudioPkMgr.getInstance().getRedTeamNum();
        int blueTeamCount = AudioPkMgr.getInstance().getBlueTeamNum();
        // Both counts must be positive; zero on either side asks the user for team sizes instead
        // of applying.
        if (redTeamCount <= 0 || blueTeamCount <= 0) {
            getView().showPeopleNumDialog();
        } else {
            // The punishment flag is true only for non-null, non-empty text; a successful response
            // closes the dialog.
            AudioPkMgr.getInstance().audioPkApply(1, timeIndex, !TextUtils.isEmpty(punishment), punishment, redTeamCount, blueTeamCount, null, null, new Consumer<AudioPkApplyRsp>() {
                @Override
                public void accept(AudioPkApplyRsp audioPkApplyRsp) throws Exception {
                    getView().dismiss();
                }
            }, new Consumer<AudioPkApiHelper.ServerError>() {
                @Override
                public void accept(AudioPkApiHelper.ServerError serverError) throws Exception {
                }
            });
        }
    }
}
