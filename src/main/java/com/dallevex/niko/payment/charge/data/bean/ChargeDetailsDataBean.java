/*
 * Holds the parsed list of journal entries. The getter widens the list to List<? extends
 * DetailsBean>, so callers read entries only through the interface. That wildcard type rejects
 * every add except null.
 */
package com.dallevex.niko.payment.charge.data.bean;

import com.dallevex.niko.payment.balance.data.bean.DetailsBean;

import java.io.Serializable;
import java.util.List;

public class ChargeDetailsDataBean implements Serializable {

    private static final long serialVersionUID = -5076767250866432756L;

    private List<ChargeDetailsBean> journalList;

    public List<? extends DetailsBean> getJournalList() {
        return journalList;
    }

    public void setJournalList(List<ChargeDetailsBean> journalList) {
        this.journalList = journalList;
    }
}
