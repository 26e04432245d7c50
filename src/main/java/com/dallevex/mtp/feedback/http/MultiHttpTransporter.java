/*
 * Combines several HttpTransporter instances behind one HttpTransporter, keeping them in a list
 * that every add, remove, lookup, copy and cancel locks on. A read hands a snapshot copy of the
 * list, the request and the listener to a FunctionExecutorQueue and starts it. A cancel is
 * forwarded to every member.
 */
package com.dallevex.mtp.feedback.http;

import com.dallevex.mtp.data.transporter.TransportRequestListener;
import com.dallevex.mtp.data.transporter.http.HttpTransporter;
import com.dallevex.mtp.data.transporter.param.HttpParams;
import com.dallevex.mtp.data.transporter.param.HttpResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 多种传输方式组合的接入类
 */
public class MultiHttpTransporter extends HttpTransporter {
    /**
     * 网络接入模块链表
     */
    private List<HttpTransporter> mFunctionExecutors = new ArrayList<HttpTransporter>();

    /**
     * Copies the entries of the given list, so later changes to the caller's list do not reach
     * this one.
     */
    public MultiHttpTransporter(List<HttpTransporter> networkers) {
        mFunctionExecutors.addAll(networkers);
    }

    public MultiHttpTransporter(HttpTransporter... networkers) {
        Collections.addAll(mFunctionExecutors, networkers);
    }

    /**
     * 添加网络接入
     */
    public void addExecutor(HttpTransporter networker) {
        synchronized (mFunctionExecutors) {
            mFunctionExecutors.add(networker);
        }
    }

    /**
     * 添加网络接入到头部
     */
    public void addExecutorToHead(HttpTransporter networker) {
        synchronized (mFunctionExecutors) {
            // Index 0 puts the new transporter ahead of all existing ones in the order that each
            // read copies.
            mFunctionExecutors.add(0, networker);
        }
    }

    /**
     * 判断链表中是否包含所给的网络接入器实例
     */
    public boolean hasExecutor(HttpTransporter networker) {
        synchronized (mFunctionExecutors) {
            return mFunctionExecutors.contains(networker);
        }
    }

    /**
     * 从链表中移除网络接入器实例
     */
    public void removeExecutor(HttpTransporter networker) {
        synchronized (mFunctionExecutors) {
            mFunctionExecutors.remove(networker);
        }
    }

    /**
     * {@inheritDoc}
     * 
     * 具体的网络操作实现
     * 
     */
    @Override
    public void read(HttpParams request, TransportRequestListener<HttpResult> listener) {
        // A fresh copy is taken for each request, so executors added or removed later do not
        // change a queue that has already been built.
        FunctionExecutorQueue queue = new FunctionExecutorQueue(createFunctionExecutors(), request, listener);
        queue.execute();
    }

    /**
     * 谨防Executors存在多线程问题，同步所有关于链表的CURD操作，返回只是复制品
     */
    private List<HttpTransporter> createFunctionExecutors() {
        synchronized (mFunctionExecutors) {
            return new ArrayList<HttpTransporter>(mFunctionExecutors);
        }
    }

    @Override
    public boolean cancel(HttpParams request) {
        // Starts at true and ANDs in each member's result, so it returns true only when every
        // member cancelled, and true for an empty list. The &= operator does not short-circuit, so
        // every member is asked even after one returns false.
        boolean rtn = true;
        synchronized (mFunctionExecutors) {
            for(HttpTransporter transporter : mFunctionExecutors) {
                rtn &= transporter.cancel(request);
            }
        }

        return rtn;
    }
}
