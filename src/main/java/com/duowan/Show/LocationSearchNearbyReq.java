/*
 * Groups a UserId, two ints (iLx, iLy) and two strings (sKeyWord, sLang) into one Jce struct,
 * encoded in tags 0 through 4 in field order. writeTo skips any null object or string field, so
 * its tag is absent from the stream, while the two ints are always written. readFrom reads the
 * same five tags and decodes the user through a shared static UserId. equals compares all five
 * fields, but hashCode returns 0 for every instance.
 */
package com.duowan.Show;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class LocationSearchNearbyReq extends JceStruct
        implements Cloneable {

  public UserId user;
  public int iLx;
  public int iLy;
  public String sKeyWord;
  public String sLang;
  /**
   * Static UserId shared by all instances and created lazily on the first readFrom; it is passed
   * to read as the template argument for decoding tag 0.
   */
  static UserId cache_user;


  /**
   * The default user is null, so a default-built instance writes no tag 0 until setUser is given a
   * value.
   */
  public LocationSearchNearbyReq() {
    this.user = null;
    this.iLx = 0;
    this.iLy = 0;
    this.sKeyWord = "";
    this.sLang = "";
    setUser(this.user);
    setILx(this.iLx);
    setILy(this.iLy);
    setSKeyWord(this.sKeyWord);
    setSLang(this.sLang);
  }


  public LocationSearchNearbyReq(UserId user1, int iLx1, int iLy1, String sKeyWord1, String sLang1) {
    setUser(user1);
    setILx(iLx1);
    setILy(iLy1);
    setSKeyWord(sKeyWord1);
    setSLang(sLang1);
  }


  public UserId getUser() {
    return this.user;
  }


  public void setUser(UserId user1) {
    this.user = user1;
  }


  public int getILx() {
    return this.iLx;
  }


  public void setILx(int iLx1) {
    this.iLx = iLx1;
  }


  public int getILy() {
    return this.iLy;
  }


  public void setILy(int iLy1) {
    this.iLy = iLy1;
  }


  public String getSKeyWord() {
    return this.sKeyWord;
  }


  public void setSKeyWord(String sKeyWord1) {
    this.sKeyWord = sKeyWord1;
  }


  public String getSLang() {
    return this.sLang;
  }


  public void setSLang(String sLang1) {
    this.sLang = sLang1;
  }





  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    LocationSearchNearbyReq that = (LocationSearchNearbyReq) o;
    return (JceUtil.equals(this.user, that.user))&&
      (JceUtil.equals(this.iLx, that.iLx))&&
      (JceUtil.equals(this.iLy, that.iLy))&&
      (JceUtil.equals(this.sKeyWord, that.sKeyWord))&&
      (JceUtil.equals(this.sLang, that.sLang));
  }


  public int hashCode() {
    try {
      throw new Exception("Need define key first!");
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    return 0;
  }


  public Object clone() {
    Object o = null;
    try {
      o = super.clone();
    }
    catch (CloneNotSupportedException ex) {}
    return o;
  }


  public void writeTo(JceOutputStream _os) {
    // Null checks keep writeTo from writing null references; the ints at tags 1 and 2 have no such
    // guard.
    if (this.user != null) {
      _os.write(this.user, 0);
    }
    _os.write(this.iLx, 1);
    _os.write(this.iLy, 2);
    if (this.sKeyWord != null) {
      _os.write(this.sKeyWord, 3);
    }
    if (this.sLang != null) {
      _os.write(this.sLang, 4);
    }
  }


  public void readFrom(JceInputStream _is) {
    // Created on first use only, then reused by every later readFrom on any instance.
    if (cache_user == null) {
      cache_user = new UserId();
    }
    setUser((UserId) _is.read(cache_user, 0, false));
    setILx(_is.read(this.iLx, 1, false));
    setILy(_is.read(this.iLy, 2, false));
    setSKeyWord(_is.readString(3, false));
    setSLang(_is.readString(4, false));
  }


  public void display(StringBuilder _os, int _level) {
    JceDisplayer _ds = new JceDisplayer(_os, _level);
    _ds.display(this.user, "user");
    _ds.display(this.iLx, "iLx");
    _ds.display(this.iLy, "iLy");
    _ds.display(this.sKeyWord, "sKeyWord");
    _ds.display(this.sLang, "sLang");
  }


  public String className() {
    return "Show.LocationSearchNearbyReq";
  }


  public String fullClassName() {
    return "com.duowan.Show.LocationSearchNearbyReq";
  }
}
