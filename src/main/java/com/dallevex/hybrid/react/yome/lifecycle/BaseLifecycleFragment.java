package com.dallevex.hybrid.react.yome.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * The base of the androidx React fragment; androidx's Fragment is already a LifecycleOwner, so
 * observers follow it through getLifecycle.
 */
public class BaseLifecycleFragment extends Fragment {
}
