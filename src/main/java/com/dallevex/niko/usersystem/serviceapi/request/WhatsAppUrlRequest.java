package com.dallevex.niko.usersystem.serviceapi.request;

import java.util.Map;

/**
 * Asks for the links of the app's WhatsApp groups.
 */
public class WhatsAppUrlRequest extends BaseAccountRequest {

    @Override
    protected void setParams(Map<String, Object> param) {
    }
}
