/*
 * Adds a watcher for one message type with its decoding Jce class, or removes the watcher.
 */
package huya.com.transmit.api;

import com.duowan.taf.jce.JceStruct;

public interface IPushService {
    void regCastProto(IPushWatcher watcher, int msgType, Class<? extends JceStruct> clazz);
    void unRegCastProto(IPushWatcher watcher);
}
