/*
 * Runs a given Runnable; subclasses choose the thread it runs on.
 */
package com.duowan.ark.data.strategy;

public abstract class Deliver {

    /**
     * @param command 执行
     */
    public abstract void deliver(Runnable command);
}
