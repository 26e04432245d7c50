/*
 * Holds a payment outcome: a result code plus order ids, balances and flags, mostly as public
 * fields. Each constructor fills a different subset. Fields it does not set keep their defaults: 0
 * for numbers, null for strings, false for isRicher.
 */
package com.dallevex.niko.libpayment.server.bean;

public class PayResult {
	public String orderId;
	public long diamondCount;
	public long gemStore;
	public long coinCount;
	public long diamondVipCount;
	public String businessOrderId;
	public int resultCode;


	private String chargedDiamond;
	private String chargedMoney;
	public String commissionBalance;

	public String getCommissionBalance() {
		return commissionBalance;
	}

	public void setCommissionBalance(String commissionBalance) {
		this.commissionBalance = commissionBalance;
	}

	public boolean isRicher;


	/**
	 * Delegates to the three-string constructor, so businessOrderId and orderId become empty
	 * strings rather than null.
	 */
	public PayResult(int resultCode) {
		this(resultCode, "", "");
	}

    /**
     * Used for balance results; the order ids stay null.
     */
    public PayResult(int resultCode, long diamond, long gemStore, long coinCount, long diamondVipCount) {
        this.resultCode = resultCode;
        this.diamondCount = diamond;
        this.gemStore = gemStore;
        this.coinCount = coinCount;
        this.diamondVipCount = diamondVipCount;
    }

    /**
     * Sets only the code and commission balance; all other fields keep their defaults.
     */
    public PayResult(int resultCode, String commissionBalance) {
		this.resultCode = resultCode;
		this.commissionBalance = commissionBalance;
	}

    public PayResult(int resultCode, String businessOrderId, String orderId) {
        this.resultCode = resultCode;
        this.businessOrderId = businessOrderId;
        this.orderId = orderId;
    }


	public String getChargedDiamond() {
		return chargedDiamond;
	}

	public void setChargedDiamond(String chargedDiamond) {
		this.chargedDiamond = chargedDiamond;
	}

	public String getChargedMoney() {
		return chargedMoney;
	}

	public void setChargedMoney(String chargedMoney) {
		this.chargedMoney = chargedMoney;
	}
}
