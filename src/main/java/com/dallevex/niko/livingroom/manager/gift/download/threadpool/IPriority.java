/*
 * A read-write integer priority; PriorityComparator ranks larger values first.
 */
package com.dallevex.niko.livingroom.manager.gift.download.threadpool;

public interface IPriority {
    int getPriority();
    void setPriority(int priority);
}
