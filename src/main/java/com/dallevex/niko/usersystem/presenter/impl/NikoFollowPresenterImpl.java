/*
 * Drives the follow and fan counters on the signed-in user's own page through a per-user
 * NikoFollowListModel, keyed by the current UDB id. subscribe creates that model and unsubscribe
 * releases it, so loadFirst, which looks the model up with getInstance, is meant to run between
 * the two. loadFirst watches the login state. When logged in, it asks the model for the fan count;
 * when logged out, it zeroes both counters. It also subscribes to the model's follow-count and
 * fan-count subjects so later changes reach the view. Every stream is bound to the fragment's
 * DESTROY_VIEW event and delivers on the main thread.
 */
package com.dallevex.niko.usersystem.presenter.impl;

import android.annotation.SuppressLint;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.usersystem.model.impl.NikoFollowListModel;
import com.dallevex.niko.usersystem.presenter.NikoAbsFollowPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class NikoFollowPresenterImpl extends NikoAbsFollowPresenter {

    private static final String TAG = NikoMinePresenterImpl.class.getName();

    @Override
    public void subscribe() {
        KLog.info(TAG, "testsubscribe - subscribe");
        // Creates the model for the UDB id current at this moment; loadFirst and unsubscribe each
        // read the id again when they run and look the model up by that value.
        NikoFollowListModel.init(UserMgr.getInstance().getUserUdbId());

    }

    @Override
    public void unsubscribe() {
        NikoFollowListModel.release(UserMgr.getInstance().getUserUdbId());
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadFirst() {
        KLog.info(TAG, "testsubscribe - loadFirst");
        // The login subject emits each state, so the fan count is fetched again on every emitted
        // true. Observing on the main thread is needed because the handler touches the view.
        UserMgr.getInstance().getLoginStateSubject()
                .compose(getView().getRxFragmentLifeManager().<Boolean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isLogin) throws Exception {
                        // Only the fan count is fetched here; the follow count reaches the view
                        // only through the follow-count subject subscription further down.
                        if (isLogin) {
                            NikoFollowListModel.getInstance(UserMgr.getInstance().getUserUdbId())
                                    .getFanCount()
                                    .compose(getView().getRxFragmentLifeManager().<Integer>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                    .compose(RxThreadComposeUtil.<Integer>applySchedulers())
                                    .subscribe(new Consumer<Integer>() {
                                                   @Override
                                                   public void accept(Integer count) throws Exception {
                                                       getView().showFansCount(count);
                                                   }
                                               },
                                            new Consumer<Throwable>() {
                                                @Override
                                                public void accept(Throwable throwable) throws Exception {
                                                    // A failed fan-count fetch is only logged, and the
                                                    // view keeps whatever count it last showed.
                                                    KLog.error(TAG, throwable);
                                                }
                                            });
                        } else {
                            // On logout both counters are forced to 0, so the view does not keep
                            // the previous account's numbers.
                            getView().showFollowCount(0);
                            getView().showFansCount(0);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        KLog.error(throwable.getMessage());
                    }
                });

        // Subscribed regardless of login state, so the model for the current UDB id must already
        // exist; subscribe creates it.
        NikoFollowListModel.getInstance(UserMgr.getInstance().getUserUdbId()).getFollowCountSubject()
                .compose(getView().getRxFragmentLifeManager().<Integer>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer integer) throws Exception {
                                   getView().showFollowCount(integer);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                KLog.error(throwable.getMessage());
                            }
                        });
        // Fan-count changes pushed by the model also update the view, in addition to the value
        // fetched in the login branch above.
        NikoFollowListModel.getInstance(UserMgr.getInstance().getUserUdbId()).getFanCountSubject()
                .compose(getView().getRxFragmentLifeManager().<Integer>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer integer) throws Exception {
                                   getView().showFansCount(integer);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                KLog.error(throwable.getMessage());
                            }
                        });
    }
}
