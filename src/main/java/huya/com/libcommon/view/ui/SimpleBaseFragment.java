package huya.com.libcommon.view.ui;

/** SKELETON */
public class SimpleBaseFragment extends androidx.fragment.app.Fragment {
}
