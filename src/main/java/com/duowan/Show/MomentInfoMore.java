/*
 * Wraps a MomentInfo together with two int values and a MomentKeyword as a JCE struct with four
 * tags, 0 to 3. writeTo and readFrom encode and decode those tags in order, and decoding tag 0
 * reads a whole nested MomentInfo. equals compares the four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Declared final, so the getClass check in equals only ever compares two MomentInfoMore instances.
 */
public final class MomentInfoMore extends JceStruct implements Cloneable {
    public MomentInfo momentInfo = null;
    public int isAttent = 0;
    public int isSameCity = 0;
    public MomentKeyword tMomentKeyword = null;
    public MomentInfoMore() {
    	this.setMomentInfo( this.momentInfo );
    	this.setIsAttent( this.isAttent );
    	this.setIsSameCity( this.isSameCity );
    	this.setTMomentKeyword( this.tMomentKeyword );
    }
    public MomentInfoMore(MomentInfo momentInfo, int isAttent, int isSameCity, MomentKeyword tMomentKeyword) {
    	this.setMomentInfo( momentInfo );
    	this.setIsAttent( isAttent );
    	this.setIsSameCity( isSameCity );
    	this.setTMomentKeyword( tMomentKeyword );
    }
    public MomentInfo getMomentInfo() {
        return momentInfo;
    }
    public void setMomentInfo(MomentInfo momentInfo) {
        this.momentInfo = momentInfo;
    }
    public int getIsAttent() {
        return isAttent;
    }
    public void setIsAttent(int isAttent) {
        this.isAttent = isAttent;
    }
    public int getIsSameCity() {
        return isSameCity;
    }
    public void setIsSameCity(int isSameCity) {
        this.isSameCity = isSameCity;
    }
    public MomentKeyword getTMomentKeyword() {
        return tMomentKeyword;
    }
    public void setTMomentKeyword(MomentKeyword tMomentKeyword) {
        this.tMomentKeyword = tMomentKeyword;
    }
    /**
     * Compares the nested MomentInfo through JceUtil.equals, which brings the field-by-field
     * comparison of MomentInfo into this result.
     */
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MomentInfoMore t = (MomentInfoMore) o;
        return (true
                && JceUtil.equals(momentInfo, t.momentInfo)
                && JceUtil.equals(isAttent, t.isAttent)
                && JceUtil.equals(isSameCity, t.isSameCity)
                && JceUtil.equals(tMomentKeyword, t.tMomentKeyword)
        );
    }
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public java.lang.Object clone() {
        java.lang.Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    /**
     * The two reference fields are written only when non-null, while both ints are always written;
     * tags must stay aligned with readFrom.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != momentInfo) {
            _os.write(momentInfo, 0);
        }
        _os.write(isAttent, 1);
        _os.write(isSameCity, 2);
        if (null != tMomentKeyword) {
            _os.write(tMomentKeyword, 3);
        }
    }
    /**
     * Lazily created, static templates shared by all instances, used only to tell the stream the
     * nested struct types for tags 0 and 3.
     */
    static MomentInfo cache_momentInfo;
    static MomentKeyword cache_tMomentKeyword;
    /**
     * Every tag is optional; when tags 1 or 2 are absent, isAttent and isSameCity keep their
     * current values, because those values are passed as defaults.
     */
    public void readFrom(JceInputStream _is) {
    	if (null == this.cache_momentInfo) {
    		this.cache_momentInfo = new MomentInfo();
    	}
        this.setMomentInfo( (MomentInfo) _is.read(this.cache_momentInfo, 0, false) );
        this.setIsAttent( _is.read(this.isAttent, 1, false) );
        this.setIsSameCity( _is.read(this.isSameCity, 2, false) );
    	if (null == this.cache_tMomentKeyword) {
    		this.cache_tMomentKeyword = new MomentKeyword();
    	}
        this.setTMomentKeyword( (MomentKeyword) _is.read(this.cache_tMomentKeyword, 3, false) );
    }
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(momentInfo, "momentInfo");
        _ds.display(isAttent, "isAttent");
        _ds.display(isSameCity, "isSameCity");
        _ds.display(tMomentKeyword, "tMomentKeyword");
    }
    public String className() {
        return "Show.MomentInfoMore";
    }

    public String fullClassName() {
        return "com.duowan.Show.MomentInfoMore";
    }
    /**
     * Neither field appears in writeTo, readFrom, equals or display, so their values are not
     * encoded, decoded or compared.
     */
    public int statCount;
    public int dynamicType = 0;
}
