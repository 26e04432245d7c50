/*
 * Holds one wallet journal entry as parsed from the server and shows it through the DetailsBean
 * interface. Amounts arrive as strings. The long getters parse them, truncate any fraction and
 * return 0 on bad or missing input. getAmount builds a signed display string: changeType picks the
 * sign and the source field, and accountType picks the number format. getDealTime converts the
 * stored UTC stamp to the device time zone, and getDescription may add a localized tag. The
 * getSource methods return the raw stored values.
 */
package com.dallevex.niko.payment.charge.data.bean;

import com.google.gson.annotations.SerializedName;
import com.dallevex.niko.R;
import com.dallevex.niko.base.utils.ResourceUtils;
import com.dallevex.niko.payment.balance.data.bean.DetailsBean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ChargeDetailsBean implements DetailsBean, Serializable {

    private static final long serialVersionUID = 7600976201473520128L;

    private String uid;
    private String accountType;
    private String changeType;
    private String dealId;
    private String dealTime;
    private String debit;
    private String amount;
    private String credit;
    /**
     * The JSON key is spelled useableBalance while the field is usableBalance; the accessors keep
     * the "Useable" spelling.
     */
    @SerializedName("useableBalance")
    private String usableBalance;
    private String description;
    private ChargeInfoBean info;


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    @Override
    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }

    /**
     * 修改服务器返回的UTC时间到当地时区时间
     * @return 返回当前时区时间
     */
    @Override
    public String getDealTime() {
        // New formatter instances are made on every call because SimpleDateFormat is not
        // thread-safe. Locale.US keeps the digits and pattern fixed whatever the device locale is.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        SimpleDateFormat outSdf = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US);
        Date date;
        try {
            // The zone must be set before parsing, or the stamp would be read as local time. For
            // example, 08:30 UTC shows as 16:30 on a device set to UTC+8.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            date = sdf.parse(dealTime);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            date = new Date();
        }
        outSdf.setTimeZone(TimeZone.getDefault());
        return outSdf.format(date.getTime());
    }

    @Override
    public String getSourceDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public long getDebit() {
        long rs = 0;

        try {
            // Parsing goes through double, so a fraction is dropped toward zero: "12.9" gives 12
            // and "-3.5" gives -3. Null or non-numeric text is caught and leaves 0.
            rs = Double.valueOf(Double.parseDouble(debit)).longValue();
        } catch (Exception e){
            e.printStackTrace();
        }
        return rs;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public long getCredit() {
        long rs = 0;

        try {
            rs = Double.valueOf(Double.parseDouble(credit)).longValue();
        } catch (Exception e){
            e.printStackTrace();
        }
        return rs;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public long getUseableBalance() {
        long rs = 0;

        try {
            rs = Double.valueOf(Double.parseDouble(usableBalance)).longValue();
        } catch (Exception e){
            e.printStackTrace();
        }
        return rs;
    }

    public void setUseableBalance(String useableBalance) {
        this.usableBalance = useableBalance;
    }

    @Override
    public String getAmount() {
        String debitStr = "";
        String creditStr = "";
        try {

            // Both fields must parse. If either one fails, both display strings stay empty.
            Double debit = Double.parseDouble(this.debit);
            Double credit = Double.parseDouble(this.credit);

            // 充值类型的取debit，消费类型取credit
            if ("gem".equals(accountType)) {
                // For gem accounts both values pass through the commission_balance_format
                // resource. Every other account type shows a truncated whole number, so "150.0"
                // becomes "150".
                debitStr = String.format(ResourceUtils.getString(R.string.commission_balance_format), debit);
                creditStr = String.format(ResourceUtils.getString(R.string.commission_balance_format), credit);
            } else {
                debitStr = String.valueOf(debit.longValue());
                creditStr = String.valueOf(credit.longValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A charge with debit "150" gives "+150" and a consume entry gives "-" plus the credit
        // string. If parsing failed, only the bare sign is returned.
        if ("charge".equals(changeType)) {
            return "+" + debitStr;
        } else if ("consume".equals(changeType)) {
            return "-" + creditStr;
        }
        // Any other change type returns the raw debit field as it was received, which is the text
        // "null" when the field is absent.
        return String.valueOf(debit);
    }

    @Override
    public String getUnit() {
        String rs = "";

        // Only "do" and "gem" have a unit label; any other account type gets an empty string.
        if ("do".equals(accountType)){
            rs = ResourceUtils.getString(R.string.charge_diamonds_text);
        } else if ("gem".equals(accountType)){
            rs = ResourceUtils.getString(R.string.commission_gems_text);
        }
        return rs;
    }

    @Override
    public boolean isExpend() {
        // Only "consume" counts as spending; charge and every other type return false.
        return "consume".equals(changeType);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public String getDescription() {

        // 前缀
        if (null != info && "system".equals(info.getTitleType())) {

            return "[" + ResourceUtils.getString(R.string.me_wallet_detail_type1) + "] " + description;
        }

        return description;
    }

    @Override
    public String getSourceDescription() {
        // Returns the text without the system prefix that getDescription may add.
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ChargeInfoBean getInfo() {
        return info;
    }

    public void setInfo(ChargeInfoBean info) {
        this.info = info;
    }

}
