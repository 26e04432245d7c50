/*
 * Returns the result of a stop request as a numeric code and an error message, serialized in the
 * Jce tagged format under tags 0 and 1. Unlike the other classes in this package, it is not final.
 * Its hashCode is built from the same two fields that equals compares.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/*
 *取消麦序结果返回 
 */
public class RequestStopMCRsp extends JceStruct implements Cloneable
{
  public int iRet = 0;

  public String sErrMsg = "";


  /**
   * Sets the code to 0 and the message to an empty string through the setters.
   */
  public RequestStopMCRsp() {
    setIRet(this.iRet);
    setSErrMsg(this.sErrMsg);
  }
  public RequestStopMCRsp(int iRet, String sErrMsg) {
    setIRet(iRet);
    setSErrMsg(sErrMsg);
  }

  public int getIRet() {
    return this.iRet;
  }
  public void setIRet( int iRet) {
    this.iRet = iRet;
  }
  public String getSErrMsg() {
    return this.sErrMsg;
  }
  public void setSErrMsg( String sErrMsg) {
    this.sErrMsg = sErrMsg;
  }
        
  /**
   * Because of the getClass check, an instance of a subclass never equals a plain
   * RequestStopMCRsp, and the reverse holds too.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (getClass() != o.getClass()) return false;
    RequestStopMCRsp t = (RequestStopMCRsp) o;
    return (JceUtil.equals(this.iRet, t.iRet))
    && (JceUtil.equals(this.sErrMsg, t.sErrMsg));
  }

  public int hashCode() {
    // Combines the JceUtil hashes of iRet and sErrMsg with Arrays.hashCode, so objects that equals
    // finds equal hash alike as long as JceUtil.hashCode agrees with JceUtil.equals.
    return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iRet), JceUtil.hashCode(this.sErrMsg)});
  }
        
  /**
   * Gives null instead of throwing if super.clone() raises CloneNotSupportedException.
   */
  public Object clone()
  {
    Object o = null;
    try {
      o = super.clone();
    } catch(CloneNotSupportedException ex) {
    }
    return o;
  }

        
  public void writeTo(JceOutputStream _os) {
    // The code is always written at tag 0; the message is written at tag 1 only when it is
    // non-null.
    _os.write(this.iRet, 0);
    if (null != this.sErrMsg) {
      _os.write(this.sErrMsg, 1);
    }

  }

  /**
   * Reads both tags as not required, using the numbering writeTo uses.
   */
  public void readFrom(JceInputStream _is) {
    this.setIRet( _is.read(this.iRet, 0, false));
    this.setSErrMsg( _is.readString(1, false));

  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.iRet, "iRet");
    _ds.display(this.sErrMsg, "sErrMsg");
  }
  	public String className() {
		 return "Show.RequestStopMCRsp";
	}
	public String fullClassName() {
		 return "com.duowan.Show.RequestStopMCRsp";
	}
}
