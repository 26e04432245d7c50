/*
 * Encodes the request header as a JCE struct with appId at tag 0 and context at tag 1; writeTo,
 * readFrom, equals, hashCode and display all walk the same two fields in tag order.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Header of every account request; the request converter puts it in the request's header field.
 */
public final class RequestHeader extends JceStruct {
    public String appId = "";
    public String context = "";

    public RequestHeader() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RequestHeader other = (RequestHeader) o;
        return JceUtil.equals(appId, other.appId)
                && JceUtil.equals(context, other.context);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(appId), JceUtil.hashCode(context)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null string is skipped rather than written, so the other side sees the tag as absent.
        if (appId != null) {
            _os.write(appId, 0);
        }
        if (context != null) {
            _os.write(context, 1);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are optional: when one is missing, the current field value is kept as the
        // result.
        appId = _is.read(appId, 0, false);
        context = _is.read(context, 1, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(appId, "appId");
        _ds.display(context, "context");
    }
}
