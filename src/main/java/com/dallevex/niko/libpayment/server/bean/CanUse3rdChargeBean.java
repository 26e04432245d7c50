/*
 * Serializable holder for the single flag read from the canUse3rdCharge response; it is false
 * until set.
 */
package com.dallevex.niko.libpayment.server.bean;

import java.io.Serializable;

public class CanUse3rdChargeBean implements Serializable {
	private boolean canUse;

	public boolean isCanUse() {
		return canUse;
	}

	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}
}
