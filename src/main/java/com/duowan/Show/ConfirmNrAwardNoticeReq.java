/*
 * Carries a user id and an award type as a JCE struct: writeTo encodes them under tags 0 and 1,
 * readFrom decodes the same tags back into the fields, and display renders them by name. equals
 * compares both fields, and clone gives a shallow copy.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ConfirmNrAwardNoticeReq extends JceStruct implements Cloneable {
	
	public UserId tUserId = null;
	
	public int iAwardType = 0;
	
	/**
	 * Passes the field initializers back through the setters, so a new request starts with a null
	 * tUserId and an award type of 0.
	 */
	public ConfirmNrAwardNoticeReq() {
		setTUserId(tUserId);
		setIAwardType(iAwardType);
	}
	
	public ConfirmNrAwardNoticeReq(UserId tUserId, int iAwardType)
	{
		setTUserId(tUserId);
		setIAwardType(iAwardType);
	}

	public UserId getTUserId() {
		return tUserId;
	}

	public void setTUserId(UserId tUserId) {
		this.tUserId = tUserId;
	}

	public int getIAwardType() {
		return iAwardType;
	}

	public void setIAwardType(int iAwardType) {
		this.iAwardType = iAwardType;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ConfirmNrAwardNoticeReq other = (ConfirmNrAwardNoticeReq) o;
		return (JceUtil.equals(tUserId, other.tUserId)) && (JceUtil.equals(iAwardType, other.iAwardType));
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
            // Object.clone copies fields shallowly, so the copy and the original share one UserId
            // instance.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
	
	public void writeTo(JceOutputStream _os) {
        // A null user id writes no tag 0 at all, while iAwardType is always written under tag 1.
        if (null != tUserId) {
            _os.write(tUserId, 0);
        }
        _os.write(iAwardType, 1);
    }
	
	/**
	 * Shared by every instance and created on the first readFrom call; it is handed to the stream
	 * as the UserId template for tag 0.
	 */
	static UserId cache_tUserId = null;
    
	public void readFrom(JceInputStream _is) {
        if (null == cache_tUserId) {
        	cache_tUserId = new UserId();
        }
        setTUserId((UserId) _is.read(cache_tUserId, 0, false));
        setIAwardType(_is.read(iAwardType, 1, false));
    }
	
	@Override
	public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(tUserId, "tUserId");
        _ds.display(iAwardType, "iAwardType");
    }
	
	/**
	 * Returns the name without the com.duowan prefix; fullClassName adds it.
	 */
	public String className() {
        return "Show.ConfirmNrAwardNoticeReq";
    }
	
	public String fullClassName() {
        return "com.duowan.Show.ConfirmNrAwardNoticeReq";
    }

}
