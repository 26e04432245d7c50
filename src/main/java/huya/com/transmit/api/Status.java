package huya.com.transmit.api;

/**
 * @brief 状态枚举.
 */
public enum Status {
    /**
     * 初始状态.
     */
    UnInit,
    /**
     * 连接成功.
     */
    Connected,
    /**
     * 连接断开.
     */
    DisConnected,
}
