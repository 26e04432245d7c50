/*
 * Serves short-video lists for three query kinds (tag with count, user, homepage entry) through
 * one process-wide instance that hands each request to a model built on VideoListModel. Each
 * model's fetchData turns its arguments into a string key and calls the shared base fetchData,
 * which serves a cached list, joins a request already running for that key, or subscribes to the
 * API observable. A finished request fills the per-key cache, calls the caller's consumer and then
 * wakes any joined callers through a DependencyProperty. The release methods drop only the cached
 * list, so the next fetch for that key goes to the network again.
 */
package com.dallevex.niko.videolist;

import com.duowan.Show.MomentInfoMore;
import com.duowan.Show.VideoMomentListRsp;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.DependencyProperty;
import com.dallevex.niko.videolist.api.VideoListApi;
import com.dallevex.niko.videolist.bean.VideoListBean;

import huya.com.libcommon.udb.UserMgr;
import huya.com.libcommon.utils.RxThreadComposeUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;

public class NikoVideoListModel {

    /**
     * Volatile so the double-checked lock in getInstance never hands a thread a reference to an
     * instance that is not fully built.
     */
    private static volatile NikoVideoListModel sInstance;

    /**
     * Checks once without the lock and again inside it, so at most one instance is built even when
     * threads race on the first call.
     */
    public static NikoVideoListModel getInstance() {
        if (sInstance == null) {
            synchronized (NikoVideoListModel.class) {
                if (sInstance == null) {
                    sInstance = new NikoVideoListModel();
                }
            }
        }
        return sInstance;
    }

    /**
     * Holds finished lists and running requests per key; subclasses only choose the key format and
     * the API observable.
     */
    static abstract class VideoListModel {
        /**
         * Finished lists by key. Entries stay until a subclass release removes that key, and an
         * empty list counts as no entry.
         */
        HashMap<String, ArrayList<VideoListBean>> mCacheList = new HashMap<>();
        /**
         * Requests still running, by key. Callers that arrive during a request subscribe here
         * instead of starting a second call.
         */
        private HashMap<String, DependencyProperty<List<VideoListBean>>> mFetchingKey = new HashMap<>();

        /**
         * Returns a Disposable only when it starts or joins a request; a cache hit, or a join
         * without both consumers, returns null.
         */
        Disposable fetchData(Observable<VideoMomentListRsp> function, String key,
                             Consumer<List<VideoListBean>> dataConsumer,
                             Consumer<Throwable> throwableConsumer) {
            List<VideoListBean> videoListBeans = mCacheList.get(key);
            // Only a non-empty list is a hit, so a key whose last response had no items is fetched
            // again each time.
            if (videoListBeans != null && videoListBeans.size() != 0) {
                // The cached list is delivered synchronously on the calling thread, and an
                // exception from the consumer is logged instead of reaching the caller.
                try {
                    if (dataConsumer != null) {
                        dataConsumer.accept(videoListBeans);
                    }
                } catch (Throwable throwable) {
                    KLog.error(throwable.toString());
                }
            } else {
                // A request for this key is already running: share its result
                DependencyProperty<List<VideoListBean>> fetchingProperty = mFetchingKey.get(key);
                if (fetchingProperty != null) {
                    // A joined caller missing either consumer gets null and no later result.
                    if (dataConsumer != null && throwableConsumer != null) {
                        return fetchingProperty.subscribe(dataConsumer, throwableConsumer);
                    }
                    return null;
                }
                KLog.info("start!" + key);

                // The property is stored before subscribing, so any call for this key made while
                // the request runs finds it and joins.
                fetchingProperty = DependencyProperty.create();

                mFetchingKey.put(key, fetchingProperty);
                // The lambdas below need a final variable, and fetchingProperty is not one because
                // it was reassigned above; the identity check in doOnDispose also depends on this
                // exact object.
                final DependencyProperty<List<VideoListBean>> startedProperty = fetchingProperty;
                return function
                        .compose(RxThreadComposeUtil.<VideoMomentListRsp>applySchedulers())
                        .doOnDispose(() -> {
                            // Disposed before a result: clear the in-flight entry so the next call
                            // starts a new request, and end the wait of joined callers.
                            if (mFetchingKey.get(key) == startedProperty) {
                                mFetchingKey.remove(key);
                                startedProperty.onError(new CancellationException(key));
                            }
                        })
                        .subscribe(rsp -> {
                            // Each non-null entry of the response becomes one bean; null entries
                            // are skipped, so the list can be shorter than rsp.vlist.
                            ArrayList<VideoListBean> dataBeans = new ArrayList<>();
                            for (MomentInfoMore more : rsp.vlist) {
                                if (more == null) {
                                    continue;
                                }
                                VideoListBean data = new VideoListBean(more.momentInfo, more);
                                dataBeans.add(data);
                            }

                            KLog.debug("VideoList", "rsp is " + dataBeans);

                            // The list is cached before anyone is called back, so a fetch made
                            // from inside a consumer is served from the cache.
                            mCacheList.put(key, dataBeans);
                            // The caller that started the request is called first, and joined
                            // callers only after it returns; an exception thrown here goes to the
                            // error handler and the joined callers see that error instead.
                            if (dataConsumer != null) {
                                dataConsumer.accept(dataBeans);
                            }
                            // Removing the entry before publishing means a call for this key made
                            // after this point reads the cache rather than joining.
                            DependencyProperty<List<VideoListBean>> dependencyProperty = mFetchingKey.remove(key);
                            if (dependencyProperty != null) {
                                dependencyProperty.setPropertiesValue(dataBeans);
                            }
                            // Logs the raw response size, which counts the null entries skipped
                            // above.
                            KLog.info("key is " + key + ",size is " + rsp.vlist.size());
                        }, throwable -> {
                            // Nothing is cached on failure, so the next fetch for this key starts
                            // a new request.
                            if (throwableConsumer != null) {
                                throwableConsumer.accept(throwable);
                            }
                            // Joined callers get the same throwable as the caller that started the
                            // request.
                            DependencyProperty<List<VideoListBean>> dependencyProperty = mFetchingKey.remove(key);
                            if (dependencyProperty != null) {
                                dependencyProperty.onError(throwable);
                            }
                            KLog.error(throwable.getMessage());
                        });
            }
            // Reached after a cache hit.
            return null;
        }
    }

