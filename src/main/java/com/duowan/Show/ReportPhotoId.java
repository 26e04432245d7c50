/*
 * Wraps one long photo id as a JCE struct. writeTo encodes it under tag 0 and readFrom decodes it
 * from the same tag, so the two methods must agree on that number. Equality and hashing both come
 * from this single value, so two instances with the same id compare equal and hash alike.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ReportPhotoId extends JceStruct implements Cloneable {
    public long lPhotoId = 0;

    public ReportPhotoId() {
        setLPhotoId(this.lPhotoId);
    }

    public ReportPhotoId(long lPhotoId) {
        setLPhotoId(lPhotoId);
    }

    public long getLPhotoId() {
        return this.lPhotoId;
    }

    public void setLPhotoId(long lPhotoId) {
        this.lPhotoId = lPhotoId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // The getClass check means an instance of a subclass never equals a plain ReportPhotoId,
        // even when both hold the same id.
        return JceUtil.equals(this.lPhotoId, ((ReportPhotoId) obj).lPhotoId);
    }

    public int hashCode() {
        // Wraps the one field hash in a one-element array, so the result is 31 plus JceUtil's hash
        // of the id; a field hash of 5, for example, gives 36.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.lPhotoId)});
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.lPhotoId, 0);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read as optional, and the current field value is passed in as the default.
        setLPhotoId(jceInputStream.read(this.lPhotoId, 0, false));
    }

    public void display(StringBuilder stringBuilder, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, level);
        jceDisplayer.display(this.lPhotoId, "lPhotoId");
    }

    public String className() {
        return "Show.ReportPhotoId";
    }

    public String fullClassName() {
        return "com.duowan.Show.ReportPhotoId";
    }
}
