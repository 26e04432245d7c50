package huya.com.transmit.api;

/**
 * @brief 重试策略控制接口.
 */
public interface RetryPolicy {
    /**
     * 获取单次请求的超时的时间.
     */
    int getTimeout();

    /**
     * 获取失败后重试的最大次数
     */
    int getMaxRetryTimes();

    /**
     * 获取exponential backoff 值 .
     */
    int getBackoffMultiplier();

    /**
     * 设置单次请求的超时的时间.
     */
    void setTimeOut(int timeout);

    /**
     * 设置失败后重试的最大次数.
     */
    void setMaxRetryTimes(int maxRetryTimes);

    /**
     * 设置exponential backoff 值 .
     */
    void setBackoffMultiplier(int value);
}
