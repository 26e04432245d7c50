/*
 * Serializable holder for the gateway code returned by the verification endpoints.
 */
package com.dallevex.niko.libpayment.server.bean;

import java.io.Serializable;

public class VerifyResponseBean implements Serializable {
	/**
	 * A fixed value keeps stored or passed instances readable after the class changes.
	 */
	private static final long serialVersionUID = -4954165531546627167L;
	private String gatewayCode;

	public String getGatewayCode() {
		return gatewayCode;
	}

	public void setGatewayCode(String gatewayCode) {
		this.gatewayCode = gatewayCode;
	}

}
