package huya.com.libcommon.permission;

/** SKELETON */
public class RxPermissionFragment extends androidx.fragment.app.Fragment {
}
