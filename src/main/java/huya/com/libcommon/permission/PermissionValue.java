package huya.com.libcommon.permission;

/**
 * The answer for one permission.
 */
public class PermissionValue {

    /** Granted. */
    public static final int TYPE_GRANTED = 1;
    /** Denied; it may be asked for again. */
    public static final int TYPE_DENIED = 2;
    /** Denied before; an explanation should be shown before asking again. */
    public static final int TYPE_SHOW_RATIONALE = 3;
    /** Denied with "don't ask again": only the system settings can grant it now. */
    public static final int TYPE_NEVER_ASK = 4;

    public String permission;
    /** One of the TYPE_* values. */
    public int type;

    public PermissionValue() {
    }

    public PermissionValue(String permission, int type) {
        this.permission = permission;
        this.type = type;
    }
}
