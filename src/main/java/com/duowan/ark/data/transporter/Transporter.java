/*
 * Base for a data source with blocking and callback reads, writes with an optional UpdateListener,
 * and cancel; transporters are ordered by priority.
 */
package com.duowan.ark.data.transporter;

import com.duowan.ark.data.transporter.param.Params;
import com.duowan.ark.data.transporter.param.Result;

/**
 * 数据传输层
 */
public abstract class Transporter<Req extends Params, Rsp extends Result> implements Comparable<Transporter> {

    private volatile int mPriority;

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }

    @Override
    public synchronized int compareTo(Transporter other) {
        if (other == null) {
            return 0;
        }
        // Higher priority sorts first: priorities 5 and 2 compare as 2 - 5 = -3, placing 5 ahead;
        // a null other counts as equal.
        return other.getPriority() - getPriority();
    }

    /**
     * 同步读取
     * 阻塞式读取，在子线程中操作
     *
     * @return 返回Rsp类型的结果
     */
    public abstract Rsp read(Req request);

    public abstract void read(Req request, final TransportRequestListener<Rsp> listener);

    public abstract void write(Req request, Rsp result);

    public abstract void write(Req request, Rsp result, UpdateListener listener);

    public abstract boolean cancel(Req request);

}