    /**
     * Lists for a video tag with a moment id and a count taken from the caller.
     */
    static class DeepLinkVideoListModel extends VideoListModel {
        private String generateKey(long videoTagId, long lMomId, int iNum) {
            // Example: tag 5, moment 0, count 20 give the key "5&0&20".
            return videoTagId + "&" + lMomId + "&" + iNum;
        }

        /**
         * The API observable is built here on every call, but it is subscribed only when the base
         * fetchData misses both maps.
         */
        Disposable fetchData(long videoTagId, long lMomId, int iNum,
                             Consumer<List<VideoListBean>> dataConsumer,
                             Consumer<Throwable> throwableConsumer) {
            KLog.info("fetchLabelData() videoTagId is " + videoTagId + ",lMomId is " + lMomId
                    + ",iNum is " + iNum);
            String key = generateKey(videoTagId, lMomId, iNum);
            return fetchData(VideoListApi.getDDLMomentList(videoTagId, lMomId, iNum),
                    key, dataConsumer, throwableConsumer);
        }

        /**
         * Clears only the cached list; a request still running for this key is not cancelled and
         * will cache its result when it ends.
         */
        void release(long videoTagId, long lMomId, int iNum) {
            String key = generateKey(videoTagId, lMomId, iNum);
            mCacheList.remove(key);
        }
    }

    static class UserVideoListModel extends VideoListModel {
        /**
         * Example: user 42, moment 7, following true give the key "42&7&true".
         */
        private String generateKey(long lQueryUdbId, long lMomId, boolean isQueryFollow) {
            return lQueryUdbId + "&" + lMomId + "&" + isQueryFollow;
        }

        Disposable fetchData(long lQueryUdbId, long lMomId, boolean isQueryFollow,
                             Consumer<List<VideoListBean>> dataConsumer,
                             Consumer<Throwable> throwableConsumer) {
            KLog.info("fetchUserData() udbId is " + lQueryUdbId + ",lMomId is " + lMomId);
            String key = generateKey(lQueryUdbId, lMomId, isQueryFollow);
            // isQueryFollow is part of the key, so the two query modes are cached apart.
            return fetchData(VideoListApi.getPersonalMomentList(lQueryUdbId, lMomId, isQueryFollow),
                    key, dataConsumer, throwableConsumer);
        }

        void release(long lQueryUdbId, long lMomId, boolean isQueryFollow) {
            String key = generateKey(lQueryUdbId, lMomId, isQueryFollow);
            mCacheList.remove(key);
        }
    }

