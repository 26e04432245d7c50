/*
 * Stand-in for the mega helper library's Predicates (com.viper.android.mega.base), which no
 * registry serves.
 */
package com.viper.android.mega.base;

public final class Predicates {

    private Predicates() {
    }

    /** True for any non-null value. */
    public static <T> Predicate<T> notNull() {
        return new Predicate<T>() {
            @Override
            public boolean apply(T input) {
                return input != null;
            }
        };
    }
}
