package huya.com.libcommon.view.manager.normalmanager;

/** SKELETON */
public class BaseAppManager {
    private static final BaseAppManager sInstance = new BaseAppManager();
    public static BaseAppManager getInstance() { return sInstance; }
}
