/*
 * Abstract contract for loading strategies: async and blocking reads, writes with or without an
 * UpdateListener, and cancel. Each takes a DataEntity that carries the request params and converts
 * between RESULT and Rsp.
 */
package com.duowan.ark.data.strategy;

import com.duowan.ark.data.DataEntity;
import com.duowan.ark.data.DataListener;
import com.duowan.ark.data.transporter.UpdateListener;
import com.duowan.ark.data.transporter.param.Params;
import com.duowan.ark.data.transporter.param.Result;

/**
 * 加载策略
 */
public abstract class Strategy<Param extends Params, RESULT extends Result<?>, Rsp> {

    private Deliver mDeliver;

    public Strategy() {
    }

    /**
     * Stores the Deliver; the no-argument constructor leaves it null.
     */
    public Strategy(Deliver deliver) {
        mDeliver = deliver;
    }

    /**
     * 读取
     */
    public abstract void read(DataEntity<? extends Param, RESULT, Rsp> entity,
                              DataListener<Rsp> listener);

    /**
     * 同步读取，性能不好，不建议使用
     */
    public abstract Rsp read(DataEntity<? extends Param, RESULT, Rsp> entity);

    /**
     * 写结果到内存/文件
     */
    public abstract void write(DataEntity<? extends Param, RESULT, Rsp> entity, Rsp results);

    /**
     * 写结果到内存/文件
     */
    public abstract void write(DataEntity<? extends Param, RESULT, Rsp> entity, Rsp results,
                               UpdateListener listener);

    /**
     * 取消
     */
    public abstract void cancel(DataEntity<? extends Param, RESULT, Rsp> entity);
}
