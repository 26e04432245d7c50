/*
 * Gets the uri and the decoded push, which is null when no class was registered.
 */
package huya.com.transmit.api;

public interface IPushWatcher {
    void onCastPush(int uri, Object protoObj);
}
