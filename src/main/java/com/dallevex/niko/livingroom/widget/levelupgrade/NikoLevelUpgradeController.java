/*
 * Listens for level-upgrade notices from the user level model and keeps only those whose uid
 * matches the signed-in user. On the main thread it records the new level with the comment manager
 * and tells the owning view to play the big or small animation. Which one plays depends on whether
 * the level is a broadcast level. init() replaces any earlier subscription and destroy() ends it.
 */
package com.dallevex.niko.livingroom.widget.levelupgrade;

import com.duowan.Show.UserLevelUpgradeNotice;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.comment.CommentMgr2;
import com.dallevex.niko.usersystem.model.impl.NikoUserLevelModel;

import huya.com.libcommon.udb.UserMgr;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

final class NikoLevelUpgradeController {

    private final String TAG = "NikoLevelUpgradeController";

    private NikoLevelUpgradeView mView;
    private Disposable mDisposable;

    public NikoLevelUpgradeController(NikoLevelUpgradeView mView) {
        this.mView = mView;
    }

    void init() {
        // Calling init() again disposes the old subscription first, so each notice is handled once
        // rather than once per init.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }

        mDisposable = NikoUserLevelModel.getInstance().getLevelUpgradeSubject()
                .filter(new Predicate<UserLevelUpgradeNotice>() {
                    @Override
                    public boolean test(UserLevelUpgradeNotice userLevelUpgradeNotice) throws Exception {
                        // Notices for other users are dropped by comparing the notice uid with the
                        // current user's id.
                        return userLevelUpgradeNotice.lUid == UserMgr.getInstance().getUserUdbId();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        notice -> {
                            KLog.info(TAG, "notice =%s", notice);
                            // The new level is passed to the comment manager before either
                            // animation is shown.
                            CommentMgr2.getInstance().putUser(5, notice.level, false);
                            // 用户等级提升，按等级播放大/小动画
                            if (NikoUserLevelModel.getInstance().isBroadcastLevel(notice.level)) {
                                mView.showBig(notice.level);
                            } else {
                                mView.showSmall(notice.level);
                            }
                        }, throwable -> {
                            // Errors are only printed; per RxJava an error also ends this
                            // subscription, so later notices are missed until init() runs again.
                            throwable.printStackTrace();
                        });
    }

    void destroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

}
