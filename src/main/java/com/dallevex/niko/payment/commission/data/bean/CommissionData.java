/*
 * Immutable, serializable value object that holds the fields of a commission account or withdrawal
 * submission. The nested Builder takes account name, phone number and verification code in its
 * constructor. Amount and account number are set through chained calls, and build() copies
 * everything into the private constructor.
 */
package com.dallevex.niko.payment.commission.data.bean;

import java.io.Serializable;

public class CommissionData implements Serializable {

    private static final long serialVersionUID = 2410675278816613013L;

    private final String accountName;
    private final String accountNo;

    private final String amount;
    private final String phoneNo;
    private final String verificationCode;

    public static class Builder {
        private String accountName;
        private String accountNo;
        private String amount;
        private String phoneNo;
        private String verificationCode;

        public Builder(String accountName, String phoneNo, String verificationCode) {
            this.accountName = accountName;
            this.phoneNo = phoneNo;
            this.verificationCode = verificationCode;
        }

        /**
         * The integer is stored as its decimal string, so 1500 becomes "1500". If this is never
         * called, amount stays null in the built object.
         */
        public Builder withAmount(int amount) {
            this.amount = String.valueOf(amount);
            return this;
        }

        /**
         * If this is never called, accountNo stays null.
         */
        public Builder withAccountNo(String accountNo) {
            this.accountNo = accountNo;
            return this;
        }


        public CommissionData build() {
            return new CommissionData(this);
        }
    }

    /**
     * This is reachable only through Builder.build(). Values are copied once, so changing the
     * builder afterwards does not alter an object already built.
     */
    private CommissionData(Builder builder) {
        accountName = builder.accountName;
        accountNo = builder.accountNo;
        amount = builder.amount;
        phoneNo = builder.phoneNo;
        verificationCode = builder.verificationCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getVerificationCode() {
        return verificationCode;
    }
}
