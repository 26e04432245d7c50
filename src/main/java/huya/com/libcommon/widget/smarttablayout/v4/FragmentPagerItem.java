package huya.com.libcommon.widget.smarttablayout.v4;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * One page of a FragmentPagerItemAdapter: its title, and the fragment class and arguments it is
 * made from.
 */
public class FragmentPagerItem {

    private final CharSequence title;
    private final String className;
    private final Bundle args;

    private FragmentPagerItem(CharSequence title, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return of(title, clazz, new Bundle());
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
        return new FragmentPagerItem(title, clazz.getName(), args);
    }

    public CharSequence getTitle() {
        return title;
    }

    /** A new fragment of the page's class with its arguments. */
    public Fragment instantiate(Context context, int position) {
        return Fragment.instantiate(context, className, args);
    }
}
