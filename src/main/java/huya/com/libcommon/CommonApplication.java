/*
 * Application class that sets up image loading and an activity stack in every process. In the main
 * process only, it also starts event tracking and Firebase analytics, reports launch data and
 * applies the saved app language. Memory callbacks free the image memory cache and bitmap pool.
 * exitWithActivity finishes the tracked activities and then ends the process.
 */
package huya.com.libcommon;

import android.content.ComponentCallbacks2;

import com.dallevex.niko.base.BaseApplication;
import com.dallevex.niko.base.utils.ActivityStack;
import com.dallevex.niko.base.utils.BitmapPoolUtil;
import com.dallevex.niko.base.utils.CommonUtil;
import com.dallevex.niko.base.utils.GoogleAdvertisingUtil;
import com.dallevex.niko.base.utils.ProcessUtil;
import com.dallevex.niko.base.utils.ThreadUtils;
import com.dallevex.niko.basebiz.common.LanguageUtil;

import huya.com.image.manager.ImageLoadManager;
import huya.com.libcommon.datastats.EventEnum;
import huya.com.libcommon.datastats.FirebaseAnalyticsSdk;
import huya.com.libcommon.datastats.NikoTrackerManager;
import huya.com.libcommon.monitor.NikoMonitorManager;

public class CommonApplication extends BaseApplication {

    private static final String TAG = "CommonApplication";

    public static long mAttachBaseContextTime;

    public static volatile boolean mIsInit = false;

    protected boolean isRelease = true;

    private ActivityStack mActivityStack;


    @Override
    public void onCreate() {
        super.onCreate();

        // Initialised first, ahead of the getInstance call in onLowMemory.
        ImageLoadManager.init(this);
        mActivityStack = new ActivityStack();
        mActivityStack.init(this);

        if (ProcessUtil.isMainProcess()) {
            // The clock readings span only the tracker and Firebase init calls. Their difference
            // is handed to the runnable below as the tracker init time.
            final long tracker_init_begin  = System.currentTimeMillis();
            NikoTrackerManager.getInstance().init(this);
            FirebaseAnalyticsSdk.init(this);
            final long tracker_init_end  = System.currentTimeMillis();
            ThreadUtils.runSlow(new Runnable() {
                @Override
                public void run() {
                    NikoMonitorManager.getInstance().getNikoAppLaunchCollector().setTrackerInitTime(tracker_init_end - tracker_init_begin);
                    reportOpenType();
                }
            });
            // The system locale is saved first, and only then does changeLanguage apply the
            // language stored in the app's settings.
            LanguageUtil.saveSystemLocaleOnAppStart();
            String lcid = LanguageUtil.getAppSettingLanguageLCID();
            LanguageUtil.changeLanguage(lcid);
        }

    }

    private void reportOpenType() {
        NikoTrackerManager.getInstance().onEvent(EventEnum.EVENT_STAY_PLACE, "from", "app launch");
        // Sends the Android ID and the advertising ID together in one DEVICE_ID event.
        NikoTrackerManager.getInstance().onEvent(EventEnum.DEVICE_ID, "value", CommonUtil.getAndroidId(getContext()), "adId", GoogleAdvertisingUtil.getAdvertisingID(getContext()), "from", "opp_oppen");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Releases the stack that onCreate attached to this application.
        mActivityStack.release(this);
    }

    @Override
    public void onLowMemory() {
        ImageLoadManager.getInstance().clearMemory();
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        // Only this exact level clears bitmap pool 0, because the check is equality; other trim
        // levels only reach the superclass.
        if (level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
            //当在应用中的内存不足，则清楚缓存
            BitmapPoolUtil.getPool(0).clearResource();
        }
        super.onTrimMemory(level);
    }

    public ActivityStack getActivityStack() {
        return mActivityStack;
    }

    public void exitWithActivity() {
        getActivityStack().finishAllActivity();
        // Exits with status 0 right after asking every tracked activity to finish, without waiting
        // for them.
        System.exit(0);
    }
}
