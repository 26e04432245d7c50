package huya.com.libcommon.view.ui;

import androidx.fragment.app.Fragment;

import android.view.View;

/**
 * A plain fragment that keeps the root view its subclass inflates.
 */
public class SimpleBaseFragment extends Fragment {

    /** Set by the subclass in onCreateView. */
    protected View mRootView;
}
