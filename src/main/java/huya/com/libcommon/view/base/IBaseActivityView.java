/*
 * View contract for activities, adding access to an Rx lifecycle manager.
 */
package huya.com.libcommon.view.base;

import com.dallevex.niko.base.view.manager.rxmanager.RxActivityLifeManager;

public interface IBaseActivityView extends IBaseView {

    RxActivityLifeManager getRxActivityLifeManager();

}
