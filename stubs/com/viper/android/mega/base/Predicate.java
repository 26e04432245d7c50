/*
 * Stand-in for the mega helper library's Predicate (com.viper.android.mega.base), which no
 * registry serves.
 */
package com.viper.android.mega.base;

public interface Predicate<T> {

    boolean apply(T input);
}
