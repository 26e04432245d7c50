/*
 * Holds a UserId struct and two ints as a JCE struct on tags 0, 1 and 2. Decoding the nested
 * UserId needs a template instance, kept in a static field that readFrom creates on first use and
 * reuses for every later read.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class TagListReq extends JceStruct implements Cloneable {

    /**
     * Starts null, and writeTo skips tag 0 for as long as it stays null.
     */
    public UserId tId = null;

    public int iLcid = 0;

    public int iType = 0;
    public TagListReq() {
        setTId(this.tId);
        setILcid(this.iLcid);
        setIType(this.iType);
    }

    public TagListReq(UserId tId, int iLcid, int iType) {
        setTId(tId);
        setILcid(iLcid);
        setIType(iType);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public int getILcid() {
        return iLcid;
    }

    public void setILcid(int iLcid) {
        this.iLcid = iLcid;
    }

    public int getIType() {
        return iType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TagListReq TagListReq = (TagListReq) o;
        return JceUtil.equals(this.tId, TagListReq.tId) &&
                JceUtil.equals(this.iLcid, TagListReq.iLcid) &&
                JceUtil.equals(this.iType, TagListReq.iType);
    }

    @Override
    public int hashCode() {
        // Returns 0 for every instance and prints a stack trace on each call, so all instances
        // land in the same hash bucket while equal objects still agree on their hash.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ignored) {

        }
        return o;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.tId != null) {
            jceOutputStream.write(this.tId, 0);
        }
        jceOutputStream.write(this.iLcid, 1);
        jceOutputStream.write(this.iType, 2);
    }

    /**
     * Shared by every TagListReq and never reset once created; it tells jceInputStream which
     * struct type to decode at tag 0.
     */
    static UserId cache_tId;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Created on the first decode only.
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // The result is cast back to UserId because the stream returns the general struct type.
        setTId((UserId) jceInputStream.read(cache_tId, 0, false));
        setILcid(jceInputStream.read(this.iLcid, 1, false));
        setIType(jceInputStream.read(this.iType, 2, false));
    }

    @Override
    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.tId, "tId");
        jceDisplayer.display(this.iLcid, "iLcid");
        jceDisplayer.display(this.iType, "iType");
    }

    public String className() {
        return "Show.TagListReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.TagListReq";
    }
}
