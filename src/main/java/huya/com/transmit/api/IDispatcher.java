/*
 * Callback that gets a raw byte payload with its message uri; PushService implements it.
 */
package huya.com.transmit.api;

public interface IDispatcher {
    void onTransmit(int uri, byte[] data);
}
