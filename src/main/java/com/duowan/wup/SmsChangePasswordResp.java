/*
 * Carries the reply to an SMS password change as a JCE struct, a ResponseHeader at tag 0 and a
 * session string at tag 1, laid out the same way as the SMS verification reply. Serialization,
 * equality, hashing and display all cover just these two fields.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public final class SmsChangePasswordResp extends JceStruct {
    public ResponseHeader header = null;
    public String sessionData = "";

    public SmsChangePasswordResp() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SmsChangePasswordResp other = (SmsChangePasswordResp) o;
        return JceUtil.equals(header, other.header)
                && JceUtil.equals(sessionData, other.sessionData);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(header), JceUtil.hashCode(sessionData)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Null fields are left out of the stream instead of being written as empty.
        if (header != null) {
            _os.write(header, 0);
        }
        if (sessionData != null) {
            _os.write(sessionData, 1);
        }
    }

    /**
     * Template passed to the stream so that it decodes tag 0 as a ResponseHeader; built once, on
     * first use, and shared across instances.
     */
    static ResponseHeader cache_header;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new ResponseHeader();
        }
        header = (ResponseHeader) _is.read(cache_header, 0, false);
        sessionData = _is.read(sessionData, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(header, "header");
        _ds.display(sessionData, "sessionData");
    }
}
