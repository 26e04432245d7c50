/*
 * Gson-mapped record of one commission ledger entry, adapted to the balance module's DetailsBean
 * interface so it can be shown like other detail rows. The type code selects a localized label.
 * createTime is formatted as a date. The sign of amount decides both the displayed prefix and
 * whether the row counts as an expense.
 */
package com.dallevex.niko.payment.commission.data.bean;

import com.google.gson.annotations.SerializedName;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.payment.balance.data.bean.DetailsBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommissionDetailsBean implements DetailsBean, Serializable {

    private static final long serialVersionUID = 447848502185356638L;

    private long uid;
    private String account;
    /**
     * The JSON key "code" fills orderId.
     */
    @SerializedName(value = "code")
    private String orderId;
    private String type;
    private String typeMsg;
    private String unit;
    private double amount;
    private String remark;
    private String createTime;

    @Override
    public String getAccountType() {
        return type;
    }

    @Override
    public String getDescription() {
        // type.equals throws a NullPointerException when the server omits type. Any code other
        // than the four listed falls back to the server's typeMsg.
        if (type.equals("COMMISSION")) {
            return ResourceUtils.getString(R.string.commission_type_commission);
        } else if (type.equals("RETURN")) {
            return ResourceUtils.getString(R.string.commission_type_return);
        } else if (type.equals("BANK")) {
            return ResourceUtils.getString(R.string.commission_type_bank);
        } else if (type.equals("RECYCLE")) {
            return ResourceUtils.getString(R.string.commission_type_recycle);
        } else {
            return typeMsg;
        }
    }

    @Override
    public String getSourceDescription() {
        return typeMsg;
    }

    @Override
    public String getDealTime() {
        // createTime is parsed as epoch milliseconds in string form and printed day-first with US
        // locale. A null or non-numeric value makes Long.valueOf throw, and the current time is
        // shown instead.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        try {
            return inputFormat.format(Long.valueOf(createTime));
        } catch (Exception e) {
            return inputFormat.format(new Date());
        }
    }

    @Override
    public String getSourceDealTime() {
        return createTime;
    }

    @Override
    public String getAmount() {
        // A double is printed with Java's default formatting, so 12.5 gives "+12.5", and -3 gives
        // "-3.0" via Math.abs plus the explicit minus sign.
        return amount > 0 ? ("+" + amount) : ("-" + Math.abs(amount));
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public boolean isExpend() {
        // Only strictly negative amounts are treated as expenses.
        if (amount < 0) {
            return true;
        }
        return false;
    }

    @Override
    public String getChangeType() {
        return type;
    }
}
