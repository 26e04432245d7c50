/*
 * Body of the pay-channel response that ChannelHelper requests. channel holds the channel entries
 * and stays null until it is set.
 */
package com.dallevex.niko.payment.charge.data.bean;

import java.io.Serializable;
import java.util.List;

public class PayChannelDataBean implements Serializable {

    private List<PayChannelBean> channel;

    public List<PayChannelBean> getChannel() {
        return channel;
    }

    public void setChannel(List<PayChannelBean> channel) {
        this.channel = channel;
    }
}
