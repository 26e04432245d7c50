/*
 * Carries a user, an lUid long, an iOpt int and an iSecTime int in the JCE tagged binary format.
 * Tags follow the constructor order, whatever the field declaration order: tId 0, lUid 1, iOpt 2,
 * iSecTime 3. writeTo omits a null tId. readFrom reads all four tags back using the shared static
 * cache_tId as the user template, and equals and display cover all four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class SetUserBlackReq extends JceStruct implements Cloneable {
    /**
     * Allocated on the first readFrom and reused by every instance after that.
     */
    static UserId cache_tId;
    public long lUid = 0;
    public int iOpt = 0;
    public int iSecTime = 0;
    public UserId tId = null;

    /**
     * Starts with no user and all three numbers at 0.
     */
    public SetUserBlackReq() {
        setTId(this.tId);
        setLUid(this.lUid);
        setIOpt(this.iOpt);
        setISecTime(this.iSecTime);
    }

    public SetUserBlackReq(UserId tId2, long lUid2, int iOpt2, int iSecTime2) {
        setTId(tId2);
        setLUid(lUid2);
        setIOpt(iOpt2);
        setISecTime(iSecTime2);
    }

    public UserId getTId() {
        return this.tId;
    }

    public void setTId(UserId tId2) {
        this.tId = tId2;
    }

    public long getLUid() {
        return this.lUid;
    }

    public void setLUid(long lUid2) {
        this.lUid = lUid2;
    }

    public int getIOpt() {
        return this.iOpt;
    }

    public void setIOpt(int iOpt2) {
        this.iOpt = iOpt2;
    }

    public int getISecTime() {
        return this.iSecTime;
    }

    public void setISecTime(int iSecTime2) {
        this.iSecTime = iSecTime2;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SetUserBlackReq t = (SetUserBlackReq) o;
        // Equal only when the user, lUid, iOpt and iSecTime all match through JceUtil.equals.
        if (JceUtil.equals(this.tId, t.tId) && JceUtil.equals(this.lUid, t.lUid) && JceUtil.equals(this.iOpt, t.iOpt) && JceUtil.equals(this.iSecTime, t.iSecTime)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // No key fields are defined for this struct, so it always hashes to 0.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            // Prints a stack trace to standard error on every call before returning.
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        try {
            // This is a shallow copy, so the clone and the source share one UserId object.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void writeTo(JceOutputStream _os) {
        // A null tId leaves tag 0 out, while tags 1 to 3 are always written.
        if (this.tId != null) {
            _os.write((JceStruct) this.tId, 0);
        }
        _os.write(this.lUid, 1);
        _os.write(this.iOpt, 2);
        _os.write(this.iSecTime, 3);
    }

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new UserId();
        }
        // Optional reads keep each primitive at its current value when its tag is missing; for
        // example, reading a stream with only tags 0 and 1 into a fresh object leaves iOpt and
        // iSecTime at 0.
        setTId((UserId) _is.read((JceStruct) cache_tId, 0, false));
        setLUid(_is.read(this.lUid, 1, false));
        setIOpt(_is.read(this.iOpt, 2, false));
        setISecTime(_is.read(this.iSecTime, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        // Output follows tag order, with each value labelled by its field name.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display((JceStruct) this.tId, "tId");
        _ds.display(this.lUid, "lUid");
        _ds.display(this.iOpt, "iOpt");
        _ds.display(this.iSecTime, "iSecTime");
    }

    public String className() {
        return "Show.SetUserBlackReq";
    }

    public String fullClassName() {
        return "com.duowan.Show.SetUserBlackReq";
    }
}
