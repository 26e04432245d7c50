package com.lorvavel.out;

/**
 * The transport settings of a long-link request, looked up per cgi ("/servant/func"); found
 * through ServiceCenter.
 */
public interface ILorvavelDynamicParamsModule {

    /** The link that carries the request. */
    int getChannelSelect(String cgi);

    boolean getLimitFlow(String cgi);

    boolean getLimitFrequency(String cgi);

    boolean getNetworkStatusSensitive(String cgi);

    /** The retry count set for the cgi, else defValue. */
    int getRetryCount(String cgi, int defValue);

    /** The priority set for the cgi, else defValue. */
    int getPriority(String cgi, int defValue);

    /** Milliseconds for the whole call; 0 for no limit. */
    int totalTimeout(String cgi);
}
