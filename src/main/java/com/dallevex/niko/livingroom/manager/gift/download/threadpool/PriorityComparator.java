/*
 * Orders IPriority items by returning priority2 minus priority1, so larger priorities come first:
 * priorities 5 and 2 give -3, putting 5 first. Nulls sort before non-nulls.
 */
package com.dallevex.niko.livingroom.manager.gift.download.threadpool;

import java.util.Comparator;

public class PriorityComparator<T> implements Comparator<T> {
    @Override
    public int compare(T o1, T o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        int priority1 = ((IPriority)o1).getPriority();
        int priority2 = ((IPriority)o2).getPriority();
        return priority2 - priority1;
    }
}
