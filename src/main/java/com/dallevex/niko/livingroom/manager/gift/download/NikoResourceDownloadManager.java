/*
 * A singleton that downloads resource files on a priority thread pool through OkHttp. It resumes
 * partial downloads and checks each file against an md5 before the file appears at its final path.
 * Callers call init first; execute(list, ...) or addListener then build the pool and client
 * lazily, and release, or the last successful download of a batch, tears both down again. Each
 * item becomes a NikoDownloadCancellableTask whose listener decides whether to fetch, sends a
 * Range header based on the .temp file, writes, verifies and renames the file, and resubmits the
 * task on failure. The batch list, running list, futures, success counter and priority counter are
 * shared state, reset on release or when a fresh batch starts.
 */
package com.dallevex.niko.livingroom.manager.gift.download;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.apkfuns.logutils.LogUtils;
import com.duowan.ark.util.FP;
import com.duowan.ark.util.IOUtils;
import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.Md5Util;
import com.dallevex.niko.base.utils.SSLSocketFactoryCompat;
import com.dallevex.niko.livingroom.bean.GiftEffectResourceMd5List;
import com.dallevex.niko.livingroom.manager.gift.GiftResourceUtil;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.CancellableTask;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.PriorityFutureTask;
import com.dallevex.niko.livingroom.manager.gift.download.threadpool.PriorityThreadPoolExecutor;

import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.NikoTrackerManager;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reached only through getInstance; execute(list, ...) and addListener are synchronized on this
 * single instance, and the completion check in onSuccess locks on it too.
 */
public class NikoResourceDownloadManager {
    private static final String TAG = "NikoResourceDownloadManager";

    /**
     * Pool size used after reduceThreadCount; DEFAULT_MAX_THREAD_COUNT otherwise. Both are applied
     * as core and maximum together, so a pool always has a fixed thread count.
     */
    private final int DEFAULT_MIN_THREAD_COUNT = 3;
    private final int DEFAULT_MAX_THREAD_COUNT = 6;
    /**
     * Rebuilt by initThreadPool whenever the status is not START, and stopped with shutdownNow by
     * releaseThreadPool.
     */
    private ThreadPoolExecutor mThreadPool;
    private OkHttpClient mOkHttpClient;
    private static final int MAX_PRIORITY = Integer.MAX_VALUE;
    /**
     * Priority for non-gift tasks: 0 for a fresh batch, plus one for each execute call that merges
     * into a running batch. The second call's items therefore get 1 and the third call's items get
     * 2.
     */
    private int mPriority;
    /**
     * Set only by the first execute call and read only for the elapsed-minutes log when a batch
     * completes; releaseThreadPool does not reset it.
     */
    private long mStartTime;
    /**
     * Set only by reduceThreadCount and not cleared in this class; getThreadCount also reads it,
     * so later pools start at the lower size.
     */
    private boolean isReduceThreadCount = false;
    /**
     * nextInt(99) yields 0 to 98, so matching RANDOM_HIT attaches a stack trace to about one
     * failure event in 99.
     */
    private static final int RANDOM_UPPER_LIMIT = 99;
    private static final int RANDOM_HIT = 50;
    private static Random mRandom = new Random();

    /**
     * isInit 控制线程池是否初始化，线程池初始化后才能下载资源
     *
     * isStartThreadPool 控制所有资源是否下载完成，下载完成后释放线程池
     */
    private final AtomicBoolean isInit = new AtomicBoolean(false);
    /**
     * Moves from IDLE to START in initThreadPool and from START to FINISH in releaseThreadPool;
     * from FINISH, the next initThreadPool builds a fresh pool.
     */
    private final AtomicInteger isStartThreadPool = new AtomicInteger(THREAD_POOL_STATUS_IDLE);
    /**
     * Number of successful downloads in the current batch; when it equals mDataList.size() the
     * pool is released. It is reset when a new batch starts, not in releaseThreadPool.
     */
    private final AtomicInteger mTaskCount = new AtomicInteger();
    /**
     * Every item of the current batch, kept gift-first; its size is the completion target, and
     * whether it is empty decides if execute starts a new batch or merges into the running one.
     */
    private final List<GiftEffectResourceMd5List.Data> mDataList = new ArrayList<>();
    /**
     * Items whose task is running right now; pool threads add them in beforeExecute and remove
     * them in afterExecute, hence copy-on-write. A merging execute skips these items.
     */
    private final List<GiftEffectResourceMd5List.Data> mDownloadingList = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the name notifyListener picks: low_filename on low-level devices when it is
     * present, otherwise filename. Each key holds one listener, and a later addListener for the
     * same key replaces it.
     */
    private final Map<String, OnDownloadCompleteListener> mListenerMap = new ConcurrentHashMap<>();

