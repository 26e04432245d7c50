/*
 * An ArrayList of pages that also carries a Context. The adapter uses that Context to instantiate
 * fragments, and Creator uses it to turn string resources into titles. A Creator fills one list in
 * the order add is called. create returns that same list, not a copy, so later adds on the Creator
 * still change it.
 */
package huya.com.libcommon.widget.smarttablayout.v4;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * The pages of a FragmentPagerItemAdapter, built with a Creator.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    private final Context context;

    public FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    /** Collects pages in order. */
    public static class Creator {

        private final FragmentPagerItems items;

        public Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        public Creator add(FragmentPagerItem item) {
            items.add(item);
            return this;
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
            return add(FragmentPagerItem.of(title, clazz, args));
        }

        public Creator add(@StringRes int title, Class<? extends Fragment> clazz) {
            // The title is resolved at once, and the page gets an empty Bundle of arguments.
            return add(FragmentPagerItem.of(items.getContext().getString(title), clazz));
        }

        public Creator add(@StringRes int title, Class<? extends Fragment> clazz, Bundle args) {
            return add(FragmentPagerItem.of(items.getContext().getString(title), clazz, args));
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
