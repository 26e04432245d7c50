/*
 * Keeps per-room state for paid and free bullet messages in one process-wide instance and pushes
 * it to the UI through three BehaviorSubjects: the input hint, a one-shot prompt, and whether the
 * paid type should be selected. init sets the room and anchor and fetches the free count. The
 * fetch result updates the count, the hint and the type, and each hint update may raise a prompt.
 * Prompts are limited per user through shared preferences to three per kind, at most once a day,
 * and are held back while the soft keyboard is up. release drops subscriptions and room state but
 * keeps the subjects and their last values.
 */
package com.dallevex.niko.payment_barrage;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.duowan.Show.UserFreeBulletAmountRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.base.utils.SharedPreferenceManager;

import huya.com.libcommon.http.udb.bean.UserInfoBean;
import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.atomic.AtomicInteger;

public class NikoPaymentBarrageController {

    private static String TAG = NikoPaymentBarrageController.class.getSimpleName();
    /**
     * -1 means no room; release restores it, and init compares against it to reset the payment
     * choice when the room changes.
     */
    private long mRoomId = -1L;
    /**
     * -1 means no anchor; isNotSupper treats that as a reason to skip the fetch, hint and keyboard
     * work.
     */
    private long mAnchorId = -1L;
    /**
     * Shared by the fetch result, updateFreeBarrageCount and consumeFreeBarrageCount; nothing here
     * keeps it from going below zero.
     */
    private AtomicInteger mFreeBarrageCount = new AtomicInteger();
    private int mCheckPaymentState = 0; // 0：切换房间后未设置，1：未勾选收费弹幕，2：已勾选收费弹幕
    /* barrage sender input hint */
    private BehaviorSubject<String> mSubjectInputHint;
    /* barrage prompt status */
    private BehaviorSubject<NikoPaymentBarragePromptEvent> mSubjectPrompt;
    /* barrage type switch */
    private BehaviorSubject<Boolean> mSubjectBarrageType;
    private static final String INPUT_HINT_DEFAULT = "1 Bullet Msg = 1 Diamonds";
    private static final String INPUT_HINT_FREE_BARRAGE = "Your have %1$d free Bullet Msg";
    /**
     * Pending prompt: 0 none, 1 paid prompt, 2 free prompt, 3 both. It stays set while the
     * keyboard is up so onHideSoftKeyboard can show it later, and doShowPrompt clears it once
     * shown.
     */
    private int mPromptType;
    /**
     * Changed only through the keyboard callbacks, which both ignore calls when isNotSupper is
     * true.
     */
    private boolean mIsSoftKeyboardShowed;
    /**
     * Created lazily by addDisposable and set back to null on release, since a disposed
     * CompositeDisposable would dispose anything added to it afterwards.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Non-null means the login listener is active, so eventLoginState subscribes at most once
     * until release.
     */
    private Disposable mDisposableLoginState;

    private NikoPaymentBarrageController() {
        // Starting the hint subject with a value keeps getValue in updateInputHint from returning
        // null; the other two subjects start empty.
        mSubjectInputHint = BehaviorSubject.createDefault(INPUT_HINT_DEFAULT);
        mSubjectPrompt = BehaviorSubject.create();
        mSubjectBarrageType = BehaviorSubject.create();
    }

    /**
     * double-checked locking singleton
     */
    private static volatile NikoPaymentBarrageController mInstance;

    /**
     * The volatile field lets the unlocked first check see a fully built instance.
     */
    public static NikoPaymentBarrageController getInstance() {
        if (mInstance == null) {
            synchronized (NikoPaymentBarrageController.class) {
                if (mInstance == null) {
                    mInstance = new NikoPaymentBarrageController();
                }
            }
        }
        return mInstance;
    }

    /**
     * Call on entering a room; anchorId decides in isNotSupper whether the current user gets these
     * features.
     */
    public void init(long roomId, long anchorId) {
        // Only a different room forgets the user's paid/free choice; calling init again for the
        // same room keeps it.
        if(mRoomId != roomId) mCheckPaymentState = 0;
        mRoomId = roomId;
        mAnchorId = anchorId;

        // A logged-out user still gets a prompt check with count 0, so only the paid prompt can be
        // picked, plus a listener that fetches the count after login.
        if (UserMgr.getInstance().getUserUdbId() == 0) {
            showPrompt(0);
            eventLoginState();
        }

        // Returns at once inside when isNotSupper is true, for example while logged out.
        requestFreeBarrageCount();
    }

