/*
 * EventCenter event typed to carry a BaseTransDownPacketRsp; each constructor only forwards its
 * arguments, if any, to the base class.
 */
package com.dallevex.niko.common.event;

import com.dallevex.niko.basebiz.common.EventCenter;
import com.dallevex.niko.common.bean.BaseTransDownPacketRsp;

public class TransDownEvent extends EventCenter<BaseTransDownPacketRsp> {

	public TransDownEvent() {
	}

	public TransDownEvent(int eventType) {
		super(eventType);
	}

	public TransDownEvent(int eventType, BaseTransDownPacketRsp data) {
		super(eventType, data);
	}
}
