package com.dallevex.mtp.data.exception;

/**
 * A reply that is not the expected JSON; the message holds the text received.
 */
public class JsonParseException extends ParseException {

    private final String mJson;

    public JsonParseException(String json, Throwable cause) {
        super(cause);
        mJson = json;
    }

    @Override
    public String getMessage() {
        return "cannot parse json: " + mJson;
    }
}
