/*
 * Callbacks for switching fragments by tag and installing the first fragment.
 */
package huya.com.libcommon.view.base;

import androidx.fragment.app.Fragment;

public interface IFragmentCallBack {

    void changeFragment(String tag);

    void firstFragment();

    void addFirstFragment(Fragment fragment, String tag);
}
