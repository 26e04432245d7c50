/*
 * Keeps one shared SNTP client as process-wide clock state. checkNtpTime queries a time server
 * once on an IO thread. Later calls get the current network time by adding the monotonic time
 * elapsed since that query to the server's answer. getNtpTimeLong and getNtpTimeDiff throw
 * IllegalStateException until a query has succeeded, and a success also posts an
 * NtpTimeUpdateEvent on the main thread through the event bus.
 */
package huya.com.libcommon.manager.ntp;

import android.annotation.SuppressLint;
import android.os.SystemClock;

import com.duowan.ark.util.KLog;
import com.dallevex.niko.base.utils.EventBusManager;

import huya.com.libcommon.manager.ntp.event.NtpTimeUpdateEvent;
import huya.com.libcommon.network.SntpClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class NtpTimeManger {
    private static String TAG = "NtpTimeManger";

    /**
     * Shared by every static method; the time formula treats getNtpTimeReference as the
     * elapsedRealtime reading paired with getNtpTime.
     */
    private static final SntpClient client = new SntpClient();

    public static long getNtpTimeLong() throws IllegalStateException{
        if (client.wasInitialized()) {
            // elapsedRealtime is monotonic, so changing the device clock does not shift the
            // result; e.g. server time 1,000,000 at reference 5,000 with elapsedRealtime now 8,000
            // gives 1,003,000.
            return client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference();
        } else {
            throw new IllegalStateException("You need to call checkNtpTime() on NtpTimeManger at least once.");
        }
    }

    public static long getNtpTimeDiff() throws IllegalStateException {
        if (client.wasInitialized()) {
            if (client.getNtpTime() != 0) {
                long nowTime = (client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference());
                Long aLong = System.currentTimeMillis();
                // Positive when the device clock runs ahead of network time; e.g. local 1,003,500
                // against network 1,003,000 returns 500.
                return aLong - nowTime;
            } else {
                throw new IllegalStateException("ntp time is 0.");
            }
        } else {
            throw new IllegalStateException("You need to call checkNtpTime() on NtpTimeManger at least once.");
        }
    }

    @SuppressLint("CheckResult")
    public static void checkNtpTime() {
        // A completed query is not repeated, but each call made before the first success starts
        // its own request.
        if (client.wasInitialized()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                try {
                    long curTime = System.currentTimeMillis();
                    // Runs on the IO scheduler with a 5000 ms timeout argument, so the network
                    // wait stays off the main thread; any exception is caught below and forwarded
                    // to the error consumer.
                    client.requestTime("pool.ntp.org", 5000);
                    long now = (client.getNtpTime() + SystemClock.elapsedRealtime() - client.getNtpTimeReference());
                    Date date = new Date(now);
                    Long aLong = System.currentTimeMillis();
                    KLog.debug(TAG, "当前ntp时间:" + date + " 当前本地时间:" + new Date(aLong) + " 时间差:" + (aLong - now) + " used time: " + (aLong - curTime));
                    KLog.info(TAG, "checkNtpTime: " + date);
                    emitter.onNext(now);
                } catch (Exception e) {
                    KLog.error(TAG, "checkNtpTime error: " + e.getLocalizedMessage());
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Reads the time again here instead of using the emitted value, so the event
                // carries the time at delivery on the main thread.
                EventBusManager.post(new NtpTimeUpdateEvent(getNtpTimeLong()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                KLog.error(TAG, "获取ntp时间出错:" + throwable.getLocalizedMessage());
            }
        });
    }
}
