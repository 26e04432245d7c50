/*
 * Keeps a many-to-many link between dispatchers and keys, plus one optional extra value per key.
 * subscribe puts the key into the dispatcher's single wrap. unSubscribe takes it out, drops the
 * wrap once it is empty, and drops the key once no wrap holds it. getDispatchers gathers the
 * holders of a key into a new list. The mutating methods, getDispatchers and getDispatcherKeys
 * lock the container, but getAllKeys, getExtra and the set that getDispatcherKeys returns are live
 * views that are read without the lock.
 */
package huya.com.transmit.push;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DispatcherContainer<Dispatcher, T, Extra> {
    private List<DispatcherWrap> mDispatchers = new ArrayList<>();
    private Map<T, Extra> mKeys = new HashMap<>();

    public synchronized void subscribe(Dispatcher dispatcher, T key, Extra extra) {
        // The first subscribe for a key stores its extra even when that is null. After that, a
        // non-null extra replaces the stored one only if the stored one is non-null. For example,
        // (A,5,null) then (B,5,X) leaves key 5 with null, while (A,5,X) then (B,5,Y) leaves Y. A
        // later null never erases a stored value.
        if (!mKeys.keySet().contains(key)) {
            mKeys.put(key, extra);
        }
        if (mKeys.get(key) != null && extra != null) {
            mKeys.put(key, extra);
        }
        for (DispatcherWrap dispatcherWrap : mDispatchers) {
            // Each dispatcher has one wrap: an existing wrap gains the key, and the method returns
            // without adding a second wrap.
            if (dispatcherWrap.mDispatcher.equals(dispatcher)) {
                if (!dispatcherWrap.mDispatcherWrapKeys.contains(key)) {
                    dispatcherWrap.mDispatcherWrapKeys.add(key);
                }
                return;
            }
        }

        // The first subscription of this dispatcher creates its wrap, holding only this key.
        DispatcherWrap dispatcherWrap = new DispatcherWrap(dispatcher, key);
        mDispatchers.add(dispatcherWrap);
    }

    public void subscribe(Dispatcher dispatcher, T key) {
        subscribe(dispatcher, key, null);
    }

    public synchronized void unSubscribe(Dispatcher dispatcher, T key) {
        // An unknown key changes nothing.
        if (!mKeys.keySet().contains(key)) {//no key
            return;
        }
        // This stays true unless another dispatcher still holds the key. With A and B on key 5, A
        // leaving keeps 5 and its extra; B leaving afterwards removes both.
        boolean allUnSub = true;
        Iterator<DispatcherWrap> iterator = mDispatchers.iterator();
        while (iterator.hasNext()) {
            DispatcherWrap dispatcherWrap = iterator.next();
            if (dispatcherWrap.mDispatcher == dispatcher && dispatcherWrap.mDispatcherWrapKeys.contains(key)) {
                dispatcherWrap.mDispatcherWrapKeys.remove(key);
                if (dispatcherWrap.mDispatcherWrapKeys.isEmpty()) {//no need delete all, just remove empty Dispatcher
                    // Removal goes through the iterator so the loop can go on; removing from the
                    // list directly would throw ConcurrentModificationException.
                    iterator.remove();
                }
            } else {
                if (dispatcherWrap.mDispatcherWrapKeys.contains(key)) {//not all unSub;
                    allUnSub = false;
                }
            }
        }
        if (allUnSub) {
            mKeys.remove(key);
        }

    }

    /**
     * Returns a fresh list, so callers may iterate while others subscribe.
     */
    public synchronized List<Dispatcher> getDispatchers(T key) {
        List<Dispatcher> dispatchers = new ArrayList<>();
        for (DispatcherWrap dispatcherWrap : mDispatchers) {
            if (dispatcherWrap.mDispatcherWrapKeys.contains(key)) {
                dispatchers.add(dispatcherWrap.mDispatcher);
            }
        }
        return dispatchers;
    }

    /**
     * This is the map's live key set, read without the lock, so it shows later subscribe and
     * unSubscribe calls.
     */
    public Set<T> getAllKeys() {
        return mKeys.keySet();
    }

    /**
     * The wrap's own set is returned, not a copy, so a later unSubscribe shrinks it. An unknown
     * dispatcher gets a new empty set.
     */
    public synchronized Set<T> getDispatcherKeys(Dispatcher dispatcher) {
        for (DispatcherWrap dispatcherWrap : mDispatchers) {
            if (dispatcherWrap.mDispatcher == dispatcher) {
                return dispatcherWrap.mDispatcherWrapKeys;
            }
        }
        return new HashSet<>();
    }

    /**
     * Returns null both for an unknown key and for a key registered without an extra.
     */
    public Extra getExtra(T key) {
        return mKeys.get(key);
    }

    /**
     * One per dispatcher; it holds every key that dispatcher is currently subscribed to.
     */
    private class DispatcherWrap {
        final Dispatcher mDispatcher;
        Set<T> mDispatcherWrapKeys = new HashSet<>();

        DispatcherWrap(Dispatcher dispatcher, T key) {
            this.mDispatcher = dispatcher;
            this.mDispatcherWrapKeys.add(key);
        }
    }
}
