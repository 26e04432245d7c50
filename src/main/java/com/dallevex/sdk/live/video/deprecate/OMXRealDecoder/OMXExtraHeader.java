/*
 * Holds a header byte array and the count of its valid bytes, both stored as given.
 */
package com.dallevex.sdk.live.video.deprecate.OMXRealDecoder;

public class OMXExtraHeader
{
    public OMXExtraHeader(byte[] header_data, int len)
    {
        mSps_pps_header_data = header_data;
        mLen = len;
    }
    public byte[] mSps_pps_header_data;
    public int mLen;
}
