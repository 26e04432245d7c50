/*
 * Holds one process-wide live-lock flag behind a lazily created singleton. getInstance uses
 * double-checked locking on a volatile field so only one instance is built. The flag starts false
 * and is read and written without locking.
 */
package huya.com.libcommon.manager.status;

public class NiMoStatusManager {

    private static volatile NiMoStatusManager mInstance;

    public static NiMoStatusManager getInstance(){
        if (mInstance == null) {
            synchronized (NiMoStatusManager.class) {
                if (mInstance == null) {
                    mInstance = new NiMoStatusManager();
                }
            }
        }
        return mInstance;
    }

    private boolean isLiveLock;

    private NiMoStatusManager() {}

    public boolean isLiveLock() {
        return isLiveLock;
    }

    public void setLiveLock(boolean liveLock) {
        isLiveLock = liveLock;
    }
}