    static class HomepageVideoListModel extends VideoListModel {
        /**
         * Example: tag 5 and moment 0 give "5&0"; this cannot clash with the tag keys above
         * because each model has its own maps.
         */
        private String generateKey(long videoTagId, long lMomId) {
            return videoTagId + "&" + lMomId;
        }

        Disposable fetchData(long videoTagId, long lMomId,
                             Consumer<List<VideoListBean>> dataConsumer,
                             Consumer<Throwable> throwableConsumer) {
            KLog.info("fetchHomepageData() videoTagId is " + videoTagId + ",lMomId is " + lMomId);
            String key = generateKey(videoTagId, lMomId);
            return fetchData(VideoListApi.getFixedEntryMomentList(videoTagId, lMomId),
                    key, dataConsumer, throwableConsumer);
        }

        void release(long videoTagId, long lMomId) {
            String key = generateKey(videoTagId, lMomId);
            mCacheList.remove(key);
        }
    }

    /**
     * One model per query kind, each owning its cache and running-request map for the life of the
     * singleton.
     */
    private DeepLinkVideoListModel mDeepLinkVideoListModel = new DeepLinkVideoListModel();
    private UserVideoListModel mUserVideoListModel = new UserVideoListModel();
    private HomepageVideoListModel mHomepageVideoListModel = new HomepageVideoListModel();

    /**
     * Private so that getInstance is the only way to obtain the model.
     */
    private NikoVideoListModel() {
    }

    /**
     * Callers keep the returned Disposable, which may be null, to cancel a request they started.
     */
    public Disposable fetchLabelData(long videoTagId, long lMomId, int iNum, Consumer<List<VideoListBean>> dataConsumer,
                                     Consumer<Throwable> throwableConsumer) {
        return mDeepLinkVideoListModel.fetchData(videoTagId, lMomId, iNum, dataConsumer, throwableConsumer);
    }

    public Disposable fetchUserData(long lQueryUdbId, long lMomId,
                                    boolean isQueryFollow,
                                    Consumer<List<VideoListBean>> dataConsumer,
                                    Consumer<Throwable> throwableConsumer) {
        return mUserVideoListModel.fetchData(lQueryUdbId, lMomId, isQueryFollow, dataConsumer, throwableConsumer);
    }

    public Disposable fetchHomepageData(long videoTagId, long lMomId,
                                        Consumer<List<VideoListBean>> dataConsumer,
                                        Consumer<Throwable> throwableConsumer) {
        return mHomepageVideoListModel.fetchData(videoTagId, lMomId, dataConsumer, throwableConsumer);
    }

    /**
     * The release arguments must equal those given to the fetch, because they rebuild the same
     * key.
     */
    public void releaseLabel(long videoTagId, long lMomId, int iNum) {
        mDeepLinkVideoListModel.release(videoTagId, lMomId, iNum);
    }

    public void releaseUserId(long lQueryUdbId, long lMomId, boolean isQueryFollow) {
        mUserVideoListModel.release(lQueryUdbId, lMomId, isQueryFollow);
    }

    public void releaseHomepage(long videoTagId, long lMomId) {
        mHomepageVideoListModel.release(videoTagId, lMomId);
    }

