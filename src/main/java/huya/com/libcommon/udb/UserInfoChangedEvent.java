/*
 * Bus event that carries only an event code, since its payload type is Void.
 */
package huya.com.libcommon.udb;

import com.dallevex.niko.basebiz.common.EventCenter;

public class UserInfoChangedEvent extends EventCenter<Void> {
    public UserInfoChangedEvent(int event) {
        super(event);
    }

    public UserInfoChangedEvent(int event, Void subEvent) {
        super(event, subEvent);
    }
}
