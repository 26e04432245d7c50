/*
 * Singleton that tracks one room's voice PK session. It wraps AudioPkApiHelper requests with the
 * room id and current PK id, takes server notices from EventBus on the main thread, and keeps a
 * team roster, room info and a status property, fanning each change out to registered listeners.
 * init must run first: it registers for notices, creates the join-state property and subscribes to
 * status so that PK_NONE and PK_END reset the join state. The PK id comes from an apply response,
 * or from the first notice or room info that carries one, and returns to 0 when the PK stops.
 * destroy undoes init and asks the server to stop a live PK when the local user is the anchor.
 */
package com.dallevex.niko.audio_pk.manager;

import android.widget.Toast;

import com.duowan.Show.AudioPkApplyRsp;
import com.duowan.Show.AudioPkResult;
import com.duowan.Show.AudioPkStartRsp;
import com.duowan.Show.AudioPkStopRsp;
import com.duowan.Show.AudioPkTeamRsp;
import com.duowan.Show.GetAudioPkRoomInfoRsp;
import com.duowan.Show.GetAudioPkScoresRsp;
import com.duowan.Show.NoticeAudioPkApply;
import com.duowan.Show.NoticeAudioPkPunOver;
import com.duowan.Show.NoticeAudioPkPunStart;
import com.duowan.Show.NoticeAudioPkResult;
import com.duowan.Show.NoticeAudioPkStart;
import com.duowan.Show.NoticeAudioPkStop;
import com.duowan.Show.NoticeAudioPkTeamEvent;
import com.duowan.Show.NoticeAutioPkScoreChange;
import com.duowan.Show.PkUserScore;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.audio_pk.PkTeam;
import com.dallevex.niko.audio_pk.manager.api.AudioPkApiHelper;
import com.dallevex.niko.audio_pk.manager.bean.AudioPkRoomInfo;
import com.dallevex.niko.audio_pk.manager.bean.PkTeamInfo;
import com.dallevex.niko.audio_pk.manager.listener.BaseAudioPkEventImpl;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.base.utils.EventBusManager;
import com.dallevex.niko.base.utils.ToastUtil;
import com.dallevex.niko.livingroom.manager.LivingRoomManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioPkMgr {

    public static final String TAG = "AudioPkMgr : ";
    /**
     * Per-side team size limit; both sides go back to this value in clearTeamNum and onPkStop.
     */
    private static final int TEAM_NUM_DEFAULT = 4; //团队默认上限
    private static final AudioPkMgr INSTANCE = new AudioPkMgr();

    /**
     * Guards init and destroy so repeated calls are no-ops until the other one runs.
     */
    private boolean mIsInitialed;
    private boolean isAnchor ;

    // type of long
    protected long mPkId;
    /**
     * Room id sent with every API request; set by init and reset to 0 by destroy.
     */
    protected long mRoomId; // 房间号

    // type of object
    protected AudioPkApiHelper mApiHelper = new AudioPkApiHelper();
    /**
     * Holds the status subscription made in init; addDisposable creates it lazily, and destroy
     * disposes it and sets it to null.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Join state, where 0 means the local user is in no team (see isMeInTeam); null until the
     * first init.
     */
    private DependencyProperty<Integer> mJoinStateSubject;
    private AudioPkRoomInfo mPkRoomInfo;
    //外部添加的PK监听
    private List<BaseAudioPkEventImpl> mBaseAudioPkEventList = new ArrayList<>();
    /**
     * Roster of per-user team entries matched by mUdbId; filled from room info and team notices,
     * emptied by onPkStop.
     */
    private List<PkTeamInfo> mTeamInfoList = new ArrayList<>();
    private int mRedTeamNum = TEAM_NUM_DEFAULT; //支持红方多少人
    private int mBlueTeamNum = TEAM_NUM_DEFAULT; //蓝方多少人
    /**
     * changePKStatus keeps this field and mPKStatusSubject in step.
     */
    private PKStatus mPKStatus = PKStatus.PK_NONE;
    private DependencyProperty<PKStatus> mPKStatusSubject = DependencyProperty.create();

    private AudioPkMgr(){
        // Seeds the property with PK_NONE so it matches mPKStatus from construction on.
        mPKStatusSubject.setPropertiesValue(mPKStatus);
    }

    public static AudioPkMgr getInstance() {
        return INSTANCE;
    }

    public int getRedTeamNum() {
        return mRedTeamNum;
    }

    public void setRedTeamNum(int redTeamNum) {
        mRedTeamNum = redTeamNum;
    }

    public int getBlueTeamNum() {
        return mBlueTeamNum;
    }

    public void setBlueTeamNum(int blueTeamNum) {
        mBlueTeamNum = blueTeamNum;
    }

    public void clearTeamNum() {
        mRedTeamNum = TEAM_NUM_DEFAULT;
        mBlueTeamNum = TEAM_NUM_DEFAULT;
    }

    public long getPkId() {
        return mPkId;
    }

    public AudioPkRoomInfo getPkRoomInfo() {
        return mPkRoomInfo;
    }

    /**
     * A null argument is ignored, so the previous room info stays in place.
     */
    public void setPkRoomInfo(AudioPkRoomInfo pkRoomInfo) {
        if(pkRoomInfo!=null){
            mPkRoomInfo = pkRoomInfo;
        }
    }

    public DependencyProperty<Integer> getJoinStateSubject(){
        return mJoinStateSubject;
    }

    /**
     * Returns false before init; after init, any nonzero join state counts as being in a team.
     */
    public boolean isMeInTeam(){
        if(mJoinStateSubject==null){
            return false;
        }
        return mJoinStateSubject.getPropertiesValue()!=0;
    }

    /**
     * The container is created on first use, so a call after destroy starts a fresh one.
     */
    protected void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    protected void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Synchronized and flag-guarded, so only the first call of each init/destroy cycle registers
     * with EventBus; a different roomId passed later is ignored until destroy runs.
     */
    public synchronized void init(long roomId) {
        if(mIsInitialed){
            return ;
        }

        mRoomId = roomId;
        EventBusManager.register(this);
        mApiHelper.init();
        mIsInitialed = true;
        // The join-state property must exist before the status subscription below, because that
        // subscriber writes to it.
        mJoinStateSubject = DependencyProperty.create();
        mJoinStateSubject.setPropertiesValue(0);

        KLog.info(TAG,"init roomId="+roomId);
        // Status changes are handled on the main thread. PK_NONE resets the join state and clears
        // PK data through onPkStop. PK_END only resets the join state, because the stop notice has
        // already run onPkStop. Errors are only logged.
        addDisposable(mPKStatusSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            switch (event){
                case PK_NONE:
                    mJoinStateSubject.setPropertiesValue(0);
                    onPkStop();
                    break;
                case PK_END:
                    mJoinStateSubject.setPropertiesValue(0);
                    break;
                default:
                    // do nothing
                    break;
            }
        },e-> KLog.error(e.getMessage())));
    }

    /**
     * Both consumers are called directly, so callers must pass non-null ones. The request carries
     * the current room id.
     */
    public void audioPkApply(int durationTy, int pkDuration, boolean isLitterInviteOn,
                             String litterInvite, int litterInviteNum, int maxTeamNum,
                             ArrayList<Long> redTeamIds, ArrayList<Long> blueTeamIds,
                             final Consumer<AudioPkApplyRsp> successAction, final Consumer<AudioPkApiHelper.ServerError> errorAction){
        mApiHelper.AudioPkApply(mRoomId,durationTy,pkDuration,isLitterInviteOn,
                litterInvite,litterInviteNum,maxTeamNum,redTeamIds,blueTeamIds, new Consumer<AudioPkApplyRsp>() {
                    @Override
                    public void accept(AudioPkApplyRsp audioPkApply) throws Exception {
                        // The new PK id is stored before successAction runs, so the callback and
                        // later team, start and stop calls all see it.
                        mPkId = audioPkApply.lPkId;
                        successAction.accept(audioPkApply);
                        KLog.info(TAG,"AudioPkApply mPkId:"+mPkId);
                    }
                }, new Consumer<AudioPkApiHelper.ServerError>() {
                    @Override
                    public void accept(AudioPkApiHelper.ServerError serverError) throws Exception {
                        KLog.info(TAG,"AudioPkApply failed:"+serverError.toString());
                        errorAction.accept(serverError);
                    }
                });
    }

    /**
     * Uses the current mPkId, so an apply response or a notice must have set it first.
     */
    public void audioPkTeam(int team, int index, final Consumer<AudioPkTeamRsp> successAction, final Consumer<AudioPkApiHelper.ServerError> errorAction){
        KLog.info(TAG,"audioPkTeam, roomId="+mRoomId+" pkId="+mPkId);
        mApiHelper.AudioPkTeam(mRoomId, mPkId, team, index, new Consumer<AudioPkTeamRsp>() {
            @Override
            public void accept(AudioPkTeamRsp audioPkTeam) throws Exception {
                successAction.accept(audioPkTeam);
            }
        }, new Consumer<AudioPkApiHelper.ServerError>() {
            @Override
            public void accept(AudioPkApiHelper.ServerError serverError) throws Exception {
                KLog.info(TAG,"AudioPkTeam failed:"+serverError.toString());
                errorAction.accept(serverError);
            }
        });
    }

    /**
     * Changes no local state; the status moves to PK_ING only when NoticeAudioPkStart arrives.
     */
    public void audioPkStart(final Consumer<AudioPkStartRsp> successAction, final Consumer<AudioPkApiHelper.ServerError> errorAction){
        mApiHelper.AudioPkStart(mRoomId, mPkId, new Consumer<AudioPkStartRsp>() {
            @Override
            public void accept(AudioPkStartRsp audioPkStart) throws Exception {
                successAction.accept(audioPkStart);
            }
        }, new Consumer<AudioPkApiHelper.ServerError>() {
            @Override
            public void accept(AudioPkApiHelper.ServerError serverError) throws Exception {
                KLog.info(TAG,"AudioPkStart failed:"+serverError.toString());
                errorAction.accept(serverError);
            }
        });
    }

    /**
     * The callbacks go through doAccept, so null consumers are allowed, as destroy passes them.
     * The PK id is cleared only on success.
     */
    public void audioPkStop(final Consumer<AudioPkStopRsp> successAction, final Consumer<AudioPkApiHelper.ServerError> errorAction){
        mApiHelper.AudioPkStop(mRoomId, mPkId, new Consumer<AudioPkStopRsp>() {
            @Override
            public void accept(AudioPkStopRsp audioPkStop) throws Exception {
                KLog.info(TAG,"AudioPkStop success:"+audioPkStop.iRet);
                mPkId = 0L;
                doAccept(successAction, audioPkStop);
            }
        }, new Consumer<AudioPkApiHelper.ServerError>() {
            @Override
            public void accept(AudioPkApiHelper.ServerError serverError) throws Exception {
                KLog.info(TAG,"AudioPkStop failed:"+serverError.toString());
                doAccept(errorAction, serverError);
            }
        });
    }

    /**
     * Only forwards the response; onAudioPkRoomInfo is the method that folds such a response into
     * local state.
     */
    public void getAudioPkRoomInfo(final Consumer<GetAudioPkRoomInfoRsp> successAction, final Consumer<AudioPkApiHelper.ServerError> errorAction){
        mApiHelper.getAudioPkRoomInfo(mRoomId, new Consumer<GetAudioPkRoomInfoRsp>() {
            @Override
            public void accept(GetAudioPkRoomInfoRsp getAudioPkRoomInfoRsp) throws Exception {
                successAction.accept(getAudioPkRoomInfoRsp);
            }
        }, new Consumer<AudioPkApiHelper.ServerError>() {
            @Override
            public void accept(AudioPkApiHelper.ServerError serverError) throws Exception {
                KLog.info(TAG,"getAudioPkRoomInfo failed:"+serverError.toString());
                errorAction.accept(serverError);
            }
        });
    }

    /**
     * Returns the request's Disposable so the caller can cancel it.
     */
    public Disposable getAudioPkScores(final Consumer<GetAudioPkScoresRsp> successAction, final Consumer<AudioPkApiHelper.ServerError> errorAction){
        return mApiHelper.getAudioPkScores(mRoomId, mPkId, new Consumer<GetAudioPkScoresRsp>() {
            @Override
            public void accept(GetAudioPkScoresRsp getAudioPkScoresRsp) throws Exception {
                successAction.accept(getAudioPkScoresRsp);
            }
        }, new Consumer<AudioPkApiHelper.ServerError>() {
            @Override
            public void accept(AudioPkApiHelper.ServerError serverError) throws Exception {
                KLog.info(TAG,"getAudioPkScores failed:"+serverError.toString());
                errorAction.accept(serverError);
            }
        });
    }

    /**
     * Null and duplicate listeners are ignored. The notice handlers iterate this list on the main
     * thread without taking this lock.
     */
    public synchronized void addAudioPkEventListener(BaseAudioPkEventImpl pkEventImpl){
        if(pkEventImpl!=null && !mBaseAudioPkEventList.contains(pkEventImpl)){
            mBaseAudioPkEventList.add(pkEventImpl);
        }
    }

    public synchronized void removeAudioPkEventListener(BaseAudioPkEventImpl pkEventImpl){
        if(pkEventImpl!=null){
            mBaseAudioPkEventList.remove(pkEventImpl);
        }
    }

    public DependencyProperty<PKStatus> getPKStatusSubject() {
        return mPKStatusSubject;
    }

    /**
     * Setting the same status again does nothing. Otherwise the property is updated before the
     * field.
     */
    public synchronized void changePKStatus(PKStatus status){
        if(mPKStatus==status){
            return ;
        }
        mPKStatusSubject.setPropertiesValue(status);
        mPKStatus = status;
    }

    /**
     * Adopts rsp.lPkId only when no PK id is known. It then appends one roster entry per red and
     * blue member without clearing the list, stores new room info, and gives each listener the
     * response followed by a team-change callback.
     */
    public void onAudioPkRoomInfo(GetAudioPkRoomInfoRsp rsp){
        if(mPkId==0){
            mPkId = rsp.lPkId;
        }
        AudioPkResult result = rsp.pkResult;
        if(result!=null){
            //组装队伍
            for(PkUserScore userScore : result.tRedTeam.vPkUse){
                PkTeamInfo pkTeamInfo = new PkTeamInfo();
                // The result stays -1 until the status reaches 3; for example, iStatus 2 gives -1,
                // while iStatus 3 stores result.iResult.
                pkTeamInfo.setPkResult(rsp.iStatus<3?-1:result.iResult);
                pkTeamInfo.setTeam(PkTeam.RED.getValue());
                pkTeamInfo.setUdbId(userScore.lUId);
                mTeamInfoList.add(pkTeamInfo);
            }
            for(PkUserScore userScore : result.tBlueTeam.vPkUse){
                PkTeamInfo pkTeamInfo = new PkTeamInfo();
                pkTeamInfo.setPkResult(rsp.iStatus<3?-1:result.iResult);
                pkTeamInfo.setTeam(PkTeam.BLUE.getValue());
                pkTeamInfo.setUdbId(userScore.lUId);
                mTeamInfoList.add(pkTeamInfo);
            }
        }
        // Built with mPkId after the possible adoption above, so the room info carries the
        // effective PK id.
        setPkRoomInfo(new AudioPkRoomInfo(rsp,mPkId));
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onAudioPkRoomInfo(rsp);
            listener.onPkTeamInfoChange();
        }
    }

    /**
     * A null consumer is skipped, so fire-and-forget callers can pass null.
     */
    protected <T> void doAccept(Consumer<T> consumer, T value) throws Exception {
        if(consumer!=null){
            consumer.accept(value);
        }
    }

    /**
     * Adopts the notice's PK id if none is set, replaces the room info, notifies listeners, and
     * then moves to PK_INVITING.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAudioPkApply event){
        if(mPkId==0){
            mPkId = event.lPkId;
        }
        setPkRoomInfo(new AudioPkRoomInfo(event, mPkId));
        KLog.info(TAG,"NoticeAudioPkApply "+event.toString());
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onAudioPkApplyEvent(event);
        }
        changePKStatus(PKStatus.PK_INVITING);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAudioPkTeamEvent event){
        KLog.info(TAG,"NoticeAudioPkTeamEvent, iEvent="+event.iEvent+" lUId="+event.lUId+" iOptUid="+event.iOptUid+" iTeam="+event.iTeam+" iStatus="+event.iStatus+" iWinner="+event.iWinner);
        // Events 1 and 4 insert or update the entry for iOptUid, with result -1 while iStatus is
        // at most 2 and iWinner after that. Events 0 and 3 remove that user's entry. Any other
        // code changes nothing, but listeners are still notified.
        if(event.iEvent == 1 || event.iEvent == 4){ //加入或更新队员
            PkTeamInfo pkTeamInfo = getPkTeamInfoByUid(event.iOptUid);
            if(pkTeamInfo!=null){
                pkTeamInfo.setTeam(event.iTeam);
                pkTeamInfo.setPkResult(event.iStatus<=2?-1:event.iWinner);
            }else{
                pkTeamInfo = new PkTeamInfo();
                pkTeamInfo.setTeam(event.iTeam);
                pkTeamInfo.setPkResult(event.iStatus<=2?-1:event.iWinner);
                pkTeamInfo.setUdbId(event.iOptUid);
                mTeamInfoList.add(pkTeamInfo);
            }
        }else if(event.iEvent == 0 || event.iEvent == 3){ //移除队员
            // Removal goes through the iterator so the list is not changed under a for-each loop;
            // only the first matching entry is removed.
            Iterator<PkTeamInfo> iterator = mTeamInfoList.iterator();
            while(iterator.hasNext()){
                PkTeamInfo pkTeamInfo = iterator.next();
                KLog.info(TAG,"NoticeAudioPkTeamEvent, pkTeamInfo.mUdbId="+pkTeamInfo.mUdbId+" iOptUid="+event.iOptUid);
                if(pkTeamInfo.mUdbId == event.iOptUid){
                    iterator.remove();
                    break;
                }
            }
        }
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onAudioPkTeamEvent(event);
            listener.onPkTeamInfoChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAudioPkStart event){
        KLog.info(TAG,"NoticeAudioPkStart");
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onAudioPkStartEvent(event);
        }
        changePKStatus(PKStatus.PK_ING);
    }

    /**
     * Listeners hear the stop first. Reasons 1, 2, 4 and 5 each show their own long toast, and
     * other reasons show none. PK data is then cleared before the status becomes PK_END.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAudioPkStop event){
        KLog.info(TAG,"NoticeAudioPkStop iReson="+event.iReson);
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onAudioPkStopEvent(event);
        }
        if(event.iReson == 1){
            ToastUtil.show(R.string.niko_audio_pk_cancel_by_anchor,Toast.LENGTH_LONG);
        }else if(event.iReson == 2){
            ToastUtil.show(R.string.niko_audio_pk_skip_punishment,Toast.LENGTH_LONG);
        }else if(event.iReson == 4){
            ToastUtil.show(R.string.niko_audio_pk_end_error,Toast.LENGTH_LONG);
        }else if(event.iReson == 5){
            ToastUtil.show(R.string.niko_audio_pk_team_timeout,Toast.LENGTH_LONG);
        }

        onPkStop();

        changePKStatus(PKStatus.PK_END);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAutioPkScoreChange event){
        KLog.info(TAG,"NoticeAutioPkScoreChange " +
                " event.lBlueScore="+event.lBlueScore + " event.lRedScore="+event.lRedScore);
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onAudioPkScoreChangeEvent(event);
        }
        // Listeners are notified before this update, so room info read inside their callback still
        // holds the previous scores.
        if(mPkRoomInfo!=null){
            mPkRoomInfo.updateScore(event.lRedScore, event.lBlueScore);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAudioPkResult event){
        KLog.info(TAG,"NoticeAudioPkResult "+event.toString());
        // The same result is written to every roster entry, whichever team it is on.
        for(PkTeamInfo pkTeamInfo : mTeamInfoList){
            pkTeamInfo.setPkResult(event.iResult);
        }
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onAudioPkResultEvent(event);
            listener.onPkTeamInfoChange();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAudioPkPunStart event){
        KLog.info(TAG,"NoticeAudioPkPunStart");
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onAudioPkPunStartEvent(event);
        }
        // The punishment-over notice below only notifies listeners and leaves the status at
        // PK_PUNISHMENT.
        changePKStatus(PKStatus.PK_PUNISHMENT);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NoticeAudioPkPunOver event){
        KLog.info(TAG,"NoticeAudioPkPunOver");
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onAudioPkPunOverEvent(event);
        }
    }

    public void setPkId(long pkId) {
        mPkId = pkId;
    }

    /**
     * True only in PK_ING; inviting and punishment have their own checks.
     */
    public boolean isPK() {
        return mPKStatus == PKStatus.PK_ING;
    }

    public boolean isPunishment() {
        return mPKStatus == PKStatus.PK_PUNISHMENT;
    }


    public boolean isInviting() {
        return mPKStatus == PKStatus.PK_INVITING;
    }

    public List<PkTeamInfo> getPkTeamInfoList() {
        return mTeamInfoList;
    }

    /**
     * Linear search that returns the first entry with this uid, or null if there is none.
     */
    public PkTeamInfo getPkTeamInfoByUid(long uid){
        for(PkTeamInfo pkTeamInfo : mTeamInfoList){
            if(pkTeamInfo.mUdbId==uid){
                return pkTeamInfo;
            }
        }
        return null;
    }

    /**
     * Resets the PK id, both team sizes and the roster, then tells listeners the teams changed.
     * Room info and status are left untouched.
     */
    private void onPkStop(){
        mPkId = 0L;
        mRedTeamNum = TEAM_NUM_DEFAULT;
        mBlueTeamNum = TEAM_NUM_DEFAULT;
        if (mTeamInfoList != null) {
            mTeamInfoList.clear();
        }
        for (BaseAudioPkEventImpl listener : mBaseAudioPkEventList){
            listener.onPkTeamInfoChange();
        }
    }

    /**
     * Does nothing unless init ran. A live PK is stopped first, then local state is cleared, the
     * status is set to PK_NONE while the status subscription still exists, and finally EventBus
     * and the API helper are released.
     */
    public void destroy(){
        if (!mIsInitialed) {
            return ;
        }
        // Only the anchor asks the server to stop, and only while the status is neither PK_NONE
        // nor PK_END; null callbacks are allowed through doAccept.
        if (mPKStatus != PKStatus.PK_NONE && mPKStatus != PKStatus.PK_END && LivingRoomManager.getInstance().isMeAnchor()) {
            KLog.info(TAG,"audioPkStop");
            audioPkStop(null, null);
        }
        onPkStop();
        changePKStatus(PKStatus.PK_NONE);
        if(mBaseAudioPkEventList!=null){
            // Listeners are cleared after onPkStop, so they still get a final team-change
            // callback.
            mBaseAudioPkEventList.clear();
        }
        if(mJoinStateSubject!=null){
            mJoinStateSubject.setPropertiesValue(0);
        }
        if (mCompositeDisposable != null && !mCompositeDisposable.isDisposed()){
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        EventBusManager.unregister(this);
        mApiHelper.destroy();
        mIsInitialed = false;
        mRoomId = 0;
        mPkRoomInfo = null;
    }
}
