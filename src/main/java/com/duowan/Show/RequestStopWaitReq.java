/*
 * Asks to stop a user's waiting in a room, carrying a user id object and a room id in the Jce
 * tagged binary format. Its fields, tags and read and write steps match RequestStopMCReq: the user
 * is at tag 0 and skipped when null, and the room id is at tag 1.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RequestStopWaitReq extends JceStruct implements Cloneable
{
  public UserId sUser = null;

  public long lRoomId = 0L;


  /**
   * Leaves the user null and the room id 0 by passing the initial values through the setters.
   */
  public RequestStopWaitReq() {
    setSUser(this.sUser);
    setLRoomId(this.lRoomId);
  }
  public RequestStopWaitReq(UserId sUser, long lRoomId) {
    setSUser(sUser);
    setLRoomId(lRoomId);
  }

  public UserId getSUser() {
    return this.sUser;
  }
  public void setSUser( UserId sUser) {
    this.sUser = sUser;
  }
  public long getLRoomId() {
    return this.lRoomId;
  }
  public void setLRoomId( long lRoomId) {
    this.lRoomId = lRoomId;
  }
        
  /**
   * Equal only for the exact same class with an equal user object and the same room id.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    if (getClass() != o.getClass()) return false;
    RequestStopWaitReq t = (RequestStopWaitReq) o;
    return (JceUtil.equals(this.sUser, t.sUser))
    && (JceUtil.equals(this.lRoomId, t.lRoomId));
  }

  /**
   * Every call prints a stack trace to standard error and returns 0.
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
    // A null user is omitted, so in that case only the room id tag is written.
    if (null != this.sUser) {
      _os.write(this.sUser, 0);
    }
    _os.write(this.lRoomId, 1);

  }

  /**
   * Shared template for reading tag 0, created lazily on the first readFrom.
   */
  static UserId cache_sUser;

  /**
   * Builds the template if needed, then reads tag 0 and tag 1 as not required.
   */
  public void readFrom(JceInputStream _is) {
    if(null == cache_sUser)
    {
      cache_sUser = new UserId();
    }
    this.setSUser( (UserId)_is.read(cache_sUser, 0, false));
    this.setLRoomId( _is.read(this.lRoomId, 1, false));

  }

  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.sUser, "sUser");
    _ds.display(this.lRoomId, "lRoomId");
  }
  	public String className() {
		 return "Show.RequestStopWaitReq";
	}
	public String fullClassName() {
		 return "com.duowan.Show.RequestStopWaitReq";
	}
}
