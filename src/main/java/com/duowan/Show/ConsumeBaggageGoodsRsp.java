/*
 * Holds a response code, a message, a goods id and a remaining count as a JCE struct with tags 0
 * to 3. writeTo and readFrom use the same tags in the same order, display prints the four fields
 * by name, and equals compares all four.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class ConsumeBaggageGoodsRsp extends JceStruct implements Cloneable {

	public int iRspCode = 0;

	public String sMsg = "";

	public long lGoodsId = 0;

	public int iRemainCount = 0;

	/**
	 * Routes the field initializers through the setters, leaving the numbers at 0 and the message
	 * empty.
	 */
	public ConsumeBaggageGoodsRsp() {
		setIRspCode(iRspCode);
		setSMsg(sMsg);
		setLGoodsId(lGoodsId);
		setIRemainCount(iRemainCount);
	}

	public ConsumeBaggageGoodsRsp(int iRspCode, String sMsg, long lGoodsId,
			int iRemainCount) {
		setIRspCode(iRspCode);
		setSMsg(sMsg);
		setLGoodsId(lGoodsId);
		setIRemainCount(iRemainCount);
	}

	public int getIRspCode() {
		return iRspCode;
	}

	public void setIRspCode(int iRspCode) {
		this.iRspCode = iRspCode;
	}

	public String getSMsg() {
		return sMsg;
	}

	public void setSMsg(String sMsg) {
		this.sMsg = sMsg;
	}

	public long getLGoodsId() {
		return lGoodsId;
	}

	public void setLGoodsId(long lGoodsId) {
		this.lGoodsId = lGoodsId;
	}

	public int getIRemainCount() {
		return iRemainCount;
	}

	public void setIRemainCount(int iRemainCount) {
		this.iRemainCount = iRemainCount;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// Requires the exact same class; because the class is final, no subclass instance can
		// reach this check.
		if (o == null || getClass() != o.getClass())
			return false;
		ConsumeBaggageGoodsRsp other = (ConsumeBaggageGoodsRsp) o;
		return (JceUtil.equals(iRspCode, other.iRspCode))
				&& (JceUtil.equals(sMsg, other.sMsg))
				&& (JceUtil.equals(lGoodsId, other.lGoodsId))
				&& (JceUtil.equals(iRemainCount, other.iRemainCount));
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
            // Shallow copy through Object.clone; every field is a primitive or an immutable
            // String, so the copy is independent of the original.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
	
	public void writeTo(JceOutputStream _os) {
        _os.write(iRspCode, 0);
        // Only sMsg can be null, and a null message writes no tag 1; the three numeric fields
        // always appear under tags 0, 2 and 3.
        if (null != sMsg) {
            _os.write(sMsg, 1);
        }
        _os.write(lGoodsId, 2);
        _os.write(iRemainCount, 3);
    }
    
	public void readFrom(JceInputStream _is) {
        // Reads the tags in the order writeTo wrote them; no static template is needed because
        // there is no nested struct field.
        setIRspCode(_is.read(iRspCode, 0, false));
        setSMsg(_is.readString(1, false));
        setLGoodsId(_is.read(lGoodsId, 2, false));
        setIRemainCount(_is.read(iRemainCount, 3, false));

    }

	@Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(iRspCode, "iRspCode");
        _ds.display(sMsg, "sMsg");
        _ds.display(lGoodsId, "lGoodsId");
        _ds.display(iRemainCount, "iRemainCount");

    }
	
	public String className() {
        return "Show.ConsumeBaggageGoodsRsp";
    }
	
	 public String fullClassName() {
	        return "com.duowan.Show.ConsumeBaggageGoodsRsp";
	    }

}
