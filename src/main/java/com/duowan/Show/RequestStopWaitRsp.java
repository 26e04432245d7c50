/*
 * Returns the result of a stop-wait request as a numeric code and an error message, serialized in
 * the Jce tagged format under tags 0 and 1. It has the same fields and tags as RequestStopMCRsp,
 * but the class is final and its hashCode does not use the fields.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RequestStopWaitRsp extends JceStruct implements Cloneable
{
  public int iRet = 0;

  public String sErrMsg = "";


  /**
   * Sets the code to 0 and the message to an empty string through the setters.
   */
  public RequestStopWaitRsp() {
    setIRet(this.iRet);
    setSErrMsg(this.sErrMsg);
  }
  public RequestStopWaitRsp(int iRet, String sErrMsg) {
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
   * Equal only for the exact same class with matching code and message.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (getClass() != o.getClass()) return false;
    RequestStopWaitRsp t = (RequestStopWaitRsp) o;
    return (JceUtil.equals(this.iRet, t.iRet))
    && (JceUtil.equals(this.sErrMsg, t.sErrMsg));
  }

  /**
   * Prints a stack trace to standard error on each call and returns 0, whatever the fields hold.
   */
  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }
        
  /**
   * Returns null if super.clone() throws CloneNotSupportedException.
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
    // The code is always written at tag 0; a null message is left out of tag 1.
    _os.write(this.iRet, 0);
    if (null != this.sErrMsg) {
      _os.write(this.sErrMsg, 1);
    }

  }

  /**
   * Reads the code and message back from tags 0 and 1, matching writeTo.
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
		 return "Show.RequestStopWaitRsp";
	}
	public String fullClassName() {
		 return "com.duowan.Show.RequestStopWaitRsp";
	}
}
