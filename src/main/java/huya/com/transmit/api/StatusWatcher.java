package huya.com.transmit.api;

/**
 * @brief 状态监听接口.
 */
public interface StatusWatcher {
    /**
     * 状态改变.
     *
     * @param status 状态.
     * @param data   附加信息.
     */
    void onStatus(Status status, int data);
}