    private void eventLoginState() {
        if (mDisposableLoginState != null) {
            return;
        }

        mDisposableLoginState = UserMgr.getInstance().getUserInfoChangeSubject()
                .compose(RxThreadComposeUtil.applySchedulers())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean b) throws Exception {
                        // Any user info change fires this, so the count can be fetched more than
                        // once per login.
                        if (UserMgr.getInstance().isLogged()) {
                            requestFreeBarrageCount();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                    }
                });
    }

    /**
     * The free count, the pending prompt type and the subjects are not reset; the instance serves
     * the next room.
     */
    public void release() {
        disposeDisposable();
        mAnchorId = -1L;
        mRoomId = -1L;
        mCheckPaymentState = 0;
    }

    public void onShowSoftKeyboard() {
        if(isNotSupper()) return;
        mIsSoftKeyboardShowed = true;
    }

    public void onHideSoftKeyboard() {
        if(isNotSupper()) return;
        mIsSoftKeyboardShowed = false;
        // A prompt raised while the keyboard was up is shown here.
        doShowPrompt();
    }

    public BehaviorSubject<NikoPaymentBarragePromptEvent> getSubjectPrompt() {
        return mSubjectPrompt;
    }

    public BehaviorSubject<String> getSubjectInputHint() {
        return mSubjectInputHint;
    }

    public BehaviorSubject<Boolean> getSubjectBarrageType() {
        return mSubjectBarrageType;
    }

    public void requestFreeBarrageCount() {
        if (isNotSupper()) return;
        addDisposable(NikoPaymentBarrageApi.getInstance()
                .getUserFreeBulletAmount()
                .subscribe(new Consumer<UserFreeBulletAmountRsp>() {
                    @Override
                    public void accept(UserFreeBulletAmountRsp rsp) throws Exception {
                        mFreeBarrageCount.set(rsp.iFreeAmount);
                        updateInputHint(rsp.iFreeAmount);
                        // With free messages left and no choice made since the room changed, the
                        // paid type is selected; otherwise the user's last choice wins. Example:
                        // count 3 and state 0 gives true, count 3 and state 1 gives false, count 0
                        // and state 0 gives false.
                        if(rsp.iFreeAmount >0){
                            if(mCheckPaymentState == 0){
                                mSubjectBarrageType.onNext(true);
                            }else{
                                mSubjectBarrageType.onNext(mCheckPaymentState == 2);
                            }
                        }else{
                           mSubjectBarrageType.onNext(mCheckPaymentState == 2);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e(throwable);
                        KLog.error(TAG, throwable);
                        // On failure the count is treated as zero, so the default hint shows and
                        // only the user's own choice sets the type.
                        mFreeBarrageCount.set(0);
                        updateInputHint(0);
                        mSubjectBarrageType.onNext(mCheckPaymentState == 2);
                    }
                }));
    }

    /**
     * update free barrage count
     */
    public void updateFreeBarrageCount(int freeCount) {
        // Skipping an unchanged count also skips the hint and prompt work in updateInputHint.
        if (mFreeBarrageCount.get() == freeCount) return;
        mFreeBarrageCount.set(freeCount);
        updateInputHint(mFreeBarrageCount.get());
    }

    public void consumeFreeBarrageCount(int diff) {
        // diff is added as given, so consuming messages needs a negative value; for example 2 plus
        // -1 leaves 1 and the one-message hint.
        mFreeBarrageCount.getAndAdd(diff);
        updateInputHint(mFreeBarrageCount.get());
    }

    public int getFreeBarrageCount() {
        return mFreeBarrageCount.get();
    }

    @SuppressLint("DefaultLocale")
    public void updateInputHint(int freeBarrageCount) {
        // Blocked for the same users as the fetch, so neither the hint nor the prompt changes for
        // them.
        if (isNotSupper()) return;
        String hint;
        if (freeBarrageCount > 0) {
            hint = String.format(INPUT_HINT_FREE_BARRAGE, freeBarrageCount);
        } else {
            hint = INPUT_HINT_DEFAULT;
        }
        // Only a changed hint is emitted, but the prompt check below runs on every call.
        if (!mSubjectInputHint.getValue().equals(hint)) {
            mSubjectInputHint.onNext(hint);
        }
        showPrompt(freeBarrageCount);
    }

    private void showPrompt(int freeBarrageCount) {
        // 收费弹幕提示
        long lastPTime = getLastPromptTime();
        int showCount = getPromptShowCount();
        // 24 * 3600 * 1000 is one day in milliseconds (86,400,000), which fits in an int; a stored
        // time of 0 means never shown.
        if ((lastPTime == 0 || System.currentTimeMillis() - lastPTime > 24 * 3600 * 1000)
                && showCount < 3) {
            mPromptType = 1;
        }
        // 免费弹幕提示
        long lastFreePTime = getLastPromptTimeOfFreeBarrage();
        int showFreeCount = getPromptShowCountOfFreeBarrage();
        // The free prompt also needs a positive count; if the paid prompt was already picked
        // above, the two combine into type 3.
        if (freeBarrageCount > 0
                && (lastFreePTime == 0
                || System.currentTimeMillis() - lastFreePTime > 24 * 3600 * 1000)
                && showFreeCount < 3) {
            if (mPromptType == 1) {
                mPromptType = 3;
            } else {
                mPromptType = 2;
            }
        }
        doShowPrompt();
    }

    private void doShowPrompt() {
        // Returning here keeps mPromptType pending instead of dropping it.
        if (mPromptType == 0 || mIsSoftKeyboardShowed) return;

        String promptStr;
        if (mPromptType == 1) {
            promptStr = ResourceUtils.getString(R.string.niko_payment_barrage_prompt_text);
        } else if (mPromptType == 2 || mPromptType == 3) {
            // Type 3 shows only the free text, yet both kinds are recorded below.
            promptStr = ResourceUtils.getString(R.string.niko_free_barrage_prompt_text);
        } else {
            promptStr = "";
        }
        // An empty resource string shows nothing and leaves the pending type and the counters
        // untouched.
        if (TextUtils.isEmpty(promptStr)) {
            return;
        }

        // 保存本次提示状态
        if (mPromptType == 1) {
            savePromptTime();
            savePromptShowCount();
        } else if (mPromptType == 2) {
            savePromptTimeOfFreeBarrage();
            savePromptShowCountOfFreeBarrage();
        } else if (mPromptType == 3) {
            savePromptTime();
            savePromptShowCount();
            savePromptTimeOfFreeBarrage();
            savePromptShowCountOfFreeBarrage();
        }
        mPromptType = 0;

        // After the first emission the stored value is the blank event, whose empty text passes
        // this check, so later prompts are emitted again even with the same text.
        if (mSubjectPrompt.getValue() == null
                || TextUtils.isEmpty(mSubjectPrompt.getValue().mPromptText)
                || !mSubjectPrompt.getValue().mPromptText.equals(promptStr)) {
            // The text event is followed at once by a blank event with mIsShowPrompt false, so a
            // late subscriber replaying the last value gets the blank one, not a stale prompt.
            mSubjectPrompt.onNext(new NikoPaymentBarragePromptEvent(promptStr));
            mSubjectPrompt.onNext(new NikoPaymentBarragePromptEvent());
        }
    }

    private int getPromptShowCountOfFreeBarrage() {
        String key = getSharedPreferenceKey("show_free_count");
        return SharedPreferenceManager.ReadIntPreferences("payment_barrage", key, 0);
    }

    private void savePromptShowCountOfFreeBarrage() {
        // Counts rise by one per shown prompt and are compared with 3 in showPrompt.
        int cur = getPromptShowCountOfFreeBarrage() + 1;
        String key = getSharedPreferenceKey("show_free_count");
        SharedPreferenceManager.WriteIntPreferences("payment_barrage", key, cur);
    }

    private int getPromptShowCount() {
        String key = getSharedPreferenceKey("show_count");
        return SharedPreferenceManager.ReadIntPreferences("payment_barrage", key, 0);
    }

    private void savePromptShowCount() {
        int cur = getPromptShowCount() + 1;
        String key = getSharedPreferenceKey("show_count");
        SharedPreferenceManager.WriteIntPreferences("payment_barrage", key, cur);
    }

    private long getLastPromptTimeOfFreeBarrage() {
        String key = getSharedPreferenceKey("prompt_free_time");
        return SharedPreferenceManager
                .ReadLongPreferences("payment_barrage", key, 0L);
    }

    private void savePromptTimeOfFreeBarrage() {
        String key = getSharedPreferenceKey("prompt_free_time");
        SharedPreferenceManager
                .WriteLongPreferences("payment_barrage",
                        key, System.currentTimeMillis());
    }

    private long getLastPromptTime() {
        String key = getSharedPreferenceKey("prompt_time");
        return SharedPreferenceManager
                .ReadLongPreferences("payment_barrage", key, 0L);
    }

    private void savePromptTime() {
        String key = getSharedPreferenceKey("prompt_time");
        SharedPreferenceManager
                .WriteLongPreferences("payment_barrage",
                        key, System.currentTimeMillis());
    }

    /**
     * Suffixes the user id so each account has its own counters; for example "show_count" for user
     * 12345 becomes "show_count12345", and a logged-out user gets suffix 0.
     */
    private String getSharedPreferenceKey(String key) {
        String userId = UserMgr.getInstance().getUserUdbId() + "";
        if(key == null){
            key = "";
        }
        return key + userId;
    }

    private void addDisposable(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    private void disposeDisposable() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        if (mDisposableLoginState != null) {
            mDisposableLoginState.dispose();
            mDisposableLoginState = null;
        }
    }

    /**
     * True means skip: logged out, no anchor set, or the user is the anchor. Only a logged-in
     * viewer in another user's room gets false.
     */
    public boolean isNotSupper(){
        if (UserMgr.getInstance().getUserUdbId() == 0) return true;
        if (mAnchorId == -1L) return true;
        if (mAnchorId != UserMgr.getInstance().getUserUdbId()) return false;
        return true;
    }

    public void setCheckPayment(boolean isCheck){
        // Any explicit choice moves the state off 0, so later fetches stop defaulting to the paid
        // type.
        mCheckPaymentState = isCheck ? 2 : 1;
    }
    public boolean isCheckPayment(){
        return mCheckPaymentState == 2;
    }
}
