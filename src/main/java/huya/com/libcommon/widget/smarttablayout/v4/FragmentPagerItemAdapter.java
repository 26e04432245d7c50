/*
 * Serves pages from a FragmentPagerItems list, where each getItem call makes a fresh fragment from
 * the item's class and arguments. instantiateItem records whatever fragment ends up at a position,
 * and destroyItem drops it, so getPage can return the live fragment or null.
 */
package huya.com.libcommon.widget.smarttablayout.v4;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;

/**
 * A pager adapter of FragmentPagerItems that remembers the fragment shown at each position.
 */
public class FragmentPagerItemAdapter extends FragmentPagerAdapter {

    private final FragmentPagerItems pages;
    private final SparseArray<WeakReference<Fragment>> holder;

    public FragmentPagerItemAdapter(FragmentManager fm, FragmentPagerItems pages) {
        super(fm);
        this.pages = pages;
        this.holder = new SparseArray<>(pages.size());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position).instantiate(pages.getContext(), position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass may reuse a fragment the FragmentManager already holds instead of calling
        // getItem, so recording here catches both new and reused fragments.
        Object item = super.instantiateItem(container, position);
        if (item instanceof Fragment) {
            // Weak, so the map never keeps a fragment alive after the manager lets it go.
            holder.put(position, new WeakReference<>((Fragment) item));
        }
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    /** The fragment shown at the position, or null when it isn't made. */
    public Fragment getPage(int position) {
        WeakReference<Fragment> reference = holder.get(position);
        // Null when the position was never instantiated, has been destroyed, or its fragment was
        // collected.
        return reference == null ? null : reference.get();
    }

    /** Adds a page at the end. */
    public void appendItem(FragmentPagerItem item) {
        pages.add(item);
        // Existing pages keep their positions, so only the new last page and its title have to be
        // added.
        notifyDataSetChanged();
    }
}
