package huya.com.transmit.api;

/**
 * Channel membership plus dispatcher registration; join results arrive through the listener.
 */
public interface IChannelMsgPusher {
    /** join channel
     * @param cid channelID.
     * @param passwd channel password.
     * */
    void joinChannel(long cid, String passwd, JoinChannelListener listener);
    /** leave channel
     * @param cid channelID.
     * */
    void leaveChannel(long cid);
    /**
     * 订阅消息转发.
     */
    void subscribe(IDispatcher dispatcher);
    /**
     * 取消订阅消息转发.
     */
    void unSubscribe(IDispatcher dispatcher);

}
