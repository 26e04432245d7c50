/*
 * A payload-free EventCenter. Its only constructor fixes the event id at 6002.
 */
package com.dallevex.niko.usersystem.event;

import com.dallevex.niko.basebiz.common.EventCenter;

/**
 * 语言切换事件
 */

public class ChangeLanguageEvent extends EventCenter<Void> {

    public ChangeLanguageEvent() {
        super(6002);
    }
}
