/*
 * Small generic list helpers, each building and returning a new ArrayList and leaving its inputs
 * unchanged.
 */
package com.dallevex.sdk.live.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small list helpers.
 */
public class FP {
    public interface Pred<T> {
        boolean pred(T t);
    }

    /**
     * Copies the fixed-size Arrays.asList view so that the result can grow; a null array throws.
     */
    public static <T> List<T> toList(T[] array) {
        return new ArrayList<T>(Arrays.asList(array));
    }

    /**
     * Keeps the elements pred accepts, in their original order.
     */
    public static <T> List<T> filter(Pred<T> pred, List<T> list) {
        List<T> out = new ArrayList<T>();
        for (T t : list) {
            if (pred.pred(t)) {
                out.add(t);
            }
        }
        return out;
    }

    public static <T> List<T> concat(List<T> first, List<T> second) {
        List<T> out = new ArrayList<T>(first);
        out.addAll(second);
        return out;
    }
}
