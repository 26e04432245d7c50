package com.dallevex.hybrid.react.oak;

import com.facebook.react.devsupport.interfaces.StackFrame;

/**
 * Callback for errors raised by the React runtime; TYPE_SOFT and TYPE_FATAL carry JS stack frames,
 * TYPE_UNKNOWN carries frames of a Java throwable.
 */
public interface IFatalErrorHandler {

    /**
     * 不同类型的异常定义
     */
    enum ExceptionType {
        /**
         * 未知
         */
        TYPE_UNKNOWN,

        /**
         * JS 异常
         */
        TYPE_SOFT,

        /**
         * 致命 JS 异常
         */
        TYPE_FATAL
    }

    /**
     * 错误日志回调
     *
     * @param exceptionType 异常类型
     * @param msg           错误信息
     * @param stackFrameArr 运行堆栈
     */
    void handleError(ExceptionType exceptionType, String msg, StackFrame[] stackFrameArr);
}
