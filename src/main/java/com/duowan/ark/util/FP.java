package com.duowan.ark.util;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Small functional helpers over strings, collections and arrays; every empty check treats null
 * as empty.
 */
public class FP {

    public interface Pred<T> {
        boolean pred(T t);
    }

    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean empty(SparseArray<?> a) {
        return a == null || a.size() == 0;
    }

    public static <T> boolean empty(T[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(byte[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(int[] a) {
        return a == null || a.length == 0;
    }

    public static boolean empty(long[] a) {
        return a == null || a.length == 0;
    }

    /**
     * A new, modifiable list holding the array's elements in order; null gives an empty list.
     */
    public static <T> List<T> toList(T[] a) {
        if (a == null) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(Arrays.asList(a));
    }

    /**
     * The elements for which pred is true, in their order; null gives an empty list.
     */
    public static <T> List<T> filter(Pred<? super T> pred, List<T> list) {
        List<T> out = new ArrayList<T>();
        if (list == null) {
            return out;
        }
        for (T t : list) {
            if (pred.pred(t)) {
                out.add(t);
            }
        }
        return out;
    }

    /**
     * A new list with the first list's elements followed by the second's; null counts as empty.
     */
    public static <T> List<T> concat(List<? extends T> a, List<? extends T> b) {
        List<T> out = new ArrayList<T>();
        if (a != null) {
            out.addAll(a);
        }
        if (b != null) {
            out.addAll(b);
        }
        return out;
    }
}
