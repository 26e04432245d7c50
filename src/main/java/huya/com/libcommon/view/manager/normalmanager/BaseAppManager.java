package huya.com.libcommon.view.manager.normalmanager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first; every RxBaseActivity adds itself when created and removes
 * itself when destroyed.
 */
public class BaseAppManager {

    private static final BaseAppManager sInstance = new BaseAppManager();

    private final List<Activity> mActivities = new ArrayList<>();

    public static BaseAppManager getInstance() {
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** The screen opened last, or null when none is open. */
    public synchronized Activity getTailElement() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /** Finishes every screen but those of the class with the given name. */
    public synchronized void clearWithout(String className) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (!activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }
}