    /**
     * Futures of every submitted task, including resubmissions, so that cancelBeforeTask can
     * cancel all of them.
     */
    private final List<Future<Void>> mFutureList = new CopyOnWriteArrayList<>();

    private static final int THREAD_POOL_STATUS_IDLE = 0;
    private static final int THREAD_POOL_STATUS_START = 1;
    private static final int THREAD_POOL_STATUS_FINISH = 2;


    /**
     * onComplete receives the local resource path and is also called synchronously inside
     * addListener when the file already exists; onFailure comes from onRetryLimited.
     */
    public interface OnDownloadCompleteListener {
        public void onComplete(String fileName);

        public void onFailure();
    }

    /**
     * Initialization-on-demand holder: the JVM creates sInstance once, on the first getInstance
     * call, with thread safety and no explicit locking.
     */
    private static final class Holder {
        private static final NikoResourceDownloadManager sInstance = new NikoResourceDownloadManager();
    }

    public static NikoResourceDownloadManager getInstance() {
        return Holder.sInstance;
    }

    private NikoResourceDownloadManager() {
    }


    /**
     * Only sets the flag; the pool and client are created on the first execute.
     */
    public void init() {
        if (!isInit.get()) {
            isInit.getAndSet(true);
            KLog.info("Init!");
        }
    }


    /**
     * Clearing the flag first makes execute(task) and the rejection handler drop any resubmission
     * that races with the teardown.
     */
    public void release() {
        if (isInit.get()) {
            isInit.getAndSet(false);
            releaseThreadPool();
            KLog.info("release!");
        }
    }

    /**
     * False after a batch completes, since completion moves the status to FINISH.
     */
    public boolean isDownloading() {
        return isInit.get() && isStartThreadPool.get() == THREAD_POOL_STATUS_START;
    }


    /**
     * Does nothing while the status is START. Core and maximum are equal, so the pool never grows
     * past threadCount; the hooks below track running items and resubmit tasks that end with a
     * throwable.
     */
    private void initThreadPool() {
        LogUtils.i("initThreadPool!");

        if (isStartThreadPool.get() == THREAD_POOL_STATUS_START) {
            return;
        }
        isStartThreadPool.getAndSet(THREAD_POOL_STATUS_START);
        int threadCount = getThreadCount();
        LogUtils.i("init thread count:" + threadCount);

        mThreadPool = new PriorityThreadPoolExecutor(threadCount, threadCount, 30, TimeUnit.SECONDS) {
            @Override
            protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
                // Lets a cancellable task supply its own future; beforeExecute and afterExecute
                // unwrap that future through getCallable.
                if (callable instanceof CancellableTask) {
                    return ((CancellableTask<T>) callable).newTask();
                } else {
                    return super.newTaskFor(callable);
                }
            }

            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                if (r instanceof PriorityFutureTask) {
                    PriorityFutureTask<?> future = (PriorityFutureTask<?>) r;
                    Object sub = future.getCallable();
                    if (sub instanceof NikoDownloadCancellableTask) {
                        NikoDownloadCancellableTask callable = (NikoDownloadCancellableTask) sub;
                        // Marks the item as running so that a later merging execute call does not
                        // submit it again.
                        mDownloadingList.add(callable.getDownloadInfo().mData);
                    }
                }
            }