    /**
     * Builds a fixed list of sample beans without calling any API.
     */
    private List<VideoListBean> mockData() {
        List<VideoListBean> beanss = new ArrayList<>();
        VideoListBean bean1 = new VideoListBean();
        bean1.setSImageUrl("https://p9.pstatp.com/large/4c87000639ab0f21c285.jpeg");
        bean1.setSVideoUrl("https://aweme.snssdk.com/aweme/v1/play/?video_id=97022dc18711411ead17e8dcb75bccd2&line=0&ratio=720p&media_type=4&vr_type=0");
        bean1.setAvatar("https://avatar.example/sample_avatar.jpg");
        bean1.setNickName("abcdefghijk");
        bean1.setFollow(true);
        bean1.setLive(true);
        bean1.setPraise(true);
        bean1.setContent("阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈");
        bean1.setCommentCount(123);
        bean1.setFavorCount(12345678);
        bean1.setShareCount(87654321);
        bean1.setUdbId(1859511637900l);
        bean1.setUserId(2468186269l);
        bean1.setMomId(25006652992272l);


        VideoListBean bean2 = new VideoListBean();
        bean2.setSImageUrl("https://p1.pstatp.com/large/4bea0014e31708ecb03e.jpeg");
        bean2.setSVideoUrl("https://aweme.snssdk.com/aweme/v1/play/?video_id=374e166692ee4ebfae030ceae117a9d0&line=0&ratio=720p&media_type=4&vr_type=0");
        // Beans two to five take avatar and nickname from the current user in UserMgr, so this
        // method depends on that user info being present.
        bean2.setAvatar(UserMgr.getInstance().getUserAvatarUrl());
        bean2.setNickName(UserMgr.getInstance().getUserInfo().nickName);
        bean2.setFollow(true);
        bean2.setLive(false);
        bean2.setContent("阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈");
        bean2.setCommentCount(123);
        bean2.setFavorCount(12345678);
        bean2.setShareCount(87654321);
        bean2.setUdbId(1859511637900l);
        bean2.setUserId(2468186269l);
        bean2.setMomId(25006650860032l);


        VideoListBean bean3 = new VideoListBean();
        bean3.setSImageUrl("https://p1.pstatp.com/large/4bb500130248a3bcdad0.jpeg");
        bean3.setSVideoUrl("https://aweme.snssdk.com/aweme/v1/play/?video_id=8a55161f84cb4b6aab70cf9e84810ad2&line=0&ratio=720p&media_type=4&vr_type=0");
        bean3.setAvatar(UserMgr.getInstance().getUserAvatarUrl());
        bean3.setNickName(UserMgr.getInstance().getUserInfo().nickName);
        bean3.setFollow(false);
        bean3.setLive(true);
        bean3.setContent("阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈");
        bean3.setCommentCount(123);
        bean3.setFavorCount(12345678);
        bean3.setShareCount(87654321);
        bean3.setUdbId(1859511637900l);
        bean3.setUserId(2468186269l);
        bean3.setMomId(25006650860032l);


        VideoListBean bean4 = new VideoListBean();
        bean4.setSImageUrl("https://p9.pstatp.com/large/4b8300007d1906573584.jpeg");
        bean4.setSVideoUrl("https://aweme.snssdk.com/aweme/v1/play/?video_id=47a9d69fe7d94280a59e639f39e4b8f4&line=0&ratio=720p&media_type=4&vr_type=0");
        bean4.setAvatar(UserMgr.getInstance().getUserAvatarUrl());
        bean4.setNickName(UserMgr.getInstance().getUserInfo().nickName);
        bean4.setFollow(false);
        bean4.setLive(false);
        bean4.setContent("阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈");
        bean4.setCommentCount(123);
        bean4.setFavorCount(12345678);
        bean4.setShareCount(87654321);
        bean4.setUdbId(1859511637900l);
        bean4.setUserId(2468186269l);
        bean4.setMomId(25006650860032l);


        VideoListBean bean5 = new VideoListBean();
        bean5.setSImageUrl("https://p9.pstatp.com/large/4b61000b6a4187626dda.jpeg");
        bean5.setSVideoUrl("https://aweme.snssdk.com/aweme/v1/play/?video_id=3fdb4876a7f34bad8fa957db4b5ed159&line=0&ratio=720p&media_type=4&vr_type=0");
        bean5.setAvatar(UserMgr.getInstance().getUserAvatarUrl());
        bean5.setNickName(UserMgr.getInstance().getUserInfo().nickName);
        bean5.setFollow(false);
        bean5.setLive(false);
        bean5.setContent("阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈阿哈哈哈哈哈哈哈哈哈哈哈哈哈哈");
        bean5.setCommentCount(123);
        bean5.setFavorCount(12345678);
        bean5.setShareCount(87654321);
        bean5.setUdbId(1859511637900l);
        bean5.setUserId(2468186269l);
        bean5.setMomId(25006650860032l);

        // The same five bean objects are added three times, giving fifteen entries; a change to
        // one bean shows in all three of its places.
        beanss.add(bean1);
        beanss.add(bean2);
        beanss.add(bean3);
        beanss.add(bean4);
        beanss.add(bean5);

        beanss.add(bean1);
        beanss.add(bean2);
        beanss.add(bean3);
        beanss.add(bean4);
        beanss.add(bean5);

        beanss.add(bean1);
        beanss.add(bean2);
        beanss.add(bean3);
        beanss.add(bean4);
        beanss.add(bean5);

        return beanss;
    }

}
