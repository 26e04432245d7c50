/*
 * Saves, reads and deletes search-history rows through one DAO taken from the shared database
 * session, wrapping each operation in an Observable that runs the database work on the io
 * scheduler. Saving stamps each word with the current time, and loading sorts on that timestamp
 * and hands the rows to the caller's subscriber on the Android main thread.
 */
package com.dallevex.niko.search.niko.model.impl;

import com.dallevex.niko.search.niko.model.INikoSearchHistoryData;

import huya.com.libcommon.log.LogManager;
import huya.com.libcommon.subscriber.DefaultObservableSubscriber;
import huya.com.libdatabase.bean.NikoSearchHistoryBean;
import huya.com.libdatabase.manager.DataBaseManager;
import huya.com.libdatabase.manager.NikoSearchHistoryBeanDao;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NikoSearchHistoryDataHelper implements INikoSearchHistoryData {
    public static final String TAG = "NikoSearchHistoryDataHelper";
    private final NikoSearchHistoryBeanDao mDao;

    public NikoSearchHistoryDataHelper() {
        mDao = DataBaseManager.getInstance().getDaoSession().getNikoSearchHistoryBeanDao();
    }

    @Override
    public void saveHistory(final String word) {
        // Subscribing with no observer starts the insert in the background and returns at once, so
        // callers get no result or completion signal.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // Any exception from building or inserting the row is only logged; the finally
                // block still completes the stream, so no error path is ever reached.
                try {
                    NikoSearchHistoryBean bean = new NikoSearchHistoryBean();
                    // The timestamp is epoch milliseconds stored as decimal text, and
                    // loadHistoryFormDb sorts on this column.
                    bean.setTimestamp(String.valueOf(System.currentTimeMillis()));
                    bean.setWord(word);
                    // insertOrReplace overwrites a row whose key matches an existing one instead
                    // of failing.
                    mDao.insertOrReplace(bean);
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }finally {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe();
    }

    @Override
    public void loadHistoryFormDb(final DefaultObservableSubscriber<List<NikoSearchHistoryBean>> subscriber) {
        // This stream sends at most one onNext and never calls onComplete or onError, so the
        // subscriber only ever sees the list or nothing.
        Observable.create(new ObservableOnSubscribe<List<NikoSearchHistoryBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<NikoSearchHistoryBean>> emitter) throws Exception {
                try {
                    // Newest entries come first because rows are sorted in descending order on the
                    // Timestamp property.
                    List<NikoSearchHistoryBean> beanList = mDao.queryBuilder().orderDesc(NikoSearchHistoryBeanDao.Properties.Timestamp).list();
                    if (beanList != null)  {
                        // The list goes through the emitter, so observeOn delivers onNext to the
                        // subscriber on the main thread.
                        emitter.onNext(beanList);
                    }
                } catch (Exception e) {
                    // A failed query is only logged, so the subscriber receives no list and no
                    // error.
                    LogManager.e(TAG, e.toString());
                }
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(subscriber);

    }

    @Override
    public void clearAllHistory() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // Every row is removed on the io scheduler; with no observer attached, the call
                // returns before the delete runs and the caller cannot tell when it has finished.
                mDao.deleteAll();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
