/*
 * Fragment view contract adding the host activity, an Rx lifecycle manager and a back-press hook.
 */
package huya.com.libcommon.view.base;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.niko.base.view.manager.rxmanager.RxFragmentLifeManager;

public interface IBaseFragmentView extends IBaseView {

    FragmentActivity getActivity();

    RxFragmentLifeManager getRxFragmentLifeManager();

    boolean onBackPress();

}
