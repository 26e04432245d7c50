/*
 * EventCenter event with no payload, whose event code is fixed by its constructor.
 */
package com.dallevex.niko.common.websocket.bean;

import com.dallevex.niko.basebiz.common.EventCenter;

public class WebSocketLoggedEvent extends EventCenter<Void> {

    public WebSocketLoggedEvent() {
        // 登录成功的事件码
        super(3);
    }
}