            @Override
            protected void afterExecute(Runnable r, Throwable t) {
                if (r instanceof PriorityFutureTask) {
                    PriorityFutureTask<?> future = (PriorityFutureTask<?>) r;
                    Object sub = future.getCallable();
                    if (sub instanceof NikoDownloadCancellableTask) {
                        NikoDownloadCancellableTask callable = (NikoDownloadCancellableTask) sub;
                        // Runs on the pool thread after the task. A throwable that reaches the
                        // executor is retried by resubmitting the same callable, which
                        // execute(task) ignores once the manager is released.
                        mDownloadingList.remove(callable.getDownloadInfo().mData);
                        if (t != null) {
                            // just retry
                            LogUtils.e(callable.getDownloadInfo().toString());
                            LogUtils.e(t);
                            NikoResourceDownloadManager.this.execute(callable);
                        }

                    }
                }
            }
        };

        mThreadPool.setThreadFactory(createThreadFactory());
        // A rejected task is resubmitted only while the manager is initialized and the status is
        // START; otherwise it is dropped after logging.
        mThreadPool.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                LogUtils.e("Task " + r.toString() + " rejected from " + executor.toString());
                if (checkInit() && isStartThreadPool.get() == THREAD_POOL_STATUS_START) {
                    if (r instanceof PriorityFutureTask) {
                        PriorityFutureTask<?> future = (PriorityFutureTask<?>) r;
                        Object sub = future.getCallable();
                        if (sub instanceof NikoDownloadCancellableTask) {
                            NikoDownloadCancellableTask callable = (NikoDownloadCancellableTask) sub;
                            execute(callable);
                        }
                    }
                }
            }
        });
        // Built before execute creates any task, since each task is constructed with
        // mOkHttpClient.
        initOkhttp();
    }

    /**
     * The guard makes repeated releases no-ops until a new pool starts. Called from IDLE, it still
     * runs and copes with a null pool and client.
     */
    private void releaseThreadPool() {
        LogUtils.i("releaseThreadPool!");

        if (isStartThreadPool.get() == THREAD_POOL_STATUS_FINISH) {
            return;
        }
        isStartThreadPool.getAndSet(THREAD_POOL_STATUS_FINISH);
        // Cancels every recorded future, with interruption, before the client and pool are taken
        // down.
        cancelBeforeTask();
        if (mOkHttpClient != null) {
            // Stops OkHttp's own dispatcher threads and evicts pooled connections, so none of them
            // outlive the manager's pool.
            mOkHttpClient.dispatcher().executorService().shutdown();
            mOkHttpClient.connectionPool().evictAll();
            try {
                if (mOkHttpClient.cache() != null) {
                    mOkHttpClient.cache().close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        mOkHttpClient = null;

        if (mThreadPool != null && !mThreadPool.isShutdown()) {
            mThreadPool.shutdownNow();
        }
        // mTaskCount is left as is; execute resets it when the next batch begins.
        mPriority = 0;
        mDataList.clear();
        mDownloadingList.clear();
        mFutureList.clear();
    }

    /**
     * Uses the platform's default X509 trust manager (TrustManagerFactory initialized with a null
     * KeyStore) wrapped in SSLSocketFactoryCompat. Any failure becomes a RuntimeException thrown
     * out of initThreadPool and execute.
     */
    private void initOkhttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            // platform default trust manager
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            final X509TrustManager trustManager = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
            builder.sslSocketFactory(new SSLSocketFactoryCompat(trustManager), trustManager);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Keeps up to 5 idle connections alive for 2 minutes each.
        mOkHttpClient = builder
                .connectionPool(new ConnectionPool(5, 2, TimeUnit.MINUTES))
                .build();

    }

    /**
     * Gift paths get Integer.MAX_VALUE and all others get the current mPriority. The test uses
     * mDownloadPath, which is low_filename for low-quality items, so it can disagree with the
     * filename test in sortDataList.
     */
    private void setPriority(NikoDownloadCancellableTask callable) {
        callable.setPriority(callable.getDownloadInfo().mDownloadPath.contains("/gift/") ? MAX_PRIORITY : mPriority);
    }

    /**
     * 线程池，执行list
     *
     * @param list           要下载的列表
     * @param isCancelBefore 是否cancel之前的任务
     */
    public synchronized void execute(List<GiftEffectResourceMd5List.Data> list, boolean isCancelBefore) {
        // An empty list returns before the init check and before any pool is created.
        if (FP.empty(list)) {
            LogUtils.i("list is empty!");
            return;
        }
        // Called while uninitialized, this tears down any leftover pool instead of downloading.
        if (!checkInit()) {
            releaseThreadPool();
            return;
        }

        initThreadPool();

        LogUtils.i("execute list size:" + list.size() + " ,isCancelBefore:" + isCancelBefore);

        if (mStartTime <= 0) {
            mStartTime = System.currentTimeMillis();
        }

        // Works on a copy, so the caller's list is neither reordered nor retained.
        List<GiftEffectResourceMd5List.Data> executeList = new ArrayList<>(list);
        sortDataList(executeList);

        // Cancels everything in flight and empties the queue and counters, so the branch below
        // treats the list as a fresh batch.
        if (isCancelBefore) {
            cancelBeforeTask();
            mDataList.clear();
            mDownloadingList.clear();
            if (mThreadPool.getQueue() != null) {
                mThreadPool.getQueue().clear();
            }
            mTaskCount.getAndSet(0);
            mPriority = 0;
        }

        // New batch: counters start from zero and every item is submitted. Example: [a, b, c] on
        // an idle manager gives three tasks, and the third success makes mTaskCount 3, which
        // releases the pool.
        if (mDataList.isEmpty()) {
            mDataList.addAll(executeList);
            LogUtils.i("TestDownload start!");
            Iterator iterator = mDataList.iterator();
            while (iterator.hasNext()) {
                GiftEffectResourceMd5List.Data data = (GiftEffectResourceMd5List.Data) iterator.next();
                LogUtils.i("TestDownload: " + data.filename);
            }
            LogUtils.i("TestDownload end!");
            mPriority = 0;
            mTaskCount.getAndSet(0);
            mDownloadingList.clear();
            mFutureList.clear();
            for (Iterator taskIterator = mDataList.iterator(); taskIterator.hasNext(); ) {
                GiftEffectResourceMd5List.Data data = (GiftEffectResourceMd5List.Data) taskIterator.next();
                NikoDownloadCancellableTask task = new NikoDownloadCancellableTask(mOkHttpClient, generateDownloadInfo(data));
                setPriority(task);
                execute(task);

            }
        } else {
            // Merge into the running batch: this call's non-gift items get a higher priority, only
            // items not already present (by Data.equals) are added, and the combined list is
            // re-sorted gift-first.
            mPriority++;
            for (Iterator iterator1 = executeList.iterator(); iterator1.hasNext(); ) {
                GiftEffectResourceMd5List.Data data = (GiftEffectResourceMd5List.Data) iterator1.next();
                if (!mDataList.contains(data)) {
                    mDataList.add(data);
                }
            }
            sortDataList(mDataList);

            // Every item not currently running is resubmitted. The queue removal relies on the
            // task type's equality to drop an equal waiting entry before the new one goes in.
            BlockingQueue<Runnable> queue = mThreadPool.getQueue();
            for (Iterator iterator = executeList.iterator(); iterator.hasNext(); ) {
                // 重复的不加入执行
                GiftEffectResourceMd5List.Data data = (GiftEffectResourceMd5List.Data) iterator.next();
                if (!mDownloadingList.contains(data)) {
                    NikoDownloadCancellableTask task = new NikoDownloadCancellableTask(mOkHttpClient, generateDownloadInfo(data));
                    setPriority(task);
                    queue.remove(task.newTask());
                    execute(task);

                }
            }
        }

    }

    /**
     * Collections.sort is stable, so filenames containing /gift/ move ahead of the others while
     * each group keeps its original order; an empty filename is pushed back.
     */
    private void sortDataList(List<GiftEffectResourceMd5List.Data> mDataList) {
        Collections.sort(mDataList, new Comparator<GiftEffectResourceMd5List.Data>() {
            @Override
            public int compare(GiftEffectResourceMd5List.Data o1, GiftEffectResourceMd5List.Data o2) {
                if (TextUtils.isEmpty(o1.filename)) {
                    return 1;
                }
                if (TextUtils.isEmpty(o2.filename)) {
                    return -1;
                }

                boolean o1Gift = o1.filename.contains("/gift/");
                boolean o2Gift = o2.filename.contains("/gift/");

                if ((o1Gift && o2Gift) || !o1Gift && !o2Gift) {
                    return 0;
                }

                // 礼物资源优先
                if (o1Gift) {
                    return -1;
                } else {
                    return 1;
                }

            }
        });
    }


    /**
     * Picks the same key that generateDownloadInfo downloaded under, and passes the listener the
     * local path for that key.
     */
    private void notifyListener(GiftEffectResourceMd5List.Data data) {
        String key = data.filename;
        if (GiftResourceUtil.isLowLevelDevice() && !TextUtils.isEmpty(data.low_filename)) {
            key = data.low_filename;
        }

        OnDownloadCompleteListener listener = mListenerMap.get(key);
        if (listener != null) {
            listener.onComplete(GiftResourceUtil.getResourcePath(key));
        }
    }

    /**
     * Same key choice as notifyListener; called once a task has used up its retries.
     */
    private void notifyListenerFailure(GiftEffectResourceMd5List.Data data) {
        String key = data.filename;
        if (GiftResourceUtil.isLowLevelDevice() && !TextUtils.isEmpty(data.low_filename)) {
            key = data.low_filename;
        }

        OnDownloadCompleteListener listener = mListenerMap.get(key);
        if (listener != null) {
            listener.onFailure();
        }
    }

    /**
     * 把线程核心数降为3
     */
    public void reduceThreadCount() {
        LogUtils.i("reduceThreadCount");
        // Acts once, and only when a pool exists; the work runs on an io scheduler thread, not on
        // the caller's.
        if (mThreadPool != null && !isReduceThreadCount) {
            isReduceThreadCount = true;

            Single.just(true)
                    .subscribeOn(Schedulers.io())
                    .subscribe((b) -> {
                        // Core is lowered before maximum because ThreadPoolExecutor rejects a
                        // maximum below the core size; with both at 6, setting the maximum to 3
                        // first would throw, and the error would only be logged.
                        mThreadPool.setCorePoolSize(DEFAULT_MIN_THREAD_COUNT);
                        mThreadPool.setMaximumPoolSize(DEFAULT_MIN_THREAD_COUNT);
                    }, (e) -> KLog.error(TAG, e));
        }

    }

    /**
     * 添加回调并且开始下载
     */
    public synchronized void addListener(
            @NonNull String fileName,
            OnDownloadCompleteListener listener) {
        // Registered before the existence check so that notifyListener finds it when the download
        // below finishes. For a file that already exists, onComplete runs synchronously on the
        // caller's thread.
        mListenerMap.put(fileName, listener);

        if (GiftResourceUtil.isResourceExist(fileName)) {
            listener.onComplete(GiftResourceUtil.getResourcePath(fileName));
        } else {
            GiftEffectResourceMd5List.Data waitingData = null;
            // Matches on either filename or low_filename, since the key may be either name.
            if (!mDataList.isEmpty()) {
                Iterator iterator = mDataList.iterator();
                while (iterator.hasNext()) {
                    GiftEffectResourceMd5List.Data data = (GiftEffectResourceMd5List.Data) iterator.next();
                    if (data.filename.equals(fileName) || fileName.equals(data.low_filename)) {
                        waitingData = data;
                        break;
                    }
                }
            }
            // A known item is executed alone with isCancelBefore false; in a running batch this
            // merges it with a raised priority. An unknown name becomes a Data with only filename
            // set, so it has no md5 and is saved without a checksum check.
            if (waitingData != null) {
                execute(Collections.singletonList(waitingData), false);
            } else {
                GiftEffectResourceMd5List.Data data = new GiftEffectResourceMd5List.Data();
                data.filename = fileName;
                execute(Collections.singletonList(data), false);
            }
        }
    }

    public void removeListener(String fileName) {
        // Empty names are ignored.
        if (!TextUtils.isEmpty(fileName)) {
            mListenerMap.remove(fileName);
        }
    }

    public void removeAllListener(){
        mListenerMap.clear();
    }

    private DownloadInfo generateDownloadInfo(GiftEffectResourceMd5List.Data data) {

        DownloadInfo info = new DownloadInfo();
        // Low-level devices download low_filename with low_md5 when it is present, flagged
        // isLowQuality. mData keeps the original Data in both cases, so listeners and
        // mDownloadingList see the same object.
        if (GiftResourceUtil.isLowLevelDevice() && !TextUtils.isEmpty(data.low_filename)) {
            LogUtils.e("TestLowQuality =================warning=================");
            LogUtils.e("TestLowQuality download low quality data!!!");
            LogUtils.e("TestLowQuality data:" + data.toString());

            info.mSavePath = GiftResourceUtil.getResourcePath(data.low_filename);
            info.mDownloadPath = data.low_filename;
            info.mMd5 = data.low_md5;
            info.isLowQuality = true;
        }else{
            info.mSavePath = GiftResourceUtil.getResourcePath(data.filename);
            info.mMd5 = data.md5;
            info.mDownloadPath = data.filename;
        }
        info.mData = data;
        return info;
    }

    /**
     * 线程池的execute
     */
    private void execute(NikoDownloadCancellableTask task) {
        // Drops the task silently once the manager is released or uninitialized, which is what
        // ends the retry loops below. Otherwise it attaches a listener bound to this task and
        // submits it.
        if (checkInit() && isStartThreadPool.get() == THREAD_POOL_STATUS_START) {
            task.setListener(new NikoDownloadCancellableTask.Listener() {
                @Override
                public boolean onRequestBefore() {
                    // Returns false only when the final file exists and either no md5 is known or
                    // the file's md5 matches. A file whose md5 is empty or different is deleted,
                    // and true is returned, as when the file is absent.
                    File saveFile = new File(task.getDownloadInfo().mSavePath);
                    if (saveFile.exists()) {
                        if (!TextUtils.isEmpty(task.getDownloadInfo().mMd5)) {
                            String fileMD5 = Md5Util.md5FormFile2(saveFile);
                            if (TextUtils.isEmpty(fileMD5)) {
                                saveFile.delete();
                                return true;
                            }

                            // The expected value is uppercased and passed through
                            // GiftResourceUtil.getHandleMd5 before being compared with Md5Util's
                            // digest of the file.
                            if (!fileMD5.equals(GiftResourceUtil.getHandleMd5(task.getDownloadInfo().mMd5.toUpperCase()))) {
                                saveFile.delete();
                                return true;
                            }

                        }
                        return false;
                    }

                    return true;
                }

                @Override
                public Map<String, String> getHeaders() {
                    // Resumes from the partial .temp file: with 4096 bytes on disk the header is
                    // Range: bytes=4096-. With no temp file, null is returned and no header is
                    // sent.
                    File saveTempFile = new File(task.getDownloadInfo().mSavePath + ".temp");
                    Map<String, String> headers = null;
                    if (saveTempFile.exists()) {
                        long downloadedLen = saveTempFile.length();
                        headers = new HashMap<>();
                        headers.put("Range", "bytes=" + downloadedLen + "-");
                    }
                    return headers;
                }

                @Override
                public void onSuccess(Response response) throws Throwable {
                    File saveTempFile = new File(task.getDownloadInfo().mSavePath + ".temp");
                    NikoOutputStream output = null;
                    long downloadedLen = 0;

                    final int code = response.code();
                    LogUtils.i("TestFuck code:" + code);
                    // A 200 status carries the whole file, so any partial temp file is discarded
                    // and writing starts at offset 0.
                    if (code == 200) {
                        if (saveTempFile.exists()) {
                            saveTempFile.delete();
                        }
                        saveTempFile.createNewFile();
                    } else if (code == 206) {
                        if (saveTempFile.exists()) {
                            downloadedLen = saveTempFile.length();
                            LogUtils.w("TestFuck downloadedLen = " + downloadedLen + " , continue download !!!!");
                        } else {
                            saveTempFile.createNewFile();
                        }
                    }


                    ResponseBody body = null;
                    try {
                        body = response.body();
                        // Content length of this response only; for a 206 it counts the remaining
                        // bytes, so the logged size can be smaller than the file.
                        long totalSize = body.contentLength();
                        // Seeks to downloadedLen so that a resumed body lands after the existing
                        // bytes.
                        output = new NikoResourceRandomAccessOutputStream(saveTempFile);
                        ((NikoResourceRandomAccessOutputStream) output).seek(downloadedLen);
                        output.write(body.source());
                        output.close();
                        // Verifies the md5 and renames temp to the final path. A mismatch throws
                        // into the catch below, which reports the failure and retries.
                        compareAndSet(saveTempFile, task);
                        if(task.getDownloadInfo().isLowQuality){
                            LogUtils.e("TestLowQuality =================warning=================");
                            LogUtils.e("TestLowQuality low quality data success!!!");
                            LogUtils.e("TestLowQuality data:" + task.getDownloadInfo().mData.toString());

                            LogUtils.i("url=%s path=%s size=%s download success!", task.getDownloadInfo().mData.low_filename, task.getDownloadInfo().mSavePath,
                                    totalSize / 1024f / 1024f + "m");
                        }else{
                            // The size is logged in megabytes; for example, 3145728 bytes logs as
                            // 3.0m.
                            LogUtils.i("url=%s path=%s size=%s download success!", task.getDownloadInfo().mData.filename, task.getDownloadInfo().mSavePath,
                                    totalSize / 1024f / 1024f + "m");
                        }
                        onDownloadSuccessEvent(task.getDownloadInfo());
                        mTaskCount.getAndIncrement();

                        // The batch is complete when successes equal the batch size. The check is
                        // repeated under the manager lock because a merging execute call, which
                        // holds that lock, can grow mDataList in between.
                        boolean threadPoolIsDone = mDataList.size() == mTaskCount.get();
                        LogUtils.i("mDataList.size():" + mDataList.size() + " , mTaskCount.get():" + mTaskCount.get());
                        LogUtils.i("thread pool is done? " + threadPoolIsDone + " ,taskCount:" + mThreadPool.getTaskCount() + ", completeTaskCount:" + mThreadPool.getCompletedTaskCount());
                        LogUtils.i("thread pool active count:" + mThreadPool.getActiveCount());
                        if (threadPoolIsDone) {
                            LogUtils.i("time:" + (System.currentTimeMillis() - mStartTime) / 1000f / 60f);
                            synchronized (NikoResourceDownloadManager.this) {
                                if (mDataList.size() == mTaskCount.get()) {
                                    releaseThreadPool();
                                }
                            }
                        }
                        // The listener is notified even after a release, because release leaves
                        // mListenerMap untouched.
                        notifyListener(task.getDownloadInfo().mData);
                    } catch (Exception ex) {
                        // Any failure after the response arrived, including an md5 mismatch, is
                        // reported with result -1 and the task is resubmitted.
                        onDownloadUnknowFailEvent(ex, task.getDownloadInfo(), String.valueOf(-1));
                        execute(task);
                    } finally {
                        IOUtils.closeSilent(body);
                        IOUtils.closeSilent(output);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    if (e instanceof NikoDownloadCancellableTask.HttpException) {
                        NikoDownloadCancellableTask.HttpException httpException = (NikoDownloadCancellableTask.HttpException) e;
                        int code = httpException.code();
                        // A 416 status on a Range request means the temp file may already hold the
                        // whole file, so it is verified and moved into place. If that fails, the
                        // temp file is removed so the retry downloads from scratch.
                        if (code == 416) { //  Requested Range Not Satisfiable
                            File saveTempFile = new File(task.getDownloadInfo().mSavePath + ".temp");
                            try {
                                compareAndSet(saveTempFile, task);
                            } catch (Exception ex) {
                                KLog.error(TAG, ex);
                                if (saveTempFile.exists()) {
                                    saveTempFile.delete();
                                }
                            }
                        }
                    }
                    KLog.error(TAG, task.getDownloadInfo().toString());
                    KLog.error(TAG, e.getMessage());

                    // Every failure is resubmitted; after a successful 416 recovery, the retry's
                    // onRequestBefore finds the verified final file and skips the request.
                    execute(task);
                }


                @Override
                public void onRetryLimited() {
                    KLog.warn(TAG, task.getDownloadInfo().toString());
                    KLog.warn(TAG, "This task retry limited! Give up download!");
                    // Only the failure listener is told; this item adds nothing to mTaskCount.
                    notifyListenerFailure(task.getDownloadInfo().mData);
                }
            });

            // The future is kept so that cancelBeforeTask and releaseThreadPool can cancel it.
            mFutureList.add(mThreadPool.submit(task));
        }
    }


    /**
     * Sends a DOWNLOAD_RESULT event with the given code, the exception class name, the full stack
     * trace for about one call in 99, and the download path when it is known.
     */
    public static void onDownloadUnknowFailEvent(Throwable throwable, DownloadInfo info, String errorCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", errorCode);
        if (throwable != null) {
            map.put("reason", throwable.getClass().getName());
            if (mRandom.nextInt(RANDOM_UPPER_LIMIT) == RANDOM_HIT) {
                map.put("stack", Log.getStackTraceString(throwable));
            }
            KLog.error(TAG, "onDownloadUnknowFail", throwable);
        }
        if (info != null && info.mDownloadPath != null) {
            map.put("name", info.mDownloadPath);
        }
        NikoTrackerManager.getInstance().onEvent(huya.com.libcommon.datastats.EventEnum.DOWNLOAD_RESULT, map);
    }

    /**
     * Reports result 0 together with the download path.
     */
    public static void onDownloadSuccessEvent(DownloadInfo info) {
        HashMap<String, String> map = new HashMap<>();
        map.put("result", String.valueOf(0));
        if (info != null && info.mDownloadPath != null) {
            map.put("name", info.mDownloadPath);
        }
        NikoTrackerManager.getInstance().onEvent(huya.com.libcommon.datastats.EventEnum.DOWNLOAD_RESULT, map);
    }

    /**
     * Deletes src and throws RuntimeException when the digest is empty or differs from the
     * expected md5; with no expected md5 it renames without checking.
     */
    private void compareAndSet(File src, NikoDownloadCancellableTask task) {
        if (!TextUtils.isEmpty(task.getDownloadInfo().mMd5)) {
            String fileMD5 = Md5Util.md5FormFile2(src);
            if (TextUtils.isEmpty(fileMD5)) {
                src.delete();
                throw new RuntimeException("file's md5 is empty!" + "\n" +
                        "downloadInfo:" + task.getDownloadInfo().toString());
            }

            if (!fileMD5.equals(GiftResourceUtil.getHandleMd5(task.getDownloadInfo().mMd5.toUpperCase()))) {
                LogUtils.w("fileSize:" + src.length());
                src.delete();
                throw new RuntimeException("Different md5!" + "\n"
                        + "Data.md5:" + task.getDownloadInfo().mMd5 + "\n"
                        + "file md5:" + fileMD5 + "\n"
                        + "downloadInfo:" + task.getDownloadInfo().toString());
            }

        }
        // Unverified bytes stay under the .temp name until this rename.
        src.renameTo(new File(task.getDownloadInfo().mSavePath));
    }

    /**
     * 取消之前的任务列表
     */
    private void cancelBeforeTask() {
        if (mFutureList.isEmpty()) {
            return;
        }

        for (Future<Void> future : mFutureList) {
            if (!future.isCancelled()) {
                // cancel(true) also interrupts tasks that are already running.
                future.cancel(true);
            }
        }
        mFutureList.clear();
    }

    private int getThreadCount() {
        return isReduceThreadCount ? DEFAULT_MIN_THREAD_COUNT : DEFAULT_MAX_THREAD_COUNT;
    }

    private boolean checkInit() {
        if (isInit.get()) {
            return true;
        } else {
            // Logs an error every time it finds the manager uninitialized.
            KLog.error(TAG, "NikoResourceDownloadManager Uninitialized!");
        }
        return false;
    }


    /**
     * The counter lives in the factory instance, so each rebuilt pool numbers its threads from
     * -thread-1 again.
     */
    private ThreadFactory createThreadFactory() {
        return new ThreadFactory() {
            private final String PREFIX = "NikoResourceDownloadFactory";
            private final AtomicInteger mCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, PREFIX + "-thread-" + mCount.getAndIncrement());
                // A new Thread inherits daemon status and priority from the thread that creates
                // it, so both are reset to plain values.
                if (thread.isDaemon()) {
                    //当前线程是守护线程，设置为非守护线程
                    thread.setDaemon(false);
                }
                if (thread.getPriority() != Thread.NORM_PRIORITY) {
                    //如果线程优先级不为正常优先级，恢复为正常优先级
                    thread.setPriority(Thread.NORM_PRIORITY);
                }
                return thread;
            }
        };
    }
}
