package huya.com.manager;

import com.duowan.ark.ArkValue;

/**
 * Process-wide settings of the permission binding. In a debuggable build a host without a callback
 * for a permission result fails loudly instead of ignoring it.
 */
public class PermissionManager {

    private static final PermissionManager sInstance = new PermissionManager();

    public static PermissionManager getInstance() {
        return sInstance;
    }

    public boolean isDebug() {
        return ArkValue.debuggable();
    }
}
