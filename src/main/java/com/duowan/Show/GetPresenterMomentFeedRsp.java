/*
 * Carries the moment returned for a GetPresenterMomentFeedReq as a single MomentInfo at JCE tag 0.
 * writeTo omits the moment when it is null. readFrom decodes it using the shared cache_tMoment as
 * its type sample.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 根据主播最新动态id获取动态信息
 */
public final class GetPresenterMomentFeedRsp extends JceStruct implements Cloneable {
    /**
     * Created on first decode and shared by all instances. It serves only as the sample telling
     * the stream to build a MomentInfo for tag 0.
     */
    static MomentInfo cache_tMoment;

    // 动态信息
    public MomentInfo tMoment = null;

    public GetPresenterMomentFeedRsp() {
        setTMoment(this.tMoment);
    }

    public GetPresenterMomentFeedRsp(MomentInfo tMoment) {
        setTMoment(tMoment);
    }

    public MomentInfo getTMoment() {
        return this.tMoment;
    }

    public void setTMoment(MomentInfo tMoment) {
        this.tMoment = tMoment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            GetPresenterMomentFeedRsp other = (GetPresenterMomentFeedRsp) obj;
            if (!JceUtil.equals(this.tMoment, other.tMoment)) {
                return false;
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public void writeTo(JceOutputStream tOut) {
        // With no moment set, nothing is written and the encoded body is empty. readFrom still
        // accepts this because it reads tag 0 as optional.
        if (this.tMoment != null) {
            tOut.write(this.tMoment, 0);
        }
    }

    public void readFrom(JceInputStream tIn) {
        if (cache_tMoment == null) {
            cache_tMoment = new MomentInfo();
        }
        // The decoded struct is cast to MomentInfo, matching the type of the cache sample passed
        // to the stream.
        setTMoment((MomentInfo) tIn.read(cache_tMoment, 0, false));
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.tMoment, "tMoment");
    }

    /**
     * Returns the module-qualified name, while fullClassName gives the Java package path.
     */
    public String className() {
        return "Show.GetPresenterMomentFeedRsp";
    }

    public String fullClassName() {
        return "com.duowan.Show.GetPresenterMomentFeedRsp";
    }
}
