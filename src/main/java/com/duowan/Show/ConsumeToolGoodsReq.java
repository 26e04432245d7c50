/*
 * Carries a user id, a goods id, a use status and a mark string as a JCE struct with tags 0 to 3.
 * writeTo skips null object fields, readFrom fills the fields from the same tags with the help of
 * a static UserId template, and display renders them by name; equals compares all four fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ConsumeToolGoodsReq extends JceStruct implements Cloneable {
	
    public UserId tId = null;

    public long lGoodsId = 0;

    public int iUseStatus = 0;

    public String sMark = "";

    /**
     * Re-applies the initializers through the setters, so tId starts null and sMark empty.
     */
    public ConsumeToolGoodsReq() {
    	setTId(tId);
    	setLGoodsId(lGoodsId);
    	setIUseStatus(iUseStatus);
    	setSMark(sMark);
    }

    /**
     * Parameters follow tag order: tId 0, lGoodsId 1, iUseStatus 2, sMark 3.
     */
    public ConsumeToolGoodsReq(UserId tId, long lGoodsId, int iUseStatus, String sMark) {
    	setTId(tId);
        setLGoodsId(lGoodsId);
        setIUseStatus(iUseStatus);
        setSMark(sMark);
    }

    public UserId getTId() {
        return tId;
    }

    public void setTId(UserId tId) {
        this.tId = tId;
    }

    public long getLGoodsId() {
        return lGoodsId;
    }

    public void setLGoodsId(long lGoodsId) {
        this.lGoodsId = lGoodsId;
    }

    public int getIUseStatus() {
        return iUseStatus;
    }

    public void setIUseStatus(int iUseStatus) {
        this.iUseStatus = iUseStatus;
    }

    public String getSMark() {
        return sMark;
    }

    public void setSMark(String sMark) {
        this.sMark = sMark;
    }
    
    @Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ConsumeToolGoodsReq other = (ConsumeToolGoodsReq) o;
		return (JceUtil.equals(tId, other.tId)) && (JceUtil.equals(lGoodsId, other.lGoodsId))
				&& (JceUtil.equals(iUseStatus, other.iUseStatus)) && (JceUtil.equals(sMark, other.sMark));
	}
    
	@Override
	public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
	
	@Override
    public Object clone() {
        Object o = null;
        try {
            // Object.clone copies shallowly, so the clone and the original share one UserId in
            // tId.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
	
	public void writeTo(JceOutputStream _os) {
        // tId and sMark are written only when non-null, while lGoodsId and iUseStatus are always
        // written; with both objects null the stream holds tags 1 and 2 only.
        if (null != tId) {
            _os.write(tId, 0);
        }
        _os.write(lGoodsId, 1);
        _os.write(iUseStatus, 2);
        if (null != sMark) {
            _os.write(sMark, 3);
        }
    }
	
	/**
	 * Static and shared by every instance, created on the first readFrom call and passed as the
	 * template for reading tag 0.
	 */
	static UserId cache_tId = null;
    
	public void readFrom(JceInputStream _is) {
        if (null == cache_tId) {
        	cache_tId = new UserId();
        }
        setTId((UserId) _is.read(cache_tId, 0, false));
        setLGoodsId(_is.read(lGoodsId, 1, false));
        setIUseStatus(_is.read(iUseStatus, 2, false));
        setSMark(_is.readString(3, false));

    }
	
	@Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tId, "tId");
        _ds.display(lGoodsId, "lGoodsId");
        _ds.display(iUseStatus, "iUseStatus");
        _ds.display(sMark, "sMark");
    }
	
	public String className() {
        return "Show.ConsumeToolGoodsReq";
    }
    
	/**
	 * Package-qualified counterpart of className, which omits the com.duowan prefix.
	 */
	public String fullClassName() {
        return "com.duowan.Show.ConsumeToolGoodsReq";
    }

}
