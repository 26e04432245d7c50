package huya.com.transmit.api;

/**
 * Constants below are interface fields, so they are implicitly public static final.
 */
public interface ITransmit {

    /**
     * 订阅消息转发.
     */
    void subscribe(IDispatcher dispatcher, int ...msgTypes);
    /**
     * 取消订阅消息转发.
     */
    void unSubscribe(IDispatcher dispatcher, int ...msgTypes);

    /**
     * 发送长连接Jce请求.
     *
     * @param reqId 请求ID.
     * @param uri 消息类型ID.
     * @param req 请求体.
     * @return  0 成功，否则失败.
     */
    int sendSvcReq(Integer reqId, long uri, byte[] req);

    String DNS_HOST = "signal.example";
    String LONGLINK_HOST = "signal.example";
    String SHORTLINK_HOST = "signal.example";
    String TEST_IP = "203.0.113.10"; // 海外优选节点
    String CHINA_TEST_IP = "203.0.113.20"; // 国内优选节点
    /**
     * Shared port used with TEST_IP and CHINA_TEST_IP.
     */
    int TEST_PORT = 4434;
}
