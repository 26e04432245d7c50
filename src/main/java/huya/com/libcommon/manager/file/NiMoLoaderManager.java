package huya.com.libcommon.manager.file;

/** SKELETON */
public class NiMoLoaderManager {
    private static final NiMoLoaderManager sInstance = new NiMoLoaderManager();
    public static NiMoLoaderManager getInstance() { return sInstance; }
}
