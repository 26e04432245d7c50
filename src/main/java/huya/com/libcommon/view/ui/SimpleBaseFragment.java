package huya.com.libcommon.view.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import android.view.View;

import butterknife.ButterKnife;

/**
 * A plain fragment that keeps the root view its subclass inflates and binds the subclass's views
 * to it.
 */
public class SimpleBaseFragment extends Fragment {

    /** Set by the subclass in onCreateView. */
    protected View mRootView;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }
}
