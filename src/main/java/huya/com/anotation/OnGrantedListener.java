package huya.com.anotation;

/**
 * Permission result callbacks for a host of type T; one implementation is generated per host as
 * "<host>$OnGrantedListener" and looked up by PermissionCompat.
 */
public interface OnGrantedListener<T> {

    void onGranted(T target, String[] permissions);

    void onDenied(T target, String[] permissions);

    void onNeverAsk(T target, String[] permissions);

    void onShowRationale(T target, String[] permissions);
}
