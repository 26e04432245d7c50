/*
 * Encodes the response header as a JCE struct: returnCode at tag 0, message at tag 1 and
 * description at tag 2. The response structs shown hold it at their own tag 0, and equals and
 * hashCode compare the three fields together.
 */
package com.duowan.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Header of every account response: returnCode 0 is success; otherwise message and description say why.
 */
public final class ResponseHeader extends JceStruct {
    public int returnCode = 0;
    public String message = "";
    public String description = "";

    public ResponseHeader() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ResponseHeader other = (ResponseHeader) o;
        return JceUtil.equals(returnCode, other.returnCode)
                && JceUtil.equals(message, other.message)
                && JceUtil.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {JceUtil.hashCode(returnCode), JceUtil.hashCode(message), JceUtil.hashCode(description)});
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // returnCode is a primitive and is always written, so tag 0 is present in every encoded
        // header; the two strings are written only when non-null.
        _os.write(returnCode, 0);
        if (message != null) {
            _os.write(message, 1);
        }
        if (description != null) {
            _os.write(description, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag is read as optional; a header with no tag 0 keeps returnCode at its current
        // value, which is 0 for a new instance.
        returnCode = _is.read(returnCode, 0, false);
        message = _is.read(message, 1, false);
        description = _is.read(description, 2, false);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(returnCode, "returnCode");
        _ds.display(message, "message");
        _ds.display(description, "description");
    }
}
