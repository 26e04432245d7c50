/*
 * View contract for fragment-backed home pages: state display plus the lifecycle manager, host
 * activity and back-press hook.
 */
package com.dallevex.niko.firstpage.base.view;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;

public interface IHomeBaseFragmentView extends IHomeBaseView {
    RxFragmentLifeManager getRxFragmentLifeManager();
    FragmentActivity getActivity();
    boolean onBackPress();
}
